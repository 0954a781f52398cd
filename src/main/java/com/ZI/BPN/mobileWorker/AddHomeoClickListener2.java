/*
 * On a tap, asks the activity to show its picker dialog with the adapter's choices, aimed at the
 * time input field given by the activity.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

class AddHomeoClickListener2 implements android.view.View.OnClickListener {
    final AddHomeoActivity activity;
    final ArrayAdapter adapter;

    AddHomeoClickListener2(AddHomeoActivity addHomeoActivity, ArrayAdapter pickerAdapter) {
        activity = addHomeoActivity;
        adapter = pickerAdapter;
    }

    public void onClick(View view) {
        activity.showPickerDialog(adapter, activity.timeInput);
    }
}
