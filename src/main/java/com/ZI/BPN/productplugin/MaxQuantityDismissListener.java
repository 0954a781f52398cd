/*
 * Dialog button handler that only dismisses the dialog. It holds the
 * AddProduct.QuantitySelectedListener it was created with.
 */
package com.ZI.BPN.productplugin;

import android.content.DialogInterface;

class MaxQuantityDismissListener implements DialogInterface.OnClickListener {
    final AddProduct.QuantitySelectedListener quantityListener;

    MaxQuantityDismissListener(AddProduct.QuantitySelectedListener listener) {
        quantityListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
