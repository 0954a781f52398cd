/*
 * Click listener that opens the questionnaires by calling showQuestionnaires on the owning
 * ReportDetailsFragment.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final ReportDetailsFragment owner;

    FirstActionClickListener(ReportDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showQuestionnaires();
    }
}
