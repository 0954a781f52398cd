/*
 * Dialog button handler whose onClick does nothing, so the button carries no action for the
 * council fragment.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpCouncilInfoDialogListener implements DialogInterface.OnClickListener {
   final CouncilInfoFragment owner;

   NoOpCouncilInfoDialogListener(CouncilInfoFragment owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
