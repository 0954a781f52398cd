/*
 * Click handler that calls showSubjectDialog on its AttendenceActivity for each click, whatever
 * view raised it.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendenceSecondClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendenceSecondClickListener(AttendenceActivity attendenceActivity) {
        this.activity = attendenceActivity;
    }

    public void onClick(View v) {
        this.activity.showSubjectDialog();
    }
}
