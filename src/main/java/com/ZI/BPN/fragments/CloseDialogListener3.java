/*
 * Dialog button handler for the add-note fragment that closes the dialog and does nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CloseDialogListener3 implements DialogInterface.OnClickListener {
    final AddNoteFragment owner;

    CloseDialogListener3(final AddNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
