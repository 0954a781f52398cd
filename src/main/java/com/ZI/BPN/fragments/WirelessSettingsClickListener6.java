/*
 * Dialog button handler that starts the system wireless settings screen through the category
 * fragment, with no request code and no result expected.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener6 implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;

    WirelessSettingsClickListener6(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        fragment.
                startActivity(new Intent(
                        android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }
}
