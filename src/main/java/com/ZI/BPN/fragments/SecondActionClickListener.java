/*
 * Click listener that shows the notes by calling showNotes on the owning ReportDetailsFragment.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final ReportDetailsFragment owner;

    SecondActionClickListener(ReportDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showNotes();
    }
}
