/*
 * Dialog button handler for HomeFragment whose click only dismisses the dialog, whatever button
 * index is passed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class IdDismissListener implements DialogInterface.OnClickListener {

    final HomeFragment fragment;

    IdDismissListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
