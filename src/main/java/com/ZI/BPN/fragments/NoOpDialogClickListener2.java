/*
 * Dialog button listener whose onClick has an empty body; it only keeps the CategoryFragment it
 * was created for.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;

    NoOpDialogClickListener2(CategoryFragment reportFormFragment) {
        this.fragment = reportFormFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
