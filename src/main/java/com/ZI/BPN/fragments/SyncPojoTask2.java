package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Fixes the type parameter to SYNC_POJO and keeps the sync task that created it.
 */
class SyncPojoTask2 extends TypeToken<SYNC_POJO> {
    final CategoryFragment.MobileSyncAsyncTask owner;

    SyncPojoTask2(CategoryFragment.MobileSyncAsyncTask mobileSyncAsyncTask) {
        this.owner = mobileSyncAsyncTask;
    }
}
