package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

/**
 * Recomputes a product line's total whenever the quantity text changes. It looks up the price,
 * total and quantity views that sit next to this field by their codes, then writes price times
 * quantity into the total view. If either input is empty or cannot be parsed, the total is
 * cleared.
 */
class QuantityTextWatcher3 implements TextWatcher {
    final PageViewBuilder owner;
    final CustomEditText textField;

    QuantityTextWatcher3(final PageViewBuilder owner, final CustomEditText textField) {
        this.owner = owner;
        this.textField = textField;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        AppLog.logError(QuantityTextWatcher3.class, "===on Quantity Change LIstener called====");
        // All three lookups are cast directly, so each code must resolve to a view of that type,
        // or the cast or a later call fails.
        final TextView priceView = (FormTextView) this.owner.findChildByCode(this.textField, "PROD_PRICE_UNIT");
        final TextView totalView = (FormTextView) this.owner.findChildByCode(this.textField, "PROD_TOTAL");
        final EditText quantityView = (CustomEditText) this.owner.findChildByCode(this.textField, "PROD_QUANTITY");
        // Both the price text and the quantity text must be non-empty before any parsing is tried.
        if (priceView.getText() != null && !priceView.getText().toString().equals("") && quantityView.getText() != null && !quantityView.getText().toString().equals("")) {
            final Double price;
            final Double quantity;
            try {
                // Only the part before the first space is parsed, so a price shown as "12.50 USD"
                // gives 12.5.
                price = Double.parseDouble(priceView.getText().toString().split(" ")[0]);
                quantity = Double.parseDouble(quantityView.getText().toString());
            } catch (final NumberFormatException e) {
                // Text that is not a number, such as a lone "." typed as the start of a quantity,
                // clears the total instead of leaving an old value.
                totalView.setText("");
                return;
            }
            AppLog.logError(QuantityTextWatcher3.class, "==price==" + String.valueOf(price));
            AppLog.logError(QuantityTextWatcher3.class, "==total==" + String.valueOf(quantity));
            // With price 12.5 and quantity 3 the product 37.5 goes through roundTo2Decimals and is
            // shown as text.
            totalView.setText("" + AppUtils.roundTo2Decimals(price * quantity));
        }
        else {
            totalView.setText("");
        }
    }
}
