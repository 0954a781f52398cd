/*
 * Passes the adapter given at construction, together with the activity's potency modifier input,
 * to showPickerDialog each time the view is clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

class AddHomeoAdapterClickListener implements View.OnClickListener {
    final AddHomeoActivity activity;
    final ArrayAdapter adapter;
    AddHomeoAdapterClickListener(AddHomeoActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        activity.showPickerDialog(adapter, activity.potencyModInput);
    }
}
