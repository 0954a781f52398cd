/*
 * Closes the dialog whose button was tapped; the stored owner fragment is kept but never used by
 * the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissChoiceListener implements DialogInterface.OnClickListener {
    final CategoryFragment owner;

    DismissChoiceListener(CategoryFragment reportFormFragment) {
        this.owner = reportFormFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
