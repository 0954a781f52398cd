package com.ZI.BPN.mobileWorker;

import android.view.View;

import com.ZI.BPN.pojos.SUB_PARAM;

/**
 * Opens the edit/delete dialog for a treatment request detail.
 */
class TreatmentRequestClickListener implements View.OnClickListener {
    final MyRequestDetailsActivity activity;
    final SUB_PARAM subParam;

    TreatmentRequestClickListener(MyRequestDetailsActivity activity, SUB_PARAM subParam) {
        this.activity = activity;
        this.subParam = subParam;
    }

    @Override
    public void onClick(View arg0) {
        // Views without a tag are ignored. The tag's string is passed on as the request detail id.
        if (arg0.getTag() != null && arg0.getTag().toString() != null) {
            System.out.println(" Treatment Request ID:  " + arg0.getTag());
            this.activity.showEditDeleteDialog(arg0.getTag().toString(), this.subParam);
        }
    }
}
