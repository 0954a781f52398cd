package com.ZI.BPN.productplugin;

import android.view.View;
import android.widget.Toast;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.utils.DialogHelper;

/**
 * Handles the add tap on the AddProduct screen by checking the selected quantity before adding.
 */
class AddProductClickListener implements View.OnClickListener {
    final AddProduct activity;

    AddProductClickListener(AddProduct addProductActivity) {
        activity = addProductActivity;
    }

    @Override
    public void onClick(View view) {
        // Adds to the cart only when a spinner exists with a selected quantity and
        // isQuantityWithinLimit accepts it parsed as an int; otherwise it shows an alert naming
        // maxCartQuantity.
        if (activity.quantitySpinner != null && activity.quantitySpinner.getSelectedItem() != null && activity.isQuantityWithinLimit(Integer.parseInt(activity.quantitySpinner.getSelectedItem().toString()))) {
            activity.addToCart();
        } else {
            (new DialogHelper(activity)).showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), (new StringBuilder("You have reached maximum quantity of ")).append(activity.maxCartQuantity).append(" Products").toString(), ZIApplication.textMessages.getOK_BUTTON(), new ValidationDismissListener(this));
            Toast.makeText(activity, " Validation Failed ", Toast.LENGTH_SHORT).show();
        }
    }
}
