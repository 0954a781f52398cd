package com.ZI.BPN.fragments;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final ReportDetailsFragment fragment;

    LocationClickListener(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Null coordinates show a toast. Non-null but empty coordinates do nothing at all.
        if (fragment.reportData.getLatitude() != null
                && fragment.reportData.getLongitude() != null) {
            if (!fragment.reportData.getLatitude().equals("")
                    && !fragment.reportData.getLongitude().equals("")) {
                // The location is shown only when both latitude and longitude are non-empty.
                fragment.showLocation();
            }
        } else {
            fragment.showToast(fragment.messages.getNO_LOCATION_AVAILABLE(), "");
        }
    }
}
