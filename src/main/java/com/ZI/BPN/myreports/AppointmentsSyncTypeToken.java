package com.ZI.BPN.myreports;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * A TypeToken subtype for SYNC_POJO that adds nothing and takes no arguments.
 */
public final class AppointmentsSyncTypeToken extends TypeToken<SYNC_POJO> {
    AppointmentsSyncTypeToken() {
    }
}
