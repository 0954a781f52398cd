/*
 * Negative-button handler for the no-internet prompt that RefreshListener shows; its click body is
 * empty.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final RefreshListener owner;

    CancelDialogListener(RefreshListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {}
}
