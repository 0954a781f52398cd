/*
 * Cancels the dialog when its button is clicked, which also runs any cancel listener the dialog
 * has.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FindAddressActivity activity;

    CancelDialogListener(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
