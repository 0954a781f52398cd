/*
 * Switch handler for the nearby-reports layer. Turning it on sets nearbyDefaultOn and starts
 * NearbyIncidentsTask with the current latitude and longitude as strings. Turning it off removes
 * each stored marker from the map and empties nearbyMarkers.
 */
package com.ZI.BPN.gps;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.ZI.BPN.utils.AppLog;

class CouncilLayerToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final MCSMapActivity activity;
	final Dialog dialog;

	CouncilLayerToggleListener(MCSMapActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		AppLog.logError(CouncilLayerToggleListener.class, "isChecked:" + isChecked);
		if(activity.currentLatLng != null)
		{
			double lat = activity.currentLatLng.latitude;
			AppLog.logError(CouncilLayerToggleListener.class, "Current Lat Long:" + lat);
		}
		if(isChecked)
		{
			activity.nearbyDefaultOn = true;
			// The fetch starts only when a position is known and nearbyReportFlag is exactly "1";
			// otherwise only the flag changes, and any exception from starting the task is
			// swallowed.
			if(activity.currentLatLng != null && activity.nearbyReportFlag != null && activity.nearbyReportFlag.equals("1"))
			{
				try
				{
					activity.new NearbyIncidentsTask().execute(new String[]
							{"" + activity.currentLatLng.latitude, "" + activity.currentLatLng.longitude});
				}
				catch(Exception e)
				{
				}
			}
		}
		else
		{
			activity.nearbyDefaultOn = false;
			if(activity.nearbyMarkers != null && activity.nearbyMarkers.size() > 0)
			{
				for(int i = 0; i < activity.nearbyMarkers.size(); i++)
				{
					// Null entries are skipped, so one missing marker does not stop the rest from
					// being removed.
					if(activity.nearbyMarkers.get(i) != null)
					{
						activity.nearbyMarkers.get(i).remove();
					}
				}
			}
			activity.nearbyMarkers.clear();
		}
		// The dialog closes after either branch.
		this.dialog.dismiss();
	}
}
