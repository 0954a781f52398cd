/*
 * On click, logs the street text, status value and selectedItems, then passes emptyText,
 * selectedStatus, selectedStreet and the string form of fromStatusField's tag to the fragment's
 * updateStatusOfStreets.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;

import com.ZI.BPN.utils.AppLog;

class SubmitClickListener implements View.OnClickListener {
    final BulkUpdateFragment fragment;

    SubmitClickListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String streetName = fragment.emptyText;
        AppLog.logError(SubmitClickListener.class, "Street Name:" + streetName);

        String updateStatus = fragment.selectedStreet;
        AppLog.logError(SubmitClickListener.class, "Update STatus Name: " + updateStatus);

        String selectedStatus = String.valueOf(fragment.selectedItems);
        AppLog.logError(SubmitClickListener.class, "Selected Statuses: " + selectedStatus);
        // fromStatusField must carry a non-null tag, since toString is called on it directly.
        fragment.updateStatusOfStreets(
                fragment.emptyText, fragment.selectedStatus, fragment.selectedStreet, fragment.fromStatusField.getTag().toString());
    }
}
