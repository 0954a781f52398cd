/*
 * Runnable that sets the submit task's progress dialog message to the submit-report info text,
 * reading both through the task's repository field.
 */
package com.ZI.BPN.fragments;

class SubmitMessageRunnable implements Runnable {
    final ReportFormFragment2.SubmitReportTask owner;

    SubmitMessageRunnable(ReportFormFragment2.SubmitReportTask parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        owner.repository.progressDialog.setMessage(owner.repository.textMessages.getSUBMIT_REPORT_INFO());
    }
}
