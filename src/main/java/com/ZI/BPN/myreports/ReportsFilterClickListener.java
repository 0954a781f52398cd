package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler that opens the activity's sort dialog through showSortDialog when the view is
 * tapped.
 */
class ReportsFilterClickListener implements View.OnClickListener {
    final MyReportsActivity activity;

    ReportsFilterClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSortDialog();
    }
}
