/*
 * Dialog button listener that holds a UserLoginActivity reference; its click handler performs no
 * action of its own.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    LoginCancelListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
