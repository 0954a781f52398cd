/*
 * Dismisses the dialog whose button was pressed, whichever button index arrives.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
   final MonitorMapFragment.LoadTeamTask owner;

   DismissDialogListener2(MonitorMapFragment.LoadTeamTask owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
