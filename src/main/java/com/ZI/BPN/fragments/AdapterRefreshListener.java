package com.ZI.BPN.fragments;

import android.view.View;

class AdapterRefreshListener implements View.OnClickListener {

    final ReportListFragment.ReportListAdapter adapter;

    AdapterRefreshListener(ReportListFragment.ReportListAdapter reportlistadapter) {
        adapter = reportlistadapter;
    }

    @Override
    public void onClick(View view) {
        ReportListFragment.listAdapter.notifyDataSetChanged();
    }
}
