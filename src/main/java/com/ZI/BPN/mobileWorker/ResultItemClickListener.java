/*
 * Handles a tap in the result picker of AddOutcomeActivity. It stores the chosen result, shows its
 * name, and closes the dialog, leaving the activity and outcome choices untouched.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.pojos.Result;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final AddOutcomeActivity activity;
    final Dialog dialog;

    ResultItemClickListener(final AddOutcomeActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {

        // Position is used as a direct index into results, so a position past its end throws.
        this.activity.result = this.activity.results.get(position);
        this.activity.resultName.setText(this.activity.result.getRESULT_NAME());

        this.dialog.dismiss();
    }
}
