/*
 * Click handler that confirms a facility booking selection. It logs the activity's selected date,
 * time, slot id and total amount, prints the same four values to standard output, then calls
 * finishWithResult on the activity.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.utils.AppLog;

import java.io.PrintStream;

class FacilityCalendarClickListener implements View.OnClickListener {
    final FacilityCalendarViewActivity activity;
    FacilityCalendarClickListener(FacilityCalendarViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String date = this.activity.selectedDate;
        AppLog.logError(FacilityCalendarViewActivity.class, "" + ("Date: " + date));
        String time = this.activity.selectedTime;
        AppLog.logError(FacilityCalendarViewActivity.class, "" + ("Time: " + time));
        String slot = this.activity.slotId;
        AppLog.logError(FacilityCalendarViewActivity.class, "" + ("SLot: " + slot));
        double amount = this.activity.totalAmount;
        AppLog.logError(FacilityCalendarViewActivity.class, "" + ("SLot: " + amount));
        // The four values are printed to System.out in the same order they were logged above.
        PrintStream dateOut = System.out;
        String selectedDate = this.activity.selectedDate;
        dateOut.println(selectedDate);
        PrintStream timeOut = System.out;
        String selectedTime = this.activity.selectedTime;
        timeOut.println(selectedTime);
        PrintStream slotOut = System.out;
        String slotId = this.activity.slotId;
        slotOut.println(slotId);
        PrintStream amountOut = System.out;
        double totalAmount = this.activity.totalAmount;
        amountOut.println(totalAmount);
        // Called after all four values have been logged and printed.
        this.activity.finishWithResult();
    }
}
