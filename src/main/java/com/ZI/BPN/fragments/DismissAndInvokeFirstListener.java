/*
 * Click handler that dismisses its dialog and then calls launchCamera on the report details
 * fragment that created it.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndInvokeFirstListener implements View.OnClickListener {
   final Dialog dialog;
   final ReportDetailsFragment owner;

   DismissAndInvokeFirstListener(ReportDetailsFragment owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
      this.owner.launchCamera();
   }
}
