/*
 * Dismisses the dialog whose button it is attached to; it is built with an address search task of
 * the map activity.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MCSMapActivity.AddressSearchTask activity;

    DismissClickListener(MCSMapActivity.AddressSearchTask addressSearchTask) {
        this.activity = addressSearchTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
