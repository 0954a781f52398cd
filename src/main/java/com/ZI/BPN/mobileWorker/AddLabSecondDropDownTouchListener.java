/*
 * Shows the testType dropdown of an AddLabReportActivity whenever its view is touched. Returning
 * false leaves the event for the view's normal handling.
 */
package com.ZI.BPN.mobileWorker;

import android.view.MotionEvent;
import android.view.View;

class AddLabSecondDropDownTouchListener implements View.OnTouchListener {
    final AddLabReportActivity activity;
    AddLabSecondDropDownTouchListener(final AddLabReportActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.testType.showDropDown();
        return false;
    }
}
