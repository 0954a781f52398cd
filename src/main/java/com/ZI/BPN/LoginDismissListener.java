/*
 * Dialog button listener that holds a UserLoginActivity reference and dismisses whichever dialog
 * raised the click.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;

    LoginDismissListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
