/*
 * Dialog button handler that reads the search box and, when the text is non-empty, runs the
 * fragment's map-user task with that text as its only parameter.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

class SearchDialogClickListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 fragment;

    SearchDialogClickListener(ReportFormFragment2 facilityRepositoryFragment, EditText editText) {
        this.fragment = facilityRepositoryFragment;
        et_search = editText;
    }

    EditText et_search;

    public void onClick(DialogInterface dialog, int which) {
        Editable searchQuery = et_search.getText();
        // An empty query starts no task, but text made only of spaces is not empty and is still
        // sent.
        if (!searchQuery.toString()
                .isEmpty()) {
            this.fragment.new MapUserTask().execute(new String[]{searchQuery.toString()});
        }
    }
}
