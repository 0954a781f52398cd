package com.ZI.BPN.fragments;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Holds ROOT_REPORT_DATA as its type argument so the type can be recovered at runtime.
 */
class ReportDataTypeToken extends c.g.c.c.a_2<ROOT_REPORT_DATA> {
    final ReportFormFragment fragment;

    ReportDataTypeToken(ReportFormFragment reportFormFragment) {
        super();
        this.fragment = reportFormFragment;
    }
}
