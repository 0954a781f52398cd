/*
 * Handles a pull-to-refresh on the details fragment. The spinner is stopped in both branches; with
 * a network connection it also starts a non-silent sync that shows progress and reports back to
 * the fragment.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.utils.AppUtils;

class RefreshSyncListener implements SwipeRefreshLayout.OnRefreshListener {
	final ServiceRequestDetailsFragment fragment;

	RefreshSyncListener(ServiceRequestDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (AppUtils.isNetworkAvailable(this.fragment.activity)) {
			this.fragment.swipeRefresh.setRefreshing(false);
			MobileWorkerSync sync = new MobileWorkerSync(this.fragment, this.fragment.activity);
			sync.setSilent(false);
			sync.setShowProgress(true);
			sync.start();
		} else {
			this.fragment.swipeRefresh.setRefreshing(false);
		}

	}
}
