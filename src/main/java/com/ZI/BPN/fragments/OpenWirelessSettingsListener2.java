/*
 * Opens the system wireless settings screen through the android.settings.WIRELESS_SETTINGS action,
 * started from the activity reached through the held ReportFormFragment2; the dialog is not
 * dismissed here.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsListener2 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 task;

    OpenWirelessSettingsListener2(ReportFormFragment2 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
