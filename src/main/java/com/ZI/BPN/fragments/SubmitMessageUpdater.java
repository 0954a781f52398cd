/*
 * Runnable that sets the owning fragment's progress dialog message to the SUBMIT_REPORT_INFO text,
 * reaching the fragment through the AddBillTask holder.
 */
package com.ZI.BPN.fragments;

class SubmitMessageUpdater implements Runnable {
    final ReportFormFragment2.AddBillTask holder;

    SubmitMessageUpdater(ReportFormFragment2.AddBillTask holder) {
        this.holder = holder;
    }

    public void run() {
        holder.owner.progressDialog.setMessage(holder.owner.textMessages.getSUBMIT_REPORT_INFO());
    }
}
