/*
 * Gson type token for SYNC_POJO. SyncBookingsTask passes its getType() to toJson so the sync
 * request serializes as that type.
 */
package com.ZI.BPN.myreports;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {
    final MyBookingHistory.SyncBookingsTask task;

    SyncPojoTypeToken(MyBookingHistory.SyncBookingsTask task)
    {
        super();
        this.task = task;
    }
}
