package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class LabelHelpTouchListener extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder owner;
    final ITEM item;


    LabelHelpTouchListener(PageViewBuilder ref, TextView view, ITEM item) {
        // DrawableTouchListener is an inner class of PageViewBuilder, so it needs ref as its
        // enclosing instance.
        ref.super(view);
        owner = ref;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(final MotionEvent event) {
        owner.showMessage(item.getI_HELP_TEXT());
        // Returning true consumes the touch after the help text is shown.
        return true;
    }

}
