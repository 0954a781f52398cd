/*
 * List row click handler that passes the parent, row view, position and id unchanged to
 * MyReportsActivity.openReportDetails, where all selection logic lives.
 */
package com.ZI.BPN.myreports;

import android.view.View;
import android.widget.AdapterView;

class ReportsItemClickListener implements AdapterView.OnItemClickListener {
    final MyReportsActivity activity;

    ReportsItemClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openReportDetails(parent, view, position, id);
    }
}
