/*
 * On click, clears the potency value input and then chooses which potency list to offer from the
 * code that groupCodes maps to the current group input text. The codes X, C and LM, compared
 * ignoring case, select the matching value list, wrapped in a single-line text adapter. That
 * adapter and the value input go to showPickerDialog, and any other code returns without a picker.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

import com.zi.KanhaMedicalCentre.R;

class AddHomeoTypeClickListener implements View.OnClickListener {
    final AddHomeoActivity activity;
    AddHomeoTypeClickListener(AddHomeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing happens before the group check, so the value stays empty even when no picker
        // opens.
        activity.potencyValueInput.setText("");
        ArrayAdapter potencyAdapter;
        if(activity.groupCodes.get(activity.potencyGroupInput.getText().toString()).equalsIgnoreCase("X"))
        {
            potencyAdapter=new ArrayAdapter<String>(activity,R.layout.textview_layout,activity.xPotencyValues);
        }
        else if(activity.groupCodes.get(activity.potencyGroupInput.getText().toString()).equalsIgnoreCase("C"))
        {
            potencyAdapter=new ArrayAdapter<String>(activity,R.layout.textview_layout,activity.cPotencyValues);
        }
        else if(activity.groupCodes.get(activity.potencyGroupInput.getText().toString()).equalsIgnoreCase("LM"))
        {
            potencyAdapter=new ArrayAdapter<String>(activity,R.layout.textview_layout,activity.lmPotencyValues);
        }
        else
        {
            return;
        }
        activity.showPickerDialog(potencyAdapter, activity.potencyValueInput);
    }
}
