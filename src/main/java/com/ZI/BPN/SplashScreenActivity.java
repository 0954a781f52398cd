/*
 * Runs the launch screen: it prepares the bundled client data, checks the signed-in user with the
 * server, uploads stored usage rows, and then hands over to StartupActivity, or joins a video
 * meeting when the launch intent carries a meeting invite. onCreate picks the first background
 * task from the intent, and a task's onPostExecute usually starts the next task or screen, so the
 * chain runs ZipSyncTask, then UserDetailsTask or UsageStatsTask, then StartupActivity. A deep
 * link with a signed-in user runs MapUserTask first, and a meeting invite runs CallLogTask to get
 * a token before the call opens. The tasks share the activity's progress bar, preferences and
 * context.
 */
package com.ZI.BPN;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.pojos.TAP_HISTORY;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.WS_PARAMS;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the background tasks use it for preference, client and
     * database lookups and as the source of the StartupActivity intents.
     */
    Context activityContext;

    /**
     * Made visible by ZipSyncTask and UserDetailsTask in onPreExecute and hidden again when they
     * finish.
     */
    private ProgressBar progressBar;
    private TEXT_MESSAGES messages;
    /**
     * Default shared preferences, assigned in onCreate and again in ZipSyncTask's background step,
     * and written by UserDetailsTask when it stores user settings.
     */
    private SharedPreferences prefs;

    /**
     * Handed to the dialog shown after the server reports that the user is logged out.
     */
    DialogInterface.OnClickListener logoutListener = new SplashRetryListener(this);


    /**
     * Handed to the dialog that announces a refreshed client data version at the end of
     * ZipSyncTask.
     */
    DialogInterface.OnClickListener updateListener = new SplashContinueListener(this);

    /**
     * Opens the database only to run the forms query and log its row count. The caller owns the
     * returned cursor and must close it, as loadTapHistory and getTapHistoryCount do.
     */
    public static Cursor queryTapHistory(Context context) {
        DatabaseAccess dbAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase db = dbAccess.openReadableDatabase();
        Cursor notesCursor = dbAccess.getAllForms(db);
        int iCount = notesCursor.getCount();
        AppLog.logInfo(MobileDataSync.class, "Notes COUNT===>" + iCount);
        db.close();
        return notesCursor;
    }

    /**
     * Turns every row of that query into a TAP_HISTORY, in cursor order, for the usage upload in
     * UsageStatsTask; an empty table gives an empty list, never null.
     */
    public static ArrayList<TAP_HISTORY> loadTapHistory(Context context) {
        Cursor tapHistoryCursor = queryTapHistory(context);
        ArrayList<TAP_HISTORY> tapHistoryObjList = new ArrayList<>();
        if (tapHistoryCursor != null) {
            while (tapHistoryCursor.moveToNext()) {
                TAP_HISTORY tempTapHistoryObj = new TAP_HISTORY();
                // All columns share one try, so an exception on one column also skips every column
                // after it in this row, and the partly filled object is still added to the list.
                try {
                    // Each column is first read as a string so a SQL NULL leaves the field at its
                    // default instead of being read as a number; active_time, council_id, tap_id,
                    // type_pk, user_id, zip_version and test_mode are then read as ints, the rest
                    // as strings.
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("active_time")) != null) {
                        tempTapHistoryObj.setACTIVE_TIME(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("active_time")));
                    }

                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("council_id")) != null) {
                        tempTapHistoryObj.setCOUNCIL_ID(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("council_id")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("end_ts")) != null) {
                        tempTapHistoryObj.setEND_TS(tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("end_ts")));
                    }

                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("lang_code")) != null) {
                        tempTapHistoryObj.setLANG_CODE(tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("lang_code")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("lattitude")) != null) {
                        tempTapHistoryObj.setLATITUDE(tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("lattitude")));
                    }

                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("longitude")) != null) {
                        tempTapHistoryObj.setLONGITUDE(tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("longitude")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("start_ts")) != null) {
                        tempTapHistoryObj.setSTART_TS(tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("start_ts")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("tap_id")) != null) {
                        tempTapHistoryObj.setTAP_ID(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("tap_id")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("type")) != null) {
                        tempTapHistoryObj.setTYPE(tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("type")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("type_pk")) != null) {
                        tempTapHistoryObj.setTYPE_PK(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("type_pk")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("user_id")) != null) {
                        tempTapHistoryObj.setUSER_ID(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("user_id")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("zip_version")) != null) {
                        tempTapHistoryObj.setZIP_VERSION(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("zip_version")));
                    }
                    if (tapHistoryCursor.getString(tapHistoryCursor.getColumnIndex("test_mode")) != null) {
                        tempTapHistoryObj.setTEST_MODE(tapHistoryCursor.getInt(tapHistoryCursor.getColumnIndex("test_mode")));
                    }
                } catch (Exception e) {
                    // a missing or unreadable column leaves the field unset
                }
                tapHistoryObjList.add(tempTapHistoryObj);
            }
            tapHistoryCursor.close();


        }
        return tapHistoryObjList;
    }

    /**
     * Returns null when the invite is null or when the server URL is malformed. Callers receive
     * that null as it is. A missing or bad avatar is left out of the user info and the options are
     * still built.
     */
    private JitsiMeetConferenceOptions buildMeetingOptions(MeetingInvite invite, String token) {
        JitsiMeetConferenceOptions options = null;
        if (invite != null) {
            JitsiMeetUserInfo info = new JitsiMeetUserInfo();
            info.setDisplayName(invite.getDisplayName());
            info.setEmail(invite.getUserEmail());
            try {
                info.setAvatar(new URL(invite.getUserAvatar()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                // A call counts as video only when the invite's call option equals VIDEO in any
                // letter case; for any other value or null the meeting joins audio-only with the
                // camera muted.
                boolean videoCall = invite.getCallOption()!=null && invite.getCallOption().equalsIgnoreCase("VIDEO");

                String commUrl="https://comm.app.example/";
                // The client's COMM_SERVER, when set, replaces the built-in default server
                // address.
                if(AppUtils.getClient(SplashScreenActivity.this).getCOMM_SERVER()!=null){
                    commUrl=AppUtils.getClient(SplashScreenActivity.this).getCOMM_SERVER();
                }
                options = new JitsiMeetConferenceOptions.Builder()
                        .setServerURL(new URL(commUrl))
                        .setRoom(invite.getMeetingRoomID())
                        .setAudioMuted(false)
                        .setVideoMuted(!videoCall)
                        .setAudioOnly(!videoCall)
                        .setWelcomePageEnabled(false)
                        .setFeatureFlag("pip.enabled", true)
                        .setUserInfo(info)
                        .setSubject(invite.getSubject())
                        .setToken(token)
                        .build();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }

        return options;
    }

    /**
     * Copies every intent extra into a map and lets Gson map it onto MeetingInvite by field name,
     * so extras whose keys match no field are dropped. The call is not opened here: CallLogTask
     * logs the connect, gets a meeting token and then launches the call.
     */
    private void startMeetingFromExtras(Bundle extras) {
        Map<String, Object> dataMap = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            dataMap.put(key, value);
        }
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(dataMap);
        MeetingInvite invite = gson.fromJson(jsonElement, MeetingInvite.class);
        if (invite != null) {

            // The booking ID must be numeric text; Long.parseLong throws on null or other input,
            // and this method does not catch it.
            new CallLogTask().execute(Long.parseLong(invite.getBookingID()));
        }
    }


    /**
     * Builds the options with the server token and hands them, with the booking ID, to
     * VideoAppointmentActivity; a null from buildMeetingOptions is passed on unchanged.
     */
    private void launchVideoCall(MeetingInvite invite, Object roomID, String token) {
        JitsiMeetConferenceOptions options = buildMeetingOptions(invite, token);
        VideoAppointmentActivity.launch(SplashScreenActivity.this, options, invite.getBookingID());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        activityContext = this;
        //initialize Text messages
        messages = AppUtils.getTextMessages(this);
        //initialize the application preference
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With a deep link, its last path segment is the reference. A signed-in user (session ID
        // not 0) has it sent by MapUserTask first, which then makes the same meeting-or-sync
        // choice; without one the reference is saved as pending and the choice is made right away.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                String val = uri.getLastPathSegment();
                AppLog.logError(SplashScreenActivity.class, "data form url:" + val);
                if (SessionUtils.getSessionUserId(this) != 0) {
                    new MapUserTask().execute(uri.getLastPathSegment());
                } else {
                    SessionUtils.setPendingRef(this, uri.getLastPathSegment());
                    if (getIntent().getExtras() != null) {
                        int flags = getIntent().getFlags();
                        Set<String> keySet = getIntent().getExtras().keySet();
                        // Meeting extras open the call path only on a fresh launch; when the
                        // activity is relaunched from recent apps the intent carries its old
                        // extras, so the normal sync runs instead.
                        if (keySet != null && keySet.contains("meetingRoomID") && (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                            startMeetingFromExtras(getIntent().getExtras());
                        } else {
                            new ZipSyncTask().execute();
                        }
                    } else {
                        new ZipSyncTask().execute();
                    }

                }


            } else {
                // Without a deep link the same rule applies: fresh meeting extras start the call
                // path, and everything else runs the client data sync.
                if (getIntent().getExtras() != null) {
                    int flags = getIntent().getFlags();
                    Set<String> keySet = getIntent().getExtras().keySet();
                    if (keySet != null && keySet.contains("meetingRoomID") && (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                        startMeetingFromExtras(getIntent().getExtras());
                    } else {
                        new ZipSyncTask().execute();
                    }
                } else {
                    new ZipSyncTask().execute();
                }
            }
        } else {
            if (getIntent().getExtras() != null) {
                int flags = getIntent().getFlags();
                Set<String> keySet = getIntent().getExtras().keySet();
                if (keySet != null && keySet.contains("meetingRoomID") && (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    startMeetingFromExtras(getIntent().getExtras());
                } else {
                    new ZipSyncTask().execute();
                }
            } else {
                new ZipSyncTask().execute();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code is handled alike; the sync restarts only when the first requested
        // permission was granted, and a denial leaves the screen as it is.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ZipSyncTask().execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Prepares the bundled client data after install or upgrade and
     * refreshes it from the server when the network is available.
     */
    class ZipSyncTask extends AsyncTask<Void, Boolean, Boolean> {


        /**
         * Returns true only when the network is up and refreshClientData reports a refresh; false
         * also covers a missing CLIENT and an offline start. Bundled data is unpacked before the
         * CLIENT is loaded, and the CLIENT's ID and access key are stored before the server is
         * contacted.
         */
        @Override
        protected Boolean doInBackground(Void... params) {

            // Runs only for a signed-in user missing either the stored token or the push
            // registration ID; when Play Services are available and the registration ID is empty,
            // the stored registration is cleared. A present registration ID with an empty token
            // changes nothing here.
            if ((AppUtils.getZiTokenId(SplashScreenActivity.this).isEmpty() || RegistrationHelper.getRegistrationId(SplashScreenActivity.this).isEmpty())
                    && AppUtils.getUserId(SplashScreenActivity.this) != 0) {
                if (RegistrationHelper.isPlayServicesAvailable(SplashScreenActivity.this)) {
                    if (RegistrationHelper.getRegistrationId(SplashScreenActivity.this).isEmpty()) {
                        RegistrationHelper.clearRegistration(SplashScreenActivity.this);
                    }
                } else {
                    AppLog.logError(ZipSyncTask.class,
                            "No valid Google Play Services APK found.");
                }
            }
            try {
                // Marker file in the app's files directory; when it is absent the bundled data is
                // unpacked again even without an upgrade.
                File updatedFile = new File(AppUtils.getFilesDirectory(activityContext) + "/0e2q4c479332c91228v4e053363903ycadg4c9e2");
                PackageInfo pInfo;
                pInfo = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                int updatedVersionCode = pInfo.versionCode;
                int prevVersionCode = AppUtils.getAppVersionCode(SplashScreenActivity.this);
                //check upgrade or not
                AppLog.logError(getClass(), "####updatedVersionCode####" + updatedVersionCode);
                AppLog.logError(getClass(), "####prevVersionCode####" + prevVersionCode);
                // An upgrade is a higher installed versionCode than the stored one, for example 42
                // over 41; it resets the stored sync version to 0 and clears the token. The token
                // check above has already run, so it only sees this cleared token on a later
                // launch.
                if (updatedVersionCode > prevVersionCode) {
                    AppUtils.setStoredSyncVersion("0");
                    AppUtils.setZiTokenId("", SplashScreenActivity.this);

                }
                // The new version code is stored before unpacking, so if unpacking fails the next
                // launch repeats it only when the marker file is still missing.
                if (!updatedFile.exists() || (updatedVersionCode > prevVersionCode)) {
                    AppUtils.setAppVersionCode(SplashScreenActivity.this, updatedVersionCode);

                    try {

                        // The serialized cache is cleared first, then the whole bundled asset is
                        // read into memory with available() as its size and handed to
                        // extractPackedArchive.
                        AppUtils.clearSerializedCache(SplashScreenActivity.this);
                        InputStream is = SplashScreenActivity.this.getResources()
                                .getAssets().open(PrefKeys.fingerprintS);
                        try {
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);

                            AppUtils.extractPackedArchive(buffer, SplashScreenActivity.this);
                        } finally {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e1) {
                // Any failure in the version or unpacking steps is only printed, and the task
                // still goes on to load the CLIENT.
                e1.printStackTrace();
            }

            //load CLIENT object
            CLIENT client = AppUtils.getClient(activityContext);
            // Without a CLIENT the task returns false at once and onPostExecute takes the
            // no-update path.
            if (client == null) {
                return false;
            }
            prefs = PreferenceManager.getDefaultSharedPreferences(activityContext);
            // CLIENT_ID must parse as an int. The ID and access key are committed synchronously,
            // before the base URL is set and the refresh runs.
            prefs.edit().putInt("client_id", Integer.parseInt(client.getCLIENT_ID())).commit();
            prefs.edit().putString("ACCESS_KEY", client.getACCESS_KEY()).commit();

            AppUtils.setBaseUrlFromServers(SplashScreenActivity.this);
            String ACC_KEY = prefs.getString("ACCESS_KEY", "");
            // Only whether the access key is empty is logged, never the key itself.
            AppLog.logError(ZipSyncTask.class, "CLient Access key is------------>" + (ACC_KEY.isEmpty() ? "<empty>" : "<set>"));
            String zipVersion = client.getZIP_VERSION();
            AppLog.logInfo(ZipSyncTask.class, "==ZipVersion Before Sync= " + zipVersion);
            //refresh the client data only when the network is available
            if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
                return AppUtils.refreshClientData(client, activityContext, false);
            } else {
                return false;
            }

        }

        //on post execute of above method start the respective activity depends on if condition.
        @Override
        protected void onPostExecute(Boolean zipUpdated) {
            // On true the update dialog is shown and its listener decides what follows. On false a
            // signed-in user who is online is checked with UserDetailsTask, a signed-in user
            // offline goes to StartupActivity, and a signed-out user goes through the usage upload
            // when enabled and rows exist, otherwise to StartupActivity.
            progressBar.setVisibility(View.GONE);
            if (zipUpdated) {
                TEXT_MESSAGES textMessages = AppUtils.getTextMessages(SplashScreenActivity.this);
                if (textMessages != null) {
                    DialogHelper helper = new DialogHelper(SplashScreenActivity.this);
                    CLIENT client = AppUtils.getClient(activityContext);
                    //build the update alert text from the text messages and the client versions

                    String alertMsg = textMessages.getZIP_UPDATE_ALERT_BODY();
                    // Keeps the text before the first # and appends APP_VERSION.ZIP_VERSION: a
                    // body of "Updated to #" with versions 3 and 12 becomes "Updated to 3.12". The
                    // body must contain #, since indexOf returns -1 otherwise and substring
                    // throws.
                    String newAlertMsg = alertMsg.substring(0, alertMsg.indexOf("#")) + client.getAPP_VERSION() + "." + client.getZIP_VERSION();
                    helper.showDialog(textMessages.getCOMMON_MESSAGE(), newAlertMsg, textMessages.getOK_BUTTON(), updateListener);
                } else {
                    // Without text messages no dialog can be built, so the app moves straight on.
                    Intent intent = new Intent(activityContext, StartupActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                if (AppUtils.getUserId(SplashScreenActivity.this) != 0) {
                    if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
                        new UserDetailsTask().execute("");
                    } else {
                        Intent intent = new Intent(activityContext, StartupActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {

                    CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
                    // Usage is uploaded only when USAGE_COLLECTION is exactly "1" and the local
                    // table has rows; an empty table skips the upload and goes to StartupActivity.
                    if (client != null && client.getUSAGE_COLLECTION() != null && client.getUSAGE_COLLECTION().equals("1")) {
                        if (getTapHistoryCount() > 0) {

                            new UsageStatsTask().execute();
                        } else {
                            Intent intent = new Intent(activityContext, StartupActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(activityContext, StartupActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        }


        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the rows of the same query that loadTapHistory reads and closes the cursor, so it can
     * be used to decide whether an upload is needed.
     */
    final int getTapHistoryCount() {
        Cursor cursor = queryTapHistory(SplashScreenActivity.this);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * This task will fetch userDetails from server and stores user details
     * in prefs class
     */
    class UserDetailsTask extends AsyncTask<String, Void, JSONObject> {
        WebServiceClient apiClient = new WebServiceClient(SplashScreenActivity.this);
        /**
         * Stays null when building the request throws JSONException or no reply arrives;
         * onPostExecute treats null like a reply without USER_DETAILS.
         */
        JSONObject userDetails;

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                GregorianCalendar gc = new GregorianCalendar();
                // Raw offset of the device time zone in milliseconds, without daylight saving;
                // dividing by 1000 sends seconds, so 19800000 ms for UTC+5:30 is sent as 19800.
                int offset = gc.getTimeZone().getRawOffset();
                apiClient = new WebServiceClient(SplashScreenActivity.this);

                JSONObject requestObj = new JSONObject();
                requestObj.put("P_USER_TIMEZONE_OFFSET", TimeUnit.MILLISECONDS.toMillis(offset) / 1000);
                requestObj.put("P_USER_ID", AppUtils.getUserId(SplashScreenActivity.this));
                requestObj.put("P_CLIENT_ID", AppUtils.getClientId(SplashScreenActivity.this));
                requestObj.put("P_OUTPUT_FORMAT", "JSON");
                requestObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(SplashScreenActivity.this));
                requestObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(SplashScreenActivity.this));
                requestObj.put("P_WS_NAME", "iGetUserDetails");
                requestObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(SplashScreenActivity.this));

                // P_APP_ID is sent only for a non-zero build variant.
                if (AppConfig.buildVariant != 0) {
                    requestObj.put("P_APP_ID", AppConfig.buildVariant);
                }
                // Keys are fetched first when none are stored, because the request is encrypted
                // right after.
                if (!AppUtils.hasStoredKeys(SplashScreenActivity.this)) {
                    AppUtils.fetchClientZip(SplashScreenActivity.this);
                }
                String requestBody = AppUtils.encryptRequest(SplashScreenActivity.this, requestObj.toString());

                userDetails = apiClient.postJson(requestBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userDetails;
        }

        @Override
        protected void onPostExecute(JSONObject userDetails) {
            try {
                progressBar.setVisibility(View.GONE);
                // The reply must carry a USER_DETAILS object; its JSON is saved to the session
                // before any field is read.
                if (userDetails != null && !userDetails.equals("") && userDetails.has("USER_DETAILS")) {
                    JSONObject jsonObject = userDetails.getJSONObject("USER_DETAILS");
                    SessionUtils.setUserDetailsJson(SplashScreenActivity.this, jsonObject.toString());
                    // This editor writes to the same default preferences as prefs, so both sets of
                    // writes land in one file.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this).edit();
                    AppLog.logError(getClass(), "----json format user details============" + jsonObject);
                    Log.i(SplashScreenActivity.class.getSimpleName(), "************************" + jsonObject.toString());
                    // LOGOUT of 1 clears the session and shows the server's message with
                    // logoutListener, which handles what comes next; if LOGOUT_MSG is absent or
                    // clearSession returns false, no dialog is shown and no screen is started. Any
                    // other LOGOUT value stores the user fields, while a reply without LOGOUT
                    // skips them and only navigates.
                    if (jsonObject.has("LOGOUT")) {
                        if (jsonObject.getInt("LOGOUT") == 1) {
                            if (jsonObject.has("LOGOUT_MSG")) {
                                if (AppUtils.clearSession(SplashScreenActivity.this, false)) {
                                    DialogHelper dialogHelper = new DialogHelper(SplashScreenActivity.this);
                                    AppUtils.getClient(activityContext);
                                    AppLog.logError(getClass(), "Log out msg:" + jsonObject.getString("LOGOUT_MSG"));
                                    TEXT_MESSAGES msg = AppUtils.getTextMessages(SplashScreenActivity.this);
                                    dialogHelper.showDialog(msg.getCOMMON_MESSAGE(),
                                            jsonObject.getString("LOGOUT_MSG"), msg.getOK_BUTTON(), logoutListener);
                                }
                            }
                        } else {
                            // ROLE_ID and P_ROLE_ID both write pref_user_role_id; when both
                            // arrive, the P_ROLE_ID value written later is the one kept.
                            if (jsonObject.has("ROLE_ID")) {
                                editor.putString("pref_user_role_id", jsonObject.getString("ROLE_ID"));
                                editor.commit();
                                AppLog.logError(getClass(), "===P_ROLE_ID=====" + jsonObject.getString("ROLE_ID"));

                            }
                            // A missing ACCESS_ROLES stores an empty list so a previously stored
                            // list does not remain.
                            if (jsonObject.has("ACCESS_ROLES")) {
                                editor.putString("pref_access_role_ids", jsonObject.getString("ACCESS_ROLES"));
                                editor.commit();
                                AppLog.logError(getClass(), "===P_ROLE_ID=====" + jsonObject.getString("ACCESS_ROLES"));

                            } else {
                                editor.putString("pref_access_role_ids", "");
                                editor.commit();
                            }

                            if (jsonObject.has("LOC_TRACK_ENABLED")) {
                                prefs.edit().putInt("pref_loc_track_enabled", jsonObject.getInt("LOC_TRACK_ENABLED")).commit();

                            }

                            if (jsonObject.has("TRACKING_SCHEDULE")) {
                                prefs.edit().putString("pref_tracking_schedule", jsonObject.getJSONArray("TRACKING_SCHEDULE").toString()).commit();

                            }
                            if (jsonObject.has("PHOTO")) {
                                AppLog.logError(getClass(), "PHOTO:" + jsonObject.getString("PHOTO"));
                                SessionUtils.setPhoto(SplashScreenActivity.this, jsonObject.getString("PHOTO"));
                            }
                            if (jsonObject.has("FIRST_NAME")) {
                                SessionUtils.setFirstName(SplashScreenActivity.this, jsonObject.getString("FIRST_NAME"));

                            }
                            if (jsonObject.has("LAST_NAME")) {
                                SessionUtils.setLastName(SplashScreenActivity.this, jsonObject.getString("LAST_NAME"));

                            }

                            if (jsonObject.has("P_USER_ID")) {
                                // P_USER_ID replaces the session user ID, the value onCreate
                                // checks to decide whether a deep link is mapped.
                                SessionUtils.setSessionUserId(SplashScreenActivity.this, jsonObject.getInt("P_USER_ID"));
                            }


                            if (jsonObject.has("P_ROLE")) {
                                prefs.edit().putString("User_Role", jsonObject.getString("P_ROLE")).commit();
                                AppLog.logError(getClass(), "===P_ROLE=====" + jsonObject.getString("P_ROLE"));
                            }

                            if (jsonObject.has("P_ROLE_ID")) {
                                prefs.edit().putString("pref_user_role_id", jsonObject.getString("P_ROLE_ID")).commit();
                                AppLog.logError(getClass(), "===P_ROLE_ID=====" + jsonObject.getString("P_ROLE_ID"));
                            }

                            if (jsonObject.has("COUNCIL_ID")) {
                                prefs.edit().putString("user_selected_council_code", jsonObject.getString("COUNCIL_ID")).commit();
                            }

                            if (jsonObject.has("EMAIL")) {
                                SessionUtils.setEmail(SplashScreenActivity.this, jsonObject.getString("EMAIL").toString());
                            }
                            if (jsonObject.has("FIRST_NAME")) {
                                SessionUtils.setFirstName(SplashScreenActivity.this, jsonObject.getString("FIRST_NAME"));
                            }
                            if (jsonObject.has("LAST_NAME")) {
                                SessionUtils.setLastName(SplashScreenActivity.this, jsonObject.getString("LAST_NAME"));
                            }
                            if (jsonObject.has("REGION_ID")) {
                                prefs.edit().putString("user_region_id", jsonObject.getString("REGION_ID")).commit();
                            }
                            if (jsonObject.has("USER_COUNTRY")) {
                                prefs.edit().putString("user_selected_country_code", jsonObject.getString("USER_COUNTRY")).commit();

                            }

                            // Address, second address line, city and postcode are blanked when
                            // absent, while names, mobile, email and the other preferences keep
                            // their earlier values.
                            if (jsonObject.has("ADDR1")) {
                                SessionUtils.setAddress1(SplashScreenActivity.this, jsonObject.getString("ADDR1"));
                            } else {
                                SessionUtils.setAddress1(SplashScreenActivity.this, "");
                            }
                            if (jsonObject.has("ADDR2")) {
                                SessionUtils.setAddress2(SplashScreenActivity.this, jsonObject.getString("ADDR2"));
                            } else {
                                SessionUtils.setAddress2(SplashScreenActivity.this, "");
                            }
                            if (jsonObject.has("CITY")) {
                                SessionUtils.setCity(SplashScreenActivity.this, jsonObject.getString("CITY"));

                            } else {
                                SessionUtils.setCity(SplashScreenActivity.this, "");
                            }

                            if (jsonObject.has("MOBILE")) {
                                SessionUtils.setMobile(SplashScreenActivity.this, jsonObject.getString("MOBILE"));

                            }
                            if (jsonObject.has("POSTCODE")) {
                                SessionUtils.setPostcode(SplashScreenActivity.this, jsonObject.getString("POSTCODE"));
                            } else {
                                SessionUtils.setPostcode(SplashScreenActivity.this, "");
                            }

                            // Same upload-or-start choice as the no-update path of ZipSyncTask.
                            CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
                            if (client != null && client.getUSAGE_COLLECTION() != null && client.getUSAGE_COLLECTION().equals("1")) {
                                if (getTapHistoryCount() > 0) {
                                    new UsageStatsTask().execute();
                                } else {
                                    Intent intent = new Intent(activityContext, StartupActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(activityContext, StartupActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }


                    } else {
                        CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
                        if (client != null && client.getUSAGE_COLLECTION() != null && client.getUSAGE_COLLECTION().equals("1")) {
                            if (getTapHistoryCount() > 0) {

                                new UsageStatsTask().execute();
                            } else {
                                Intent intent = new Intent(activityContext, StartupActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(activityContext, StartupActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {

                    // A reply without USER_DETAILS, including a null one, still moves on through
                    // the same upload-or-start choice.
                    if (userDetails != null && userDetails.has("P_RESULT")) {


                        userDetails.getInt("P_RESULT");

                    }
                    CLIENT client = AppUtils.getClient(SplashScreenActivity.this);
                    if (client != null && client.getUSAGE_COLLECTION() != null && client.getUSAGE_COLLECTION().equals("1")) {
                        if (getTapHistoryCount() > 0) {

                            new UsageStatsTask().execute();
                        } else {
                            Intent intent = new Intent(activityContext, StartupActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(activityContext, StartupActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            } catch (Exception e) {
                // An exception while reading the reply is only printed, and the steps after the
                // failing one are skipped.
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Uploads every stored usage row with the client's access key, app version and device details,
     * and resets the local database once the server confirms with P_RESULT 1.
     */
    class UsageStatsTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                WebServiceClient client = new WebServiceClient(SplashScreenActivity.this);
                WS_PARAMS wsParams = new WS_PARAMS();
                wsParams.setP_ACCESS_KEY(AppUtils.getAccessKey(SplashScreenActivity.this));
                // APP_VERSION must be numeric text; "3.2" is sent as the number 3.2.
                wsParams.setP_APP_VERSION(Double.parseDouble(ZIApplication.client.getAPP_VERSION()));
                wsParams.setP_CLIENT_ID(AppUtils.getClientId(SplashScreenActivity.this));
                wsParams.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(SplashScreenActivity.this));
                wsParams.setP_WS_NAME("iUsageStats");
                wsParams.setP_TAP_HISTORY(loadTapHistory(SplashScreenActivity.this));
                if (AppConfig.buildVariant != 0) {
                    wsParams.setP_APP_ID(AppConfig.buildVariant);
                }
                // Gson serializes the parameters with the explicit type from the type token
                // instead of the runtime class.
                Type paramsType = new UsageStatsTypeToken(this).getType();
                Gson gson = new Gson();
                String requestBody = gson.toJson(wsParams, paramsType);


                if (!AppUtils.hasStoredKeys(SplashScreenActivity.this)) {
                    AppUtils.fetchClientZip(SplashScreenActivity.this);
                }
                JSONObject jsonObject = client.postJson(AppUtils.encryptRequest(SplashScreenActivity.this, requestBody));
                AppLog.logError(getClass(), "=======json response======" + jsonObject);
                // Returns false only when P_RESULT is present and not 1; a null reply, a reply
                // without P_RESULT or a JSONException all end with true, and the database is kept
                // in those cases.
                if (jsonObject != null && jsonObject.has("P_RESULT")) {
                    int result = jsonObject.getInt("P_RESULT");
                    if (result == 1) {
                        AppUtils.resetDatabase(SplashScreenActivity.this);


                    } else {
                        return false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }



        @Override
        protected void onPostExecute(Boolean usageStatsResult) {
            super.onPostExecute(usageStatsResult);
           // Either result goes to StartupActivity; the flag only tells whether the server refused
           // the upload.
           if(usageStatsResult){
                Intent intent = new Intent(activityContext, StartupActivity.class);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(activityContext, StartupActivity.class);
                startActivity(intent);
                finish();
            }


        }
    }

    /**
     * Sends the deep-link reference for the signed-in session user to the server, then makes the
     * meeting-or-sync choice from onCreate once the reply arrives.
     */
    class MapUserTask extends AsyncTask<String, JSONObject, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            WebServiceClient client = new WebServiceClient(SplashScreenActivity.this);
            JSONObject updatedJsonObject = null;

            try {

                JSONObject requestObj = new JSONObject();
                requestObj.put("P_REF_ID", params[0]);
                requestObj.put("P_CLIENT_ID", AppUtils.getClientId(SplashScreenActivity.this));
                requestObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(SplashScreenActivity.this));
                // The council ID must be numeric text; any failure while building or sending, a
                // parse error included, is printed and the task returns null.
                requestObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(SplashScreenActivity.this)));
                requestObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(SplashScreenActivity.this));
                requestObj.put("P_WS_NAME", "mapUser");
                requestObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(SplashScreenActivity.this));
                requestObj.put("P_USER_ID", SessionUtils.getSessionUserId(SplashScreenActivity.this));


                if (!AppUtils.hasStoredKeys(SplashScreenActivity.this)) {
                    AppUtils.fetchClientZip(SplashScreenActivity.this);
                }
                String encRequest = AppUtils.encryptRequest(SplashScreenActivity.this, requestObj.toString());

                updatedJsonObject = client.postJson(encRequest);


            } catch (Exception e) {
                e.printStackTrace();
            }


            return updatedJsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // The reply is only logged, so success and failure lead to the same next step.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                AppLog.logError(getClass(), "Response:" + response);

                if (SplashScreenActivity.this.getIntent().getExtras() != null) {
                    int flags = SplashScreenActivity.this.getIntent().getFlags();
                    Set<String> keySet = SplashScreenActivity.this.getIntent().getExtras().keySet();
                    if (keySet != null && keySet.contains("meetingRoomID") && (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                        startMeetingFromExtras(SplashScreenActivity.this.getIntent().getExtras());
                    } else {
                        new ZipSyncTask().execute();
                    }
                } else {
                    new ZipSyncTask().execute();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            // A progress dialog with texts from ZIApplication.textMessages covers the request;
            // onPostExecute dismisses it and drops the reference.
            progressDialog = ProgressDialog.show(SplashScreenActivity.this, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());

        }
    }

    /**
     * Logs a CONNECT action for the booking, then uses the P_TOKEN from the reply to open the
     * video meeting described by the current intent's extras.
     */
    class CallLogTask extends AsyncTask<Long, JSONObject, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(Long... params) {
            WebServiceClient client = new WebServiceClient(SplashScreenActivity.this);
            JSONObject updatedJsonObject = null;

            try {

                JSONObject requestObj = new JSONObject();
                // A new random audit ID is stored in the session before the request is sent, so it
                // is kept even when the request fails.
                String auditUid = UUID.randomUUID().toString();
                SessionUtils.setAuditUid(SplashScreenActivity.this, auditUid);
                requestObj.put("P_AUDIT_UID", auditUid);
                requestObj.put("P_CLIENT_ID", AppUtils.getClientId(SplashScreenActivity.this));
                requestObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(SplashScreenActivity.this));
                requestObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(SplashScreenActivity.this)));
                requestObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(SplashScreenActivity.this));
                requestObj.put("P_WS_NAME", "logCall");
                requestObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(SplashScreenActivity.this));
                requestObj.put("P_USER_ID", SessionUtils.getSessionUserId(SplashScreenActivity.this));
                requestObj.put("P_BOOKING_ID", params[0]);
                requestObj.put("P_ACTION", "CONNECT");

                if (!AppUtils.hasStoredKeys(SplashScreenActivity.this)) {
                    AppUtils.fetchClientZip(SplashScreenActivity.this);
                }
                String encRequest = AppUtils.encryptRequest(SplashScreenActivity.this, requestObj.toString());

                updatedJsonObject = client.postJson(encRequest);


            } catch (Exception e) {
                e.printStackTrace();
            }


            return updatedJsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                AppLog.logError(getClass(), "Response:" + response);
                // Without P_TOKEN, or with a null reply, only the dialog is dismissed and the
                // activity stays open.
                if (response != null && response.has("P_TOKEN")) {
                    // The invite is rebuilt from the current intent's extras the same way
                    // startMeetingFromExtras does.
                    Bundle bundle = getIntent().getExtras();
                    Map<String, Object> dataMap = new HashMap<>();
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        dataMap.put(key, value);
                    }
                    Log.i("Alex", "converted map:::" + dataMap.toString());
                    Gson gson = new Gson();
                    JsonElement jsonElement = gson.toJsonTree(dataMap);
                    MeetingInvite invite = gson.fromJson(jsonElement, MeetingInvite.class);
                    if (invite != null) {


                        launchVideoCall(invite, dataMap.get("meetingRoomID"), response.getString("P_TOKEN"));
                        // The intent is replaced with an empty one before finishing, so this
                        // activity does not read the invite extras again.
                        setIntent(new Intent());

                        finish();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SplashScreenActivity.this, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());

        }
    }


}
