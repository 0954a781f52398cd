/*
 * Dialog button handler whose onClick does nothing, so the button carries no action for the report
 * form.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpReportFormDialogListener2 implements DialogInterface.OnClickListener {
   final ReportFormFragment2 owner;

   NoOpReportFormDialogListener2(ReportFormFragment2 owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
