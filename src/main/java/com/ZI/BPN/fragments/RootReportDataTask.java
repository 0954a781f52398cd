package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Fixes TypeToken's type argument to ROOT_REPORT_DATA and keeps the report fragment it was created for.
 */
class RootReportDataTask extends TypeToken<ROOT_REPORT_DATA> {
    RootReportDataTask(CategoryFragment reportFormFragment) {
        super();
        this.fragment = reportFormFragment;
    }

    final CategoryFragment fragment;
}
