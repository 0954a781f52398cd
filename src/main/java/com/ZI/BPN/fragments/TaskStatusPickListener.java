/*
 * Handles a pick from the task-status list in a dialog: it copies the chosen row's label into the
 * text field, colours the field from the lookup values, then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class TaskStatusPickListener implements AdapterView.OnItemClickListener {

    final MobileWorkerTaskFragment owner;
    final CustomEditText textField;
    final Dialog dialog;

    TaskStatusPickListener(MobileWorkerTaskFragment owner, CustomEditText textField, Dialog dialog) {
        this.owner = owner;
        this.textField = textField;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        LinearLayout linearLayout = (LinearLayout) v;
        // Each row is expected to be a LinearLayout whose first child is the label TextView; any
        // other row layout would fail the casts.
        TextView textView = (TextView) linearLayout.getChildAt(0);
        textField.setText(textView.getText().toString());
        int index = 0;
        // Every status entry is scanned without stopping at the first hit, so if two values match
        // ignoring case, the colour of the last one wins.
        while (index < this.owner.lookupValues.getLOV_VALUES().getTASK_STATUS().size()) {
            if (this.owner.lookupValues.getLOV_VALUES().getTASK_STATUS().get(index).getVALUE().equalsIgnoreCase(textView.getText().toString())) {
                // COLOR_CODE must be a colour string that Color.parseColor accepts, such as
                // "#RRGGBB"; otherwise parseColor throws.
                textField.setTextColor(Color.parseColor(this.owner.lookupValues.getLOV_VALUES().getTASK_STATUS().get(index).getCOLOR_CODE()));
            }
            index++;
        }
        dialog.dismiss();
    }
}
