package com.ZI.BPN.fragments;

import android.widget.ListView;

import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.SwipeDismissTouchListener;

class ListSwipeHandler implements SwipeDismissTouchListener.DismissCallbacks {
    final MobileWorkerListFragment owner;

    ListSwipeHandler(MobileWorkerListFragment mobileWorkerListFragment) {
        this.owner = mobileWorkerListFragment;
    }

    @Override
    public void onDismiss(ListView listView, int[] positions) {
        // Only the first position is logged on its own. The array may be empty.
        if (positions.length > 0) {
            int i = positions[0];
            AppLog.logError(ListSwipeHandler.class, i + "--Position REcieved from listener");
        }
        for (int position : positions) {
            AppLog.logError(ListSwipeHandler.class, "-----switpe listener=====" + position);
            // Each position is stored as the selection, so when several positions arrive the last
            // one wins. The list has no header view, so list and adapter positions match.
            this.owner.selectedPosition = position;
            MobileWorkerListFragment.listAdapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public boolean canDismiss(int position) {
        // Every row may be swiped.
        return true;
    }
}
