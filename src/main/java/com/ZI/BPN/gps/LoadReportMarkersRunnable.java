/*
 * Builds one map marker for each nearby incident report. It downloads each report's icon, doubles
 * its size, parses the position and title, and then hands each finished MarkerOptions to
 * AddMarkerRunnable on the UI thread. Intermediate values are kept in shared activity fields
 * (iconUrl, iconBitmap, markerBitmap, markerTitle, lastLatLng) rather than in locals, so those
 * fields hold the last report's values afterwards.
 */
package com.ZI.BPN.gps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

class LoadReportMarkersRunnable implements Runnable
{
	final MCSMapActivity activity;
	
	LoadReportMarkersRunnable(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// With no reports loaded there is nothing to draw.
		if (activity.nearbyIncidents == null)
			return;

		ArrayList<MarkerOptions> list = new ArrayList<>();
		for (int i = 0; i < activity.nearbyIncidents.getREPORTS().size(); i++)
		{
			String date_reported = this.activity.nearbyIncidents.getREPORTS().get(i).getDATE_REPORTED();
			AppLog.logError(LoadReportMarkersRunnable.class, "date reported::::::::" + date_reported);
			try
			{
				activity.iconUrl = new URL(activity.nearbyIncidents.getREPORTS().get(i).getMARKER_URL());

				// This is a blocking network read, and the finally block closes the stream even
				// when decoding fails.
				InputStream iconStream = activity.iconUrl.openConnection().getInputStream();
				try
				{
					// If decoding returns null, the scaling step throws and the catch below skips
					// this report; otherwise a 24x24 icon becomes a 48x48 marker.
					activity.iconBitmap = BitmapFactory.decodeStream(iconStream);
				}
				finally
				{
					iconStream.close();
				}

				// Scaling up bitmap
				activity.markerBitmap = Bitmap.createScaledBitmap(activity.iconBitmap, 2 * activity.iconBitmap.getWidth(), 2 * activity.iconBitmap.getHeight(), false);
				
				// A report without INFO_STRING keeps whatever title an earlier report left in
				// markerTitle.
				if (activity.nearbyIncidents != null && activity.nearbyIncidents.getREPORTS().get(i).getINFO_STRING() != null)
				{
					activity.markerTitle = activity.nearbyIncidents.getREPORTS().get(i).getINFO_STRING();
				}
				// LATITUDE and LONGITUDE are parsed from strings, and a non-numeric value throws
				// NumberFormatException, which skips only this report.
				activity.lastLatLng = new LatLng(Double.parseDouble(activity.nearbyIncidents.getREPORTS().get(i).getLATITUDE()), Double.parseDouble(activity.nearbyIncidents.getREPORTS().get(i).getLONGITUDE()));

				AppLog.logError(this.getClass(), "====Address===" + activity.nearbyIncidents.getREPORTS().get(i).getDATE_REPORTED());

				// MarkerInfoWindowAdapter renders the title as HTML, and the <br> inserted after
				// each </tr> gives a line break after every row there.
				list.add(new MarkerOptions().position(activity.lastLatLng).title(activity.markerTitle.replace("</tr>", "</tr><br>")).icon(BitmapDescriptorFactory.fromBitmap(activity.markerBitmap)).draggable(false));
			}
			catch (Exception ex)
			{
				// A failure on one report is printed, and the loop moves on to the next report.
				ex.printStackTrace();
			}
		}

		// Markers are posted only after every report has been processed, with one runnable for
		// each marker.
		for (MarkerOptions marker : list)
		{
			activity.runOnUiThread(new AddMarkerRunnable(this, marker));
		}
	}
}
