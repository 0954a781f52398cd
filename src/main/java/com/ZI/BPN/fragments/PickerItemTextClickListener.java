/*
 * Handles a pick in a DynamicFormFragment list dialog. The tapped row is first forwarded to the
 * fragment's button listener, then its label is copied into the edit text and the dialog closes.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class PickerItemTextClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment picker;
    final CustomEditText editText;
    final Dialog dialog;

    PickerItemTextClickListener(DynamicFormFragment layoutOrientationHorizontal, CustomEditText extraction, Dialog dialog) {
        this.picker = layoutOrientationHorizontal;
        this.editText = extraction;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        picker.buttonListener.onButtonClicked(view);

        // Rows must be LinearLayouts whose first child is a TextView, or the casts throw
        // ClassCastException.
        LinearLayout v = (LinearLayout) view;
        TextView itemTextView = (TextView) v.getChildAt(0);

        this.editText.setText(itemTextView.getText().toString());
        this.dialog.dismiss();
    }
}
