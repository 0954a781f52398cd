/*
 * Touching the field's drawable starts the fragment's HistoryLoadTask with the item's I_ID and
 * I_NAME as its two string parameters, but only while a network is available.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.utils.AppUtils;

class ItemTouchListener extends DynamicFormFragment.DrawableTouchListener {
    final DynamicFormFragment owner;
    final ITEM item;

    ItemTouchListener(DynamicFormFragment owner, TextView view, ITEM item) {
        owner.super(view);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent event) {
        if(AppUtils.isNetworkAvailable(this.owner.context)) {
            this.owner.new HistoryLoadTask().execute(new String[]{this.item.getI_ID(), this.item.getI_NAME()});
        }

        // Returns true in both cases, so without a network the touch is consumed and nothing
        // happens.
        return true;
    }
}
