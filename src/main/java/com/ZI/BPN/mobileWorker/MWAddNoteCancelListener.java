/*
 * Dialog button handler from the note load task: it closes the dialog and then finishes the
 * add-note screen that the task holds.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class MWAddNoteCancelListener implements DialogInterface.OnClickListener {
    final MWAddNoteActivity.NoteLoadTask owner;

    MWAddNoteCancelListener(MWAddNoteActivity.NoteLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
