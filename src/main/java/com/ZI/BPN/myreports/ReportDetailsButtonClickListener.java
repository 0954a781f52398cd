/*
 * Forwards each click on its view to MyReportDetailsActivity.showDocuments; the clicked view
 * itself is ignored.
 */
package com.ZI.BPN.myreports;

import android.view.View;

class ReportDetailsButtonClickListener implements View.OnClickListener {
    final MyReportDetailsActivity activity;

    ReportDetailsButtonClickListener(MyReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDocuments();
    }
}
