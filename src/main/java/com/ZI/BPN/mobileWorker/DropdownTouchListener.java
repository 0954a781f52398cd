/*
 * Opens the activity's testType drop-down on any touch; returning false leaves the event
 * unconsumed, so the view still handles it normally.
 */
package com.ZI.BPN.mobileWorker;

import android.view.MotionEvent;
import android.view.View;

class DropdownTouchListener implements View.OnTouchListener {
	final AddTreatmentReportActivity activity;
	DropdownTouchListener(AddTreatmentReportActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		activity.testType.showDropDown();
		return false;
	}

}
