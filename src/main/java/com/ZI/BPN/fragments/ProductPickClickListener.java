/*
 * When a product is picked in the dialog list, this writes its name into the edit text, fills the
 * linked price field with that product's rounded price, currency and unit, and closes the dialog.
 * The plugin's products are matched by name, ignoring case.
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

class ProductPickClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment fragment;

    ProductPickClickListener(DynamicFormFragment dynamicFormFragment, CustomEditText customEditText, PRODUCT_PLUGIN product_plugin, Dialog dialog) {
        this.fragment = dynamicFormFragment;
        editText = customEditText;
        prodPlugin = product_plugin;
        pickerDialog = dialog;
    }

    CustomEditText editText;
    PRODUCT_PLUGIN prodPlugin;
    Dialog pickerDialog;

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Double price;
        String curCode;
        // As in the lookup picker, each row must be a LinearLayout whose first child is a
        // TextView.
        TextView textViewSel = (TextView) ((LinearLayout) view).getChildAt(0);
        editText.setText(textViewSel.getText()
                .toString());

        for (int x = 0; x < prodPlugin.getPRODUCTS()
                .size(); x++) {
            FormTextView formTextView = (FormTextView) this.fragment.findViewByCode(editText,
                    "PROD_PRICE_UNIT");
            // The loop does not stop at a match, so when names repeat, the last matching product
            // that has a price decides what the field shows.
            if (prodPlugin.getPRODUCTS()
                    .get(x)
                    .getNAME()
                    .equalsIgnoreCase(textViewSel.getText()
                            .toString())) {
                // A null or empty price leaves the field as it was, and a non-numeric price makes
                // parseDouble throw NumberFormatException.
                if (!(prodPlugin.getPRODUCTS()
                        .get(x)
                        .getPRICE() == null || prodPlugin.getPRODUCTS()
                        .get(x)
                        .getPRICE()
                        .equals(""))) {
                    price = AppUtils.roundTo2Decimals(
                            Double.valueOf(Double.parseDouble(prodPlugin.getPRODUCTS()
                                    .get(x)
                                    .getPRICE())));
                    curCode = prodPlugin.getPRODUCTS()
                            .get(x)
                            .getCURRENCY_CODE();
                    // For a price of "12.5" with currency "USD" and unit "kg", the field reads
                    // "12.5 USD/kg".
                    formTextView.setText(
                            price + " " + curCode + "/" + prodPlugin.getPRODUCTS()
                                    .get(x)
                                    .getUNIT_NAME());
                    // setProd_Price_Unit gets only the currency code, not the text shown in the
                    // field.
                    formTextView.setProd_Price_Unit(
                            prodPlugin.getPRODUCTS()
                                    .get(x)
                                    .getCURRENCY_CODE());
                }
            }
        }
        // The dialog closes even when no product name matched.
        pickerDialog.dismiss();
    }
}
