/*
 * Dialog button handler that dismisses the dialog and, for action 1 only, removes the item for
 * requestId through the owner, using removeReport or removeTask according to the owner's
 * sub-parameter code; any other action or code only dismisses.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ActionConfirmListener implements DialogInterface.OnClickListener {
    final MenuActionHandler owner;
    final int action;
    final int requestId;

    ActionConfirmListener(MenuActionHandler owner, int action, int requestId) {
        this.owner = owner;
        this.action = action;
        this.requestId = requestId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.action == 1) {
            if (owner.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
                owner.removeReport(this.requestId);
            } else if (owner.subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
                owner.removeTask(this.requestId);
            }
        }
    }
}
