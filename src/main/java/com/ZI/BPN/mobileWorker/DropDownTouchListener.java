/*
 * Touch handler that opens the activity's product input drop-down on every touch, and returns
 * false so the view still handles the event.
 */
package com.ZI.BPN.mobileWorker;

import android.view.MotionEvent;
import android.view.View;

class DropDownTouchListener implements View.OnTouchListener {
    final ProductSearchFragmentActivity activity;

    DropDownTouchListener(ProductSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.productInput.showDropDown();
        return false;
    }
}
