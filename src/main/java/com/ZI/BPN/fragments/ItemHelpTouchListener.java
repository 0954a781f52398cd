/*
 * Touch handler for a form field's drawable. When the base DrawableTouchListener reports a touch
 * on it, the item's help text is shown in the owning DynamicFormFragment's dialog.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class ItemHelpTouchListener extends DynamicFormFragment.DrawableTouchListener {
    final ITEM item;
    final DynamicFormFragment owner;

    ItemHelpTouchListener(DynamicFormFragment dynamicFormFragment, TextView textView, ITEM itemImpl) {
        // A qualified super call is needed because DrawableTouchListener is an inner class of
        // DynamicFormFragment and must be bound to an instance of it.
        dynamicFormFragment.super(textView);
        owner = dynamicFormFragment;
        item = itemImpl;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        owner.showErrorDialog(item.getI_HELP_TEXT());
        return true;
    }
}
