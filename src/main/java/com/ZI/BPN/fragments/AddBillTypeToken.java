/*
 * Gson TypeToken fixed to Report_Request_Params that keeps the AddBillTask it was built with.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.Report_Request_Params;

class AddBillTypeToken extends TypeToken<Report_Request_Params>
{
  final ReportFormFragment2.AddBillTask listener;

  AddBillTypeToken(ReportFormFragment2.AddBillTask listener)
  {
    this.listener = listener;
  }
}
