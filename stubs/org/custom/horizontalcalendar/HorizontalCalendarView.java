// Stand-in for the HorizontalCalendar library's HorizontalCalendarView (the library is not served
// here). A horizontally scrolling strip, placed from layout XML, that HorizontalCalendar fills
// with one TextView per date.
package org.custom.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalCalendarView extends HorizontalScrollView {
    final LinearLayout strip;

    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip);
    }
}
