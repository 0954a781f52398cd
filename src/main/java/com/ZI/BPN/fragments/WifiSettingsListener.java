/*
 * Dialog button handler that, whichever button it is attached to, opens the system wireless
 * settings screen through the fragment's activity field, ignoring which button.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 fragment;

    WifiSettingsListener(ReportFormFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
