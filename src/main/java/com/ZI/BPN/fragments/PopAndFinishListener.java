/*
 * Closes a dialog, pops the add-note fragment's back stack at once and then finishes the host
 * activity with RESULT_OK.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.DialogInterface;

class PopAndFinishListener implements DialogInterface.OnClickListener {
    final AddNoteFragment owner;

    PopAndFinishListener(final AddNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // popBackStackImmediate carries out the pop right away instead of queueing it, so it is
        // done before finish() runs.
        this.owner.hostActivity.getSupportFragmentManager().popBackStackImmediate();
        // The result must be set before finish() so the caller receives it.
        this.owner.hostActivity.setResult(Activity.RESULT_OK);
        this.owner.hostActivity.finish();
    }
}
