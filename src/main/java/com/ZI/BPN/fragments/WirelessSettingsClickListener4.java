/*
 * Dialog button handler that opens the system wireless settings screen from the fragment's
 * activity, and leaves the dialog as it is.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener4 implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;

    WirelessSettingsClickListener4(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action string is the value of Settings.ACTION_WIRELESS_SETTINGS, and the fragment's
        // activity field must be set.
        this.fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
