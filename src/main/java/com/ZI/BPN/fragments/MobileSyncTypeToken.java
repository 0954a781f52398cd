/*
 * Captures the SYNC_POJO type for Gson. Subclassing is what lets TypeToken read its type argument
 * at runtime, which a plain class literal cannot give for generic types.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class MobileSyncTypeToken extends TypeToken<SYNC_POJO> {
    final CategoryFragment.MobileSyncAsyncTask owner;

    MobileSyncTypeToken(CategoryFragment.MobileSyncAsyncTask mobileSyncAsyncTask) {
        this.owner = mobileSyncAsyncTask;
    }
}
