/*
 * Swipe-to-refresh handler for the requests list that reloads bookings through the activity on
 * each pull.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RequestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyRequestsListActivity activity;

    RequestsRefreshListener(MyRequestsListActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() { activity.refreshBookings(); }
}
