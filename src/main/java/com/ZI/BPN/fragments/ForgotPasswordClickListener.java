/*
 * Click handler that closes the given dialog, starts ForgotPasswordActivity from the owning
 * fragment with the NEW_TASK and CLEAR_TOP flags, and then finishes the owner's activity.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements android.view.View.OnClickListener {

	final UserDetailsFragment owner;
	final Dialog dialog;

	ForgotPasswordClickListener(final UserDetailsFragment owner_, final Dialog dialog_)
	{
		super();
		owner = owner_;
		dialog = dialog_;
	}

	@Override
	public void onClick(final View view)
	{
		dialog.dismiss();
		final Intent intent = new Intent(owner.activity, ForgotPasswordActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
		owner.activity.finish();
	}

}
