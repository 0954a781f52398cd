/*
 * Swipe-to-refresh handler for the billing charge fragment that runs a MobileWorkerSync when the
 * network is available.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class ManualRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BillingChargeFragment owner;

    ManualRefreshListener(BillingChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(this.owner.activity)) {
            // The swipe spinner is stopped in both branches; when online, the sync is set up with
            // setSilent(false) and setShowProgress(true) before start, and when offline nothing
            // else happens.
            this.owner.swipeRefresh.setRefreshing(false);
            MobileWorkerSync sync = new MobileWorkerSync(this.owner, this.owner.activity);

            sync.setSilent(false);
            sync.setShowProgress(true);
            sync.start();

        } else {
            this.owner.swipeRefresh.setRefreshing(false);
        }
    }
}
