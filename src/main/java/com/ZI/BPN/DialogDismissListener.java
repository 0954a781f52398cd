/*
 * Dialog button listener that dismisses whichever dialog raised the click, and holds the
 * UserDetailsTask reference passed in at construction.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final UserLoginActivity.UserDetailsTask holder;

    DialogDismissListener(UserLoginActivity.UserDetailsTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
