/*
 * Dialog button handler that dismisses the dialog for any button press, ignoring which button was
 * pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissClickListenerA implements DialogInterface.OnClickListener {
    final AttendanceSubmitListener parentFragment;

    DismissClickListenerA(AttendanceSubmitListener host) {
        this.parentFragment = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
