/*
 * Dialog button handler that closes the dialog whichever button is pressed, and takes no other
 * action on the fragment.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener{
    final HomeFragment owner;

    DialogDismissClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
