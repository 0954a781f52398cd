/*
 * Closes the dialog for any button index; the DynamicFormFragment kept in owner is not touched by
 * the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissFormDialogListener implements DialogInterface.OnClickListener {
    DismissFormDialogListener(DynamicFormFragment formFragment) {
        this.owner = formFragment;
    }

    final DynamicFormFragment owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
