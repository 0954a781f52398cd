package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class UserDetailsAdapterClickListener implements DialogInterface.OnClickListener {

	final ServerIssueAlertRunnable owner;

	UserDetailsAdapterClickListener(final ServerIssueAlertRunnable owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();

		// After closing the dialog, the owning fragment's pager gets a new PageAdapter
		// in USER_DETAILS mode.
		owner.owner.pager.setAdapter(owner.owner.new PageAdapter(
				owner.owner.activity, "USER_DETAILS"));
	}

}
