/*
 * Dialog button handler that only dismisses its dialog, and the held fragment plays no part in the
 * click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class PfDismissClickListener implements DialogInterface.OnClickListener {
    final CategoryPageFragment fragment;

    PfDismissClickListener(CategoryPageFragment productDetailsFragment) {
        this.fragment = productDetailsFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
