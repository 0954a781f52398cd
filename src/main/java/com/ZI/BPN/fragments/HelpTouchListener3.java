/*
 * Shows an item's help text in the dynamic form fragment's error dialog on a drawable touch, and
 * reports the touch as handled.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTouchListener3 extends DynamicFormFragment.DrawableTouchListener {
    final DynamicFormFragment outer;
    final ITEM item;

    HelpTouchListener3(DynamicFormFragment dynamicFormFragment, TextView textView, ITEM item) {
        // The qualified super call supplies the enclosing fragment that the inner
        // DrawableTouchListener class requires.
        dynamicFormFragment.super(textView);
        this.outer = dynamicFormFragment;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        this.outer.showErrorDialog(this.item.getI_HELP_TEXT());
        return true;
    }
}
