/*
 * Closes the dialog passed at construction when the attached view is clicked, and leaves the
 * activity state unchanged.
 */
package com.ZI.BPN.gps;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	final MCSMapActivity activity;
	final Dialog dialog;

	DismissDialogClickListener(MCSMapActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
