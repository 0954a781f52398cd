/*
 * When a lookup entry is chosen in the picker dialog, this copies the row text into the edit text,
 * clears the product name and price fields tied to it, and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;

class LookupItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment fragment;

    LookupItemClickListener(DynamicFormFragment dynamicFormFragment, CustomEditText customEditText, Dialog dialog) {
        this.fragment = dynamicFormFragment;
        editText = customEditText;
        pickerDialog = dialog;
    }

    CustomEditText editText;
    Dialog pickerDialog;

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Each row must be a LinearLayout whose first child is a TextView, or these casts fail.
        TextView textViewSel = (TextView) ((LinearLayout) view).getChildAt(0);
        editText.setText(textViewSel.getText().toString());

        //Set Cleared on populating a another lookup value
        CustomEditText productNameText = (CustomEditText) this.fragment.findViewByCode(editText, "PROD_PRODUCT");
        // Clearing both fields stops them from describing a product picked under the earlier
        // lookup value.
        productNameText.setText("");
        FormTextView formTextView = (FormTextView) this.fragment.findViewByCode(editText, "PROD_PRICE_UNIT");
        formTextView.setText("");
        pickerDialog.dismiss();
    }
}
