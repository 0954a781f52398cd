/*
 * Click listener that closes the given AttendenceResultActivity by calling finish when its view is
 * tapped.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AttendenceResultActivity activity;

    FinishClickListener(AttendenceResultActivity attendenceResultActivity) {
        activity=attendenceResultActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
