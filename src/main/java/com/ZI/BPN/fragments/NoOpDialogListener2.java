package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Empty handler: the button runs no code of its own.
 */
class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    final LocationAsyncTask task;

    NoOpDialogListener2(LocationAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
