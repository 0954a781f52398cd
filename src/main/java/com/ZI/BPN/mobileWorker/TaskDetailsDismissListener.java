/*
 * Dialog button handler created by the task details knowledge fetch task; a click only dismisses
 * the dialog and leaves the screen open.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class TaskDetailsDismissListener implements DialogInterface.OnClickListener {
    final TaskDetailsFragmentActivity.KnowledgeFetchTask owner;

    TaskDetailsDismissListener(TaskDetailsFragmentActivity.KnowledgeFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
