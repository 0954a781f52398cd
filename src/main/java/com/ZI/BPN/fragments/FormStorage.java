/*
 * Loads encrypted JSON configuration files from disk into model objects and hands each result to
 * SerializedObjectStore. Every loader takes the same path: it opens the file and reads it into one
 * buffer sized by available(), then decrypts it with AES using the session key and IV from
 * SessionUtils. It builds a String from the result and parses it with JsonParser into the target
 * class. It then saves the object under the caller's fingerprint when the method takes one, and
 * under null otherwise. Any exception is printed and swallowed, so the caller gets null when
 * opening, decrypting or parsing fails.
 */
package com.ZI.BPN.fragments;

import android.content.Context;

import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.LOCATIONS;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.Members;
import com.ZI.BPN.pojos.NEARBYDATA;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.pojos.WARDS;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.JsonParser;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class FormStorage {
    /**
     * Used only to fetch the session key and IV and as the context passed to
     * SerializedObjectStore.saveObject.
     */
    private Context context;
    /**
     * Starts empty; this class never reads or writes it beyond handing it out through getCache.
     */
    private HashMap<String, String> cache = new HashMap<String, String>();

    public FormStorage(Context context) {
        this.context = context;
    }

    /**
     * Reads the file at the full path given, decrypts it and parses it as ROOT_COMPONENT, then
     * saves it under fingerPrint; returns null if opening, decryption or parsing throws.
     */
    public ROOT_COMPONENT loadRootComponent(String filename, String fingerPrint) {
        ROOT_COMPONENT parsed = null;
        try {
            FileInputStream fin = new FileInputStream(filename);
            // The whole file is read into memory at once, into a buffer sized by the available()
            // count taken right after opening.
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            // Key and IV are fetched from SessionUtils on each call rather than held in a field,
            // so a changed session key applies from the next load on.
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            // new String(byte[]) decodes with the platform default charset.
            String jsnStr = new String(decryption);
            parsed = (ROOT_COMPONENT) JsonParser.parseString(jsnStr, ROOT_COMPONENT.class);
            // parsed is assigned before saveObject runs, so an exception while saving still returns
            // the parsed object.
            SerializedObjectStore.saveObject(parsed, context, fingerPrint);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null means the file could not be read, decrypted or parsed; the caller cannot tell which
        // step failed.
        return parsed;
    }

    /**
     * keyFile is a prefix: PrefKeys.tabsFileName is appended with no separator, so any slash has
     * to come from keyFile or the constant itself.
     */
    public Tabs loadTabs(String keyFile) {
        Tabs parsed = null;
        try {
            FileInputStream fin = new FileInputStream(keyFile + PrefKeys.tabsFileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (Tabs) JsonParser.parseString(jsnStr, Tabs.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Returns the live map itself, so changes made by one caller are seen by every later getCache
     * call.
     */
    public HashMap<String, String> getCache() {
        return cache;
    }

    /**
     * Same steps as loadRootComponent for PRODUCT_CATEGORIES: a full file path in, and the object
     * is saved under the given fingerPrint.
     */
    public PRODUCT_CATEGORIES loadProductCategories(String filePath, String fingerPrint) {
        PRODUCT_CATEGORIES parsed = null;
        try {
            FileInputStream fin = new FileInputStream(filePath);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (PRODUCT_CATEGORIES) JsonParser.parseString(jsnStr, PRODUCT_CATEGORIES.class);
            SerializedObjectStore.saveObject(parsed, context, fingerPrint);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Appends PrefKeys.textMessagesFileName directly to keyFile, then decrypts and parses the text
     * as TEXT_MESSAGES.
     */
    public TEXT_MESSAGES loadTextMessages(String keyFile) {
        TEXT_MESSAGES parsed = null;
        try {
            FileInputStream in = new FileInputStream(keyFile + PrefKeys.textMessagesFileName);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            // The decrypted JSON is logged before parsing, so it appears in the log even when
            // parsing then fails.
            AppLog.logError(getClass(),"jsnStr===tesxt messages json===="+jsnStr);
            parsed = (TEXT_MESSAGES) JsonParser.parseString(jsnStr, TEXT_MESSAGES.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Takes a full path plus fingerPrint, like loadProductCategories, and produces PRODUCT_PLUGIN,
     * the type ItemPriceClickListener reads product names and prices from.
     */
    public PRODUCT_PLUGIN loadProductPlugin(String filePath, String fingerPrint) {
        PRODUCT_PLUGIN parsed = null;
        try {
            FileInputStream fin = new FileInputStream(filePath);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (PRODUCT_PLUGIN) JsonParser.parseString(jsnStr, PRODUCT_PLUGIN.class);
            SerializedObjectStore.saveObject(parsed, context, fingerPrint);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public USER_COUNTRIES loadCountries(String keyFile) {
        USER_COUNTRIES parsed = null;
        try {
            // This log line runs before the file is opened, so it is written even when the
            // countries file is missing.
            AppLog.logError(getClass(),"------------JsonParsing of Countries and Regions--------------");
            FileInputStream fin = new FileInputStream(keyFile + PrefKeys.countriesFileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (USER_COUNTRIES) JsonParser.parseString(jsnStr, USER_COUNTRIES.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;

    }

    /**
     * Takes a full path and saves the parsed MWParams under a null fingerprint.
     */
    public MWParams loadMWParams(String filename) {
        MWParams parsed = null;
        try {
            FileInputStream fin = new FileInputStream(filename);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (MWParams) JsonParser.parseString(jsnStr,
                    MWParams.class);
            // Logged after parsing, so a parse failure skips this line and goes straight to the
            // catch.
            AppLog.logInfo(getClass(), "===MWParams forms parsed===" + jsnStr);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Takes a full path plus fingerPrint and produces COUNCILS; otherwise the same steps as
     * loadRootComponent.
     */
    public COUNCILS loadCouncils(String filename, String fingerPrint) {
        COUNCILS parsed = null;
        try {
            FileInputStream fin = new FileInputStream(filename);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (COUNCILS) JsonParser.parseString(jsnStr, COUNCILS.class);
            SerializedObjectStore.saveObject(parsed, context, fingerPrint);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Chooses between a variant-specific and a default client params file, then decrypts and
     * parses the chosen file as CLIENT_PARAMS.
     */
    public CLIENT_PARAMS loadClientParams(String keyFile) {
        AppLog.logError(FormStorage.class, "file path:" + keyFile);
        CLIENT_PARAMS parsed = null;
        String currentFile;
        // The marker file checked below is keyFile plus a fixed name, with "_" and
        // AppConfig.buildVariant added when testEnabled is true.
        if (AppConfig.testEnabled){
            currentFile = keyFile +"023b7492cke06142823ze0533390x3ad4ebff6m3"+"_"+AppConfig.buildVariant;

        }else{
            currentFile = keyFile +"023b7492cke06142823ze0533390x3ad4ebff6m3";

        }
        File gettingFile = new File(currentFile);
        String filePath = gettingFile.getAbsolutePath();
        // Existence is worked out here for the log; the same File is checked again below, and that
        // check only matters when testEnabled is true.
        boolean fileExisit = gettingFile.exists();
        AppLog.logError(FormStorage.class,filePath+"  Checking existense of file------"+fileExisit);
        FileInputStream fin;
        try {
            if (AppConfig.testEnabled) {
                // Example: with testEnabled true, buildVariant "qa" and the marker file present,
                // this reads keyFile + clientParamsFileName + "_qa"; without the marker it falls
                // back to the file with no suffix.
                if (gettingFile.exists()){
                    fin = new FileInputStream(keyFile + PrefKeys.clientParamsFileName+"_"+AppConfig.buildVariant);
                }else {
                    fin = new FileInputStream(keyFile + PrefKeys.clientParamsFileName);
                }
            }else {
                // With testEnabled false the marker file is ignored and only the default file is
                // read.
                fin = new FileInputStream(keyFile + PrefKeys.clientParamsFileName);

            }
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            AppLog.logError(getClass(),"FLAVOUR:1A5A2587AD");
            AppLog.logError(getClass(),"FLAVOUR:8115F4D3F8C01E7EC802BF7D94BE331D60A7E3A4132F4D23A32DCAB38DE44561224A45E22644B6E29633A1B396DDAA8BC3943C44A28A49A9B47D676BD41FFC51A240EDA8371FB9D2A4264ADFEA603E521E83A85806B737E00C482CD2AD0B5A9AA63D3C9C");

            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (CLIENT_PARAMS) JsonParser.parseString(jsnStr, CLIENT_PARAMS.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Takes a full path plus fingerPrint and produces Forms_Categories, saved under that
     * fingerprint.
     */
    public Forms_Categories loadFormsCategories(String filename, String fingerPrint) {
        Forms_Categories parsed = null;
        try {
            FileInputStream fin = new FileInputStream(filename);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (Forms_Categories) JsonParser.parseString(jsnStr,
                    Forms_Categories.class);
            SerializedObjectStore.saveObject(parsed, context, fingerPrint);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    //load locations from file
    public LOCATIONS loadLocations(String keyFile) {
        LOCATIONS parsed = null;

        try {


            // Unlike the prefix loaders, "/" is inserted between keyFile and
            // PrefKeys.locationsFileName, so keyFile here is a directory path.
            FileInputStream fin = new FileInputStream(keyFile + "/" +PrefKeys.locationsFileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);

            // Decrypted text is logged before parsing, so malformed data still shows in the log.
            AppLog.logError(getClass(),""+jsnStr);
            parsed = (LOCATIONS) JsonParser.parseString(jsnStr, LOCATIONS.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    //load members from file
    public Members loadMembers(String filepath) {
        Members parsed = null;

        try {

            // filepath is opened as given; no file name is appended here, unlike in loadLocations.
            FileInputStream fin = new FileInputStream(filepath);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (Members) JsonParser.parseString(jsnStr, Members.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public NEARBYDATA loadNearbyData(String keyFile) {
        NEARBYDATA parsed = null;
        try {
            // Directory-based like loadLocations: "/" and PrefKeys.nearbyDataFileName are appended
            // to keyFile, and the result is parsed as NEARBYDATA.
            FileInputStream fin = new FileInputStream(keyFile + "/" + PrefKeys.nearbyDataFileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);

            AppLog.logError(getClass(),""+jsnStr);
            parsed = (NEARBYDATA) JsonParser.parseString(jsnStr, NEARBYDATA.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public WARDS loadWards(String keyFile) {
        WARDS parsed = null;
        try {

            // Directory-based: keyFile + "/" + PrefKeys.wardsFileName, parsed as WARDS.
            FileInputStream fin = new FileInputStream(keyFile + "/" +PrefKeys.wardsFileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            AppLog.logError(getClass(),""+jsnStr);
            parsed = (WARDS) JsonParser.parseString(jsnStr, WARDS.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public CLIENT loadClient(String filePath) {
        CLIENT parsed = null;
        try {
            // The path is logged first, so it is recorded even when opening the file throws.
            AppLog.logError(getClass(), "---parseClientJson------" + filePath);
            FileInputStream fin = new FileInputStream(filePath);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (CLIENT) JsonParser.parseString(jsnStr, CLIENT.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public LookupValues loadLookupValues(String filePath) {
        LookupValues parsed = null;
        try {
            // filePath is used as a prefix: PrefKeys.lookupValuesFileName is appended with no
            // separator, despite the parameter's name.
            FileInputStream fin = new FileInputStream(filePath + PrefKeys.lookupValuesFileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            byte[] decryption = AppUtils.aesDecrypt(SessionUtils.getSessionKey(context), SessionUtils.getSessionIv(context), buffer);
            String jsnStr = new String(decryption);
            parsed = (LookupValues) JsonParser.parseString(jsnStr, LookupValues.class);
            SerializedObjectStore.saveObject(parsed, context, null);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }
}
