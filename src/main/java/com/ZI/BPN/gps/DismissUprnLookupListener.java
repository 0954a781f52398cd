/*
 * Closes the alert that the UPRN detail lookup shows on the main thread when the service replies
 * with a message.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class DismissUprnLookupListener implements DialogInterface.OnClickListener {
    final LLPGActivity.UprnLookupTask task;

    DismissUprnLookupListener(LLPGActivity.UprnLookupTask uprnLookupTask) {
        this.task = uprnLookupTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
