// Stand-in for the HorizontalCalendar library's date listener (the library is not served here).
// HorizontalCalendar calls onDateSelected when a date of the strip is tapped.
package org.custom.horizontalcalendar.listener;

import java.util.Calendar;

public abstract class CalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
