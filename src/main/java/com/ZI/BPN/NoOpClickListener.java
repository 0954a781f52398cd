/*
 * Dialog button listener tied to LoginOptionsActivity whose click handler has an empty body.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final LoginOptionsActivity activity;

    NoOpClickListener(LoginOptionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
