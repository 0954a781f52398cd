/*
 * Shows an ITEM's help text through PageViewBuilder.showMessage when the text view's drawable is
 * touched, and returns true for every such touch.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener2 extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder builder;
    final ITEM item;

    HelpTextTouchListener2(PageViewBuilder pageViewBuilder, TextView beginTransaction, ITEM item) {
        // DrawableTouchListener is an inner class of PageViewBuilder, so the builder instance must
        // qualify the super call.
        pageViewBuilder.super(beginTransaction);
        this.builder = pageViewBuilder;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent event) {

        this.builder.showMessage(this.item.getI_HELP_TEXT());
        return true;
    }
}
