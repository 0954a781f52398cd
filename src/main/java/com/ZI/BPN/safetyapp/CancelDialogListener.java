/*
 * Click handler that dismisses the dialog it was built with and does nothing else to the map
 * activity.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final MapActivity activity;
	final Dialog dialog;

	CancelDialogListener(MapActivity activity,
			Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
