/*
 * Keeps a product line's total in step with its quantity. On each text change it uses
 * PageViewBuilder to find the price-per-unit, total and quantity fields by code beside the edited
 * field. It then multiplies price by quantity, rounds to two decimals and writes the result to the
 * total field. It clears the total when either input is empty or is not a number.
 */
package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class QuantityTextWatcher2 implements TextWatcher {

	final PageViewBuilder owner;
	final CustomEditText editText;

	QuantityTextWatcher2(final PageViewBuilder owner_,
			final CustomEditText editText_)
	{
		super();
		owner = owner_;
		editText = editText_;
	}

	@Override
	public void afterTextChanged(final Editable arg0)
	{

	}

	@Override
	public void beforeTextChanged(final CharSequence arg0, final int arg1,
			final int arg2, final int arg3)
	{

	}

	/**
	 * This runs in onTextChanged, when the text already holds the new value; the quantity is read
	 * back from the field found by code, not from the CharSequence argument.
	 */
	@Override
	public void onTextChanged(final CharSequence arg0, final int arg1,
			final int arg2, final int arg3)
	{
		AppLog.logError(QuantityTextWatcher2.class,
				"===on Quantity Change LIstener called====");
		/*
		 * Extract price per unit textview and quantity edittextview and total
		 * text view Calculate total provided both are not empty
		 */
		View priceUnitField = owner.findChildByCode(editText, "PROD_PRICE_UNIT");
		View totalField = owner.findChildByCode(editText, "PROD_TOTAL");
		View quantityField = owner.findChildByCode(editText, "PROD_QUANTITY");
		
		// New unattached views are used when a lookup returns null or a view of another type, so
		// the getText and setText calls below never run on null.
		FormTextView priceUnitView = new FormTextView(owner.context);
		FormTextView totalView = new FormTextView(owner.context);
		CustomEditText quantityView = new CustomEditText(owner.context);
		
		if(priceUnitField instanceof FormTextView)
			priceUnitView =  (FormTextView)owner.findChildByCode(editText, "PROD_PRICE_UNIT");
		if(totalField instanceof FormTextView)
			totalView =  (FormTextView)owner.findChildByCode(editText, "PROD_TOTAL");
		if(quantityField instanceof CustomEditText)
			quantityView = (CustomEditText)owner.findChildByCode(editText, "PROD_QUANTITY");
		
		// Both inputs must be non-empty; for example, price "10" with an empty quantity goes to
		// the else branch and blanks the total.
		if (priceUnitView.getText() != null
				&& priceUnitView.getText().toString()
						.equals("") == false
				&& quantityView.getText() != null
				&& quantityView.getText().toString()
						.equals("") == false)
		{
			// Text that is not numeric, for example "abc" or ".", clears the total.
			Double unitPrice;
			Double quantity;
			try
			{
				unitPrice = Double.parseDouble(priceUnitView
						.getText().toString());
				quantity = Double.parseDouble(quantityView.getText()
						.toString());
			}
			catch (NumberFormatException e)
			{
				totalView.setText("");
				return;
			}
			// Worked case: price "2.5" and quantity "3" parse to 2.5 and 3.0, and their product
			// 7.5 goes through roundTo2Decimals before being shown as text.
			String totalPrice = AppUtils.roundTo2Decimals(unitPrice * quantity)
					+ "";
			totalView.setText(totalPrice);
		}
		else
		{
			totalView.setText("");
		}
	}

}
