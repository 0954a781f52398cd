/*
 * Gives Gson the type SYNC_POJO through TypeToken's captured generic argument, readable with
 * getType().
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class LoadWorkerDetailsTypeToken extends TypeToken<SYNC_POJO> {

    LoadWorkerDetailsTypeToken(WorkerDetailsFragment.LoadWorkerDetailsTask parent) {
    }


}
