/*
 * Copies the clicked row's first TextView text into the edit text and closes the dialog. Unlike
 * the autocomplete listeners, it does no reset or child lookup.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

//item click listener
class SimpleItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText editText;
    final Dialog dialog;

    SimpleItemClickListener(DynamicFormFragment ref, CustomEditText et, Dialog dialog) {
        owner = ref;
        editText = et;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LinearLayout ll = (LinearLayout) view;
        TextView tv = (TextView) ll.getChildAt(0);

        editText.setText(tv.getText().toString());

        dialog.dismiss();

    }
}
