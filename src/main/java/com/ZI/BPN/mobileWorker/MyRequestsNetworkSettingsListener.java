/*
 * Dialog button handler that opens the system wireless settings screen from the requests list
 * activity, whichever button was pressed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

class MyRequestsNetworkSettingsListener implements DialogInterface.OnClickListener {

    final MyRequestsListActivity activity;

    MyRequestsNetworkSettingsListener(MyRequestsListActivity myRequestsListActivity) {
        activity = myRequestsListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
