package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Fixes the type parameter to SYNC_POJO and keeps the sync task that created it.
 */
class SyncPojoTask2 extends a_2<SYNC_POJO> {
    final MobileSyncAsyncTask owner;

    SyncPojoTask2(MobileSyncAsyncTask mobileSyncAsyncTask) {
        this.owner = mobileSyncAsyncTask;
    }
}
