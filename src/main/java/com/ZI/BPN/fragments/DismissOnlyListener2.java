/*
 * Dialog button handler for the mobile worker task screen that dismisses the clicked dialog and
 * takes no other action.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissOnlyListener2 implements DialogInterface.OnClickListener {
    final MobileWorkerTaskFragment fragment;

    DismissOnlyListener2(MobileWorkerTaskFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
