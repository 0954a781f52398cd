/*
 * Sets up process-wide state when the application starts and exposes it through public static
 * fields that other classes read and can reassign. onCreate stores the application context, starts
 * Firebase with it, loads the app font, sends a broadcast with a custom action, reads the client
 * parameters to set customTabsBackground, builds an HTML head snippet that uses the same font
 * file, and derives the header height from the screen size.
 */
package com.ZI.BPN;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AlarmReceiver;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.google.firebase.FirebaseApp;

public class ZIApplication extends MultiDexApplication {

    /**
     * Assigned only at the very end of onCreate.
     */
    public static Application instance;
    /**
     * Colors are hex strings meant for Color.parseColor and start at these defaults; being public,
     * static and non-final, they can be reassigned anywhere.
     */
    public static String headerColor = "#69B5EA";
    public static String primaryColor = "#85B5DE";
    public static String textColor = "#000000";
    public static String accentColor = "#85B5DE";
    public static String linkColor="#000000";
    public static String tabColor="#85B5DE";
    public static Typeface appFont;
    public static int headerHeight;
    public static String sessionKey = "";
    public static TEXT_MESSAGES textMessages;
    public static CLIENT client;
    public static CLIENT_PARAMS clientParams;
    public static LookupValues lookupValues;
    public static Tabs tabs;
    public static USER_COUNTRIES userCountries;
    public static String countryCode;
    public static String languageCode;
    public static boolean loggingEnabled = true;
    public static String htmlHeadStyle="";
    public static Context appContext;
    public static boolean customTabsBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because the Firebase call on the next line takes it.
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(ZIApplication.appContext);
        appFont =Typeface.createFromAsset(getAssets(), "fonts/lte50331.ttf");
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("action_location_fetching_frequency");
        alarmIntent.addCategory(Intent.CATEGORY_DEFAULT);
        new AlarmReceiver();
        sendBroadcast(alarmIntent);
        CLIENT_PARAMS parameters = AppUtils.getClientParams(
                getApplicationContext());
        // Each level is null-checked, so missing parameters leave customTabsBackground at its
        // default false; only the exact value "1" turns it on.
        if (parameters != null && parameters.getCUSTOM_TABS_BG() != null &&
                parameters.getCUSTOM_TABS_BG().getVALUE() != null && parameters.
                    getCUSTOM_TABS_BG().getVALUE().equals("1")) {
            customTabsBackground = true;
        }
        // Points at the same asset font file as appFont, so HTML given this head uses the same
        // font as native text.
        htmlHeadStyle="<head><style>"
                + "\t@font-face "+"\t{ "+"\tfont-family: 'Frutiger LT 55 Roman'; src: url('file:///android_asset/fonts/lte50331.ttf');"+"\t}"+
                " body {font-family: 'Frutiger LT 55 Roman';}"+
                "</style></head>";

        // 8% of the screen height, truncated: a 1920 px tall screen gives 153.6, stored as 153.
        headerHeight = (int) (getResources().getDisplayMetrics().heightPixels * (0.08));
        boolean isTablet = AppUtils.isTablet(getApplicationContext());
        AppLog.logError(ZIApplication.class, "is Tablet===========================>" + isTablet);
        AppLog.logError(ZIApplication.class, "PAGE HEADER HEIGHT=================" + headerHeight);
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
