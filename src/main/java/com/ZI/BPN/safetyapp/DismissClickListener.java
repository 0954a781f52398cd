package com.ZI.BPN.safetyapp;

import android.content.DialogInterface;

/**
 * Cancel action of the offline alert. It has no work of its own, and it is passed so that the
 * dialog shows a Cancel button.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

	final ScanQrFragment fragment;

	DismissClickListener (ScanQrFragment fragment){

		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		//if already cancel button is clicked dialog will be dismissed
	}
}
