package com.ZI.BPN.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.ZI.BPN.LoginOptionsActivity;
import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.UserLoginActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.ActivityTable;
import com.ZI.BPN.database.AddressTable;
import com.ZI.BPN.database.AssetsTable;
import com.ZI.BPN.database.BillingTable;
import com.ZI.BPN.database.BookingTable;
import com.ZI.BPN.database.CitizenTable;
import com.ZI.BPN.database.CommentTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.database.FilesTable;
import com.ZI.BPN.database.HistoryTable;
import com.ZI.BPN.database.LinkTable;
import com.ZI.BPN.database.LocationTrackTable;
import com.ZI.BPN.database.MRBookingTable;
import com.ZI.BPN.database.MRCommentTable;
import com.ZI.BPN.database.MREvidenceTable;
import com.ZI.BPN.database.MRNoteTable;
import com.ZI.BPN.database.MRQuestionAnswerTable;
import com.ZI.BPN.database.MRReportTable;
import com.ZI.BPN.database.MRRequestDetailsTable;
import com.ZI.BPN.database.MRRequestTable;
import com.ZI.BPN.database.NoteTable;
import com.ZI.BPN.database.OutcomeTable;
import com.ZI.BPN.database.OwnerTable;
import com.ZI.BPN.database.ProductTable;
import com.ZI.BPN.database.QuestionAnswerTable;
import com.ZI.BPN.database.RelationshipTable;
import com.ZI.BPN.database.ReportOwnerTable;
import com.ZI.BPN.database.ReportTable;
import com.ZI.BPN.database.RequestDetailsTable;
import com.ZI.BPN.database.RequestTable;
import com.ZI.BPN.database.TapHistoryTable;
import com.ZI.BPN.database.TaskFormTable;
import com.ZI.BPN.database.TaskProgressTable;
import com.ZI.BPN.database.TaskTable;
import com.ZI.BPN.database.WasteCollectionTable;
import com.ZI.BPN.fragments.FormStorage;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.DEVICE_DETAIL;
import com.ZI.BPN.pojos.DraftReportData;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.SERVER;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.tabs.TAB_PARAM;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.zi.KanhaMedicalCentre.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state; the only mutable statics here are zipVersion and decimalFormat, and
 * every cached object it hands out lives in ZIApplication, so the resets in clearSerializedCache
 * are seen by all getters of this class.
 */
public class AppUtils {

    /**
     * Client zip version sent as P_ZIP_VERSION. fetchClientZip copies it from the stored CLIENT;
     * refreshClientData sets it to 0 when isCleared or to the given client's version, then
     * compares the reloaded client's ZIP_VERSION with it to decide whether the theme is reloaded.
     */
    public static int zipVersion;
    /**
     * Shared one-decimal pattern: 2 formats as "2.0" and 3.14 as "3.1".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.0");
    // Back-stack tag of the task list fragment.
    public static final String TASK_LIST_FRAG_NAME = "TaskListFragment";

    /**
     * Lazy cache: the first call loads the object stored under the simple class name "Tabs" with
     * no suffix and keeps it in ZIApplication.tabs; later calls return that instance without disk
     * access. A null load leaves the cache empty, so the next call tries again.
     * clearSerializedCache sets the field back to null to force a reload.
     */
    public static Tabs getTabs(Context context) {
        if (ZIApplication.tabs == null) {
            ZIApplication.tabs = (Tabs) SerializedObjectStore.loadObject(
                    Tabs.class.getSimpleName(), context, null);
            return ZIApplication.tabs;
        } else {

            return ZIApplication.tabs;
        }
    }

    /**
     * Same lazy load as getTabs, keyed by "TEXT_MESSAGES". isValidEmail reads
     * ZIApplication.textMessages directly, so this must have loaded the object before any email
     * check.
     */
    public static TEXT_MESSAGES getTextMessages(Context context) {
        if (ZIApplication.textMessages == null) {
            ZIApplication.textMessages = (TEXT_MESSAGES) SerializedObjectStore.loadObject(
                    TEXT_MESSAGES.class.getSimpleName(), context, null);

            return ZIApplication.textMessages;
        } else {

            return ZIApplication.textMessages;
        }
    }

    /**
     * Colon-separated role ids of the user, passed to isAccessAllowed as user_access_role; with
     * the empty default, any entity that lists access roles is denied.
     */
    public static String getAccessRoleIds(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String access_roles = preferences.getString("pref_access_role_ids", "");
        return access_roles;
    }

    /**
     * Same lazy load as getTabs, keyed by "USER_COUNTRIES"; buildCouncilSuffix reads the country
     * list from it.
     */
    public static USER_COUNTRIES getUserCountries(Context context) {
        if (ZIApplication.userCountries == null) {
            ZIApplication.userCountries = (USER_COUNTRIES) SerializedObjectStore.loadObject(
                    USER_COUNTRIES.class.getSimpleName(), context, null);

            return ZIApplication.userCountries;
        } else {

            return ZIApplication.userCountries;
        }
    }

    /**
     * Logged-in id first, guest id when that is 0; returns 0 when neither is set. The result is
     * also the "_<id>" suffix of the user's stored files, which clearSession and
     * clearSerializedCache rely on.
     */
    public static int getUserId(Context context) {
        int user_id = SessionUtils.getUserId(context);

        if (user_id == 0) {
            user_id = SessionUtils.getGuestUserId(context);
        }

        return user_id;
    }

    /**
     * Role name compared case-insensitively with APPLICABLE_FOR values in the filters below;
     * "COUNCIL" also unlocks entries marked "CITIZEN". Empty when unset.
     */
    public static String getUserRole(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String userRole = preferences.getString("User_Role", "");
        return userRole;
    }

    /**
     * Role id checked against an entity's ACCESS_LEVEL list in isAccessAllowed; the fixed default
     * is returned when nothing is stored.
     */
    public static String getUserRoleId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String roleId = preferences.getString("pref_user_role_id", "11");
        return roleId;
    }

    /**
     * "1" when the stored role is COUNCIL in any letter case, "2" for every other role, including
     * an unset one.
     */
    public static String getUserTypeCode(Context context) {

        String USER_TYPE = "2";

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String userRole = preferences.getString("User_Role", "");

        if (userRole.equalsIgnoreCase("COUNCIL")) {
            USER_TYPE = "1";
        }
        return USER_TYPE;
    }

    /**
     * Counterpart of setAppVersionCode; 0 until a code has been stored.
     */
    public static int getAppVersionCode(Context context) {
        SharedPreferences storedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int version = storedPreferences.getInt("pref_app_version_code", 0);
        return version;
    }

    /**
     * Sends an iGetClientZip request built from the CLIENT read from storage, setting zipVersion
     * from its ZIP_VERSION as a side effect. P_APP_VERSION comes from the cached
     * ZIApplication.client, or 6 when the stored client has none. The JSON goes through
     * encryptRequest and uploadBytes with false as the last flag. A missing client, a non-numeric
     * ZIP_VERSION or CLIENT_ID, or a send failure lands in the empty catch, so the caller gets no
     * sign of it.
     */
    public static void fetchClientZip(Context context) {

        WebServiceClient webServiceClient = new WebServiceClient(context, null);
        JSONObject requestjson = new JSONObject();
        CLIENT client = (CLIENT) SerializedObjectStore.loadObject(
                CLIENT.class.getSimpleName(), context, null);
        try {
            zipVersion = Integer.parseInt(client.getZIP_VERSION());
            String cl_app_version = ZIApplication.client.getAPP_VERSION();
            AppLog.logDebug(AppUtils.class, "Client APP VERSION:" + cl_app_version);
            if (client.getAPP_VERSION() != null) {
                double p_app_version = Double.parseDouble(ZIApplication.client.getAPP_VERSION());
                requestjson.put("P_APP_VERSION", p_app_version);
            } else {
                requestjson.put("P_APP_VERSION", 6);
            }

            requestjson.put("P_DEVICE_DETAIL", buildDeviceDetailJson(context));

            String lang_code = AppUtils.getLanguageCode(context);
            requestjson.put("P_LANGUAGE_CODE", lang_code);
            requestjson.put("P_CLIENT_ID", Integer.parseInt(client.getCLIENT_ID()));
            requestjson.put("P_ZIP_VERSION", zipVersion);
            // Access key from the "ACCESS_KEY" preference, not the SessionUtils value that
            // encryptRequest wraps around the payload.
            String p_access_key = AppUtils.getAccessKey(context);
            requestjson.put("P_ACCESS_KEY", p_access_key);
            requestjson.put("P_WS_NAME", "iGetClientZip");
            requestjson.put("P_DEVICE_NAME", "Android");
            // Device id from Settings.Secure.ANDROID_ID, upper-cased.
            requestjson.put("P_UDID", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).toUpperCase());
            // P_APP_ID is sent only for a nonzero build variant; with 0 the key is absent from the
            // JSON.
            if (AppConfig.buildVariant != 0) {
                requestjson.put("P_APP_ID", AppConfig.buildVariant);
            }

            String encRequest = encryptRequest(context, requestjson.toString());
            int resul = webServiceClient.uploadBytes(context, encRequest, false);
        } catch (Exception e) {


        }


    }

    /**
     * Token returned by the server in registerPushToken; empty until then and after clearSession.
     */
    public static String getZiTokenId(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String ziTokenId = defaultSharedPreferences.getString("pref_zi_token_id", "");
        return ziTokenId;
    }

    /**
     * Prefers the last GPS fix and falls back to the network provider's; with neither, the two
     * ZIApplication fields keep their old values. Only cached fixes are read, no new location is
     * requested.
     */
    public static void updateLastLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location lastLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastLocation == null) {
            lastLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (lastLocation != null) {
            ZIApplication.countryCode = lastLocation.getLatitude() + "";
            ZIApplication.languageCode = lastLocation.getLongitude() + "";
        }
    }

    /**
     * A network that is still connecting counts as available, so a request right after can still
     * fail while the link comes up. No active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }

        return false;

    }

    /**
     * True for the large and xlarge screen-size buckets; normal and small screens give false.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * True only when the first name, last name and mobile the user entered all equal the client's
     * test values, ignoring letter case. The mobile is compared as plain text, not as a pattern. A
     * missing client or any null client value gives false. The device-detail builders report the
     * result as TEST_MODE 1 or 0.
     */
    public static boolean isTestMode(Context context) {
        boolean isTestMode = false;

        CLIENT client = getClient(context);

        String enteredFirstName = SessionUtils.getTestFirstName(context);
        String enteredLastName = SessionUtils.getTestLastName(context);
        String enteredMobile = SessionUtils.getTestMobile(context);

        String firstName = "";
        String lastName = "";
        String mobile = "";

        if (client != null) {
            firstName = client.getTEST_FIRST_NAME();
            lastName = client.getTEST_LAST_NAME();
            mobile = client.getTEST_MOBILE_PATTERN();
        }

        if (firstName != null && firstName.equalsIgnoreCase(enteredFirstName)) {
            if (lastName != null && lastName.equalsIgnoreCase(enteredLastName)) {
                if (mobile != null && mobile.equalsIgnoreCase(enteredMobile)) {
                    isTestMode = true;
                }
            }
        }


        return isTestMode;
    }

    /**
     * With the welcome page off, the first WELCOME_PAGE sub-param whose SP_CODE is "LOGIN" goes to
     * UserLoginActivity as the LOGIN_INFO extra and the method returns right there; when none
     * matches, the same intent is built with a null extra and started at the end. With the welcome
     * page on, LoginOptionsActivity starts in a fresh task.
     */
    public static void openLoginScreen(Context context) {
        Intent intent;
        if (!RegistrationHelper.isWelcomePageEnabled(context)) {

            ArrayList<SUB_PARAM> listLogin;
            SUB_PARAM sub_param = null;
            listLogin = (ArrayList<SUB_PARAM>) AppUtils.getClientParams(context).getWELCOME_PAGE().getSUB_PARAMS();
            for (int i = 0; i < listLogin.size(); i++) {
                if (listLogin.get(i).getSP_CODE().equals("LOGIN")) {
                    sub_param = listLogin.get(i);
                    intent = new Intent(context, UserLoginActivity.class);
                    // setFlags replaces any earlier flags; CLEAR_TOP then drops activities above
                    // an existing UserLoginActivity instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("LOGIN_INFO", sub_param);
                    context.startActivity(intent);

                    return;
                }
            }
            intent = new Intent(context,
                    UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("LOGIN_INFO", sub_param);
        } else {
            intent = new Intent(context, LoginOptionsActivity.class);
            // CLEAR_TASK, which only works together with NEW_TASK, removes every activity of the
            // current task, so Back cannot return to screens of the ended session; NEW_TASK also
            // lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context.startActivity(intent);


    }

    /**
     * Reads the stored CLIENT rather than the cached one and writes the HOST of each server whose
     * PRIMARY is "1" into ZIApplication.sessionKey, so with several primaries the last one wins.
     * getPrimaryServerHost returns that value first. A null server list leaves sessionKey as it
     * was.
     */
    public static void setBaseUrlFromServers(Context context) {

        CLIENT client = (CLIENT) SerializedObjectStore.loadObject(
                CLIENT.class.getSimpleName(), context, null);
        ArrayList<String> server_name = new ArrayList<>();
        List<SERVER> servers = client.getV6_SERVERS();
        int size = servers != null ? servers.size() : 0;
        AppLog.logDebug(ThemeLoader.class, "===Servers Size====:" + size);
        if (servers != null) {
            for (int i = 0; i < servers.size(); i++) {
                String name = servers.get(i).getNAME();
                AppLog.logDebug(ThemeLoader.class, "********Server Name********" + name);
                if (servers.get(i).getPRIMARY().equals("1")) {
                    ZIApplication.sessionKey = servers.get(i).getHOST();
                    String BASE_URL = ZIApplication.sessionKey;
                    AppLog.logDebug(ThemeLoader.class, "BASE_URL:" + BASE_URL);
                }

            }
        }
    }

    /**
     * Falls back from the "guest_user_council" preference to the client's DEF_COUNCIL_ID; gives ""
     * when both are missing.
     */
    private static String getGuestCouncilId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String guest_cod_key = "guest_user_council";
        String guest_user_council = preferences.getString(guest_cod_key, "");
        if (guest_user_council.isEmpty()) {
            CLIENT client = (CLIENT) SerializedObjectStore.loadObject(
                    CLIENT.class.getSimpleName(), context, null);
            if (client != null && client.getDEF_COUNCIL_ID() != null) {
                guest_user_council = client.getDEF_COUNCIL_ID();
            }
        }

        return guest_user_council;
    }

    private static String getSelectedCouncilCode(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String user_selected_council_name = preferences.getString("user_selected_council_code", "");

        return user_selected_council_name;
    }

    /**
     * Adds the access key value, user id, current time in milliseconds and ZI token to the
     * caller's ContentValues, so the caller's object is changed, and inserts the row into the
     * location track table. With no logged-in or guest user nothing is written and 0 is returned;
     * otherwise the row id from insertRecord, narrowed to int.
     */
    public static int insertAppRecord(Context context, ContentValues params) {
        CLIENT client = getClient(context);

        int clientId = SessionUtils.getUserId(context);
        String councilId = getCouncilId(context);
        int userId = clientId;

        if (userId == 0) {
            userId = SessionUtils.getGuestUserId(context);
        }


        long currentTime = System.currentTimeMillis();
        AppLog.logDebug(AppUtils.class, "Time: " + currentTime);
        int result = 0;

        if (userId != 0) {
            params.put("app_pp_id", SessionUtils.getAccessKeyValue(context));
            params.put("user_id", userId);
            params.put("date_time", System.currentTimeMillis());
            params.put("itv_token_id", getZiTokenId(context));


            DatabaseAccess access = DatabaseAccess.getInstance(context);
            SQLiteDatabase database = access.openWritableDatabase();
            String tableName = LocationTrackTable.tableName;
            result = (int) access.insertRecord(database, tableName, params);
        }
        return result;
    }

    /**
     * Builds a drawable that draws one glyph from the zifontfile.ttf asset at 40sp, centred. An id
     * with no string resource, such as the 0 that getStringResourceId returns for an unknown name,
     * makes getText throw, and the info-circle glyph is shown instead.
     */
    public static TextAppearanceDrawable createIconView(Context context, int stringID) {

        TextAppearanceDrawable textDrawable = new TextAppearanceDrawable(
                context);

        textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        textDrawable.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "zifontfile.ttf"));
        try {
            CharSequence text = context.getResources().getText(stringID);
            textDrawable.setText(text);
        } catch (Exception e) {
            e.printStackTrace();

            String defaultIcon = context.getResources().getString(R.string.fa_info_circle_o);
            textDrawable.setText(defaultIcon);
        }

        return textDrawable;

    }

    /**
     * Rounds up toward positive infinity, not to nearest, then fixes two decimals through
     * String.format and parses back. 1.231 becomes 123.1, ceil 124, result 1.24; -1.239 becomes
     * -123.9, ceil -123, result -1.23; 2.5 stays 2.5.
     */
    public static Double roundTo2Decimals(Double value) {
        String finalValue = "";

        if (value != null) {
            double value1 = Math.ceil(value * 100.0) / 100.0;
            finalValue = String.format("%.2f", value1);

        }
        return Double.parseDouble(finalValue);

    }


    /**
     * Walks the network interfaces in enumeration order and returns the first non-loopback address
     * whose text form is IPv4, so IPv6-only interfaces are skipped. Returns null when none is
     * found or the interfaces cannot be read; JSONObject.put with null removes the key, so the
     * JSON device blocks then carry no IP_ADDR.
     */
    public static String getIpAddress() {

        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() &&
                            InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        String ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (Exception ex) {
            String strIpAddr = ex.toString();
            AppLog.logDebug(AppUtils.class, "IP Address:" + strIpAddr);
        }
        return null;

    }


    /**
     * Renders the instant in the device's default time zone with the day-month-year, 24-hour
     * pattern plus a numeric zone offset.
     */
    public static String formatTimeMillis(long timeMillis, String format) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        String time = timeFormat.format(calendar.getTime());
        return time;
    }

    // The IV is the client key without its first five and last three characters, reversed.
    public static String getIvFromAccessKey(Context context, CLIENT client) {
        // CL_KEY must have at least eight characters. A 12-character key ABCDEFGHIJKL drops five
        // to give FGHIJKL, drops three more to give FGHI, and reverses to IHGF. aesEncrypt
        // hex-decodes the result and AES/CBC needs a 16-byte IV, so in use the middle part must be
        // 32 hex digits, which means a 40-character key.
        String iv_key = client.getCL_KEY();
        String temp1 = iv_key.substring(5, iv_key.length());
        String temp2 = temp1.substring(0, temp1.length() - 3);

        String iv = new StringBuffer(temp2).reverse().toString();

        return iv;
    }

    /**
     * Encrypts the request JSON and wraps it for sending. Without stored keys, the AES key from
     * SessionUtils and the IV cut from the stored client's CL_KEY are used and CL_KEY itself is
     * embedded; with stored keys, the stored private key, IV and access key value are used.
     * synchronized keeps the counter increment and the marker built from it together for
     * concurrent callers of this method. If encryption fails, aesEncrypt returns null and
     * bytesToHex throws.
     */
    public static synchronized String encryptRequest(Context context, String json) {

        byte[] encryptedBites;
        String accessKey;

        if (!hasStoredKeys(context)) {

            CLIENT client = (CLIENT) SerializedObjectStore.loadObject(
                    CLIENT.class.getSimpleName(), context, null);

            String iv = getIvFromAccessKey(context, client);

            encryptedBites = aesEncrypt(SessionUtils.getAesKey(context), iv, json);
            accessKey = client.getCL_KEY();

        } else {

            encryptedBites = aesEncrypt(SessionUtils.getPrivateKeyValue(context), SessionUtils.getIvValue(context), json);
            accessKey = SessionUtils.getAccessKeyValue(context);

        }

        // The hex cipher text is split and wrapped around the access key and a timestamp/sequence marker.
        String encodedString = bytesToHex(encryptedBites);
        String time = "" + System.currentTimeMillis();
        PrefKeys.requestCode++;
        int seq_no = PrefKeys.requestCode;
        AppLog.logDebug(AppUtils.class, "=====Sequence number======" + seq_no);
        // Worked example with time "1234567890123" and counter 7: time plus counter is 14
        // characters, so the marker is FAED14B1AF, then the first five time digits 12345, the
        // counter 7, and the remaining 67890123. The access key is cut after seven characters to
        // hold D2F2, marker, C5D3; that block goes after the first 19 hex characters of the cipher
        // text, between C25A and E801. The key needs at least seven characters; AES output is at
        // least 32 hex characters, so the cut at 19 always fits.
        String combinedString = "FAED" + (time + PrefKeys.requestCode).length() + "B1AF"
                + time.substring(0, 5) + PrefKeys.requestCode
                + time.substring(5, time.length());
        String combinedString1 = accessKey.substring(0, 7) + "D2F2" + combinedString + "C5D3" + accessKey.substring(7, accessKey.length());
        String finalString = encodedString.substring(0, 19) + "C25A"
                + combinedString1 + "E801"
                + encodedString.substring(19, encodedString.length());
        AppLog.logDebug(AppUtils.class, "=====Time Stamp====" + time);
        AppLog.logDebug(AppUtils.class, "======Step 1====" + combinedString);

        return finalString;
    }

    /**
     * Fills a JSON object from the tab's TAB_PARAMS in list order, replacing known parameter names
     * with live session values and falling back to the param's DEFAULT_VALUE when the live value
     * is empty, or 0 for ids; unknown names are copied with their default. The encrypted object is
     * appended straight to url, with no separator, only when the tab has at least one param;
     * otherwise url comes back unchanged. An exception inside the loop stops the filling and the
     * object built so far is still sent.
     */
    public static String buildTabUrl(Tab tab, String url, Context context) {
        AppLog.logDebug(AppUtils.class, "Before construction url is------->" + url);
        List<TAB_PARAM> pm = tab.getTAB_PARAMS();
        Iterator<TAB_PARAM> iterator = pm.iterator();


        JSONObject requestJsonObject = new JSONObject();
        try {


            while (iterator != null && iterator.hasNext()) {
                TAB_PARAM tab_param = iterator.next();

                // Name matching ignores letter case; known names are written under their
                // upper-case spelling, unknown ones under the name as given.
                if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_LANG_CODE")) {
                    String lang = AppUtils.getLanguageCode(context);

                    if (lang.isEmpty()) {
                        lang = tab_param.getDEFAULT_VALUE();
                    }

                    requestJsonObject.put("P_LANG_CODE", lang);
                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_COUNCIL_ID")) {

                    String councilId = AppUtils.getCouncilId(context);
                    if (councilId.isEmpty()) {
                        councilId = tab_param.getDEFAULT_VALUE();
                    }
                    // P_COUNCIL_ID goes out as a number, so "12" becomes 12; a non-numeric id
                    // throws and ends the loop through the catch below.
                    int default_COUNCIL_ID = Integer.parseInt(councilId);
                    requestJsonObject.put("P_COUNCIL_ID", default_COUNCIL_ID);

                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_PASSWORD")) {
                    String password = SessionUtils.getPassword(context);
                    if (password.isEmpty()) {
                        password = tab_param.getDEFAULT_VALUE();
                    }
                    requestJsonObject.put("P_PASSWORD", password);

                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_USER_ID")) {
                    // getUserId already falls back to the guest id; only when both are 0 is the
                    // default value parsed and sent.
                    int userId = AppUtils.getUserId(context);
                    if (userId != 0) {
                        requestJsonObject.put("P_USER_ID", userId);
                    } else {
                        userId = Integer.parseInt(tab_param.getDEFAULT_VALUE());
                        requestJsonObject.put("P_USER_ID", userId);
                    }

                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_ENC_TYPE")) {
                    // P_ENC_TYPE is not forwarded

                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_CLIENT_ID")) {
                    int clientId = AppUtils.getClientId(context);
                    if (clientId != 0) {
                        requestJsonObject.put("P_CLIENT_ID", clientId);
                    } else {
                        clientId = Integer.parseInt(tab_param.getDEFAULT_VALUE());
                        requestJsonObject.put("P_CLIENT_ID", clientId);
                    }

                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_LONGITUDE")) {
                    // Last location published by HomeFragment; null or empty before a fix, in
                    // which case the default is sent as text.
                    String longitude = HomeFragment.longitude;
                    if (longitude == null || longitude.isEmpty()) {
                        longitude = tab_param.getDEFAULT_VALUE();
                    }
                    requestJsonObject.put("P_LONGITUDE", longitude);

                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_LATITUDE")) {
                    String latitude = HomeFragment.latitude;
                    if (latitude == null || latitude.isEmpty()) {
                        latitude = tab_param.getDEFAULT_VALUE();
                    }
                    requestJsonObject.put("P_LATITUDE", latitude);


                } else if (tab_param.getPARAM_NAME().equalsIgnoreCase("P_EMAIL")) {
                    String Email = SessionUtils.getEmail(context);
                    if (Email.isEmpty()) {
                        Email = tab_param.getDEFAULT_VALUE();
                    }
                    requestJsonObject.put("P_EMAIL", Email);

                } else {
                    requestJsonObject.put(tab_param.getPARAM_NAME(), tab_param.getDEFAULT_VALUE());
                }
                // Rebuilt and put again on every pass, so the keys exist once any param has been
                // handled and the last pass's values win. This is the device block without
                // location and language, unlike the one in the zip and token requests.
                JSONObject jObjDevice = buildDeviceInfoJson(context);
                requestJsonObject.put("P_DEVICE_DETAIL", jObjDevice);

                requestJsonObject.put("P_WS_NAME", "iWebView");


            }
        } catch (Exception je) {

        }

        // encryptRequest checks hasStoredKeys again itself, so it uses whatever keys are in
        // SessionUtils after this call, or the CL_KEY path when there are still none.
        if (!hasStoredKeys(context)) {
            AppUtils.fetchClientZip(context);
        }
        if (pm.size() > 0) {
            String encReq = AppUtils.encryptRequest(context, requestJsonObject.toString());
            url += encReq;
        }

        return url;
    }

    /**
     * Builds the storage suffix for per-country or per-region data. The country's REGION_WISE_DATA
     * is found by case-insensitive code, defaulting to "1" when the code isn't listed; a later
     * duplicate code overrides an earlier one. Country "IN" with region "12": "0" gives "_in", any
     * other value gives "_in_12". An empty or null country, or an empty region when regions count,
     * gives "". The council name is only logged; getSelectedCouncil passes the result to
     * SerializedObjectStore.
     */
    public static String buildCouncilSuffix(String selected_country_code, String selected_region_id, String selected_council_name, Context context) {

        String suffix = "";

        AppLog.logDebug(AppUtils.class, "Selected Region Name :" + selected_region_id);
        AppLog.logDebug(AppUtils.class, "Selected country name:" + selected_country_code);
        AppLog.logDebug(AppUtils.class, "Selected council name:" + selected_council_name);

        USER_COUNTRIES userCountries = getUserCountries(context);
        String REGION_WISE_DATA = "1";

        int user_countries_size = userCountries.getCOUNTRIES().size();
        for (int index = 0; index < user_countries_size; index++) {
            String code = userCountries.getCOUNTRIES().get(index).getCODE();
            if (code.equalsIgnoreCase(selected_country_code)) {
                REGION_WISE_DATA = userCountries.getCOUNTRIES().get(index).getREGION_WISE_DATA();
            }
        }

        if (REGION_WISE_DATA.equalsIgnoreCase("0")) {
            if (selected_country_code == null || selected_country_code.equals("")) {

            } else {
                suffix = "_" + selected_country_code.toLowerCase();
            }
        } else {
            if (selected_country_code == null || selected_country_code.equals("")
                    || selected_region_id == null || selected_region_id.equals("")
                    ) {

            } else {
                suffix = "_" + selected_country_code.toLowerCase() + "_" + selected_region_id;
            }
        }

        return suffix;
    }

    /**
     * Formats with the day-month-year, 24-hour pattern and zone offset; a null date is caught and
     * gives "".
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        String formatted = "";
        try {
            formatted = dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into "dd-MMM-yyyy HH:mm", dropping seconds; the month
     * abbreviation follows the device locale. Unparseable or null input gives "".
     */
    public static String formatDateMonthName(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        String formatted = "";
        try {
            formatted = dateFormat1.format(dateFormat.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * raw is a hex string decoded to the AES key, so it needs 32, 48 or 64 hex digits for a 16, 24
     * or 32-byte key. A non-empty iv must decode to 16 bytes; an empty one uses a fresh
     * zero-filled 16-byte IV. The plaintext is encoded with the platform default charset, UTF-8 on
     * Android. Any failure, from a bad key length to a bad IV, is printed and null is returned.
     */
    public static byte[] aesEncrypt(String raw, String iv, String clear) {
        byte[] arrayOfByte = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(hexToBytes(raw),
                    "AES/CBC/PKCS5Padding");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = null;
            if (!iv.isEmpty()) {
                byte[] newiv = hexToBytes(iv);
                ivSpec = new IvParameterSpec(newiv);
            } else {
                ivSpec = new IvParameterSpec(new byte[16]);
            }
            cipher
                    .init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            arrayOfByte = cipher.doFinal(clear.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayOfByte;

    }

    /**
     * Writes each byte as two upper-case hex digits, high nibble first. The & 0xFF turns signed
     * bytes into 0 to 255: byte -1 gives 255, "FF"; byte 10 gives "0A". The output is twice as
     * long as the input; hexToBytes reverses it.
     */
    public static String bytesToHex(byte[] bytes) {

        char[] hexChars = "0123456789ABCDEF".toCharArray();
        char[] hx;
        hx = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {

            int v = bytes[j] & 0xFF;
            hx[j * 2] = hexChars[v >>> 4];
            hx[j * 2 + 1] = hexChars[v & 0x0F];

        }
        return new String(hx).toString();
    }

    /**
     * Each tab passes up to three stages in order: council and client match, then DEV gating, then
     * either the access-level check or the APPLICABLE_FOR rule. Kept tabs stay in their original
     * order. The test credentials are compared inline with the same rules as isTestMode.
     */
    public static ArrayList<Tab> filterTabs(Tabs tabs, Context context) {
        ArrayList<Tab> alTabs = new ArrayList<Tab>();
        CLIENT client = AppUtils.getClient(context);
        String firstName = SessionUtils.getTestFirstName(context);
        String lastName = SessionUtils.getTestLastName(context);
        String contact = SessionUtils.getTestMobile(context);
        String p_role_id = AppUtils.getUserRoleId(context);
        String user_access_role = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        String server_col_code = AppUtils.getCouncilId(context);
        String client_id = AppUtils.getClientId(context) + "";

        AppLog.logDebug(AppUtils.class, "council_id:" + server_col_code);
        AppLog.logDebug(AppUtils.class, "clientId:" + client_id);

        String firstname_client = "";
        String lastname_client = "";
        String cont_client = "";
        if (client != null) {
            firstname_client = client.getTEST_FIRST_NAME();
            lastname_client = client.getTEST_LAST_NAME();
            cont_client = client.getTEST_MOBILE_PATTERN();
        }
        for (int i = 0; i < tabs.getTABS().size(); i++) {

            String tab_status = tabs.getTABS().get(i).getTAB_STATUS();
            String role = tabs.getTABS().get(i).getAPPLICABLE_FOR();
            String tabs_council_id = tabs.getTABS().get(i).getCOUNCIL_ID();

            AppLog.logDebug(AppUtils.class, i + "   council_id tab:  " + tabs_council_id);
            boolean isToBeAvailable = true;

            // Only tabs that name a council are checked here: such a tab stays if its COUNCIL_ID
            // equals the current council id and, when it also names a client, its CLIENT_ID equals
            // the current client id, both ignoring case. Council "5" with client "48" passes for
            // council 5 and client 48 but not for client 49. A tab without COUNCIL_ID skips the
            // client check too.
            if (tabs.getTABS().get(i).getCOUNCIL_ID() != null) {
                String tabCouncilId = tabs.getTABS().get(i).getCOUNCIL_ID();
                String tabClientId = tabs.getTABS().get(i).getCLIENT_ID();
                if (tabCouncilId != null && !tabCouncilId.equalsIgnoreCase(server_col_code) ||
                        (tabs.getTABS().get(i).getCLIENT_ID() != null && !tabClientId.equalsIgnoreCase(client_id))) {
                    isToBeAvailable = false;
                }
            }

            if (isToBeAvailable) {

                // DEV tabs reach the list only when the entered test first name, last name and
                // mobile all match the client's test values; they never go through the role checks
                // below.
                if (tab_status != null && tab_status.equalsIgnoreCase("DEV")) {
                    if (tab_status != null && tab_status.equalsIgnoreCase("DEV")) {
                        if (firstname_client != null && firstname_client.equalsIgnoreCase(firstName)) {
                            if (lastname_client != null && lastname_client.equalsIgnoreCase(lastName)) {
                                if (cont_client != null && cont_client.equalsIgnoreCase(contact)) {
                                    alTabs.add(tabs.getTABS().get(i));
                                }
                            }
                        }
                    }
                } else {
                    String access_roles = "";
                    if (tabs.getTABS().get(i).getACCESS_ROLES() != null) {
                        access_roles = tabs.getTABS().get(i).getACCESS_ROLES();
                    }

                    String access_level = null;
                    if (tabs.getTABS().get(i).getACCESS_LEVEL() != null) {
                        access_level = tabs.getTABS().get(i).getACCESS_LEVEL();
                    }

                    // A non-null ACCESS_LEVEL decides alone; APPLICABLE_FOR is then ignored, even
                    // "ALL".
                    if (access_level != null) {


                        if (!isAccessAllowed(p_role_id, access_roles, user_access_role, access_level)) {
                            continue;
                        }
                        alTabs.add(tabs.getTABS().get(i));

                    } else {
                        // "ALL" is shown to everyone, "CITIZEN" entries also to users whose role
                        // is COUNCIL, and any other value only to users with that exact role,
                        // ignoring case. A tab with neither ACCESS_LEVEL nor APPLICABLE_FOR is
                        // dropped.
                        if (role != null) {

                            if (role.equalsIgnoreCase("ALL") && (tab_status == null
                                    || !tab_status.equalsIgnoreCase("DEV"))) {
                                alTabs.add(tabs.getTABS().get(i));
                            } else if (role.equalsIgnoreCase("CITIZEN") && ((userRole
                                    .equalsIgnoreCase("COUNCIL")) && (tab_status == null
                                    || !tab_status.equalsIgnoreCase("DEV")))) {
                                alTabs.add(tabs.getTABS().get(i));
                            } else if (role.equalsIgnoreCase(userRole) && (tab_status == null
                                    || !tab_status.equalsIgnoreCase("DEV"))) {
                                alTabs.add(tabs.getTABS().get(i));
                            }
                        }

                    }
                }
            }
        }
        return alTabs;
    }

    /**
     * Same two-way rule as the last stage of filterTabs, without the council and DEV checks:
     * access level when set, otherwise APPLICABLE_FOR; entries with neither are dropped. Order is
     * kept.
     */
    public static ArrayList<CATEGORY> filterCategories(ArrayList<CATEGORY> categories, Context context) {
        ArrayList<CATEGORY> alCategory = new ArrayList<CATEGORY>();
        String p_role_id = AppUtils.getUserRoleId(context);
        String user_access_role = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        for (int i = 0; i < categories.size(); i++) {

            String access_roles = categories.get(i).getC_ACCESS_ROLES();
            String access_level = categories.get(i).getC_ACCESS_LEVEL();
            String role = categories.get(i).getC_APPLICABLE_FOR();

            if (access_level != null) {
                if (isAccessAllowed(p_role_id, access_roles, user_access_role, access_level)) {
                    alCategory.add(categories.get(i));
                }
            } else if (role != null) {
                if (role.equalsIgnoreCase("ALL")) {
                    alCategory.add(categories.get(i));
                } else if (role.equalsIgnoreCase("CITIZEN") && (userRole
                        .equalsIgnoreCase("COUNCIL"))) {
                    alCategory.add(categories.get(i));

                } else if (role.equalsIgnoreCase(userRole)) {
                    alCategory.add(categories.get(i));
                }
            }

        }
        return alCategory;
    }

    /**
     * Only the access-level check is applied, so categories without C_ACCESS_LEVEL are dropped
     * whatever their APPLICABLE_FOR says.
     */
    public static ArrayList<CATEGORY> filterCategoriesByAccess(List<CATEGORY> categories, Context context) {
        ArrayList<CATEGORY> alCategory = new ArrayList<CATEGORY>();
        String p_role_id = AppUtils.getUserRoleId(context);
        String user_access_role = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        for (int i = 0; i < categories.size(); i++) {

            String access_roles = categories.get(i).getC_ACCESS_ROLES();
            String access_level = categories.get(i).getC_ACCESS_LEVEL();

            if (access_level != null) {
                if (isAccessAllowed(p_role_id, access_roles, user_access_role, access_level)) {
                    alCategory.add(categories.get(i));
                }
            }

        }
        return alCategory;
    }

    /**
     * Inverse of formatDateTime; gives null for text that doesn't match the pattern.
     */
    public static Date parseDateTime(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ",
                Locale.getDefault());

        Date parsed = null;
        try {
            parsed = dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Parses "dd-MM-yyyy HH:mm"; null when the text doesn't match.
     */
    public static Date parseDateHourMinute(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date parsed = null;
        try {
            parsed = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Opens the writable database and passes null to deleteLocationRows; which rows go is decided
     * there.
     */
    public static void clearDatabase(Context context) {
        DatabaseAccess access = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = access.openWritableDatabase();

        access.deleteLocationRows(database, null);
    }

    /**
     * Opens the link under the WebView's last hit test, the one that asked for a new window, in
     * another app through a VIEW intent. Without a link, or with no app to view it, nothing opens.
     */
    public static void openNewWindowLink(Context context, WebView webView) {
        String url = webView.getHitTestResult().getExtra();
        if (url == null) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app can view this link.
        }
    }

    /**
     * A null view is ignored. The view's window token is used, so the view should be attached to
     * the window that shows the keyboard.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * entryName may hold folders, such as "a/b/c.json": the parent part becomes a folder under the
     * files directory, created with its parents when missing, and the file keeps only the last
     * name part, overwriting any existing file. I/O errors are printed, not thrown. Every call
     * also deletes temp.zip from the files directory.
     */
    public static void saveFile(Context context, String entryName, byte[] data) {

        File entryFile = new File(entryName);
        File entryDir = entryFile.getParent() == null ? getFilesDirectory(context)
                : new File(getFilesDirectory(context), entryFile.getParent());

        if (!entryDir.exists()) {
            entryDir.mkdirs();
        }

        File dataFile = new File(entryDir, entryFile.getName());

        FileOutputStream fos;
        try {

            fos = new FileOutputStream(dataFile);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        deleteTempZip(context);
    }

    /**
     * Reads each entry fully into memory in 1 KB steps before writing it, so a large entry needs
     * that much heap. Folder entries are only drained, since saveFile makes the folders a file
     * needs. An error stops at the current entry, leaving earlier ones on disk; the stream is
     * closed in every case, which also closes the stream it wraps.
     */
    public static void extractZip(Context context, ZipInputStream zis) {
        ZipEntry entry;
        try {
            while ((entry = zis.getNextEntry()) != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                while ((count = zis.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                }
                if (!entry.isDirectory()) {
                    saveFile(context, entry.getName(), baos.toByteArray());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                zis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues one pop per entry counted at the start; popBackStack is asynchronous, so the stack
     * only empties once the fragment manager runs its pending operations.
     */
    public static void clearBackStack(androidx.fragment.app.FragmentActivity activity) {
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        int backStackSize = fm.getBackStackEntryCount();
        AppLog.logDebug(AppUtils.class, "Back Stack size==" + backStackSize);
        for (int i = 0; i < backStackSize; i++) {
            fm.popBackStack();
        }
    }


    /**
     * Cuts three fixed-length blocks out of a decrypted string and reverses each: a 64-character
     * public key at retryLimit + 1, a 200-character IV block at retryLimit + 186 and a
     * 200-character private key block at retryLimit + 592, so the string needs at least retryLimit
     * + 792 characters or substring throws. storePrivateKey and storeIv then keep a 64 and a
     * 32-character window of the last two, in their non-hashed slots.
     */
    public static void extractKeys(String decryptedString,
                                   Context context) {

        StringBuffer stringBuffer1 = new StringBuffer();
        int nStartIndex = AppConfig.retryLimit + 1;
        stringBuffer1.append(decryptedString
                .substring(nStartIndex, nStartIndex + 64));
        String pKey = stringBuffer1.reverse().toString();

        int len = pKey.length();
        AppLog.logDebug(AppUtils.class, "###### PUBLIC KEY LENGTH#######" + len);
        AppLog.logDebug(AppUtils.class, "###### PUBLIC KEY #######" + pKey);

        // The IV and private key blocks follow the public key at fixed gaps, each stored reversed.
        nStartIndex = AppConfig.retryLimit + pKey.length() + 121 + 1;
        stringBuffer1.delete(0, stringBuffer1.length());
        stringBuffer1.append(decryptedString.substring(nStartIndex,
                nStartIndex + 200));
        String ivKey = stringBuffer1.reverse().toString();
        int ivLen = ivKey.length();
        AppLog.logDebug(AppUtils.class, "###### IV KEY LENGTH#######" + ivLen);

        nStartIndex = AppConfig.retryLimit + pKey.length() + 121 + 206 + ivKey.length() + 1;
        stringBuffer1.delete(0, stringBuffer1.length());
        stringBuffer1.append(decryptedString.substring(nStartIndex,
                nStartIndex + 200));
        String psk = stringBuffer1.reverse().toString();
        int pskLen = psk.length();
        AppLog.logDebug(AppUtils.class, "###### PRIVATE KEY LENGTH#######" + pskLen);

        storePrivateKey(psk, "1A5A2587AD", context, false);
        storeIv(SessionUtils.getPrivateKeyValue(context), "1A5A2587AD", ivKey, context, false);
        SessionUtils.setPublicKey(pKey, context);


    }

    /**
     * Picks a 64-character window from p_SK at an offset computed from the fingerprint: sum adds
     * every character code of the reversed fingerprint, alt adds those at positions 1, 4 to 6 and
     * 10 onward, and offset = ceil(alt / 5) + sum % 10 - 1. With fingerprint ABCDEFGHIJ, reversed
     * JIHGFEDCBA: sum 695, alt 74+71+70+69+65 = 349, offset 70 + 5 - 1 = 74, window 74 to 138, so
     * p_SK needs at least 138 characters. isHashed picks which SessionUtils slot holds it.
     */
    public static void storePrivateKey(String p_SK, String fingerPrint,
                                       Context context, boolean isHashed) {

        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        String reversedFPrint = new StringBuffer(fingerPrint).reverse()
                .toString();

        double fPrintSum = 0;
        double fPrintSumAlt = 0;
        double posCounter = 0;
        char fPrintChar;
        int partMaskInt = 0;


        int length = reversedFPrint.length();

        // The offset of the 64-character key is derived from character sums of the reversed fingerprint.
        for (int i = 0; i < length; i++) {
            posCounter = i + 1;
            fPrintChar = reversedFPrint.charAt(i);
            fPrintSum = fPrintSum + fPrintChar;
            if (posCounter == 1 || (posCounter >= 4 && posCounter < 7)
                    || posCounter >= 10) {
                fPrintSumAlt = fPrintSumAlt + fPrintChar;

            }
        }

        partMaskInt = (int) (Math.ceil(fPrintSumAlt / 5) + (fPrintSum % 10) - 1);

        String partMask = p_SK.substring(partMaskInt, partMaskInt + 64);

        if (!partMask.isEmpty() && isHashed) {
            SessionUtils.setPrivateKeyHashed(context, partMask);
        } else {
            if (!partMask.isEmpty())
                SessionUtils.setPrivateKeyPlain(context, partMask);
        }


        int p_Sk_Length = partMask.length();
        AppLog.logDebug(AppUtils.class, "===P_SK LENGTH====" + p_Sk_Length);
    }

    /**
     * Uses the complementary positions 2, 3, 7, 8 and 9 and offset = floor(alt / 5) - sum % 10 -
     * 1, taking 32 characters from iv. With fingerprint ABCDEFGHIJ: sum 695, alt 73+72+68+67+66 =
     * 346, offset 69 - 5 - 1 = 63, window 63 to 95. As hex those 32 characters are the 16 bytes an
     * AES IV needs. isHashed true stores it as the primary IV, false as the secondary.
     */
    public static void storeIv(String p_SK, String fingerPrint, String iv,
                               Context context, boolean isHashed) {

        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        String reversedFPrint = new StringBuffer(fingerPrint).reverse()
                .toString();

        double fPrintSum = 0;
        double fPrintSumAlt = 0;
        double posCounter = 0;

        char fPrintChar;
        int partMaskInt = 0;

        int length = reversedFPrint.length();

        // The offset of the 32-character IV is derived from character sums of the reversed fingerprint.
        for (int i = 0; i < length; i++) {
            posCounter = i + 1;
            fPrintChar = reversedFPrint.charAt(i);
            fPrintSum = fPrintSum + fPrintChar;
            if (posCounter != 1 && !(posCounter >= 4 && posCounter < 7)
                    && posCounter < 10) {
                fPrintSumAlt = fPrintSumAlt + fPrintChar;

            }
        }

        partMaskInt = (int) (Math.floor(fPrintSumAlt / 5) - (fPrintSum % 10) - 1);

        String ivKey = iv.substring(partMaskInt, partMaskInt + 32);

        if (!ivKey.equals("") && isHashed) {
            SessionUtils.setIvPrimary(context, ivKey);
        } else {
            if (!ivKey.equals(""))
                SessionUtils.setIvSecondary(ivKey, context);
        }

        int ivLength = ivKey.length();
        AppLog.logDebug(AppUtils.class, "===P_IV Length====" + ivLength);

    }

    /**
     * Decrypts with the private key and IV held in SessionUtils, so these must already be stored,
     * and treats the plaintext as a plain zip. A failed decryption yields null and the stream
     * constructor then throws NullPointerException to the caller.
     */
    public static void decryptAndExtract(byte[] encryptedBites, Context context) {
        byte[] decryptedBites = aesDecrypt(SessionUtils.getPrivateKeyValue(context), SessionUtils.getIvValue(context), encryptedBites);

        InputStream isStream = new ByteArrayInputStream(decryptedBites);

        ZipInputStream zis = new ZipInputStream(isStream);
        extractZip(context, zis);


    }


    /**
     * Ends the user's session in a fixed order: empties and saves the saved survey forms, deletes
     * the survey and draft files and the iMWIncident folder, resets preferences and SessionUtils
     * values, deletes all rows of the listed tables, then optionally opens the login screen. The
     * user-suffixed file names are built before the guest id is reset to 0 further down, since
     * getUserId reads it. An exception at any step skips the rest, and true is returned even then.
     */
    public static boolean clearSession(Context context, boolean isLoginScreen) {
        try {
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(context);

            SurveyFormsData surveyFormObject = (SurveyFormsData) SerializedObjectStore
                    .loadObject(SurveyFormsData.class.getSimpleName(),
                            context, "_" + AppUtils.getUserId(context));

            if (surveyFormObject != null)
            {
                surveyFormObject
                        .getListofSavedSurveyformDetails()
                        .clear();
                ArrayList<ArrayList<REPORT_DATA>> mReportDataList= surveyFormObject.getmReportDataList();
                mReportDataList.clear();
                surveyFormObject.setmReportDataList(mReportDataList);
                surveyFormObject
                        .setListofSavedSurveyformDetails(surveyFormObject
                                .getListofSavedSurveyformDetails());
                SerializedObjectStore.saveObject(surveyFormObject, context,
                        "_" + AppUtils.getUserId(context));
            }
            String path = AppUtils.getFilesDirectory(context) + "/"
                    + PrefKeys.fingerprintP + "/" + SurveyFormsData.class.getSimpleName() +
                    "_" + AppUtils.getUserId(context);

            AppLog.logDebug(context.getClass(), "===survey form file path is===" + path);
            File file = new File(path);
            boolean deleted = file.delete();

            path = AppUtils.getFilesDirectory(context) + "/"
                    + PrefKeys.fingerprintP + "/" + DraftReportData.class.getSimpleName() +
                    "_" + AppUtils.getUserId(context);
            if (path != null) {
                AppLog.logDebug(context.getClass(), "===Draft form file path is===" + path);
                file = new File(path);
                if (file.exists()) {
                    deleted = file.delete();
                }
            }


            path = AppUtils.getFilesDirectory(ZIApplication.appContext) + "/iMWIncident";
            if (path != null) {
                File directory = new File(path);
                if (directory.isDirectory()) {
                    // Removes the folder's direct children and then the folder; File.delete fails
                    // on a non-empty folder, so a child folder with content keeps both in place.
                    String[] children = directory.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(directory, children[i]).delete();
                    }
                    directory.delete();
                }
            }

            // MW_SYNC_ID returns to "0" and the sync id key to 0, the same values getMwSyncId and
            // getStoredSyncVersion give when nothing is stored.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("password", "");
            editor.putString("user_selected_council_name", "");
            editor.putString("user_selected_council_code", "");
            editor.putString("user_region_id", "");
            editor.putString("user_selected_country_code", "");
            editor.putString("MW_SYNC_ID", "0");
            editor.putBoolean("pref_is_reject_all_reports_selected", false);
            editor.putBoolean("pref_is_reject_all_tasks_selected", false);
            editor.putBoolean("pref_is_sync_required", false);
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("PREF_GCM_REG_ID", "");
            editor.putString("6", "");
            editor.putInt(PrefKeys.myReportsSyncIdKey, 0);
            editor.putBoolean("pref_is_checkin_done", false);
            editor.putString("pref_check_in_time", "");
            editor.putInt("pref_check_in_type", 0);
            editor.putInt("pref_checkin_type_pk", 0);
            editor.putBoolean(PrefKeys.showLaterFlagKey, false);
            editor.putBoolean(PrefKeys.alertNextFlagKey, false);
            editor.putLong(PrefKeys.showLaterTimeKey, 0);
            editor.putLong(PrefKeys.alertNextTimeKey, 0);
            SessionUtils.setDeviceFlag(context, "1");
            editor.commit();

            AppUtils.setZiTokenId("", context);
            SessionUtils.setAccessKeyValue(context, "");
            SessionUtils.setLoginUsername(context, "");
            SessionUtils.setPassword(context, "");
            SessionUtils.setEmail(context, "");
            SessionUtils.setGuestUserId(context, 0);
            SessionUtils.setTokenCounter(context, 0);
            SessionUtils.setAesKey(context, "");
            SessionUtils.setIvKeyBackup(context, "");
            editor.commit();
            // Each table is cleared whole; the first seven counts are logged. The deletes run
            // without a transaction here, so a failure part-way leaves earlier tables empty and
            // later ones untouched.
            SQLiteDatabase db = DatabaseAccess.getInstance(context)
                    .openWritableDatabase();
            EvidenceTable evidenceTable = new EvidenceTable();
            int result = evidenceTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted Evidence row count====" + result);

            ReportTable reportTable = new ReportTable();
            result = reportTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted ReportTable row count====" + result);

            CitizenTable citizenTable = new CitizenTable();
            result = citizenTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted Citizen row count====" + result);


            TaskTable taskTable = new TaskTable();
            result = taskTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted TaskTable row count====" + result);

            QuestionAnswerTable questionAnswerTable = new QuestionAnswerTable();
            result = questionAnswerTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted QuestionsAndAnswers row count====" + result);

            TaskProgressTable taskProgressTable = new TaskProgressTable();
            result = taskProgressTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted deletedTaskProgress row count====" + result);


            NoteTable noteTable = new NoteTable();
            result = noteTable.deleteAll(db);
            AppLog.logDebug(DatabaseAccess.class,
                    "===deleted deletedNotes row count====" + result);

            MRReportTable mrReportTable = new MRReportTable();
            mrReportTable.deleteAll(db);

            MREvidenceTable mrEvidenceTable = new MREvidenceTable();
            mrEvidenceTable.deleteAll(db);

            MRNoteTable mrNoteTable = new MRNoteTable();
            mrNoteTable.deleteAll(db);

            MRQuestionAnswerTable mrQuestionAnswerTable = new MRQuestionAnswerTable();
            mrQuestionAnswerTable.deleteAll(db);

            ActivityTable activityTable = new ActivityTable();
            activityTable.deleteAll(db);

            AddressTable addressTable = new AddressTable();
            addressTable.deleteAll(db);

            AssetsTable assetsTable = new AssetsTable();
            assetsTable.deleteAll(db);

            CommentTable commentTable = new CommentTable();
            commentTable.deleteAll(db);

            FilesTable filesTable = new FilesTable();
            filesTable.deleteAll(db);

            HistoryTable historyTable = new HistoryTable();
            historyTable.deleteAll(db);

            LinkTable linkTable = new LinkTable();
            linkTable.deleteAll(db);

            OutcomeTable outcomeTable = new OutcomeTable();
            outcomeTable.deleteAll(db);

            OwnerTable ownerTable = new OwnerTable();
            ownerTable.deleteAll(db);

            RelationshipTable relationshipTable = new RelationshipTable();
            relationshipTable.deleteAll(db);

            ReportOwnerTable reportOwnerTable = new ReportOwnerTable();
            reportOwnerTable.deleteAll(db);

            TaskFormTable taskFormTable = new TaskFormTable();
            taskFormTable.deleteAll(db);

            WasteCollectionTable wasteCollectionTable = new WasteCollectionTable();
            wasteCollectionTable.deleteAll(db);

            ProductTable productTable = new ProductTable();
            productTable.deleteAll(db);

            BillingTable billingTable = new BillingTable();
            billingTable.deleteAll(db);

            RequestTable requestTable = new RequestTable();
            requestTable.deleteAll(db);

            RequestDetailsTable requestDetailsTable = new RequestDetailsTable();
            requestDetailsTable.deleteAll(db);

            MRCommentTable mrCommentTable = new MRCommentTable();
            mrCommentTable.deleteAll(db);

            BookingTable bookingTable = new BookingTable();
            bookingTable.deleteAll(db);

            MRBookingTable mrBookingTable = new MRBookingTable();
            mrBookingTable.deleteAll(db);

            MRRequestDetailsTable mrRequestDetailsTable = new MRRequestDetailsTable();
            mrRequestDetailsTable.deleteAll(db);

            MRRequestTable mrRequestTable = new MRRequestTable();
            mrRequestTable.deleteAll(db);


            // Reached only when every step above succeeded; an earlier exception means no
            // navigation.
            if (isLoginScreen) {
                AppUtils.openLoginScreen(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * Asks for a fresh client zip and reloads the client from it. isCleared sends version 0
     * instead of the given client's ZIP_VERSION. Without stored keys the request is sent once with
     * flag false and then encrypted again, so the second copy picks up any keys that exchange left
     * and carries a new sequence number; the final send uses flag true. On a positive result text
     * messages and the client are reloaded from the extracted files. Returns true, after a theme
     * reload, only when the resulting ZIP_VERSION exceeds zipVersion; false otherwise or on any
     * exception.
     */
    public static boolean refreshClientData(CLIENT client, Context context, boolean isCleared) {
        boolean isClientDataRefreshed = false;
        WebServiceClient webServiceClient = new WebServiceClient(context, null);
        JSONObject requestjson = new JSONObject();
        try {
            if (isCleared) {
                zipVersion = 0;
            } else {
                zipVersion = Integer.parseInt(client.getZIP_VERSION());
            }


            String cl_app_version = ZIApplication.client.getAPP_VERSION();
            AppLog.logDebug(AppUtils.class, "Client APP VERSION:" + cl_app_version);
            if (client.getAPP_VERSION() != null) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                double p_app_version = Double.parseDouble(ZIApplication.client.getAPP_VERSION());
                requestjson.put("P_APP_VERSION", p_app_version);
            }

            requestjson.put("P_DEVICE_DETAIL", buildDeviceDetailJson(context));
            // Language and access key here come from the client object, whereas fetchClientZip
            // reads the "Language_code" and "ACCESS_KEY" preferences.
            String lang_code = client.getCL_LANG_CODE();
            requestjson.put("P_LANGUAGE_CODE", lang_code);
            requestjson.put("P_CLIENT_ID", Integer.parseInt(client.getCLIENT_ID()));
            requestjson.put("P_ZIP_VERSION", zipVersion);

            String p_access_key = client.getACCESS_KEY();
            requestjson.put("P_ACCESS_KEY", p_access_key);
            requestjson.put("P_WS_NAME", "iGetClientZip");
            requestjson.put("P_DEVICE_NAME", "Android");
            requestjson.put("P_UDID", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID).toUpperCase());
            if (AppConfig.buildVariant != 0) {
                requestjson.put("P_APP_ID", AppConfig.buildVariant);
            }
            //the request is encrypted request here.
            String encRequest = encryptRequest(context, requestjson.toString());

            if (!hasStoredKeys(context)) {
                webServiceClient.uploadBytes(context, encRequest, false);
                encRequest = encryptRequest(context, requestjson.toString());

            }

            int resul = webServiceClient.uploadBytes(context, encRequest, true);

            if (resul > 0) {
                FormStorage parser = new FormStorage(context);


                // Files sit under files/<fingerprintP>/; text messages live in a folder named by
                // the lower-cased language code, so "EN" reads from .../en/.
                parser.loadTextMessages(AppUtils.getFilesDirectory(context)
                        + "/" + PrefKeys.fingerprintP + "/"
                        + AppUtils.getLanguageCode(context).toLowerCase()
                        + "/");
                client = parser.loadClient(AppUtils
                        .getFilesDirectory(context)
                        + "/"
                        + PrefKeys.fingerprintP
                        + "/" + PrefKeys.fingerprintI);

            }
            String zipVersionAfterSync = client.getZIP_VERSION();
            AppLog.logInfo(AppUtils.class, "==ZipVersion After Sync= " + zipVersionAfterSync);
            // With zipVersion 3, a reloaded ZIP_VERSION of "4" reloads the theme and returns true,
            // while "3" falls through to false.
            if (Integer.parseInt(client.getZIP_VERSION()) > zipVersion) {
                ThemeLoader.loadTheme(context);
                return true;
            }

            return isClientDataRefreshed;
        } catch (Exception ex) {
            isClientDataRefreshed = false;
            ex.printStackTrace();
        }
        return isClientDataRefreshed;
    }

    /**
     * true when the primary flag is "1" and the secondary is either null or "1". ("1", null) and
     * ("1", "1") give true; ("1", "0"), ("1", "") and a null or other primary give false.
     */
    public static boolean isBothFlagsEnabled(String isPrimaryEnabled, String isSecondaryEnabled) {
        boolean isEnabled = false;
        if (isPrimaryEnabled != null && isPrimaryEnabled.equals("1")
                && isSecondaryEnabled == null) {
            isEnabled = true;
        } else if (isPrimaryEnabled != null && isPrimaryEnabled.equals("1")
                && isSecondaryEnabled != null && isSecondaryEnabled.equalsIgnoreCase("1")) {
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     *
     * @param user_role_id roleID of the currently logged in user
     * @param entity_access_role the Array of role ids assigned to particular Item
     * @param user_access_role   the Array of role ids assigned to users
     * @param entity_access_level the Array for roleIds which are allowed to see the selected Item
     * @return true if the user has access,
     * false if the user does not have access.
     */
    private static boolean isAccessAllowed(String user_role_id, String entity_access_role, String user_access_role, String entity_access_level) {

        ArrayList<String> alEntityLevels = new ArrayList<String>();
        ArrayList<String> alEntityRoles = new ArrayList<String>();
        ArrayList<String> alUserRoles = new ArrayList<String>();

        // ACCESS_LEVEL "3:11" becomes [3, 11]; a value without a colon is one level; null or empty
        // leaves the list empty, which denies access.
        if (entity_access_level != null &&
                !entity_access_level.isEmpty() && entity_access_level.contains(":")) {
            String[] strEntityLevel = entity_access_level.split(":");
            alEntityLevels = new ArrayList<String>(Arrays.asList(strEntityLevel));
        } else if (entity_access_level != null && !entity_access_level.isEmpty()) {
            alEntityLevels.add(entity_access_level);
        }


        // The user's role id must be one of the levels, compared exactly. After that: no entity
        // roles allows access; entity roles but no user roles denies; otherwise any user role
        // equal to any entity role, ignoring case, allows. Role id 11 with level "3:11", entity
        // roles "A:B" and user roles "b" gives true; user roles "C" gives false.
        if (user_role_id != null && !user_role_id.isEmpty() && alEntityLevels.size() > 0
                && alEntityLevels.contains(user_role_id)) {
            if (entity_access_role != null && !entity_access_role.isEmpty()) {
                if (user_access_role != null && !user_access_role.isEmpty()) {
                    if (user_access_role.contains(":")) {
                        String[] strUserRoles = user_access_role.split(":");
                        alUserRoles = new ArrayList<String>(Arrays.asList(strUserRoles));
                    } else {
                        alUserRoles.add(user_access_role);
                    }

                    if (entity_access_role.contains(":")) {
                        String[] strEntityRoles = entity_access_role.split(":");
                        alEntityRoles = new ArrayList<String>(
                                Arrays.asList(strEntityRoles));
                    } else {
                        alEntityRoles.add(entity_access_role);
                    }

                    for (int i = 0; i < alUserRoles.size(); i++) {
                        for (int j = 0; j < alEntityRoles.size(); j++) {
                            if (alUserRoles.get(i).equalsIgnoreCase(alEntityRoles.get(j))) {
                                return true;
                            }
                        }
                    }

                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same key and IV rules as aesEncrypt. A wrong key or IV usually shows up as a padding error
     * in doFinal; like every other failure it is printed and null is returned.
     */
    public static byte[] aesDecrypt(String raw, String iv, byte[] encrypted) {
        byte[] arrayOfByte = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(hexToBytes(raw), "AES/CBC/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = null;
            if (!iv.isEmpty()) {
                byte newiv[] = hexToBytes(iv);
                ivSpec = new IvParameterSpec(newiv);
            } else {
                ivSpec = new IvParameterSpec(new byte[16]);
            }
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            arrayOfByte = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayOfByte;
    }

    /**
     * Uses the application instance, so it works without a caller context; 0 until
     * setStoredSyncVersion stores a value and again after clearSession.
     */
    public static int getStoredSyncVersion() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZIApplication.instance);
        int syncVersion = sharedPreferences.getInt(PrefKeys.myReportsSyncIdKey, 0);
        return syncVersion;

    }

    /**
     * Writes a tap-history row only when the client has USAGE_COLLECTION "1", a council id is
     * known and a logged-in or guest user exists; otherwise 0 is returned. The caller's
     * ContentValues gain council, language, location, user, zip version and test-mode values, with
     * location null before HomeFragment has a fix. zip_version reads ZIApplication.client, which
     * getClient above has loaded whenever the client exists.
     */
    public static int logUsageRecord(Context context, ContentValues params) {
        CLIENT client = getClient(context);

        int clientId = SessionUtils.getUserId(context);
        String councilId = getCouncilId(context);
        int userId = clientId;

        if (userId == 0) {
            userId = SessionUtils.getGuestUserId(context);
        }
        int result = 0;

        if (client != null && client.getUSAGE_COLLECTION() != null &&
                client.getUSAGE_COLLECTION().equals("1") && !councilId.isEmpty() && userId != 0) {
            params.put("council_id", councilId);
            params.put("lang_code", getLanguageCode(context));
            params.put("lattitude", HomeFragment.latitude);
            params.put("longitude", HomeFragment.longitude);

            params.put("user_id", userId);
            params.put("zip_version", ZIApplication.client.getZIP_VERSION());
            params.put("test_mode", isTestMode(context) ? 1 : 0);

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
            SQLiteDatabase db = databaseAccess.openWritableDatabase();
            result = (int) databaseAccess.insertRecord(db, TapHistoryTable.tableName, params);
        }

        return result;

    }


    /**
     * Looks up a string resource by name in the app's package; getIdentifier gives 0 when no such
     * resource exists, and that 0 is returned.
     */
    public static int getStringResourceId(Context context, String resourceId) {
        AppLog.logDebug(AppUtils.class, "" + resourceId);
        int integer = 0;
        String packageName = ZIApplication.appContext.getPackageName();
        integer = context.getResources().getIdentifier("fa_apex", "string", packageName);

        try {
            integer = context.getResources().getIdentifier(resourceId, "string", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return integer;

    }

    /**
     * The English locale keeps the digits Western whatever the device language; date only, no
     * time.
     */
    public static String formatDate(Date date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        String formatted = dateFormat.format(date);
        return formatted;
    }


    /**
     * Access-level check only: forms without F_ACCESS_LEVEL are dropped.
     */
    public static ArrayList<FORMS> filterForms(ArrayList<FORMS> forms, Context context) {
        ArrayList<FORMS> alItems = new ArrayList<FORMS>();
        String p_role_id = AppUtils.getUserRoleId(context);
        String user_access_role = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        for (int i = 0; i < forms.size(); i++) {

            String access_roles = forms.get(i).getF_ACCESS_ROLES();
            String access_level = forms.get(i).getF_ACCESS_LEVEL();

            if (access_level != null) {
                if (isAccessAllowed(p_role_id, access_roles, user_access_role, access_level)) {
                    alItems.add(forms.get(i));
                }
            }

        }
        return alItems;
    }

    /**
     * Same rules as filterCategories applied to items: I_ACCESS_LEVEL when set, else
     * I_APPLICABLE_FOR.
     */
    public static ArrayList<ITEM> filterItems(List<ITEM> items, Context context) {
        ArrayList<ITEM> alItems = new ArrayList<ITEM>();
        String p_role_id = AppUtils.getUserRoleId(context);
        String user_access_role = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        for (int i = 0; i < items.size(); i++) {

            String access_roles = items.get(i).getI_ACCESS_ROLES();
            String access_level = items.get(i).getI_ACCESS_LEVEL();
            String role = items.get(i).getI_APPLICABLE_FOR();

            if (access_level != null) {
                if (isAccessAllowed(p_role_id, access_roles, user_access_role, access_level)) {
                    alItems.add(items.get(i));
                }
            } else if (role != null) {
                if (role.equalsIgnoreCase("ALL")) {
                    alItems.add(items.get(i));
                } else if (role.equalsIgnoreCase("CITIZEN") && (userRole
                        .equalsIgnoreCase("COUNCIL"))) {
                    alItems.add(items.get(i));

                } else if (role.equalsIgnoreCase(userRole)) {
                    alItems.add(items.get(i));
                }
            }

        }
        return alItems;
    }

    /**
     * Passes null to deleteTasksById; which task rows go is decided there.
     */
    public static void resetDatabase(Context context) {
        DatabaseAccess access = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = access.openWritableDatabase();

        access.deleteTasksById(database, null);
    }

    /**
     * commit writes to disk before returning, so the code survives an immediate process exit.
     */
    public static void setAppVersionCode(Context context, int versionCode) {
        SharedPreferences storedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = storedPreferences.edit();
        editor.putInt("pref_app_version_code", versionCode);
        editor.commit();
    }

    /**
     * A failed delete, such as a missing file, is only logged.
     */
    public static void deleteFile(String pathName) {
        File f = new File(pathName);
        boolean result = f.delete();
        AppLog.logDebug(AppUtils.class, f.getName() + "is deleted" + result);
    }

    /**
     * commit writes to disk before returning, so the token survives even if the process ends right
     * after.
     */
    public static void setZiTokenId(String token_id, Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString("pref_zi_token_id", token_id);
        editor.commit();
    }


    /**
     * Turns an encrypted packed archive into files. The private key window is first taken from the
     * archive key material into the hashed slot. The payload is decrypted with the AES key and a
     * zero IV, a header block of retryDelay bytes at retryLimit gives the IV position and length,
     * the IV goes through storeIv, and temp.zip is rebuilt without header and IV before extractZip
     * unpacks it. I/O errors while writing temp.zip are thrown to the caller.
     */
    public static void extractPackedArchive(byte[] encryptedBites, Context context) throws IOException {

        File outPutFile = new File(AppUtils.getFilesDirectory(context), "temp.zip");

        String stringTest = SessionUtils.getArchiveKeyMaterial(context);
        storePrivateKey(stringTest, "1A5A2587AD", context, true);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int decryptionLength = encryptedBites.length;
        AppLog.logDebug(AppUtils.class, "===encryptedBites length===" + decryptionLength);

        String decryptedString = "";
        byte[] decryptedBites = aesDecrypt(SessionUtils.getAesKey(context), "", encryptedBites);

        int stringDecryptLength = decryptedBites.length;
        AppLog.logDebug(AppUtils.class, "====decrypted string length=====" + stringDecryptLength);

        // The header block holds the digits that locate the IV inside the archive.
        outputStream.write(decryptedBites, AppConfig.retryLimit, AppConfig.retryDelay);
        outputStream.close();

        // Header text: character 0 is r1, character 1 the count n of length digits, character 2 r2
        // (only logged), the next n characters the IV length, the last character r3. Header
        // "32548...4" gives r1 3, n 2, IV length 48 and r3 4, so the IV starts at 12 + retryLimit
        // + retryDelay. A non-digit in these places throws NumberFormatException.
        decryptedString = new String(outputStream.toString());
        int r1 = Integer.parseInt("" + decryptedString.charAt(0));
        int noOfDigitsInIV = Integer.parseInt("" + decryptedString.charAt(1));
        int r2 = Integer.parseInt("" + decryptedString.charAt(2));
        int ivStringLength = Integer.parseInt(decryptedString.substring(3,
                3 + noOfDigitsInIV));
        int r3 = Integer.parseInt("" + decryptedString.charAt(decryptedString
                .length() - 1));
        int startIndexofIVString = r1 * r3 + AppConfig.retryLimit + AppConfig.retryDelay;

        AppLog.logDebug(AppUtils.class, "===r1===" + r1);
        AppLog.logDebug(AppUtils.class, "===noOfDigitsInIV===" + noOfDigitsInIV);
        AppLog.logDebug(AppUtils.class, "===r2===" + r2);
        AppLog.logDebug(AppUtils.class, "===ivStringLength===" + ivStringLength);
        AppLog.logDebug(AppUtils.class, "===r3===" + r3);
        AppLog.logDebug(AppUtils.class, "===startIndexofIVString===" + startIndexofIVString);



        ByteArrayOutputStream ivStringBuffer = new ByteArrayOutputStream();
        ivStringBuffer.write(decryptedBites, startIndexofIVString, ivStringLength);
        ivStringBuffer.close();

        // The IV bytes are hex-encoded before storeIv takes its 32-character window, so a 48-byte
        // IV gives 96 hex characters and the window must end within them.
        storeIv(SessionUtils.getAesKey(context), "1A5A2587AD", bytesToHex(ivStringBuffer.toByteArray()), context, true);

        int inputStreamLength = decryptedBites.length;
        AppLog.logDebug(AppUtils.class, "====decrypted bytes length====" + inputStreamLength);

        // Rebuild the zip: restore the local file header signature and cut out the header and IV blocks.
        InputStream input = new ByteArrayInputStream(decryptedBites);
        byte[] data = new byte[8192];
        int count = 0;
        int total = 0;
        FileOutputStream fos = new FileOutputStream(outPutFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        while ((count = input.read(data)) != -1) {
            total++;

            // Only the first chunk is reshaped, so header and IV must lie within the first 8192
            // bytes; a ByteArrayInputStream fills the whole buffer on that read when the payload
            // is that long. The chunk keeps bytes 0 to retryLimit, the r1 * r3 bytes after the
            // header and everything after the IV; later chunks are copied unchanged.
            if (total == 1) {

                bos.write((byte) 0x50);
                bos.write((byte) 0x4B);
                bos.write((byte) 0x03);
                bos.write((byte) 0x04);
                bos.write(data, 0, AppConfig.retryLimit);
                bos.write(data, AppConfig.retryLimit + AppConfig.retryDelay, r1 * r3);
                bos.write(data, startIndexofIVString + ivStringLength, count - (startIndexofIVString + ivStringLength));


            } else {
                bos.write(data, 0, count);
            }
        }
        bos.close();

        // Reopens the file just written; extractZip closes this stream when it is done.
        File inputFile = new File(AppUtils.getFilesDirectory(context) + "/" + "temp.zip");
        FileInputStream fsStream = new FileInputStream(inputFile);
        ZipInputStream zis = new ZipInputStream(fsStream);


        extractZip(context, zis);
    }

    /**
     * Mobile-worker sync id, "0" when unset and after clearSession; setMwSyncId commits its
     * replacement.
     */
    public static String getMwSyncId() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZIApplication.instance);
        String mwSyncId = sharedPreferences.getString("MW_SYNC_ID", "0");
        return mwSyncId;
    }

    public static void setMwSyncId(String mwSyncId) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZIApplication.instance).edit();
        sharedPreferences.putString("MW_SYNC_ID", mwSyncId).commit();
    }

    /**
     * Reads "dd-MM-yyyy HH:mm:ss" and shows "dd MMM yyyy" with the device locale's month
     * abbreviation; "" on bad input.
     */
    public static String formatDisplayDate(String strDate) {

        SimpleDateFormat then = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy");
        String displayStrDate = "";
        try {
            displayStrDate = displayFormat.format(then.parse(strDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayStrDate;
    }

    /**
     * Same as formatDateTime without the zone offset.
     */
    public static String formatDateTimeSeconds(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formatted = "";
        try {
            formatted = dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Same access-level then APPLICABLE_FOR rule as filterCategories, using the R_ fields.
     */
    public static ArrayList<REGION> filterRegions(List<REGION> regions, Context context) {
        ArrayList<REGION> alRegions = new ArrayList<REGION>();
        String p_role_id = AppUtils.getUserRoleId(context);
        String user_access_role = AppUtils.getAccessRoleIds(context);
        String userRole = AppUtils.getUserRole(context);
        for (int i = 0; i < regions.size(); i++) {

            String access_roles = regions.get(i).getR_ACCESS_ROLES();
            String access_level = regions.get(i).getR_ACCESS_LEVEL();
            String role = regions.get(i).getR_APPLICABLE_FOR();

            if (access_level != null) {
                if (isAccessAllowed(p_role_id, access_roles, user_access_role, access_level)) {
                    alRegions.add(regions.get(i));
                }
            } else if (role != null) {
                if (role.equalsIgnoreCase("ALL")) {
                    alRegions.add(regions.get(i));
                } else if (role.equalsIgnoreCase("CITIZEN") && (userRole
                        .equalsIgnoreCase("COUNCIL"))) {
                    alRegions.add(regions.get(i));

                } else if (role.equalsIgnoreCase(userRole)) {
                    alRegions.add(regions.get(i));
                }
            }

        }
        return alRegions;
    }

    /**
     * Drops the six cached configuration objects so the next getter call reloads them, then
     * deletes every .ser file in the cache folder whose name lacks "_<userId>". Matching is by
     * containment: for user 4, "X_4.ser" and also "X_42.ser" are kept, while a name without "_4"
     * is deleted. Files not ending in .ser are left alone.
     */
    public static void clearSerializedCache(Context context) {
        String path = AppUtils.getFilesDirectory(context) + "/0e2q4c479332c91228v4e053363903ycadg4c9e2";
        File file = new File(path);
        ZIApplication.textMessages = null;
        ZIApplication.client = null;
        ZIApplication.clientParams = null;
        ZIApplication.lookupValues = null;
        ZIApplication.userCountries = null;
        ZIApplication.tabs = null;
        if (file != null && file.exists()) {
            File files[] = file.listFiles();
            for (File f : files) {
                if (f != null && f.exists() && f.getName().endsWith(".ser") &&
                        !f.getName().contains("_" + AppUtils.getUserId(context))) {

                    boolean result = f.delete();
                    AppLog.logDebug(AppUtils.class, f.getName() + " is deleted " + result);
                }
            }
        }
    }

    /**
     * Checks the grant for this app's own package; for runtime permissions it reflects the current
     * grant state.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(
                permission,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads "dd-MM-yyyy HH:mm:ss" and keeps only "HH:mm"; "" on bad input.
     */
    public static String formatTimeOnly(String time) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm");
        String displayTime = "";

        try {
            displayTime = dateFormatTime.format(dateFormat.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return displayTime;
    }

    /**
     * Same output as formatDateTime.
     */
    public static String formatDateTimeWithZone(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        String formatted = "";
        try {
            formatted = dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }


    /**
     * Registers a push token with the server and stores the ZI token id from the reply. A missing
     * APP_VERSION, or any other failure, ends the method in the catch with nothing stored. As in
     * buildTabUrl, the client zip is requested first when no keys are stored. Only a reply that
     * contains P_ZI_TOKEN_ID changes the stored token.
     */
    public static void registerPushToken(Context context, String newToken) {
        try {

            JSONObject jReq = new JSONObject();
            jReq.put("P_CLIENT_ID", AppUtils.getClientId(context));
            jReq.put("P_USER_ID", AppUtils.getUserId(context));
            jReq.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
            jReq.put("P_TOKEN_ID", newToken);
            jReq.put("P_TOKEN_TYPE", "FCM");
            jReq.put("P_PLATFORM", "ANDROID");
            jReq.put("P_ZI_TOKEN_ID", AppUtils.getZiTokenId(context));
            jReq.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));

            double p_app_version = Double.parseDouble(ZIApplication.client.getAPP_VERSION());

            jReq.put("P_APP_VERSION", p_app_version);
            jReq.put("P_WS_NAME", "iRegisterToken");
            if (AppConfig.buildVariant != 0) {
                jReq.put("P_APP_ID", AppConfig.buildVariant);
            }
            if (!hasStoredKeys(context)) {
                AppUtils.fetchClientZip(context);
            }

            String encReq = AppUtils.encryptRequest(context, jReq.toString());
            WebServiceClient webServiceClient = new WebServiceClient(context, null);
            JSONObject jResponse = webServiceClient.postJson(encReq);

            if (jResponse != null && jResponse.has("P_ZI_TOKEN_ID")) {

                String p_zi_token_id = jResponse.getString("P_ZI_TOKEN_ID");
                AppUtils.setZiTokenId(p_zi_token_id, context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The leading slash is resolved under the parent, so this is files/temp.zip; false when it was
     * not there or could not be deleted.
     */
    public static boolean deleteTempZip(Context context) {
        File file = new File(AppUtils.getFilesDirectory(context), "/temp.zip");
        boolean deleted = file.delete();
        return deleted;
    }

    /**
     * Reads the zoned pattern and keeps "HH:mm" in the device zone; "" on bad input.
     */
    public static String formatTimeFromZoned(String timeString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.getDefault());
        String formatted = "";
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
        Date date1;
        try {

            date1 = dateFormat.parse(timeString);
            AppLog.logDebug(AppUtils.class, "  date : " + date1);

            formatted = dateFormat1.format(date1);
            AppLog.logDebug(AppUtils.class, "  date 1: " + formatted);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;

    }


    /**
     * Turns the location rows that match the access key value into JSON objects keyed LOC_ID,
     * ACCURACY, DATE_TIME, LATITUDE and LONGITUDE. Zero ints and null strings are left out, so a
     * row with id 0 has no LOC_ID. A column error still adds the object built so far. The cursor
     * is closed after the last row; a null cursor gives an empty array.
     */
    public static JSONArray getLocationRecordsJson(Context context) {
        Cursor cursor = getLocationCursor(context);
        JSONArray reportsArray = new JSONArray();
        if (cursor != null) {

            while (cursor.moveToNext()) {
                JSONObject reportJson = new JSONObject();
                try {
                    int id = cursor.getInt(cursor
                            .getColumnIndex("loc_id"));
                    if (id != 0) {
                        reportJson.put("loc_id".toUpperCase(), id);
                    }

                    int acc = cursor.getInt(cursor
                            .getColumnIndex("accuracy"));
                    if (acc != 0) {
                        reportJson.put("accuracy".toUpperCase(), acc);
                    }

                    String dateTime = cursor.getString(cursor
                            .getColumnIndex("date_time"));
                    if (dateTime != null) {
                        reportJson.put("date_time".toUpperCase(), dateTime);
                    }

                    String latitude = cursor.getString(cursor
                            .getColumnIndex("latitude"));

                    if (latitude != null) {
                        reportJson.put("latitude".toUpperCase(), latitude);
                    }

                    String longitude = cursor.getString(cursor
                            .getColumnIndex("longitude"));
                    if (longitude != null) {
                        reportJson.put("longitude".toUpperCase(), longitude);
                    }

                } catch (Exception ex) {

                }

                reportsArray.put(reportJson);
            }
            cursor.close();
        }


        return reportsArray;
    }


    /**
     * 0 when the client or its AUTO_SYNC_ENABLED is missing or empty; a non-numeric value throws
     * NumberFormatException to the caller.
     */
    public static int getAutoSyncEnabled(Context context) {

        int isEnabled = 0;
        CLIENT client = getClient(context);
        if (client != null && client.getAUTO_SYNC_ENABLED() != null
                && !client.getAUTO_SYNC_ENABLED().isEmpty()) {
            isEnabled = Integer.parseInt(client.getAUTO_SYNC_ENABLED());
        }

        return isEnabled;
    }

    /**
     * Reads text shaped like "EEE, dd MMM yyyy hh:mm:ss Z" with the device locale and writes
     * "dd/MM/yyyy, hh:mm a"; any failure gives "" without logging.
     */
    public static String formatHttpDate(String date) {
        DateFormat mDateFormat_1;
        String formattedDate = "";
        try {
            mDateFormat_1 = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z");
            Date mDate_1 = mDateFormat_1.parse(date);
            mDateFormat_1 = new SimpleDateFormat(
                    "dd/MM/yyyy, hh:mm a");

            formattedDate = mDateFormat_1.format(mDate_1);

        } catch (Exception ex) {

        }

        return formattedDate;
    }

    /**
     * Same rules as getAutoSyncEnabled, parsed as long; the value is passed on as stored in the
     * client data.
     */
    public static long getAutoSyncInterval(Context context) {
        long syncInterval = 0;
        CLIENT client = getClient(context);
        if (client != null && client.getAUTO_SYNC_INTERVAL() != null
                && !client.getAUTO_SYNC_INTERVAL().isEmpty()) {
            syncInterval = Long.parseLong(client.getAUTO_SYNC_INTERVAL());
        }

        return syncInterval;
    }

    /**
     * Interprets zone-less "dd-MM-yyyy HH:mm:ss" text in the device zone and appends that zone's
     * offset.
     */
    public static String formatDateTimeZoned(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        String formatted = "";
        try {
            Date parsedDate = dateFormat.parse(date);
            formatted = dateFormat1.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Read from the "ACCESS_KEY" preference; separate from SessionUtils.getAccessKeyValue, which
     * encryptRequest and hasStoredKeys use.
     */
    public static String getAccessKey(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String access_key = preferences.getString("ACCESS_KEY", "");
        return access_key;
    }

    /**
     * Like formatDateTimeZoned for text without seconds; the seconds come out as 00.
     */
    public static String formatDateMinutesZoned(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        String formatted = "";
        try {
            Date parsedDate = dateFormat.parse(date);
            formatted = dateFormat1.format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Client id preference, with a fixed default when none is stored.
     */
    public static int getClientId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int client_id = preferences.getInt("client_id", 48);
        return client_id;
    }

    /**
     * Current time of day in the device zone, with that zone's offset.
     */
    public static String getCurrentTime(String timezone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss ZZZZZ");
        String formatted = "";
        try {
            Calendar instance = Calendar.getInstance();
            Date time = instance.getTime();
            formatted = dateFormat.format(time);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Same lazy load as getTabs, keyed by "CLIENT". Several methods read ZIApplication.client
     * directly, among them buildDeviceDetail and buildDeviceInfoJson, so this must have loaded it
     * first.
     */
    public static CLIENT getClient(Context context) {
        if (ZIApplication.client == null) {
            ZIApplication.client = (CLIENT) SerializedObjectStore.loadObject(
                    CLIENT.class.getSimpleName(), context, null);
            return ZIApplication.client;
        } else {

            return ZIApplication.client;
        }
    }

    /**
     * Reads the zoned pattern and drops seconds and offset, shown in the device zone.
     */
    public static String formatDateMinutes(String strDate) {
        SimpleDateFormat then = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String displayStrDate = "";
        try {
            displayStrDate = displayFormat.format(then.parse(strDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayStrDate;
    }

    /**
     * Same lazy load, keyed by "CLIENT_PARAMS"; openLoginScreen reads the welcome-page settings
     * from it.
     */
    public static CLIENT_PARAMS getClientParams(Context context) {
        if (ZIApplication.clientParams == null) {
            ZIApplication.clientParams = (CLIENT_PARAMS) SerializedObjectStore.loadObject(
                    CLIENT_PARAMS.class.getSimpleName(), context, null);
            return ZIApplication.clientParams;
        } else {

            return ZIApplication.clientParams;
        }
    }

    /**
     * Two hex digits per byte, high then low: "0AFF" gives 10 and -1, since 15 << 4 = 240 narrows
     * to -16 and adding 15 gives -1, the byte 0xFF. An odd length runs past the end on the second
     * digit and throws; a non-hex character gives digit -1 and a wrong byte instead of an error.
     */
    public static byte[] hexToBytes(String data) {
        int k = 0;
        byte[] results = new byte[data.length() / 2];
        for (int i = 0; i < data.length(); ) {
            results[k] = (byte) (Character.digit(data.charAt(i++), 16) << 4);
            results[k] += (byte) (Character.digit(data.charAt(i++), 16));
            k++;
        }
        return results;
    }

    /**
     * Chain of fallbacks: the user's selected council code, then guest_user_council, then the
     * client's DEF_COUNCIL_ID, else "".
     */
    public static String getCouncilId(Context context) {

        String councilId = getSelectedCouncilCode(context);

        if (councilId.equals("")) {
            councilId = getGuestCouncilId(context);
        }
        return councilId;
    }

    /**
     * Parses the text to int, so a non-numeric key throws NumberFormatException before anything is
     * stored.
     */
    public static void setStoredSyncVersion(String syncKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZIApplication.instance);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putInt(PrefKeys.myReportsSyncIdKey, Integer.parseInt(syncKey)).commit();

    }

    /**
     * Object form of buildDeviceDetailJson, with IP_ADDRESS instead of IP_ADDR. Needs
     * ZIApplication.client loaded with a numeric ZIP_VERSION; unlike the JSON builders nothing is
     * caught here, so a missing client throws to the caller.
     */
    public static DEVICE_DETAIL buildDeviceDetail(Context context) {
        DEVICE_DETAIL detail = new DEVICE_DETAIL();

        detail.setAPP_VERSION(ZIApplication.client.getAPP_VERSION());
        detail.setBRAND(android.os.Build.MANUFACTURER);
        detail.setDEVICE("Android");

        String ipAddress = getIpAddress();
        detail.setIP_ADDRESS(ipAddress);
        detail.setMODEL(Build.MODEL);
        detail.setSYSTEM_NAME("Android OS");

        detail.setSYSTEM_VERSION(Build.VERSION.RELEASE);

        detail.setUSER_AGENT(System.getProperty("http.agent"));

        detail.setZIP_VERSION(Integer.parseInt(ZIApplication.client
                .getZIP_VERSION()));

        String latitude = HomeFragment.latitude;
        String longitude = HomeFragment.longitude;

        detail.setLATITUDE(latitude);
        detail.setLONGITUDE(longitude);
        detail.setLANG_CODE(getLanguageCode(context));
        detail.setTEST_MODE(AppUtils.isTestMode(context) ? 1 : 0);
        return detail;
    }

    /**
     * Fields are added in order and a failure silently stops the rest: with ZIApplication.client
     * null, BRAND through USER_AGENT are present and APP_VERSION onward are missing. A null IP or
     * location drops that key, since JSONObject.put with null removes it.
     */
    public static JSONObject buildDeviceDetailJson(Context context) {
        CLIENT client = ZIApplication.client;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("BRAND", Build.MANUFACTURER);
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("SYSTEM_VERSION", Build.VERSION.RELEASE);
            jsonObject.put("MODEL", Build.MODEL);
            jsonObject.put("SYSTEM_NAME", "Android OS");
            String ipAddress = getIpAddress();
            jsonObject.put("IP_ADDR", ipAddress);

            jsonObject.put("USER_AGENT", System.getProperty("http.agent"));
            jsonObject.put("APP_VERSION", client.getAPP_VERSION());
            jsonObject.put("ZIP_VERSION", Integer.parseInt(ZIApplication.client
                    .getZIP_VERSION()));

            String latitude = HomeFragment.latitude;
            String longitude = HomeFragment.longitude;

            jsonObject.put("LATITUDE", latitude);
            jsonObject.put("LONGITUDE", longitude);
            jsonObject.put("LANG_CODE", getLanguageCode(context));

            String cl_app_version = ZIApplication.client.getAPP_VERSION();
            AppLog.logDebug(AppUtils.class, "Client APP VERSION:" + cl_app_version);
            jsonObject.put("TEST_MODE", AppUtils.isTestMode(context) ? 1 : 0);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Same device block without location and language; buildTabUrl sends this one.
     */
    public static JSONObject buildDeviceInfoJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("BRAND", Build.MANUFACTURER);
            jsonObject.put("DEVICE", "Android");
            jsonObject.put("SYSTEM_VERSION", Build.VERSION.RELEASE);
            jsonObject.put("MODEL", Build.MODEL);
            jsonObject.put("SYSTEM_NAME", "Android OS");
            String ipAddress = getIpAddress();
            jsonObject.put("IP_ADDR", ipAddress);

            jsonObject.put("USER_AGENT", System.getProperty("http.agent"));
            jsonObject.put("APP_VERSION", ZIApplication.client.getAPP_VERSION());
            jsonObject.put("ZIP_VERSION", Integer.parseInt(ZIApplication.client
                    .getZIP_VERSION()));
            jsonObject.put("TEST_MODE", AppUtils.isTestMode(context) ? 1 : 0);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * false only when IV, private key and access key value are all empty; any one non-empty counts
     * as stored. encryptRequest and the request builders use it to choose the CL_KEY path or to
     * fetch the zip first.
     */
    public static boolean hasStoredKeys(Context context) {

        return !(SessionUtils.getIvValue(context).isEmpty() && SessionUtils
                .getPrivateKeyValue(context).isEmpty() && SessionUtils
                .getAccessKeyValue(context).isEmpty());
    }


    public static boolean isValidEmail(String email) {
        String emailRegex = ZIApplication.textMessages.getEMAIL_REGEX();
        AppLog.logDebug(AppUtils.class, "Email Regex:" + emailRegex);
        if (emailRegex == null || (emailRegex != null && emailRegex.isEmpty())) {
            emailRegex = "[a-zA-Z0-9._%-]+@[a-zA-Z0-9._%-]+\\.[a-zA-Z]{2,20}";
        }
        return email.matches(emailRegex);
    }

    /**
     * Stored language code, "EN" by default; callers lower-case it for folder names.
     */
    public static String getLanguageCode(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lang_code = preferences.getString("Language_code", "EN");
        return lang_code;
    }


    /**
     * getCount forces the query to run so the row count can be logged before the cursor is
     * returned.
     */
    public static Cursor getPendingLocationCursor(Context context) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor itemCursor = databaseAccess.getLatestLocations(database);

        int rowsCount = itemCursor.getCount();
        AppLog.logInfo(MobileDataSync.class, "Location Tracking rows count===>"
                + rowsCount);
        database.close();
        return itemCursor;

    }

    /**
     * Same as getPendingLocationCursor, but the rows are those matching the current access key
     * value; getLocationRecordsJson reads and closes this cursor.
     */
    public static Cursor getLocationCursor(Context context) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor itemCursor = databaseAccess.getLocationsByKey(database, SessionUtils.getAccessKeyValue(context));

        int rowsCount = itemCursor.getCount();
        AppLog.logInfo(MobileDataSync.class, "Location Tracking rows count===>"
                + rowsCount);
        database.close();
        return itemCursor;

    }

    /**
     * Same lazy load as getTabs, keyed by "LookupValues".
     */
    public static LookupValues getLookupValues(Context context) {
        if (ZIApplication.lookupValues == null) {
            ZIApplication.lookupValues = (LookupValues) SerializedObjectStore.loadObject(
                    LookupValues.class.getSimpleName(), context, null);

            return ZIApplication.lookupValues;
        } else {

            return ZIApplication.lookupValues;
        }
    }

    /**
     * Kept as text, "10" when unset.
     */
    public static String getMessageDisplayCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String message_count = preferences.getString("No of messages to be displayed", "10");
        return message_count;
    }

    /**
     * App-private internal storage; every path this class builds starts here.
     */
    public static File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * Picks country and region from the guest preferences when no user is logged in, else from the
     * user's. buildCouncilSuffix turns them into the storage suffix, and the COUNCILS list stored
     * under it is searched for the council whose id exactly equals getCouncilId. Country "IN" and
     * region "12" with region-wise data load COUNCILS with suffix "_in_12". null when the list is
     * missing or no id matches.
     */
    public static COUNCIL getSelectedCouncil(Context context) {

        String countryCode = "";
        String regionId = "";

        int userId = SessionUtils.getUserId(context);

        if (userId == 0) {
            countryCode = PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_country", "");
            regionId = PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_region", "");
        } else {
            countryCode = PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_country_code", "");
            regionId = PreferenceManager.getDefaultSharedPreferences(context).getString("user_region_id", "");
        }

        AppLog.logDebug(AppUtils.class, "countrycode:" + countryCode);
        AppLog.logDebug(AppUtils.class, "regionid:" + regionId);
        String extraCode = AppUtils.buildCouncilSuffix(countryCode, regionId, "", context);
        AppLog.logDebug(AppUtils.class, "extracode---->" + extraCode);
        COUNCILS councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName()
                , context, extraCode);

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currentCouncil = AppUtils.getCouncilId(context);
        AppLog.logDebug(AppUtils.class, "coucil id------>" + currentCouncil);
        String guestCouncil = defaultSharedPreferences.getString("guest_user_council", "");
        AppLog.logDebug(AppUtils.class, "guest-->" + guestCouncil);
        String userCouncil = defaultSharedPreferences.getString("user_selected_council_code", "");
        AppLog.logDebug(AppUtils.class, "User council---->" + userCouncil);
        if (councils != null && councils.getCOUNCILS() != null) {
            for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
                if (councils.getCOUNCILS().get(i).getCOUNCIL_ID().equals(AppUtils.getCouncilId(context))) {
                    AppLog.logInfo(AppUtils.class, "Country found");
                    return councils.getCOUNCILS().get(i);
                }
            }
        }

        return null;
    }

    /**
     * When sessionKey is empty, the first server whose PRIMARY is "1" wins here, while
     * setBaseUrlFromServers keeps the last; "" when none is primary.
     */
    public static String getPrimaryServerHost(Context context) {
        // The base URL set from the servers list, or the server the user switched to.
        if (!ZIApplication.sessionKey.isEmpty()) {
            return ZIApplication.sessionKey;
        }
        CLIENT client = ZIApplication.client;

        client = AppUtils.getClient(context);
        ArrayList<String> server_name = new ArrayList<>();

        List<SERVER> servers = client.getV6_SERVERS();
        if (servers != null) {
            for (int i = 0; i < servers.size(); i++) {
                if (servers.get(i).getPRIMARY().equals("1")) {
                    String host = servers.get(i).getHOST();
                    return servers.get(i).getHOST();
                }
            }

        }
        return "";
    }

    /**
     * Stored status bar height, 0 until saved; getTabBarHeight below works the same for the tab
     * bar.
     */
    public static int getStatusBarHeight(Context context) {
        int statusbarheight = PreferenceManager.getDefaultSharedPreferences(context).getInt("statusbarheight", 0);
        return statusbarheight;
    }


    public static int getTabBarHeight(Context context) {
        int tabbarheight = PreferenceManager.getDefaultSharedPreferences(context).getInt("tabbarhieght", 0);
        return tabbarheight;
    }

}
