/*
 * Click handler that opens the activity's picker dialog with the adapter given at construction,
 * aimed at the activity's drug name input, so every click reuses that one adapter.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

class AddHomeoClickListener implements View.OnClickListener {
    final AddHomeoActivity activity;
    final ArrayAdapter adapter;

    AddHomeoClickListener(AddHomeoActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        activity.showPickerDialog(this.adapter, activity.drugNameInput);
    }
}
