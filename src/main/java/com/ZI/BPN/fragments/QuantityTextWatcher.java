/*
 * Keeps a product line's total in step with its inputs. On every text change it looks up the
 * unit-price, total and quantity fields through the DynamicFormFragment. It then writes price
 * times quantity, rounded by AppUtils.roundTo2Decimals, into the total. Empty or non-numeric input
 * clears the total instead. Only onTextChanged does any work.
 */
package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class QuantityTextWatcher implements TextWatcher {
    final DynamicFormFragment owner;
    final CustomEditText text;

    QuantityTextWatcher(DynamicFormFragment dynamicFormFragment, CustomEditText customEditText) {
        this.owner = dynamicFormFragment;
        this.text = customEditText;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppLog.logError(QuantityTextWatcher.class, "===on Quantity Change LIstener called====");
        // All three casts assume findViewByCode returns views of these types for these codes;
        // another type throws ClassCastException.
        FormTextView priceView = (FormTextView) this.owner.findViewByCode(this.text, "PROD_PRICE_UNIT");
        FormTextView totalView = (FormTextView) this.owner.findViewByCode(this.text, "PROD_TOTAL");
        CustomEditText quantityText = (CustomEditText) this.owner.findViewByCode(this.text, "PROD_QUANTITY");
        // A null or empty price or quantity leaves the total blank rather than showing zero.
        if (priceView.getText() == null || priceView.getText().toString().equals("") || quantityText.getText() == null || quantityText.getText().toString().equals("")) {
            totalView.setText("");
            return;
        }
        // Only the part of the price text before the first space is parsed, so a trailing unit is
        // dropped. Non-numeric input clears the total.
        Double price;
        Double quantity;
        try {
            price = Double.valueOf(Double.parseDouble(priceView.getText().toString().split(" ")[0]));
            quantity = Double.valueOf(Double.parseDouble(quantityText.getText().toString()));
        } catch (NumberFormatException e) {
            totalView.setText("");
            return;
        }
        AppLog.logError(QuantityTextWatcher.class, "==price==" + price);
        AppLog.logError(QuantityTextWatcher.class, "==total==" + quantity);
        // For example, price text "12.50 kg" and quantity "3" give 12.5 times 3, which is 37.5,
        // before rounding. The "" prefix turns the rounded value into text.
        totalView.setText("" + AppUtils.roundTo2Decimals(Double.valueOf(price.doubleValue() * quantity.doubleValue())));
    }
}
