/*
 * Stores and reads the app's session state in the default shared preferences, and reads fixed key
 * values from a properties file among the assets. Every write goes through putString or putInt,
 * which commit synchronously, so a getter called right after a setter sees the new value. Many
 * public methods are aliases: several setters write one key and several getters read it, so
 * changing what a key means changes every alias that touches it. Missing ints read as 0, and
 * missing strings read as empty text unless a getter names another default.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.config.PrefKeys;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Session and key state, kept in the default shared preferences like the rest of the app's
 * preferences. The key values the app is given rather than issued (the AES key, the bootstrap key
 * and the archive key material) come from the settings file assets/backend.properties.
 *
 * Key slots: the session key and IV decrypt the config files of the packed archive
 * (setPrivateKeyHashed / setIvPrimary); the device key, IV and public key come from the server's
 * key blob (setPrivateKeyPlain / setIvSecondary / setPublicKey) and encrypt the requests and
 * decrypt the replies. Logging out blanks the device slots (setAesKey / setIvKeyBackup /
 * setAccessKeyValue), so the next request fetches new keys.
 *
 * The user id is 0 when nobody is logged in; the guest user id is 0 outside a guest session.
 */
public class SessionUtils {

    /**
     * The file is opened from the APK's assets rather than from storage, so its contents change
     * only with a new build.
     */
    private static final String SETTINGS_FILE = "backend.properties";

    /**
     * Renaming any of these preference keys leaves values already saved under the old name unread.
     */
    private static final String KEY_SESSION_KEY = "pref_session_key";
    private static final String KEY_SESSION_IV = "pref_session_iv";
    private static final String KEY_DEVICE_IV = "pref_device_iv";
    private static final String KEY_PUBLIC_KEY = "pref_public_key";
    private static final String KEY_DEVICE_FLAG = "pref_device_flag";
    private static final String KEY_ACCESS_KEY = "ACCESS_KEY";

    private static final String KEY_USER_ID = "pref_user_id";
    private static final String KEY_GUEST_USER_ID = "pref_guest_user_id";
    private static final String KEY_LOGIN_NAME = "pref_login_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_DISPLAY_NAME = "pref_user_display_name";
    private static final String KEY_FIRST_NAME = "pref_user_first_name";
    private static final String KEY_LAST_NAME = "pref_user_last_name";
    private static final String KEY_MOBILE = "pref_user_mobile";
    private static final String KEY_EMAIL = "pref_user_email";
    private static final String KEY_PHOTO = "pref_user_photo";
    private static final String KEY_ADDRESS1 = "pref_user_address1";
    private static final String KEY_ADDRESS2 = "pref_user_address2";
    private static final String KEY_CITY = "pref_user_city";
    private static final String KEY_POSTCODE = "pref_user_postcode";
    private static final String KEY_USER_DETAILS = "pref_user_details";
    private static final String KEY_PENDING_REF = "pref_pending_ref_id";
    private static final String KEY_AUDIT_UID = "pref_audit_uid";
    private static final String KEY_CALL_STATUS = "pref_call_in_progress";
    private static final String KEY_INSPECTION_FLAG = "pref_inspection_flag";

    /** The settings file, read once per process. */
    private static Properties settings;

    /**
     * Looks the preferences up on each call; Android caches the instance per file within a
     * process, so repeated lookups are cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    private static void putString(Context context, String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns, and the calling
        // thread waits for the write.
        prefs(context).edit().putString(key, value).commit();
    }

    private static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    private static synchronized String getSetting(Context context, String name) {
        // Loading lazily under the class lock means concurrent first callers read the file only
        // once.
        if (settings == null) {
            Properties properties = new Properties();
            try {
                // Opening throws IOException if the asset is absent, which lands in the catch
                // below.
                InputStream in = context.getAssets().open(SETTINGS_FILE);
                properties.load(in);
                in.close();
            } catch (IOException e) {
                // A read failure is only logged. settings still takes the empty or partly loaded
                // properties, so the file is not read again and lookups keep returning empty text
                // for the rest of the process.
                AppLog.logError(SessionUtils.class, "Settings file not read: " + e.getMessage());
            }
            settings = properties;
        }
        // An absent name gives empty text, and trim removes whitespace around the value, so a line
        // such as bootstrap.key=value followed by spaces yields "value".
        return settings.getProperty(name, "").trim();
    }

    // ---- keys given in the settings file ----

    public static String getAesKey(Context context) {
        // Returns empty text when the file lacks aes.key or could not be read.
        return getSetting(context, "aes.key");
    }

    public static String getBootstrapKey(Context context) {
        return getSetting(context, "bootstrap.key");
    }

    public static String getArchiveKeyMaterial(Context context) {
        return getSetting(context, "archive.key.material");
    }

    // ---- session key of the config files ----

    public static void setPrivateKeyHashed(Context context, String key) {
        // Writes the slot that getSessionKey reads.
        putString(context, KEY_SESSION_KEY, key);
    }

    public static String getSessionKey(Context context) {
        // Empty until setPrivateKeyHashed has run.
        return getString(context, KEY_SESSION_KEY, "");
    }

    public static void setIvPrimary(Context context, String iv) {
        // Pairs with getSessionIv, which stays empty until this is called.
        putString(context, KEY_SESSION_IV, iv);
    }

    public static String getSessionIv(Context context) {
        return getString(context, KEY_SESSION_IV, "");
    }

    // ---- device keys from the key blob ----

    public static void setPrivateKeyPlain(Context context, String key) {
        // Writes the same PrefKeys.privateKeyKey slot as setAesKey, so whichever is called last
        // wins.
        putString(context, PrefKeys.privateKeyKey, key);
    }

    /**
     * Writes the device key slot; logging out blanks it through here. getAesKey keeps answering
     * the configured key.
     */
    public static void setAesKey(Context context, String key) {
        putString(context, PrefKeys.privateKeyKey, key);
    }

    public static String getPrivateKeyValue(Context context) {
        // Empty when no key has been stored or after the slot has been blanked.
        return getString(context, PrefKeys.privateKeyKey, "");
    }

    public static void setIvSecondary(String iv, Context context) {
        // Takes the IV before the context, the reverse of setIvKeyBackup, which writes the same
        // slot; mixing the two orders fails to compile only because the parameter types differ.
        putString(context, KEY_DEVICE_IV, iv);
    }

    public static void setIvKeyBackup(Context context, String iv) {
        putString(context, KEY_DEVICE_IV, iv);
    }

    /**
     * Empty until a device IV is stored, or after it is blanked.
     */
    public static String getIvValue(Context context) {
        return getString(context, KEY_DEVICE_IV, "");
    }

    /** Replies are encrypted with the device pair. */
    public static String getResponseKey(Context context) {
        // Reads the same slot as getPrivateKeyValue, so blanking the device key also blanks this.
        return getPrivateKeyValue(context);
    }

    /**
     * Reads the same slot as getIvValue.
     */
    public static String getResponseIv(Context context) {
        return getIvValue(context);
    }

    /**
     * The argument order is (publicKey, context), unlike setAccessKeyValue, which writes the same
     * KEY_PUBLIC_KEY slot.
     */
    public static void setPublicKey(String publicKey, Context context) {
        putString(context, KEY_PUBLIC_KEY, publicKey);
    }

    public static void setAccessKeyValue(Context context, String publicKey) {
        putString(context, KEY_PUBLIC_KEY, publicKey);
    }

    public static String getAccessKeyValue(Context context) {
        // Returns the stored public key, not the client's access key, which getAccessKey reads
        // from its own slot.
        return getString(context, KEY_PUBLIC_KEY, "");
    }

    /** The client's access key (CLIENT.ACCESS_KEY), as AppUtils.getAccessKey reads it. */
    public static String getAccessKey(Context context) {
        // This slot is separate from the one getAccessKeyValue reads, and it gives empty text when
        // absent.
        return getString(context, KEY_ACCESS_KEY, "");
    }

    public static void setDeviceFlag(Context context, String flag) {
        putString(context, KEY_DEVICE_FLAG, flag);
    }

    // ---- logged-in user ----

    public static void setUserId(Context context, int userId) {
        // setUserId, setSessionUserId, setLoginStatus and setTokenCounter all write this one
        // KEY_USER_ID slot.
        putInt(context, KEY_USER_ID, userId);
    }

    public static void setSessionUserId(Context context, int userId) {
        putInt(context, KEY_USER_ID, userId);
    }

    public static void setLoginStatus(Context context, int userId) {
        putInt(context, KEY_USER_ID, userId);
    }

    /** Logging out (AppUtils.clearSession) sets 0 here: nobody is logged in. */
    public static void setTokenCounter(Context context, int userId) {
        putInt(context, KEY_USER_ID, userId);
    }

    public static int getUserId(Context context) {
        // Each user-id getter below reads through here, so they all return the same int, which is
        // 0 when absent.
        return getInt(context, KEY_USER_ID);
    }

    public static int getLoggedInUserId(Context context) {
        return getUserId(context);
    }

    public static int getStoredUserId(Context context) {
        return getUserId(context);
    }

    public static int getSessionUserId(Context context) {
        return getUserId(context);
    }

    public static int getSessionId(Context context) {
        return getUserId(context);
    }

    public static int getSessionPk(Context context) {
        return getUserId(context);
    }

    /** Non-zero while a user is logged in. */
    public static int getLoginState(Context context) {
        return getUserId(context);
    }

    public static int getLoginStatus(Context context) {
        return getUserId(context);
    }

    public static int getSavedLoginState(Context context) {
        return getUserId(context);
    }

    public static int getCouncilId(Context context) {
        // Returns the user id slot, not a separate stored value.
        return getUserId(context);
    }

    /** The user id as the created_by / updated_by value of records and requests. */
    public static String getCreatedBy(Context context) {
        // The user id as text: 42 becomes "42", and with nobody logged in the result is "0", never
        // empty.
        return String.valueOf(getUserId(context));
    }

    public static String getUpdatedBy(Context context) {
        return getCreatedBy(context);
    }

    public static String getCurrentUser(Context context) {
        return getCreatedBy(context);
    }

    public static String getLoggedInUser(Context context) {
        return getCreatedBy(context);
    }

    public static String getLoginName(Context context) {
        // Returns the user id as text, not the name stored by setLoginUsername or setLoginEmail.
        return getCreatedBy(context);
    }

    public static String getUserName(Context context) {
        return getCreatedBy(context);
    }

    public static String getUsername(Context context) {
        return getCreatedBy(context);
    }

    public static String getSessionUserName(Context context) {
        return getCreatedBy(context);
    }

    public static String getSessionData(Context context) {
        // Returns the same JSON text as getUserDetailsJson, empty when none is saved.
        return getUserDetailsJson(context);
    }

    // ---- guest ----

    public static void setGuestUserId(Context context, int guestUserId) {
        putInt(context, KEY_GUEST_USER_ID, guestUserId);
    }

    /**
     * Writes the guest slot, the same one setGuestUserId writes; KEY_USER_ID is left untouched.
     */
    public static void resetUserId(Context context, int guestUserId) {
        putInt(context, KEY_GUEST_USER_ID, guestUserId);
    }

    public static int getGuestUserId(Context context) {
        return getInt(context, KEY_GUEST_USER_ID);
    }

    /** Non-zero during a guest session. */
    public static int getGuestState(Context context) {
        return getGuestUserId(context);
    }

    public static int getSavedSessionState(Context context) {
        return getGuestUserId(context);
    }

    public static String getGuestFlag(Context context) {
        // The guest id as text, so "0" whenever the slot is unset or holds 0.
        return String.valueOf(getGuestUserId(context));
    }

    // ---- login ----

    public static void setLoginEmail(Context context, String email) {
        // setLoginEmail and setLoginUsername share one slot, so the later call replaces the
        // earlier value.
        putString(context, KEY_LOGIN_NAME, email);
    }

    public static void setLoginUsername(Context context, String name) {
        putString(context, KEY_LOGIN_NAME, name);
    }

    public static void setPassword(Context context, String password) {
        putString(context, KEY_PASSWORD, password);
    }

    public static String getPassword(Context context) {
        return getString(context, KEY_PASSWORD, "");
    }

    // ---- profile ----

    public static void setUserDisplayName(Context context, String name) {
        putString(context, KEY_DISPLAY_NAME, name);
    }

    public static void setFirstName(Context context, String firstName) {
        // setFirstName, saveFirstName and setUserFirstName all store here, and the three
        // first-name getters below read it back.
        putString(context, KEY_FIRST_NAME, firstName);
    }

    public static void saveFirstName(Context context, String firstName) {
        setFirstName(context, firstName);
    }

    public static void setUserFirstName(Context context, String firstName) {
        setFirstName(context, firstName);
    }

    public static String getFirstName(Context context) {
        return getString(context, KEY_FIRST_NAME, "");
    }

    public static String getUserFirstName(Context context) {
        return getFirstName(context);
    }

    public static String getTestFirstName(Context context) {
        return getFirstName(context);
    }

    public static void setLastName(Context context, String lastName) {
        // Shared by saveLastName and setUserLastName, and read by the three last-name getters.
        putString(context, KEY_LAST_NAME, lastName);
    }

    public static void saveLastName(Context context, String lastName) {
        setLastName(context, lastName);
    }

    public static void setUserLastName(Context context, String lastName) {
        setLastName(context, lastName);
    }

    public static String getLastName(Context context) {
        return getString(context, KEY_LAST_NAME, "");
    }

    public static String getUserLastName(Context context) {
        return getLastName(context);
    }

    public static String getTestLastName(Context context) {
        return getLastName(context);
    }

    public static void setMobile(Context context, String mobile) {
        // The mobile number slot, shared by saveMobile and setUserMobileNumber; getContact and
        // getTestMobile return the same value.
        putString(context, KEY_MOBILE, mobile);
    }

    public static void saveMobile(Context context, String mobile) {
        setMobile(context, mobile);
    }

    public static void setUserMobileNumber(Context context, String mobile) {
        setMobile(context, mobile);
    }

    public static String getUserMobileNumber(Context context) {
        return getString(context, KEY_MOBILE, "");
    }

    public static String getTestMobile(Context context) {
        return getUserMobileNumber(context);
    }

    public static String getContact(Context context) {
        return getUserMobileNumber(context);
    }

    public static void setEmail(Context context, String email) {
        // The profile email slot, separate from the login name that setLoginEmail writes.
        putString(context, KEY_EMAIL, email);
    }

    public static void saveEmail(Context context, String email) {
        setEmail(context, email);
    }

    public static void setUserEmail(Context context, String email) {
        setEmail(context, email);
    }

    public static String getEmail(Context context) {
        return getString(context, KEY_EMAIL, "");
    }

    public static String getUserEmail(Context context) {
        return getEmail(context);
    }

    public static void setPhoto(Context context, String photoUrl) {
        // One photo slot backs getUserPhoto, getUserImageUrl and getProfileImageUrl.
        putString(context, KEY_PHOTO, photoUrl);
    }

    public static String getUserPhoto(Context context) {
        return getString(context, KEY_PHOTO, "");
    }

    public static String getUserImageUrl(Context context) {
        return getUserPhoto(context);
    }

    public static String getProfileImageUrl(Context context) {
        return getUserPhoto(context);
    }

    public static void setAddress1(Context context, String address) {
        // The first address line; getAddressNumber returns this whole line, not a number parsed
        // from it.
        putString(context, KEY_ADDRESS1, address);
    }

    public static void saveAddress1(Context context, String address) {
        setAddress1(context, address);
    }

    public static String getAddressLine1(Context context) {
        return getString(context, KEY_ADDRESS1, "");
    }

    public static String getAddressNumber(Context context) {
        return getAddressLine1(context);
    }

    /** 0 when no first address line is saved. */
    public static int getSavedAddressNumber(Context context) {
        // The character count of the first line: "12 High St" gives 10, and any non-empty line
        // gives a positive count.
        return getAddressLine1(context).length();
    }

    public static void setAddress2(Context context, String address) {
        // The second address line; getStreetName returns the same text.
        putString(context, KEY_ADDRESS2, address);
    }

    public static void saveAddress2(Context context, String address) {
        setAddress2(context, address);
    }

    public static String getAddressLine2(Context context) {
        return getString(context, KEY_ADDRESS2, "");
    }

    public static String getStreetName(Context context) {
        return getAddressLine2(context);
    }

    public static void setCity(Context context, String city) {
        putString(context, KEY_CITY, city);
    }

    public static void saveCity(Context context, String city) {
        setCity(context, city);
    }

    public static String getCity(Context context) {
        return getString(context, KEY_CITY, "");
    }

    public static void setPostcode(Context context, String postcode) {
        // getPostcode and getPostCode differ only in letter case and read this same slot.
        putString(context, KEY_POSTCODE, postcode);
    }

    public static void savePostcode(Context context, String postcode) {
        setPostcode(context, postcode);
    }

    public static String getPostcode(Context context) {
        return getString(context, KEY_POSTCODE, "");
    }

    public static String getPostCode(Context context) {
        return getPostcode(context);
    }

    /** 0 when no postcode is saved. */
    public static int getSavedPostcodeNumber(Context context) {
        // The length of the saved postcode text, including spaces, so "AB1 2CD" gives 7.
        return getPostcode(context).length();
    }

    /** The USER_DETAILS object of iGetUserDetails, as JSON text. */
    public static void setUserDetailsJson(Context context, String json) {
        // Stores the text as given, without checking that it is JSON; setUserDetails and
        // saveUserDetails forward here.
        putString(context, KEY_USER_DETAILS, json);
    }

    public static void setUserDetails(Context context, String json) {
        setUserDetailsJson(context, json);
    }

    public static void saveUserDetails(Context context, String json) {
        setUserDetailsJson(context, json);
    }

    public static String getUserDetailsJson(Context context) {
        // Read by getUserDetails, getSessionJson and getSessionData; it returns empty text, not
        // null, when nothing is saved, so a JSON parser given the result must cope with empty
        // input.
        return getString(context, KEY_USER_DETAILS, "");
    }

    public static String getUserDetails(Context context) {
        return getUserDetailsJson(context);
    }

    public static String getSessionJson(Context context) {
        return getUserDetailsJson(context);
    }

    // ---- reference of a deep link, mapped to the user once one is logged in (mapUser) ----

    public static void setPendingRef(Context context, String refId) {
        // getStoredRefId and getPushToken both return the value stored here.
        putString(context, KEY_PENDING_REF, refId);
    }

    public static String getStoredRefId(Context context) {
        return getString(context, KEY_PENDING_REF, "");
    }

    public static String getPushToken(Context context) {
        // Returns the pending reference id, not a separate push token slot.
        return getStoredRefId(context);
    }

    // ---- calls ----

    public static void setAuditUid(Context context, String auditUid) {
        // One slot backs setAuditUid, saveAuditUid and storeAuditUid, so the last write wins.
        putString(context, KEY_AUDIT_UID, auditUid);
    }

    public static void saveAuditUid(Context context, String auditUid) {
        setAuditUid(context, auditUid);
    }

    public static void storeAuditUid(Context context, String auditUid) {
        setAuditUid(context, auditUid);
    }

    public static String getAuditUid(Context context) {
        return getString(context, KEY_AUDIT_UID, "");
    }

    /** "1" while a video call is on, "0" after it. */
    public static void setCallStatus(Context context, String status) {
        putString(context, KEY_CALL_STATUS, status);
    }

    public static String getCallInProgress(Context context) {
        // Defaults to "0", so a fresh install reads as no call in progress; the value is text, so
        // compare it as a string.
        return getString(context, KEY_CALL_STATUS, "0");
    }

    public static String getCallInProgressFlag(Context context) {
        return getCallInProgress(context);
    }

    /** The token sent with an attendance submission: the ZI token id the server issued. */
    public static String getToken(Context context) {
        // Nothing is stored here; each call delegates to AppUtils, so the result is whatever that
        // method returns at the time.
        return AppUtils.getZiTokenId(context);
    }

    // ---- inspection prompt: "1" until the first prompt is shown ----

    public static void setInspectionFlag(Context context, String flag) {
        putString(context, KEY_INSPECTION_FLAG, flag);
    }

    public static String getInspectionFlag(Context context) {
        // Defaults to "1" when nothing has been set, so on a fresh install the prompt counts as
        // not yet shown.
        return getString(context, KEY_INSPECTION_FLAG, "1");
    }
}
