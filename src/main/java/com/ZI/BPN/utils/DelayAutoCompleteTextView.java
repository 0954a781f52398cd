package com.ZI.BPN.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

/**
 *
 * AutoComplete Text View which starts filtering only after a delay.
 */
public class DelayAutoCompleteTextView extends AutoCompleteTextView {

    private static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * In milliseconds. Each keystroke restarts the wait, so filtering runs only once typing pauses
     * this long.
     */
    private int autoCompleteDelay = 200;

    private ProgressBar loadingIndicator;

    private final Handler handler = new ResultsHandler(DelayAutoCompleteTextView.this);

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFilterComplete(int count) {
        // Hides the indicator when results arrive. The next filter request shows it again.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        // Dropping the queued message is what restarts the delay. Without it, every keystroke
        // would trigger its own filter.
        handler.removeMessages(MESSAGE_TEXT_CHANGED);

        // Only the text is placed in the message.
        Message msg = handler.obtainMessage(MESSAGE_TEXT_CHANGED, text);
        handler.sendMessageDelayed(msg, autoCompleteDelay);
    }

    /**
     * Runs the actual filtering; called by the handler once the delay has passed.
     *
     * @param text text to filter on.
     * @param keyCode key code of the last key.
     */
    void performDelayedFiltering(CharSequence text, int keyCode) {
        // Calls the superclass directly, so the filtering is not rescheduled through the
        // overridden performFiltering.
        super.performFiltering(text, keyCode);
    }

    /**
     * Sets Delay to auto complete text view.
     *
     * @param autoCompleteDelay delay to auto complete text view.
     */
    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    /**
     * Sets loading indicator to auto complete text view.
     *
     * @param loadingIndicator instance loading indicator.
     */
    public void setLoadingIndicator(ProgressBar loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }
}
