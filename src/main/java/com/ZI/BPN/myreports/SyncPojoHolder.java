/*
 * Gson TypeToken subclass that captures SYNC_POJO as a generic type.
 */
package com.ZI.BPN.myreports;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

public final class SyncPojoHolder extends TypeToken<SYNC_POJO> {
    SyncPojoHolder() {
    }
}
