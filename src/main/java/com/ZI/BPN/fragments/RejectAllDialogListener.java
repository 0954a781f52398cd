/*
 * Dialog button handler for a reject-all prompt in MobileWorkerListFragment. It dismisses the
 * dialog, sets the preference flag chosen by the key, and reloads either reports or tasks.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RejectAllDialogListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;
    final String key;
    final MobileWorkerListFragment owner;

    RejectAllDialogListener(MobileWorkerListFragment mobileWorkerListFragment, String key, SharedPreferences.Editor editor) {
        this.owner = mobileWorkerListFragment;
        this.key = key;
        this.editor = editor;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Keys match case-insensitively, and any other key only dismisses the dialog. commit()
        // writes synchronously, so the flag is stored before the reload starts.
        if (this.key.equalsIgnoreCase("MW_REJECT_ALL_SR")) {
            this.editor.putBoolean("pref_is_reject_all_reports_selected", true);
            this.editor.commit();
            this.owner.finalizeReportsAndReload();
        } else if (this.key.equalsIgnoreCase("MW_REJECT_ALL_TASK")) {
            this.editor.putBoolean("pref_is_reject_all_tasks_selected", true);
            this.editor.commit();
            this.owner.finalizeTasksAndReload();
        }
    }
}
