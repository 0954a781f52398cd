/*
 * Opens the fragment's street dialog for the clicked view, which must be an EditText because it is
 * cast before the call.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.EditText;

class ThirdEditTextClickListener implements View.OnClickListener {
    final BulkUpdateFragment fragment;

    ThirdEditTextClickListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showStreetDialog((EditText) v);
    }
}
