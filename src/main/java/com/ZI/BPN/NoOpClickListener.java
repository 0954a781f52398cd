package com.ZI.BPN;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final LoginOptionsActivity activity;

    NoOpClickListener(LoginOptionsActivity loginOptionsActivity) {
        this.activity = loginOptionsActivity;
    }

    /**
     * Does nothing beyond what the dialog itself does on a press.
     */
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
