/*
 * Gson type token whose getType() yields the SubmitRequest type. It also keeps the
 * SubmitAttendanceTask that created it.
 */
package com.ZI.BPN.fragments;

class AttendenceResultTypeToken extends com.google.gson.reflect.TypeToken<AttendenceResultActivity.SubmitRequest> {
    final AttendenceResultActivity.SubmitAttendanceTask owner;

    AttendenceResultTypeToken(AttendenceResultActivity.SubmitAttendanceTask submitAttendanceTask) {
        super();
        this.owner = submitAttendanceTask;
    }
}
