/*
 * Handles a tap in the outcome picker of AddOutcomeActivity. It stores the chosen outcome and
 * shows its name, resets any loaded result list and the result field to the hint, then closes the
 * dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.pojos.OUTCOME;

class OutcomeItemClickListener implements AdapterView.OnItemClickListener {
    final AddOutcomeActivity activity;
    final Dialog dialog;

    OutcomeItemClickListener(final AddOutcomeActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {

        // Position is used as a direct index into outcomes, so a position past its end throws.
        this.activity.outcome = this.activity.outcomes.get(position);
        this.activity.outcomeName.setText(this.activity.outcome.getOUTCOME_NAME());

        if (this.activity.results != null) {
            this.activity.results.clear();
            this.activity.resultName.setText("");
            this.activity.resultName.setHint(this.activity.textMessages.getRESULT());
        }

        this.dialog.dismiss();
    }
}
