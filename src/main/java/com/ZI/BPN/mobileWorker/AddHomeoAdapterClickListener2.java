/*
 * Shows the activity's picker dialog for the frequency input when the bound view is tapped, using
 * the adapter passed in at construction as its choices.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

class AddHomeoAdapterClickListener2 implements android.view.View.OnClickListener {
    final AddHomeoActivity activity;
    final ArrayAdapter adapter;

    AddHomeoAdapterClickListener2(AddHomeoActivity addHomeoActivity, ArrayAdapter pickerAdapter) {
        activity = addHomeoActivity;
        adapter = pickerAdapter;
    }

    public void onClick(View view) {
        activity.showPickerDialog(adapter, activity.frequencyInput);
    }
}
