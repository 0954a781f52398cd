package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Binds the generic parameter to SYNC_POJO and holds the owning RegisterTimeLogAsyncTask.
 */
class SyncPojoTask extends a_2<SYNC_POJO> {
   final CategoryFragment.RegisterTimeLogAsyncTask task;

   SyncPojoTask(CategoryFragment.RegisterTimeLogAsyncTask task) {
      super();
      this.task = task;
   }
}
