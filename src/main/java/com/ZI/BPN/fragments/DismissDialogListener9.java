package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener9 implements android.content.DialogInterface.OnClickListener {

	final ReportFormFragment owner;

	DismissDialogListener9(final ReportFormFragment owner_)
	{
		super();
		owner = owner_;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// Any button only closes the dialog.
		dialog.dismiss();
	}

}
