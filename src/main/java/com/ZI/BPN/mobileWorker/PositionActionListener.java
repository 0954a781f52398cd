/*
 * Confirmation dialog handler that marks one list row final: it moves the menu handler's
 * service-request or task cursor to the stored position, reads that row's id and passes it on.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class PositionActionListener implements DialogInterface.OnClickListener {
    final MenuActionHandler fragment;
    final String action;
    final int position;

    PositionActionListener(MenuActionHandler fragment, String action, int position) {
        this.fragment = fragment;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // SERVICE_REQUEST must match exactly while TASK ignores case; any other action only
        // dismisses. Position must be a valid row of the chosen cursor.
        if (action.equals("SERVICE_REQUEST")) {
            fragment.srCursor.moveToPosition(position);
            fragment.markReportFinal(fragment.srCursor.getInt(fragment.srCursor.getColumnIndexOrThrow("report_id")));
        } else if (action.equalsIgnoreCase("TASK")) {
            fragment.taskCursor.moveToPosition(position);
            fragment.markTaskFinal(fragment.taskCursor.getInt(fragment.taskCursor.getColumnIndexOrThrow("task_id")));
        }
    }
}
