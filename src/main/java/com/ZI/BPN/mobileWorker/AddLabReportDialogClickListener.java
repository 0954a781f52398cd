/*
 * Dialog button handler for the lab report screen: pressing any button closes the dialog and does
 * nothing else.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class AddLabReportDialogClickListener implements DialogInterface.OnClickListener {

	final AddLabReportActivity activity;

	AddLabReportDialogClickListener(AddLabReportActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		dialog.dismiss();
	}

}
