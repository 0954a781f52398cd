/*
 * Dialog button handler that dismisses the dialog, starts MainActivity from the fragment, and
 * finishes the fragment's current activity so that screen is not left behind the new one.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZI.BPN.MainActivity;

class MainActivityRedirectListener implements DialogInterface.OnClickListener {
    final CategoryPageFragment fragment;

    MainActivityRedirectListener(CategoryPageFragment productDetailsFragment) {
        this.fragment = productDetailsFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.fragment.activity, MainActivity.class);
        this.fragment.startActivity(intent);
        this.fragment.activity.finish();
    }
}
