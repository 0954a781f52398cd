/*
 * Dialog button handler that dismisses the dialog and then asks the owner to refresh its list,
 * whichever button was pressed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MenuActionHandler owner;

    ConfirmDialogListener(MenuActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.refreshList();
    }
}
