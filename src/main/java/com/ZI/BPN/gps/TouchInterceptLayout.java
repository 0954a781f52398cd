/*
 * Frame layout that watches touches passing through it and tells its hosting map activity when a
 * press ends more than 200 ms after it began. The constructor requires the context to be an
 * MCSMapActivity. Every touch is still passed on to the children, so watching never consumes it.
 */
package com.ZI.BPN.gps;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ZI.BPN.utils.AppLog;

public class TouchInterceptLayout extends FrameLayout {
    public interface UserInteractionListener {
        void onUpdateMapAfterUserInteraction();

    }

    private long lastDownTime = 0;

    private UserInteractionListener listener;

    public TouchInterceptLayout(Context context) {
        super(context);

        try {
            // Any other context type fails here with a ClassCastException carrying the context's
            // description.
            this.listener = ((MCSMapActivity) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement UpdateMapAfterUserInterection");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent mEvent) {
        int TIMEOUT = 200;
        switch (mEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keep track of when the user first touches the screen
                lastDownTime = SystemClock.uptimeMillis();
                AppLog.logError(TouchInterceptLayout.class, "Wrapper?" + lastDownTime);
                break;

            case MotionEvent.ACTION_UP:
                // A press down at 1000 ms and up at 1150 ms lasts 150 ms, so there is no callback;
                // up at 1250 ms lasts 250 ms and calls the listener.
                long now = SystemClock.uptimeMillis();
                AppLog.logError(TouchInterceptLayout.class, "Wrapper" + now);
                // Only notify the listener if the touch lasted longer
                // than the timeout defined above
                if (now - lastDownTime > TIMEOUT) {
                    listener.onUpdateMapAfterUserInteraction();
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(mEvent);
    }
}
