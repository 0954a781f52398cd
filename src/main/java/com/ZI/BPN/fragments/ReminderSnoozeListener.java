/*
 * Saves the same reminder schedule as the dismiss listener, with the next alert REMIND_NEXT
 * seconds ahead and show-later cleared. It then opens the vehicle inspection form through the
 * HomeFragment and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.PrefKeys;

import java.util.Calendar;

class ReminderSnoozeListener implements DialogInterface.OnClickListener {
    final HomeFragment host;

    ReminderSnoozeListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, Integer.parseInt(ZIApplication.client.getREMIND_NEXT()));
        SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(host.activity);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(PrefKeys.alertNextFlagKey, true);
        editor.putLong(PrefKeys.alertNextTimeKey, calendar.getTimeInMillis());
        editor.putBoolean(PrefKeys.showLaterFlagKey,false);
        editor.putLong(PrefKeys.showLaterTimeKey, 0);
        // commit writes synchronously, so the new schedule is stored before the inspection form is
        // launched. A REMIND_NEXT that is not a number throws earlier, and then nothing is saved
        // or launched.
        editor.commit();
        host.launchVehicleInspectionForm();
        dialog.dismiss();
    }

}
