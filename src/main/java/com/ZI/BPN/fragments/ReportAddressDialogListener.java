/*
 * Click handler that dismisses its dialog and then opens the report fragment's location map for
 * the fragment's address field.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class ReportAddressDialogListener implements View.OnClickListener {
    final ReportFormFragment2 fragment;
    final Dialog dialog;

    ReportAddressDialogListener(ReportFormFragment2 fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        fragment.openLocationMap(fragment.addressField);

    }
}
