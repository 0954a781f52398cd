/*
 * Dialog button handler for WasteTaskListFragment that dismisses the clicked dialog, whichever
 * button was pressed.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final WasteTaskListFragment owner;

    DialogDismissListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
