/*
 * Gson type token for Report_Request_Params, constructed with a ReportSubmitTask that it holds in
 * its one field.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class ReportSubmitTypeToken extends TypeToken<Report_Request_Params>
{

    final ReportFormFragment2.ReportSubmitTask task;

    ReportSubmitTypeToken(ReportFormFragment2.ReportSubmitTask reportSubmitTask)
    {
        task = reportSubmitTask;
    }
}
