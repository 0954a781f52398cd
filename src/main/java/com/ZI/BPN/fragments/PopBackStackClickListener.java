/*
 * Dialog button listener holding the dialog's message text; on click it pops one entry off the
 * owner activity's fragment back stack, for the success message and for any other text.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class PopBackStackClickListener implements android.content.DialogInterface.OnClickListener {

	final ReportFormFragment2 owner;
	final String message;

	PopBackStackClickListener(final ReportFormFragment2 owner_, final String _message)
	{
		super();
		owner = owner_;
		this.message = _message;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// message must not be null, because equals is called on it.
		if (message.equals("Details Submitted successfully."))
		{
			owner.activity.getSupportFragmentManager().popBackStack();
		}
		else
		{
			owner.activity.getSupportFragmentManager().popBackStack();
		}
	}

}
