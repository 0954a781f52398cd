package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

/**
 * Shows the item's help text when the drawable on the given TextView is touched.
 */
class BinTouchHelpListener extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder owner;
    final ITEM item;

    BinTouchHelpListener(PageViewBuilder dynamicFormBuilder, TextView textView, ITEM item) {
        // A qualified super call is needed because the inner superclass takes its enclosing
        // PageViewBuilder instance.
        dynamicFormBuilder.super(textView);
        this.owner = dynamicFormBuilder;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        this.owner.showMessage(this.item.getI_HELP_TEXT());
        return true;
    }
}
