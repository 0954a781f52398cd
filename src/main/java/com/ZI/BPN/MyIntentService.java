/*
 * Runs the app's location work as a foreground IntentService, handling one queued intent at a time
 * on its worker thread. The two static start helpers build explicit intents that carry an action
 * and two string extras. onHandleIntent sends ACTION_FOO to fetchLocation, which picks GPS or
 * network and starts a LocationTracker2. It sends ACTION_BAZ to sendLocation, which starts a
 * LocationUploadTask when stored locations exist. That task builds a JSON request from AppUtils
 * and SessionUtils values, encrypts it, posts it through WebServiceClient and clears the stored
 * locations when the reply reports success.
 */
package com.ZI.BPN;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.LocationTracker;
import com.ZI.BPN.utils.LocationTracker2;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */


public class MyIntentService extends IntentService {

    /**
     * onHandleIntent compares these exact strings, so ACTION_FOO routes to fetchLocation and
     * ACTION_BAZ to sendLocation; a start helper and the dispatcher must use the same constant.
     */
    private static final String ACTION_FOO = "council.belfast.app.action.FOO";
    private static final String ACTION_BAZ = "council.belfast.app.action.BAZ";

    /**
     * Both extras reach the handlers, which only write them to the log.
     */
    private static final String EXTRA_PARAM1 = "council.belfast.app.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "council.belfast.app.extra.PARAM2";

    /**
     * IntentService uses this name for its worker thread.
     */
    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */


    public static void startSendLocation(Context context, String param1, String param2) {
        // Builds an explicit intent so only this service receives it; a request made while another
        // is running waits in the IntentService queue.
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);

        // On Android O and later the service is started in the foreground, which obliges it to
        // call startForeground soon after starting; onCreate does that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Checks for stored locations and, when an upload is possible, hands the work to
     * LocationUploadTask; the task reads its data through AppUtils rather than from this cursor.
     */
    private void sendLocation(String param1, String param2) {
        AppLog.logError(MyIntentService.class, "Send Location:" + param1 + ":" + param2);


        Cursor mCursor = AppUtils.getLocationCursor(ZIApplication.appContext);
        int count = mCursor.getCount();
        AppLog.logError(MyIntentService.class, "Locations count:" + count);

        // An upload starts only when at least one stored location exists, the user id is not 0 and
        // the network is available; otherwise the method just closes the cursor.
        if (mCursor != null && mCursor.getCount() != 0 && AppUtils.getUserId(ZIApplication.appContext) != 0
                && AppUtils.isNetworkAvailable(ZIApplication.appContext)) {
            // doInBackground ignores its arguments, so the empty string only satisfies the execute
            // signature.
            LocationUploadTask mLocationUploadTask = new LocationUploadTask();
            mLocationUploadTask.execute("");
        }
        // The cursor is closed whether or not an upload was started, because the task never reads
        // it.
        mCursor.close();
    }

    /**
     * Starts this service to perform action Foo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */


    public static void startFetchLocation(Context context, String param1, String param2) {
        // Uses the same intent shape as startSendLocation but with ACTION_FOO, so fetch and send
        // requests share one queue and run in arrival order.
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Decides which provider LocationTracker2 should track next, from the shared LocationTracker's
     * last fix time and provider and from which providers the LocationManager reports as enabled.
     */
    private void fetchLocation(String param1, String param2) {
        AppLog.logError(MyIntentService.class, "Fetch Location:" + param1 + ":" + param2);
        AppLog.logError(MyIntentService.class, "Fetch Location:" + param1 + ":" + param2);
        long currentTime = System.currentTimeMillis();

        // These defaults stand when no LocationTracker instance exists: no fix time and a provider
        // of "network".
        long lastFixTime = 0L;
        String lastProvider = "network";
        LocationTracker mTracker = LocationTracker.getInstance();
        // The interval is later multiplied by 60 * 1000, so it is treated as minutes.
        long mTrackInterval = LocationTracker2.getLocationTrackInterval(ZIApplication.appContext);
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        //GPS provider
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        //Network provider
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        AppLog.logError(MyIntentService.class, "Fetch Location network_enabled:" + network_enabled);
        AppLog.logError(MyIntentService.class, "Fetch Location gps_enabled" + gps_enabled);

        // With no tracker yet, tracking starts on network if that provider is enabled, otherwise
        // on GPS. Because the provider is then taken as "network", the check below may also start
        // a GPS tracker. For example, with both providers enabled, one network tracker and one GPS
        // tracker are started.
        if (mTracker == null) {
            if (network_enabled) {
                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.NETWORK);
            } else if (gps_enabled) {

                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.GPS);
            }
            lastFixTime = 0;
            lastProvider = "network";
        } else {
            // With an existing tracker, its last fix time and provider drive the decision below.
            lastFixTime = mTracker.lastFixTime;
            lastProvider = mTracker.getProvider();
        }

        AppLog.logError(MyIntentService.class, "Last Time:" + lastFixTime);
        AppLog.logError(MyIntentService.class, "Last Provider:" + lastProvider);
        // Order of checks: a last provider of "network" switches to GPS when GPS is enabled.
        // Otherwise, a fix older than twice the interval is treated as stale; an interval of 5
        // gives 2 * 5 * 60 * 1000 = 600000 ms, ten minutes. The stale and the remaining branch
        // choose a provider the same way and differ only in their log tags.
        if (lastProvider.equalsIgnoreCase("network")) {
            if (gps_enabled) {
                AppLog.logError(MyIntentService.class, "Location 1");
                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.GPS);
            }
        } else if (lastFixTime != 0 && (currentTime - lastFixTime) > (2 * mTrackInterval * 60 * 1000)) {
            AppLog.logError(MyIntentService.class, "Location 2");
            // Falls back to GPS when the network provider is disabled or AppUtils reports no
            // network connection; otherwise network tracking is started.
            if (!network_enabled || !AppUtils.isNetworkAvailable(this)) {
                AppLog.logError(MyIntentService.class, "Location 2.2");
                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.GPS);
            } else {
                AppLog.logError(MyIntentService.class, "Location 2.1");
                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.NETWORK);
            }

        } else {
            AppLog.logError(MyIntentService.class, "Location 3");
            if (!network_enabled || !AppUtils.isNetworkAvailable(this)) {
                AppLog.logError(MyIntentService.class, "Location 3.2");
                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.GPS);
            } else {
                AppLog.logError(MyIntentService.class, "Location 3.1");
                LocationTracker2 mLocationTracker = new LocationTracker2();
                mLocationTracker.startTracking(LocationTracker.Provider.NETWORK);
            }
        }
    }

    /**
     * On Android O and later a notification needs a channel, so the channel is created before the
     * notification is built. Creating it again with the same id does not add a second channel.
     */
    public Notification createNotification(Context context, String title) {
        NotificationManager notificationManager =
                (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder below passes the same id string, so the two literals must stay equal or
            // the notification has no valid channel on O and later.
            String channelId = "com.zi.KanhaMedicalCentre";
            String channelName = "Test";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Channel for notification alerts");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // build notification
        return new NotificationCompat.Builder(context, "com.zi.KanhaMedicalCentre")
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per service instance, before any intent is handled, which meets the
        // startForeground requirement of the startForegroundService path; notification id 1 is
        // reused each time.
        startForeground(1, createNotification(getApplicationContext(),
                getString(R.string.app_name)));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an action other than the two constants is ignored.
        if (intent != null) {
            final String action = intent.getAction();

            if (ACTION_FOO.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                fetchLocation(param1, param2);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                sendLocation(param1, param2);
            }
        }
    }

    /**
     * Builds and posts the location upload request in doInBackground, then clears the stored
     * locations in onPostExecute when the server confirms success.
     */
    private class LocationUploadTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Stays null when a JSONException is thrown before postJson returns, and onPostExecute
         * then does nothing.
         */
        JSONObject result;

        WebServiceClient client = new WebServiceClient(
                ZIApplication.appContext);

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {

                // Each run replaces the client created by the field initializer with a new
                // instance.
                client = new WebServiceClient(
                        ZIApplication.appContext);
                JSONObject json = new JSONObject();


                // The request carries the user and client ids, the stored location records as
                // JSON, the access key and the device and language details, all read through
                // AppUtils or SessionUtils.
                json.put("P_USER_ID", AppUtils.getUserId(ZIApplication.appContext));
                json.put("P_CLIENT_ID", AppUtils.getClientId(ZIApplication.appContext));
                json.put("P_LOC_DATA", AppUtils.getLocationRecordsJson(ZIApplication.appContext));
                json.put("P_ACCESS_KEY", AppUtils.getAccessKey(ZIApplication.appContext));

                // P_WS_NAME tells the server which operation to run, here iRegisterLocation.
                json.put("P_WS_NAME", "iRegisterLocation");

                json.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(ZIApplication.appContext));
                json.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(ZIApplication.appContext));
                json.put("P_APP_PP_ID", SessionUtils.getAccessKeyValue(ZIApplication.appContext));

                // A non-empty token id is sent as a long, an empty one as the empty string. Only
                // JSONException is caught, so a non-numeric app version throws
                // NumberFormatException out of doInBackground.
                String ziTokenId = AppUtils.getZiTokenId(ZIApplication.appContext);
                json.put("P_ZI_TOKEN_ID", ziTokenId.isEmpty() ? ziTokenId : (Object) Long.parseLong(ziTokenId));
                json.put("P_APP_VERSION", Integer.parseInt(AppUtils.getClient(getApplicationContext()).getAPP_VERSION()));


                // P_APP_ID is added only for a non-zero build variant.
                if (AppConfig.buildVariant != 0)
                    json.put("P_APP_ID", AppConfig.buildVariant);

                // The first row of the pending-location cursor is sent as the last known position,
                // and the finally block closes the cursor even when a read or parse throws.
                Cursor mLastLocationCursor = AppUtils.getPendingLocationCursor(ZIApplication.appContext);

                if (mLastLocationCursor != null) {
                    try {
                        mLastLocationCursor.moveToFirst();
                        json.put("P_LAST_LOC_LAT", mLastLocationCursor.getString(mLastLocationCursor.getColumnIndex("latitude")));
                        json.put("P_LAST_LOC_LNG", mLastLocationCursor.getString(mLastLocationCursor.getColumnIndex("longitude")));
                        // date_time is stored as a string and sent as a long.
                        json.put("P_LAST_LOC_UPDATE", Long.parseLong(mLastLocationCursor.getString(mLastLocationCursor.getColumnIndex("date_time"))));
                    } finally {
                        mLastLocationCursor.close();
                    }
                }

                // When AppUtils reports no stored keys, fetchClientZip runs before the request is
                // encrypted.
                if (!AppUtils.hasStoredKeys(ZIApplication.appContext))
                    AppUtils.fetchClientZip(ZIApplication.appContext);

                // Only the encrypted string is posted; the plain JSON never leaves this method.
                String sec_data = AppUtils.encryptRequest(ZIApplication.appContext, json.toString());
                result = client.postJson(sec_data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {

                if (result != null) {
                    // Stored locations are cleared only when P_RESULT is present and equals 1. A
                    // null reply, a missing key or any other value keeps them for the next send,
                    // and a non-numeric P_RESULT is caught below.
                    if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {
                        AppUtils.clearDatabase(ZIApplication.appContext);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
