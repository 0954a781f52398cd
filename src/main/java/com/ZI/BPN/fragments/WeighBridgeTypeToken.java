/*
 * Subclassing TypeToken with a fixed type argument lets Gson recover Report_Request_Params at
 * runtime; the instance also keeps the WeighBridgeTask it was given.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

// Type token for reading Report_Request_Params with Gson.
class WeighBridgeTypeToken extends TypeToken<Report_Request_Params> {
    final ReportFormFragment2.WeighBridgeTask task;

    WeighBridgeTypeToken(ReportFormFragment2.WeighBridgeTask weighBridgeTask) {
        super();
        task = weighBridgeTask;
    }
}
