/*
 * Dialog button handler paired with ReserveSlotsTask that just dismisses the dialog. Unlike
 * FacilityConfirmClickListener, it leaves the calendar activity open.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class FacilityDismissListener implements DialogInterface.OnClickListener {
    final FacilityCalendarViewActivity.ReserveSlotsTask owner;

    FacilityDismissListener(FacilityCalendarViewActivity.ReserveSlotsTask reserveSlotsTask) {
        this.owner = reserveSlotsTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
