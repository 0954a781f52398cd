/*
 * Dismisses the dialog, then finishes the notes activity reached through the owning load task, so
 * the button also closes the notes screen.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class NotesDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final NotesDisplayActivity.LoadNotesTask owner;

    NotesDialogClickListener(NotesDisplayActivity.LoadNotesTask loadNotesTask) {
        owner = loadNotesTask;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
