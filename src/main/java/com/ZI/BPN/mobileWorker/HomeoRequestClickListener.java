/*
 * Tap handler for a homeo request row: the row's tag carries the request detail id, which goes
 * with the sub-parameter to the details screen's edit/delete dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

import com.ZI.BPN.pojos.SUB_PARAM;

class HomeoRequestClickListener implements View.OnClickListener {
    final MyRequestDetailsActivity activity;
    final SUB_PARAM subParam;

    HomeoRequestClickListener(MyRequestDetailsActivity activity, SUB_PARAM subParam) {
        this.activity = activity;
        this.subParam = subParam;
    }

    @Override
    public void onClick(View v) {
        // Rows without a tag are ignored, so no dialog opens for them.
        if (v.getTag() != null && v.getTag().toString() != null) {
            System.out.println(" Homeo Request ID:  " + v.getTag());
            this.activity.showEditDeleteDialog(v.getTag().toString(), this.subParam);
        }
    }
}
