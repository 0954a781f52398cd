package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Binds the generic parameter to ROOT_REPORT_DATA and holds the owning ReportFormFragment2.
 */
class RootReportDataTypeToken extends TypeToken<ROOT_REPORT_DATA> {
    final ReportFormFragment2 task;

    RootReportDataTypeToken(ReportFormFragment2 task) {
        super();
        this.task = task;
    }
}
