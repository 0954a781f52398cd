/*
 * Cancels the dialog, then immediately pops the top entry of the host activity's fragment back
 * stack.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CancelAndShowFragmentListener implements DialogInterface.OnClickListener {
    CancelAndShowFragmentListener(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    final HomeFragment host;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // The immediate pop runs synchronously rather than being queued on the fragment manager.
        this.host.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
