/*
 * Confirms logout from MainActivity. After dismissing the dialog, it clears local data and starts
 * SwitchServerTask, but only when the device has a network and no sync is pending. Otherwise the
 * user gets a message or a dialog.
 */
package com.ZI.BPN;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.ZI.BPN.utils.AppUtils;

class MainLogoutListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainLogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(this.activity)) {
            // A missing pref_is_sync_required reads as false, so logout proceeds.
            Boolean isSyncRequired = Boolean.valueOf(
                    PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                            "pref_is_sync_required", false));
            if (isSyncRequired.booleanValue()) {
                this.activity.showMessage(
                        "You have unsaved data in mobile worker. Please sync and then logout.");
                return;
            }
            this.activity.clearLocalData();
            // Runs after clearLocalData; the clicked button index becomes the task's argument.
            this.activity.new SwitchServerTask().execute(which);
            return;
        }
        // Offline, this dialog offers wireless settings or a button that does nothing.
        this.activity.showConfirmDialog(this.activity.textMessages.getCOMMON_MESSAGE(), this
                .activity.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new SettingsLogoutListener
                (this), new LogoutCancelListener(this));
    }

}
