/*
 * Dialog button handler that closes the dialog and then finishes the outer activity held by the
 * attendance-loading task, so that screen closes.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ActivityFinishDismissListener implements DialogInterface.OnClickListener {
    final AttendenceActivity.LoadAttendanceTask task;

    ActivityFinishDismissListener(AttendenceActivity.LoadAttendanceTask loadAttendanceTask) {
        this.task = loadAttendanceTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.task.outer.finish();
    }
}
