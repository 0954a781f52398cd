/*
 * Click handler that finishes the notes display activity, closing that screen on any tap.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class NotesCloseClickListener implements View.OnClickListener {
    final NotesDisplayActivity activity;

    NotesCloseClickListener(NotesDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
