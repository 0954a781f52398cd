/*
 * After dismissing the dialog, runs finalizeTask for the row at position when action is exactly
 * "Reports", and rejectTask for any other action.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ReportOrSlotDialogListener implements DialogInterface.OnClickListener {
    final MobileWorkerListFragment fragment;
    final String action;
    final int position;

    ReportOrSlotDialogListener(MobileWorkerListFragment fragment, String action, int position) {
        this.fragment = fragment;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The match is case-sensitive, so "reports" goes to rejectTask; a null action throws
        // NullPointerException.
        if(this.action.equals("Reports")) {
            this.fragment.finalizeTask(this.position);
        } else {
            this.fragment.rejectTask(this.position);
        }

    }
}
