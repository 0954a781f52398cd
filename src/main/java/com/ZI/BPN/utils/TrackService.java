/*
 * Runs a foreground service that records the device's location fixes for one transport in a
 * Firebase Realtime Database path. onCreate posts the foreground notification, sets Remote Config
 * defaults, loads the preferences and starts a Firebase Auth sign-in. initStatusDatabase and
 * initLocationClient set up the database reference and the location client, and onLocationChanged
 * does the work for each fix. Each fix refreshes Remote Config. During the configured sleep hour
 * it schedules a one-off GcmNetworkManager task for GcmLaunchService and stops the service; at any
 * other hour it writes a status map to the database. The statuses list, newest first, is shared by
 * the distance check and the database write, and each status label change updates the notification
 * and is sent as a local broadcast.
 */
package com.ZI.BPN.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ZI.BPN.ZIApplication;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zi.KanhaMedicalCentre.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class TrackService extends Service
        implements LocationListener {

    private static final String TAG = "TrackService";

    static String getTag() {
        return TAG;
    }

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private SharedPreferences prefs;
    private DatabaseReference statusRef;
    private ValueEventListener statusListener;
    /**
     * Newest first. onLocationChanged keeps it at no more than MAX_STATUSES entries, and the
     * distance check reads entries 0 and 1.
     */
    private LinkedList<Map<String, Object>> statuses = new LinkedList<>();
    GoogleApiClient apiClient;

    FirebaseRemoteConfig remoteConfig;

    /**
     * Passed to the GoogleApiClient built in initLocationClient.
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new LocationConnectionCallbacks(this);
    PowerManager.WakeLock wakeLock;

    /**
     * Uses notificationBuilder and notificationManager from buildNotification, so it can only run
     * after onCreate has called that. It updates notification id 1, the one started in the
     * foreground, and broadcasts the label's resource id locally under action "status", keyed by
     * the app name string.
     */
    private void showStatusNotification(int statusLabel) {
        this.notificationBuilder.setContentText((CharSequence) getString(statusLabel));
        this.notificationManager.notify(1, this.notificationBuilder.build());
        Intent intent = new Intent("status");
        intent.putExtra(getString(R.string.app_name), statusLabel);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void signIn(String email, String password) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(new AuthListener(this));
    }

    /**
     * Returns false when there is no status at that position, e.g. position 1 with only one status
     * stored. Otherwise it compares the distance in metres with LOCATION_MIN_DISTANCE_CHANGED:
     * with a limit of 50, a distance of 49.9 gives true and 50 gives false.
     */
    private boolean isWithinDistanceOfStatus(Location location, int position) {
        if (this.statuses.size() <= position) {
            return false;
        }
        Map<String, Object> data = this.statuses.get(position);
        Location status = new Location("");
        // The casts need lat and lng stored as Double, as onLocationChanged stores them; any other
        // type throws ClassCastException.
        status.setLatitude(((Double) data.get("lat")).doubleValue());
        status.setLongitude(((Double) data.get("lng")).doubleValue());
        float distance = location.distanceTo(status);
        Log.d(TAG, String.format("Distance from status %s is %sm", position, Float.valueOf(distance)));
        if (distance < ((float) this.remoteConfig.getLong("LOCATION_MIN_DISTANCE_CHANGED"))) {
            return true;
        }
        return false;
    }

    /**
     * For example, 27000 seconds gives an execution window from 27000 to 27060 seconds from now.
     * setUpdateCurrent replaces a pending task with the same tag, so repeated calls leave one
     * "Track" task. The service stops itself right after scheduling, and onDestroy does the
     * cleanup.
     */
    private void scheduleOvernightShutdown(int sleepHoursSeconds) {
        Log.i(TrackService.TAG, "overnight shutdown, seconds to startup: " + sleepHoursSeconds);
        OneoffTask.Builder taskBuilder = new OneoffTask.Builder();
        taskBuilder.setService(GcmLaunchService.class);
        taskBuilder.setExecutionWindow(sleepHoursSeconds, sleepHoursSeconds + 60);
        taskBuilder.setUpdateCurrent(true);
        taskBuilder.setTag("Track");
        taskBuilder.setRequiredNetwork(2);
        taskBuilder.setRequiresCharging(false);
        GcmNetworkManager.getInstance(this).schedule(taskBuilder.build());
        stopSelf();
    }

    final void fetchRemoteConfig() {
        // Accepts cached values up to 600 seconds old, and developer mode drops this to 0 so each
        // call fetches. The listener runs only when a fetch succeeds.
        long cacheExpiration = 600;
        if (this.remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        this.remoteConfig.fetch(cacheExpiration).addOnSuccessListener(new RemoteConfigListener(this));
    }

    /**
     * Percentage from level and scale, e.g. level 45 of scale 100 gives 45.0. With no sticky
     * battery intent, the defaults give -1 / 1 * 100 = -100.0.
     */
    private float getBatteryLevel() {
        Intent batteryStatus = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int level = -1;
        int scale = 1;
        if (batteryStatus != null) {
            level = batteryStatus.getIntExtra("level", -1);
            scale = batteryStatus.getIntExtra("scale", 1);
        }
        return (((float) level) / ((float) scale)) * 100.0f;
    }

    /**
     * Reads prefs, so it needs onCreate to have run. The same transport id becomes an Analytics
     * user property and the end of the database path. The listener returned here is kept so
     * onDestroy can remove it.
     */
    final void initStatusDatabase() {
        String transportId = this.prefs.getString(getString(com.zi.KanhaMedicalCentre.R.string.transport_id), "");
        FirebaseAnalytics.getInstance(this).setUserProperty("transportID", transportId);
        String firebasePath = getString(com.zi.KanhaMedicalCentre.R.string.firebase_path) + transportId;
        this.statusRef = FirebaseDatabase.getInstance().getReference(firebasePath);
        this.statusListener = this.statusRef.addValueEventListener(new DatabaseListener(this));
    }

    /**
     * connect() returns at once; the connection result arrives through connectionCallbacks.
     */
    final void initLocationClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this.connectionCallbacks);
        builder.addApi(LocationServices.API);
        this.apiClient = builder.build();
        this.apiClient.connect();
    }

    /**
     * On Android O and later a notification needs a channel, so "ZIChannel" is created before the
     * builder uses that id; the two ids must stay equal. It also stores the manager and builder
     * that showStatusNotification reuses.
     */
    public Notification buildNotification(Context context, String content) {
        this.notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = "ZIChannel";
            String channelDescription = "Channel for notification alerts";
            String userChannelName = "Test";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, userChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        this.notificationBuilder = new NotificationCompat.Builder(context, "ZIChannel");
        this.notificationBuilder.setContentTitle(content);
        this.notificationBuilder.setAutoCancel(true);
        this.notificationBuilder.setSmallIcon(com.zi.KanhaMedicalCentre.R.drawable.notification_icon);
        this.notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return this.notificationBuilder.build();
    }

    public boolean hasLocationPermission() {
        return checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasWakeLockPermission() {
        return checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();

        // startForeground comes first because buildNotification sets the builder and manager that
        // showStatusNotification needs on the next line.
        startForeground(1, buildNotification(getApplicationContext(), getString(R.string.app_name)));

        showStatusNotification(com.zi.KanhaMedicalCentre.R.string.connecting);

        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        this.remoteConfig.setConfigSettings(configSettings.build());
        // The defaults supply the getLong and getDouble values used in onLocationChanged before
        // any fetch has succeeded.
        this.remoteConfig.setDefaults(com.zi.KanhaMedicalCentre.R.xml.remote_config_defaults);

        // Mode 0 opens the preferences file private to this app.
        this.prefs = getSharedPreferences(getString(com.zi.KanhaMedicalCentre.R.string.prefs), 0);
        // Sign in with the stored credentials, falling back to the defaults
        signIn(
                this.prefs.getString(getString(com.zi.KanhaMedicalCentre.R.string.test_email), "user@mail.example"),
                this.prefs.getString(getString(com.zi.KanhaMedicalCentre.R.string.test_password), "YOUR_PASSWORD")
        );
    }

    @Override // android.app.Service
    public void onDestroy() {
        // This last label update still works because notificationBuilder is still set; cancel(1)
        // then removes the notification.
        showStatusNotification(com.zi.KanhaMedicalCentre.R.string.not_tracking);
        this.notificationManager.cancel(1);
        // apiClient and statusListener are null until initLocationClient and initStatusDatabase
        // run, and wakeLock is null unless set, so each cleanup step is guarded.
        if (this.apiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this);
            this.apiClient.disconnect();
        }
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }
        if (this.statusListener != null) {
            // statusRef is set together with statusListener in initStatusDatabase, so it is
            // non-null here.
            this.statusRef.removeEventListener(this.statusListener);
        }
        super.onDestroy();
    }

    @Override // com.google.android.gms.location.LocationListener
    public void onLocationChanged(Location location) {

        AppLog.logError(TrackService.class, ">>>>>>>>>>>>>>>>>>> onLocationChanged  <<<<<<<<<<<<<<<<<<<<<<<<<<<<");

        // Called on every fix; the cache age in fetchRemoteConfig limits how often values are
        // actually fetched from the server.
        fetchRemoteConfig();
        long hourOfDay = (long) Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours are turned into seconds and truncated, e.g. 7.5 hours gives 27000 seconds.
        int sleepHoursSeconds = (int) (this.remoteConfig.getDouble("SLEEP_HOURS_DURATION") * 3600.0d);
        // The service shuts down only in the configured hour, and any other hour records the fix.
        // For example, SLEEP_HOUR_OF_DAY 23 matches every fix from 23:00 to 23:59.
        if (hourOfDay != this.remoteConfig.getLong("SLEEP_HOUR_OF_DAY")) {

            Map<String, Object> map = new HashMap<>();
            // status starts as the single map and becomes the whole list when a new entry is
            // added, so setValue writes either one child or the full list.
            Object status = map;

            map.put("lat", location.getLatitude());
            map.put("lng", location.getLongitude());
            map.put("time", new Date().getTime());
            map.put("Altitude",location.getAltitude());
            map.put("Accuracy",location.getAccuracy());
            map.put("Angle",location.getBearing());
            map.put("user_id", AppUtils.getUserId(ZIApplication.appContext));
            map.put("device_details",AppUtils.buildDeviceDetail(ZIApplication.appContext));
            map.put("power", getBatteryLevel());
            DatabaseReference ref;

            // Close to the two latest statuses: overwrite the newest one instead of adding a new one
            if (isWithinDistanceOfStatus(location, 1) && isWithinDistanceOfStatus(location, 0)) {
                this.statuses.set(0, map);
                ref = this.statusRef.child("0");
            } else {
                // Trims before adding, so the list ends with no more than MAX_STATUSES entries.
                // For example, with MAX_STATUSES 5 and 5 stored, one is dropped and the new map
                // brings it back to 5.
                while (this.statuses.size() >= this.remoteConfig.getLong("MAX_STATUSES")) {
                    this.statuses.removeLast();
                }
                this.statuses.addFirst(map);
                ref = this.statusRef;
                status = this.statuses;
            }
            ref.setValue(status);
            // Network state alone picks the label: tracking when a network is connected or
            // connecting, not_tracking otherwise. The write above is made either way.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
            showStatusNotification(
                    activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() ? com.zi.KanhaMedicalCentre.R.string.tracking : com.zi.KanhaMedicalCentre.R.string.not_tracking);
        } else {
            scheduleOvernightShutdown(sleepHoursSeconds);
        }
    }
}
