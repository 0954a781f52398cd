package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks in the ReportFormFragment2 list run no code here.
 */
class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    final ReportFormFragment2 fragment;

    NoOpItemClickListener(ReportFormFragment2 regionRepository) {
        this.fragment = regionRepository;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int pos, long id) {
    }
}
