/*
 * Closes the dialog whose button was tapped; the stored owner fragment is kept but never used by
 * the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissAlertListener2 implements DialogInterface.OnClickListener {
    final UserDetailsFragment3 owner;

    DismissAlertListener2(UserDetailsFragment3 userDetailsFragment3) {
        this.owner = userDetailsFragment3;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
