/*
 * Dialog button handler that opens the system wireless settings screen through the owner's
 * activity, which must be non-null, and does not dismiss the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final WebPageFragment owner;

    WifiSettingsClickListener(WebPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
