package com.ZI.BPN.myreports;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Gson TypeToken subclass that captures the SYNC_POJO type; it also holds the sync task that
 * created it.
 */
class SyncReportsTypeToken extends TypeToken<SYNC_POJO> {
    final MyReportsActivity.SyncReportsTask parent;

    SyncReportsTypeToken(final MyReportsActivity.SyncReportsTask parent) {
        this.parent = parent;
    }
}
