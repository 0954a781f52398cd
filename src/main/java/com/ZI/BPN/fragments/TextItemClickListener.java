/*
 * Handles a pick from a dialog list by copying the text of the row's first child into the edit
 * text and dismissing the dialog. The row must be a LinearLayout whose first child is a TextView.
 * Unlike RoundItemClickListener, it stores no round id.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class TextItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment fragment;

    final CustomEditText editText;

    final Dialog dialog;

    TextItemClickListener(DynamicFormFragment fragment, CustomEditText editText, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        this.editText.setText(textView.getText().toString());
        this.dialog.dismiss();
    }
}
