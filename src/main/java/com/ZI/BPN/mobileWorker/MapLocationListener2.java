/*
 * Follows the user's position on the map only while the activity has no incident locations: each
 * location change then recenters the camera there at zoom level 10 and enables the my-location
 * button. With one or more incident locations the updates are ignored and the camera is left
 * untouched.
 */
package com.ZI.BPN.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

class MapLocationListener2 implements com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener {
    final ZIMapActivity activity;

    MapLocationListener2(ZIMapActivity mapActivity) {
        activity = mapActivity;
    }

    public void onMyLocationChange(Location location) {
        // Center on the user's position only when there are no incident locations to show
        if (activity.incidentLocations.size() <= 0) {
            LatLng userPosition = new LatLng(location.getLatitude(), location.getLongitude());
            com.google.android.gms.maps.CameraUpdate update = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(userPosition, 10F);
            activity.googleMap.moveCamera(update);
            activity.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        }
    }
}
