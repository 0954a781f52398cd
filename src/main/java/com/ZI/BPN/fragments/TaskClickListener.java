/*
 * Click listener for one row: it reads the task ID of the entry at its saved position in the
 * owner's reportList and opens the checkout dialog for that task.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;

class TaskClickListener implements View.OnClickListener {
    final MobileWorkerListFragment owner;
    final int position;

    TaskClickListener(MobileWorkerListFragment mobileWorkerListFragment, int i) {
        owner=mobileWorkerListFragment;
        position=i;
    }

    public void onClick(View v) {
        // The position was fixed when the listener was created, so reportList must still have the
        // same entry at that index. An index past the end throws.
        owner.showCheckoutDialog(owner.reportList.get(position).getMw_taskID());
    }

}
