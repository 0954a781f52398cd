/*
 * Click handler that, on any click, asks its AttendenceActivity to show the course dialog. It
 * ignores which view was clicked.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendenceButtonClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendenceButtonClickListener(AttendenceActivity attendenceActivity) {
        this.activity = attendenceActivity;
    }

    public void onClick(View v) {
        this.activity.showCourseDialog();
    }
}
