package com.ZI.BPN.fragments;

import android.view.View;

class AttendenceRefreshClickListener2 implements View.OnClickListener {
    final AttendenceResultActivity activity;

    AttendenceRefreshClickListener2(AttendenceResultActivity attendenceResultActivity) {
        this.activity = attendenceResultActivity;
    }

    /**
     * Submits the attendance results by starting a new task with a single empty string parameter.
     */
    public void onClick(View v) {
        String[] params = new String[1];
        params[0] = "";
        this.activity.new SubmitAttendanceTask().execute(params);
    }
}
