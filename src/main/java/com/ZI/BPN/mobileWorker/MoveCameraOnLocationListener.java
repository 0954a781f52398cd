/*
 * Keeps the worker-details map on the device's position: each my-location update builds a LatLng
 * from the fix and moves the fragment's GoogleMap there at zoom level 10. The map is reached
 * through the loading task's fragment reference, so the map must already exist before updates
 * arrive.
 */
package com.ZI.BPN.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MoveCameraOnLocationListener implements GoogleMap.OnMyLocationChangeListener {

    final WorkerDetailsFragment.LoadWorkerDetailsTask owner;

    MoveCameraOnLocationListener(WorkerDetailsFragment.LoadWorkerDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onMyLocationChange(Location location) {
        LatLng cameraPos = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraPos, 10.0F);
        owner.fragment.googleMap.moveCamera(cameraUpdate);
    }
}
