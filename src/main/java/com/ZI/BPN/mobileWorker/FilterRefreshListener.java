/*
 * Handles a swipe-to-refresh gesture by creating a fresh FilterResultLoadTask on the held
 * FilterResultListActivity and executing it to reload the results.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FilterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FilterResultListActivity activity;

	FilterRefreshListener(FilterResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.new FilterResultLoadTask().execute();
	}
}
