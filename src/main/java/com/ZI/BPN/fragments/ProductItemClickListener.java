/*
 * Item click handler for a choice dialog. It copies the chosen row's text into a form field and
 * then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText text;
    final Dialog dialog;

    ProductItemClickListener(DynamicFormFragment dynamicFormFragment, CustomEditText customEditText, Dialog dialog) {
        this.owner = dynamicFormFragment;
        this.text = customEditText;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row must be a LinearLayout whose first child is a TextView, or the casts throw
        // ClassCastException. Only the displayed text is used; position and id are ignored.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        this.text.setText(textView.getText().toString());
        this.dialog.dismiss();
    }
}
