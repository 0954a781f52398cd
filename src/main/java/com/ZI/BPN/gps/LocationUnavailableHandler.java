/*
 * Handler that ignores message content and shows a location-unavailable dialog only while no
 * location has been received and currentLatLng is still null.
 */
package com.ZI.BPN.gps;

import android.os.Handler;
import android.os.Message;

class LocationUnavailableHandler extends Handler
{
	final MCSMapActivity activity;
	
	LocationUnavailableHandler(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		if(!activity.locationReceived && activity.currentLatLng == null)
			activity.showMessageDialog("Currently location is unavailable please use wifi or network connection to get the current location");
	}
}
