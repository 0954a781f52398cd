/*
 * Launches the system wireless settings screen through the home fragment's activity whatever
 * button index is reported.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsDialogListener implements DialogInterface.OnClickListener {
    WirelessSettingsDialogListener(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    final HomeFragment host;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The action string is the value of Settings.ACTION_WIRELESS_SETTINGS.
        this.host.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
