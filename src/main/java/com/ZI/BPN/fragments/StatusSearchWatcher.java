package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the task status list of the search dialog by the text typed in its search box.
 */
class StatusSearchWatcher implements TextWatcher {
    final MobileWorkerTaskFragment fragment;

    StatusSearchWatcher(MobileWorkerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The adapter is only set once a TASK_STATUS list was filled.
        if (fragment.statusAdapter != null) {
            fragment.statusAdapter.getFilter().filter(text);
        }
    }
}
