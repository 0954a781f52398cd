package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Button handler for a CategoryFragment dialog that does nothing, whatever button index arrives.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
    final CategoryFragment owner;

    NoOpDialogListener(CategoryFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
