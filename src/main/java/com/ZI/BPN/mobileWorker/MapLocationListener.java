/*
 * Stores every device location fix on the activity as a LatLng. While the activity lacks either a
 * latitude or a longitude, it also moves the map camera to the fix at zoom 10.
 */
package com.ZI.BPN.mobileWorker;

import android.location.Location;

import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapLocationListener implements GoogleMap.OnMyLocationChangeListener {
    final ExpressWorkerDetailsActivity activity;

    MapLocationListener(ExpressWorkerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        AppLog.logError(MapLocationListener.class, "onMyLocationChange"+lat+":"+lon);
        activity.location = new LatLng(location.getLatitude(), location.getLongitude());
        // Once both coordinates are set on the activity, later fixes still update location but no
        // longer move the camera.
        if (activity.latitude == null || activity.longitude == null) {
            if (activity.location != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(activity.location, 10f);
                activity.map.moveCamera(cameraUpdate);
            }
        }
    }
}
