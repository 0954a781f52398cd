package com.ZI.BPN.myreports;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.appointment.VideoCallingActivity;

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
        // Passes the caller's "Report_ID" extra on as "REPORT_ID".
        Intent intent = new Intent(activity, VideoCallingActivity.class);
        // Bundle.getInt returns 0 when "Report_ID" is absent.
        intent.putExtra("REPORT_ID", activity.getIntent().getExtras().getInt("Report_ID"));
        activity.startActivity(intent);
    }
}
