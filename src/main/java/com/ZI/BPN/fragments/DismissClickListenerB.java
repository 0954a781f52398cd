/*
 * Dialog button handler that closes the dialog whichever button fired, without reading the which
 * argument.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissClickListenerB implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;

    DismissClickListenerB(DraftReportsFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
