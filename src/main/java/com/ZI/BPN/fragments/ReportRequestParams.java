package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.Report_Request_Params;

class ReportRequestParams extends a_2<Report_Request_Params>
{
  final RegionRepository.SubmitTask listener;

  ReportRequestParams(RegionRepository.SubmitTask paramSubmitTask)
  {
    this.listener = paramSubmitTask;
  }
}
