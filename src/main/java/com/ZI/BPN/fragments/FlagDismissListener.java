package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Takes a non-null flag. "1" closes the dialog and calls popBackStack() on the fragment manager; any other
 * value only closes the dialog.
 */
class FlagDismissListener implements DialogInterface.OnClickListener {
    final String flag;
    final ReportDetailsFragment owner;

    FlagDismissListener(ReportDetailsFragment reportDetailsFragment, String flag) {
        owner = reportDetailsFragment;
        this.flag = flag;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (!flag.isEmpty() && flag.equalsIgnoreCase("1")) {
            dialogInterface.dismiss();
            owner.activity.getSupportFragmentManager().popBackStack();
        } else {
            dialogInterface.dismiss();
        }
    }
}
