/*
 * Reminder dialog button that puts off the next alert and closes the dialog. It sets the
 * alert-next flag with a time REMIND_NEXT seconds from now and clears the show-later flag and
 * time.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.PrefKeys;

import java.util.Calendar;

class ReminderDismissListener implements DialogInterface.OnClickListener {
    final HomeFragment host;

    ReminderDismissListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        // REMIND_NEXT is read as a whole number of seconds, so "3600" puts the next alert one hour
        // ahead. A value that is not a number throws before anything is saved.
        calendar.add(Calendar.SECOND, Integer.parseInt(ZIApplication.client.getREMIND_NEXT()));
        SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(host.activity);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(PrefKeys.alertNextFlagKey, true);
        editor.putLong(PrefKeys.alertNextTimeKey, calendar.getTimeInMillis());
        editor.putBoolean(PrefKeys.showLaterFlagKey,false);
        editor.putLong(PrefKeys.showLaterTimeKey, 0);
        // commit writes the preferences synchronously, before the dialog is dismissed.
        editor.commit();
        dialog.dismiss();
    }

}
