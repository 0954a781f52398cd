/*
 * Forwards each click on its view to MyReportDetailsActivity.showPhotos; the clicked view itself
 * is ignored.
 */
package com.ZI.BPN.myreports;

import android.view.View;

class ReportDetailsRefreshClickListener implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    ReportDetailsRefreshClickListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotos();
    }
}
