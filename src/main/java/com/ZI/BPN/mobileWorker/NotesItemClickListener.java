/*
 * Logs the tapped note's list position as text through the app's error-level log; a tap on a note
 * triggers nothing else, such as opening it.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppLog;

class NotesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NotesDisplayActivity activity;

    NotesItemClickListener(NotesDisplayActivity notesDisplayActivity) {
        activity = notesDisplayActivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        AppLog.logError(NotesItemClickListener.class, "" + position);
    }
}
