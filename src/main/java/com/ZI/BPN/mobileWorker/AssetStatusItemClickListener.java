/*
 * Handles a tap in a status list shown inside a dialog. It reads the tapped row's label, matches
 * it case-insensitively against the ASSET_STATUS lookup entries, passes the match to the details
 * activity's updateAssetStatus and then closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.ASSET_STATUS;
import com.ZI.BPN.pojos.LookupValues;

class AssetStatusItemClickListener implements AdapterView.OnItemClickListener {
    final DetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    AssetStatusItemClickListener(DetailsFragmentActivity activity, LookupValues values, Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Each row must be a LinearLayout whose first child is the TextView holding the status
        // label; any other row layout throws ClassCastException here.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView tv = (TextView) linearLayout.getChildAt(0);

        ASSET_STATUS selectedStatus = null;
        // The loop has no break, so if two entries share a label ignoring case, the last one wins.
        // With no match, null is passed to updateAssetStatus.
        for(int i=0; i < values.getLOV_VALUES().getASSET_STATUS().size(); i++) {
            if(values.getLOV_VALUES().getASSET_STATUS().get(i).getVALUE().equalsIgnoreCase(tv.getText().toString())) {
                selectedStatus = values.getLOV_VALUES().getASSET_STATUS().get(i);
            }
        }
        activity.updateAssetStatus(selectedStatus);
        this.dialog.dismiss();
    }
}
