/*
 * Touch handler for a field's drawable: a touch shows the item's help text through the page
 * builder and is reported as consumed.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTouchListener extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder pageViewBuilder;
    ITEM item;

    HelpTouchListener(PageViewBuilder pageViewBuilder, TextView textView, ITEM item) {
        pageViewBuilder.super(textView);
        this.pageViewBuilder = pageViewBuilder;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        this.pageViewBuilder.showMessage(item.getI_HELP_TEXT());
        return true;
    }
}
