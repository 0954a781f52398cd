package com.ZI.BPN.myreports;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * An a_2 subtype for SYNC_POJO that adds nothing and takes no arguments.
 */
public final class DefaultSyncCallback extends a_2<SYNC_POJO> {
    DefaultSyncCallback() {
    }
}
