/*
 * Dialog click listener that opens the system wireless settings screen from the refresh listener's
 * activity; it is used by the offline refresh dialog.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final AppointmentRefreshListener refreshListener;

    WirelessSettingsListener(AppointmentRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.refreshListener.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
