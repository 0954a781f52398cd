/*
 * Closes the given dialog on click and then starts video picking on the report form.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
    DismissAndRefreshListener(ReportFormFragment2 reportForm, Dialog dialog) {
        this.owner = reportForm;
        this.dialog = dialog;
    }

    final Dialog dialog;

    final ReportFormFragment2 owner;

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, before pickVideo runs on the form.
        this.dialog.dismiss();
        this.owner.pickVideo();
    }
}
