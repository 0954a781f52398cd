/*
 * Opens the system wireless settings screen from the owning activity when the dialog button is
 * pressed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener2 implements DialogInterface.OnClickListener {
   final AssignMenuItemListener owner;

   WirelessSettingsListener2(AssignMenuItemListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Uses the raw action string for the wireless settings screen; the button index is ignored.
      Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
      this.owner.activity.startActivity(intent);
   }
}
