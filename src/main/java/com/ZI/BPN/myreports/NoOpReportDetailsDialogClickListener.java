/*
 * Dialog button handler whose onClick does nothing; ReportsRefreshListener passes it as the second
 * listener of its no-network dialog.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class NoOpReportDetailsDialogClickListener implements DialogInterface.OnClickListener {
    final ReportsRefreshListener owner;

    NoOpReportDetailsDialogClickListener(ReportsRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
