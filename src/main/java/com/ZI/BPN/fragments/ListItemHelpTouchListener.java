package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class ListItemHelpTouchListener extends PageViewBuilder.DrawableTouchListener {
    ListItemHelpTouchListener(PageViewBuilder formBuilder, TextView textView, ITEM item) {
        // The qualified super call supplies the enclosing PageViewBuilder that the inner
        // TouchHandler class requires.
        formBuilder.super(textView);
        this.outer = formBuilder;
        this.item = item;
    }

    final ITEM item;

    final PageViewBuilder outer;

    @Override
    public boolean onDrawableTouch(MotionEvent motionEvent) {
        // The help text is fetched at touch time, so later changes to the item's text are shown.
        this.outer.showMessage(this.item.getI_HELP_TEXT());
        return true;
    }
}
