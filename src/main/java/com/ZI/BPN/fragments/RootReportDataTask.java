package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Fixes a_2's type argument to ROOT_REPORT_DATA and keeps the report fragment it was created for.
 */
class RootReportDataTask extends a_2<ROOT_REPORT_DATA> {
    RootReportDataTask(ReportFormFragment reportFormFragment) {
        super();
        this.fragment = reportFormFragment;
    }

    final ReportFormFragment fragment;
}
