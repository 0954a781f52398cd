/*
 * Gson type token that captures Report_Request_Params for deserializing, and keeps a reference to
 * the ConfirmPaymentTask that creates it.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class ConfirmPaymentTypeToken extends TypeToken<Report_Request_Params> {
    final ReportFormFragment2.ConfirmPaymentTask owner;

    ConfirmPaymentTypeToken(ReportFormFragment2.ConfirmPaymentTask owner) {
        this.owner = owner;
    }
}
