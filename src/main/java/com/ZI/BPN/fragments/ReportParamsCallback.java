package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.Report_Request_Params;

/**
 * Holds a reference to the report submit task that created it.
 */
class ReportParamsCallback extends a_2<Report_Request_Params>
{

    final ReportFormFragment2.ReportSubmitTask task;

    ReportParamsCallback(ReportFormFragment2.ReportSubmitTask reportSubmitTask)
    {
        task = reportSubmitTask;
    }
}
