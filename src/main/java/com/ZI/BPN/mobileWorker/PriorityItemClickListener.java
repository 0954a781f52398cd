/*
 * Handles a tap in the priority dialog. It finds the priority whose value matches the tapped row's
 * text, passes it to DetailsFragmentActivity.updatePriority, and closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.PRIORITY;

class PriorityItemClickListener implements AdapterView.OnItemClickListener {
    final DetailsFragmentActivity activity;
    final LookupValues values;
    final Dialog dialog;

    PriorityItemClickListener(final DetailsFragmentActivity activity, final LookupValues values, final Dialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
    	
    	// The row must be a LinearLayout whose first child is the TextView holding the priority
    	// value; any other row layout throws ClassCastException.
    	final LinearLayout layout = (LinearLayout)view;
        final TextView textView = (TextView)layout.getChildAt(0);
        
        PRIORITY priority = null;
        // Matching is by text, ignoring case, not by position. The loop does not stop at a match,
        // so with duplicate values the last one wins, and with no match null is passed to
        // updatePriority.
        for(int i=0; i<this.values.getLOV_VALUES().getPRIORITY().size(); i++) {
        	if(this.values.getLOV_VALUES().getPRIORITY().get(i).getVALUE().equalsIgnoreCase(textView.getText().toString())) {
        		priority = this.values.getLOV_VALUES().getPRIORITY().get(i);
        	}
        }
        
        this.activity.updatePriority(priority);
        this.dialog.dismiss();
    }
}
