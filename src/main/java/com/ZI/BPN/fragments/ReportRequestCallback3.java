package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.Report_Request_Params;

/**
 * Holds the SubmitReportTask it was created for.
 */
class ReportRequestCallback3 extends a_2<Report_Request_Params> {
    final RegionRepository.SubmitReportTask owner;

    ReportRequestCallback3(RegionRepository.SubmitReportTask taskRef) {
        this.owner = taskRef;
    }
}
