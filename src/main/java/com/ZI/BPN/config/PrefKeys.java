/*
 * String constants used as preference keys, directory names and configuration file names, plus a
 * few flags and a request code. The directory and file-name fields at the end copy fingerprint
 * fields when the class initializes. All fields are public, static and non-final, so any code can
 * reassign them at run time.
 */
package com.ZI.BPN.config;

public class PrefKeys {
    public static String showLaterFlagKey = "pref_show_later_boolean";
    public static String showLaterTimeKey = "pref_show_later_time";
    public static String alertNextFlagKey = "pref_show_alert_next_boolean";
    public static String alertNextTimeKey = "pref_show_alert_next_time";
    public static String myReportsSyncIdKey = "my_reports_sync_id";
    public static String contactIdsKey = "pref_contact_ids";
    public static boolean reportsSynced = false;
    public static String privateKeyKey = "pref_private_key";
    public static int requestCode = 1112;
    public static String firstVehicleFormKey = "first_time_vehicle_form_show";
    /**
     * These must stay declared above the fields that copy them, because a static initializer
     * cannot read a later static field by its simple name.
     */
    public static String fingerprintF = "0g2d3cc02ev63nb1v612n86e05333903ad4f3e26";
    public static String fingerprintG = "02b3bg74921cep3s031282e05333903ad4ffgf63";
    public static String fingerprintH = "023mbdgnt7492ce07411s282e05333903ad4ff63";
    public static String fingerprintI = "023kb7492ce05ls1z282e0w53339zc03ad4fkf63";
    public static String fingerprintJ = "023b7492cke06142823ze0533390x3ad4ebff6m3";
    public static String fingerprintK = "023qb7492ce071282ve0942u533390a3aad4ff63";
    public static String fingerprintL = "023b7s492csoen0812482e053339039aed4ff6a3";
    public static String fingerprintM = "h023b74f92ce0912882e30533390a3ad4fbafh63";
    public static String fingerprintN = "023ob7492ce0a1u2820s84e05333903agd4ff6e3";
    public static String fingerprintO = "023chc02reorj6b151286e053339c0c39ad43e26";
    public static String fingerprintP = "0e2q4c479332c91228v4e053363903ycadg4c9e2";
    public static String fingerprintQ = "024c47h93m32d2z12864z5e05333v9e03ad4c9e2";
    public static String fingerprintR = "024cr4793j32d7128265o4e05333a903ad4cc9e2";
    public static String fingerprintS = "023b7i49v2cveqj0e31282e05v333903cad4ff63";
    public static String fingerprintT = "f0922fe12e047096c65fe605543339039ad4954b";
    public static String fingerprintU = "0f33c4b2575844420ee095635714018ba8c00d7e";
    public static String fingerprintV = "0f33c4b25759425440e4e3035314071a8c00cd7e";
    public static String fingerprintW = "1a0af4d783b182152a173e805383390f3ad45edd";

    /**
     * Folder under the files directory that holds the unpacked configuration and the serialized
     * objects (SerializedObjectStore), drafts included.
     */
    public static String folderName = fingerprintP;
    /**
     * Holds the same string as folderName, so drafts share that folder. The value is copied when
     * the class loads, so reassigning fingerprintP later changes neither field.
     */
    public static String draftsDirName = fingerprintP;
    /** Folder under the files directory for recorded audio. */
    public static String AUDIO_DIRECTORY = "audio";
    /**
     * Names of the configuration files in a language folder. The packed archive names its entries
     * with these same fields.
     */
    public static String clientParamsFileName = fingerprintJ;
    /**
     * Like the other file-name fields it holds a copy of a fingerprint value; the eight file names
     * each come from a different fingerprint field.
     */
    public static String tabsFileName = fingerprintG;
    public static String textMessagesFileName = fingerprintL;
    public static String countriesFileName = fingerprintM;
    public static String lookupValuesFileName = fingerprintN;
    public static String locationsFileName = fingerprintU;
    public static String nearbyDataFileName = fingerprintV;
    public static String wardsFileName = fingerprintW;
}
