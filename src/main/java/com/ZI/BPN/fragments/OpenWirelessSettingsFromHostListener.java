/*
 * Dialog button handler that starts Settings.ACTION_WIRELESS_SETTINGS from the HomeFragment's
 * activity field, so that field must be set when the button is pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsFromHostListener implements DialogInterface.OnClickListener {
    final HomeFragment owner;

    OpenWirelessSettingsFromHostListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Send the user to the settings page to enable wireless
        owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
