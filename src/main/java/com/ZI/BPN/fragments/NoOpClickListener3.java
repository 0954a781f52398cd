/*
 * Dialog button handler for CategoryFragment that does nothing on click; a standard AlertDialog
 * still closes itself after a button press.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpClickListener3 implements DialogInterface.OnClickListener {

    final CategoryFragment fragment;

    NoOpClickListener3(CategoryFragment reportformfragment) {
        fragment = reportformfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
