/*
 * Dialog button handler that dismisses the dialog on any button, whatever value which holds.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissClickListenerC implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;

    DismissClickListenerC(CategoryFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
