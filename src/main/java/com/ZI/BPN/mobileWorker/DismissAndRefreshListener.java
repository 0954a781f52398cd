/*
 * Dialog button handler that dismisses the dialog and then tells the menu handler's list adapter
 * to redraw its rows from its current data.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    final MenuActionHandler fragment;

    DismissAndRefreshListener(MenuActionHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.listAdapter.notifyDataSetChanged();
    }
}
