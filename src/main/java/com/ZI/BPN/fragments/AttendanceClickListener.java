/*
 * Holds an AttendenceActivity as its owner and is a click listener whose onClick takes no action.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendanceClickListener implements View.OnClickListener{

	final AttendenceActivity owner;

	AttendanceClickListener(AttendenceActivity attendenceActivity) {
		owner = attendenceActivity;
	}

	@Override
	public void onClick(View v) {
		
	}

}
