/*
 * Dialog button handler whose only effect is to dismiss the dialog it was pressed in.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
   final PageViewBuilder owner;

   DismissDialogListener3(PageViewBuilder owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
