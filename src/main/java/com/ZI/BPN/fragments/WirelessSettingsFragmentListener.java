/*
 * Starts the system wireless settings activity from the category fragment's activity when a dialog
 * button is pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsFragmentListener implements DialogInterface.OnClickListener {
    WirelessSettingsFragmentListener(CategoryFragment reportFormFragment) {
        this.fragment = reportFormFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No dismiss call is made here, and the button index i is ignored.
        this.fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
