/*
 * Submit button handler for ExpressWorkerDetailsActivity; a click opens the activity's message
 * dialog with the AUDIT_SUBMIT_SR and COMMON_MESSAGE texts and submits nothing itself.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ExpressWorkerDetailsActivity activity;

    SubmitClickListener(final ExpressWorkerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showMessageDialog(this.activity.messages.getAUDIT_SUBMIT_SR(),
                this.activity.messages.getCOMMON_MESSAGE());
    }
}
