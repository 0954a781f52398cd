package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Closes a dialog and then pops the report form activity's fragment back stack right away,
 * returning to the previous fragment.
 */
class PopBackStackListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    PopBackStackListener(final ReportFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.owner.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
