/*
 * Dialog button handler for CategoryFragment with an empty onClick, so a press runs no code of its
 * own.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class FcNoopClickListener implements DialogInterface.OnClickListener{

	final CategoryFragment fragment;
	FcNoopClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
