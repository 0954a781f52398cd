/*
 * Dialog button listener for HomeTabsFragment whose click handler only dismisses the dialog that
 * fired it, whatever button is pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CloseDialogListener2 implements android.content.DialogInterface.OnClickListener {

	final HomeTabsFragment owner;

	CloseDialogListener2(final HomeTabsFragment owner_)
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
