/*
 * Handles the cancel button of the no-network dialog that AssignMenuItemListener shows; its click
 * runs no code of its own.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class AssignCancelListener implements DialogInterface.OnClickListener {
    final AssignMenuItemListener listener;

    AssignCancelListener(AssignMenuItemListener assignMenuItemListener) {
        listener = assignMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
