/*
 * Positive button of the slot reservation dialog: it closes the dialog and runs the activity's
 * ReserveSlotsTask with the slotId that SlotSelectListener stored when the slot was tapped.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ConfirmReserveListener implements DialogInterface.OnClickListener {
    final SlotSelectListener listener;

    ConfirmReserveListener(SlotSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.listener.activity.new ReserveSlotsTask().execute(new String[]{this.listener.activity.slotId});
    }
}
