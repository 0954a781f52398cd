/*
 * Dialog button listener that dismisses the dialog and sends SplashScreenActivity to the login
 * screen through AppUtils.openLoginScreen.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

import com.ZI.BPN.utils.AppUtils;

class SplashRetryListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity activity;

    SplashRetryListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.openLoginScreen(this.activity);
    }
}
