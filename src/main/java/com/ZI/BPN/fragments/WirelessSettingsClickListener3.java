/*
 * Dialog button handler that opens the system wireless settings screen from the forgot-password
 * activity, without dismissing the dialog itself.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener3 implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;

    WirelessSettingsClickListener3(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
