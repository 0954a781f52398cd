/*
 * Reacts to the Google API client connecting by starting high-accuracy fused location updates,
 * delivered to the service itself. It also keeps the CPU running with a partial wake lock. It
 * reads and writes fields that TrackService owns: remoteConfig, apiClient and wakeLock.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.location.LocationRequest;

/**
 * This class contains the methods that are executed when GmsCore connection is successfully established
 */
class LocationConnectionCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {

    final TrackService service;

    LocationConnectionCallbacks(TrackService service) {
        this.service = service;
    }

    @Override
    public void onConnected(Bundle bundle) {

        LocationRequest mLocationRequest = LocationRequest.create();
        // Both intervals are in milliseconds and are read from the remote config values active at
        // connect time.
        mLocationRequest.setInterval(service.remoteConfig.getLong("LOCATION_REQUEST_INTERVAL"));
        mLocationRequest.setFastestInterval(service.remoteConfig.getLong("LOCATION_REQUEST_INTERVAL_FASTEST"));
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (service.hasLocationPermission()) {
            com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(service.apiClient, mLocationRequest, service);
        }

        // Checking isHeld keeps a repeated onConnected from acquiring a second lock while one is
        // still held.
        if(service.hasWakeLockPermission() && (service.wakeLock == null || !service.wakeLock.isHeld())) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            service.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag:Track");
            service.wakeLock.acquire();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
