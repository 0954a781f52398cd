/*
 * Gson type token that captures SYNC_POJO as its type argument, so sync data can be deserialized
 * into that class.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class WorkerListSyncTypeToken extends TypeToken<SYNC_POJO> {
    final MobileWorkerListFragment.SyncDataTask syncTask;

    WorkerListSyncTypeToken(MobileWorkerListFragment.SyncDataTask syncDataTask) {
        this.syncTask = syncDataTask;
    }
}
