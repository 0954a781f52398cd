package com.ZI.BPN.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class is used by the {@link SwipeDismissTouchListener} for moving the
 * responding view in the swipe to dismiss animation.
 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Drives the frame-by-frame height collapse of one dismissed row.
     */
    final View view;

    final ViewGroup.LayoutParams params;

    final SwipeDismissTouchListener owner;

    /**
     * Constructor  sets instance per listener
     * @param listener Instance SwipeDismissTouchListener
     * @param lp LayoutParams
     * @param view view
     */
    HeightUpdateListener(SwipeDismissTouchListener listener, ViewGroup.LayoutParams lp, View view) {
        owner = listener;
        params = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator comes from ValueAnimator.ofInt, so the value is an Integer. Setting the
        // params again makes the view lay out at the new height.
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
