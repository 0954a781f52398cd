package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.DialogInterface;

class ResultOkFinishListener implements DialogInterface.OnClickListener {
    final AddNoteFragment owner;

    ResultOkFinishListener(final AddNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // The result must be set before finish() for the caller to receive it.
        this.owner.hostActivity.setResult(Activity.RESULT_OK);
        this.owner.hostActivity.finish();
    }
}
