/*
 * Button handler for the back-confirmation dialog of MyReportDetailsActivity; the flag given at
 * construction decides whether to leave the current fragment as well.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

/**
 * The dialog is always dismissed. Only flag "1" also calls the fragment manager's popBackStack().
 */
class ConfirmBackDialogClickListener implements DialogInterface.OnClickListener {
    final MyReportDetailsActivity activity;
    final String flag;

    ConfirmBackDialogClickListener(MyReportDetailsActivity activity, String flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag must not be null, because isEmpty is called on it first; any value other than
        // "1" only dismisses.
        if (!flag.isEmpty() && flag.equalsIgnoreCase("1")) {
            dialog.dismiss();
            activity.getSupportFragmentManager().popBackStack();
        } else
            dialog.dismiss();
    }
}
