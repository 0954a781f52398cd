/*
 * Toolbar menu handler that opens add-note for the activity's report id, whichever item is
 * clicked, and returns true to mark the click handled.
 */
package com.ZI.BPN.mobileWorker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

class NotesMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final NotesDisplayActivity activity;

    NotesMenuItemClickListener(NotesDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.openAddNote(activity.reportId);
        return true;
    }
}
