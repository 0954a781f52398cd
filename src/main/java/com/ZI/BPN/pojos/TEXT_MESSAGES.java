/*
 * Carries a flat bundle of display strings, one private String field per key, each read and
 * written through a public accessor pair named after the field. A caller creates an instance with
 * the implicit no-argument constructor and fills it through the setters or by Java
 * deserialization, which writes the fields directly; screens then read single entries through the
 * getters. Each accessor touches only its own field, so the instance itself is the only shared
 * state and calls may come in any order. Implementing Serializable lets a filled bundle travel
 * through an object stream as one object.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so the runtime derives one from the class name, its
 * interfaces, its non-static non-transient fields and its non-private methods and constructors,
 * each sorted by name. Adding, removing or renaming any field or accessor therefore changes that
 * value, and an instance written before the change fails to read back with InvalidClassException.
 * Moving declarations around changes nothing, because of the sorting. No equals, hashCode or
 * toString is declared, so two instances holding identical text are still unequal under equals.
 */
public class TEXT_MESSAGES implements Serializable {

    /**
     * Distinct from APPOINTMENT_STATUS_TITLE further down. The two names differ by one letter and
     * each has its own getter and setter. A value set through one spelling never shows through the
     * other, which returns null until it is set itself.
     */
    private String APPOINMENT_STATUS_TITLE;

    /**
     * No declaration here has an initializer, so this and every other field is null until its
     * setter runs or a deserialized stream supplies a value. A getter read too early returns null,
     * not an empty string, and a caller that calls length() on that result gets a
     * NullPointerException.
     */
    private String ITEM_LABEL;
    /**
     * Independent of MANDATORY_MESSAGE and NUMBER_ITEM_MSG declared below. The class never falls
     * back from one key to another, so reading this key gives null even when the similar-looking
     * keys are filled.
     */
    private String ITEM_MANDATORY_MSG;
    /**
     * Stored exactly as given, like the rest. Nothing here trims, parses or checks the text, so
     * null, an empty string or text with leading spaces all round-trip unchanged through setCODE
     * and getCODE.
     */
    private String CODE;
    private String INTERVAL_LABEL;
    private String AMOUNT_LABEL;
    private String TEST_TYPE_LABEL;
    /**
     * Held as text rather than as a date type. Any date shown beside it has to be formatted by the
     * caller, since no method here builds or parses a date.
     */
    private String SUBSCRIPTION_VALID_TILL;
    private String DOSAGE_LABEL;
    private String FREQUENCY_LABEL;
    /**
     * Separate from TRATMENT_DURATION declared further down; the class keeps both and never copies
     * one into the other.
     */
    private String DURATION;
    private String DOSAGE_PLACEHOLDER;
    private String FREQUENCY_PLACEHOLDER;
    private String DAYS_PLACEHOLDER;
    /**
     * PAY_NOW_BUTTON and BUTTON_PAY are two separate keys with separate accessors, so filling one
     * leaves the other null.
     */
    private String PAY_NOW_BUTTON;
    /**
     * An ordinary String field like its neighbours. No method gives it a default or treats a null
     * here differently from a null in any other field.
     */
    private String NULL_LOV;
    private String BUTTON_PAY;
    /**
     * This spelling is read and written only by getAPPOINTMENT_STATUS_TITLE and
     * setAPPOINTMENT_STATUS_TITLE. The parameter of setAPPOINMENT_STATUS_TITLE has the same name,
     * but there it only shadows this field and never writes it.
     */
    private String APPOINTMENT_STATUS_TITLE;
    private String APPOINTMENT_TYPE_LABEL;
    private String AUDIT_SUBMIT_SR;
    private String PRESCRIPTION_DISPENSE;
    /**
     * The extra spaces between type and name in this and several later declarations change nothing
     * for the compiler or for serialization.
     */
    private String  NO_TREATMENT_MESSAGE;
    private String  CREATE_DOCUMENT;
    private String CONTACT_COUNCILLORS;
    /**
     * NO_LABORATORY_MESSAGE, NO_RADIOLOGY_MESSAGE and NO_HOMEO_MESSAGE are three separate keys
     * with no shared fallback, so an unset one reads as null even when the other two are filled.
     */
    private String  NO_LABORATORY_MESSAGE;
    private String  NO_RADIOLOGY_MESSAGE;
    private String  NO_HOMEO_MESSAGE;
    private String BOOKING_CASE_SHEET;
    private String PROGRESS_CATEGORY;
    private String PROGRESS_CONFIRMATION;
    private String PROGRESS_CUSTOMER;
    private String LONE_WORKER;
    private String FEATURES_VIEW_TITLE;
    private String NO_PRESCRIPTION_MESSAGE;
    private String CONTACT_INFO_MISSING;
    /**
     * Named after CONTACT_INFO_MISSING but an independent field; nothing joins the two texts or
     * orders them.
     */
    private String CONTACT_INFO_MISSING_WAIT;
    private String CALL_SUPERVISOR;
    private String PAYMENT_LABEL;
    private String TAX_LABEL;
    private String DELETE_REPORT_CONFIRM;
    private String TOTAL_LABEL;
    /**
     * The accessors use this exact spelling, getTRATMENT_DURATION and setTRATMENT_DURATION.
     * Renaming only the field breaks them at compile time. Renaming both changes the bean property
     * name and the serialized form.
     */
    private String TRATMENT_DURATION;
    private String CANCEL_BOOKING_MESSAGE;
    private String NO_DOCUMENT_MESSAGE;
    private String CANCEL_BOOKING_HEADER;
    private String ERROR_CONTACT_ADMIN;
    /**
     * EVIDENCE_LIBRARY, EVIDENCE_VIDEO and EVIDENCE_LIBRARY_VIDEO are three separate keys; nothing
     * here derives the combined one from the other two.
     */
    private String EVIDENCE_LIBRARY;
    private String EVIDENCE_VIDEO;
    private String REQUEST_HELP;
    private String VIEW_INT_MAP;
    private String NOTE_PLACEHOLDER;
    private String BOOK_SLOT_CANCEL_MESSAGE;
    /**
     * Unrelated in code to RESERVE_SLOTS_MESSAGE a few lines down, which has its own accessor
     * pair. Callers must pick the accessor whose name matches letter for letter.
     */
    private String RESERVE_SLOT_SUMMERY;
    private String SWIPE_DELETE;
    private String  NO_BOOKING_MESSAGE;
    private String PAST_BOOKING_LABEL;
    private String SELECT_TEMPLATE;
    private String SELECT_RESULT;
    private String RESERVE_SLOTS_MESSAGE;
    private String PROCEDURE_LABEL;
    private String DRUG_NAME_PLACEHOLDER;
    private String TEST_TYPE_PLACEHOLDER;
    private String TIME_PLACEHOLDER;
    private String DOCUMENTS;
    private String HISTORY;
    private String MEDICINE_TIME_LABEL;
    private String DAYS_LABEL;
    private String NOT_SPECIFIED;
    private String PLEASE_SELECT;
    private String EVIDENCE_LIBRARY_VIDEO;
    private String EVIDENCE_CAPTION_PLACEHOLDER;
    private String SLOT_UPDATED_MESSAGE;
    private String ALLOCATE;
    private String EVIDENCE_CAMERA;
    private String EVIDENCE_CAPTION;
    private String PRODUCT_VIEW_ORDER;
    /**
     * REFERAL_LABEL and REFERAL_PLACEHOLDER keep this spelling in both field and accessor names,
     * so getREFERAL_LABEL is the only way to read this value.
     */
    private String REFERAL_LABEL;
    private String RESULT;
    private String REFERAL_PLACEHOLDER;
    private String CALLING_MESSAGE;
    private String IMAGE_PICKER_TITLE;
    private String DESCRIPTION_PLACEHOLDER;
    private String PR_NOT_INDICATED_TEXT;
    private String SCHEDULED;
    private String CHECK_IN_TIME_EXCEEDED;
    private String EXTEND;
    private String CHECK_IN;
    /**
     * One of several login texts, alongside INVALID_LOGIN, LOGIN_VALIDATION_ALERT_TITLE and
     * LOGIN_VALIDATION_ALERT_BODY. None of them refers to another, so each must be filled on its
     * own.
     */
    private String LOGIN_FAILED_ALERT_BODY;
    private String OK_BUTTON;
    private String WASTE_TASKS_SYNC;
    private String NO_MESSAGES;
    private String IS_DEEMED_TEXT;
    /**
     * PRIORITY_TEXT is read by getPRIORITY_TEXT only. The shorter PRIORITY field declared lower
     * down is a different key.
     */
    private String PRIORITY_TEXT;
    private String HOME_VIEW_TITLE;
    private String MESSAGES_VIEW_TITLE;
    private String VEHICLE_INSPECTION_POPUP_TEXT ;
    private String NONE;
    private String  ADD_EVIDENCE_INFO;
    private String YES_BUTTON;
    private String NO_BUTTON;
    /**
     * Kept as raw text; no method here compiles it. A caller that passes it to
     * java.util.regex.Pattern.compile gets a PatternSyntaxException for malformed text and a
     * NullPointerException while the field is still null. Backslashes arrive exactly as set,
     * because the value never passes through a Java string literal here.
     */
    private String EMAIL_REGEX;
    private String SIGN_OFF;
    /**
     * Separate from COMMON_ALERT_LOGIN_REQUIRED and LOGIN_FAILED_ALERT_BODY. Three login-related
     * alert bodies coexist, and no accessor chooses among them.
     */
    private String MESSAGES_LOGIN_ALERT_BODY;
    private String ADD_EMAIL_MSG;
    private String PLEASE_SELECT_EXTEND_TIME;
    private String CHECK_IN_ALERT;
    private String HELP_TEXT_ALTERNATE_LOCATIONS;
    /**
     * USER_UPDATE_SUCCESS and USER_UPDATE_FAILURE are both stored. Choosing which one to show
     * belongs to the caller, since no method here knows an outcome.
     */
    private String USER_UPDATE_SUCCESS;
    private String USER_UPDATE_FAILURE;
    private String ALREADY_REGISTERED_MSG;
    private String CATEGORY_ACCESS_DENIED;
    private String COMMON_MESSAGE;
    private String SERVER_ISSUE;
    private String SETTING_LANGUAGE_UPDATE_INFO;
    private String TAP_TO_DISMISS_HELP_TEXT;
    /**
     * Stands beside SERVER_ISSUE and SERVER_NOT_REACHABLE as a separate text. The class maps no
     * error condition to any of them.
     */
    private String COMMON_CHECK_YOUR_INTERNET;
    /**
     * Paired by name with ZIP_NO_UPDATE_ALERT_BODY, declared much later; the two are filled and
     * read independently.
     */
    private String ZIP_UPDATE_ALERT_BODY;
    /**
     * PRIORITY, PRIORITY_TEXT and SELECT_PRIORITY are three fields with three accessor pairs, so
     * setting PRIORITY leaves the other two untouched.
     */
    private String PRIORITY;
    private String ADD_NOTE_VIEW_TITLE;
    private String ADD_NOTE_BODY_MESSAGE;
    private String ADDING_SUCCESSFUL;
    private String MAP_ALERT_NO_ADDRESS;
    private String FETCHING_LABEL;
    private String MAP_SHOW_WMSOVERLAY;
    private String HELP_TEXT_SELECT_FURTHER_HELP;
    /**
     * LAN_HEADER_TEXT and LAN_HEADER_TEXT_CY are two independent fields, and each starts null on
     * its own. Which one a screen shows is decided outside this class.
     */
    private String LAN_HEADER_TEXT;
    private String LAN_HEADER_TEXT_CY;
    private String MW_INFORMATION_LABEL;
    private String OPTIONS;
    private String NO_URL_FOUND;
    private String CHOOSE;
    private String FORM;
    private String SERVER_NOT_REACHABLE;
    /**
     * Separate from COMMON_CALL_TITLE and COMMON_CALL_BODY; none of the three is built from
     * another.
     */
    private String CALL;
    private String  BUTTON_SUBMIT;
    private String  ADD_NOTE_TITLE_MESSAGE_BODY;
    /**
     * NO_EVI_FOUND and NO_QA_FOUND are read through getNO_EVI_FOUND and getNO_QA_FOUND with these
     * short spellings; no longer-named alias exists.
     */
    private String NO_EVI_FOUND;
    private String NO_QA_FOUND;
    private String OWNER;
    private String LOGIN_FORGET_BUTTON;
    private String MAP_FETCH_LOCATION_DETAILS;
    private String INTERVAL_PLACEHOLDER;
    private String REP_IMAGE_ALT;
    private String BULK_UPDATE_STREET_LABEL;
    private String BULK_UPDATE_FROM_STATUS;
    private String BULK_UPDATE_TO_STATUS;
    /**
     * START_TIME and END_TIME hold label text only. No time values are stored, so nothing here
     * compares or orders them.
     */
    private String START_TIME;
    private String END_TIME;
    private String LOGIN_LOGIN_BUTTON;
    private String SUBMIT_REPORT;
    private String UPDATE_REPORT_INFO;
    private String SUBMIT_REPORT_FAILURE;
    private String SUBMIT_REPORT_SUCCESS;
    private String SUBMIT_SUCCESS_TITLE;
    private String SELECT_OUTCOME;
    private String INVALID_LOGIN;
    private String REPORT_MSG_START_TEXT;
    private String MW_REJECT_REPORT_ALERT;
    private String MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
    private String NUMBER_ITEM_MSG;
    private String INCIDENT_DATE_LABEL;
    private String MANDATORY_MESSAGE;
    private String COUNCIL_MAP_ITEM_ROW;
    private String NO_LOCATION_AVAILABLE;
    private String CONTRIBUTOR;
    private String ACTIVITY_UPDATING_REPORTS;
    private String ACTIVITY_UPDATING_REPORT_FILES;
    private String SHOW_FILES;
    private String SAVE_AS;
    private String ADD_FORM;
    private String CANCEL_REP_MSG;
    private String SELECT_PRIORITY;
    /**
     * MAP_FACILITY_BUTTON_TITLE, MAP_FACILITY_BUTTON and MAP_FACILITY_BUTTON_MESSAGE are three
     * separate keys, each with its own getter and setter.
     */
    private String MAP_FACILITY_BUTTON_TITLE;
    private String MAP_FACILITY_BUTTON;
    private String MAP_FACILITY_BUTTON_MESSAGE;
    private String ZIP_NO_UPDATE_ALERT_BODY;
    private String RELATIONSHIP;
    private String LOC_MANUAL_SEARCH_INVALID_ALERT;
    private String HELP_TEXT_SELECT_STANDARD_MODE;
    private String HELP_TEXT_SELECT_SATELLITE_MODE;
    private String HELP_TEXT_SELECT_LOCATION;
    private String LOGIN_VALIDATING;
    private String SELECT_STATUS;
    private String COMMON_ALERT;
    private String COMMON_ALERT_LOGIN_REQUIRED;
    private String SIGN_UP;
    private String COMMON_MORE;
    private String COMMON_ADD;
    private String COMMON_CALL_TITLE;
    private String COMMON_CALL_BODY;
    private String COMMON_PLEASE_WAIT;
    private String COMMON_LOADING;
    private String COMMON_INVALID_INPUT;
    /**
     * The forgot-password texts are split across FORGOT_ and FG_ prefixes, and the accessors keep
     * each prefix. So getFORGOT_PASS_EMAIL and getFG_PASS_MESSAGE read different fields.
     */
    private String FORGOT_PAGE_TITLE;
    private String FORGOT_PASS_EMAIL;
    private String FG_PASS_MAIL_ERROR;
    private String FG_PASS_MAIL_NOT_FOUND;
    private String FG_PWD_HEADER_TEXT;
    private String FG_PASS_MESSAGE;
    private String REGISTER_BUTTON_TITLE;
    private String  MW_SIGN_CLEAR;
    private String  MENU_BUTTON;
    private String LOC_MAP;
    private String LOGIN_USERNAME_TITLE;
    private String LOGIN_PASSWORD_TITLE;
    private String LOGIN_TITLE;
    private String LOGIN_PLACE_USERNAME;
    private String LOGIN_PLACE_PASSWORD;
    private String LOGIN_VALIDATION_ALERT_TITLE;
    private String LOGIN_VALIDATION_ALERT_BODY;
    private String LOGIN_BUTTON_TITLE;
    private String REGISTER_VIEW_FORGOT_PASSWORD;
    private String REGISTER_INFO_REGISTERING;
    private String REGISTER_VIEW_CHANGE_EMAIL;
    private String REGISTER_VIEW_LOGIN;
    private String REGISTER_SUCCESS;
    private String SIGN_IN_PIN_ALERT;
    private String  CAPTURE_IMAGE;
    private String  CANCEL_BUTTON;
    private String  EDIT_LABEL;
    private String  FLAG;
    private String  NEXT_BUTTON;
    private String  BACK_BUTTON;
    /**
     * MORNING_LABEL through NIGHT_LABEL are four plain labels; no method maps an hour of the day
     * to one of them.
     */
    private String  MORNING_LABEL;
    private String  AFTERNOON_LABEL;
    private String  EVENING_LABEL;
    private String  NIGHT_LABEL;
    private String  KEYBOARD_DONE;
    private String  COLOR;
    private String  ASSET;
    private String  ASSET_NAME;
    private String  START_BUTTON;
    private String  LATER_BUTTON;
    /**
     * Declared apart from DONE_BUTTON, and the two never share a value. KEYBOARD_DONE is a third
     * independent field.
     */
    private String  DONE_BUTTON_CY;
    private String  BUTTON_CONFIRM;
    private String  MW_TASK_PLANNING;
    private String  MW_NO_TASK_FORM;
    private String  MW_TOTAL_NO_OF_SERVICE_REQUESTS;
    private String  SUBMIT_FILE_INFO;
    private String  CONTACT;
    private String  SEARCH;
    private String  CLOSED;
    private String  NO_SLOT_MESSAGE;
    private String  OUTCOME;
    private String  PLANNED;
    private String  ACTUAL;
    private String  ACTIVITY_UPDATING;
    private String  ACCEPT_CALL_LABEL;
    private String  REJECT_CALL_LABEL;
    private String CHANGE_LOCATION;
    private String SELECT_OWNER;
    private String SELECT_ACTIVITY;
    private String FILTER_TODAY;
    private String ACTUAL_TRAVEL_TIME;
    private String  PLANNED_TRAVEL_TIME;
    /**
     * The NEARBY_ labels here and the NEAR_BY_ labels below use different prefixes, and the
     * accessors copy them. Both getNEARBY_STATUS_LABEL and getNEAR_BY_DETAILS exist, and they read
     * different fields.
     */
    private String NEARBY_REPORTID_LABEL;
    private String NEARBY_DATE_REPORTED_LABEL;
    private String NEARBY_STATUS_LABEL;
    private String NEARBY_CATEGORY_LABEL;
    private String NEAR_BY_INFO_DETAILS;
    private String NEAR_BY_DETAILS;
    private String NEAR_BY_DIRECTIONS;
    private String NEAR_BY_INFO_NAME;
    private String NEAR_BY_INFO_ADDRESS;
    private String NEAR_BY_INFO_PHONE;
    private String NEAR_BY_INFO_EMAIL;
    private String NEAR_BY_INFO_FURTHER_DETAILS;
    /**
     * The FIND_ADD_ group continues with FIND_ADD_POST, declared much lower. Where a field is
     * declared has no effect on access or on serialization.
     */
    private String FIND_ADD_STREET;
    private String FIND_ADD_NUMBER;
    private String FIND_ADD_CITY;
    private String FIND_ADD_COUNTRY;
    private String FIND_ADD_HOME_LABEL;
    private String FIND_ADD_BUTTON_FIND;
    private String FIND_ADD_BUTTON_CANCEL;
    private String FIND_ADD_ERROR_MESSAGE;
    private String  MW_SERVICE_REQUESTS_TITLE;
    private String  COMMENTS;
    private String  STATUS_CHANGE_INFO_MESSAGE;
    private String  TASK_EDIT_TITLE;

    /**
     * Sits next to MW_REJECT, MW_REJECT_REPORT_ALERT and MW_REJECT_ALL_TASKS_ALERT, each its own
     * field with its own accessors.
     */
    private String  MW_REJECT_ALERT_MSG;

    private String  TASK_ID;
    private String  MW_REJECT_ALL_TASKS_ALERT;
    private String MW_VIEW_INFO;
    private String  MW_COMMON_GO;
    private String  MW_NO_TASKS_REPORTS_WITH_LOC;
    /**
     * DESCRIPTION and DESCRIPTION_PLACEHOLDER are separate, so setting one does not fill the
     * other.
     */
    private String DESCRIPTION;
    private String MAP_VIEW_HEADER_TITLE;
    private String MAP_VIEW_HEADER_DESCRIPTION;
    private String DUE;
    private String MW_TASKS_DESC;
    private String MW_REJECT;
    private String  NO_INFO_MESSAGE;
    /**
     * Text only. The class holds no time values and computes no remaining duration.
     */
    private String TIME_REMAINING_TO_CHECKIN;
    private String  MW_LOCATION_LABEL;
    private String  MW_LOCATION_DESC;
    /**
     * MW_NO_PHOTOS, MW_PHOTOS_DESC, MW_PHOTOS_TITLE and MW_PHOTOS are four distinct keys.
     */
    private String  MW_NO_PHOTOS;
    private String  MW_PHOTOS_DESC;
    private String  MW_DOCS_VIDEOS_TITLE;
    private String  MW_PHOTOS_TITLE;
    private String  MW_PHOTOS;
    private String MW_DOCS_VIDEOS_DESC;
    private String  MW_NO_DOCS_AVAILABLE;
    private String  MW_NON_STANDARD;
    private String  MW_QUE_AND_ANS_TITLE;
    private String  MW_OVERVIEW;
    private String  MW_TASK_ADDRESS;
    private String EDIT_LOCATION;
    private String  MW_TASKS_TITLE;
    private String  MW_NOTES_DESC;
    private String  MW_NOTES;
    private String  MW_ADD_NOTE_TITLE_DESC;
    /**
     * MW_NOTE_PRIVATE, MW_NOTE_INTERNAL and MW_NOTE_PUBLIC are three parallel labels. Nothing here
     * links them or limits a note to one of them.
     */
    private String  MW_NOTE_PRIVATE;
    private String  MW_ADD_NOTE_CONTENT_HINT;
    private String  MW_NOTE_INTERNAL;
    private String MW_NOTE_PUBLIC;
    private String  MW_ADD_NOTE_ERROR;
    private String  MW_ADD_NOTE_SUCCESSFUL;
    private String  MW_TASK_DETAILS;
    private String MW_DIRECTIONS;
    private String  MW_NO_TASKS;
    private String  MW_STANDARD;
    private String  MW_STATUS_LABEL;
    private String  MW_TASK_CONTACT;
    private String  MW_NO_CONTACT_DETAILS;
    private String  MW_SAVE;
    /**
     * SYNC_BUTTON, SYNC_SUCCESS and SYNC_FAILURE are stored side by side. Picking the success or
     * failure text belongs to the caller.
     */
    private String  SYNC_BUTTON;
    private String  SYNC_SUCCESS;
    private String  SYNC_FAILURE;
    private String  MW_SYNC_ON_LOGOUT;
    private String  MW_SYNC_ON_SR_STATUS_CHANGE;
    /**
     * A plain text value. No location data is held anywhere in this class.
     */
    private String CURRENT_LOCATION_SELECTED;
    private String MAPS_SHOW_NEARBY;
    private String REPORT_STATUS_CHANGE_ALERT;
    private String REP_EVIDENCE;
    private String DONE_BUTTON;
    private String REPORT_VALIDATION_BODY;
    /**
     * The three MAP_VIEW_OPTION_ labels are stored as separate strings; no list or order of
     * options is kept here.
     */
    private String MAP_VIEW_OPTION_STANDARD;
    private String MAP_VIEW_OPTION_SATELLITE;
    private String MAP_VIEW_OPTION_HYBRID;
   /**
    * The different indentation and spacing on this line have no effect.
    */
   private  String MAP_VIEW_SIDEBAR_HELP_TEXT;
    /**
     * Only the message text is stored; no length limit value lives in this class.
     */
    private String ERROR_MAX_LENGTH_REACHED;
    private String ADD_NOTE;
    private String ADD_TASK_SUCCESS;
    private String DOWNLOAD_MSG;
    private String DRAFT_DELETE_ALERT;
    private String DRAFT_SUCCESS_MSG;
    /**
     * FILTER_ALL and FILTER_COMING go with FILTER_TODAY, declared earlier. As far as this class
     * goes, the three are unrelated fields.
     */
    private String FILTER_ALL;
    private String FILTER_COMING;
    private String FIND_ADD_POST;
    private String INDIVIDUAL;
    /**
     * The accessors keep this spelling: getLAN_VIEW_TITILE and setLAN_VIEW_TITILE.
     */
    private String LAN_VIEW_TITILE;
    private String LOC_DETAILS;
    private String MAP_HINT_TEXT;
    private String MORE_VIEW_TITLE;
    private String MW_NO_DATA;
    private String MW_REPORT_DETAILS_TITLE;
    private String NOTE_LABEL;
    private String NO_DRAFTS;
    /**
     * NO_LOC_MAP and LOC_MAP are two fields, and a null in one never causes a read of the other.
     */
    private String NO_LOC_MAP;
    /**
     * These two fields have getters but no setters, and no method in the class assigns them. They
     * hold null unless Java deserialization or direct field access writes them, so setter-driven
     * filling leaves them null.
     */
    private String NO_APPLICATION_TO_OPEN_DOCUMENT;
    private String NO_APPLICATION_TO_OPEN_VIDEOS;
    private String NO_NOTE_MESSAGE;
    private String PRODUCT_PLUGIN_ADD_PRODUCT;
    private String REGION_SELECTION_MESSAGE_TITLE;
    private String SOS;
    private String SUBMIT_REPORT_INFO;
    private String SUBURBS;
    private String TIME_LABEL;
    /**
     * TODAY, TOMORROW and YESTERDAY are labels only; nothing here looks at the current date.
     */
    private String TODAY;
    private String TOMORROW;
    private String YESTERDAY;

    /**
     * Getter names follow the form getX, where X is the field name. Under java.beans.Introspector
     * naming, a name whose first two letters after get are both upper case stays as it is. So
     * getOUTCOME yields the property OUTCOME and getMW_NO_TASKS yields MW_NO_TASKS, matching the
     * field names exactly.
     */
    public String getOUTCOME() {
        return OUTCOME;
    }

    /**
     * Stores the reference it is given with no check, so null or empty text is accepted. String is
     * immutable, so no copy is needed, and a caller holding the same string cannot later change
     * what the getter returns.
     */
    public void setOUTCOME(String OUTCOME) {
        this.OUTCOME = OUTCOME;
    }

    /**
     * A field declared between methods behaves the same as one declared at the top. The value is
     * kept as a String, so a caller needing a number must parse it. For example,
     * Integer.parseInt("25") gives 25, while both null and "" throw NumberFormatException.
     */
    private String AUTOROUTEMAXLIMIT;

    /**
     * Returns the stored reference as is. No fallback text is substituted when the field is null.
     */
    public String getREP_EVIDENCE() {
        return REP_EVIDENCE;
    }

    /**
     * A second call replaces the first value; nothing keeps earlier values.
     */
    public void setREP_EVIDENCE(String REP_EVIDENCE) {
        this.REP_EVIDENCE = REP_EVIDENCE;
    }

    /**
     * Separate from SUBMIT_REPORT_INFO and UPDATE_REPORT_INFO, each of which has its own getter.
     */
    public String getREPORT_VALIDATION_BODY() {
        return REPORT_VALIDATION_BODY;
    }

    public void setREPORT_VALIDATION_BODY(String REPORT_VALIDATION_BODY) {
        this.REPORT_VALIDATION_BODY = REPORT_VALIDATION_BODY;
    }

    /**
     * One of three done-style texts, together with DONE_BUTTON_CY and KEYBOARD_DONE; this getter
     * reads only DONE_BUTTON.
     */
    public String getDONE_BUTTON() {
        return DONE_BUTTON;
    }

    /**
     * No synchronization or volatile is used anywhere in the class. A value set on one thread is
     * guaranteed visible to another only when something outside orders the write before the read,
     * such as a shared lock or passing the instance through a concurrent queue.
     */
    public void setDONE_BUTTON(String DONE_BUTTON) {
        this.DONE_BUTTON = DONE_BUTTON;
    }

    /**
     * Reads REPORT_STATUS_CHANGE_ALERT, not STATUS_CHANGE_INFO_MESSAGE, which has its own getter
     * further down.
     */
    public String getREPORT_STATUS_CHANGE_ALERT() {
        return REPORT_STATUS_CHANGE_ALERT;
    }

    public void setREPORT_STATUS_CHANGE_ALERT(String REPORT_STATUS_CHANGE_ALERT) {
        this.REPORT_STATUS_CHANGE_ALERT = REPORT_STATUS_CHANGE_ALERT;
    }

    /**
     * ACTIVITY_UPDATING_REPORT_FILES, ACTIVITY_UPDATING_REPORTS and ACTIVITY_UPDATING are three
     * fields read by three getters; none of them delegates to another.
     */
    public String getACTIVITY_UPDATING_REPORT_FILES() {
        return ACTIVITY_UPDATING_REPORT_FILES;
    }

    public void setACTIVITY_UPDATING_REPORT_FILES(String ACTIVITY_UPDATING_REPORT_FILES) {
        this.ACTIVITY_UPDATING_REPORT_FILES = ACTIVITY_UPDATING_REPORT_FILES;
    }

    public String getACTIVITY_UPDATING_REPORTS() {
        return ACTIVITY_UPDATING_REPORTS;
    }

    public void setACTIVITY_UPDATING_REPORTS(String ACTIVITY_UPDATING_REPORTS) {
        this.ACTIVITY_UPDATING_REPORTS = ACTIVITY_UPDATING_REPORTS;
    }

    /**
     * Reads only MESSAGES_LOGIN_ALERT_BODY. COMMON_ALERT_LOGIN_REQUIRED is a different key with a
     * different getter.
     */
    public String getMESSAGES_LOGIN_ALERT_BODY() {
        return MESSAGES_LOGIN_ALERT_BODY;
    }

    public void setMESSAGES_LOGIN_ALERT_BODY(String MESSAGES_LOGIN_ALERT_BODY) {
        this.MESSAGES_LOGIN_ALERT_BODY = MESSAGES_LOGIN_ALERT_BODY;
    }

    /**
     * ADDING_SUCCESSFUL is separate from MW_ADD_NOTE_SUCCESSFUL and ADD_TASK_SUCCESS, which each
     * have their own getters.
     */
    public String getADDING_SUCCESSFUL() {
        return ADDING_SUCCESSFUL;
    }

    public void setADDING_SUCCESSFUL(String ADDING_SUCCESSFUL) {
        this.ADDING_SUCCESSFUL = ADDING_SUCCESSFUL;
    }

    /**
     * Returns null while unset. No method here substitutes SERVER_ISSUE or
     * COMMON_CHECK_YOUR_INTERNET in that case.
     */
    public String getSERVER_NOT_REACHABLE() {
        return SERVER_NOT_REACHABLE;
    }

    /**
     * No trimming is done. A setter given " " stores one space, and the getter returns that same
     * one-character string.
     */
    public void setSERVER_NOT_REACHABLE(String SERVER_NOT_REACHABLE) {
        this.SERVER_NOT_REACHABLE = SERVER_NOT_REACHABLE;
    }

    public String getCALL() {
        return CALL;
    }

    public void setCALL(String CALL) {
        this.CALL = CALL;
    }

    /**
     * FORM, ADD_FORM and MW_NO_TASK_FORM are three fields; this getter reads only the first.
     */
    public String getFORM() {
        return FORM;
    }

    public void setFORM(String FORM) {
        this.FORM = FORM;
    }

    /**
     * OPTIONS and CHOOSE are separate keys, each read by its own getter.
     */
    public String getOPTIONS() {
        return OPTIONS;
    }

    public void setOPTIONS(String OPTIONS) {
        this.OPTIONS = OPTIONS;
    }

    public String getCHOOSE() {
        return CHOOSE;
    }

    public void setCHOOSE(String CHOOSE) {
        this.CHOOSE = CHOOSE;
    }

    /**
     * NO_URL_FOUND is message text only; no URL is stored or checked in this class.
     */
    public String getNO_URL_FOUND() {
        return NO_URL_FOUND;
    }

    public void setNO_URL_FOUND(String NO_URL_FOUND) {
        this.NO_URL_FOUND = NO_URL_FOUND;
    }

    /**
     * Independent of EMAIL_REGEX. Nothing ties the text shown to the pattern used, so changing one
     * does not change the other.
     */
    public String getADD_EMAIL_MSG() {
        return ADD_EMAIL_MSG;
    }

    public void setADD_EMAIL_MSG(String ADD_EMAIL_MSG) {
        this.ADD_EMAIL_MSG = ADD_EMAIL_MSG;
    }

    /**
     * Separate from EXTEND and CHECK_IN_TIME_EXCEEDED; the three are filled and read
     * independently.
     */
    public String getPLEASE_SELECT_EXTEND_TIME() {
        return PLEASE_SELECT_EXTEND_TIME;
    }

    public void setPLEASE_SELECT_EXTEND_TIME(String PLEASE_SELECT_EXTEND_TIME) {
        this.PLEASE_SELECT_EXTEND_TIME = PLEASE_SELECT_EXTEND_TIME;
    }

    /**
     * CHECK_IN_ALERT and CHECK_IN are different fields, so getCHECK_IN returns null even when this
     * one is set.
     */
    public String getCHECK_IN_ALERT() {
        return CHECK_IN_ALERT;
    }

    public void setCHECK_IN_ALERT(String CHECK_IN_ALERT) {
        this.CHECK_IN_ALERT = CHECK_IN_ALERT;
    }

    public String getSIGN_OFF() {
        return SIGN_OFF;
    }

    public void setSIGN_OFF(String SIGN_OFF) {
        this.SIGN_OFF = SIGN_OFF;
    }

    /**
     * One of several HELP_TEXT_ fields; each is read only by the getter carrying its full name.
     */
    public String getHELP_TEXT_ALTERNATE_LOCATIONS() {
        return HELP_TEXT_ALTERNATE_LOCATIONS;
    }

    public void setHELP_TEXT_ALTERNATE_LOCATIONS(String HELP_TEXT_ALTERNATE_LOCATIONS) {
        this.HELP_TEXT_ALTERNATE_LOCATIONS = HELP_TEXT_ALTERNATE_LOCATIONS;
    }

    /**
     * Returns the pattern text, not a compiled Pattern. Nothing is cached here, so each caller
     * that needs a matcher compiles the text again.
     */
    public String getEMAIL_REGEX() {
        return EMAIL_REGEX;
    }

    /**
     * Performs no validation when called. A malformed pattern surfaces only later, when some
     * caller compiles it.
     */
    public void setEMAIL_REGEX(String EMAIL_REGEX) {
        this.EMAIL_REGEX = EMAIL_REGEX;
    }

    /**
     * USER_UPDATE_SUCCESS is read here and USER_UPDATE_FAILURE by the next getter; neither
     * defaults to the other.
     */
    public String getUSER_UPDATE_SUCCESS() {
        return USER_UPDATE_SUCCESS;
    }

    public void setUSER_UPDATE_SUCCESS(String USER_UPDATE_SUCCESS) {
        this.USER_UPDATE_SUCCESS = USER_UPDATE_SUCCESS;
    }

    public String getUSER_UPDATE_FAILURE() {
        return USER_UPDATE_FAILURE;
    }

    public void setUSER_UPDATE_FAILURE(String USER_UPDATE_FAILURE) {
        this.USER_UPDATE_FAILURE = USER_UPDATE_FAILURE;
    }

    /**
     * ALREADY_REGISTERED_MSG is separate from REGISTER_SUCCESS and the other REGISTER_ texts.
     */
    public String getALREADY_REGISTERED_MSG() {
        return ALREADY_REGISTERED_MSG;
    }

    public void setALREADY_REGISTERED_MSG(String ALREADY_REGISTERED_MSG) {
        this.ALREADY_REGISTERED_MSG = ALREADY_REGISTERED_MSG;
    }

    /**
     * Only the denial text is held here; the class makes no access decision.
     */
    public String getCATEGORY_ACCESS_DENIED() {
        return CATEGORY_ACCESS_DENIED;
    }

    public void setCATEGORY_ACCESS_DENIED(String CATEGORY_ACCESS_DENIED) {
        this.CATEGORY_ACCESS_DENIED = CATEGORY_ACCESS_DENIED;
    }

    public String getCOMMON_MESSAGE() {
        return COMMON_MESSAGE;
    }

    public void setCOMMON_MESSAGE(String COMMON_MESSAGE) {
        this.COMMON_MESSAGE = COMMON_MESSAGE;
    }

    public String getSERVER_ISSUE() {
        return SERVER_ISSUE;
    }

    public void setSERVER_ISSUE(String SERVER_ISSUE) {
        this.SERVER_ISSUE = SERVER_ISSUE;
    }

    /**
     * Returns the stored text as is. The class holds no language setting and picks no language.
     */
    public String getSETTING_LANGUAGE_UPDATE_INFO() {
        return SETTING_LANGUAGE_UPDATE_INFO;
    }

    public void setSETTING_LANGUAGE_UPDATE_INFO(String SETTING_LANGUAGE_UPDATE_INFO) {
        this.SETTING_LANGUAGE_UPDATE_INFO = SETTING_LANGUAGE_UPDATE_INFO;
    }

    public String getCOMMON_CHECK_YOUR_INTERNET() {
        return COMMON_CHECK_YOUR_INTERNET;
    }

    public void setCOMMON_CHECK_YOUR_INTERNET(String COMMON_CHECK_YOUR_INTERNET) {
        this.COMMON_CHECK_YOUR_INTERNET = COMMON_CHECK_YOUR_INTERNET;
    }

    public String getZIP_UPDATE_ALERT_BODY() {
        return ZIP_UPDATE_ALERT_BODY;
    }

    public void setZIP_UPDATE_ALERT_BODY(String ZIP_UPDATE_ALERT_BODY) {
        this.ZIP_UPDATE_ALERT_BODY = ZIP_UPDATE_ALERT_BODY;
    }

    /**
     * TAP_TO_DISMISS_HELP_TEXT is read only through this name; the HELP_TEXT_SELECT_ fields are
     * separate keys.
     */
    public String getTAP_TO_DISMISS_HELP_TEXT() {
        return TAP_TO_DISMISS_HELP_TEXT;
    }

    public void setTAP_TO_DISMISS_HELP_TEXT(String TAP_TO_DISMISS_HELP_TEXT) {
        this.TAP_TO_DISMISS_HELP_TEXT = TAP_TO_DISMISS_HELP_TEXT;
    }

    public String getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(String PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

    /**
     * ADD_NOTE_VIEW_TITLE, ADD_NOTE, ADD_NOTE_BODY_MESSAGE and ADD_NOTE_TITLE_MESSAGE_BODY are
     * four fields. This getter reads only the first.
     */
    public String getADD_NOTE_VIEW_TITLE() {
        return ADD_NOTE_VIEW_TITLE;
    }

    public void setADD_NOTE_VIEW_TITLE(String ADD_NOTE_VIEW_TITLE) {
        this.ADD_NOTE_VIEW_TITLE = ADD_NOTE_VIEW_TITLE;
    }

    public String getADD_NOTE_BODY_MESSAGE() {
        return ADD_NOTE_BODY_MESSAGE;
    }

    public void setADD_NOTE_BODY_MESSAGE(String ADD_NOTE_BODY_MESSAGE) {
        this.ADD_NOTE_BODY_MESSAGE = ADD_NOTE_BODY_MESSAGE;
    }

    public String getMAP_ALERT_NO_ADDRESS() {
        return MAP_ALERT_NO_ADDRESS;
    }

    public void setMAP_ALERT_NO_ADDRESS(String MAP_ALERT_NO_ADDRESS) {
        this.MAP_ALERT_NO_ADDRESS = MAP_ALERT_NO_ADDRESS;
    }

    public String getFETCHING_LABEL() {
        return FETCHING_LABEL;
    }

    public void setFETCHING_LABEL(String FETCHING_LABEL) {
        this.FETCHING_LABEL = FETCHING_LABEL;
    }

    /**
     * Returns a String, not a boolean. Any true or false reading of the text is left to the
     * caller.
     */
    public String getMAP_SHOW_WMSOVERLAY() {
        return MAP_SHOW_WMSOVERLAY;
    }

    public void setMAP_SHOW_WMSOVERLAY(String MAP_SHOW_WMSOVERLAY) {
        this.MAP_SHOW_WMSOVERLAY = MAP_SHOW_WMSOVERLAY;
    }

    /**
     * MW_INFORMATION_LABEL is separate from MW_VIEW_INFO and NO_INFO_MESSAGE.
     */
    public String getMW_INFORMATION_LABEL() {
        return MW_INFORMATION_LABEL;
    }

    public void setMW_INFORMATION_LABEL(String MW_INFORMATION_LABEL) {
        this.MW_INFORMATION_LABEL = MW_INFORMATION_LABEL;
    }

    public String getHELP_TEXT_SELECT_FURTHER_HELP() {
        return HELP_TEXT_SELECT_FURTHER_HELP;
    }

    public void setHELP_TEXT_SELECT_FURTHER_HELP(String HELP_TEXT_SELECT_FURTHER_HELP) {
        this.HELP_TEXT_SELECT_FURTHER_HELP = HELP_TEXT_SELECT_FURTHER_HELP;
    }

    /**
     * Reads SIGN_IN_PIN_ALERT alone; it shares no state with the login title fields.
     */
    public String getSIGN_IN_PIN_ALERT() {
        return SIGN_IN_PIN_ALERT;
    }

    public void setSIGN_IN_PIN_ALERT(String SIGN_IN_PIN_ALERT) {
        this.SIGN_IN_PIN_ALERT = SIGN_IN_PIN_ALERT;
    }

    /**
     * REGISTER_VIEW_CHANGE_EMAIL is separate from ADD_EMAIL_MSG and FORGOT_PASS_EMAIL.
     */
    public String getREGISTER_VIEW_CHANGE_EMAIL() {
        return REGISTER_VIEW_CHANGE_EMAIL;
    }

    public void setREGISTER_VIEW_CHANGE_EMAIL(String REGISTER_VIEW_CHANGE_EMAIL) {
        this.REGISTER_VIEW_CHANGE_EMAIL = REGISTER_VIEW_CHANGE_EMAIL;
    }

    public String getREGISTER_SUCCESS() {
        return REGISTER_SUCCESS;
    }

    public void setREGISTER_SUCCESS(String REGISTER_SUCCESS) {
        this.REGISTER_SUCCESS = REGISTER_SUCCESS;
    }

    /**
     * The three REGISTER_ getters here come before their setters. Member order has no effect on
     * behaviour, on bean introspection or on the computed serialVersionUID.
     */
    public String getREGISTER_VIEW_LOGIN() {
        return REGISTER_VIEW_LOGIN;
    }

    public String getREGISTER_VIEW_FORGOT_PASSWORD() {
        return REGISTER_VIEW_FORGOT_PASSWORD;
    }

    public String getREGISTER_INFO_REGISTERING() {
        return REGISTER_INFO_REGISTERING;
    }

    /**
     * Writes only REGISTER_VIEW_LOGIN. LOGIN_BUTTON_TITLE and LOGIN_LOGIN_BUTTON are untouched.
     */
    public void setREGISTER_VIEW_LOGIN(String REGISTER_VIEW_LOGIN) {
        this.REGISTER_VIEW_LOGIN = REGISTER_VIEW_LOGIN;
    }

    public void setREGISTER_VIEW_FORGOT_PASSWORD(String REGISTER_VIEW_FORGOT_PASSWORD) {
        this.REGISTER_VIEW_FORGOT_PASSWORD = REGISTER_VIEW_FORGOT_PASSWORD;
    }

    public void setREGISTER_INFO_REGISTERING(String REGISTER_INFO_REGISTERING) {
        this.REGISTER_INFO_REGISTERING = REGISTER_INFO_REGISTERING;
    }


    /**
     * REGISTER_BUTTON_TITLE is one more register text with its own accessors; none of the
     * REGISTER_ getters falls back to it.
     */
    public String getREGISTER_BUTTON_TITLE() {
        return REGISTER_BUTTON_TITLE;
    }

    public void setREGISTER_BUTTON_TITLE(String REGISTER_BUTTON_TITLE) {
        this.REGISTER_BUTTON_TITLE = REGISTER_BUTTON_TITLE;
    }

    /**
     * NO_MESSAGES and MESSAGES_VIEW_TITLE are separate keys.
     */
    public String getNO_MESSAGES() {
        return NO_MESSAGES;
    }

    public void setNO_MESSAGES(String NO_MESSAGES) {
        this.NO_MESSAGES = NO_MESSAGES;
    }

    public String getWASTE_TASKS_SYNC() {
        return WASTE_TASKS_SYNC;
    }

    public void setWASTE_TASKS_SYNC(String WASTE_TASKS_SYNC) {
        this.WASTE_TASKS_SYNC = WASTE_TASKS_SYNC;
    }

    /**
     * OK_BUTTON, YES_BUTTON and NO_BUTTON are three fields; no getter returns one in place of
     * another.
     */
    public String getOK_BUTTON() {
        return OK_BUTTON;
    }

    public void setOK_BUTTON(String OK_BUTTON) {
        this.OK_BUTTON = OK_BUTTON;
    }

    public String getLOGIN_FAILED_ALERT_BODY() {
        return LOGIN_FAILED_ALERT_BODY;
    }

    public void setLOGIN_FAILED_ALERT_BODY(String LOGIN_FAILED_ALERT_BODY) {
        this.LOGIN_FAILED_ALERT_BODY = LOGIN_FAILED_ALERT_BODY;
    }

    /**
     * CHECK_IN, CHECK_IN_ALERT, CHECK_IN_TIME_EXCEEDED and TIME_REMAINING_TO_CHECKIN are four
     * independent texts.
     */
    public String getCHECK_IN() {
        return CHECK_IN;
    }

    public void setCHECK_IN(String CHECK_IN) {
        this.CHECK_IN = CHECK_IN;
    }

    /**
     * EXTEND is a separate field from PLEASE_SELECT_EXTEND_TIME; the getter does not combine them.
     */
    public String getEXTEND() {
        return EXTEND;
    }

    public void setEXTEND(String EXTEND) {
        this.EXTEND = EXTEND;
    }

    public String getCHECK_IN_TIME_EXCEEDED() {
        return CHECK_IN_TIME_EXCEEDED;
    }

    public void setCHECK_IN_TIME_EXCEEDED(String CHECK_IN_TIME_EXCEEDED) {
        this.CHECK_IN_TIME_EXCEEDED = CHECK_IN_TIME_EXCEEDED;
    }

    /**
     * SCHEDULED is one label among PLANNED, ACTUAL and CLOSED, each stored on its own.
     */
    public String getSCHEDULED() {
        return SCHEDULED;
    }

    public void setSCHEDULED(String SCHEDULED) {
        this.SCHEDULED = SCHEDULED;
    }

    public String getPR_NOT_INDICATED_TEXT() {
        return PR_NOT_INDICATED_TEXT;
    }

    public void setPR_NOT_INDICATED_TEXT(String PR_NOT_INDICATED_TEXT) {
        this.PR_NOT_INDICATED_TEXT = PR_NOT_INDICATED_TEXT;
    }

    public String getDESCRIPTION_PLACEHOLDER() {
        return DESCRIPTION_PLACEHOLDER;
    }

    public void setDESCRIPTION_PLACEHOLDER(String DESCRIPTION_PLACEHOLDER) {
        this.DESCRIPTION_PLACEHOLDER = DESCRIPTION_PLACEHOLDER;
    }

    public String getIMAGE_PICKER_TITLE() {
        return IMAGE_PICKER_TITLE;
    }

    public void setIMAGE_PICKER_TITLE(String IMAGE_PICKER_TITLE) {
        this.IMAGE_PICKER_TITLE = IMAGE_PICKER_TITLE;
    }

    public String getCALLING_MESSAGE() {
        return CALLING_MESSAGE;
    }

    public void setCALLING_MESSAGE(String CALLING_MESSAGE) {
        this.CALLING_MESSAGE = CALLING_MESSAGE;
    }

    /**
     * Reads the placeholder only; REFERAL_LABEL has its own getter.
     */
    public String getREFERAL_PLACEHOLDER() {
        return REFERAL_PLACEHOLDER;
    }

    public void setREFERAL_PLACEHOLDER(String REFERAL_PLACEHOLDER) {
        this.REFERAL_PLACEHOLDER = REFERAL_PLACEHOLDER;
    }

    public String getREFERAL_LABEL() {
        return REFERAL_LABEL;
    }

    public void setREFERAL_LABEL(String REFERAL_LABEL) {
        this.REFERAL_LABEL = REFERAL_LABEL;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    /**
     * PRODUCT_VIEW_ORDER is separate from PRODUCT_PLUGIN_ADD_PRODUCT.
     */
    public String getPRODUCT_VIEW_ORDER() {
        return PRODUCT_VIEW_ORDER;
    }

    public void setPRODUCT_VIEW_ORDER(String PRODUCT_VIEW_ORDER) {
        this.PRODUCT_VIEW_ORDER = PRODUCT_VIEW_ORDER;
    }

    public String getEVIDENCE_CAMERA() {
        return EVIDENCE_CAMERA;
    }

    public void setEVIDENCE_CAMERA(String EVIDENCE_CAMERA) {
        this.EVIDENCE_CAMERA = EVIDENCE_CAMERA;
    }

    /**
     * EVIDENCE_CAPTION and EVIDENCE_CAPTION_PLACEHOLDER are separate fields with separate getters.
     */
    public String getEVIDENCE_CAPTION() {
        return EVIDENCE_CAPTION;
    }

    public void setEVIDENCE_CAPTION(String EVIDENCE_CAPTION) {
        this.EVIDENCE_CAPTION = EVIDENCE_CAPTION;
    }

    public String getALLOCATE() {
        return ALLOCATE;
    }

    public void setALLOCATE(String ALLOCATE) {
        this.ALLOCATE = ALLOCATE;
    }

    public String getSLOT_UPDATED_MESSAGE() {
        return SLOT_UPDATED_MESSAGE;
    }

    public void setSLOT_UPDATED_MESSAGE(String SLOT_UPDATED_MESSAGE) {
        this.SLOT_UPDATED_MESSAGE = SLOT_UPDATED_MESSAGE;
    }

    /**
     * Reads only the placeholder; the caption label is returned by getEVIDENCE_CAPTION.
     */
    public String getEVIDENCE_CAPTION_PLACEHOLDER() {
        return EVIDENCE_CAPTION_PLACEHOLDER;
    }

    public void setEVIDENCE_CAPTION_PLACEHOLDER(String EVIDENCE_CAPTION_PLACEHOLDER) {
        this.EVIDENCE_CAPTION_PLACEHOLDER = EVIDENCE_CAPTION_PLACEHOLDER;
    }

    public String getEVIDENCE_LIBRARY_VIDEO() {
        return EVIDENCE_LIBRARY_VIDEO;
    }

    public void setEVIDENCE_LIBRARY_VIDEO(String EVIDENCE_LIBRARY_VIDEO) {
        this.EVIDENCE_LIBRARY_VIDEO = EVIDENCE_LIBRARY_VIDEO;
    }

    /**
     * PLEASE_SELECT is separate from PLEASE_SELECT_EXTEND_TIME and from the SELECT_ keys; nothing
     * here joins them into a prompt.
     */
    public String getPLEASE_SELECT() {
        return PLEASE_SELECT;
    }

    public void setPLEASE_SELECT(String PLEASE_SELECT) {
        this.PLEASE_SELECT = PLEASE_SELECT;
    }

    public String getNOT_SPECIFIED() {
        return NOT_SPECIFIED;
    }

    public void setNOT_SPECIFIED(String NOT_SPECIFIED) {
        this.NOT_SPECIFIED = NOT_SPECIFIED;
    }

    public String getDAYS_LABEL() {
        return DAYS_LABEL;
    }

    public void setDAYS_LABEL(String DAYS_LABEL) {
        this.DAYS_LABEL = DAYS_LABEL;
    }

    /**
     * MEDICINE_TIME_LABEL, TIME_LABEL and TIME_PLACEHOLDER are three distinct keys.
     */
    public String getMEDICINE_TIME_LABEL() {
        return MEDICINE_TIME_LABEL;
    }

    public void setMEDICINE_TIME_LABEL(String MEDICINE_TIME_LABEL) {
        this.MEDICINE_TIME_LABEL = MEDICINE_TIME_LABEL;
    }

    public String getHISTORY() {
        return HISTORY;
    }

    public void setHISTORY(String HISTORY) {
        this.HISTORY = HISTORY;
    }

    public String getDOCUMENTS() {
        return DOCUMENTS;
    }

    public void setDOCUMENTS(String DOCUMENTS) {
        this.DOCUMENTS = DOCUMENTS;
    }

    public String getTIME_PLACEHOLDER() {
        return TIME_PLACEHOLDER;
    }

    public void setTIME_PLACEHOLDER(String TIME_PLACEHOLDER) {
        this.TIME_PLACEHOLDER = TIME_PLACEHOLDER;
    }

    /**
     * TEST_TYPE_PLACEHOLDER and TEST_TYPE_LABEL are filled and read separately.
     */
    public String getTEST_TYPE_PLACEHOLDER() {
        return TEST_TYPE_PLACEHOLDER;
    }

    public void setTEST_TYPE_PLACEHOLDER(String TEST_TYPE_PLACEHOLDER) {
        this.TEST_TYPE_PLACEHOLDER = TEST_TYPE_PLACEHOLDER;
    }

    public String getDRUG_NAME_PLACEHOLDER() {
        return DRUG_NAME_PLACEHOLDER;
    }

    public void setDRUG_NAME_PLACEHOLDER(String DRUG_NAME_PLACEHOLDER) {
        this.DRUG_NAME_PLACEHOLDER = DRUG_NAME_PLACEHOLDER;
    }

    public String getPROCEDURE_LABEL() {
        return PROCEDURE_LABEL;
    }

    public void setPROCEDURE_LABEL(String PROCEDURE_LABEL) {
        this.PROCEDURE_LABEL = PROCEDURE_LABEL;
    }

    /**
     * Reads RESERVE_SLOTS_MESSAGE, spelled with SLOTS. RESERVE_SLOT_SUMMERY uses the singular and
     * is a different field.
     */
    public String getRESERVE_SLOTS_MESSAGE() {
        return RESERVE_SLOTS_MESSAGE;
    }

    public void setRESERVE_SLOTS_MESSAGE(String RESERVE_SLOTS_MESSAGE) {
        this.RESERVE_SLOTS_MESSAGE = RESERVE_SLOTS_MESSAGE;
    }

    public String getSELECT_RESULT() {
        return SELECT_RESULT;
    }

    public void setSELECT_RESULT(String SELECT_RESULT) {
        this.SELECT_RESULT = SELECT_RESULT;
    }

    public String getSELECT_TEMPLATE() {
        return SELECT_TEMPLATE;
    }

    public void setSELECT_TEMPLATE(String SELECT_TEMPLATE) {
        this.SELECT_TEMPLATE = SELECT_TEMPLATE;
    }

    public String getPAST_BOOKING_LABEL() {
        return PAST_BOOKING_LABEL;
    }

    public void setPAST_BOOKING_LABEL(String PAST_BOOKING_LABEL) {
        this.PAST_BOOKING_LABEL = PAST_BOOKING_LABEL;
    }

    /**
     * NO_BOOKING_MESSAGE is separate from NO_SLOT_MESSAGE and PAST_BOOKING_LABEL.
     */
    public String getNO_BOOKING_MESSAGE() {
        return NO_BOOKING_MESSAGE;
    }

    public void setNO_BOOKING_MESSAGE(String NO_BOOKING_MESSAGE) {
        this.NO_BOOKING_MESSAGE = NO_BOOKING_MESSAGE;
    }

    public String getSWIPE_DELETE() {
        return SWIPE_DELETE;
    }

    public void setSWIPE_DELETE(String SWIPE_DELETE) {
        this.SWIPE_DELETE = SWIPE_DELETE;
    }

    /**
     * The getter keeps the field's spelling, so callers must write getRESERVE_SLOT_SUMMERY
     * exactly.
     */
    public String getRESERVE_SLOT_SUMMERY() {
        return RESERVE_SLOT_SUMMERY;
    }

    public void setRESERVE_SLOT_SUMMERY(String RESERVE_SLOT_SUMMERY) {
        this.RESERVE_SLOT_SUMMERY = RESERVE_SLOT_SUMMERY;
    }

    /**
     * BOOK_SLOT_CANCEL_MESSAGE is separate from CANCEL_BOOKING_MESSAGE and CANCEL_BOOKING_HEADER.
     */
    public String getBOOK_SLOT_CANCEL_MESSAGE() {
        return BOOK_SLOT_CANCEL_MESSAGE;
    }

    public void setBOOK_SLOT_CANCEL_MESSAGE(String BOOK_SLOT_CANCEL_MESSAGE) {
        this.BOOK_SLOT_CANCEL_MESSAGE = BOOK_SLOT_CANCEL_MESSAGE;
    }

    public String getNOTE_PLACEHOLDER() {
        return NOTE_PLACEHOLDER;
    }

    public void setNOTE_PLACEHOLDER(String NOTE_PLACEHOLDER) {
        this.NOTE_PLACEHOLDER = NOTE_PLACEHOLDER;
    }

    public String getVIEW_INT_MAP() {
        return VIEW_INT_MAP;
    }

    public void setVIEW_INT_MAP(String VIEW_INT_MAP) {
        this.VIEW_INT_MAP = VIEW_INT_MAP;
    }

    public String getREQUEST_HELP() {
        return REQUEST_HELP;
    }

    public void setREQUEST_HELP(String REQUEST_HELP) {
        this.REQUEST_HELP = REQUEST_HELP;
    }

    /**
     * EVIDENCE_VIDEO is read here; EVIDENCE_LIBRARY_VIDEO has its own getter.
     */
    public String getEVIDENCE_VIDEO() {
        return EVIDENCE_VIDEO;
    }

    public void setEVIDENCE_VIDEO(String EVIDENCE_VIDEO) {
        this.EVIDENCE_VIDEO = EVIDENCE_VIDEO;
    }

    public String getEVIDENCE_LIBRARY() {
        return EVIDENCE_LIBRARY;
    }

    public void setEVIDENCE_LIBRARY(String EVIDENCE_LIBRARY) {
        this.EVIDENCE_LIBRARY = EVIDENCE_LIBRARY;
    }

    public String getERROR_CONTACT_ADMIN() {
        return ERROR_CONTACT_ADMIN;
    }

    public void setERROR_CONTACT_ADMIN(String ERROR_CONTACT_ADMIN) {
        this.ERROR_CONTACT_ADMIN = ERROR_CONTACT_ADMIN;
    }

    /**
     * Reads the booking cancel message only. The header text comes from getCANCEL_BOOKING_HEADER.
     */
    public String getCANCEL_BOOKING_MESSAGE() {
        return CANCEL_BOOKING_MESSAGE;
    }

    public void setCANCEL_BOOKING_MESSAGE(String CANCEL_BOOKING_MESSAGE) {
        this.CANCEL_BOOKING_MESSAGE = CANCEL_BOOKING_MESSAGE;
    }

    public String getNO_DOCUMENT_MESSAGE() {
        return NO_DOCUMENT_MESSAGE;
    }

    public void setNO_DOCUMENT_MESSAGE(String NO_DOCUMENT_MESSAGE) {
        this.NO_DOCUMENT_MESSAGE = NO_DOCUMENT_MESSAGE;
    }

    public String getCANCEL_BOOKING_HEADER() {
        return CANCEL_BOOKING_HEADER;
    }

    public void setCANCEL_BOOKING_HEADER(String CANCEL_BOOKING_HEADER) {
        this.CANCEL_BOOKING_HEADER = CANCEL_BOOKING_HEADER;
    }

    /**
     * The only getter for this field; there is no accessor under any other spelling.
     */
    public String getTRATMENT_DURATION() {
        return TRATMENT_DURATION;
    }

    public void setTRATMENT_DURATION(String TRATMENT_DURATION) {
        this.TRATMENT_DURATION = TRATMENT_DURATION;
    }

    /**
     * TOTAL_LABEL, TAX_LABEL, PAYMENT_LABEL and AMOUNT_LABEL are labels only; no amounts are
     * stored or summed here.
     */
    public String getTOTAL_LABEL() {
        return TOTAL_LABEL;
    }

    public void setTOTAL_LABEL(String TOTAL_LABEL) {
        this.TOTAL_LABEL = TOTAL_LABEL;
    }

    public String getDELETE_REPORT_CONFIRM() {
        return DELETE_REPORT_CONFIRM;
    }

    public void setDELETE_REPORT_CONFIRM(String DELETE_REPORT_CONFIRM) {
        this.DELETE_REPORT_CONFIRM = DELETE_REPORT_CONFIRM;
    }

    public String getTAX_LABEL() {
        return TAX_LABEL;
    }

    public void setTAX_LABEL(String TAX_LABEL) {
        this.TAX_LABEL = TAX_LABEL;
    }

    public String getPAYMENT_LABEL() {
        return PAYMENT_LABEL;
    }

    public void setPAYMENT_LABEL(String PAYMENT_LABEL) {
        this.PAYMENT_LABEL = PAYMENT_LABEL;
    }

    public String getCALL_SUPERVISOR() {
        return CALL_SUPERVISOR;
    }

    public void setCALL_SUPERVISOR(String CALL_SUPERVISOR) {
        this.CALL_SUPERVISOR = CALL_SUPERVISOR;
    }

    /**
     * Independent of CONTACT_INFO_MISSING_WAIT, so this getter never returns that text.
     */
    public String getCONTACT_INFO_MISSING() {
        return CONTACT_INFO_MISSING;
    }

    public void setCONTACT_INFO_MISSING(String CONTACT_INFO_MISSING) {
        this.CONTACT_INFO_MISSING = CONTACT_INFO_MISSING;
    }

    public String getNO_PRESCRIPTION_MESSAGE() {
        return NO_PRESCRIPTION_MESSAGE;
    }

    public void setNO_PRESCRIPTION_MESSAGE(String NO_PRESCRIPTION_MESSAGE) {
        this.NO_PRESCRIPTION_MESSAGE = NO_PRESCRIPTION_MESSAGE;
    }

    public String getFEATURES_VIEW_TITLE() {
        return FEATURES_VIEW_TITLE;
    }

    public void setFEATURES_VIEW_TITLE(String FEATURES_VIEW_TITLE) {
        this.FEATURES_VIEW_TITLE = FEATURES_VIEW_TITLE;
    }

    public String getLONE_WORKER() {
        return LONE_WORKER;
    }

    public void setLONE_WORKER(String LONE_WORKER) {
        this.LONE_WORKER = LONE_WORKER;
    }

    /**
     * PROGRESS_CUSTOMER, PROGRESS_CONFIRMATION and PROGRESS_CATEGORY are three fields; no step
     * order among them is kept here.
     */
    public String getPROGRESS_CUSTOMER() {
        return PROGRESS_CUSTOMER;
    }

    public void setPROGRESS_CUSTOMER(String PROGRESS_CUSTOMER) {
        this.PROGRESS_CUSTOMER = PROGRESS_CUSTOMER;
    }

    public String getPROGRESS_CONFIRMATION() {
        return PROGRESS_CONFIRMATION;
    }

    public void setPROGRESS_CONFIRMATION(String PROGRESS_CONFIRMATION) {
        this.PROGRESS_CONFIRMATION = PROGRESS_CONFIRMATION;
    }

    public String getPROGRESS_CATEGORY() {
        return PROGRESS_CATEGORY;
    }

    public void setPROGRESS_CATEGORY(String PROGRESS_CATEGORY) {
        this.PROGRESS_CATEGORY = PROGRESS_CATEGORY;
    }

    public String getBOOKING_CASE_SHEET() {
        return BOOKING_CASE_SHEET;
    }

    public void setBOOKING_CASE_SHEET(String BOOKING_CASE_SHEET) {
        this.BOOKING_CASE_SHEET = BOOKING_CASE_SHEET;
    }

    public String getNO_HOMEO_MESSAGE() {
        return NO_HOMEO_MESSAGE;
    }

    public void setNO_HOMEO_MESSAGE(String NO_HOMEO_MESSAGE) {
        this.NO_HOMEO_MESSAGE = NO_HOMEO_MESSAGE;
    }

    public String getNO_RADIOLOGY_MESSAGE() {
        return NO_RADIOLOGY_MESSAGE;
    }

    public void setNO_RADIOLOGY_MESSAGE(String NO_RADIOLOGY_MESSAGE) {
        this.NO_RADIOLOGY_MESSAGE = NO_RADIOLOGY_MESSAGE;
    }

    public String getNO_LABORATORY_MESSAGE() {
        return NO_LABORATORY_MESSAGE;
    }

    public void setNO_LABORATORY_MESSAGE(String NO_LABORATORY_MESSAGE) {
        this.NO_LABORATORY_MESSAGE = NO_LABORATORY_MESSAGE;
    }

    public String getCONTACT_COUNCILLORS() {
        return CONTACT_COUNCILLORS;
    }

    public void setCONTACT_COUNCILLORS(String CONTACT_COUNCILLORS) {
        this.CONTACT_COUNCILLORS = CONTACT_COUNCILLORS;
    }

    public String getCREATE_DOCUMENT() {
        return CREATE_DOCUMENT;
    }

    public void setCREATE_DOCUMENT(String CREATE_DOCUMENT) {
        this.CREATE_DOCUMENT = CREATE_DOCUMENT;
    }

    public String getNO_TREATMENT_MESSAGE() {
        return NO_TREATMENT_MESSAGE;
    }

    public void setNO_TREATMENT_MESSAGE(String NO_TREATMENT_MESSAGE) {
        this.NO_TREATMENT_MESSAGE = NO_TREATMENT_MESSAGE;
    }

    public String getPRESCRIPTION_DISPENSE() {
        return PRESCRIPTION_DISPENSE;
    }

    public void setPRESCRIPTION_DISPENSE(String PRESCRIPTION_DISPENSE) {
        this.PRESCRIPTION_DISPENSE = PRESCRIPTION_DISPENSE;
    }

    public String getAUDIT_SUBMIT_SR() {
        return AUDIT_SUBMIT_SR;
    }

    public void setAUDIT_SUBMIT_SR(String AUDIT_SUBMIT_SR) {
        this.AUDIT_SUBMIT_SR = AUDIT_SUBMIT_SR;
    }

    public String getAPPOINTMENT_TYPE_LABEL() {
        return APPOINTMENT_TYPE_LABEL;
    }

    public void setAPPOINTMENT_TYPE_LABEL(String APPOINTMENT_TYPE_LABEL) {
        this.APPOINTMENT_TYPE_LABEL = APPOINTMENT_TYPE_LABEL;
    }

    /**
     * Reads the field spelled APPOINTMENT. getAPPOINMENT_STATUS_TITLE near the end of the class
     * reads the other one.
     */
    public String getAPPOINTMENT_STATUS_TITLE() {
        return APPOINTMENT_STATUS_TITLE;
    }

    public void setAPPOINTMENT_STATUS_TITLE(String APPOINTMENT_STATUS_TITLE) {
        this.APPOINTMENT_STATUS_TITLE = APPOINTMENT_STATUS_TITLE;
    }

    public String getBUTTON_PAY() {
        return BUTTON_PAY;
    }

    public void setBUTTON_PAY(String BUTTON_PAY) {
        this.BUTTON_PAY = BUTTON_PAY;
    }

    /**
     * Returns the field as is; a null here is simply the unset state, as for any other field.
     */
    public String getNULL_LOV() {
        return NULL_LOV;
    }

    public void setNULL_LOV(String NULL_LOV) {
        this.NULL_LOV = NULL_LOV;
    }

    public String getPAY_NOW_BUTTON() {
        return PAY_NOW_BUTTON;
    }

    public void setPAY_NOW_BUTTON(String PAY_NOW_BUTTON) {
        this.PAY_NOW_BUTTON = PAY_NOW_BUTTON;
    }

    public String getDAYS_PLACEHOLDER() {
        return DAYS_PLACEHOLDER;
    }

    public void setDAYS_PLACEHOLDER(String DAYS_PLACEHOLDER) {
        this.DAYS_PLACEHOLDER = DAYS_PLACEHOLDER;
    }

    public String getFREQUENCY_PLACEHOLDER() {
        return FREQUENCY_PLACEHOLDER;
    }

    public void setFREQUENCY_PLACEHOLDER(String FREQUENCY_PLACEHOLDER) {
        this.FREQUENCY_PLACEHOLDER = FREQUENCY_PLACEHOLDER;
    }

    /**
     * DOSAGE_PLACEHOLDER and DOSAGE_LABEL are separate keys with separate getters.
     */
    public String getDOSAGE_PLACEHOLDER() {
        return DOSAGE_PLACEHOLDER;
    }

    public void setDOSAGE_PLACEHOLDER(String DOSAGE_PLACEHOLDER) {
        this.DOSAGE_PLACEHOLDER = DOSAGE_PLACEHOLDER;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    /**
     * FREQUENCY_LABEL and FREQUENCY_PLACEHOLDER are filled independently.
     */
    public String getFREQUENCY_LABEL() {
        return FREQUENCY_LABEL;
    }

    public void setFREQUENCY_LABEL(String FREQUENCY_LABEL) {
        this.FREQUENCY_LABEL = FREQUENCY_LABEL;
    }

    public String getDOSAGE_LABEL() {
        return DOSAGE_LABEL;
    }

    public void setDOSAGE_LABEL(String DOSAGE_LABEL) {
        this.DOSAGE_LABEL = DOSAGE_LABEL;
    }

    public String getSUBSCRIPTION_VALID_TILL() {
        return SUBSCRIPTION_VALID_TILL;
    }

    public void setSUBSCRIPTION_VALID_TILL(String SUBSCRIPTION_VALID_TILL) {
        this.SUBSCRIPTION_VALID_TILL = SUBSCRIPTION_VALID_TILL;
    }

    public String getTEST_TYPE_LABEL() {
        return TEST_TYPE_LABEL;
    }

    public void setTEST_TYPE_LABEL(String TEST_TYPE_LABEL) {
        this.TEST_TYPE_LABEL = TEST_TYPE_LABEL;
    }

    public String getAMOUNT_LABEL() {
        return AMOUNT_LABEL;
    }

    public void setAMOUNT_LABEL(String AMOUNT_LABEL) {
        this.AMOUNT_LABEL = AMOUNT_LABEL;
    }

    public String getINTERVAL_LABEL() {
        return INTERVAL_LABEL;
    }

    public void setINTERVAL_LABEL(String INTERVAL_LABEL) {
        this.INTERVAL_LABEL = INTERVAL_LABEL;
    }

    /**
     * Returns exactly what setCODE stored, or null before that.
     */
    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getITEM_MANDATORY_MSG() {
        return ITEM_MANDATORY_MSG;
    }

    public void setITEM_MANDATORY_MSG(String ITEM_MANDATORY_MSG) {
        this.ITEM_MANDATORY_MSG = ITEM_MANDATORY_MSG;
    }

    public String getITEM_LABEL() {
        return ITEM_LABEL;
    }

    public void setITEM_LABEL(String ITEM_LABEL) {
        this.ITEM_LABEL = ITEM_LABEL;
    }

    public String getCOUNCIL_MAP_ITEM_ROW() {
        return COUNCIL_MAP_ITEM_ROW;
    }

    public void setCOUNCIL_MAP_ITEM_ROW(String COUNCIL_MAP_ITEM_ROW) {
        this.COUNCIL_MAP_ITEM_ROW = COUNCIL_MAP_ITEM_ROW;
    }

    /**
     * Reads MANDATORY_MESSAGE only; ITEM_MANDATORY_MSG is a separate key.
     */
    public String getMANDATORY_MESSAGE() {
        return MANDATORY_MESSAGE;
    }

    public void setMANDATORY_MESSAGE(String MANDATORY_MESSAGE) {
        this.MANDATORY_MESSAGE = MANDATORY_MESSAGE;
    }

    public String getINCIDENT_DATE_LABEL() {
        return INCIDENT_DATE_LABEL;
    }

    public void setINCIDENT_DATE_LABEL(String INCIDENT_DATE_LABEL) {
        this.INCIDENT_DATE_LABEL = INCIDENT_DATE_LABEL;
    }

    public String getNUMBER_ITEM_MSG() {
        return NUMBER_ITEM_MSG;
    }

    public void setNUMBER_ITEM_MSG(String NUMBER_ITEM_MSG) {
        this.NUMBER_ITEM_MSG = NUMBER_ITEM_MSG;
    }

    /**
     * Unrelated to AUTOROUTEMAXLIMIT in code; each has its own accessor pair and neither reads the
     * other.
     */
    public String getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY() {
        return MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
    }

    public void setMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(String MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY) {
        this.MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY = MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
    }

    public String getMW_REJECT_REPORT_ALERT() {
        return MW_REJECT_REPORT_ALERT;
    }

    public void setMW_REJECT_REPORT_ALERT(String MW_REJECT_REPORT_ALERT) {
        this.MW_REJECT_REPORT_ALERT = MW_REJECT_REPORT_ALERT;
    }

    public String getREPORT_MSG_START_TEXT() {
        return REPORT_MSG_START_TEXT;
    }

    public void setREPORT_MSG_START_TEXT(String REPORT_MSG_START_TEXT) {
        this.REPORT_MSG_START_TEXT = REPORT_MSG_START_TEXT;
    }

    /**
     * INVALID_LOGIN is separate from LOGIN_FAILED_ALERT_BODY; both may be set to different texts.
     */
    public String getINVALID_LOGIN() {
        return INVALID_LOGIN;
    }

    public void setINVALID_LOGIN(String INVALID_LOGIN) {
        this.INVALID_LOGIN = INVALID_LOGIN;
    }

    public String getSELECT_OUTCOME() {
        return SELECT_OUTCOME;
    }

    public void setSELECT_OUTCOME(String SELECT_OUTCOME) {
        this.SELECT_OUTCOME = SELECT_OUTCOME;
    }

    public String getSUBMIT_SUCCESS_TITLE() {
        return SUBMIT_SUCCESS_TITLE;
    }

    public void setSUBMIT_SUCCESS_TITLE(String SUBMIT_SUCCESS_TITLE) {
        this.SUBMIT_SUCCESS_TITLE = SUBMIT_SUCCESS_TITLE;
    }

    /**
     * SUBMIT_REPORT_SUCCESS and SUBMIT_REPORT_FAILURE are both kept; the class does not choose
     * between them.
     */
    public String getSUBMIT_REPORT_SUCCESS() {
        return SUBMIT_REPORT_SUCCESS;
    }

    public void setSUBMIT_REPORT_SUCCESS(String SUBMIT_REPORT_SUCCESS) {
        this.SUBMIT_REPORT_SUCCESS = SUBMIT_REPORT_SUCCESS;
    }

    public String getSUBMIT_REPORT_FAILURE() {
        return SUBMIT_REPORT_FAILURE;
    }

    public void setSUBMIT_REPORT_FAILURE(String SUBMIT_REPORT_FAILURE) {
        this.SUBMIT_REPORT_FAILURE = SUBMIT_REPORT_FAILURE;
    }

    public String getUPDATE_REPORT_INFO() {
        return UPDATE_REPORT_INFO;
    }

    public void setUPDATE_REPORT_INFO(String UPDATE_REPORT_INFO) {
        this.UPDATE_REPORT_INFO = UPDATE_REPORT_INFO;
    }

    public String getSUBMIT_REPORT() {
        return SUBMIT_REPORT;
    }

    public void setSUBMIT_REPORT(String SUBMIT_REPORT) {
        this.SUBMIT_REPORT = SUBMIT_REPORT;
    }

    public String getLOGIN_LOGIN_BUTTON() {
        return LOGIN_LOGIN_BUTTON;
    }

    public void setLOGIN_LOGIN_BUTTON(String LOGIN_LOGIN_BUTTON) {
        this.LOGIN_LOGIN_BUTTON = LOGIN_LOGIN_BUTTON;
    }

    /**
     * Reads START_TIME only. END_TIME, after the blank lines, has its own accessors.
     */
    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }


    public String getEND_TIME() {
        return END_TIME;
    }

    public void setEND_TIME(String END_TIME) {
        this.END_TIME = END_TIME;
    }

    public String getBULK_UPDATE_STREET_LABEL() {
        return BULK_UPDATE_STREET_LABEL;
    }

    public void setBULK_UPDATE_STREET_LABEL(String BULK_UPDATE_STREET_LABEL) {
        this.BULK_UPDATE_STREET_LABEL = BULK_UPDATE_STREET_LABEL;
    }

    /**
     * BULK_UPDATE_FROM_STATUS and BULK_UPDATE_TO_STATUS are two labels; no status values or
     * transitions are held here.
     */
    public String getBULK_UPDATE_FROM_STATUS() {
        return BULK_UPDATE_FROM_STATUS;
    }

    public void setBULK_UPDATE_FROM_STATUS(String BULK_UPDATE_FROM_STATUS) {
        this.BULK_UPDATE_FROM_STATUS = BULK_UPDATE_FROM_STATUS;
    }

    public String getBULK_UPDATE_TO_STATUS() {
        return BULK_UPDATE_TO_STATUS;
    }

    public void setBULK_UPDATE_TO_STATUS(String BULK_UPDATE_TO_STATUS) {
        this.BULK_UPDATE_TO_STATUS = BULK_UPDATE_TO_STATUS;
    }

    public String getMAP_FETCH_LOCATION_DETAILS() {
        return MAP_FETCH_LOCATION_DETAILS;
    }

    public void setMAP_FETCH_LOCATION_DETAILS(String MAP_FETCH_LOCATION_DETAILS) {
        this.MAP_FETCH_LOCATION_DETAILS = MAP_FETCH_LOCATION_DETAILS;
    }

    /**
     * INTERVAL_PLACEHOLDER and INTERVAL_LABEL are separate fields.
     */
    public String getINTERVAL_PLACEHOLDER() {
        return INTERVAL_PLACEHOLDER;
    }

    public void setINTERVAL_PLACEHOLDER(String INTERVAL_PLACEHOLDER) {
        this.INTERVAL_PLACEHOLDER = INTERVAL_PLACEHOLDER;
    }


    public String getREP_IMAGE_ALT() {
        return REP_IMAGE_ALT;
    }

    public void setREP_IMAGE_ALT(String REP_IMAGE_ALT) {
        this.REP_IMAGE_ALT = REP_IMAGE_ALT;
    }

    public String getMAP_FACILITY_BUTTON_TITLE() {
        return MAP_FACILITY_BUTTON_TITLE;
    }

    public void setMAP_FACILITY_BUTTON_TITLE(String MAP_FACILITY_BUTTON_TITLE) {
        this.MAP_FACILITY_BUTTON_TITLE = MAP_FACILITY_BUTTON_TITLE;
    }

    public String getMAP_FACILITY_BUTTON() {
        return MAP_FACILITY_BUTTON;
    }

    public void setMAP_FACILITY_BUTTON(String MAP_FACILITY_BUTTON) {
        this.MAP_FACILITY_BUTTON = MAP_FACILITY_BUTTON;
    }

    public String getMAP_FACILITY_BUTTON_MESSAGE() {
        return MAP_FACILITY_BUTTON_MESSAGE;
    }

    public void setMAP_FACILITY_BUTTON_MESSAGE(String MAP_FACILITY_BUTTON_MESSAGE) {
        this.MAP_FACILITY_BUTTON_MESSAGE = MAP_FACILITY_BUTTON_MESSAGE;
    }

    /**
     * LOGIN_FORGET_BUTTON, REGISTER_VIEW_FORGOT_PASSWORD and FORGOT_PAGE_TITLE are three
     * independent texts.
     */
    public String getLOGIN_FORGET_BUTTON() {
        return LOGIN_FORGET_BUTTON;
    }

    public void setLOGIN_FORGET_BUTTON(String LOGIN_FORGET_BUTTON) {
        this.LOGIN_FORGET_BUTTON = LOGIN_FORGET_BUTTON;
    }

    public String getNO_EVI_FOUND() {
        return NO_EVI_FOUND;
    }

    public void setNO_EVI_FOUND(String NO_EVI_FOUND) {
        this.NO_EVI_FOUND = NO_EVI_FOUND;
    }

    public String getNO_QA_FOUND() {
        return NO_QA_FOUND;
    }

    public void setNO_QA_FOUND(String NO_QA_FOUND) {
        this.NO_QA_FOUND = NO_QA_FOUND;
    }

    public String getOWNER() {
        return OWNER;
    }

    public void setOWNER(String OWNER) {
        this.OWNER = OWNER;
    }

    /**
     * ADD_NOTE_TITLE_MESSAGE_BODY is separate from ADD_NOTE_BODY_MESSAGE, read a long way above.
     */
    public String getADD_NOTE_TITLE_MESSAGE_BODY() {
        return ADD_NOTE_TITLE_MESSAGE_BODY;
    }

    public void setADD_NOTE_TITLE_MESSAGE_BODY(String ADD_NOTE_TITLE_MESSAGE_BODY) {
        this.ADD_NOTE_TITLE_MESSAGE_BODY = ADD_NOTE_TITLE_MESSAGE_BODY;
    }

    public String getBUTTON_SUBMIT() {
        return BUTTON_SUBMIT;
    }

    public void setBUTTON_SUBMIT(String BUTTON_SUBMIT) {
        this.BUTTON_SUBMIT = BUTTON_SUBMIT;
    }

    /**
     * HELP_TEXT_SELECT_SATELLITE_MODE and HELP_TEXT_SELECT_STANDARD_MODE are separate from the
     * MAP_VIEW_OPTION_ labels.
     */
    public String getHELP_TEXT_SELECT_SATELLITE_MODE() {
        return HELP_TEXT_SELECT_SATELLITE_MODE;
    }

    public void setHELP_TEXT_SELECT_SATELLITE_MODE(String HELP_TEXT_SELECT_SATELLITE_MODE) {
        this.HELP_TEXT_SELECT_SATELLITE_MODE = HELP_TEXT_SELECT_SATELLITE_MODE;
    }

    public String getHELP_TEXT_SELECT_STANDARD_MODE() {
        return HELP_TEXT_SELECT_STANDARD_MODE;
    }

    public void setHELP_TEXT_SELECT_STANDARD_MODE(String HELP_TEXT_SELECT_STANDARD_MODE) {
        this.HELP_TEXT_SELECT_STANDARD_MODE = HELP_TEXT_SELECT_STANDARD_MODE;
    }

    public String getLOC_MANUAL_SEARCH_INVALID_ALERT() {
        return LOC_MANUAL_SEARCH_INVALID_ALERT;
    }

    public void setLOC_MANUAL_SEARCH_INVALID_ALERT(String LOC_MANUAL_SEARCH_INVALID_ALERT) {
        this.LOC_MANUAL_SEARCH_INVALID_ALERT = LOC_MANUAL_SEARCH_INVALID_ALERT;
    }

    public String getHELP_TEXT_SELECT_LOCATION() {
        return HELP_TEXT_SELECT_LOCATION;
    }

    public void setHELP_TEXT_SELECT_LOCATION(String HELP_TEXT_SELECT_LOCATION) {
        this.HELP_TEXT_SELECT_LOCATION = HELP_TEXT_SELECT_LOCATION;
    }

    public String getRELATIONSHIP() {
        return RELATIONSHIP;
    }

    public void setRELATIONSHIP(String RELATIONSHIP) {
        this.RELATIONSHIP = RELATIONSHIP;
    }

    /**
     * The counterpart of ZIP_UPDATE_ALERT_BODY; the two getters read different fields.
     */
    public String getZIP_NO_UPDATE_ALERT_BODY() {
        return ZIP_NO_UPDATE_ALERT_BODY;
    }

    public void setZIP_NO_UPDATE_ALERT_BODY(String ZIP_NO_UPDATE_ALERT_BODY) {
        this.ZIP_NO_UPDATE_ALERT_BODY = ZIP_NO_UPDATE_ALERT_BODY;
    }

    /**
     * Declared here rather than with the other fields, which has no effect on access, bean
     * introspection or serialization.
     */
    private String PL_FILE_ACTION;


    public String getPL_FILE_ACTION() {
        return PL_FILE_ACTION;
    }

    public void setPL_FILE_ACTION(String PL_FILE_ACTION) {
        this.PL_FILE_ACTION = PL_FILE_ACTION;
    }

    public String getAPPOINMENT_STATUS_TITLE() {
        return APPOINMENT_STATUS_TITLE;
    }

    /**
     * The parameter is named APPOINTMENT_STATUS_TITLE and shadows that field inside this method.
     * The assignment therefore writes APPOINMENT_STATUS_TITLE, and the field with the other
     * spelling is left untouched.
     */
    public void setAPPOINMENT_STATUS_TITLE(String APPOINMENT_STATUS_TITLE) {
        this.APPOINMENT_STATUS_TITLE = APPOINMENT_STATUS_TITLE;
    }

    public String getACCEPT_CALL_LABEL() {
        return ACCEPT_CALL_LABEL;
    }

    public void setACCEPT_CALL_LABEL(String ACCEPT_CALL_LABEL) {
        this.ACCEPT_CALL_LABEL = ACCEPT_CALL_LABEL;
    }

    /**
     * ACTIVITY_UPDATING is the shortest of the three ACTIVITY_UPDATING fields and shares no value
     * with the other two.
     */
    public String getACTIVITY_UPDATING() {
        return ACTIVITY_UPDATING;
    }

    public void setACTIVITY_UPDATING(String ACTIVITY_UPDATING) {
        this.ACTIVITY_UPDATING = ACTIVITY_UPDATING;
    }

    public String getACTUAL() {
        return ACTUAL;
    }

    public void setACTUAL(String ACTUAL) {
        this.ACTUAL = ACTUAL;
    }

    /**
     * ACTUAL_TRAVEL_TIME and PLANNED_TRAVEL_TIME are labels; no travel durations are stored or
     * computed here.
     */
    public String getACTUAL_TRAVEL_TIME() {
        return ACTUAL_TRAVEL_TIME;
    }

    public void setACTUAL_TRAVEL_TIME(String ACTUAL_TRAVEL_TIME) {
        this.ACTUAL_TRAVEL_TIME = ACTUAL_TRAVEL_TIME;
    }

    public String getADD_EVIDENCE_INFO() {
        return ADD_EVIDENCE_INFO;
    }

    public void setADD_EVIDENCE_INFO(String ADD_EVIDENCE_INFO) {
        this.ADD_EVIDENCE_INFO = ADD_EVIDENCE_INFO;
    }

    public String getADD_FORM() {
        return ADD_FORM;
    }

    public void setADD_FORM(String ADD_FORM) {
        this.ADD_FORM = ADD_FORM;
    }

    public String getADD_NOTE() {
        return ADD_NOTE;
    }

    public void setADD_NOTE(String ADD_NOTE) {
        this.ADD_NOTE = ADD_NOTE;
    }

    public String getADD_TASK_SUCCESS() {
        return ADD_TASK_SUCCESS;
    }

    public void setADD_TASK_SUCCESS(String ADD_TASK_SUCCESS) {
        this.ADD_TASK_SUCCESS = ADD_TASK_SUCCESS;
    }

    public String getAFTERNOON_LABEL() {
        return AFTERNOON_LABEL;
    }

    public void setAFTERNOON_LABEL(String AFTERNOON_LABEL) {
        this.AFTERNOON_LABEL = AFTERNOON_LABEL;
    }

    public String getASSET() {
        return ASSET;
    }

    public void setASSET(String ASSET) {
        this.ASSET = ASSET;
    }

    public String getASSET_NAME() {
        return ASSET_NAME;
    }

    public void setASSET_NAME(String ASSET_NAME) {
        this.ASSET_NAME = ASSET_NAME;
    }

    /**
     * Returns the raw text; the class never converts or range-checks it.
     */
    public String getAUTOROUTEMAXLIMIT() {
        return AUTOROUTEMAXLIMIT;
    }

    /**
     * Accepts any text, numeric or not. For example "abc" is stored, and the problem shows only
     * when a caller tries to parse it.
     */
    public void setAUTOROUTEMAXLIMIT(String AUTOROUTEMAXLIMIT) {
        this.AUTOROUTEMAXLIMIT = AUTOROUTEMAXLIMIT;
    }

    public String getBACK_BUTTON() {
        return BACK_BUTTON;
    }

    public void setBACK_BUTTON(String BACK_BUTTON) {
        this.BACK_BUTTON = BACK_BUTTON;
    }

    public String getBUTTON_CONFIRM() {
        return BUTTON_CONFIRM;
    }

    public void setBUTTON_CONFIRM(String BUTTON_CONFIRM) {
        this.BUTTON_CONFIRM = BUTTON_CONFIRM;
    }

    /**
     * CANCEL_BUTTON is separate from FIND_ADD_BUTTON_CANCEL and CANCEL_REP_MSG.
     */
    public String getCANCEL_BUTTON() {
        return CANCEL_BUTTON;
    }

    public void setCANCEL_BUTTON(String CANCEL_BUTTON) {
        this.CANCEL_BUTTON = CANCEL_BUTTON;
    }

    public String getCANCEL_REP_MSG() {
        return CANCEL_REP_MSG;
    }

    public void setCANCEL_REP_MSG(String CANCEL_REP_MSG) {
        this.CANCEL_REP_MSG = CANCEL_REP_MSG;
    }

    public String getCAPTURE_IMAGE() {
        return CAPTURE_IMAGE;
    }

    public void setCAPTURE_IMAGE(String CAPTURE_IMAGE) {
        this.CAPTURE_IMAGE = CAPTURE_IMAGE;
    }

    public String getCHANGE_LOCATION() {
        return CHANGE_LOCATION;
    }

    public void setCHANGE_LOCATION(String CHANGE_LOCATION) {
        this.CHANGE_LOCATION = CHANGE_LOCATION;
    }

    public String getCLOSED() {
        return CLOSED;
    }

    public void setCLOSED(String CLOSED) {
        this.CLOSED = CLOSED;
    }

    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String COMMENTS) {
        this.COMMENTS = COMMENTS;
    }

    public String getCOMMON_ADD() {
        return COMMON_ADD;
    }

    public void setCOMMON_ADD(String COMMON_ADD) {
        this.COMMON_ADD = COMMON_ADD;
    }

    /**
     * COMMON_ALERT and COMMON_ALERT_LOGIN_REQUIRED are two fields; this getter reads only the
     * first.
     */
    public String getCOMMON_ALERT() {
        return COMMON_ALERT;
    }

    public void setCOMMON_ALERT(String COMMON_ALERT) {
        this.COMMON_ALERT = COMMON_ALERT;
    }

    public String getCOMMON_ALERT_LOGIN_REQUIRED() {
        return COMMON_ALERT_LOGIN_REQUIRED;
    }

    public void setCOMMON_ALERT_LOGIN_REQUIRED(String COMMON_ALERT_LOGIN_REQUIRED) {
        this.COMMON_ALERT_LOGIN_REQUIRED = COMMON_ALERT_LOGIN_REQUIRED;
    }

    /**
     * COMMON_CALL_BODY and COMMON_CALL_TITLE are read separately; neither includes the other.
     */
    public String getCOMMON_CALL_BODY() {
        return COMMON_CALL_BODY;
    }

    public void setCOMMON_CALL_BODY(String COMMON_CALL_BODY) {
        this.COMMON_CALL_BODY = COMMON_CALL_BODY;
    }

    public String getCOMMON_CALL_TITLE() {
        return COMMON_CALL_TITLE;
    }

    public void setCOMMON_CALL_TITLE(String COMMON_CALL_TITLE) {
        this.COMMON_CALL_TITLE = COMMON_CALL_TITLE;
    }

    public String getCOMMON_INVALID_INPUT() {
        return COMMON_INVALID_INPUT;
    }

    public void setCOMMON_INVALID_INPUT(String COMMON_INVALID_INPUT) {
        this.COMMON_INVALID_INPUT = COMMON_INVALID_INPUT;
    }

    /**
     * COMMON_LOADING and COMMON_PLEASE_WAIT are separate texts with separate getters.
     */
    public String getCOMMON_LOADING() {
        return COMMON_LOADING;
    }

    public void setCOMMON_LOADING(String COMMON_LOADING) {
        this.COMMON_LOADING = COMMON_LOADING;
    }

    public String getCOMMON_MORE() {
        return COMMON_MORE;
    }

    public void setCOMMON_MORE(String COMMON_MORE) {
        this.COMMON_MORE = COMMON_MORE;
    }

    public String getCOMMON_PLEASE_WAIT() {
        return COMMON_PLEASE_WAIT;
    }

    public void setCOMMON_PLEASE_WAIT(String COMMON_PLEASE_WAIT) {
        this.COMMON_PLEASE_WAIT = COMMON_PLEASE_WAIT;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public String getCONTACT_INFO_MISSING_WAIT() {
        return CONTACT_INFO_MISSING_WAIT;
    }

    public void setCONTACT_INFO_MISSING_WAIT(String CONTACT_INFO_MISSING_WAIT) {
        this.CONTACT_INFO_MISSING_WAIT = CONTACT_INFO_MISSING_WAIT;
    }

    public String getCONTRIBUTOR() {
        return CONTRIBUTOR;
    }

    public void setCONTRIBUTOR(String CONTRIBUTOR) {
        this.CONTRIBUTOR = CONTRIBUTOR;
    }

    /**
     * Plain text; no coordinates or location state are held.
     */
    public String getCURRENT_LOCATION_SELECTED() {
        return CURRENT_LOCATION_SELECTED;
    }

    public void setCURRENT_LOCATION_SELECTED(String CURRENT_LOCATION_SELECTED) {
        this.CURRENT_LOCATION_SELECTED = CURRENT_LOCATION_SELECTED;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    /**
     * Reads only DONE_BUTTON_CY, never DONE_BUTTON, even when this one is null.
     */
    public String getDONE_BUTTON_CY() {
        return DONE_BUTTON_CY;
    }

    public void setDONE_BUTTON_CY(String DONE_BUTTON_CY) {
        this.DONE_BUTTON_CY = DONE_BUTTON_CY;
    }

    public String getDOWNLOAD_MSG() {
        return DOWNLOAD_MSG;
    }

    public void setDOWNLOAD_MSG(String DOWNLOAD_MSG) {
        this.DOWNLOAD_MSG = DOWNLOAD_MSG;
    }

    /**
     * DRAFT_DELETE_ALERT, DRAFT_SUCCESS_MSG and NO_DRAFTS are three independent keys.
     */
    public String getDRAFT_DELETE_ALERT() {
        return DRAFT_DELETE_ALERT;
    }

    public void setDRAFT_DELETE_ALERT(String DRAFT_DELETE_ALERT) {
        this.DRAFT_DELETE_ALERT = DRAFT_DELETE_ALERT;
    }

    public String getDRAFT_SUCCESS_MSG() {
        return DRAFT_SUCCESS_MSG;
    }

    public void setDRAFT_SUCCESS_MSG(String DRAFT_SUCCESS_MSG) {
        this.DRAFT_SUCCESS_MSG = DRAFT_SUCCESS_MSG;
    }

    public String getDUE() {
        return DUE;
    }

    public void setDUE(String DUE) {
        this.DUE = DUE;
    }

    public String getEDIT_LABEL() {
        return EDIT_LABEL;
    }

    public void setEDIT_LABEL(String EDIT_LABEL) {
        this.EDIT_LABEL = EDIT_LABEL;
    }

    /**
     * EDIT_LOCATION and CHANGE_LOCATION are separate fields, though both are location prompts by
     * name.
     */
    public String getEDIT_LOCATION() {
        return EDIT_LOCATION;
    }

    public void setEDIT_LOCATION(String EDIT_LOCATION) {
        this.EDIT_LOCATION = EDIT_LOCATION;
    }

    public String getERROR_MAX_LENGTH_REACHED() {
        return ERROR_MAX_LENGTH_REACHED;
    }

    public void setERROR_MAX_LENGTH_REACHED(String ERROR_MAX_LENGTH_REACHED) {
        this.ERROR_MAX_LENGTH_REACHED = ERROR_MAX_LENGTH_REACHED;
    }

    public String getEVENING_LABEL() {
        return EVENING_LABEL;
    }

    public void setEVENING_LABEL(String EVENING_LABEL) {
        this.EVENING_LABEL = EVENING_LABEL;
    }

    public String getFG_PASS_MAIL_ERROR() {
        return FG_PASS_MAIL_ERROR;
    }

    public void setFG_PASS_MAIL_ERROR(String FG_PASS_MAIL_ERROR) {
        this.FG_PASS_MAIL_ERROR = FG_PASS_MAIL_ERROR;
    }

    public String getFG_PASS_MAIL_NOT_FOUND() {
        return FG_PASS_MAIL_NOT_FOUND;
    }

    public void setFG_PASS_MAIL_NOT_FOUND(String FG_PASS_MAIL_NOT_FOUND) {
        this.FG_PASS_MAIL_NOT_FOUND = FG_PASS_MAIL_NOT_FOUND;
    }

    public String getFG_PASS_MESSAGE() {
        return FG_PASS_MESSAGE;
    }

    public void setFG_PASS_MESSAGE(String FG_PASS_MESSAGE) {
        this.FG_PASS_MESSAGE = FG_PASS_MESSAGE;
    }

    public String getFG_PWD_HEADER_TEXT() {
        return FG_PWD_HEADER_TEXT;
    }

    public void setFG_PWD_HEADER_TEXT(String FG_PWD_HEADER_TEXT) {
        this.FG_PWD_HEADER_TEXT = FG_PWD_HEADER_TEXT;
    }

    /**
     * FILTER_ALL is read alone. FILTER_COMING and FILTER_TODAY follow with their own getters.
     */
    public String getFILTER_ALL() {
        return FILTER_ALL;
    }

    public void setFILTER_ALL(String FILTER_ALL) {
        this.FILTER_ALL = FILTER_ALL;
    }

    public String getFILTER_COMING() {
        return FILTER_COMING;
    }

    public void setFILTER_COMING(String FILTER_COMING) {
        this.FILTER_COMING = FILTER_COMING;
    }

    public String getFILTER_TODAY() {
        return FILTER_TODAY;
    }

    public void setFILTER_TODAY(String FILTER_TODAY) {
        this.FILTER_TODAY = FILTER_TODAY;
    }

    public String getFIND_ADD_BUTTON_CANCEL() {
        return FIND_ADD_BUTTON_CANCEL;
    }

    public void setFIND_ADD_BUTTON_CANCEL(String FIND_ADD_BUTTON_CANCEL) {
        this.FIND_ADD_BUTTON_CANCEL = FIND_ADD_BUTTON_CANCEL;
    }

    public String getFIND_ADD_BUTTON_FIND() {
        return FIND_ADD_BUTTON_FIND;
    }

    public void setFIND_ADD_BUTTON_FIND(String FIND_ADD_BUTTON_FIND) {
        this.FIND_ADD_BUTTON_FIND = FIND_ADD_BUTTON_FIND;
    }

    public String getFIND_ADD_CITY() {
        return FIND_ADD_CITY;
    }

    public void setFIND_ADD_CITY(String FIND_ADD_CITY) {
        this.FIND_ADD_CITY = FIND_ADD_CITY;
    }

    public String getFIND_ADD_COUNTRY() {
        return FIND_ADD_COUNTRY;
    }

    public void setFIND_ADD_COUNTRY(String FIND_ADD_COUNTRY) {
        this.FIND_ADD_COUNTRY = FIND_ADD_COUNTRY;
    }

    public String getFIND_ADD_ERROR_MESSAGE() {
        return FIND_ADD_ERROR_MESSAGE;
    }

    public void setFIND_ADD_ERROR_MESSAGE(String FIND_ADD_ERROR_MESSAGE) {
        this.FIND_ADD_ERROR_MESSAGE = FIND_ADD_ERROR_MESSAGE;
    }

    public String getFIND_ADD_HOME_LABEL() {
        return FIND_ADD_HOME_LABEL;
    }

    public void setFIND_ADD_HOME_LABEL(String FIND_ADD_HOME_LABEL) {
        this.FIND_ADD_HOME_LABEL = FIND_ADD_HOME_LABEL;
    }

    public String getFIND_ADD_NUMBER() {
        return FIND_ADD_NUMBER;
    }

    public void setFIND_ADD_NUMBER(String FIND_ADD_NUMBER) {
        this.FIND_ADD_NUMBER = FIND_ADD_NUMBER;
    }

    /**
     * The one FIND_ADD_ field declared apart from the others; it is accessed the same way as they
     * are.
     */
    public String getFIND_ADD_POST() {
        return FIND_ADD_POST;
    }

    public void setFIND_ADD_POST(String FIND_ADD_POST) {
        this.FIND_ADD_POST = FIND_ADD_POST;
    }

    public String getFIND_ADD_STREET() {
        return FIND_ADD_STREET;
    }

    public void setFIND_ADD_STREET(String FIND_ADD_STREET) {
        this.FIND_ADD_STREET = FIND_ADD_STREET;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getFORGOT_PAGE_TITLE() {
        return FORGOT_PAGE_TITLE;
    }

    public void setFORGOT_PAGE_TITLE(String FORGOT_PAGE_TITLE) {
        this.FORGOT_PAGE_TITLE = FORGOT_PAGE_TITLE;
    }

    public String getFORGOT_PASS_EMAIL() {
        return FORGOT_PASS_EMAIL;
    }

    public void setFORGOT_PASS_EMAIL(String FORGOT_PASS_EMAIL) {
        this.FORGOT_PASS_EMAIL = FORGOT_PASS_EMAIL;
    }

    public String getHOME_VIEW_TITLE() {
        return HOME_VIEW_TITLE;
    }

    public void setHOME_VIEW_TITLE(String HOME_VIEW_TITLE) {
        this.HOME_VIEW_TITLE = HOME_VIEW_TITLE;
    }

    public String getINDIVIDUAL() {
        return INDIVIDUAL;
    }

    public void setINDIVIDUAL(String INDIVIDUAL) {
        this.INDIVIDUAL = INDIVIDUAL;
    }

    public String getIS_DEEMED_TEXT() {
        return IS_DEEMED_TEXT;
    }

    public void setIS_DEEMED_TEXT(String IS_DEEMED_TEXT) {
        this.IS_DEEMED_TEXT = IS_DEEMED_TEXT;
    }

    public String getKEYBOARD_DONE() {
        return KEYBOARD_DONE;
    }

    public void setKEYBOARD_DONE(String KEYBOARD_DONE) {
        this.KEYBOARD_DONE = KEYBOARD_DONE;
    }

    public String getLAN_HEADER_TEXT() {
        return LAN_HEADER_TEXT;
    }

    public void setLAN_HEADER_TEXT(String LAN_HEADER_TEXT) {
        this.LAN_HEADER_TEXT = LAN_HEADER_TEXT;
    }

    /**
     * Reads the _CY variant only. getLAN_HEADER_TEXT returns the other field.
     */
    public String getLAN_HEADER_TEXT_CY() {
        return LAN_HEADER_TEXT_CY;
    }

    public void setLAN_HEADER_TEXT_CY(String LAN_HEADER_TEXT_CY) {
        this.LAN_HEADER_TEXT_CY = LAN_HEADER_TEXT_CY;
    }

    /**
     * The only reader of this field; its name keeps the declared spelling.
     */
    public String getLAN_VIEW_TITILE() {
        return LAN_VIEW_TITILE;
    }

    public void setLAN_VIEW_TITILE(String LAN_VIEW_TITILE) {
        this.LAN_VIEW_TITILE = LAN_VIEW_TITILE;
    }

    public String getLATER_BUTTON() {
        return LATER_BUTTON;
    }

    public void setLATER_BUTTON(String LATER_BUTTON) {
        this.LATER_BUTTON = LATER_BUTTON;
    }

    public String getLOC_DETAILS() {
        return LOC_DETAILS;
    }

    public void setLOC_DETAILS(String LOC_DETAILS) {
        this.LOC_DETAILS = LOC_DETAILS;
    }

    public String getLOC_MAP() {
        return LOC_MAP;
    }

    public void setLOC_MAP(String LOC_MAP) {
        this.LOC_MAP = LOC_MAP;
    }

    /**
     * LOGIN_BUTTON_TITLE and LOGIN_LOGIN_BUTTON are two fields that may hold different text.
     */
    public String getLOGIN_BUTTON_TITLE() {
        return LOGIN_BUTTON_TITLE;
    }

    public void setLOGIN_BUTTON_TITLE(String LOGIN_BUTTON_TITLE) {
        this.LOGIN_BUTTON_TITLE = LOGIN_BUTTON_TITLE;
    }

    public String getLOGIN_PASSWORD_TITLE() {
        return LOGIN_PASSWORD_TITLE;
    }

    public void setLOGIN_PASSWORD_TITLE(String LOGIN_PASSWORD_TITLE) {
        this.LOGIN_PASSWORD_TITLE = LOGIN_PASSWORD_TITLE;
    }

    public String getLOGIN_PLACE_PASSWORD() {
        return LOGIN_PLACE_PASSWORD;
    }

    public void setLOGIN_PLACE_PASSWORD(String LOGIN_PLACE_PASSWORD) {
        this.LOGIN_PLACE_PASSWORD = LOGIN_PLACE_PASSWORD;
    }

    public String getLOGIN_PLACE_USERNAME() {
        return LOGIN_PLACE_USERNAME;
    }

    public void setLOGIN_PLACE_USERNAME(String LOGIN_PLACE_USERNAME) {
        this.LOGIN_PLACE_USERNAME = LOGIN_PLACE_USERNAME;
    }

    public String getLOGIN_TITLE() {
        return LOGIN_TITLE;
    }

    public void setLOGIN_TITLE(String LOGIN_TITLE) {
        this.LOGIN_TITLE = LOGIN_TITLE;
    }

    public String getLOGIN_USERNAME_TITLE() {
        return LOGIN_USERNAME_TITLE;
    }

    public void setLOGIN_USERNAME_TITLE(String LOGIN_USERNAME_TITLE) {
        this.LOGIN_USERNAME_TITLE = LOGIN_USERNAME_TITLE;
    }

    /**
     * LOGIN_VALIDATING is separate from the two LOGIN_VALIDATION_ALERT_ fields.
     */
    public String getLOGIN_VALIDATING() {
        return LOGIN_VALIDATING;
    }

    public void setLOGIN_VALIDATING(String LOGIN_VALIDATING) {
        this.LOGIN_VALIDATING = LOGIN_VALIDATING;
    }

    public String getLOGIN_VALIDATION_ALERT_BODY() {
        return LOGIN_VALIDATION_ALERT_BODY;
    }

    public void setLOGIN_VALIDATION_ALERT_BODY(String LOGIN_VALIDATION_ALERT_BODY) {
        this.LOGIN_VALIDATION_ALERT_BODY = LOGIN_VALIDATION_ALERT_BODY;
    }

    public String getLOGIN_VALIDATION_ALERT_TITLE() {
        return LOGIN_VALIDATION_ALERT_TITLE;
    }

    public void setLOGIN_VALIDATION_ALERT_TITLE(String LOGIN_VALIDATION_ALERT_TITLE) {
        this.LOGIN_VALIDATION_ALERT_TITLE = LOGIN_VALIDATION_ALERT_TITLE;
    }

    /**
     * MAPS_SHOW_NEARBY, with the plural MAPS, is separate from the MAP_ keys.
     */
    public String getMAPS_SHOW_NEARBY() {
        return MAPS_SHOW_NEARBY;
    }

    public void setMAPS_SHOW_NEARBY(String MAPS_SHOW_NEARBY) {
        this.MAPS_SHOW_NEARBY = MAPS_SHOW_NEARBY;
    }

    public String getMAP_HINT_TEXT() {
        return MAP_HINT_TEXT;
    }

    public void setMAP_HINT_TEXT(String MAP_HINT_TEXT) {
        this.MAP_HINT_TEXT = MAP_HINT_TEXT;
    }

    public String getMAP_VIEW_HEADER_DESCRIPTION() {
        return MAP_VIEW_HEADER_DESCRIPTION;
    }

    public void setMAP_VIEW_HEADER_DESCRIPTION(String MAP_VIEW_HEADER_DESCRIPTION) {
        this.MAP_VIEW_HEADER_DESCRIPTION = MAP_VIEW_HEADER_DESCRIPTION;
    }

    public String getMAP_VIEW_HEADER_TITLE() {
        return MAP_VIEW_HEADER_TITLE;
    }

    public void setMAP_VIEW_HEADER_TITLE(String MAP_VIEW_HEADER_TITLE) {
        this.MAP_VIEW_HEADER_TITLE = MAP_VIEW_HEADER_TITLE;
    }

    public String getMAP_VIEW_OPTION_HYBRID() {
        return MAP_VIEW_OPTION_HYBRID;
    }

    public void setMAP_VIEW_OPTION_HYBRID(String MAP_VIEW_OPTION_HYBRID) {
        this.MAP_VIEW_OPTION_HYBRID = MAP_VIEW_OPTION_HYBRID;
    }

    public String getMAP_VIEW_OPTION_SATELLITE() {
        return MAP_VIEW_OPTION_SATELLITE;
    }

    public void setMAP_VIEW_OPTION_SATELLITE(String MAP_VIEW_OPTION_SATELLITE) {
        this.MAP_VIEW_OPTION_SATELLITE = MAP_VIEW_OPTION_SATELLITE;
    }

    public String getMAP_VIEW_OPTION_STANDARD() {
        return MAP_VIEW_OPTION_STANDARD;
    }

    public void setMAP_VIEW_OPTION_STANDARD(String MAP_VIEW_OPTION_STANDARD) {
        this.MAP_VIEW_OPTION_STANDARD = MAP_VIEW_OPTION_STANDARD;
    }

    /**
     * The only MAP_VIEW_ field whose declaration line is indented differently; its accessors are
     * formed the same way as the others.
     */
    public String getMAP_VIEW_SIDEBAR_HELP_TEXT() {
        return MAP_VIEW_SIDEBAR_HELP_TEXT;
    }

    public void setMAP_VIEW_SIDEBAR_HELP_TEXT(String MAP_VIEW_SIDEBAR_HELP_TEXT) {
        this.MAP_VIEW_SIDEBAR_HELP_TEXT = MAP_VIEW_SIDEBAR_HELP_TEXT;
    }

    public String getMENU_BUTTON() {
        return MENU_BUTTON;
    }

    public void setMENU_BUTTON(String MENU_BUTTON) {
        this.MENU_BUTTON = MENU_BUTTON;
    }

    public String getMESSAGES_VIEW_TITLE() {
        return MESSAGES_VIEW_TITLE;
    }

    public void setMESSAGES_VIEW_TITLE(String MESSAGES_VIEW_TITLE) {
        this.MESSAGES_VIEW_TITLE = MESSAGES_VIEW_TITLE;
    }

    public String getMORE_VIEW_TITLE() {
        return MORE_VIEW_TITLE;
    }

    public void setMORE_VIEW_TITLE(String MORE_VIEW_TITLE) {
        this.MORE_VIEW_TITLE = MORE_VIEW_TITLE;
    }

    public String getMORNING_LABEL() {
        return MORNING_LABEL;
    }

    public void setMORNING_LABEL(String MORNING_LABEL) {
        this.MORNING_LABEL = MORNING_LABEL;
    }

    /**
     * MW_ADD_NOTE_CONTENT_HINT, MW_ADD_NOTE_ERROR, MW_ADD_NOTE_SUCCESSFUL and
     * MW_ADD_NOTE_TITLE_DESC are four independent keys.
     */
    public String getMW_ADD_NOTE_CONTENT_HINT() {
        return MW_ADD_NOTE_CONTENT_HINT;
    }

    public void setMW_ADD_NOTE_CONTENT_HINT(String MW_ADD_NOTE_CONTENT_HINT) {
        this.MW_ADD_NOTE_CONTENT_HINT = MW_ADD_NOTE_CONTENT_HINT;
    }

    public String getMW_ADD_NOTE_ERROR() {
        return MW_ADD_NOTE_ERROR;
    }

    public void setMW_ADD_NOTE_ERROR(String MW_ADD_NOTE_ERROR) {
        this.MW_ADD_NOTE_ERROR = MW_ADD_NOTE_ERROR;
    }

    public String getMW_ADD_NOTE_SUCCESSFUL() {
        return MW_ADD_NOTE_SUCCESSFUL;
    }

    public void setMW_ADD_NOTE_SUCCESSFUL(String MW_ADD_NOTE_SUCCESSFUL) {
        this.MW_ADD_NOTE_SUCCESSFUL = MW_ADD_NOTE_SUCCESSFUL;
    }

    public String getMW_ADD_NOTE_TITLE_DESC() {
        return MW_ADD_NOTE_TITLE_DESC;
    }

    public void setMW_ADD_NOTE_TITLE_DESC(String MW_ADD_NOTE_TITLE_DESC) {
        this.MW_ADD_NOTE_TITLE_DESC = MW_ADD_NOTE_TITLE_DESC;
    }

    public String getMW_COMMON_GO() {
        return MW_COMMON_GO;
    }

    public void setMW_COMMON_GO(String MW_COMMON_GO) {
        this.MW_COMMON_GO = MW_COMMON_GO;
    }

    public String getMW_DIRECTIONS() {
        return MW_DIRECTIONS;
    }

    public void setMW_DIRECTIONS(String MW_DIRECTIONS) {
        this.MW_DIRECTIONS = MW_DIRECTIONS;
    }

    public String getMW_DOCS_VIDEOS_DESC() {
        return MW_DOCS_VIDEOS_DESC;
    }

    public void setMW_DOCS_VIDEOS_DESC(String MW_DOCS_VIDEOS_DESC) {
        this.MW_DOCS_VIDEOS_DESC = MW_DOCS_VIDEOS_DESC;
    }

    public String getMW_DOCS_VIDEOS_TITLE() {
        return MW_DOCS_VIDEOS_TITLE;
    }

    public void setMW_DOCS_VIDEOS_TITLE(String MW_DOCS_VIDEOS_TITLE) {
        this.MW_DOCS_VIDEOS_TITLE = MW_DOCS_VIDEOS_TITLE;
    }

    public String getMW_LOCATION_DESC() {
        return MW_LOCATION_DESC;
    }

    public void setMW_LOCATION_DESC(String MW_LOCATION_DESC) {
        this.MW_LOCATION_DESC = MW_LOCATION_DESC;
    }

    public String getMW_LOCATION_LABEL() {
        return MW_LOCATION_LABEL;
    }

    public void setMW_LOCATION_LABEL(String MW_LOCATION_LABEL) {
        this.MW_LOCATION_LABEL = MW_LOCATION_LABEL;
    }

    public String getMW_NON_STANDARD() {
        return MW_NON_STANDARD;
    }

    public void setMW_NON_STANDARD(String MW_NON_STANDARD) {
        this.MW_NON_STANDARD = MW_NON_STANDARD;
    }

    public String getMW_NOTES() {
        return MW_NOTES;
    }

    public void setMW_NOTES(String MW_NOTES) {
        this.MW_NOTES = MW_NOTES;
    }

    public String getMW_NOTES_DESC() {
        return MW_NOTES_DESC;
    }

    public void setMW_NOTES_DESC(String MW_NOTES_DESC) {
        this.MW_NOTES_DESC = MW_NOTES_DESC;
    }

    /**
     * MW_NOTE_INTERNAL is read alone. The private and public labels have their own getters.
     */
    public String getMW_NOTE_INTERNAL() {
        return MW_NOTE_INTERNAL;
    }

    public void setMW_NOTE_INTERNAL(String MW_NOTE_INTERNAL) {
        this.MW_NOTE_INTERNAL = MW_NOTE_INTERNAL;
    }

    public String getMW_NOTE_PRIVATE() {
        return MW_NOTE_PRIVATE;
    }

    public void setMW_NOTE_PRIVATE(String MW_NOTE_PRIVATE) {
        this.MW_NOTE_PRIVATE = MW_NOTE_PRIVATE;
    }

    public String getMW_NOTE_PUBLIC() {
        return MW_NOTE_PUBLIC;
    }

    public void setMW_NOTE_PUBLIC(String MW_NOTE_PUBLIC) {
        this.MW_NOTE_PUBLIC = MW_NOTE_PUBLIC;
    }

    public String getMW_NO_CONTACT_DETAILS() {
        return MW_NO_CONTACT_DETAILS;
    }

    public void setMW_NO_CONTACT_DETAILS(String MW_NO_CONTACT_DETAILS) {
        this.MW_NO_CONTACT_DETAILS = MW_NO_CONTACT_DETAILS;
    }

    /**
     * MW_NO_DATA is separate from MW_NO_TASKS, MW_NO_PHOTOS and MW_NO_DOCS_AVAILABLE.
     */
    public String getMW_NO_DATA() {
        return MW_NO_DATA;
    }

    public void setMW_NO_DATA(String MW_NO_DATA) {
        this.MW_NO_DATA = MW_NO_DATA;
    }

    public String getMW_NO_DOCS_AVAILABLE() {
        return MW_NO_DOCS_AVAILABLE;
    }

    public void setMW_NO_DOCS_AVAILABLE(String MW_NO_DOCS_AVAILABLE) {
        this.MW_NO_DOCS_AVAILABLE = MW_NO_DOCS_AVAILABLE;
    }

    public String getMW_NO_PHOTOS() {
        return MW_NO_PHOTOS;
    }

    public void setMW_NO_PHOTOS(String MW_NO_PHOTOS) {
        this.MW_NO_PHOTOS = MW_NO_PHOTOS;
    }

    public String getMW_NO_TASKS() {
        return MW_NO_TASKS;
    }

    public void setMW_NO_TASKS(String MW_NO_TASKS) {
        this.MW_NO_TASKS = MW_NO_TASKS;
    }

    public String getMW_NO_TASKS_REPORTS_WITH_LOC() {
        return MW_NO_TASKS_REPORTS_WITH_LOC;
    }

    public void setMW_NO_TASKS_REPORTS_WITH_LOC(String MW_NO_TASKS_REPORTS_WITH_LOC) {
        this.MW_NO_TASKS_REPORTS_WITH_LOC = MW_NO_TASKS_REPORTS_WITH_LOC;
    }

    public String getMW_NO_TASK_FORM() {
        return MW_NO_TASK_FORM;
    }

    public void setMW_NO_TASK_FORM(String MW_NO_TASK_FORM) {
        this.MW_NO_TASK_FORM = MW_NO_TASK_FORM;
    }

    public String getMW_OVERVIEW() {
        return MW_OVERVIEW;
    }

    public void setMW_OVERVIEW(String MW_OVERVIEW) {
        this.MW_OVERVIEW = MW_OVERVIEW;
    }

    public String getMW_PHOTOS() {
        return MW_PHOTOS;
    }

    public void setMW_PHOTOS(String MW_PHOTOS) {
        this.MW_PHOTOS = MW_PHOTOS;
    }

    public String getMW_PHOTOS_DESC() {
        return MW_PHOTOS_DESC;
    }

    public void setMW_PHOTOS_DESC(String MW_PHOTOS_DESC) {
        this.MW_PHOTOS_DESC = MW_PHOTOS_DESC;
    }

    public String getMW_PHOTOS_TITLE() {
        return MW_PHOTOS_TITLE;
    }

    public void setMW_PHOTOS_TITLE(String MW_PHOTOS_TITLE) {
        this.MW_PHOTOS_TITLE = MW_PHOTOS_TITLE;
    }

    public String getMW_QUE_AND_ANS_TITLE() {
        return MW_QUE_AND_ANS_TITLE;
    }

    public void setMW_QUE_AND_ANS_TITLE(String MW_QUE_AND_ANS_TITLE) {
        this.MW_QUE_AND_ANS_TITLE = MW_QUE_AND_ANS_TITLE;
    }

    /**
     * MW_REJECT holds one text. The alert variants have their own getters and never fall back to
     * it.
     */
    public String getMW_REJECT() {
        return MW_REJECT;
    }

    public void setMW_REJECT(String MW_REJECT) {
        this.MW_REJECT = MW_REJECT;
    }

    public String getMW_REJECT_ALERT_MSG() {
        return MW_REJECT_ALERT_MSG;
    }

    public void setMW_REJECT_ALERT_MSG(String MW_REJECT_ALERT_MSG) {
        this.MW_REJECT_ALERT_MSG = MW_REJECT_ALERT_MSG;
    }

    public String getMW_REJECT_ALL_TASKS_ALERT() {
        return MW_REJECT_ALL_TASKS_ALERT;
    }

    public void setMW_REJECT_ALL_TASKS_ALERT(String MW_REJECT_ALL_TASKS_ALERT) {
        this.MW_REJECT_ALL_TASKS_ALERT = MW_REJECT_ALL_TASKS_ALERT;
    }

    public String getMW_REPORT_DETAILS_TITLE() {
        return MW_REPORT_DETAILS_TITLE;
    }

    public void setMW_REPORT_DETAILS_TITLE(String MW_REPORT_DETAILS_TITLE) {
        this.MW_REPORT_DETAILS_TITLE = MW_REPORT_DETAILS_TITLE;
    }

    public String getMW_SAVE() {
        return MW_SAVE;
    }

    public void setMW_SAVE(String MW_SAVE) {
        this.MW_SAVE = MW_SAVE;
    }

    public String getMW_SERVICE_REQUESTS_TITLE() {
        return MW_SERVICE_REQUESTS_TITLE;
    }

    public void setMW_SERVICE_REQUESTS_TITLE(String MW_SERVICE_REQUESTS_TITLE) {
        this.MW_SERVICE_REQUESTS_TITLE = MW_SERVICE_REQUESTS_TITLE;
    }

    public String getMW_SIGN_CLEAR() {
        return MW_SIGN_CLEAR;
    }

    public void setMW_SIGN_CLEAR(String MW_SIGN_CLEAR) {
        this.MW_SIGN_CLEAR = MW_SIGN_CLEAR;
    }

    public String getMW_STANDARD() {
        return MW_STANDARD;
    }

    public void setMW_STANDARD(String MW_STANDARD) {
        this.MW_STANDARD = MW_STANDARD;
    }

    public String getMW_STATUS_LABEL() {
        return MW_STATUS_LABEL;
    }

    public void setMW_STATUS_LABEL(String MW_STATUS_LABEL) {
        this.MW_STATUS_LABEL = MW_STATUS_LABEL;
    }

    /**
     * MW_SYNC_ON_LOGOUT and MW_SYNC_ON_SR_STATUS_CHANGE are text values only; no sync is triggered
     * from here.
     */
    public String getMW_SYNC_ON_LOGOUT() {
        return MW_SYNC_ON_LOGOUT;
    }

    public void setMW_SYNC_ON_LOGOUT(String MW_SYNC_ON_LOGOUT) {
        this.MW_SYNC_ON_LOGOUT = MW_SYNC_ON_LOGOUT;
    }

    public String getMW_SYNC_ON_SR_STATUS_CHANGE() {
        return MW_SYNC_ON_SR_STATUS_CHANGE;
    }

    public void setMW_SYNC_ON_SR_STATUS_CHANGE(String MW_SYNC_ON_SR_STATUS_CHANGE) {
        this.MW_SYNC_ON_SR_STATUS_CHANGE = MW_SYNC_ON_SR_STATUS_CHANGE;
    }

    public String getMW_TASKS_DESC() {
        return MW_TASKS_DESC;
    }

    public void setMW_TASKS_DESC(String MW_TASKS_DESC) {
        this.MW_TASKS_DESC = MW_TASKS_DESC;
    }

    public String getMW_TASKS_TITLE() {
        return MW_TASKS_TITLE;
    }

    public void setMW_TASKS_TITLE(String MW_TASKS_TITLE) {
        this.MW_TASKS_TITLE = MW_TASKS_TITLE;
    }

    public String getMW_TASK_ADDRESS() {
        return MW_TASK_ADDRESS;
    }

    public void setMW_TASK_ADDRESS(String MW_TASK_ADDRESS) {
        this.MW_TASK_ADDRESS = MW_TASK_ADDRESS;
    }

    public String getMW_TASK_CONTACT() {
        return MW_TASK_CONTACT;
    }

    public void setMW_TASK_CONTACT(String MW_TASK_CONTACT) {
        this.MW_TASK_CONTACT = MW_TASK_CONTACT;
    }

    public String getMW_TASK_DETAILS() {
        return MW_TASK_DETAILS;
    }

    public void setMW_TASK_DETAILS(String MW_TASK_DETAILS) {
        this.MW_TASK_DETAILS = MW_TASK_DETAILS;
    }

    public String getMW_TASK_PLANNING() {
        return MW_TASK_PLANNING;
    }

    public void setMW_TASK_PLANNING(String MW_TASK_PLANNING) {
        this.MW_TASK_PLANNING = MW_TASK_PLANNING;
    }

    /**
     * Holds label text, not a count; no number of requests is tracked in this class.
     */
    public String getMW_TOTAL_NO_OF_SERVICE_REQUESTS() {
        return MW_TOTAL_NO_OF_SERVICE_REQUESTS;
    }

    public void setMW_TOTAL_NO_OF_SERVICE_REQUESTS(String MW_TOTAL_NO_OF_SERVICE_REQUESTS) {
        this.MW_TOTAL_NO_OF_SERVICE_REQUESTS = MW_TOTAL_NO_OF_SERVICE_REQUESTS;
    }

    public String getMW_VIEW_INFO() {
        return MW_VIEW_INFO;
    }

    public void setMW_VIEW_INFO(String MW_VIEW_INFO) {
        this.MW_VIEW_INFO = MW_VIEW_INFO;
    }

    /**
     * Reads the NEARBY_ spelling, with no underscore between the words.
     */
    public String getNEARBY_CATEGORY_LABEL() {
        return NEARBY_CATEGORY_LABEL;
    }

    public void setNEARBY_CATEGORY_LABEL(String NEARBY_CATEGORY_LABEL) {
        this.NEARBY_CATEGORY_LABEL = NEARBY_CATEGORY_LABEL;
    }

    public String getNEARBY_DATE_REPORTED_LABEL() {
        return NEARBY_DATE_REPORTED_LABEL;
    }

    public void setNEARBY_DATE_REPORTED_LABEL(String NEARBY_DATE_REPORTED_LABEL) {
        this.NEARBY_DATE_REPORTED_LABEL = NEARBY_DATE_REPORTED_LABEL;
    }

    public String getNEARBY_REPORTID_LABEL() {
        return NEARBY_REPORTID_LABEL;
    }

    public void setNEARBY_REPORTID_LABEL(String NEARBY_REPORTID_LABEL) {
        this.NEARBY_REPORTID_LABEL = NEARBY_REPORTID_LABEL;
    }

    public String getNEARBY_STATUS_LABEL() {
        return NEARBY_STATUS_LABEL;
    }

    public void setNEARBY_STATUS_LABEL(String NEARBY_STATUS_LABEL) {
        this.NEARBY_STATUS_LABEL = NEARBY_STATUS_LABEL;
    }

    /**
     * Reads the NEAR_BY_ spelling, with an underscore between the words.
     */
    public String getNEAR_BY_DETAILS() {
        return NEAR_BY_DETAILS;
    }

    public void setNEAR_BY_DETAILS(String NEAR_BY_DETAILS) {
        this.NEAR_BY_DETAILS = NEAR_BY_DETAILS;
    }

    public String getNEAR_BY_DIRECTIONS() {
        return NEAR_BY_DIRECTIONS;
    }

    public void setNEAR_BY_DIRECTIONS(String NEAR_BY_DIRECTIONS) {
        this.NEAR_BY_DIRECTIONS = NEAR_BY_DIRECTIONS;
    }

    public String getNEAR_BY_INFO_ADDRESS() {
        return NEAR_BY_INFO_ADDRESS;
    }

    public void setNEAR_BY_INFO_ADDRESS(String NEAR_BY_INFO_ADDRESS) {
        this.NEAR_BY_INFO_ADDRESS = NEAR_BY_INFO_ADDRESS;
    }

    public String getNEAR_BY_INFO_DETAILS() {
        return NEAR_BY_INFO_DETAILS;
    }

    public void setNEAR_BY_INFO_DETAILS(String NEAR_BY_INFO_DETAILS) {
        this.NEAR_BY_INFO_DETAILS = NEAR_BY_INFO_DETAILS;
    }

    public String getNEAR_BY_INFO_EMAIL() {
        return NEAR_BY_INFO_EMAIL;
    }

    public void setNEAR_BY_INFO_EMAIL(String NEAR_BY_INFO_EMAIL) {
        this.NEAR_BY_INFO_EMAIL = NEAR_BY_INFO_EMAIL;
    }

    public String getNEAR_BY_INFO_FURTHER_DETAILS() {
        return NEAR_BY_INFO_FURTHER_DETAILS;
    }

    public void setNEAR_BY_INFO_FURTHER_DETAILS(String NEAR_BY_INFO_FURTHER_DETAILS) {
        this.NEAR_BY_INFO_FURTHER_DETAILS = NEAR_BY_INFO_FURTHER_DETAILS;
    }

    public String getNEAR_BY_INFO_NAME() {
        return NEAR_BY_INFO_NAME;
    }

    public void setNEAR_BY_INFO_NAME(String NEAR_BY_INFO_NAME) {
        this.NEAR_BY_INFO_NAME = NEAR_BY_INFO_NAME;
    }

    public String getNEAR_BY_INFO_PHONE() {
        return NEAR_BY_INFO_PHONE;
    }

    public void setNEAR_BY_INFO_PHONE(String NEAR_BY_INFO_PHONE) {
        this.NEAR_BY_INFO_PHONE = NEAR_BY_INFO_PHONE;
    }

    public String getNEXT_BUTTON() {
        return NEXT_BUTTON;
    }

    public void setNEXT_BUTTON(String NEXT_BUTTON) {
        this.NEXT_BUTTON = NEXT_BUTTON;
    }

    public String getNIGHT_LABEL() {
        return NIGHT_LABEL;
    }

    public void setNIGHT_LABEL(String NIGHT_LABEL) {
        this.NIGHT_LABEL = NIGHT_LABEL;
    }

    public String getNONE() {
        return NONE;
    }

    public void setNONE(String NONE) {
        this.NONE = NONE;
    }

    public String getNOTE_LABEL() {
        return NOTE_LABEL;
    }

    public void setNOTE_LABEL(String NOTE_LABEL) {
        this.NOTE_LABEL = NOTE_LABEL;
    }

    public String getNO_BUTTON() {
        return NO_BUTTON;
    }

    public void setNO_BUTTON(String NO_BUTTON) {
        this.NO_BUTTON = NO_BUTTON;
    }

    public String getNO_DRAFTS() {
        return NO_DRAFTS;
    }

    public void setNO_DRAFTS(String NO_DRAFTS) {
        this.NO_DRAFTS = NO_DRAFTS;
    }

    public String getNO_INFO_MESSAGE() {
        return NO_INFO_MESSAGE;
    }

    public void setNO_INFO_MESSAGE(String NO_INFO_MESSAGE) {
        this.NO_INFO_MESSAGE = NO_INFO_MESSAGE;
    }

    public String getNO_LOCATION_AVAILABLE() {
        return NO_LOCATION_AVAILABLE;
    }

    public void setNO_LOCATION_AVAILABLE(String NO_LOCATION_AVAILABLE) {
        this.NO_LOCATION_AVAILABLE = NO_LOCATION_AVAILABLE;
    }

    /**
     * Reads NO_LOC_MAP. The two getters that follow it have no setters, and setNO_LOC_MAP comes
     * after them.
     */
    public String getNO_LOC_MAP() {
        return NO_LOC_MAP;
    }

    /**
     * There is no setNO_APPLICATION_TO_OPEN_DOCUMENT, so this returns null unless the field was
     * written by deserialization or direct field access.
     */
    public String getNO_APPLICATION_TO_OPEN_DOCUMENT() {
        return NO_APPLICATION_TO_OPEN_DOCUMENT;
    }

    /**
     * Like the document variant just above, this getter has no matching setter, so the same null
     * rule applies.
     */
    public String getNO_APPLICATION_TO_OPEN_VIDEOS() {
        return NO_APPLICATION_TO_OPEN_VIDEOS;
    }

    /**
     * Writes only NO_LOC_MAP; the two getters just above are unaffected.
     */
    public void setNO_LOC_MAP(String NO_LOC_MAP) {
        this.NO_LOC_MAP = NO_LOC_MAP;
    }

    public String getNO_NOTE_MESSAGE() {
        return NO_NOTE_MESSAGE;
    }

    public void setNO_NOTE_MESSAGE(String NO_NOTE_MESSAGE) {
        this.NO_NOTE_MESSAGE = NO_NOTE_MESSAGE;
    }

    public String getNO_SLOT_MESSAGE() {
        return NO_SLOT_MESSAGE;
    }

    public void setNO_SLOT_MESSAGE(String NO_SLOT_MESSAGE) {
        this.NO_SLOT_MESSAGE = NO_SLOT_MESSAGE;
    }

    public String getPLANNED() {
        return PLANNED;
    }

    public void setPLANNED(String PLANNED) {
        this.PLANNED = PLANNED;
    }

    public String getPLANNED_TRAVEL_TIME() {
        return PLANNED_TRAVEL_TIME;
    }

    public void setPLANNED_TRAVEL_TIME(String PLANNED_TRAVEL_TIME) {
        this.PLANNED_TRAVEL_TIME = PLANNED_TRAVEL_TIME;
    }

    public String getPRIORITY_TEXT() {
        return PRIORITY_TEXT;
    }

    public void setPRIORITY_TEXT(String PRIORITY_TEXT) {
        this.PRIORITY_TEXT = PRIORITY_TEXT;
    }

    public String getPRODUCT_PLUGIN_ADD_PRODUCT() {
        return PRODUCT_PLUGIN_ADD_PRODUCT;
    }

    public void setPRODUCT_PLUGIN_ADD_PRODUCT(String PRODUCT_PLUGIN_ADD_PRODUCT) {
        this.PRODUCT_PLUGIN_ADD_PRODUCT = PRODUCT_PLUGIN_ADD_PRODUCT;
    }

    /**
     * REGION_SELECTION_MESSAGE_TITLE is message text only; no region value is stored.
     */
    public String getREGION_SELECTION_MESSAGE_TITLE() {
        return REGION_SELECTION_MESSAGE_TITLE;
    }

    public void setREGION_SELECTION_MESSAGE_TITLE(String REGION_SELECTION_MESSAGE_TITLE) {
        this.REGION_SELECTION_MESSAGE_TITLE = REGION_SELECTION_MESSAGE_TITLE;
    }

    public String getREJECT_CALL_LABEL() {
        return REJECT_CALL_LABEL;
    }

    public void setREJECT_CALL_LABEL(String REJECT_CALL_LABEL) {
        this.REJECT_CALL_LABEL = REJECT_CALL_LABEL;
    }

    public String getSAVE_AS() {
        return SAVE_AS;
    }

    public void setSAVE_AS(String SAVE_AS) {
        this.SAVE_AS = SAVE_AS;
    }

    public String getSEARCH() {
        return SEARCH;
    }

    public void setSEARCH(String SEARCH) {
        this.SEARCH = SEARCH;
    }

    public String getSELECT_ACTIVITY() {
        return SELECT_ACTIVITY;
    }

    public void setSELECT_ACTIVITY(String SELECT_ACTIVITY) {
        this.SELECT_ACTIVITY = SELECT_ACTIVITY;
    }

    public String getSELECT_OWNER() {
        return SELECT_OWNER;
    }

    public void setSELECT_OWNER(String SELECT_OWNER) {
        this.SELECT_OWNER = SELECT_OWNER;
    }

    public String getSELECT_PRIORITY() {
        return SELECT_PRIORITY;
    }

    public void setSELECT_PRIORITY(String SELECT_PRIORITY) {
        this.SELECT_PRIORITY = SELECT_PRIORITY;
    }

    /**
     * SELECT_STATUS, SELECT_OWNER, SELECT_ACTIVITY and SELECT_PRIORITY are separate prompts, and
     * none defaults to PLEASE_SELECT.
     */
    public String getSELECT_STATUS() {
        return SELECT_STATUS;
    }

    public void setSELECT_STATUS(String SELECT_STATUS) {
        this.SELECT_STATUS = SELECT_STATUS;
    }

    public String getSHOW_FILES() {
        return SHOW_FILES;
    }

    public void setSHOW_FILES(String SHOW_FILES) {
        this.SHOW_FILES = SHOW_FILES;
    }

    public String getSIGN_UP() {
        return SIGN_UP;
    }

    public void setSIGN_UP(String SIGN_UP) {
        this.SIGN_UP = SIGN_UP;
    }

    public String getSOS() {
        return SOS;
    }

    public void setSOS(String SOS) {
        this.SOS = SOS;
    }

    public String getSTART_BUTTON() {
        return START_BUTTON;
    }

    public void setSTART_BUTTON(String START_BUTTON) {
        this.START_BUTTON = START_BUTTON;
    }

    /**
     * STATUS_CHANGE_INFO_MESSAGE is independent of REPORT_STATUS_CHANGE_ALERT.
     */
    public String getSTATUS_CHANGE_INFO_MESSAGE() {
        return STATUS_CHANGE_INFO_MESSAGE;
    }

    public void setSTATUS_CHANGE_INFO_MESSAGE(String STATUS_CHANGE_INFO_MESSAGE) {
        this.STATUS_CHANGE_INFO_MESSAGE = STATUS_CHANGE_INFO_MESSAGE;
    }

    public String getSUBMIT_FILE_INFO() {
        return SUBMIT_FILE_INFO;
    }

    public void setSUBMIT_FILE_INFO(String SUBMIT_FILE_INFO) {
        this.SUBMIT_FILE_INFO = SUBMIT_FILE_INFO;
    }

    /**
     * SUBMIT_REPORT_INFO, SUBMIT_FILE_INFO and SUBMIT_REPORT are three separate keys.
     */
    public String getSUBMIT_REPORT_INFO() {
        return SUBMIT_REPORT_INFO;
    }

    public void setSUBMIT_REPORT_INFO(String SUBMIT_REPORT_INFO) {
        this.SUBMIT_REPORT_INFO = SUBMIT_REPORT_INFO;
    }

    public String getSUBURBS() {
        return SUBURBS;
    }

    public void setSUBURBS(String SUBURBS) {
        this.SUBURBS = SUBURBS;
    }

    public String getSYNC_BUTTON() {
        return SYNC_BUTTON;
    }

    public void setSYNC_BUTTON(String SYNC_BUTTON) {
        this.SYNC_BUTTON = SYNC_BUTTON;
    }

    public String getSYNC_FAILURE() {
        return SYNC_FAILURE;
    }

    public void setSYNC_FAILURE(String SYNC_FAILURE) {
        this.SYNC_FAILURE = SYNC_FAILURE;
    }

    public String getSYNC_SUCCESS() {
        return SYNC_SUCCESS;
    }

    public void setSYNC_SUCCESS(String SYNC_SUCCESS) {
        this.SYNC_SUCCESS = SYNC_SUCCESS;
    }

    public String getTASK_EDIT_TITLE() {
        return TASK_EDIT_TITLE;
    }

    public void setTASK_EDIT_TITLE(String TASK_EDIT_TITLE) {
        this.TASK_EDIT_TITLE = TASK_EDIT_TITLE;
    }

    /**
     * Holds text like the rest; no identifier type or numbering is enforced.
     */
    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

    public String getTIME_LABEL() {
        return TIME_LABEL;
    }

    public void setTIME_LABEL(String TIME_LABEL) {
        this.TIME_LABEL = TIME_LABEL;
    }

    public String getTIME_REMAINING_TO_CHECKIN() {
        return TIME_REMAINING_TO_CHECKIN;
    }

    public void setTIME_REMAINING_TO_CHECKIN(String TIME_REMAINING_TO_CHECKIN) {
        this.TIME_REMAINING_TO_CHECKIN = TIME_REMAINING_TO_CHECKIN;
    }

    /**
     * Returns the stored label; no calendar or clock is read.
     */
    public String getTODAY() {
        return TODAY;
    }

    public void setTODAY(String TODAY) {
        this.TODAY = TODAY;
    }

    public String getTOMORROW() {
        return TOMORROW;
    }

    public void setTOMORROW(String TOMORROW) {
        this.TOMORROW = TOMORROW;
    }

    /**
     * The space before the semicolon in this field's declaration makes no difference to how it is
     * accessed.
     */
    public String getVEHICLE_INSPECTION_POPUP_TEXT() {
        return VEHICLE_INSPECTION_POPUP_TEXT;
    }

    public void setVEHICLE_INSPECTION_POPUP_TEXT(String VEHICLE_INSPECTION_POPUP_TEXT) {
        this.VEHICLE_INSPECTION_POPUP_TEXT = VEHICLE_INSPECTION_POPUP_TEXT;
    }

    public String getYESTERDAY() {
        return YESTERDAY;
    }

    public void setYESTERDAY(String YESTERDAY) {
        this.YESTERDAY = YESTERDAY;
    }

    /**
     * YES_BUTTON is the last accessor pair in the class. Its place in the member order has no
     * bearing on behaviour.
     */
    public String getYES_BUTTON() {
        return YES_BUTTON;
    }

    /**
     * Accepts null like every other setter here, which puts the field back into its unset state.
     */
    public void setYES_BUTTON(String YES_BUTTON) {
        this.YES_BUTTON = YES_BUTTON;
    }


}
