/*
 * Touch listener for a text view's drawable that shows the item's help text through the page view
 * builder when the drawable is touched.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener5 extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder builder;
    final ITEM item;

    HelpTextTouchListener5(PageViewBuilder pageViewBuilder, TextView textView, ITEM item) {
        // The superclass is an inner class of PageViewBuilder, so it must be built through that
        // instance.
        pageViewBuilder.super(textView);
        this.builder = pageViewBuilder;
        this.item = item;
    }

    @Override // com.ZI.BPN.fragments.PageViewBuilder.DrawableTouchListener
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        this.builder.showMessage(this.item.getI_HELP_TEXT());
        // Returning true marks the touch as consumed.
        return true;
    }
}
