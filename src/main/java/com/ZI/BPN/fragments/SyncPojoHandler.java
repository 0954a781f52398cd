package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Keeps a reference to the sync task it was built for and declares no methods of its own.
 */
class SyncPojoHandler extends a_2<SYNC_POJO> {
    final MobileWorkerListFragment.SyncDataTask syncTask;

    SyncPojoHandler(MobileWorkerListFragment.SyncDataTask syncDataTask) {
        this.syncTask = syncDataTask;
    }
}
