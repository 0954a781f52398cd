/*
 * Dialog button handler for SubmitAttendanceTask. It dismisses the dialog first and then finishes
 * the task's outer activity.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final AttendenceResultActivity.SubmitAttendanceTask owner;

    FinishActivityClickListener(AttendenceResultActivity.SubmitAttendanceTask submitAttendanceTask) {
        this.owner = submitAttendanceTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        owner.outer.finish();
    }
}
