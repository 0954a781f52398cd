package com.ZI.BPN;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final UserLoginActivity activity;

    EditorActionListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6) {
            this.activity.attemptLogin();
        }
        // Returning false leaves the event unconsumed, so the default editor action still runs.
        return false;
    }
}
