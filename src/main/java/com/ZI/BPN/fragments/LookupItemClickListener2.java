/*
 * List-item handler for a lookup dialog that writes the tapped row's visible text into the form
 * field and then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class LookupItemClickListener2 implements AdapterView.OnItemClickListener {
    final CustomEditText textField;
    final Dialog dialog;
    final DynamicFormFragment fragment;

    LookupItemClickListener2(DynamicFormFragment fragment, CustomEditText textField, Dialog dialog) {
        this.fragment = fragment;
        this.textField = textField;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows must be LinearLayouts whose first child is a TextView, or the casts throw
        // ClassCastException.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView name_text = (TextView) linearLayout.getChildAt(0);
        // Only the displayed text is copied; the position and id arguments are not used.
        this.textField.setText(name_text.getText().toString());
        this.dialog.dismiss();
    }
}
