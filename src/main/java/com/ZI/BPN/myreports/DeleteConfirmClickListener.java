/*
 * Confirm-button handler for deleting a report. It closes the dialog, then starts a new
 * DeleteReportTask of the activity for the stored report id.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;
    final int reportId;

    DeleteConfirmClickListener(final MyReportsActivity activity, final int reportId) {
        this.activity = activity;
        this.reportId = reportId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The id is sent as its decimal string, the only task argument, e.g. 42 becomes {"42"}.
        activity.new DeleteReportTask().execute(new
                String[]{reportId + ""});
    }
}
