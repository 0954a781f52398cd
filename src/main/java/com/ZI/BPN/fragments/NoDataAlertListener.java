package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * OK button of the "No data found." alert: only closes the alert.
 */
class NoDataAlertListener implements DialogInterface.OnClickListener {
    final AttendenceActivity.LoadAttendanceTask task;

    NoDataAlertListener(AttendenceActivity.LoadAttendanceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
