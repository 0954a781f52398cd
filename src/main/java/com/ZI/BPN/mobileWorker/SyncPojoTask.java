package com.ZI.BPN.mobileWorker;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Binds a_2 to SYNC_POJO and declares no behaviour of its own.
 */
class SyncPojoTask extends a_2<SYNC_POJO> {
   final LoadTeamTask owner;

   SyncPojoTask(LoadTeamTask owner) {
      this.owner = owner;
   }
}
