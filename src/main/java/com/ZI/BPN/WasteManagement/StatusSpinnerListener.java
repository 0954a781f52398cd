/*
 * Each spinner selection copies the value and code of taskStatuses at the same position into
 * selectedStreet and selectedStatus, so spinner items must follow that list's order; clearing the
 * selection changes nothing.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.AdapterView;

class StatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BulkUpdateFragment fragment;

    StatusSpinnerListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedStreet = fragment.taskStatuses.get(position).getVALUE();
        fragment.selectedStatus = fragment.taskStatuses.get(position).getCODE();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
