/*
 * Dismisses the dialog on a button press without cancelling it, so no cancel listener on the
 * dialog runs.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
    DismissDialogOnClickListener(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    final HomeFragment host;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
