package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.Report_Request_Params;

/**
 * Holds a reference to the add stock task that created it.
 */
class ReportFilterCallback extends a_2<Report_Request_Params>
{

    final ReportFormFragment2.AddStockTask task;

    ReportFilterCallback(ReportFormFragment2.AddStockTask addStockTask)
    {
        task = addStockTask;
    }
}
