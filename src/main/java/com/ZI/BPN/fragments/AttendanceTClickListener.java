/*
 * Sends every click on its view to AttendenceActivity.showTimePicker; which view was clicked makes
 * no difference.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendanceTClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendanceTClickListener(AttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTimePicker();
    }
}
