package com.ZI.BPN.utils;

import android.util.Log;

/**
 * This class contains the methods that are executed when Remote config fetch is successful
 */
class RemoteConfigListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final TrackService service;

    RemoteConfigListener(TrackService service) {
        this.service = service;
    }

    /**
     * The Void result carries nothing. Each callback calls remoteConfig.activateFetched() once.
     */
    @Override
    public void onSuccess(Void aVoid) {
        Log.i(TrackService.getTag(), "Remote config fetched");
        service.remoteConfig.activateFetched();
    }
}
