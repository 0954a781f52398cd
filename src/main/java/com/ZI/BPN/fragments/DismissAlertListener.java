/*
 * Closes whatever dialog it is attached to when a button is clicked; the fragment it is given is
 * kept but never consulted.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {

    final MessagesFragment owner;

    DismissAlertListener(MessagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
