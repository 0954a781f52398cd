package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Binds the generic parameter to SYNC_POJO and holds the owning GetTeamAsyncTask.
 */
class SyncPojoTaskD extends TypeToken<SYNC_POJO> {
    final CategoryFragment.GetTeamAsyncTask task;

    SyncPojoTaskD(CategoryFragment.GetTeamAsyncTask task) {
        super();
        this.task = task;
    }
}
