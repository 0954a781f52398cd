/*
 * Recomputes a product line's total while its quantity is typed: each text change finds the
 * PROD_PRICE_UNIT, PROD_TOTAL and PROD_QUANTITY views near the watched field through
 * DynamicFormFragment.findViewByCode, multiplies price by quantity and writes the rounded product
 * into the total view.
 */
package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class QuantityWatcher implements TextWatcher {
    final DynamicFormFragment owner;
    final CustomEditText textEditText;

    QuantityWatcher(DynamicFormFragment owner, CustomEditText textEditText) {
        this.owner = owner;
        this.textEditText = textEditText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        AppLog.logError(QuantityWatcher.class, "===on Quantity Change LIstener called====");
        View priceView = this.owner.findViewByCode(this.textEditText, "PROD_PRICE_UNIT");
        View totalView = this.owner.findViewByCode(this.textEditText, "PROD_TOTAL");
        View quantityView = this.owner.findViewByCode(this.textEditText, "PROD_QUANTITY");
        // Fresh unattached views are used when a lookup returns null or another type: an empty
        // price or quantity then stops the calculation, and a result written to an unattached
        // total is never shown.
        TextView priceText = new FormTextView(this.owner.context);
        TextView totalText = new FormTextView(this.owner.context);
        EditText quantityText = new CustomEditText(this.owner.context);
        if(priceView instanceof FormTextView) {
            priceText = (FormTextView)this.owner.findViewByCode(this.textEditText, "PROD_PRICE_UNIT");
        }

        if(totalView instanceof FormTextView) {
            totalText = (FormTextView)this.owner.findViewByCode(this.textEditText, "PROD_TOTAL");
        }

        if(quantityView instanceof CustomEditText) {
            quantityText = (CustomEditText)this.owner.findViewByCode(this.textEditText, "PROD_QUANTITY");
        }

        // An empty price or quantity leaves the total unchanged, and so does partial input such
        // as "-". Only the price before the first space is read, as a picked product's price is
        // shown with its currency and unit after it ("12.5 GBP/kg").
        if(priceText.getText() != null && !priceText.getText().toString().equals("")) {
            if(quantityText.getText() != null && !quantityText.getText().toString().equals("")) {
                try {
                    // Example: price "12.5 GBP/kg" and quantity "3" give 12.5 × 3 = 37.5, passed
                    // to roundTo2Decimals and turned into text with "" +. Non-numeric input throws
                    // NumberFormatException, which is swallowed, so the total keeps its old text.
                    Double price = Double.valueOf(priceText.getText().toString().split(" ")[0]);
                    Double quantity = Double.valueOf(quantityText.getText().toString());
                    totalText.setText("" + AppUtils.roundTo2Decimals(Double.valueOf(price.doubleValue() * quantity.doubleValue())));
                } catch (NumberFormatException e) {
                }
            }

        }
    }
}
