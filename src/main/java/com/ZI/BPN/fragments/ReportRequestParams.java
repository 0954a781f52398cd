package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class ReportRequestParams extends TypeToken<Report_Request_Params>
{
  final RegionRepository.SubmitTask listener;

  ReportRequestParams(RegionRepository.SubmitTask paramSubmitTask)
  {
    this.listener = paramSubmitTask;
  }
}
