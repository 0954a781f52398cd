/*
 * Handles a pull-to-refresh on the reports list. With a network it clears showProgress and starts
 * a fresh LoadReportsTask; without one it shows a confirm dialog offering wireless settings.
 */
package com.ZI.BPN.myreports;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class ReportsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyReportsActivity activity;

    ReportsRefreshListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Set before execute() is called, so the new task sees the flag already false.
            activity.showProgress = false;
            // The activity.new form is needed because LoadReportsTask is an inner class bound to
            // this activity.
            activity.new LoadReportsTask().execute();
        } else
            activity.showConfirmDialog(
                    activity.textMessages.getCOMMON_MESSAGE(), activity.textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
                    new OpenWirelessSettingsClickListener(this),
                    new NoOpReportDetailsDialogClickListener(this));
    }
}
