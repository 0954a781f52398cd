package com.ZI.BPN.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.location.LocationRequest;

/**
 * This class contains the methods that are executed when GmsCore connection is successfully established
 */
class LocationConnectionCallbacks implements com.google.android.gms.common.api.f_2.b_2 {

    final TrackService service;

    LocationConnectionCallbacks(TrackService service) {
        this.service = service;
    }

    /**
     * Both intervals are read from service.remoteConfig, so it must hold them before the
     * connection succeeds. Updates are requested only with location permission. The partial wake
     * lock is taken only with its own permission, is acquired without a timeout, and is kept in
     * service.wakeLock.
     */
    @Override
    public void e(Bundle bundle) {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.c(service.remoteConfig.b("LOCATION_REQUEST_INTERVAL"));
        mLocationRequest.b(service.remoteConfig.b("LOCATION_REQUEST_INTERVAL_FASTEST"));
        mLocationRequest.f(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (service.hasLocationPermission()) {
            com.google.android.gms.location.f_2.d.a(service.apiClient, mLocationRequest, service);
        }

        if(service.hasWakeLockPermission()) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            service.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag:Track");
            service.wakeLock.acquire();
        }
    }

    @Override
    public void g(int i) {
    }
}
