/*
 * Handles a tap on a time slot in the facility calendar: it records the slot's id, time label and
 * amount on FacilityCalendarViewActivity, fills the RESERVE_SLOT_SUMMERY template with date, time,
 * facility name, amount, tax and total, and shows a confirm dialog. OK goes to
 * ConfirmReserveListener, which starts the reservation with the recorded slotId; Cancel only
 * closes the dialog. The tapped position indexes three parallel lists, slotIds, timeLabels and
 * slotsData.getLIST(), which must share length and order.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.utils.AppLog;

class SlotSelectListener implements AdapterView.OnItemClickListener {
    final FacilityCalendarViewActivity activity;

    SlotSelectListener(FacilityCalendarViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FacilityCalendarViewActivity calendarActivity = this.activity;
        StringBuilder builder;
        // Both branches store the tapped slot id as a string in slotId; selectedSlotId is written
        // only when slotId was still null, and then receives that null.
        if(this.activity.slotId != null) {
            builder = new StringBuilder();
            calendarActivity.slotId = builder.append(this.activity.slotIds.get(position)).append("").toString();
        } else {
            calendarActivity.selectedSlotId = calendarActivity.slotId;
            calendarActivity = this.activity;
            builder = new StringBuilder();
            calendarActivity.slotId = builder.append(this.activity.slotIds.get(position)).append("").toString();
        }

        calendarActivity = this.activity;
        calendarActivity.selectedTime = calendarActivity.timeLabels.get(position);
        double amount = 0.0D;
        Double.valueOf(0.0D);
        Double tax = 0.0D;
        // totalAmount keeps the amount excluding tax; a missing AMOUNT or TAX counts as 0.
        if(this.activity.slotsData.getLIST().get(position).getAMOUNT() != null) {
            amount = Double.parseDouble(this.activity.slotsData.getLIST().get(position).getAMOUNT());
            this.activity.totalAmount = Double.parseDouble(this.activity.slotsData.getLIST().get(position).getAMOUNT());
        } else {
            this.activity.totalAmount = 0.0D;
        }

        if(this.activity.slotsData.getLIST().get(position).getTAX() != null) {
            tax = Double.valueOf(Double.parseDouble(this.activity.slotsData.getLIST().get(position).getTAX()));
        }

        Double total = Double.valueOf(tax.doubleValue() + amount);
        String message = this.activity.textMessages.getRESERVE_SLOT_SUMMERY();
        AppLog.logError(SlotSelectListener.class, "Reserve Slot" + message);
        message = this.activity.textMessages.getRESERVE_SLOTS_MESSAGE();
        AppLog.logError(SlotSelectListener.class, "Reserve Slot" + message);
        System.out.println(this.activity.textMessages.getRESERVE_SLOT_SUMMERY());
        // Example with symbol "$", AMOUNT "100" and TAX "18": the summary shows "$ 100.00",
        // "$18.00" and "$118.0", since the total goes in unformatted; %.2f follows the default
        // locale, so some locales show a decimal comma. Literal backslash-n pairs in the template
        // become line breaks.
        message = this.activity.textMessages.getRESERVE_SLOT_SUMMERY().replace("#DATE_VALUE#", this.activity.displayDate).replace("#TIME_VALUE#", this.activity.selectedTime).replace("#DOCTOR_NAME#", this.activity.facilityName).replace("#CONSULTING_AMOUNT_EXCLUDING_TAX#", this.activity.slotsData.getLIST().get(position).getSYMBOL() + " " + String.format("%.2f", new Object[]{Double.valueOf(amount)})).replace("#TAX_AMOUNT#", this.activity.slotsData.getLIST().get(position).getSYMBOL() + String.format("%.2f", new Object[]{tax})).replace("#TOTAL_AMOUNT_INCLUDING_TAX#", this.activity.slotsData.getLIST().get(position).getSYMBOL() + total).replace("\\n", "\n");
        System.out.println("Message:" + this.activity.slotsData.getLIST().get(position).getTAX_PERCENTAGE());
        AlertDialog dialog = (new AlertDialog.Builder(this.activity)).create();
        dialog.setTitle(this.activity.textMessages.getRESERVE_SLOTS_MESSAGE());
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ZIApplication.textMessages.getCANCEL_BUTTON(), new CancelDialogListener(this));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ZIApplication.textMessages.getOK_BUTTON(), new ConfirmReserveListener(this));
        dialog.show();
    }
}
