/*
 * Radio-group adapter for the requests list that forwards each checked-button change, with its
 * group and id, to onFilterChanged.
 */
package com.ZI.BPN.mobileWorker;

import android.widget.RadioGroup;

class RequestsRadioListener implements RadioGroup.OnCheckedChangeListener {
    final MyRequestsListActivity activity;

    RequestsRadioListener(MyRequestsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onFilterChanged(group, checkedId);
    }
}
