/*
 * Opens the system wireless settings screen from the given activity when the dialog button is
 * clicked, and leaves the dialog itself alone.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    final FindAddressActivity activity;

    OpenWirelessSettingsListener(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.startActivity(new Intent(
                Settings.ACTION_WIRELESS_SETTINGS));
    }
}
