/*
 * Dialog button listener that opens the system wireless settings screen through the host
 * fragment's activity.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 host;

    WirelessSettingsListener(ReportFormFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // ACTION_WIRELESS_SETTINGS is the standard Settings intent action for the wireless and
        // network screen.
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        host.activity.startActivity(intent);

    }
}
