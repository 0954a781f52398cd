/*
 * Opens map directions in the Google Maps app, from the position held in HomeFragment's static
 * latitude and longitude to the destination coordinates given at construction.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ZI.BPN.fragments.HomeFragment;

class OpenMapsClickListener implements View.OnClickListener {
    final ExpressWorkerDetailsActivity activity;
    final String destLat;
    final String destLng;

    OpenMapsClickListener(ExpressWorkerDetailsActivity activity, String destLat, String destLng) {
        this.activity = activity;
        this.destLat = destLat;
        this.destLng = destLng;
    }


    @Override
    public void onClick(View v) {
        // Coordinates are concatenated as given into the saddr and daddr parameters, so origin
        // 12.9,77.6 and destination 13.0,77.5 give saddr=12.9,77.6&daddr=13.0,77.5.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr="
                        + HomeFragment.latitude
                        + ","
                        + HomeFragment.longitude
                        + "&daddr="
                        + destLat
                        + ","+destLng));

        // Naming the explicit class targets only the Maps app; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");

        activity.startActivity(intent);
    }
}
