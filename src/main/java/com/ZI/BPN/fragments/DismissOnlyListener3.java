/*
 * Dialog button handler for the home tabs fragment that closes the dialog and does nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissOnlyListener3 implements DialogInterface.OnClickListener {
    final HomeTabsFragment owner;

    DismissOnlyListener3(final HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
