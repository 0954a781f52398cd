/*
 * Dialog button handler that opens the system wireless settings screen by starting the
 * WIRELESS_SETTINGS intent from the report form fragment's activity field.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsReportFormListener2 implements DialogInterface.OnClickListener {
   final ReportFormFragment2 owner;

   OpenWirelessSettingsReportFormListener2(ReportFormFragment2 owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
   }
}
