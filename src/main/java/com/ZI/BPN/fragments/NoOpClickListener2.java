/*
 * Dialog button listener whose onClick does nothing, so a click gets only the dialog's standard
 * button handling.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;

    NoOpClickListener2(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
