/*
 * Reloads the slot list whenever a date is picked in the horizontal calendar: it stores the date
 * on the activity as "dd-MM-yyyy" and starts a new LoadSlotsTask with it.
 */
package com.ZI.BPN.mobileWorker;

import android.text.format.DateFormat;

import com.ZI.BPN.utils.AppLog;

import java.util.Calendar;

import org.custom.horizontalcalendar.listener.CalendarListener;

class SlotDateListener  extends CalendarListener {
    final ManageSlotsActivity activity;

    SlotDateListener(ManageSlotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar calendar, int position) {

        activity.selectedDate = DateFormat.format("dd-MM-yyyy", calendar).toString();
        System.out.println(activity.selectedDate + " - Position = " + position);
        AppLog.logError(SlotDateListener.class, activity.selectedDate + " - Position = " + position);
       // LoadSlotsTask is an inner class, so it is created through the activity instance; each
       // pick starts its own task.
       activity.new LoadSlotsTask().execute(activity.selectedDate);
    }
}
