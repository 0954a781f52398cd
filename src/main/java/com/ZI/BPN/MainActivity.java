/*
 * Hosts the app's main screen: it shows a home fragment, applies client theme colours, tracks
 * location and, when launched with extras, opens a video appointment. A launch that carries a
 * TOKEN extra goes straight to the conference screen; one without a token first posts a logCall
 * request in LogCallTask and opens the conference only if the reply holds P_TOKEN. The Google API
 * client is built in onCreate, connected in onStart and disconnected in onStop, and onConnected
 * stores the last known location. From the settings menu, a signed-in test user can pick a server,
 * which SwitchServerTask applies before sending the user back to login options.
 */
package com.ZI.BPN;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.CitizenTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.database.NoteTable;
import com.ZI.BPN.database.QuestionAnswerTable;
import com.ZI.BPN.database.ReportTable;
import com.ZI.BPN.database.TaskProgressTable;
import com.ZI.BPN.database.TaskTable;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.fragments.WebPageFragment;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.SERVER;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AlarmReceiver;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.LocationTracker2;
import com.ZI.BPN.utils.LocationUpdateCallback;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TrackService;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.zi.KanhaMedicalCentre.R;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, GoogleApiClient.ConnectionCallbacks, LocationUpdateCallback.UpdateListener {

    /**
     * Set to this activity in onCreate; onLocationUpdated and SwitchServerTask read it, so it is
     * null until onCreate has run.
     */
    private Context context;

    private FragmentManager fragmentManager;
    /**
     * Supplied by a fragment through setResultHandler; onActivityResult calls it for request codes
     * 30 and 31, so it must be set before those results come back.
     */
    private ActivityResultHandler resultHandler;
    /**
     * Filled by showServerSelectionDialog from the client's server list; SwitchServerTask reads it
     * by the index the user picked, so the dialog must run first.
     */
    private List<SERVER> servers;

    TEXT_MESSAGES textMessages;

    /**
     * When set and no "WEB_VIEW" fragment is present, onBackPressed hands the press to this
     * callback instead of closing the activity.
     */
    private Callback backPressHandler;

    /**
     * Static, so it keeps the last instance taken from the system service in onCreate.
     */
    static AlarmManager alarmManager;
    private GoogleApiClient googleApiClient;
    private Location lastLocation;

    /**
     * Loaded in onCreate and read by applyThemeColours; while it is null no theme colour is
     * changed.
     */
    private CLIENT_PARAMS clientParams = null;
    private CLIENT client;

    /**
     * Returns null when invite is null or when the server address is not a valid URL. A missing
     * or bad avatar is left out of the user info and the options are still built.
     */
    private JitsiMeetConferenceOptions buildConferenceOptions(MeetingInvite invite, String sessionTokenFromServer) {
        // A null invite skips the whole body and the method returns null, so the conference intent
        // carries a null options extra.
        if (invite != null) {
            JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
            userInfo.setDisplayName(invite.getDisplayName());

            userInfo.setEmail(invite.getUserEmail());

            // The avatar is set in its own try so that a bad avatar string only drops the avatar,
            // not the whole options object.
            try {
                URL userAvatar = new URL(invite.getUserAvatar());
                userInfo.setAvatar(userAvatar);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            try {
                // Calls are audio-only unless the call option equals "VIDEO" ignoring case; for
                // example "video" gives audioOnly false, so video starts unmuted, while a null or
                // "AUDIO" option mutes video and sets audio-only.
                boolean audioOnly = true;
                if (invite.getCallOption() != null && invite.getCallOption().equalsIgnoreCase("VIDEO"))
                    audioOnly = false;

                // The built-in address is used only when the client has no COMM_SERVER; a
                // COMM_SERVER that is not a valid URL makes new URL throw and the method return
                // null.
                String comm_url = "https://comm.meeting.example/";
                if (ZIApplication.client.getCOMM_SERVER() != null) {
                    comm_url = ZIApplication.client.getCOMM_SERVER();
                }
                // Audio always starts unmuted, the welcome page is off and picture-in-picture is
                // on; the server token from the caller is passed through unchanged.
                return new JitsiMeetConferenceOptions.Builder()
                        .setServerURL(new URL(comm_url))
                        .setRoom(invite.getMeetingRoomID())
                        .setAudioMuted(false)
                        .setVideoMuted(audioOnly)
                        .setAudioOnly(audioOnly)
                        .setWelcomePageEnabled(false)
                        .setFeatureFlag("pip.enabled", true)
                        .setUserInfo(userInfo)
                        .setSubject(invite.getSubject())
                        .setToken(sessionTokenFromServer)
                        .build();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    private void launchVideoAppointment(String sessionTokenFromServer) {
        Intent intent = new Intent(this, VideoAppointmentActivity.class);
        // Invite and booking id come from the intent that started this activity, so this must run
        // before that intent is replaced.
        MeetingInvite invite = (MeetingInvite) getIntent().getSerializableExtra("OBJECT");
        String bookingId = getIntent().getStringExtra("BOOKING_ID");

        intent.setAction("org.jitsi.meet.CONFERENCE");
        intent.putExtra("JitsiMeetConferenceOptions", buildConferenceOptions(invite, sessionTokenFromServer));
        intent.putExtra("BOOKING_ID", bookingId);
        // Dropping the launch intent after its extras are read means later getIntent() calls in
        // this activity return null.
        setIntent(null);
        startActivity(intent);
    }

    //common method
    final void showMessage(String message) {
        // Cannot be cancelled by tapping outside or pressing back, so the OK button, handled by
        // MainDismissListener, is the only way out; textMessages must already be loaded by
        // onCreate.
        new AlertDialog.Builder(MainActivity.this)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        new MainDismissListener(MainActivity.this))
                .show();
    }

    private void askLocationPermission() {
        AppLog.logError(MainActivity.class, "askPermission()");
        // Asks only for fine location; the result arrives with request code 123, and it is not
        // handled in this class.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                123);
    }

    private void checkForUpdates() {
        // Registers the crash manager with the session hash; onResume calls it only when debugging
        // is enabled.
        CrashManager.register(this, AppConfig.sessionHash, new HockeyAppCrashListener(this));
    }

    private void checkForCrashes() {
        // Registers the update manager with the same hash as the crash manager.
        UpdateManager.register(this, AppConfig.sessionHash);
    }

    @Override
    public void onBackPressed() {
        // The web view fragment is looked up by the tag "WEB_VIEW" each time, because it may or
        // may not be on screen.
        WebPageFragment fragment = (WebPageFragment) getSupportFragmentManager().findFragmentByTag("WEB_VIEW");
        if (fragment != null) {
            // When the web page fragment is present but cannot go back, control falls through to
            // the default back action; in that case the backPressHandler is not consulted.
            boolean consumed = fragment.goBack();
            if (consumed) {
                return;
            }
        } else if (backPressHandler != null) {
            backPressHandler.onComplete();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Clears stored preferences, local tables and saved survey forms.
     */
    final void clearLocalData() {
        // Steps run in a fixed order: preferences, then database tables, then saved survey forms,
        // then the survey form file. An exception at any step ends the method without running the
        // later steps, and nothing is reported.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
            SharedPreferences.Editor editor = preferences.edit();
            // Login status 0 is written through SessionUtils, separately from the editor, so it
            // does not depend on the commit below.
            SessionUtils.setLoginStatus(MainActivity.this, 0);
            editor.putString("password", "");


            editor.putString("user_selected_council_name", "");
            editor.putString("user_selected_council_code", "");
            editor.putString("user_region_id", "");
            editor.putString("user_selected_country_code", "");
            // The sync id is reset to the string "0" rather than emptied, unlike the other keys
            // here.
            editor.putString("MW_SYNC_ID", "0");
            editor.putBoolean("pref_is_reject_all_reports_selected", false);
            editor.putBoolean("pref_is_reject_all_tasks_selected", false);
            editor.putBoolean("pref_is_sync_required", false);
            SessionUtils.setUserFirstName(MainActivity.this, "");
            SessionUtils.setUserLastName(MainActivity.this, "");
            SessionUtils.setUserMobileNumber(MainActivity.this, "");
            SessionUtils.setUserEmail(MainActivity.this,"");
            SessionUtils.setUserDisplayName(MainActivity.this, "");
            // commit writes synchronously, so the cleared preferences are stored before the table
            // deletes begin.
            editor.commit();

            // Every table is wiped through the same writable handle; each deleteAll returns the
            // number of rows removed, which is only logged.
            SQLiteDatabase db = DatabaseAccess.getInstance(this).openWritableDatabase();
            int rows = new EvidenceTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted Evidence row count====" + rows);
            int rows2 = new ReportTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted ReportTable row count====" + rows2);
            int rows3 = new CitizenTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted Citizen row count====" + rows3);

            int rows4 = new TaskTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted TaskTable row count====" + rows4);

            int rows5 = new QuestionAnswerTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted QuestionsAndAnswers row count====" + rows5);

            int rows6 = new TaskProgressTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted deletedTaskProgress row count====" + rows6);

            int rows7 = new NoteTable().deleteAll(db);
            AppLog.logError(DatabaseAccess.class, "===deleted deletedNotes row count====" + rows7);

            // Saved forms are kept per user under a "_" plus user id suffix; when nothing is
            // stored the clearing step is skipped and the file delete below still runs.
            SurveyFormsData reportSurveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(SurveyFormsData.class.getSimpleName(), MainActivity.this, "_" + AppUtils.getUserId(MainActivity.this));
            if (reportSurveyFormsData != null) {
                reportSurveyFormsData.getListofSavedSurveyformDetails().clear();
                ArrayList<ArrayList<REPORT_DATA>> list = reportSurveyFormsData.getmReportDataList();
                // The report data list is emptied in place and set back, then the object is saved
                // so that the stored copy is also empty.
                list.clear();
                reportSurveyFormsData.setmReportDataList(list);
                reportSurveyFormsData.setListofSavedSurveyformDetails(reportSurveyFormsData.getListofSavedSurveyformDetails());
                SerializedObjectStore.saveObject(reportSurveyFormsData, MainActivity.this, "_" + AppUtils.getUserId(MainActivity.this));
            }

            // The path is built from the files directory, PrefKeys.folderName, the class name and
            // the same user id suffix; delete returns false when no such file exists, and that
            // result is only logged.
            String path = AppUtils.getFilesDirectory(MainActivity.this) + "/" + PrefKeys.folderName + "/" + SurveyFormsData.class.getSimpleName() + "_" + AppUtils.getUserId(MainActivity.this);

            AppLog.logError(getClass(), "===survey form file path is===" + path);
            File f = new File(path);
            boolean res = f.delete();
            AppLog.logError(getClass(), "===Is Survey form deleted-====" + res);
        } catch (Exception e) {
        }
    }

    private void applyThemeColours() {
        // Each of the five values is copied only when present and non-empty; otherwise the
        // ZIApplication field keeps its previous value. FONT_COLOUR goes to textColor,
        // BACKGROUND_COLOUR to headerColor, TAB_SELECT_BACKGROUND to accentColor, TAB_SELECT_FONT
        // to linkColor and TITLE_FONT_COLOR to tabColor.
        if (clientParams != null) {
            if (clientParams.getFONT_COLOUR() != null && clientParams.getFONT_COLOUR().getVALUE() != null
                    && !clientParams.getFONT_COLOUR().getVALUE().isEmpty()) {
                ZIApplication.textColor = clientParams.getFONT_COLOUR().getVALUE();
            }
            if (clientParams.getBACKGROUND_COLOUR() != null && clientParams.getBACKGROUND_COLOUR().getVALUE() != null
                    && !clientParams.getBACKGROUND_COLOUR().getVALUE().isEmpty()) {
                ZIApplication.headerColor = clientParams.getBACKGROUND_COLOUR().getVALUE();
            }
            if (clientParams.getTAB_SELECT_BACKGROUND() != null && clientParams.getTAB_SELECT_BACKGROUND().getVALUE() != null
                    && !clientParams.getTAB_SELECT_BACKGROUND().getVALUE().isEmpty()) {
                ZIApplication.accentColor = clientParams.getTAB_SELECT_BACKGROUND().getVALUE();
            }
            if (clientParams.getTAB_SELECT_FONT() != null && clientParams.getTAB_SELECT_FONT().getVALUE() != null
                    && !clientParams.getTAB_SELECT_FONT().getVALUE().isEmpty()) {
                ZIApplication.linkColor = clientParams.getTAB_SELECT_FONT().getVALUE();
            }
            if (clientParams.getTITLE_FONT_COLOR() != null && clientParams.getTITLE_FONT_COLOR().getVALUE() != null
                    && !clientParams.getTITLE_FONT_COLOR().getVALUE().isEmpty()) {
                ZIApplication.tabColor = clientParams.getTITLE_FONT_COLOR().getVALUE();
            }
        }
    }

    @Override
    public void onLocationUpdated(Location previousLocation, long previousTime, Location newLocation, long currentTime) {
        // Only the new fix is used; the previous location and both times are ignored.
        double latitude = newLocation.getLatitude();
        double longitude = newLocation.getLongitude();
        AppLog.logError(MainActivity.class, ">>>>>>Location<<<<<<<<<" + latitude + ":" + longitude);
        ContentValues row = new ContentValues();
        row.put("accuracy", newLocation.getAccuracy());
        row.put("latitude", newLocation.getLatitude());
        row.put("longitude", newLocation.getLongitude());
        // The row is built every time but stored only inside the tracking schedule; outside it the
        // fix is logged and dropped.
        boolean validTime = LocationTracker2.isWithinTrackingSchedule(this);
        AppLog.logError(MainActivity.class, "Can Send Location:" + validTime);
        if (validTime) {
            // Uses the context field, so this callback relies on onCreate having run.
            AppUtils.insertAppRecord(context, row);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        AppLog.logError(MainActivity.class, "onSharedPref change listener---" + key);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here; resultHandler must not be null when code 30 or 31
        // arrives.
        if (requestCode == 30 || requestCode == 31) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the connect in onStart; googleApiClient is built in onCreate, so it exists in
        // both.
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onStart() {
        // The connection result arrives later in onConnected, where the last location is read.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        if (hasLocationPermission()) {
            // Runs only with fine location permission; getLastLocation may return null, and in
            // that case the stored values are left as they were.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (lastLocation != null) {
                // Latitude is stored in ZIApplication.countryCode and longitude in
                // ZIApplication.languageCode as strings, and HomeFragment gets the same pair.
                ZIApplication.countryCode = "" + lastLocation.getLatitude();
                ZIApplication.languageCode = "" + lastLocation.getLongitude();
                HomeFragment.latitude = "" + lastLocation.getLatitude();
                HomeFragment.longitude = "" + lastLocation.getLongitude();

            }
        } else {
            askLocationPermission();
        }
    }

    public void setBackPressHandler(Callback backPressHandlerCallback) {
        this.backPressHandler = backPressHandlerCallback;
    }

    public void setResultHandler(ActivityResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        // Button labels come from textMessages, so this must not be called before onCreate has
        // loaded them; either listener may be null, in which case that button just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(), onOk)
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), onCancel)
                .show();
    }

    /**
     * Builds only; connecting is left to onStart. Registering this activity for connection
     * callbacks is what makes onConnected run.
     */
    protected synchronized void connectGoogleApi() {
        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(this);
        googleApiClientBuilder.addConnectionCallbacks(this); //this passed callback to connect
        googleApiClientBuilder.addApi(LocationServices.API);
        googleApiClient = googleApiClientBuilder.build();
    }

    public boolean hasLocationPermission() {
        // checkCallingOrSelfPermission also counts a permission held by this app itself, so it is
        // true once the user has granted fine location.
        return this.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mcs_fragment_tabs_layout);
        textMessages = AppUtils.getTextMessages(this);

        // The flags are read before the null check below.
        int launchFlags = getIntent().getFlags();
        // Intent extras are only handled when the activity was not launched from history
        if (getIntent() != null && getIntent().getExtras() != null && (launchFlags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            // A TOKEN extra opens the conference at once; without one, LogCallTask asks the server
            // for a token using BOOKING_ID.
            if (getIntent() != null && getIntent().getStringExtra("TOKEN") != null) {
                launchVideoAppointment(getIntent().getStringExtra("TOKEN"));
            } else {
                new LogCallTask().execute(getIntent().getStringExtra("BOOKING_ID"));
            }
        }

        connectGoogleApi();

        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Fires right away and then about every 15 minutes, sending the batch-location broadcast
        // even while the device sleeps. Because the PendingIntent matches each time, a new
        // setRepeating replaces the earlier alarm instead of adding one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class).setAction("action_send_location_batch"), PendingIntent.FLAG_IMMUTABLE));
        // The tracking service starts in the foreground only when the stored flag is exactly 1; a
        // missing key reads as 0.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_loc_track_enabled", 0) == 1)
            ContextCompat.startForegroundService(this, new Intent(this, TrackService.class));
        fragmentManager = getSupportFragmentManager();
        client = AppUtils.getClient(this);
        clientParams = AppUtils.getClientParams(this);
        textMessages = AppUtils.getTextMessages(this);
        // The base URL is set before the home fragment is added below.
        AppUtils.setBaseUrlFromServers(MainActivity.this);
        context = this;

        // clientParams must be loaded first; it is set two lines above.
        applyThemeColours();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a re-created activity still
        // shows a single home fragment.
        ft.replace(R.id.realtabcontent, new HomeFragment());
        ft.commit();

        if (hasLocationPermission()) {
            // connect() is only called in onStart, so the client is not yet connected on a fresh
            // create, and onConnected does the real fetch.
            if (googleApiClient.isConnected())
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            AppLog.logError(MainActivity.class, "" + lastLocation);

            if (lastLocation != null) {
                ZIApplication.countryCode = "" + lastLocation.getLatitude();
                ZIApplication.languageCode = "" + lastLocation.getLongitude();

            }
        } else {
            askLocationPermission();
        }


    }

    class LogCallTask extends AsyncTask<String, JSONObject, JSONObject> {
        ProgressDialog progressDialog;
        String text = "";

        @Override
        protected JSONObject doInBackground(String... strings) {
            WebServiceClient webServiceClient = new WebServiceClient(MainActivity.this);
            JSONObject jsonObject = null;
            try {
                // A fresh audit id is stored in the session and also sent as P_AUDIT_UID, so both
                // sides hold the same value.
                String uuid = UUID.randomUUID().toString();
                SessionUtils.setAuditUid(MainActivity.this, uuid);
                JSONObject jsonReq = new JSONObject();
                jsonReq.put("P_CLIENT_ID", AppUtils.getClientId(MainActivity.this));
                jsonReq.put("P_ACCESS_KEY", AppUtils.getAccessKey(MainActivity.this));
                // The council id is parsed as an int and the booking id below as a long; a missing
                // or non-numeric value throws, the catch logs it and null is returned, so no call
                // is opened.
                jsonReq.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MainActivity.this)));
                jsonReq.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MainActivity.this));
                jsonReq.put("P_WS_NAME", "logCall");
                jsonReq.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MainActivity.this));

                jsonReq.put("P_USER_ID", SessionUtils.getUserId(MainActivity.this));

                jsonReq.put("P_BOOKING_ID", Long.parseLong(strings[0]));
                jsonReq.put("P_ACTION", "CONNECT");
                jsonReq.put("P_AUDIT_UID", uuid);

                // Client keys are fetched first when none are stored, because the request is
                // encrypted with them right after.
                if (!AppUtils.hasStoredKeys(MainActivity.this)) {
                    AppUtils.fetchClientZip(MainActivity.this);
                }

                String stringRequest = AppUtils.encryptRequest(MainActivity.this, jsonReq.toString());
                // Posts the encrypted request and returns the parsed reply, or null on any
                // failure.
                jsonObject = webServiceClient.postJson(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // The progress dialog opened in onPreExecute is closed first, whatever the result.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                AppLog.logError(getClass(), "Response has token:" + (jsonObject != null && jsonObject.has("P_TOKEN")));
                if (jsonObject != null) {
                    // Only a reply with P_TOKEN opens the conference; a null reply or one without
                    // a token leaves the user on the home screen with no message.
                    if (jsonObject.has("P_TOKEN")) {
                        launchVideoAppointment(jsonObject.getString("P_TOKEN"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the request starts, and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(MainActivity.this, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings item has an action, and only for the test user; the method returns
        // true for every item.
        if (id == R.id.menu_settings) {
            if (isTestUserLoggedIn()) {
                showServerSelectionDialog();
            }
        }

        return true;
    }

    private boolean isTestUserLoggedIn() {
        String first_name = client.getTEST_FIRST_NAME();
        AppLog.logError(MainActivity.class, "" + first_name);

        String last_name = client.getTEST_LAST_NAME();
        AppLog.logError(MainActivity.class, "" + last_name);

        String mobileNumber = client.getTEST_MOBILE_PATTERN();
        AppLog.logError(MainActivity.class, "" + mobileNumber);

        String user_first_name = SessionUtils.getUserFirstName(MainActivity.this);
        AppLog.logError(MainActivity.class, "" + user_first_name);

        String user_last_name = SessionUtils.getUserLastName(MainActivity.this);
        AppLog.logError(MainActivity.class, "" + user_last_name);

        String user_mobile_number = SessionUtils.getUserMobileNumber(MainActivity.this);
        AppLog.logError(MainActivity.class, "" + user_mobile_number);

        // Unlike the dialog's own check, this comparison is case-sensitive. The session's name and
        // mobile values must equal the client's test values exactly.
        if (SessionUtils.getUserFirstName(MainActivity.this).equals(client.getTEST_FIRST_NAME()) &&
                SessionUtils.getUserLastName(MainActivity.this).equals(client.getTEST_LAST_NAME()) &&
                SessionUtils.getUserMobileNumber(MainActivity.this).equals(client.getTEST_MOBILE_PATTERN())) {
            return true;
        }
        return false;
    }

    private void openLoginOptions() {
        Intent intent = new Intent(MainActivity.this, LoginOptionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }

    private void showServerSelectionDialog() {
        servers = new ArrayList<SERVER>();
        servers = client.getV6_SERVERS();
        int checkedItem = 0;
        // One entry per server name, in list order, so the index the user taps is also the index
        // into servers.
        final CharSequence[] items = new CharSequence[servers.size()];
        int size = client.getV6_SERVERS().size();
        AppLog.logError(MainActivity.class, "sizeeeeee:" + size);
        for (int i = 0; i < servers.size(); i++) {
            String name = servers.get(i).getNAME();
            AppLog.logError(MainActivity.class, "***********************" + name);
            String host = servers.get(i).getHOST();
            AppLog.logError(MainActivity.class, "***********************" + host);
            String sessionKey = ZIApplication.sessionKey;
            boolean compare = servers.get(i).getHOST().equalsIgnoreCase(ZIApplication.sessionKey);
            AppLog.logError(MainActivity.class, "***********************" + sessionKey + "       " + compare);
            items[i] = servers.get(i).getNAME();
            // Marks the server whose host matches the current session key, ignoring case; for
            // example, with hosts "h1" and "h2" and sessionKey "H2", checkedItem becomes 1. With
            // no match, the first entry stays checked.
            if (servers.get(i).getHOST().equalsIgnoreCase(ZIApplication.sessionKey)) {
                checkedItem = i;
            }
        }
        final Dialog dialog;

        String user_first_name = SessionUtils.getUserFirstName(MainActivity.this);
        String user_last_name = SessionUtils.getUserLastName(MainActivity.this);
        String user_mobile_number = SessionUtils.getUserMobileNumber(MainActivity.this);

        String first_name = client.getTEST_FIRST_NAME();
        String last_name = client.getTEST_LAST_NAME();
        String mobileNumber = client.getTEST_MOBILE_PATTERN();

        AppLog.logError(MainActivity.class, "user_first_name--->" + user_first_name);
        AppLog.logError(MainActivity.class, "user_last_name--->" + user_last_name);
        AppLog.logError(MainActivity.class, "user_mobile_no--->" + user_mobile_number);
        AppLog.logError(MainActivity.class, "first_name--->" + first_name);
        AppLog.logError(MainActivity.class, "last_name--->" + last_name);
        AppLog.logError(MainActivity.class, "mobile_no--->" + mobileNumber);

        // A second, case-insensitive test-user check that also rejects null client values; the
        // dialog is shown only when all three match.
        if ((first_name != null && first_name.equalsIgnoreCase(user_first_name)) &&
                (last_name != null && last_name.equalsIgnoreCase(user_last_name)) &&
                (mobileNumber != null && mobileNumber.equalsIgnoreCase(user_mobile_number))) {
            dialog = new Dialog(MainActivity.this);


            AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
            alert.setTitle("Select The Server");
            // Picking an entry is handled by MainLogoutListener, which receives the chosen index.
            alert.setSingleChoiceItems(items, checkedItem, new MainLogoutListener(MainActivity.this));

            alert.setNegativeButton("Cancel", new MainCloseListener(MainActivity.this));
            AlertDialog alertDialog = alert.create();
            alertDialog.show();


        }
    }

    class SwitchServerTask extends AsyncTask<Integer, Void, Boolean> {

        ProgressDialog progressDialog;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            // The index must be valid for servers, which showServerSelectionDialog filled.
            int selectWhichServer = integers[0];
            String selectedServer = servers.get(selectWhichServer).getNAME();
            AppLog.logInfo(MainActivity.SwitchServerTask.class, "****Selected server is : " + selectedServer);
            String server = servers.get(selectWhichServer).getHOST();
            AppLog.logInfo(MainActivity.SwitchServerTask.class, "****Selected server host is : " + server);
            // Only a host that differs from the current session key, ignoring case, triggers a
            // switch; for example, with sessionKey "h1" and host "h2" chosen, the key becomes
            // "h2", client data is refreshed and true is returned. Choosing the current server
            // returns false.
            if (!ZIApplication.sessionKey.equalsIgnoreCase(servers.get(selectWhichServer).getHOST())) {
                ZIApplication.sessionKey = servers.get(selectWhichServer).getHOST();
                String zipVersion = client.getZIP_VERSION();
                AppLog.logInfo(SwitchServerTask.class, "==ZipVersion Before Sync= " + zipVersion);
                AppUtils.refreshClientData(client, context, true);
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // After a switch, the base URL is rebuilt from the new session key and the login
            // options screen opens; the activity finishes in both cases.
            if (aBoolean) {
                AppUtils.setBaseUrlFromServers(MainActivity.this);
                openLoginOptions();
            }
            finish();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Crash and update registration happen only in debug builds; the Play Services check runs
        // on every resume.
        if (AppConfig.debugEnabled) {
            checkForUpdates();
            checkForCrashes();
        }
        RegistrationHelper.isPlayServicesAvailable(this);
    }
}
