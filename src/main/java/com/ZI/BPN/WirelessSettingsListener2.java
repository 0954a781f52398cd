/*
 * Dialog button listener that opens the device's wireless settings screen from
 * LoginOptionsActivity, without dismissing the dialog itself.
 */
package com.ZI.BPN;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener2 implements DialogInterface.OnClickListener {

    final LoginOptionsActivity activity;

    WirelessSettingsListener2(LoginOptionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
