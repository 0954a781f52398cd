package com.ZI.BPN.myreports;

import android.view.View;

import com.ZI.BPN.ZIApplication;

/**
 * Opens the report's location, but first fills any missing tab colours from the app-wide header
 * and tab colours.
 */
class ReportDetailsLocationClickListener implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    ReportDetailsLocationClickListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // description holds the latitude and status the longitude (see loadReport). A null coordinate shows the no-location alert; coordinates that are present but blank
        // show neither the map nor the alert.
        if (activity.report.getDescription() != null && activity.report.getStatus() != null) {
            if (activity.selectedTab.getTAB_BG_COLOR() == null)
                activity.selectedTab.setTAB_BG_COLOR(ZIApplication.headerColor);
            if (activity.selectedTab.getTAB_TEXT_COLOR() == null)
                activity.selectedTab.setTAB_TEXT_COLOR(ZIApplication.tabColor);
            if(activity.selectedTab.getHEADER_FONT_IMAGE_COLOR() == null)
                activity.selectedTab.setHEADER_FONT_IMAGE_COLOR(ZIApplication.tabColor);
            if (!activity.report.getDescription().equals("") && !activity.report.getStatus().equals("")) {
                activity.showLocation();
            }
        } else
            activity.showAlert(activity.textMessages.getNO_LOCATION_AVAILABLE(), "");
    }
}
