/*
 * View click handler that closes the given dialog and then calls the fragment's recordSound, so
 * the dialog is already gone when recordSound runs.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndClearClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ReportFormFragment2 fragment;

    DismissAndClearClickListener(ReportFormFragment2 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.fragment.recordSound();
    }
}
