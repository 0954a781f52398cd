/*
 * Positive-button handler for RefreshListener's no-network prompt; it reaches the fragment through
 * that listener and starts the system wireless settings screen.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final RefreshListener owner;

    WirelessSettingsListener(RefreshListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
