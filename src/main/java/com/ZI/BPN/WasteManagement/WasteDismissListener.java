/*
 * Dialog button listener for WasteTaskListFragment whose click only dismisses the dialog.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;

class WasteDismissListener implements DialogInterface.OnClickListener {

    final WasteTaskListFragment owner;

    WasteDismissListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

    }
}
