/*
 * Dialog button listener that dismisses the dialog and then starts UserLoginActivity from the
 * ForgotPasswordActivity. setFlags replaces any flags already on the intent with CLEAR_TOP and
 * CLEAR_TASK.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZI.BPN.UserLoginActivity;

class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    final ForgotPasswordActivity activity;

    LoginRedirectClickListener(ForgotPasswordActivity forgotPasswordActivity) {
        activity = forgotPasswordActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent=new Intent(activity, UserLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

}
