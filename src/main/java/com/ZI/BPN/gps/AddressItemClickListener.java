/*
 * When the user picks a suggestion, puts its full address in the input, stores its UPRN on the
 * activity, hides the keyboard and starts a detail lookup for that UPRN. On success that lookup
 * sets the activity result and finishes the activity.
 */
package com.ZI.BPN.gps;

import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.pojos.ADDRESS;
import com.ZI.BPN.utils.AppUtils;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final LLPGActivity.AddressSearchTask searchTask;

    AddressItemClickListener(LLPGActivity.AddressSearchTask addressSearchTask) {
        this.searchTask = addressSearchTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ADDRESS addressData = (ADDRESS) parent
                .getItemAtPosition(position);
        searchTask.outer.addressInput.setText(addressData.getFULLADDRESS());
        searchTask.outer.selectedUprn = addressData.getUPRN();
        AppUtils.hideKeyboard(searchTask.outer,
                searchTask.outer.addressInput);
        // UPRN lookup
        searchTask.outer.new
                UprnLookupTask()
                .execute(addressData.getUPRN());
    }
}
