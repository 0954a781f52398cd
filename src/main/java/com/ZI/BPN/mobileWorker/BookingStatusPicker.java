/*
 * Handles a pick in the booking status list dialog: it matches the tapped row's label against the
 * booking status lookup values, passes the match to the details screen, then closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.BOOKING_STATUS;
import com.ZI.BPN.pojos.LookupValues;

class BookingStatusPicker implements AdapterView.OnItemClickListener {
    final MyRequestDetailsActivity activity;
    final LookupValues values;
    final Dialog dialog;

    BookingStatusPicker(MyRequestDetailsActivity activity, LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BOOKING_STATUS item = null;
        LinearLayout itemView = (LinearLayout) view;
        // The row's first child must be the TextView holding the status label; the adapter
        // position is not used.
        TextView statusName = (TextView) itemView.getChildAt(0);
        // The scan is case-insensitive and covers every entry, so the last match wins; with no
        // match, item stays null and null is passed on.
        for (int j = 0; j < this.values.getLOV_VALUES().getBOOKING_STATUS().size(); j++) {
            if (this.values.getLOV_VALUES().getBOOKING_STATUS().get(j).getVALUE().equalsIgnoreCase(statusName.getText().toString())) {
                item = this.values.getLOV_VALUES().getBOOKING_STATUS().get(j);
            }
        }
        this.activity.updateBookingStatus(item);
        this.dialog.dismiss();
    }
}
