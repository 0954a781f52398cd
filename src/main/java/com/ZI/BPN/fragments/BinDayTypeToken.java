/*
 * Gson type token describing Report_Request_Params, built with a BinDayTask that it holds as its
 * only field.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class BinDayTypeToken extends TypeToken<Report_Request_Params>
{

    final ReportFormFragment2.BinDayTask task;

    BinDayTypeToken(ReportFormFragment2.BinDayTask binDayTask)
    {
        task = binDayTask;
    }
}
