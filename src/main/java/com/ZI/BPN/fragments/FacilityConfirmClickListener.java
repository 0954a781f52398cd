/*
 * Dialog button handler for ReserveSlotsTask. It dismisses the dialog first, then calls
 * finishWithResult on the task's FacilityCalendarViewActivity, so the dialog is gone before the
 * activity finishes.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class FacilityConfirmClickListener implements DialogInterface.OnClickListener {
    final FacilityCalendarViewActivity.ReserveSlotsTask owner;

    FacilityConfirmClickListener(FacilityCalendarViewActivity.ReserveSlotsTask reserveSlotsTask) {
        this.owner = reserveSlotsTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.activity.finishWithResult();
    }
}
