package com.ZI.BPN.mobileWorker;

import com.google.android.gms.maps.GoogleMap;

class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

    final ZIMapActivity activity;

    MarkerClickListener(ZIMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the received item straight to the activity's onMapReady.
     */
    @Override
    public void a(com.google.android.gms.maps.model.Marker mapItem) {
        activity.onMapReady(mapItem);
    }
}
