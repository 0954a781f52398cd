/*
 * Dialog button listener for CategoryFragment whose click handler only dismisses the dialog that
 * fired it, whatever button is pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener9 implements android.content.DialogInterface.OnClickListener {

	final CategoryFragment owner;

	DismissDialogListener9(final CategoryFragment owner_)
	{
		super();
		owner = owner_;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}

}
