package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes its dialog and does nothing else. It holds a reference to an
 * HtmlTextFragment.
 */
class DismissNcDialogListener implements DialogInterface.OnClickListener {
    final HtmlTextFragment owner;

    DismissNcDialogListener(HtmlTextFragment htmlTextFragment) {
        this.owner = htmlTextFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
