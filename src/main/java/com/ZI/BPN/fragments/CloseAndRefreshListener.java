/*
 * Closes the given custom dialog, then tells the static MobileWorkerListFragment.listAdapter that
 * its data changed and was invalidated, so every list bound to that shared adapter redraws.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class CloseAndRefreshListener implements View.OnClickListener {
    final MobileWorkerListFragment fragment;
    final Dialog customDialog;

    CloseAndRefreshListener(MobileWorkerListFragment fragment, Dialog customDialog) {
        this.fragment = fragment;
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.customDialog.dismiss();
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
        MobileWorkerListFragment.listAdapter.notifyDataSetInvalidated();
    }
}
