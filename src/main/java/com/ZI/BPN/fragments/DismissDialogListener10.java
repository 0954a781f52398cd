/*
 * Dialog button handler for the user-details fragment that closes the dialog and does nothing
 * else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener10 implements DialogInterface.OnClickListener {
    final UserDetailsFragment owner;

    DismissDialogListener10(final UserDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
