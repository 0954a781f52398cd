package com.ZI.BPN.fragments;

import android.view.View;

/**
 * Opens the time picker for the attendance time field.
 */
class TimeFieldClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    TimeFieldClickListener(AttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTimePicker();
    }
}
