/*
 * Sets the submit-report info text as the message of the progress dialog on ReportFormFragment2,
 * reached through the task's outer fragment.
 */
package com.ZI.BPN.fragments;

class ProgressMessageRunnable implements Runnable {
    final ReportFormFragment2.AddStockTask owner;

    ProgressMessageRunnable(ReportFormFragment2.AddStockTask task) {
        owner = task;
    }

    public void run() {
        owner.outer.progressDialog.setMessage(owner.outer.textMessages.getSUBMIT_REPORT_INFO());
    }
}
