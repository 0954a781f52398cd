/*
 * Gson type token for Report_Request_Params, made as a subclass so the type argument is captured;
 * the stored task is not read in this class.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

/**
 * Holds the SubmitReportTask it was created for.
 */
class SubmitReportTypeToken extends TypeToken<Report_Request_Params> {
    final ReportFormFragment2.SubmitReportTask owner;

    SubmitReportTypeToken(ReportFormFragment2.SubmitReportTask taskRef) {
        this.owner = taskRef;
    }
}
