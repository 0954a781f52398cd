/*
 * Holds the notes activity for swipe-to-refresh; since onRefresh never calls setRefreshing(false),
 * nothing here stops a spinner the gesture starts.
 */
package com.ZI.BPN.mobileWorker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class NotesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotesDisplayActivity activity;

    NotesRefreshListener(NotesDisplayActivity notesDisplayActivity) {
        activity = notesDisplayActivity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does nothing on this screen.
    }
}
