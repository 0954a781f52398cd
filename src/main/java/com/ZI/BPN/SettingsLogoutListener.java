/*
 * Offline-logout dialog button that opens the device's wireless settings from MainActivity.
 */
package com.ZI.BPN;

import android.content.DialogInterface;
import android.content.Intent;

class SettingsLogoutListener implements DialogInterface.OnClickListener {

    final MainLogoutListener owner;

    SettingsLogoutListener(MainLogoutListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The action string is the value of Settings.ACTION_WIRELESS_SETTINGS.
        this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

}
