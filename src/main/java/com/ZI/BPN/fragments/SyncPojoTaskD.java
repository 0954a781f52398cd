package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Binds the generic parameter to SYNC_POJO and holds the owning GetTeamAsyncTask.
 */
class SyncPojoTaskD extends a_2<SYNC_POJO> {
    final CategoryFragment.GetTeamAsyncTask task;

    SyncPojoTaskD(CategoryFragment.GetTeamAsyncTask task) {
        super();
        this.task = task;
    }
}
