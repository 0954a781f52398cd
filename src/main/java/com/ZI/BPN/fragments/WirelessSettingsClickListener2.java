/*
 * On a dialog button press, opens the system wireless settings screen through the
 * CategoryFragment's activity.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener2 implements android.content.DialogInterface.OnClickListener
{
    final CategoryFragment	fragment;

    WirelessSettingsClickListener2(CategoryFragment categoryfragment)
    {
        super();
        fragment = categoryfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The action string is the platform's wireless settings action, so the settings app
        // handles it.
        fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
