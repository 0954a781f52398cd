/*
 * Dialog button handler created by the home fragment's knowledge-data task that closes the dialog
 * and does nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissAdapterListener implements DialogInterface.OnClickListener {
    final HomeFragment.KnowledgeDataTask owner;

    DismissAdapterListener(final HomeFragment.KnowledgeDataTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
