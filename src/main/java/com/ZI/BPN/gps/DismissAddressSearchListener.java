/*
 * Closes the alert that the address list search shows when the service replies with a message
 * instead of addresses.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class DismissAddressSearchListener implements DialogInterface.OnClickListener {
    final LLPGActivity.AddressSearchTask task;

    DismissAddressSearchListener(LLPGActivity.AddressSearchTask addressSearchTask) {
        this.task = addressSearchTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
