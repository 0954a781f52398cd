/*
 * Item click handler for a picker dialog. It writes the chosen text into the form field, clears
 * dependent product fields, and then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;

class ProductSubCategoryClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText text;
    final Dialog dialog;

    ProductSubCategoryClickListener(DynamicFormFragment dynamicFormFragment, CustomEditText customEditText, Dialog dialog) {
        this.owner = dynamicFormFragment;
        this.text = customEditText;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row must be a LinearLayout with a TextView as its first child, or the casts fail.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        // After the new choice is written, the sub-category, product and unit-price fields found
        // by findViewByCode are emptied, so no value tied to the earlier choice remains.
        this.text.setText(textView.getText().toString());
        ((CustomEditText) this.owner.findViewByCode(this.text, "PROD_SUB_CATEGORY")).setText("");
        ((CustomEditText) this.owner.findViewByCode(this.text, "PROD_PRODUCT")).setText("");
        ((FormTextView) this.owner.findViewByCode(this.text, "PROD_PRICE_UNIT")).setText("");
        this.dialog.dismiss();
    }
}
