/*
 * Handles a row click in FilterResultListActivity by logging the event through AppLog and showing
 * a short toast with the group name at the clicked position.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ZI.BPN.utils.AppLog;

class FilterItemToastListener implements AdapterView.OnItemClickListener {
    final FilterResultListActivity activity;

    FilterItemToastListener(FilterResultListActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppLog.logError(FilterItemToastListener.class,"onItemClick");
        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // failing. The position must lie within groupNames.
        Toast.makeText(activity, "" + activity.groupNames.get(position), Toast.LENGTH_SHORT).show();
    }
}
