package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.Report_Request_Params;

/**
 * Holds a reference to the bin day task that created it.
 */
class ReportRequestCallback2 extends a_2<Report_Request_Params>
{

    final ReportFormFragment2.BinDayTask task;

    ReportRequestCallback2(ReportFormFragment2.BinDayTask binDayTask)
    {
        task = binDayTask;
    }
}
