/*
 * Swipe-to-refresh handler that stops the spinner at once in both branches. Only when the network
 * is available does it also start a non-silent sync with progress shown, built with the fragment
 * and its activity; offline, the pull ends with no sync.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class SyncRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ReportDetailsFragment fragment;

    SyncRefreshListener(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(fragment.activity)) {
            fragment.refreshLayout.setRefreshing(false);
            MobileWorkerSync syncManager = new MobileWorkerSync(fragment, fragment.activity);
            syncManager.setSilent(false);
            syncManager.setShowProgress(true);
            syncManager.start();
        } else {
            fragment.refreshLayout.setRefreshing(false);
        }

    }
}
