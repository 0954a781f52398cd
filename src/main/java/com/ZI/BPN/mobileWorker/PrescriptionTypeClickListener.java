package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Click handler that opens the prescription activity's options dialog with the adapter given at
 * construction, targeting the activity's frequencyInput field as read at click time.
 */
class PrescriptionTypeClickListener implements View.OnClickListener {
    final AddPrescriptionActivity activity;
    final ArrayAdapter            adapter;

    PrescriptionTypeClickListener(AddPrescriptionActivity addPrescriptionActivity, ArrayAdapter arrayAdapter) {
        activity = addPrescriptionActivity;
        adapter = arrayAdapter;
    }

    @Override
    public void onClick(View v) {
        activity.showOptionsDialog(adapter,activity.frequencyInput);
    }
}
