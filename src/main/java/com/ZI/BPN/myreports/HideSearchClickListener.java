/*
 * Click handler that clears the activity's filters, hides the clear-filter button and reloads the
 * report list.
 */
package com.ZI.BPN.myreports;

import android.view.View;

class HideSearchClickListener implements View.OnClickListener {
    final MyReportsActivity activity;

    HideSearchClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filters = null;
        activity.clearFilterButton.setVisibility(View.GONE);
        activity.reloadReports();
    }
}
