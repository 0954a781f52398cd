/*
 * Dialog button handler that dismisses the dialog that sent the click, whatever the button index.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissOnlyListener4 implements DialogInterface.OnClickListener {
   final HomeTabsFragment owner;

   DismissOnlyListener4(HomeTabsFragment owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
