package com.ZI.BPN.productplugin;

import android.content.DialogInterface;

/**
 * Dialog button handler for the maximum-quantity alert; it only dismisses the dialog.
 */
class MaxQuantityDismissListener implements DialogInterface.OnClickListener {
    final AddProduct.QuantitySelectedListener quantityListener;

    MaxQuantityDismissListener(AddProduct.QuantitySelectedListener quantityselectedlistener) {
        quantityListener = quantityselectedlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The button index is ignored, so every button just closes the dialog.
        dialoginterface.dismiss();
    }
}
