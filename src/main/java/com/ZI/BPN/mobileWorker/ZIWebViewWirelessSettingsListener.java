/*
 * On a dialog button press, opens the system wireless settings screen from the web view activity;
 * the dialog itself is not dismissed in this handler.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ZIWebViewWirelessSettingsListener implements DialogInterface.OnClickListener {
    final ZIWebViewActivity activity;

    ZIWebViewWirelessSettingsListener(ZIWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
