/*
 * Click handler that, on any tap, tells the static list adapter of MobileWorkerListFragment to
 * rebind its rows from its current data.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AdapterRefreshListener implements View.OnClickListener {

    final MobileWorkerListFragment.ReportListAdapter adapter;

    AdapterRefreshListener(MobileWorkerListFragment.ReportListAdapter reportlistadapter) {
        adapter = reportlistadapter;
    }

    @Override
    public void onClick(View view) {
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
    }
}
