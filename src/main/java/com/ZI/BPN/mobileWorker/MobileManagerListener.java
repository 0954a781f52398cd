package com.ZI.BPN.mobileWorker;

import app.ui.residemenu.FormListener;

/**
 * Both callbacks are empty, so form success and failure trigger nothing here.
 */
class MobileManagerListener implements FormListener.ActionCallback {
    final MobileManagerActivity activity;

    MobileManagerListener(MobileManagerActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {

    }
}
