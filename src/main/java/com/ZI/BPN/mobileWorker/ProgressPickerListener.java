/*
 * Maps a tapped row in the progress dialog to its TASK_PROGRESS lookup entry, passes that entry to
 * TaskDetailsFragmentActivity.saveProgress and closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.mobileWorker.pojos.TASK_PROGRESS;
import com.ZI.BPN.pojos.LookupValues;

/**
 * This listener class sets the progress value of the task
 */
class ProgressPickerListener implements AdapterView.OnItemClickListener {
    final TaskDetailsFragmentActivity taskActivity;
    final LookupValues lookupValues;
    final Dialog dialog;

    ProgressPickerListener(TaskDetailsFragmentActivity taskDetailsFragmentActivity, LookupValues LOV_VALUES,
                           Dialog dialog) {
        this.taskActivity = taskDetailsFragmentActivity;
        this.lookupValues = LOV_VALUES;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LinearLayout rowView = (LinearLayout) view;
        // Each row must be a LinearLayout whose first child is the TextView holding the progress
        // label.
        TextView textView = (TextView) rowView.getChildAt(0);
        TASK_PROGRESS currentStatus = null;
        // The label is compared with every VALUE, ignoring case. The loop does not stop early, so
        // the last match wins, and with no match saveProgress receives null.
        for (int counter = 0; counter < this.lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); counter++) {
            if (this.lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(counter).getVALUE().equalsIgnoreCase(
                    textView.getText().toString())) {
                currentStatus = this.lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(counter);
            }
        }
        this.taskActivity.saveProgress(currentStatus);
        this.dialog.dismiss();
    }
}
