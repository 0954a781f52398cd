/*
 * Routes toolbar menu taps on the details screen. A tap either opens a video call for the current
 * report or is sent to the activity's handler for its sub-parameter code. In the second case the
 * item title is first turned into a code by the activity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.utils.AppLog;

class DetailsMenuItemClickListener
        implements
        Toolbar.OnMenuItemClickListener
{

	final DetailsFragmentActivity activity;

	DetailsMenuItemClickListener(DetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public boolean onMenuItemClick(MenuItem item)
    {
    	
    	String toolBarText = item.getTitle().toString();
    	AppLog.logError(DetailsFragmentActivity.class, "Title is: "+toolBarText);
		// The code is looked up before the branches run, so it is computed even when the video
		// call branch is taken.
		String findParamCode = activity.getSubParamCode(item.getTitle().toString());
		
		// The title match ignores case, so VIDEO_CALL also opens the call. It is checked before
		// the sub-parameter code, so it wins on every kind of details screen.
		if (item.getTitle().toString().equalsIgnoreCase("video_call"))
		{
			AppLog.logError(DetailsFragmentActivity.class, "Test");
			 
			Intent videoCall = new Intent(activity, VideoCallingActivity.class);
			videoCall.putExtra("REPORT_ID", activity.reportId);
			activity.startActivity(videoCall);
		}
		else if (activity.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST"))
		{
			activity.handleSrItemClick(findParamCode);
		}
		else if (activity.subParam.getSP_CODE().equalsIgnoreCase("CASE"))
		{
			activity.handleCaseItemClick(findParamCode);
		}
		else if (activity.subParam.getSP_CODE().equalsIgnoreCase("ASSET"))
		{
			activity.handleAssetItemClick(findParamCode);
		}
		// Returns true for every item, marking the tap as handled even when the code is none of
		// the three checked above.
		return true;
	}
}
