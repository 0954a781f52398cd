/*
 * Dialog button handler that starts the wireless settings screen from the activity field inside
 * ZIWebViewActivity; that field must be non-null when the button is tapped.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener4 implements DialogInterface.OnClickListener {
    final ZIWebViewActivity activity;

    OpenWirelessSettingsListener4(ZIWebViewActivity zIWebViewActivity) {
        this.activity = zIWebViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Send the user to the settings page to enable wireless
        this.activity.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
