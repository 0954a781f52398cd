/*
 * Dialog button handler that cancels the dialog, then immediately pops the top entry of the host
 * activity's fragment back stack.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CancelAndPopFragmentListener implements DialogInterface.OnClickListener {
   final HomeTabsFragment owner;

   CancelAndPopFragmentListener(HomeTabsFragment owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      // popBackStackImmediate performs the pop before onClick returns.
      this.owner.activity.getSupportFragmentManager().popBackStackImmediate();
   }
}
