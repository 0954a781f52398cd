/*
 * Click handler that makes its AttendenceActivity show the section dialog on every click. It does
 * not read the view argument.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendenceRefreshClickListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendenceRefreshClickListener(AttendenceActivity attendenceActivity) {
        this.activity = attendenceActivity;
    }

    public void onClick(View v) {
        this.activity.showSectionDialog();
    }
}
