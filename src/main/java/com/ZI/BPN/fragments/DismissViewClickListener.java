/*
 * Click listener that dismisses the dialog passed to its constructor and does nothing else; it
 * also keeps the owning MobileWorkerListFragment.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissViewClickListener implements View.OnClickListener {
    final MobileWorkerListFragment owner;
    final Dialog dialog;

    DismissViewClickListener(MobileWorkerListFragment installed, Dialog viewStatus) {
        this.owner = installed;
        this.dialog = viewStatus;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
