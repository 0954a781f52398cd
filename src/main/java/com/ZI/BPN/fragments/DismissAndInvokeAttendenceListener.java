/*
 * Click handler that dismisses the dialog it was built with and then calls launchCamera on the
 * attendance activity.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndInvokeAttendenceListener implements View.OnClickListener {
   final AttendenceActivity activity;
   final Dialog dialog;

   DismissAndInvokeAttendenceListener(AttendenceActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
      this.activity.launchCamera();
   }
}
