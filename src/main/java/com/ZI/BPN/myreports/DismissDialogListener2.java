/*
 * Closes the alert that SyncBookingsTask shows for a server-unreachable or server-issue reply,
 * doing nothing besides dismissing it when pressed.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final MyBookingHistory.SyncBookingsTask task;

    DismissDialogListener2(MyBookingHistory.SyncBookingsTask task)
    {
        super();
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
