package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Holds the AddTaskAsyncTask it was built with, for results typed as SYNC_POJO.
 */
class SyncResultCallback extends a_2<SYNC_POJO> {
    final CategoryFragment.AddTaskAsyncTask callback;

    SyncResultCallback(CategoryFragment.AddTaskAsyncTask callback) {
        this.callback = callback;
    }

}
