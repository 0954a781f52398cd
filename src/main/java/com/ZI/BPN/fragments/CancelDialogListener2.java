/*
 * Dialog button handler for the third user-details fragment that closes the dialog and does
 * nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final UserDetailsFragment3 owner;

    CancelDialogListener2(final UserDetailsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
