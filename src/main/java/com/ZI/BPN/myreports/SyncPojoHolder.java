package com.ZI.BPN.myreports;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Typed to SYNC_POJO; only code in this package can create it.
 */
public final class SyncPojoHolder extends a_2<SYNC_POJO> {
    SyncPojoHolder() {
    }
}
