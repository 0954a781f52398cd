/*
 * Click handler that passes any click on its view to showNotes on the MyReportDetailsActivity it
 * was built with.
 */
package com.ZI.BPN.myreports;

import android.view.View;

class NotesClickListener implements android.view.View.OnClickListener {
    final MyReportDetailsActivity activity;

    NotesClickListener(MyReportDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showNotes();
    }
}
