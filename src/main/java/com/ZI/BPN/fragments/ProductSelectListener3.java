/*
 * Item listener for a product picker dialog built by PageViewBuilder. It copies the clicked row's
 * text into editText, blanks the related PROD_PRODUCT and PROD_PRICE_UNIT fields found through
 * findChildByCode, and then dismisses the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;

class ProductSelectListener3 implements AdapterView.OnItemClickListener {
    final PageViewBuilder owner;
    final CustomEditText editText;
    final Dialog dialog;

    ProductSelectListener3(PageViewBuilder owner, CustomEditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout ll = (LinearLayout) view;
        // Each row is a LinearLayout whose first child holds the label text.
        TextView tv = (TextView) ll.getChildAt(0);
        editText.setText(tv.getText().toString());
        // The dependent fields are cleared so that no product or price from an earlier choice
        // stays next to the new one.
        CustomEditText product = ((CustomEditText) owner.findChildByCode(editText, "PROD_PRODUCT"));
        product.setText("");
        FormTextView priceUnit = ((FormTextView) owner.findChildByCode(editText, "PROD_PRICE_UNIT"));
        priceUnit.setText("");

        dialog.dismiss();
    }
}
