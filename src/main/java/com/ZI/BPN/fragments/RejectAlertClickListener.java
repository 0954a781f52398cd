/*
 * Click listener fixed to one row position. It asks the owning MobileWorkerListFragment to show
 * its reject confirmation, passing the reject alert text, that position and the current list type.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class RejectAlertClickListener implements View.OnClickListener {
    final MobileWorkerListFragment owner;
    final int position;

    RejectAlertClickListener(MobileWorkerListFragment mobileWorkerListFragment, int i) {
        owner = mobileWorkerListFragment;
        position = i;
    }

    public void onClick(View v) {
        owner.showRejectConfirm(owner.messages.getMW_REJECT_ALERT_MSG(), position, MobileWorkerListFragment.listType);
    }

}
