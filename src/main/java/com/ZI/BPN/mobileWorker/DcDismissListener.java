/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DcDismissListener implements DialogInterface.OnClickListener {
    final MenuActionHandler menuHandler;

    DcDismissListener(MenuActionHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
