/*
 * Row click handler for a product picker dialog. It copies the chosen row's text into the edit
 * text and looks up the product with that name, ignoring case. It fills the nearby PROD_PRICE_UNIT
 * view with the price, currency and unit, then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.utils.AppUtils;

class ItemPriceClickListener implements AdapterView.OnItemClickListener {
	final CustomEditText editText;
	final PRODUCT_PLUGIN plugin;
	final Dialog dialog;
	final PageViewBuilder owner;

	ItemPriceClickListener(PageViewBuilder owner, CustomEditText editText,
			PRODUCT_PLUGIN plugin, Dialog dialog) {
		this.owner = owner;
		this.editText = editText;
		this.plugin = plugin;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout lay = (LinearLayout) view;
		// Expects each row to be a LinearLayout whose first child is the TextView holding the
		// product name.
		TextView txtView = (TextView) lay.getChildAt(0);
		editText.setText(txtView.getText().toString());
		for (int j = 0; j < plugin.getPRODUCTS().size(); j++) {
			FormTextView formTextView = (FormTextView) owner.findChildByCode(
					editText, "PROD_PRICE_UNIT");
			
			if (plugin.getPRODUCTS().get(j).getNAME()
					.equalsIgnoreCase(txtView.getText().toString())) {	
				// Only products with a non-empty price update the view, so a match without a price
				// leaves the earlier text in place. The text is the rounded price, a space, the
				// currency code, a slash and the unit name. If several products match, the last
				// one's values remain.
				if (plugin.getPRODUCTS().get(j).getPRICE()!=null && !plugin.getPRODUCTS().get(j).getPRICE().equals("")) {
					formTextView.setText(AppUtils.roundTo2Decimals(Double.parseDouble(plugin
							.getPRODUCTS().get(j).getPRICE()))
							+ " "
							+ plugin.getPRODUCTS().get(j).getCURRENCY_CODE()
							+ "/"
							+ plugin.getPRODUCTS().get(j).getUNIT_NAME());
					formTextView.setProd_Price_Unit(plugin.getPRODUCTS().get(j).getCURRENCY_CODE());
				}
				
			}
		}
		// The dialog is dismissed whether or not any product matched.
		dialog.dismiss();
	}
}
