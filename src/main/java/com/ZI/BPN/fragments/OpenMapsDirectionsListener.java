/*
 * Builds a Google Maps directions URL ending at the list fragment's latitude and longitude, opens
 * it in the Maps app, then refreshes the shared list adapter.
 */
package com.ZI.BPN.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ZI.BPN.ZIApplication;

class OpenMapsDirectionsListener implements View.OnClickListener {
    OpenMapsDirectionsListener(MobileWorkerListFragment.ReportListAdapter reportListAdapter) {
        this.handler = reportListAdapter;
    }

    final MobileWorkerListFragment.ReportListAdapter handler;

    @Override
    public void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        // The saddr pair is filled from ZIApplication.countryCode and ZIApplication.languageCode,
        // joined by a comma.
        sb.append("http://maps.google.com/maps?saddr=");
        sb.append(ZIApplication.countryCode);
        sb.append(",");
        sb.append(ZIApplication.languageCode);
        // With latitude 1.5 and longitude 2.25 the URL ends with &daddr=1.5,2.25.
        sb.append("&daddr=");
        sb.append(String.valueOf(this.handler.outer.latitude));
        sb.append(",");
        sb.append(String.valueOf(this.handler.outer.longitude));
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
        // An explicit class name targets the Maps activity, so startActivity throws
        // ActivityNotFoundException if that app is absent.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        this.handler.outer.activity.startActivity(intent);
        // The static adapter is told to redraw only after the Maps activity has been started.
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
    }
}
