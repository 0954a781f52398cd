/*
 * Dialog button handler that asks the activity to open the system wireless settings screen.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    WirelessSettingsClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not closed here; it stays up unless the platform dismisses it after the
        // button click.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
