/*
 * Handles the dialog shown after a registration reply in the user-details fragment. If the reply
 * JSON has a P_IS_REGISTERED key, the login status is set to 0 and the app returns to the login
 * options screen in a fresh task. Otherwise only a log line is written.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZI.BPN.LoginOptionsActivity;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.SessionUtils;

class RegistrationRedirectListener implements DialogInterface.OnClickListener {
    final UserDetailsFragment owner;

    RegistrationRedirectListener(final UserDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // Only the key's presence is checked, not its value.
        if (this.owner.responseJson.has("P_IS_REGISTERED")) {
            SessionUtils.setLoginStatus(owner.activity, 0);
            final Intent intent = new Intent(owner.activity, LoginOptionsActivity.class);
            // These flags clear the task and any activities above it, so back does not lead to the
            // old screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.startActivity(intent);
            // The current activity is finished after the new one is started.
            owner.activity.finish();
        }
        else {
            AppLog.logInfo(RegistrationRedirectListener.class, "---Registratio failed---");
        }
    }
}
