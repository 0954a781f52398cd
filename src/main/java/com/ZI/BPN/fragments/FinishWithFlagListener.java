/*
 * On a dialog click, clears the stored session through AppUtils with the flag true, then finishes
 * the hosting activity.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.utils.AppUtils;

class FinishWithFlagListener implements DialogInterface.OnClickListener {
    final UserDetailsFragment3 owner;

    FinishWithFlagListener(final UserDetailsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The session is cleared before finish() so that the activity does not close with the old
        // session still stored.
        AppUtils.clearSession(this.owner.activity, true);
        this.owner.activity.finish();
    }
}
