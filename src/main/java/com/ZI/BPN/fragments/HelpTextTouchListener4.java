/*
 * Touch handler for a form text field's drawable that shows the item's help text through
 * PageViewBuilder.showMessage and returns true to consume the touch.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener4 extends PageViewBuilder.DrawableTouchListener {

    final PageViewBuilder formBuilder;
    final ITEM item;

    HelpTextTouchListener4(PageViewBuilder formBuilder, TextView textview, ITEM item) {
        // The base listener is an inner class of PageViewBuilder, so it must be built with
        // formBuilder as its enclosing instance.
        formBuilder.super(textview);
        this.formBuilder = formBuilder;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent motionevent) {
        formBuilder.showMessage(item.getI_HELP_TEXT());
        return true;
    }
}
