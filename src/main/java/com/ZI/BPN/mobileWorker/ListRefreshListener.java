/*
 * On a swipe, hides the spinner at once, then asks the screen handler to reload its data from the
 * server.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MenuActionHandler target;

    ListRefreshListener(MenuActionHandler screen) {
        target = screen;
    }

    @Override
    public void onRefresh() {
        target.swipeRefresh.setRefreshing(false);
        target.refreshFromServer();
    }
}
