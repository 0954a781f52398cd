/*
 * Dialog button handler on the task details screen that only dismisses the dialog, leaving the
 * activity and its task open.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class TaskDetailsDialogDismissListener implements DialogInterface.OnClickListener {
    final TaskDetailsFragmentActivity activity;

    TaskDetailsDialogDismissListener(TaskDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
