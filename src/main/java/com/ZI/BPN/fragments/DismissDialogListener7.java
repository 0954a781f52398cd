/*
 * Closes the dialog it is attached to when one of its buttons is clicked; the home fragment passed
 * in is only stored.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener7 implements DialogInterface.OnClickListener {

    final HomeFragment omeFragment;

    DismissDialogListener7(HomeFragment homeFragment) {
        this.omeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
