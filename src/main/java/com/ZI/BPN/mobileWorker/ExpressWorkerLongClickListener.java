/*
 * Long-press handler for the express worker list. It opens the activity's task menu for the
 * pressed position and returns true to mark the long press handled.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class ExpressWorkerLongClickListener implements AdapterView.OnItemLongClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerLongClickListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.showTaskMenu(position);
        return true;
    }
}
