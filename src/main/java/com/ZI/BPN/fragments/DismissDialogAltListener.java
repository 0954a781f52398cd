/*
 * Closes the dialog for a DraftReportsFragment button press, whichever button index it receives.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogAltListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment owner;

    DismissDialogAltListener(DraftReportsFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
