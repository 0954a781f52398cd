/*
 * Sends every click on its view to AttendenceActivity.showClassDialog; which view was clicked
 * makes no difference.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendanceQClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendanceQClickListener(AttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showClassDialog();
    }
}
