/*
 * Opens the system wireless settings screen from the route fragment's host activity for any dialog
 * button.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener5 implements DialogInterface.OnClickListener {
    WirelessSettingsClickListener5(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }

    final RouteSelectFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This handler does not dismiss the dialog itself.
        this.fragment.hostActivity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
