// Stand-in for the HorizontalCalendar library's ConfigBuilder (the library is not served here).
// Keeps the date formats, which lines are shown and the normal/selected text colours of a strip.
package org.custom.horizontalcalendar;

import android.graphics.Color;

public class ConfigBuilder {
    private final HorizontalCalendar.Builder calendarBuilder;
    String formatTopText = "MMM";
    String formatMiddleText = "dd";
    String formatBottomText = "EEE";
    boolean showTopText = true;
    boolean showBottomText = true;
    int textColorNormal = Color.GRAY;
    int textColorSelected = Color.BLACK;
    int colorTextMiddleNormal = Color.GRAY;
    int colorTextMiddleSelected = Color.BLACK;

    ConfigBuilder(HorizontalCalendar.Builder calendarBuilder) {
        this.calendarBuilder = calendarBuilder;
    }

    public ConfigBuilder formatTopText(String format) {
        formatTopText = format;
        return this;
    }

    public ConfigBuilder formatMiddleText(String format) {
        formatMiddleText = format;
        return this;
    }

    public ConfigBuilder formatBottomText(String format) {
        formatBottomText = format;
        return this;
    }

    public ConfigBuilder showTopText(boolean show) {
        showTopText = show;
        return this;
    }

    public ConfigBuilder showBottomText(boolean show) {
        showBottomText = show;
        return this;
    }

    public ConfigBuilder textColor(int normal, int selected) {
        textColorNormal = normal;
        textColorSelected = selected;
        return this;
    }

    public ConfigBuilder colorTextMiddle(int normal, int selected) {
        colorTextMiddleNormal = normal;
        colorTextMiddleSelected = selected;
        return this;
    }

    public HorizontalCalendar.Builder end() {
        return calendarBuilder;
    }
}
