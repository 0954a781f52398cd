/*
 * Stores and reads a push registration id in the default shared preferences together with an app
 * version code, and answers two availability checks: Play services status and a welcome-page
 * switch from client parameters. saveRegistrationId writes the id under "PREF_GCM_REG_ID" and the
 * version code under key "6". getRegistrationId returns the id only when a non-empty id is stored
 * and the int under "pref_app_version_code" equals the current version code; otherwise it returns
 * an empty string.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.ZI.BPN.pojos.CLIENT_PARAMS;

public final class RegistrationHelper {

    public static void saveRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getPreferences(context);

        int appVersion = getAppVersionCode(context);
        AppLog.logError(context.getClass(), "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PREF_GCM_REG_ID", regId);
        editor.putInt("6", appVersion);

        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    public static boolean isPlayServicesAvailable(Context context) {
        boolean flag = true;
        // Any status other than SUCCESS, including ones the user could resolve, counts as
        // unavailable.
        if(com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != com.google.android.gms.common.ConnectionResult.SUCCESS)
            flag = false;
        return flag;
    }

    /**
     * Only a value of "1", in any case, enables the page; missing client parameters, a missing
     * entry, a null or empty value, or any other text give false.
     */
    public static boolean isWelcomePageEnabled(Context context) {
        boolean flag1 = false;
        CLIENT_PARAMS client = AppUtils.getClientParams(context);
        boolean flag = flag1;

        if (client != null) {
            flag = flag1;
            if (client.getSHOW_WELCOME_PAGE() != null) {
                flag = flag1;
                if (client.getSHOW_WELCOME_PAGE().getVALUE() != null) {
                    flag = flag1;
                    if (!client.getSHOW_WELCOME_PAGE().getVALUE().isEmpty()) {
                        flag = flag1;
                        if (client.getSHOW_WELCOME_PAGE().getVALUE().equalsIgnoreCase("1")) {
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }

    public static void clearRegistration(Context context)  {
    }

    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package aborts with an unchecked exception instead of a fallback version,
            // and saveRegistrationId and getRegistrationId do not catch it.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static SharedPreferences getPreferences(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String regId = prefs.getString("PREF_GCM_REG_ID", "");
        if (regId.isEmpty()) {
            AppLog.logInfo(context.getClass(), "Registration not found.");
            return "";
        }

        // A missing key reads as Integer.MIN_VALUE, which fails the comparison below unless the
        // current version code is that same value.
        int registeredVersion = prefs.getInt("pref_app_version_code", Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            AppLog.logInfo(context.getClass(), "App version changed.");
            return "";
        }
        return regId;
    }
}
