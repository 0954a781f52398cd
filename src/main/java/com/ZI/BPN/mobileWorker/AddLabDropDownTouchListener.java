/*
 * Opens the referral dropdown of an AddLabReportActivity on each touch. It returns false so the
 * view still handles the event.
 */
package com.ZI.BPN.mobileWorker;

import android.view.MotionEvent;
import android.view.View;

class AddLabDropDownTouchListener implements View.OnTouchListener{
    final AddLabReportActivity activity;
    AddLabDropDownTouchListener(final AddLabReportActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.referral.showDropDown();
        return false;
    }
}
