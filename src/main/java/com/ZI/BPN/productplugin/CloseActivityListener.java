/*
 * Closes the AddProduct screen when the view it is attached to is clicked, by finishing that
 * activity.
 */
package com.ZI.BPN.productplugin;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final AddProduct activity;

    CloseActivityListener(AddProduct addProductActivity) {
        activity = addProductActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
