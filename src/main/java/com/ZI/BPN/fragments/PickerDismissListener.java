/*
 * Handles a choice in a picker dialog by copying the tapped row's label text into the field and
 * closing the dialog; unlike CurrencyPickListener it stores no code.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class PickerDismissListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment fragment;
    final CustomEditText textEditText;
    final Dialog dialog;

    PickerDismissListener(DynamicFormFragment fragment, CustomEditText textEditText, Dialog dialog) {
        this.fragment = fragment;
        this.textEditText = textEditText;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows must be LinearLayouts with a TextView as first child, or these casts throw
        // ClassCastException.
        TextView label = (TextView)((LinearLayout)view).getChildAt(0);
        this.textEditText.setText(label.getText().toString());
        this.dialog.dismiss();
    }
}
