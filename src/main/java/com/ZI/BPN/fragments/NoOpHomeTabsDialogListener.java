/*
 * Dialog button handler whose onClick does nothing, so the button carries no action for the home
 * tabs.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpHomeTabsDialogListener implements DialogInterface.OnClickListener {
   final HomeTabsFragment owner;

   NoOpHomeTabsDialogListener(HomeTabsFragment owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
