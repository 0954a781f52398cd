/*
 * Dialog button handler that opens the system wireless settings screen through the context of its
 * MobileWorkerSync owner, without dismissing the dialog itself.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final MobileWorkerSync owner;

    WirelessSettingsClickListener(MobileWorkerSync owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
