/*
 * Closes the dialog and then gives input focus to the given field, so focus moves only after the
 * dialog is gone.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class FocusDismissListener implements DialogInterface.OnClickListener {
	final UserDetailsFragment owner;
	final CustomEditText editText;

	FocusDismissListener(UserDetailsFragment owner, CustomEditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		editText.requestFocus();
	}
}
