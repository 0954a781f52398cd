/*
 * Dialog button handler that dismisses the dialog, then immediately pops the top back stack entry
 * of the messages fragment's host activity.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissPopBackStackListener implements DialogInterface.OnClickListener {
    final MessagesFragment fragment;

    DismissPopBackStackListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
