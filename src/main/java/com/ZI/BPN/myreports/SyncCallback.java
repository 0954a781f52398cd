package com.ZI.BPN.myreports;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Parameterised with SYNC_POJO and keeps the SyncReportsTask it was built for.
 */
class SyncCallback extends a_2<SYNC_POJO> {
    final MyReportsActivity.SyncReportsTask parent;

    SyncCallback(final MyReportsActivity.SyncReportsTask parent) {
        this.parent = parent;
    }
}
