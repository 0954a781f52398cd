package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class ReportRequestParams extends TypeToken<Report_Request_Params>
{
  final ReportFormFragment2.AddBillTask listener;

  ReportRequestParams(ReportFormFragment2.AddBillTask listener)
  {
    this.listener = listener;
  }
}
