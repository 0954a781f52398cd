/*
 * Dialog button handler that only dismisses its dialog. ProductRefreshListener passes it to
 * showConfirmDialog together with OpenWirelessSettingsListener3 when no network is found.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
    final ProductRefreshListener owner;

    DismissDialogListener4(ProductRefreshListener productRefreshListener) {
        this.owner = productRefreshListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
