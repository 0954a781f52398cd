/*
 * Handles a pick in the task priority list dialog: it matches the tapped row's label against the
 * priority lookup values, saves the match through the task details screen and closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_PRIORITY;

class TaskPriorityPicker implements AdapterView.OnItemClickListener {
    final TaskDetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    TaskPriorityPicker(TaskDetailsFragmentActivity activity, LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TASK_PRIORITY item = null;
        LinearLayout itemView = (LinearLayout) view;
        // The row's first child must be the TextView holding the label; the adapter position is
        // ignored.
        TextView statusName = (TextView) itemView.getChildAt(0);
        // The scan is case-insensitive, so the last matching entry wins; with no match,
        // savePriority receives null.
        for (int j = 0; j < this.values.getLOV_VALUES().getTASK_PRIORITY().size(); j++) {
            if (this.values.getLOV_VALUES().getTASK_PRIORITY().get(j).getVALUE().equalsIgnoreCase(statusName.getText().toString())) {
                item = this.values.getLOV_VALUES().getTASK_PRIORITY().get(j);
            }
        }
        this.activity.savePriority(item);
        this.dialog.dismiss();
    }
}
