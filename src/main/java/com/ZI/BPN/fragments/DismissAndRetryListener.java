/*
 * Closes the given dialog on click and then asks the report form to capture an image.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndRetryListener implements View.OnClickListener {
    DismissAndRetryListener(ReportFormFragment2 reportForm, Dialog dialog) {
        this.form = reportForm;
        this.dialog = dialog;
    }

    /**
     * The dialog is passed in at construction because a plain view click carries no
     * DialogInterface.
     */
    final Dialog dialog;

    final ReportFormFragment2 form;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.form.captureImage();
    }
}
