/*
 * Closes the specific dialog it was built with whenever the attached view is clicked, whichever
 * view fires the click.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final ReportFormFragment2 owner;
    final Dialog dialog;

    DismissOnClickListener(ReportFormFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
