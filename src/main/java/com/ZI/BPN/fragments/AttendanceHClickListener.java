/*
 * Sends every click on its view to AttendenceActivity.showDatePicker; which view was clicked makes
 * no difference.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendanceHClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendanceHClickListener(AttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDatePicker();
    }
}
