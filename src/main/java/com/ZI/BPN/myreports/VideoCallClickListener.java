/*
 * Starts VideoCallingActivity for the report open in MyReportDetailsActivity. It copies the
 * Report_ID int extra onto the intent as REPORT_ID and looks up the booking row with that
 * report_id. From that row it builds a MeetingInvite with the ref_id, the facility name plus
 * booking reference, the user name, booking id and call option, and adds the session's email.
 */
package com.ZI.BPN.myreports;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.MRBookingTable;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.SessionUtils;

class VideoCallClickListener implements android.view.View.OnClickListener
{
    final MyReportDetailsActivity activity;

    VideoCallClickListener(MyReportDetailsActivity activity)
    {
        super();
        this.activity=activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(activity, VideoCallingActivity.class);
        // The id is read as an int, and a missing Report_ID extra gives 0, which matches only a
        // booking stored with report_id 0.
        intent.putExtra("REPORT_ID", activity.getIntent().getExtras().getInt("Report_ID"));
        // The call is on the booking made with the report: its ref_id is the room, and
        // VideoCallingActivity fetches the token for its booking id. No booking, no call.
        Cursor booking = DatabaseAccess.getInstance(activity).openReadableDatabase().rawQuery("SELECT * from "
                + MRBookingTable.tableName + " where report_id= ?", new String[]{"" + intent.getIntExtra("REPORT_ID", 0)});
        // Only the first matching row is used, and the cursor is closed whether or not the call
        // starts.
        if (booking.moveToFirst()) {
            intent.putExtra(VideoCallingActivity.inviteExtraKey, new MeetingInvite("", 0, "",
                    booking.getString(booking.getColumnIndexOrThrow("ref_id")),
                    booking.getString(booking.getColumnIndexOrThrow("facility_name")) + " " + booking.getString(booking.getColumnIndexOrThrow("booking_ref_no")),
                    "", booking.getString(booking.getColumnIndexOrThrow("user_name")),
                    booking.getString(booking.getColumnIndexOrThrow("booking_id")),
                    booking.getString(booking.getColumnIndexOrThrow("call_option")), "", SessionUtils.getUserEmail(activity)));
            activity.startActivity(intent);
        }
        booking.close();
    }
}
