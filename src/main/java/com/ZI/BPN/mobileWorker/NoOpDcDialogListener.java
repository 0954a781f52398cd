/*
 * Dialog button handler with an empty onClick, so a press runs no code of its own; the owner is
 * only stored.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class NoOpDcDialogListener implements DialogInterface.OnClickListener {
    final MenuActionHandler owner;

    NoOpDcDialogListener(MenuActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
