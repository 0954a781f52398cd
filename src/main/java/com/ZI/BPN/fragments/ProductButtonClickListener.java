/*
 * Forwards every click to the DynamicFormFragment's buttonListener, passing the clicked view along
 * unchanged.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ProductButtonClickListener implements View.OnClickListener {
    final DynamicFormFragment owner;

    ProductButtonClickListener(DynamicFormFragment dynamicFormFragment) {
        this.owner = dynamicFormFragment;
    }

    public void onClick(View view) {
        this.owner.buttonListener.onButtonClicked(view);
    }
}
