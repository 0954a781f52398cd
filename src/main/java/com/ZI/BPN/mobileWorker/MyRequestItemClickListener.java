/*
 * Opens the details screen for a selected request, reading its booking id from the activity's
 * shared cursor.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;

import com.ZI.BPN.utils.AppLog;

class MyRequestItemClickListener implements MyRequestsListActivity.OnIndexSelectedListener{

    final MyRequestsListActivity activity;

    MyRequestItemClickListener(MyRequestsListActivity myRequestsListActivity) {
        activity = myRequestsListActivity;
    }

    @Override
    public void onIndexSelected(int index) {
        // This leaves the shared cursor on this row for other readers. An out-of-range index, or a
        // missing booking_id column, makes the read below throw.
        activity.cursor.moveToPosition(index);

        String bookingId = activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("booking_id"));
        Intent intent = new Intent(activity, MyRequestDetailsActivity.class);
        intent.putExtra("TAB", activity.tab);
        intent.putExtra("BOOKING_ID", bookingId);
        activity.startActivity(intent);

        System.out.println(" List item clicked "+ index);
        AppLog.logError(MyRequestItemClickListener.class,  "This view is clicked "+ index);


    }
}
