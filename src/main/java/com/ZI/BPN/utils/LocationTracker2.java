/*
 * Receives location fixes from LocationTracker and stores them through AppUtils only when the
 * current time falls inside a schedule read from the default shared preferences. startTracking
 * registers this object as a listener. Each onLocationUpdated call then checks the schedule,
 * inserts accuracy, latitude and longitude, reads the battery level and stops updates on the
 * network-provider tracker. The schedule is a JSON array of day entries, each with a yyyy-MM-dd
 * DATE and a TIME array of START/END epoch-millisecond slots.
 */
package com.ZI.BPN.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.DEVICE_DETAIL;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationTracker2 implements LocationUpdateCallback.UpdateListener
{

	// True when the current time falls inside one of today's scheduled START/END slots
	public static boolean isWithinTrackingSchedule(Context context)
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		boolean iswithinSchedule = false;
		String user_track_schedule =pref.getString("pref_tracking_schedule","");
		AppLog.logError(AppUtils.class, "user_track_schedule:"+user_track_schedule);
		try
		{
			// A missing or malformed preference string makes this constructor throw, and the catch
			// below turns that into a false result.
			JSONArray user_schedule = new JSONArray(user_track_schedule);
			for (int i = 0 ; i < user_schedule.length() ; i++)
			{
				JSONObject object = user_schedule.getJSONObject(i);
				String day_schedule = String.valueOf(object);
				AppLog.logError(AppUtils.class, "day_schedule:"+ day_schedule);
				// An entry with no DATE reads as an empty date, so it never matches and the scan
				// moves on to the next entry.
				String user_date = object.optString("DATE", "");
				AppLog.logError(AppUtils.class, "user_date:"+ user_date);
				if (object.has("DATE"))
					user_date = object.getString("DATE");
				else
					user_date = "";

				Calendar today = Calendar.getInstance();
				today.add(Calendar.DATE, 0);
				// Formats in the device's default time zone, so DATE must be the local calendar
				// day, and the comparison ignores case.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String formatted = formatter.format(today.getTime());
				AppLog.logError(AppUtils.class, "formatted:"+formatted);


				boolean dateMatches = user_date.equalsIgnoreCase(formatted);
				AppLog.logError(AppUtils.class, "Date Compare Condition:"+dateMatches);
				if(user_date.equalsIgnoreCase(formatted) )
				{
					if (object.has("TIME"))
					{
						JSONArray user_time = object.getJSONArray("TIME");
						String timeArray = String.valueOf(user_time.toString());
						AppLog.logError(AppUtils.class, "Time Array:"+ timeArray);
						for (int j = 0 ; j< user_time.length() ; j++)
						{
							JSONObject time_object =  user_time.getJSONObject(j);
							String time_schedule_object = String.valueOf(time_object);
							AppLog.logError(AppUtils.class, "time_schedule_object:"+ time_schedule_object);
							// A slot missing START or END reads that bound as 0, so a missing END
							// gives a window that the current time never falls inside.
							long start = time_object.has("START") ? time_object.getLong("START") : 0;
							long end = time_object.has("END") ? time_object.getLong("END") : 0;
							AppLog.logError(AppUtils.class, "Start:"+ start);
							AppLog.logError(AppUtils.class, "End:"+ end);
							long now = today.getTimeInMillis();
							AppLog.logError(AppUtils.class, "Now:"+ now);
							// Both bounds are inclusive. With START 1000 and END 2000, a current
							// time of 2000 counts as inside and 2001 does not.
							iswithinSchedule = ( today.getTimeInMillis() >= start && today.getTimeInMillis() <= end );
							AppLog.logError(AppUtils.class, "TIme Condition:"+ iswithinSchedule);

							// The first matching slot breaks both loops, which keeps the true
							// result from being overwritten by later slots.
							if (iswithinSchedule)
							{
								break;
							}
						}
					}
				}
				if (iswithinSchedule)
				{
					break;
				}

			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return iswithinSchedule;
	}

	public static long getLocationTrackInterval(Context context)
	{
		CLIENT client = AppUtils.getClient(context);
		long track_interval = 0;
		if (client != null)
		{
			if (client.getLOC_TRACK_INTERVAL_CS() != null && !client.getLOC_TRACK_INTERVAL_CS().isEmpty())
			{
				// Gives 0 when there is no client or the value is blank. A non-numeric value
				// throws NumberFormatException from parseLong.
				track_interval = Long.parseLong(client.getLOC_TRACK_INTERVAL_CS());
			}
		}
		return track_interval;
	}

	@Override
	public void onLocationUpdated(Location oldLocation, long oldTime, Location newLocation, long newTime)
	{
		double latitude = newLocation.getLatitude();
		double longitude = newLocation.getLongitude();
		AppLog.logError(LocationTracker2.class, ">>>>>>Location<<<<<<<<<" + latitude + ":" + longitude);
		ContentValues cv = new ContentValues();


		cv.put("accuracy", newLocation.getAccuracy());
		cv.put("latitude", newLocation.getLatitude());
		cv.put("longitude", newLocation.getLongitude());

		boolean inSchedule = false;
		// Uses the application-wide context because the callback receives none.
		Context context = ZIApplication.appContext;
		inSchedule = isWithinTrackingSchedule(context);
		AppLog.logError(LocationTracker2.class, "Can Send Location:"+ inSchedule);
		String locationString = String.valueOf(newLocation);
		AppLog.logError(LocationTracker2.class, "Firebase database log successful......"+locationString);


		// Outside the schedule, the fix is logged but not stored.
		if(inSchedule)
		{
			AppUtils.insertAppRecord(context, cv);

		}

		LocationInfo info = new LocationInfo();
		info.setAccuracy(newLocation.getAccuracy());
		info.setDeviceDetail(AppUtils.buildDeviceDetail(context));
		info.setLatitude(newLocation.getLatitude());
		info.setLongitude(newLocation.getLongitude());
		// BATTERY_PROPERTY_CAPACITY reports the remaining charge as a percentage.
		BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
		int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
		AppLog.logError(LocationTracker2.class, "Firebase battery percentage: " + batLevel);
		LocationTracker tracker = LocationTracker.getOrCreate(context, LocationTracker.Provider.NETWORK, 0);
		AppLog.logError(LocationTracker2.class, "Firebase database log successful......");
		boolean previousRunning = tracker.isRequesting();  //before stop
		AppLog.logError(LocationTracker2.class, "isLocationTrack running Before:"+previousRunning);
		// Stops updates on the tracker obtained for the network provider after every fix, and logs
		// whether it was requesting before and after.
		tracker.stopLocationUpdates();
		boolean currentRunning = tracker.isRequesting();
		AppLog.logError(LocationTracker2.class, "isLocationTrack running After :"+currentRunning);
	}


	public void startTracking(LocationTracker.Provider provider) {

		Context context = ZIApplication.appContext;
		// Passing this object as the listener is how onLocationUpdated starts receiving fixes, so
		// this call must come first.
		LocationTracker tracker = LocationTracker.getOrCreate(context, provider, 0);
		tracker.startListening(this);

	}

	/**
	 * Holds one fix together with the device details, and exposes only setters.
	 */
	class LocationInfo{
		private DEVICE_DETAIL deviceDetail;

		private double latitude;
		private double longitude;


		private float accuracy;

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public void setAccuracy(float accuracy) {
			this.accuracy = accuracy;
		}

		public void setDeviceDetail(DEVICE_DETAIL deviceDetail) {
			this.deviceDetail = deviceDetail;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

	}

}
