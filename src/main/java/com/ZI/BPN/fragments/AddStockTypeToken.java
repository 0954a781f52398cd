/*
 * Gson type token for Report_Request_Params, built from an AddStockTask that it keeps in its only
 * field.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class AddStockTypeToken extends TypeToken<Report_Request_Params>
{

    final ReportFormFragment2.AddStockTask task;

    AddStockTypeToken(ReportFormFragment2.AddStockTask addStockTask)
    {
        task = addStockTask;
    }
}
