/*
 * Dismisses the dialog whichever button was pressed, since the button index is ignored.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    CloseDialogListener(WebPageFragment webPageFragment) {
        this.owner = webPageFragment;
    }

    final WebPageFragment owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismiss, unlike cancel, does not fire a cancel listener set on the dialog.
        dialogInterface.dismiss();
    }
}
