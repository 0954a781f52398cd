/*
 * Pull-to-refresh handler for SrDetailsFragment. It turns the swipe spinner off at once and, when
 * the network is available, starts a MobileWorkerSync that is not silent and has progress display
 * turned on.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SrDetailsFragment listFragment;

    RefreshListener(final SrDetailsFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onRefresh() {
        if (AppUtils
                .isNetworkAvailable(this.listFragment.activity)) {

            // The swipe spinner is turned off in both branches, so it never stays on while the
            // sync runs.
            this.listFragment.swipeRefresh.setRefreshing(false);

            MobileWorkerSync dt = new MobileWorkerSync(this.listFragment, this.listFragment.activity);
            dt.setSilent(false);
            dt.setShowProgress(true);
            dt.start();
        } else {
            this.listFragment.swipeRefresh.setRefreshing(false);
        }
    }
}
