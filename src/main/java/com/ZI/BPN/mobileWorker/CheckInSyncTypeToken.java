/*
 * Gson type token for SYNC_POJO that also holds the LoneWorkerOptions CheckInSyncTask instance
 * that created it.
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

// Subclass that captures the SYNC_POJO type argument.
class CheckInSyncTypeToken extends TypeToken<SYNC_POJO> {
    final LoneWorkerOptions.CheckInSyncTask owner;

    CheckInSyncTypeToken(LoneWorkerOptions.CheckInSyncTask checkInSyncTask) {
        this.owner = checkInSyncTask;
    }
}
