/*
 * Swipe-to-refresh handler for task details that starts a mobile-worker sync when the device is
 * online.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaskDetailsFragment fragment;

    TaskRefreshListener(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared in both branches; when online, a sync with the fragment as its
        // callback target is started with silent off and progress on.
        if (AppUtils.isNetworkAvailable(fragment.activity)) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            MobileWorkerSync mobileWorkerSync = new MobileWorkerSync(fragment, fragment.activity);
            mobileWorkerSync.setSilent(false);
            mobileWorkerSync.setShowProgress(true);
            mobileWorkerSync.start();
        } else {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
