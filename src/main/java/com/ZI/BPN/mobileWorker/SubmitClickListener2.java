/*
 * Click handler that shows the fragment's message dialog with the submit-audit text and the common
 * message text, both read from the fragment's messages on each tap.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final ReportDetailsFragment fragment;

    SubmitClickListener2(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMessageDialog(fragment.messages.getAUDIT_SUBMIT_SR(), fragment.messages.getCOMMON_MESSAGE());
    }
}
