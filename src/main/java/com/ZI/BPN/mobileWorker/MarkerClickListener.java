package com.ZI.BPN.mobileWorker;

import com.google.android.gms.maps.c_2;

class MarkerClickListener implements c_2.c_3 {

    final ZIMapActivity activity;

    MarkerClickListener(ZIMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the received item straight to the activity's onMapReady.
     */
    @Override
    public void a(com.google.android.gms.maps.model.c_2 mapItem) {
        activity.onMapReady(mapItem);
    }
}
