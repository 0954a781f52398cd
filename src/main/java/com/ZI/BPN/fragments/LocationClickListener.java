/*
 * Click handler on a report's location control. It shows the location only when the report has
 * both a description and a status.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final ReportDetailsFragment fragment;

    LocationClickListener(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.reportData.getDescription() != null
                && fragment.reportData.getStatus() != null) {
            if (!fragment.reportData.getDescription().equals("")
                    && !fragment.reportData.getStatus().equals("")) {
                fragment.showLocation();
            }
        } else {
            // Only reached when either field is null; when both are non-null but one is empty, the
            // click does nothing at all.
            fragment.showMessage(fragment.messages.getNO_LOCATION_AVAILABLE(), "");
        }
    }
}
