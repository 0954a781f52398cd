/*
 * Dialog button handler that dismisses the dialog that sent the click, whatever the button index.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissOnlyListener22 implements DialogInterface.OnClickListener {
   final UserDetailsFragment2 owner;

   DismissOnlyListener22(UserDetailsFragment2 owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
