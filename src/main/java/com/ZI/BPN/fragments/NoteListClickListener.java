/*
 * Click listener for NotesFragment. When listType matches one of three note list types, ignoring
 * case, it opens the fragment for the owner's reportId, passed as a string; any other listType
 * does nothing.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.utils.AppLog;

class NoteListClickListener implements View.OnClickListener {
    final NotesFragment owner;

    NoteListClickListener(NotesFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {

        if (owner.listType != null &&
                (owner.listType.equalsIgnoreCase("Note") ||
                        owner.listType.equalsIgnoreCase("My_Reports_Note_List_Type") || owner.listType.equalsIgnoreCase("sr_note_list_type"))) {
            AppLog.logError(NoteListClickListener.class, "mList of Notes" + owner.items);

            owner.openFragment(owner.reportId + "");
        }

    }
}
