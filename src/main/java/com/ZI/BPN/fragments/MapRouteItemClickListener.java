/*
 * Opens a detail screen in the list fragment behind the adapter, passing the clicked view's id and
 * the view itself.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class MapRouteItemClickListener implements View.OnClickListener {
    MapRouteItemClickListener(MobileWorkerListFragment.ReportListAdapter reportListAdapter) {
        this.handler = reportListAdapter;
    }

    final MobileWorkerListFragment.ReportListAdapter handler;

    @Override
    public void onClick(View view) {
        this.handler.outer.openDetailFragment(view.getId(), view);
    }
}
