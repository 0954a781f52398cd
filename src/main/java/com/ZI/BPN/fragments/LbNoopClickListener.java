/*
 * Dialog button handler for UserDetailsFragment with an empty onClick, so pressing it runs no code
 * of its own.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class LbNoopClickListener implements DialogInterface.OnClickListener{

	final UserDetailsFragment fragment;
	LbNoopClickListener(UserDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
