/*
 * Turns the hours and minutes chosen in a TimePicker into a new check-in time for
 * LoneWorkerOptions and asks for the password to confirm it. The extension is added to the stored
 * pref_check_in_time, or to the current time when that stored time has already passed. The
 * formatted result is kept in options.pendingMessage and passed to showPasswordDialog. A zero
 * selection shows a prompt instead, and the picker dialog is dismissed in both cases.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TimePicker;

import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Date;

class ExtendTimeClickListener implements View.OnClickListener {
    final LoneWorkerOptions options;
    final TimePicker picker;
    final Dialog dialog;

    ExtendTimeClickListener(LoneWorkerOptions loneWorkerOptions, TimePicker timePicker, Dialog pickerDialog) {
        options = loneWorkerOptions;
        picker = timePicker;
        dialog = pickerDialog;
    }

    public void onClick(View view) {
        // Hours and minutes become milliseconds; 1:30 gives (60 + 30) × 60 × 1000 = 5,400,000. The
        // int product peaks at 23:59 with 86,340,000, so it fits before widening to long.
        long extendTimeInMilliSeconds = (picker.getCurrentHour().intValue() * 60 + picker.getCurrentMinute().intValue()) * 60 * 1000;
        if (extendTimeInMilliSeconds != 0) {
            // Fetch the configured checkin time
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(options);
            String timeString = prefs.getString("pref_check_in_time", "");
            // Convert to Date
            Date checkInTime = AppUtils.parseDateHourMinute(timeString);
            // Get Current Time
            Date currentTime = new Date();
            Date calculatedTime = null;
            long checkInTimeLong = checkInTime.getTime();
            long currentTimeLong = currentTime.getTime();
            // Extend from now if the checkin time has already passed
            if (checkInTimeLong < currentTimeLong) {
                calculatedTime = new Date(currentTimeLong + extendTimeInMilliSeconds);
            } else {
                calculatedTime = new Date(checkInTimeLong + extendTimeInMilliSeconds);
            }
            // Format the calculated time
            options.pendingMessage = AppUtils.formatDateTime(calculatedTime);
            AppLog.logDebug(ExtendTimeClickListener.class, " SelectedTime: " + options.pendingMessage);
            // The extended time is kept in pendingMessage as well as passed to showPasswordDialog.
            options.showPasswordDialog(options.pendingMessage);
        } else {
            String selectExtenedTime = "Please select extend time";
            // The localized text replaces the English fallback only when it is non-null and
            // non-empty.
            if (options.textMessages.getPLEASE_SELECT_EXTEND_TIME() != null && !options.textMessages.getPLEASE_SELECT_EXTEND_TIME().isEmpty()) {
                selectExtenedTime = options.textMessages.getPLEASE_SELECT_EXTEND_TIME();
            }
            options.showMessage(selectExtenedTime);
        }
        // This runs after either branch, so the picker closes even when the selection was zero.
        dialog.dismiss();
    }
}
