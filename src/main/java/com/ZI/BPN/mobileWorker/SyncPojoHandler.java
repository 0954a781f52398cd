package com.ZI.BPN.mobileWorker;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Typed for SYNC_POJO; the constructor keeps nothing from its parent argument.
 */
class SyncPojoHandler extends a_2<SYNC_POJO> {

    SyncPojoHandler(WorkerDetailsFragment.LoadWorkerDetailsTask parent) {
    }


}
