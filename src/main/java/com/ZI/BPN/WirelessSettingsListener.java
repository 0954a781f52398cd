/*
 * Dialog button handler that opens the system wireless settings screen from the login activity,
 * ignoring which dialog or button fired it.
 */
package com.ZI.BPN;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    WirelessSettingsListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
