package com.ZI.BPN;

import android.content.DialogInterface;

class MainCloseListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Only dismisses the dialog, whichever button was pressed.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

    }
}
