/*
 * Closes a dialog and then pops the report form activity's fragment back stack immediately,
 * returning to the previous fragment.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class PopBackStackDialogListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    PopBackStackDialogListener(final ReportFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // Dismissing before the pop closes the dialog before its fragment leaves the screen.
        this.owner.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
