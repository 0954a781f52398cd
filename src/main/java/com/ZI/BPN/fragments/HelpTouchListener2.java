package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

/**
 * Shows the item's help text when the field's drawable is touched.
 */
class HelpTouchListener2 extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder owner;
    final ITEM item;

    HelpTouchListener2(PageViewBuilder pageViewBuilder, TextView txtView, ITEM item) {
        // The qualified super call is required because DrawableTouchListener is an inner class of
        // PageViewBuilder.
        pageViewBuilder.super(txtView);
        this.owner = pageViewBuilder;
        this.item=item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent event) {
        owner.showMessage(item.getI_HELP_TEXT());
        // Returning true consumes the touch.
        return true;
    }
}
