/*
 * Handles a pick in the task status list dialog: it matches the tapped row's label against the
 * status lookup values, passes the match to onStatusSelected on the task details screen and closes
 * the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_STATU;

class TaskStatusPicker implements AdapterView.OnItemClickListener {
    final TaskDetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    TaskStatusPicker(TaskDetailsFragmentActivity activity, LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TASK_STATU item = null;
        LinearLayout itemView = (LinearLayout) view;
        // The row's first child must be the TextView holding the label; the adapter position is
        // ignored.
        TextView statusName = (TextView) itemView.getChildAt(0);
        // The scan is case-insensitive, so the last matching entry wins; with no match,
        // onStatusSelected receives null.
        for (int j = 0; j < this.values.getLOV_VALUES().getTASK_STATUS().size(); j++) {
            if (this.values.getLOV_VALUES().getTASK_STATUS().get(j).getVALUE().equalsIgnoreCase(statusName.getText().toString())) {
                item = this.values.getLOV_VALUES().getTASK_STATUS().get(j);
            }
        }
        this.activity.onStatusSelected(item);
        this.dialog.dismiss();
    }
}
