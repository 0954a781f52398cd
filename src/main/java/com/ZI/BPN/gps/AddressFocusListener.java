/*
 * Opens the address suggestion drop-down when the input gains focus, but only once the search task
 * has put at least one address in the activity's list.
 */
package com.ZI.BPN.gps;

import android.view.View;

class AddressFocusListener implements View.OnFocusChangeListener {
    final LLPGActivity.AddressSearchTask searchTask;

    AddressFocusListener(LLPGActivity.AddressSearchTask addressSearchTask) {
        this.searchTask = addressSearchTask;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus
                && this.searchTask.outer.addresses.size() > 0) {
            searchTask.outer.addressInput.showDropDown();
        }

    }
}
