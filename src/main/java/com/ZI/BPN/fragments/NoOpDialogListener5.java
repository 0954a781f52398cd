/*
 * Handles a dialog button with an empty body, so pressing it runs no code beyond the dialog's own
 * behaviour.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogListener5 implements DialogInterface.OnClickListener {
    NoOpDialogListener5(WebPageFragment webPageFragment) {
        this.host = webPageFragment;
    }

    final WebPageFragment host;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
