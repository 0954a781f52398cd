/*
 * Button handler for a ReportFormFragment2 dialog that takes no action of its own, whichever
 * button index it receives.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    EmptyDialogListener(ReportFormFragment2 ref) {
        owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
        // Intentionally empty
    }
}
