/*
 * Handles a swipe refresh on SrDetailsFragment2. With a network connection it starts a non-silent
 * MobileWorkerSync that has progress display enabled. Without one it does nothing more.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class ReportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SrDetailsFragment2 owner;

    ReportRefreshListener(SrDetailsFragment2 ownerParam) {
        owner = ownerParam;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(owner.activity)) {
            // The swipe spinner is stopped at once in both branches, and the sync's own progress
            // display is requested on the following lines instead.
            owner.refreshLayout.setRefreshing(false);
            MobileWorkerSync sync = new MobileWorkerSync(owner, owner.activity);
            sync.setSilent(false);
            sync.setShowProgress(true);
            sync.start();
        } else {
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
