/*
 * Dialog button listener for AddNoteFragment whose click handler does nothing, whatever button is
 * pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogListener6 implements android.content.DialogInterface.OnClickListener {

	final AddNoteFragment owner;

	NoOpDialogListener6(final AddNoteFragment owner_)
	{
		super();
		owner = owner_;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
	}

}
