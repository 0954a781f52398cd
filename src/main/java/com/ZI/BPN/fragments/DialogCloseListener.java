/*
 * On click, closes the given dialog first and then asks ReportFormFragment2 to pick an image, so
 * picking starts once the dialog is gone.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final Dialog dialog;
    final ReportFormFragment2 fragment;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.pickImage();
    }

    DialogCloseListener(ReportFormFragment2 reportformfragment2, Dialog dialog) {
        fragment = reportformfragment2;
        this.dialog = dialog;
    }
}
