/*
 * Shows an item's help text in the form fragment's error dialog when the drawable of a text view
 * is touched.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener3 extends DynamicFormFragment.DrawableTouchListener {
    HelpTextTouchListener3(DynamicFormFragment formFragment, TextView textView, ITEM item) {
        // The qualified super call gives the inner DrawableTouchListener its enclosing
        // DynamicFormFragment instance.
        formFragment.super(textView);
        this.outer = formFragment;
        this.item = item;
    }

    final ITEM item;

    final DynamicFormFragment outer;

    @Override
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        this.outer.showErrorDialog(this.item.getI_HELP_TEXT());
        return true;
    }
}
