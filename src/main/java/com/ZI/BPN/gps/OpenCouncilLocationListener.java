/*
 * Opens LLPGActivity for a result with request code 500, passing the current latitude and
 * longitude and the incoming SHOW_COUNCIL_LOC value, which defaults to 0.
 */
package com.ZI.BPN.gps;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.utils.AppLog;

class OpenCouncilLocationListener implements View.OnClickListener
{
	final MCSMapActivity activity;

	OpenCouncilLocationListener(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// FLAG_ACTIVITY_CLEAR_TOP reuses an LLPGActivity already in the task and finishes the
		// activities above it, instead of stacking a new copy.
		Intent intent = new Intent(activity, LLPGActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int isShowCouncilLoc = activity.getIntent().getIntExtra("SHOW_COUNCIL_LOC", 0);
		AppLog.logError(OpenCouncilLocationListener.class, "SHOW_COUNCIL_LOC:" + isShowCouncilLoc);
		// When no position is known, the click does nothing.
		if(activity.currentLatLng != null)
		{
			intent.putExtra("CUR_LAT", activity.currentLatLng.latitude);
			intent.putExtra("CUR_LONG", activity.currentLatLng.longitude);
			intent.putExtra("SHOW_COUNCIL_LOC", activity.getIntent().getIntExtra("SHOW_COUNCIL_LOC", 0));
			activity.startActivityForResult(intent, 500);
		}
	}
}
