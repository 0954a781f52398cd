/*
 * Holds four strings for one timesheet entry (type, hours, comments and date) and can be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in the order type,
 * hours, comments, date, and the Parcel constructor reads them back in that same order, so the two
 * must change together or values land in the wrong field.
 */
package com.ZI.BPN;

import android.os.Parcel;
import android.os.Parcelable;

public class TimesheetDetail implements Parcelable {

    private String timesheetType;
    private String hours;
    private String comments;
    private String date;


    public TimesheetDetail() {
    }

    public TimesheetDetail(Parcel p) {
        timesheetType = p.readString();
        hours = p.readString();
        comments = p.readString();
        date = p.readString();
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setTimesheetType(String timesheetType) {
        this.timesheetType = timesheetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TimesheetDetail{" +
                "mTimesheetType='" + timesheetType + '\'' +
                ", mHours='" + hours + '\'' +
                ", mComments='" + comments + '\'' +
                ", mDate='" + date + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timesheetType);
        dest.writeString(hours);
        dest.writeString(comments);
        dest.writeString(date);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<TimesheetDetail> CREATOR = new TimesheetDetailCreator();

}
