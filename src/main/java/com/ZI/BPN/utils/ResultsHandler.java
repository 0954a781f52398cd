/*
 * Passes each message to the view's delayed filtering, using obj as the text and arg1 as an int;
 * obj must be a CharSequence or null.
 */
package com.ZI.BPN.utils;

import android.os.Handler;
import android.os.Message;

class ResultsHandler extends Handler {
    final DelayAutoCompleteTextView view;

    ResultsHandler(DelayAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        this.view.performDelayedFiltering((CharSequence) msg.obj, msg.arg1);
    }
}
