/*
 * Done-button handler that builds the text of a date-and-time field and then closes the dialog. It
 * reads two values held on the dynamic form fragment: emptyValue is a full timestamp in dd-MM-yyyy
 * HH:mm:ss form, and filterText is a ready-made time string. Any part that is blank is filled from
 * the given calendar. Both fragment fields must be non-null when the click happens, because
 * isEmpty is called on them directly.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DoneDateTimeClick implements View.OnClickListener {
    final DynamicFormFragment fragment;
    final Calendar cal;
    final FormEditText etSubmitDateAndTime;
    final Dialog dialog;

    DoneDateTimeClick(DynamicFormFragment dynamicFormFragment, Calendar calendar, FormEditText formEditText, Dialog dialog) {
        this.fragment = dynamicFormFragment;
        this.cal = calendar;
        this.etSubmitDateAndTime = formEditText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String emptyValue = this.fragment.emptyValue;
        AppLog.logError(DoneDateTimeClick.class, " on Done Button Click...." + emptyValue);
        boolean isEmpty = this.fragment.emptyValue.isEmpty();
        String timeText = "";
        String dateText;
        // Date part: the picked value if any, else the calendar's date
        if (!isEmpty) {
            // Locale.ENGLISH pins the parser's digits, while the output format below uses the
            // device default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // The stored timestamp is parsed and reformatted so only its dd-MM-yyyy day part
                // is kept and the time is dropped. A string that doesn't match the pattern leaves
                // the date empty instead of throwing.
                dateText = dateFormat.format(simpleDateFormat.parse(this.fragment.emptyValue));
            } catch (Exception e) {
                e.printStackTrace();
                dateText = "";
            }
            AppLog.logError(DoneDateTimeClick.class, " on Done Button Click....After" + dateText);
        } else {
            Date time = this.cal.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                dateText = simpleDateFormat.format(time);
            } catch (Exception e) {
                e.printStackTrace();
                dateText = "";
            }
        }
        // Time part: the picked value if any, else the calendar's time
        if (!this.fragment.filterText.isEmpty()) {
            // The value is used as-is, so whatever format it holds appears in the field.
            timeText = this.fragment.filterText;
        } else {
            Date time = this.cal.getTime();
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            try {
                timeText = timeFormat.format(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This branch runs only when no date could be produced and no time text came out either.
        // The field then gets a single dd-MM-yyyy HH:mm string taken from the calendar.
        if (dateText.isEmpty() && timeText.isEmpty()) {
            Date time = this.cal.getTime();
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                timeText = dateTimeFormat.format(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.etSubmitDateAndTime.setText(timeText);
        } else {
            // The two parts are joined with one space, so if only one part is empty the text keeps
            // a leading or trailing space.
            this.etSubmitDateAndTime.setText(dateText + " " + timeText);
        }
        this.dialog.dismiss();
    }
}
