package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler that opens the activity's filter options screen through openFilterOptions
 * when tapped.
 */
class ReportsRefreshClickListener implements View.OnClickListener {
    final MyReportsActivity activity;

    ReportsRefreshClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFilterOptions();
    }
}
