package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Binds a_2 to ROOT_REPORT_DATA and adds nothing beyond the owner reference.
 */
class RootReportDataHolder extends a_2<ROOT_REPORT_DATA> {
   final ReportFormFragment owner;

   RootReportDataHolder(ReportFormFragment owner) {
      this.owner = owner;
   }
}
