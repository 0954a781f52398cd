/*
 * Dialog button handler tied to a SosAlertFragment: a click cancels the dialog, then synchronously
 * pops the top entry of the host activity's fragment back stack.
 */
package com.ZI.BPN.safetyapp;

import android.content.DialogInterface;

class BackStackClickListener implements DialogInterface.OnClickListener {

	final SosAlertFragment fragment;

	BackStackClickListener(SosAlertFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog,  int id) {
		dialog.cancel();
		this.fragment.hostActivity.getSupportFragmentManager().popBackStackImmediate();
	}

}
