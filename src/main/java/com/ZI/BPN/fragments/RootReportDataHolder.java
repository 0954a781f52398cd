package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Binds TypeToken to ROOT_REPORT_DATA and adds nothing beyond the owner reference.
 */
class RootReportDataHolder extends TypeToken<ROOT_REPORT_DATA> {
   final CategoryFragment owner;

   RootReportDataHolder(CategoryFragment owner) {
      this.owner = owner;
   }
}
