/*
 * Finishes the DetailsFragmentActivity it was built with when the attached view is clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DetailsFinishListener implements View.OnClickListener {
    final DetailsFragmentActivity activity;
    DetailsFinishListener(final DetailsFragmentActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
