package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the mobile worker report or task list by the text typed in the search field.
 */
class ReportSearchWatcher implements TextWatcher {
    final MobileWorkerListFragment.LoadListTask task;

    ReportSearchWatcher(MobileWorkerListFragment.LoadListTask task) {
        this.task = task;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        MobileWorkerListFragment.listAdapter.filterItems(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
