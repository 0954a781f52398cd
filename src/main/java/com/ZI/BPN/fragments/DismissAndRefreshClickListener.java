package com.ZI.BPN.fragments;

import android.view.View;

import androidx.appcompat.app.l;

class DismissAndRefreshClickListener implements View.OnClickListener {
    final ReportFormFragment2 owner;
    final l dialog;

    DismissAndRefreshClickListener(ReportFormFragment2 reportFormFragment2, l alertDialog) {
        this.owner = reportFormFragment2;
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        // The current dialog goes away before the facility input dialog is shown in its place.
        this.dialog.dismiss();
        this.owner.showFacilityInputDialog();
    }
}
