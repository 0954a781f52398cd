/*
 * Click handler for a view that dismisses the dialog given at construction; the click does nothing
 * else.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener8 implements View.OnClickListener {
    final ReportFormFragment2 fragment;
    final Dialog dialog;

    DismissDialogListener8(ReportFormFragment2 fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();


    }
}
