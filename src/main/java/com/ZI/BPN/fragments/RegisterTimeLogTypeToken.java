/*
 * Subclassing TypeToken with SYNC_POJO as its argument keeps that type at runtime, so Gson can
 * parse JSON into SYNC_POJO objects.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class RegisterTimeLogTypeToken extends TypeToken<SYNC_POJO> {
   final CategoryFragment.RegisterTimeLogAsyncTask task;

   RegisterTimeLogTypeToken(CategoryFragment.RegisterTimeLogAsyncTask task) {
      super();
      this.task = task;
   }
}
