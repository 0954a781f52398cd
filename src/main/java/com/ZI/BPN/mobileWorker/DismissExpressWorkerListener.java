package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissExpressWorkerListener implements DialogInterface.OnClickListener
{
	final ExpressWorkerActivity activity;

	DismissExpressWorkerListener(ExpressWorkerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
		// Closing the dialog also triggers a task refresh, called with false.
		activity.refreshTasks(false);
	}
}
