/*
 * Dialog button handler whose onClick does nothing, so the button carries no action for user
 * details.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpUserDetailsDialogListener implements DialogInterface.OnClickListener {
   final UserDetailsFragment3 owner;

   NoOpUserDetailsDialogListener(UserDetailsFragment3 owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
