/*
 * Dialog button handler that dismisses its dialog and does nothing else when clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissListener3 implements DialogInterface.OnClickListener {
    final MenuActionHandler fragment;

    DismissListener3(MenuActionHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
