/*
 * Dialog button handler that closes the dialog and, when built with mode 1, asks the activity to
 * delete the form at the stored position.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerDialogClickListener implements DialogInterface.OnClickListener {

	final int position;

	final ExpressWorkerDetailsActivity activity;

	final int mode;

	ExpressWorkerDialogClickListener(ExpressWorkerDetailsActivity activity, int mode, int position)
	{
		this.activity = activity;
		this.mode = mode;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		dialog.dismiss();
		// Any other mode value only closes the dialog.
		if (mode == 1)
		{
			activity.deleteForm(position);

		}
	}
}
