/*
 * Click handler that dismisses the dialog it was built with; the stored map activity is not
 * touched on click.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final MapActivity activity;
	final Dialog dialog;

	DismissDialogListener(MapActivity activity,
			Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
