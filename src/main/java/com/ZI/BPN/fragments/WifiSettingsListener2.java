/*
 * Opens the system wireless settings screen through the report form fragment's activity when the
 * dialog button this listener is attached to is tapped.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsListener2 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    WifiSettingsListener2(ReportFormFragment2 reportFormFragment2) {
        this.owner = reportFormFragment2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
