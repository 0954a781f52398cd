/*
 * Each selection replaces the fragment's emptyText with the single street name at that position,
 * without the quotes and commas the dialog listeners add; clearing the selection does nothing.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.AdapterView;

class StreetSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BulkUpdateFragment fragment;

    StreetSpinnerListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.emptyText = fragment.streetNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
