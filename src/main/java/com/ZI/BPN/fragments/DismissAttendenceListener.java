/*
 * Click handler whose only action is dismissing the dialog passed to its constructor; it calls
 * nothing on the attendance activity.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAttendenceListener implements View.OnClickListener {
   final AttendenceActivity activity;
   final Dialog dialog;

   DismissAttendenceListener(AttendenceActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
