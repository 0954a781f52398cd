/*
 * Button click handler that first closes the given AlertDialog, then asks the ReportFormFragment2
 * to show its facility input dialog.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissAndRefreshClickListener implements View.OnClickListener {
    final ReportFormFragment2 owner;
    final AlertDialog dialog;

    DismissAndRefreshClickListener(ReportFormFragment2 reportFormFragment2, AlertDialog alertDialog) {
        this.owner = reportFormFragment2;
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.owner.showFacilityInputDialog();
    }
}
