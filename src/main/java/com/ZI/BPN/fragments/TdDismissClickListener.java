/*
 * Dialog button handler that only dismisses its dialog, and the held list fragment plays no part
 * in the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class TdDismissClickListener implements DialogInterface.OnClickListener {
    final MobileWorkerListFragment fragment;

    TdDismissClickListener(MobileWorkerListFragment incidentListFragment) {
        this.fragment = incidentListFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
