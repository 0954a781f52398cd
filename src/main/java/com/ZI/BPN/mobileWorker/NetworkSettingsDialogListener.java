/*
 * Dialog button handler that opens the system wireless settings through the action handler's
 * context, ignoring which button was pressed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

class NetworkSettingsDialogListener implements android.content.DialogInterface.OnClickListener {

    final MenuActionHandler owner;
    NetworkSettingsDialogListener(MenuActionHandler handler) {
        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

                owner.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));

    }
}
