/*
 * Handles a choice in a currency picker dialog by showing the tapped row's label in the field and
 * storing the currency code from the same position.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class CurrencyPickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment fragment;
    final CustomEditText textEditText;
    final String[] currencyCode;
    final Dialog dialog;

    CurrencyPickListener(DynamicFormFragment fragment, CustomEditText textEditText, String[] currencyCode, Dialog dialog) {
        this.fragment = fragment;
        this.textEditText = textEditText;
        this.currencyCode = currencyCode;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must be a LinearLayout whose first child is a TextView, otherwise these casts
        // throw ClassCastException.
        TextView label = (TextView)((LinearLayout)view).getChildAt(0);
        this.textEditText.setText(label.getText().toString());
        // currencyCode runs parallel to the list rows, so position 2 picks currencyCode[2]; the
        // array must match the rows in order and length.
        this.textEditText.setCURRENCY_CODE(this.currencyCode[position]);
        this.dialog.dismiss();
    }
}
