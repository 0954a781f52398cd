/*
 * Opens the booking details screen for a selected list row. It moves the activity's cursor to the
 * chosen index, reads that row's booking_id column and starts MyRequestDetailsActivity, passing
 * the activity's tab and the booking id as extras.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;

import com.ZI.BPN.utils.AppLog;

class BookingItemClickListener implements MyRequestsListActivity.OnIndexSelectedListener {
    final MyRequestsListActivity activity;

    BookingItemClickListener(MyRequestsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        // The cursor belongs to the activity, so it stays on this row after the call; index must
        // follow the cursor's row order.
        activity.cursor.moveToPosition(index);
        String bookingId = activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("booking_id"));
        Intent intent = new Intent(activity, MyRequestDetailsActivity.class);
        intent.putExtra("TAB", activity.tab);
        intent.putExtra("BOOKING_ID", bookingId);
        activity.startActivity(intent);
        System.out.println(" List item clicked " + index);
        AppLog.logError(BookingItemClickListener.class, "This view is clicked " + index);
    }
}
