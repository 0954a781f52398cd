/*
 * Click handler that closes its AttendenceActivity by calling finish on every click, whichever
 * view was pressed.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendenceFinishClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendenceFinishClickListener(AttendenceActivity attendenceActivity) {
        this.activity = attendenceActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
