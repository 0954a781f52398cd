/*
 * Swipe-to-refresh handler for a CategoryPageFragment. With a network connection it starts one of
 * two fragment tasks. Without one, it stops the refresh spinner and shows a dialog offering
 * wireless settings or dismissal.
 */
package com.ZI.BPN.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryPageFragment owner;

    ProductRefreshListener(CategoryPageFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(this.owner.activity)) {
            CLIENT client = AppUtils.getClient(this.owner.activity);
            String usage_collection = client != null ? client.getUSAGE_COLLECTION() : null;
            AppLog.logError(ProductRefreshListener.class, "USAGE_COLLECTION:" + usage_collection);
            // UsageStatsTask runs only when a client exists, its USAGE_COLLECTION equals "1"
            // exactly, and the page has at least one row. For example, a value of "0", a null
            // client, or zero rows all start UpdateCheckTask instead.
            if (client == null || client.getUSAGE_COLLECTION() == null || !client.getUSAGE_COLLECTION().equals("1") || this.owner.getRowCount() <= 0) {
                this.owner.new UpdateCheckTask().execute(new Void[0]);
            } else {
                this.owner.new UsageStatsTask().execute(new Void[0]);
            }
            return;
        }
        // No task is started on this path, so the spinner must be cleared here or it would keep
        // spinning.
        this.owner.swipeRefresh.setRefreshing(false);
        CategoryPageFragment categoryFragment = this.owner;
        categoryFragment.showConfirmDialog(categoryFragment.textMessages.getCOMMON_ALERT(), this.owner.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener3(this), new DismissDialogListener4(this));
    }
}
