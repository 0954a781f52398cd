/*
 * Closes the dialog for a NestedTabsFragment button press, whatever id it receives.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissIfListener implements DialogInterface.OnClickListener {
    final NestedTabsFragment owner;

    DismissIfListener(NestedTabsFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
