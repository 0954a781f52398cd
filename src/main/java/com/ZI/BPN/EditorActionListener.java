/*
 * Runs the login activity's attemptLogin when the keyboard reports the Done action; returning
 * false leaves the event unconsumed, so the editor's default handling still runs.
 */
package com.ZI.BPN;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final UserLoginActivity activity;

    EditorActionListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.attemptLogin();
        }
        return false;
    }
}
