package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

/**
 * Binds the generic parameter to ROOT_REPORT_DATA and holds the owning LocationAsyncTask.
 */
class ReportDataTask extends a_2<ROOT_REPORT_DATA> {
    final LocationAsyncTask task;

    ReportDataTask(LocationAsyncTask task) {
        super();
        this.task = task;
    }
}
