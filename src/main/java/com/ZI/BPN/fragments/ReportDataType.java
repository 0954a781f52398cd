package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Adds nothing beyond holding the owner reference.
 */
class ReportDataType extends a_2<ROOT_REPORT_DATA> {
    final ReportFormFragment owner;

    ReportDataType(ReportFormFragment ref) {
        owner = ref;
    }
}
