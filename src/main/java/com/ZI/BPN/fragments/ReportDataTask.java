package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Binds the generic parameter to ROOT_REPORT_DATA and holds the owning LocationAsyncTask.
 */
class ReportDataTask extends TypeToken<ROOT_REPORT_DATA> {
    final LocationAsyncTask task;

    ReportDataTask(LocationAsyncTask task) {
        super();
        this.task = task;
    }
}
