/*
 * Dialog button listener whose click takes no action, so the dialog is left to its default button
 * handling.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 regionRepository;

    NoOpDialogClickListener(ReportFormFragment2 regionRepository) {
        this.regionRepository = regionRepository;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
