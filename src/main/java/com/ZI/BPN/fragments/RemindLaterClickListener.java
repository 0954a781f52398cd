/*
 * Remind-later button handler. It stores the next reminder time, REMIND_LATER seconds from now, in
 * the default preferences and clears any pending alert-next schedule before dismissing.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.PrefKeys;

import java.util.Calendar;

class RemindLaterClickListener implements DialogInterface.OnClickListener {
    final HomeFragment owner;

    RemindLaterClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Calendar calendar = Calendar.getInstance();
        // REMIND_LATER must parse as an integer count of seconds; "3600" puts the reminder one
        // hour from now.
        calendar.add(Calendar.SECOND, Integer.parseInt(ZIApplication.client.getREMIND_LATER()));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKeys.showLaterFlagKey, true);
        editor.putLong(PrefKeys.showLaterTimeKey, calendar.getTimeInMillis());
        editor.putBoolean(PrefKeys.alertNextFlagKey, false);
        editor.putLong(PrefKeys.alertNextTimeKey, 0);
        // commit() is synchronous, so the new schedule is written before the dialog goes away.
        editor.commit();
        dialog.dismiss();
    }
}
