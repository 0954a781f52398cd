package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system wireless settings screen through the third user-details fragment when the
 * dialog button is clicked, without dismissing the dialog in this handler.
 */
class WirelessSettingsRunnerListener implements DialogInterface.OnClickListener {
    final UserDetailsFragment3 owner;

    WirelessSettingsRunnerListener(final UserDetailsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.owner.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
