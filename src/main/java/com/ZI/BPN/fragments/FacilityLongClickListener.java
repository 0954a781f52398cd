/*
 * Long-click handler for a FacilityCalendarViewActivity list that returns true for every item.
 * Each long press is therefore reported as consumed without any action being taken.
 */
package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

class FacilityLongClickListener implements AdapterView.OnItemLongClickListener {
    final FacilityCalendarViewActivity activity;

    FacilityLongClickListener(FacilityCalendarViewActivity facilityCalendarViewActivity) {
        this.activity = facilityCalendarViewActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return true;
    }
}
