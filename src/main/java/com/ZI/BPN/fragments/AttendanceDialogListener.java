/*
 * Click handler that dismisses the given dialog first and then asks the attendance activity to
 * pick from the gallery.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class AttendanceDialogListener implements View.OnClickListener {

	final AttendenceActivity activity;

	final Dialog dialog;

	AttendanceDialogListener(AttendenceActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.pickFromGallery();
	}

}
