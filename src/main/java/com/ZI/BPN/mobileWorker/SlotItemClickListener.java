/*
 * Handles a tap on a slot row in ManageSlotsActivity. When that slot's status is anything but 1,
 * the row's checked text is disabled and unchecked and a cancellation message is shown; status 1
 * leaves the row as it is.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.Toast;

class SlotItemClickListener implements AdapterView.OnItemClickListener {
    final ManageSlotsActivity activity;

    SlotItemClickListener(final ManageSlotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // The row must contain a CheckedTextView with id android.R.id.text1, as the platform's
        // simple list item layouts do.
        final CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);

        final int status = this.activity.statuses.get(position);

        if (status != 1) {

            textView.setEnabled(false);
            textView.setChecked(false);


            Toast.makeText(this.activity, this.activity.textMessages.getBOOK_SLOT_CANCEL_MESSAGE(), Toast.LENGTH_SHORT).show();
        }
    }
}
