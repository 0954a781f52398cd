/*
 * Swipe-to-refresh handler for WasteTaskListFragment. With a network connection it starts the
 * fragment's SyncTasksTask; otherwise it shows a confirmation whose positive button opens wireless
 * settings and whose negative button has an empty handler. Both handlers hold this listener to
 * reach the fragment.
 */
package com.ZI.BPN.WasteManagement;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WasteTaskListFragment owner;

    RefreshListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public void onRefresh() {
        AppLog.logError(RefreshListener.class, "Swipe to refresh called...");

        if (AppUtils.isNetworkAvailable(this.owner.activity)) {
            // The task takes no inputs; an empty array fills its varargs parameter.
            this.owner.new SyncTasksTask().execute(new String[0]);
        } else {
            this.owner.showConfirmation(ZIApplication.textMessages.getCOMMON_MESSAGE(), ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsListener(this), new CancelDialogListener(this));
        }
    }
}
