/*
 * Dialog button handler that opens the system wireless settings screen by starting the
 * WIRELESS_SETTINGS intent from the home tabs fragment's activity field.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsHomeTabsListener implements DialogInterface.OnClickListener {
   final HomeTabsFragment owner;

   OpenWirelessSettingsHomeTabsListener(HomeTabsFragment owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
   }
}
