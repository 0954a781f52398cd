/*
 * Completes a check-in from a status dialog. It dismisses the dialog, clears the three check-in
 * preferences, tells the shared list adapter to redraw and shows a confirmation toast.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class ResetCheckInClickListener implements View.OnClickListener {
    final MobileWorkerListFragment owner;
    final Dialog dialog;

    ResetCheckInClickListener(MobileWorkerListFragment installed, Dialog viewStatus) {
        this.owner = installed;
        this.dialog = viewStatus;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Uses MobileWorkerListFragment's static context and adapter, so both must be set before
        // this click fires.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MobileWorkerListFragment.staticContext);
        SharedPreferences.Editor editor = prefs.edit();

        // Resets the flag to false and blanks the stored time and task id.
        editor.putBoolean("pref_is_checkin_done", false);
        editor.putString("pref_check_in_time", "");
        editor.putString("pref_check_in_task_id", "");
        editor.commit();

        MobileWorkerListFragment.listAdapter.notifyDataSetChanged();
        MobileWorkerListFragment.listAdapter.notifyDataSetInvalidated();

        Toast.makeText(MobileWorkerListFragment.staticContext, "Task has been completed", Toast.LENGTH_SHORT).show();
    }
}
