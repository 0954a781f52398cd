/*
 * Dialog button handler that opens the system wireless settings screen from the home fragment's
 * activity and ignores which button was pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClick implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    WirelessSettingsClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
