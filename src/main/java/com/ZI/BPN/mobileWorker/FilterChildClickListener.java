package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ExpandableListView;

class FilterChildClickListener implements ExpandableListView.OnChildClickListener {
    final FilterResultListActivity activity;

    FilterChildClickListener(FilterResultListActivity filterResultView) {
        activity = filterResultView;
    }
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        try {
            // Group position groupPosition picks a group name, and child position childPosition picks an entry from that
            // group's JSON array. Its user_id is sent with "MOBILE_MANAGER".
            String userId = activity.childrenByGroup
                    .get(activity.groupNames.get(groupPosition)).getJSONObject(childPosition)
                    .getString("user_id");

            activity.new ActionSendTask().execute("MOBILE_MANAGER", userId);
        } catch(Exception e) {
        }
        // The dialog is dismissed even when the lookup throws.
        activity.questionDialog.dismiss();
        return false;
    }
}
