package com.ZI.BPN.myreports;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Fixes SYNC_POJO as the type argument; SyncBookingsTask takes its request Type from here.
 */
class SyncPojoTypeToken extends a_2<SYNC_POJO> {
    final MyBookingHistory.SyncBookingsTask task;

    SyncPojoTypeToken(MyBookingHistory.SyncBookingsTask task)
    {
        super();
        this.task = task;
    }
}
