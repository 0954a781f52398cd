/*
 * Opens the system wireless settings screen when its dialog button is pressed, launching through
 * the ReportsRefreshListener that created it.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final ReportsRefreshListener owner;

    OpenWirelessSettingsClickListener(ReportsRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent iWireless = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The intent is started through owner.activity because a dialog listener has no Context of
        // its own.
        owner.activity.startActivity(iWireless);
    }
}
