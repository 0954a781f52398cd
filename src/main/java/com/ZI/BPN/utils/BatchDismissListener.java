package com.ZI.BPN.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * This class is used by the {@link SwipeDismissTouchListener} for moving the
 * responding view in the swipe to dismiss animation.
 */
class BatchDismissListener extends AnimatorListenerAdapter {

    /**
     * Original row height. It is restored to every dismissed view after the batch, so views the
     * list reuses show at full size.
     */
    final int height;

    final SwipeDismissTouchListener owner;

    /**
     * Constructor  sets instance per listener
     * @param listener Instance SwipeDismissTouchListener
     * @param height height
     */
    BatchDismissListener(SwipeDismissTouchListener listener, int height) {
        owner = listener;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each performDismiss starts one collapse. Callbacks fire only when the last collapse of a
        // burst ends, so positions stay valid while other rows are still shrinking.
        --owner.pendingCount;
        if (owner.pendingCount == 0) {
            // This is the last pending dismiss animation to
            // record, dismiss all the current pending.
            Collections.sort(owner.pendingDismisses);
            int[] dismissPositions = new int[owner.pendingDismisses.size()];
            for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
                dismissPositions[i] = owner.pendingDismisses.get(i).position;
            }
            owner.callbacks.onDismiss(owner.listView, dismissPositions);
            ViewGroup.LayoutParams lp;
            for (SwipeDismissTouchListener.PendingDismiss pendingDismiss : owner.pendingDismisses) {
                // Reset view presentation
                pendingDismiss.view.setAlpha(1f);
                pendingDismiss.view.setTranslationX(0);
                lp = pendingDismiss.view.getLayoutParams();
                lp.height = height;
                pendingDismiss.view.setLayoutParams(lp);
            }
            // Cleared only after the views are reset, so the next batch starts empty.
            owner.pendingDismisses.clear();
        }
    }
}
