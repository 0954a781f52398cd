/*
 * Closes the dialog whose button was tapped; the stored owner fragment is kept but never used by
 * the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener {
    final CouncilInfoFragment owner;

    DismissPromptListener(CouncilInfoFragment councilInfoFragment) {
        this.owner = councilInfoFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
