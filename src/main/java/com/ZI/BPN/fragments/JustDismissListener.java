/*
 * Dialog button handler for the category fragment that closes the dialog and does nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class JustDismissListener implements DialogInterface.OnClickListener {
    final CategoryFragment owner;

    JustDismissListener(final CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
