/*
 * Rebuilds TimesheetDetail objects from a Parcel through its Parcel constructor, and allocates
 * typed arrays of the requested size for unparcelling.
 */
package com.ZI.BPN;

import android.os.Parcel;
import android.os.Parcelable;

final class TimesheetDetailCreator implements Parcelable.Creator<TimesheetDetail> {
    @Override
    public TimesheetDetail createFromParcel(Parcel source) {
        return new TimesheetDetail(source);
    }

    @Override
    public TimesheetDetail[] newArray(int size) {
        return new TimesheetDetail[size];
    }
}
