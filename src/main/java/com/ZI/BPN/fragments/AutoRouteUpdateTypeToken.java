/*
 * Gson TypeToken subclass fixing the type to SYNC_POJO, readable at run time, and storing the
 * given AutoRouteUpdateTask.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class AutoRouteUpdateTypeToken extends TypeToken<SYNC_POJO> {

    final RouteSelectFragment.AutoRouteUpdateTask autoRouteUpdateTask;

    AutoRouteUpdateTypeToken(RouteSelectFragment.AutoRouteUpdateTask autoRouteUpdateTask) {
        this.autoRouteUpdateTask = autoRouteUpdateTask;
    }

}
