/*
 * List-item handler for a picker dialog that copies the tapped row's visible text into a form
 * field and then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class ItemTextFillClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final CustomEditText textField;
    final DynamicFormFragment fragment;

    ItemTextFillClickListener(DynamicFormFragment fragment, CustomEditText textField, Dialog dialog) {
        this.fragment = fragment;
        this.textField = textField;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Each row view must be a LinearLayout whose first child is a TextView; any other row
        // layout throws ClassCastException here.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        // The position and id arguments are not consulted; only the row's displayed text is
        // copied.
        this.textField.setText(textView.getText().toString());
        this.dialog.dismiss();
    }
}
