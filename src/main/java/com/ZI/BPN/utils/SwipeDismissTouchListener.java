package com.ZI.BPN.utils;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link View.OnTouchListener} that makes the list items in a {@link ListView} dismissable. {@link ListView} is given special treatment because
 * by default it handles touches for its list items... i.e. it's in charge of drawing the pressed
 * state (the list selector), handling list item clicks, etc.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;

    private int minFlingVelocity;

    private int maxFlingVelocity;

    private long animationDuration;

    // Fixed properties
    ListView listView;

    DismissCallbacks callbacks;

    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    List<PendingDismiss> pendingDismisses = new ArrayList<>();

    /**
     * Rows whose dismissal has started but whose collapse has not ended. ACTION_UP increments it
     * and BatchDismissListener decrements it, so each increment must lead to exactly one
     * performDismiss or the batch never completes.
     */
    int pendingCount = 0;

    private float downX;

    private boolean swiping;

    /**
     * Non-null only while a dismissable row is being tracked. MOVE and UP treat it as the sign
     * that a gesture is active.
     */
    private VelocityTracker velocityTracker;

    private int downPosition;

    private View downView;

    /**
     * Set by setEnabled(false). It blocks DOWN and MOVE, but an ACTION_UP still finishes a gesture
     * that is already tracked.
     */
    private boolean paused;

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client
     * about a successful dismissal of one or more list item positions.
     */
    public interface DismissCallbacks {

        /**
         * Called to determine whether the given position can be dismissed.
         * @param position position
         * @return true/false
         */
        boolean canDismiss(int position);

        /**
         * Called when the user has indicated they she would like to dismiss one or more list item
         * positions.
         *
         * @param listView               The originating {@link ListView}.
         * @param reverseSortedPositions An array of positions to dismiss, sorted in descending
         *                               order for convenience.
         */
        void onDismiss(ListView listView, int[] reverseSortedPositions);

    }

    /**
     * Constructor
     * Constructs a new swipe-to-dismiss touch listener for the given list view.
     *
     * @param listView The list view whose items should be dismissable.
     * @param callbacks The callback to trigger when the user has indicated that she would like to
     * dismiss one or more list items.
     */
    public SwipeDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // A fling must reach 16 times the platform minimum, so only a deliberate flick dismisses a
        // row that was not dragged past half the width.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext()
                .getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     *
     * @param enabled {@code false} to disable SwipeDismissTouchListener, {@code true} to re-enable it
     */
    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    /**
     * Creates an {@link AbsListView.OnScrollListener} bound to this touch listener.
     *
     * @return a scroll listener for the list view.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new ScrollListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The width is read lazily because the list may not be laid out yet at construction. While
        // it stays below 2, it is read again on every event.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }

                if (listView == null) {
                    return false;
                }
                // Find the child view that was touched (perform a hit test) and track it.
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Raw screen coordinates are made list-relative to match the child hit rectangles.
                // For example, a list at screen x 40 and a touch at raw x 100 give x 60.
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }
                AppLog.logError(SwipeDismissTouchListener.class, "=====mListView=====:" + listView);
                AppLog.logError(SwipeDismissTouchListener.class, "=====mDownView=====:" + downView);

                if (downView != null) {
                    downX = motionEvent.getRawX();
                    try {
                        downPosition = listView.getPositionForView(downView);
                    }catch(Exception e){e.printStackTrace();}

                    // Only dismissable rows get a velocity tracker. Otherwise downView is cleared
                    // and the rest of the gesture is ignored.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        downView = null;
                    }
                }
                // Always false, so the list still receives the down event for pressed state and
                // clicks.
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, the unit of the fling thresholds.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dragging past half the width dismisses regardless of speed. With a width of
                // 1080, the drag must exceed 540 px; the division is in integers.
                if (Math.abs(deltaX) > viewWidth / 2) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    final View downView = this.downView; // downView gets null'd before
                    // animation ends
                    final int downPosition = this.downPosition;
                    // Counted before the slide starts, so BatchDismissListener also waits for this
                    // row.
                    ++pendingCount;
                    // Slides one full width in the swipe direction while fading out.
                    // DismissEndListener then starts the height collapse.
                    downView.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new DismissEndListener(this, downView, downPosition));
                } else {
                    // cancel
                    downView.animate().translationX(0).alpha(1).setDuration(animationDuration)
                            .setListener(null);
                }
                // Tracker and down state are reset for both outcomes, so the next ACTION_DOWN
                // starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;

                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                // Movement within touch slop counts as a tap, so small jitter does not start a
                // swipe.
                if (Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    // Keeps parent views from taking over the gesture once horizontal movement is
                    // clear.
                    listView.requestDisallowInterceptTouchEvent(true);
                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The copy keeps the pointer index in its action bits and is recycled right
                    // after the list has seen it.
                    cancelEvent
                            .setAction(MotionEvent.ACTION_CANCEL
                                    | (motionEvent.getActionIndex() << MotionEvent
                                    .ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    downView.setTranslationX(deltaX);
                    // Alpha drops twice as fast as the drag and is clamped to 0..1. With a width
                    // of 1000, a drag of 250 gives 0.5, and 500 or more gives 0.
                    downView.setAlpha(Math.max(0f,
                            Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));

                    // Consumes the move so the list neither scrolls nor clicks while the row is
                    // being swiped.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                downView.animate().translationX(0).alpha(1).setDuration(animationDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }
            default:
                return false;
        }
        return false;
    }

    /**
     * Use to dismiss view and dismiss view in list view.
     * @param dismissView View to be dismissed
     * @param dismissPosition Dismiss position in list view
     */
    final void performDismiss(final View dismissView, final int dismissPosition) {
        // The view's own layout params are changed in place. BatchDismissListener restores the
        // height afterwards.
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();
        // Collapses from the current height down to 1 pixel over the platform's short animation
        // time.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new BatchDismissListener(this,originalHeight));

        animator.addUpdateListener(new HeightUpdateListener(this,lp, dismissView));

        // Added before start, so the entry is already present when the end callback runs.
        pendingDismisses.add(new PendingDismiss(dismissPosition, dismissView));
        animator.start();
    }

    /**
     * A view that has been added to the pendingDismisses list for further dismissal of the same.
     */
    class PendingDismiss implements Comparable<PendingDismiss> {

        public int position;

        public View view;

        /**
         * Instantiates a new pending dismiss.
         *
         * @param position the position
         * @param view     the view
         */
        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        /**
         * Computes other minus this, which reverses the natural order. For 5 against 2 it returns
         * -3, so 5 sorts first.
         */
        @Override
        public int compareTo(PendingDismiss other) {
            // Sort by descending position
            return other.position - position;
        }

    }

}
