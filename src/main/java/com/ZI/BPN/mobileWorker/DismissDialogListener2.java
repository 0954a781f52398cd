package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
   final LoadTeamTask owner;

   DismissDialogListener2(LoadTeamTask owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
