/*
 * Dismisses the dialog when its button is pressed; the button index and the stored task fragment
 * play no part.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener6 implements DialogInterface.OnClickListener {
    DismissDialogListener6(MobileWorkerTaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    final MobileWorkerTaskFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
