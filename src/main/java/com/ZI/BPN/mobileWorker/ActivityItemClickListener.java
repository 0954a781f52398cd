/*
 * Handles a tap in the activity picker dialog of AddOutcomeActivity. It stores the chosen activity
 * and shows its name. It then resets any loaded outcome and result lists, with their fields, back
 * to hint text, and closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.pojos.ACTIVITY;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final AddOutcomeActivity activity;
    final Dialog dialog;

    ActivityItemClickListener(final AddOutcomeActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {

        // Position is used as a direct index into activities, so a position past its end throws.
        this.activity.activity = this.activity.activities.get(position);
        this.activity.activityName.setText(this.activity.activity.getACTIVITY_NAME());

        // Clearing both lists and nulling both picks stops an outcome or result chosen under the
        // previous activity from staying selected; a null list is simply skipped.
        if (this.activity.outcomes != null) {
            this.activity.outcomes.clear();
            this.activity.outcomeName.setText("");
            this.activity.outcomeName.setHint(this.activity.textMessages.getOUTCOME());
            this.activity.outcome = null;
        }

        if (this.activity.results != null) {
            this.activity.results.clear();
            this.activity.resultName.setText("");
            this.activity.resultName.setHint(this.activity.textMessages.getRESULT());
            this.activity.result = null;
        }

        this.dialog.dismiss();
    }
}
