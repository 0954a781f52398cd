// Stand-in for the HorizontalCalendar library's HorizontalCalendar (the library is not served
// here). Fills the activity's HorizontalCalendarView with one TextView per date of the range
// (top/middle/bottom lines in the configured formats); tapping one selects it and calls the
// CalendarListener with the date and its position in the range.
package org.custom.horizontalcalendar;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.custom.horizontalcalendar.listener.CalendarListener;

public class HorizontalCalendar {
    private final HorizontalCalendarView calendarView;
    private final ConfigBuilder config;
    private final List<Calendar> dates = new ArrayList<Calendar>();
    private final int itemWidth;
    private final int datesNumberOnScreen;
    private int selectedPosition;
    private CalendarListener calendarListener;

    HorizontalCalendar(Builder builder) {
        calendarView = (HorizontalCalendarView) builder.activity.findViewById(builder.viewId);
        config = builder.configure();
        datesNumberOnScreen = builder.datesNumberOnScreen;
        itemWidth = builder.activity.getResources().getDisplayMetrics().widthPixels / datesNumberOnScreen;

        Calendar selected = dayOf(builder.defaultSelectedDate != null ? builder.defaultSelectedDate : Calendar.getInstance());
        Calendar last = dayOf(builder.endDate);
        for (Calendar day = dayOf(builder.startDate); !day.after(last); day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (day.getTimeInMillis() == selected.getTimeInMillis()) {
                selectedPosition = dates.size();
            }
            dates.add((Calendar) day.clone());
        }

        for (int i = 0; i < dates.size(); i++) {
            final int position = i;
            TextView item = new TextView(builder.activity);
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position);
                }
            });
            calendarView.strip.addView(item);
            showDate(position);
        }
        scrollToSelected();
    }

    private static Calendar dayOf(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private void showDate(int position) {
        Calendar date = dates.get(position);
        boolean selected = position == selectedPosition;
        int textColor = selected ? config.textColorSelected : config.textColorNormal;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (config.showTopText) {
            appendLine(text, DateFormat.format(config.formatTopText, date), textColor, 1f);
        }
        appendLine(text, DateFormat.format(config.formatMiddleText, date),
                selected ? config.colorTextMiddleSelected : config.colorTextMiddleNormal, 1.5f);
        if (config.showBottomText) {
            appendLine(text, DateFormat.format(config.formatBottomText, date), textColor, 1f);
        }
        ((TextView) calendarView.strip.getChildAt(position)).setText(text);
    }

    private static void appendLine(SpannableStringBuilder text, CharSequence line, int color, float size) {
        if (text.length() > 0) {
            text.append('\n');
        }
        int start = text.length();
        text.append(line);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(size), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void scrollToSelected() {
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.smoothScrollTo((selectedPosition - datesNumberOnScreen / 2) * itemWidth, 0);
            }
        });
    }

    /**
     * In this stub a date is selected only by a tap, and scrolling the strip never changes the
     * selection or calls the listener. The HorizontalCalendar library also selects and reports the
     * date that sits centred once a scroll settles.
     */
    private void selectPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        showDate(previous);
        showDate(position);
        scrollToSelected();
        if (calendarListener != null) {
            calendarListener.onDateSelected(getSelectedDate(), position);
        }
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public Calendar getSelectedDate() {
        return (Calendar) dates.get(selectedPosition).clone();
    }

    public static class Builder {
        final Activity activity;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        int datesNumberOnScreen = 5;
        private ConfigBuilder configBuilder;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            if (configBuilder == null) {
                configBuilder = new ConfigBuilder(this);
            }
            return configBuilder;
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultSelectedDate = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
