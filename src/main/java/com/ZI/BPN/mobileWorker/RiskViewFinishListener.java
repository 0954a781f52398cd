/*
 * Finishes the RiskViewActivity it holds when the attached view is clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class RiskViewFinishListener implements View.OnClickListener {
    final RiskViewActivity activity;
    RiskViewFinishListener(final RiskViewActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
