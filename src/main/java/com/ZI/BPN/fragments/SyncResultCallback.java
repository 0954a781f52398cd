package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Holds the AddTaskAsyncTask it was built with, for results typed as SYNC_POJO.
 */
class SyncResultCallback extends TypeToken<SYNC_POJO> {
    final CategoryFragment.AddTaskAsyncTask callback;

    SyncResultCallback(CategoryFragment.AddTaskAsyncTask callback) {
        this.callback = callback;
    }

}
