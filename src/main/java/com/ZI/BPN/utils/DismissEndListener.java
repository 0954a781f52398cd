package com.ZI.BPN.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * This class is used by the {@link SwipeDismissTouchListener} for moving the
 * responding view in the swipe to dismiss animation.
 */
class DismissEndListener extends AnimatorListenerAdapter {

    /**
     * Captured at creation so the row and its position outlive the touch listener's own down-view
     * fields, which are cleared on ACTION_UP.
     */
    final View view;

    final int position;

    final SwipeDismissTouchListener owner;

    /**
     * Constructor  sets instance per listener.
     * @param listener Instance SwipeDismissTouchListener
     * @param view View which is need to be dismissed/Moved
     * @param position position of view
     */
    DismissEndListener(SwipeDismissTouchListener listener, View view, int position) {
        owner = listener;
        this.view = view;
        this.position = position;
    }

    /**
     * Runs once the slide-out finishes, then hands the row to performDismiss, which collapses its
     * height.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.performDismiss(view, position);
    }
}
