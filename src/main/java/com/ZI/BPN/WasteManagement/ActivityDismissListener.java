/*
 * Dialog button handler bound to a WasteHomeActivity that dismisses the dialog it was clicked in,
 * whatever button id arrives.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnClickListener {
    final WasteHomeActivity activity;

    ActivityDismissListener(WasteHomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
