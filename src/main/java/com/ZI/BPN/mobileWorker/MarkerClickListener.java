/*
 * Handles taps on a map marker's info window by passing the owning ZIMapActivity and the tapped
 * marker to ZIMapActivity.access$2700.
 */
package com.ZI.BPN.mobileWorker;

import com.google.android.gms.maps.GoogleMap;

class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Held so the callback can reach the map screen that registered it.
     */
    final ZIMapActivity activity;

    MarkerClickListener(ZIMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the detail screen of the tapped marker.
     */
    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker mapItem) {
        ZIMapActivity.access$2700(activity, mapItem);
    }
}
