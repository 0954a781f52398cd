/*
 * Handles a dialog button click by taking no action of its own; whatever the dialog does on a
 * click still happens.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final FindAddressActivity activity;

    NoOpClickListener(FindAddressActivity findAddressActivity) {
        this.activity = findAddressActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Nothing to do
    }
}
