/*
 * Swipe-to-refresh handler for SectionsFragment. With a network it stops the spinner and starts a
 * MobileWorkerSync bound to the fragment, set to be non-silent and to show progress. Without a
 * network it only stops the spinner, so nothing is fetched offline.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class RefreshOnSwipeListener implements SwipeRefreshLayout.OnRefreshListener {

    final SectionsFragment owner;

    RefreshOnSwipeListener(SectionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(owner.activity)) {
            // Notify that the refresh has finished
            owner.swipeRefresh.setRefreshing(false);
            MobileWorkerSync ms = new MobileWorkerSync(owner,
                    owner.activity);
            ms.setSilent(false);
            ms.setShowProgress(true);
            ms.start();

        } else {
            owner.swipeRefresh.setRefreshing(false);
        }
    }
}
