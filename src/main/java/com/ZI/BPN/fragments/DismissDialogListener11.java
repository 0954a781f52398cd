/*
 * Closes the dialog whose button was tapped; the stored owner fragment is kept but never used by
 * the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener11 implements DialogInterface.OnClickListener {
    final HomeTabsFragment owner;

    DismissDialogListener11(HomeTabsFragment homeTabsFragment) {
        this.owner = homeTabsFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
