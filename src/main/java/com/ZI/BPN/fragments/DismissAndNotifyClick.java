/*
 * Click handler that closes the given dialog and then asks the report form fragment to start video
 * capture, always in that order.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissAndNotifyClick implements View.OnClickListener {
    final ReportFormFragment2 fragment;
    final Dialog dialog;

    DismissAndNotifyClick(ReportFormFragment2 reportFormFragment2, Dialog dialog) {
        this.fragment = reportFormFragment2;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.captureVideo();
    }
}
