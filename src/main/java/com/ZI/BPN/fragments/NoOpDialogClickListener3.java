/*
 * Dialog button handler whose click takes no action of its own and leaves the held fragment
 * untouched.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;

    NoOpDialogClickListener3(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
