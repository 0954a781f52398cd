/*
 * Dialog button handler for NewsFeedFragment that closes the dialog, then at once pops the top
 * entry off the owner activity's fragment back stack.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ConfirmDismissListener2 implements DialogInterface.OnClickListener {
    final NewsFeedFragment owner;

    ConfirmDismissListener2(NewsFeedFragment newsFeedFragment) {
        owner = newsFeedFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
