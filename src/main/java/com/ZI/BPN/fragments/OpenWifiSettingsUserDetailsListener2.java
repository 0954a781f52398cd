/*
 * Dialog button handler that starts the system wireless settings screen with the WIRELESS_SETTINGS
 * action, launched through the user details fragment; it does not itself close the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWifiSettingsUserDetailsListener2 implements DialogInterface.OnClickListener {
   final UserDetailsFragment3 owner;

   OpenWifiSettingsUserDetailsListener2(UserDetailsFragment3 owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
      this.owner.startActivity(intent);
   }
}
