/*
 * Ignores every item click: onItemClick has an empty body and the stored fragment is never read.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    final BulkUpdateFragment fragment;

    NoOpItemClickListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

    }
}
