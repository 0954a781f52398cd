/*
 * Dismisses the clicked dialog for the lone worker options screen, whatever the button.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {
   final LoneWorkerOptions owner;

   DismissListener2(LoneWorkerOptions owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
