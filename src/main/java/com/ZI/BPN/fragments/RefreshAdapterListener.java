/*
 * Dialog button handler that dismisses the dialog, then notifies the static
 * MobileWorkerListFragment.listAdapter so bound lists redraw with current data.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class RefreshAdapterListener implements DialogInterface.OnClickListener {
    final MobileWorkerListFragment fragment;

    RefreshAdapterListener(MobileWorkerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
    }
}
