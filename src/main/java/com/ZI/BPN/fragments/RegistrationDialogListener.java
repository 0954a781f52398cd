/*
 * Dialog button listener shown after a registration attempt: it dismisses the dialog, then either
 * pops the fragment back stack or, on failure, logs the failure and returns the pager to its first
 * page.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.utils.AppLog;

class RegistrationDialogListener implements android.content.DialogInterface.OnClickListener {

	final UserDetailsFragment3 owner;

	RegistrationDialogListener(final UserDetailsFragment3 owner_)
	{
		super();
		owner = owner_;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();

		// Success means the response exists and has both keys; only their presence is checked, not
		// their values.
		if (owner.response != null
				&& owner.response.has("P_IS_UPDATED")
				&& owner.response.has("P_MESSAGE"))
		{
			owner.activity.getSupportFragmentManager()
					.popBackStack();
		}
		else
		{
			AppLog.logInfo(RegistrationDialogListener.class, "---Registratio failed---");
			owner.pager.setCurrentItem(0);
		}

	}

}
