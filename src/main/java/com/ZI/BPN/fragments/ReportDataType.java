/*
 * Subclassing TypeToken captures ROOT_REPORT_DATA as a full Type for Gson.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

class ReportDataType extends TypeToken<ROOT_REPORT_DATA> {
    final CategoryFragment owner;

    ReportDataType(CategoryFragment ref) {
        owner = ref;
    }
}
