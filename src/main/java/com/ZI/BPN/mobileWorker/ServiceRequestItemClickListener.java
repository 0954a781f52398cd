/*
 * List item click handler that logs the raw position and forwards the click to the owner with the
 * position lowered by one, so row 1 arrives as 0 and row 0 arrives as -1.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppLog;

class ServiceRequestItemClickListener implements AdapterView.OnItemClickListener {
    final MenuActionHandler owner;

    ServiceRequestItemClickListener(MenuActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.logDebug(ServiceRequestItemClickListener.class, "" + position);
        owner.openItemDetails(parent, view, position - 1, id);
    }
}
