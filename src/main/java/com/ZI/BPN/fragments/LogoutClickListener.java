/*
 * Closes the dialog, opens the login screen with the new-task and clear-top flags, and finishes
 * the owner's activity.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ZI.BPN.UserLoginActivity;

class LogoutClickListener implements View.OnClickListener {
	final UserDetailsFragment owner;
	final Dialog dialog;

	LogoutClickListener(UserDetailsFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent i = new Intent(owner.activity, UserLoginActivity.class);
		// CLEAR_TOP removes any activities above an existing login screen in the task instead of
		// stacking a second one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(i);
		owner.activity.finish();
	}
}
