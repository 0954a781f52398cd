/*
 * Dismisses the dialog when any of its buttons is clicked; the int argument naming the button is
 * not read here.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissTaskDialogListener implements DialogInterface.OnClickListener {
    DismissTaskDialogListener(MobileWorkerTaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    final MobileWorkerTaskFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
