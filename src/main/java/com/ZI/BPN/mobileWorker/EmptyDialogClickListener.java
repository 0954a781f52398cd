/*
 * Dialog button handler for MobileWorkerSync whose click does nothing beyond the dialog's own
 * default behaviour.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MobileWorkerSync owner;
    EmptyDialogClickListener(final MobileWorkerSync owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
