/*
 * Opens the system wireless settings screen through the home tabs fragment's activity when the
 * dialog button is clicked, without dismissing the dialog here.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsListener5 implements DialogInterface.OnClickListener {
    final HomeTabsFragment owner;

    OpenWirelessSettingsListener5(final HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
