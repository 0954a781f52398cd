/*
 * Dialog button handler for ProductRefreshListener's no-network prompt. It opens the system
 * wireless settings screen from the category page's activity and does not dismiss the dialog
 * itself.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsListener3 implements DialogInterface.OnClickListener {
    final ProductRefreshListener owner;

    OpenWirelessSettingsListener3(ProductRefreshListener productRefreshListener) {
        this.owner = productRefreshListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
