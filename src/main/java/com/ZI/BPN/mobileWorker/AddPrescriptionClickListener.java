/*
 * Forwards a view click to the AddPrescriptionActivity given at construction, asking it to show
 * its options dialog for the stored adapter and the activity's current timeInput.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

class AddPrescriptionClickListener implements View.OnClickListener{
    final AddPrescriptionActivity activity;
    final ArrayAdapter adapter;

    AddPrescriptionClickListener(AddPrescriptionActivity activity, ArrayAdapter adapter){
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.activity.showOptionsDialog(this.adapter, this.activity.timeInput);
    }
}
