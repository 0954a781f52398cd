package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class NotesDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final NotesDisplayActivity.LoadNotesTask owner;

    NotesDialogClickListener(NotesDisplayActivity.LoadNotesTask loadnotestask) {
        owner = loadnotestask;
    }

    /**
     * Closing the dialog also finishes the notes activity, so the user leaves the notes screen.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.activity.finish();
    }
}
