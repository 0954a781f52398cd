/*
 * Sends the user to the system wireless settings screen, started through the report form's
 * activity, whichever dialog button is pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    OpenWirelessSettingsListener(ReportFormFragment2 ref) {
        owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
