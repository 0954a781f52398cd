/*
 * Closes the dialog for a DraftReportsFragment button press, whichever button index is passed in.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment owner;

    DismissDialogListener(DraftReportsFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
