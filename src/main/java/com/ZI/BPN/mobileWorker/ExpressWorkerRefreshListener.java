/*
 * Swipe-to-refresh handler that asks the express worker activity to refresh its tasks, passing
 * true on every pull.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ExpressWorkerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerRefreshListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshTasks( true);
    }
}
