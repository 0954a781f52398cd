/*
 * Builds Android views for a dynamic form from PAGE, REGION and ITEM data, and opens the list,
 * date and time pickers those views need. buildPageView and buildReportView make a header with the
 * page buttons and then, for each region, a title, the body from buildRegion and an optional
 * footer. buildRegion calls createItemView for each top-level item, which picks a builder by
 * I_TYPE and I_CODE and prefills it from savedValues. Clicks and spinner selections go through
 * onClick and onItemSelected to the callbacks taken from the host given to the constructor, while
 * showPickerDialog and showInputDialog fill and show the pickers. The static answerCodes map links
 * each displayed answer text to its code; pickers and prefill steps write it and later lookups
 * read it back by text, so a parent field must be filled before the fields that depend on it.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.enums.FieldType;
import com.ZI.BPN.myreports.FilterOptionsActivity;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.productplugin.ProductPluginFragment;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.BoundedDatePickerDialog;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TimePicker;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import java.util.Calendar;
import android.widget.Spinner;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.TASK_TYPE;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.google.gson.Gson;
import org.json.JSONObject;
import org.json.JSONTokener;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.webkit.WebView;
import com.ZI.BPN.pojos.CURRENCIES;
import com.ZI.BPN.pojos.USER_REGION;
import js.engine.runtime.ScriptRunner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.pojos.BILLING_EXPENSE_TYPE;
import com.ZI.BPN.pojos.TAX;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.util.Log;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.utils.ThemeLoader;
import java.util.StringTokenizer;
import com.ZI.BPN.pojos.LANGUAGE;
import com.ZI.BPN.pojos.LIFECYCLE;
import com.ZI.BPN.pojos.ROUNDS;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.STORES;
import com.ZI.BPN.pojos.TASK_PRIORITY;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.USER_COUNTRY;
import com.ZI.BPN.utils.SessionUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Scroller;
import com.ZI.BPN.WsButton;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import com.ZI.BPN.pojos.BUTTON;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.utils.TypefaceUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.ItemHistoryActivity;
import com.ZI.BPN.utils.WebServiceClient;
import java.util.GregorianCalendar;
/**
 * Creates form input views and shows the value pickers for them.
 */
public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Static, so every instance shares it and it outlives a single form. It maps a displayed
     * answer text (country, region, council, form, category or lookup answer) to its code. Pickers
     * and prefill steps put entries in it, and later steps read them back by the text a field
     * shows: setupCouncilList, for example, gets the country and region codes from the texts in
     * those fields. Keys are display texts, so a later put with the same text replaces the earlier
     * code.
     */
    public static Map<String, String> answerCodes = new HashMap<>();
    ProgressDialog progressDialog;
    /**
     * Set by createItemView from its horizontal argument and left as it is after that call
     * returns. While true, the builders that run for an item add the tinted info icon and a help
     * touch listener when the item has help text, and the row label uses the tab color instead of
     * black.
     */
    boolean showHelp;
    private DatePicker.OnDateChangedListener dateChangedListener;
    ArrayAdapter<String> adapter;
    /**
     * Loaded only by buildPageView and buildReportView. Placeholders, dialog titles, button labels
     * and the no-location text all read it without a null check, so one of those two builders must
     * run before any such method.
     */
    TEXT_MESSAGES textMessages;
    /**
     * Set only by the Fragment constructor. buildSpinner, createOnOffSpinner and lookupValueText
     * check it for null; every other LOV reader dereferences it directly, so those readers need an
     * instance made with the Fragment constructor.
     */
    LookupValues lookupValues;
    int lifecycleIndex;
    /**
     * Holds the COUNCILS list loaded last, by getCouncilName, setupCouncilList or createFieldView.
     * Each load overwrites it, and it is null when nothing is stored under the key asked for.
     */
    COUNCILS council = null;
    private FormStorage dbHelper;
    Forms_Categories formCategories;
    Context context;
    /**
     * The two host callbacks. A constructor sets them only when the host is one of the listed
     * types, and onClick and onItemSelected call them with no null check.
     */
    ItemSelectedCallback itemListener;
    ButtonClickCallback buttonListener;
    /**
     * The last BoundedDatePickerDialog built by showInputDialog, replaced on every call.
     */
    BoundedDatePickerDialog pickerDialog;
    String statusColor, priorityColor, headerColor;
    /**
     * languageNames and languageCodes are parallel arrays built by createLanguageSpinner from the
     * client languages, so index i of one belongs to index i of the other.
     */
    String[] languageNames;
    String[] languageCodes;
    /**
     * Region names for the REGION_ID picker. populateRegions builds them from the country shown in
     * the USER_COUNTRY field while this is null, then reuses them as they are on later calls.
     */
    String[] regionNames;
    String filterText = "";
    private String selectedRegion;
    String emptyValue = "";
    /**
     * Council names shown by setupCouncilList. Once it holds at least one name, later calls reuse
     * it and do not read the country and region fields again.
     */
    String[] choiceValues;
    int pendingCount;
    int pendingIndex;
    /**
     * Position of the current app language in languageNames, set by createLanguageSpinner. On a
     * fresh instance it is 0.
     */
    int itemIndex;
    private Tab tab;
    static ArrayList<ITEM> items = new ArrayList<>();
    private CLIENT client;
    private CLIENT_PARAMS clientParams;
    private String[] categoryNames;
    /**
     * Saved answers, mostly keyed by item I_ID. Some items use I_CODE, and loadCategory and
     * createFieldView use upper-case keys such as FORM_ID and CATEGORY_ID. buildPageView replaces
     * it only when given a map; buildReportView and buildRegion always replace it, even with null,
     * which is why the readers check for null first.
     */
    private Map<String, String> savedValues = new HashMap<>();
    /**
     * Child lookup fields that already have a ChildLookupTextWatcher. Set.add returns false for a
     * field seen before, so a field gets one watcher however often its picker opens.
     */
    private Set<CustomEditText> childLookupWatched = new HashSet<>();
    /**
     * Set to true by createItemView for a TABULAR item and read through isRequired. Nothing in
     * this class sets it back to false, so it stays true for later items built by the same
     * instance.
     */
    private boolean required = false;
    private String route;
    private String provinceCode;
    private String followupInspection;
    private String leadInspectorId;
    /**
     * Image and video paths per item I_ID. buildReportView sets it, and createEvidenceLayout reads
     * it to draw thumbnails for IMAGE_PICKER items.
     */
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = null;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Set to true by createItemView for a CALENDAR item and read through isReadOnly. Like
     * required, it is never set back to false here.
     */
    private boolean readOnly = false;
    /**
     * Collects the ':'-separated tokens of I_DISP_ITEMS from every TABULAR or CALENDAR item this
     * instance builds. It is only appended to, so the tokens of several such items pile up in
     * order.
     */
    private ArrayList<String> displayItems = new ArrayList<>();

    /**
     * Constructor for an Activity host. It sets only the context and, for a FilterOptionsActivity,
     * the two callbacks. lookupValues, client, clientParams and dbHelper stay null, so only the
     * builders and pickers that do not read them can be used with an instance made here.
     */
    public DynamicFormFragment(Context context, Activity activity) {
        this.context = context;
        if (activity instanceof FilterOptionsActivity) {
            itemListener = (FilterOptionsActivity) activity;
            buttonListener = (FilterOptionsActivity) activity;
        }
    }

    /**
     * Constructor for a Fragment host. It loads the lookup values, client and client params once,
     * and builders read these for the life of the instance. The three instanceof checks are
     * independent; a host of any other type leaves both callbacks null, so onClick and
     * onItemSelected would throw NullPointerException.
     */
    public DynamicFormFragment(Context context, Fragment fragment) {
        this.context = context;
        dbHelper = new FormStorage(this.context);
        lookupValues = AppUtils.getLookupValues(this.context);
        client = AppUtils.getClient(this.context);
        clientParams = AppUtils.getClientParams(this.context);
        if (fragment instanceof ReportFormFragment2) {
            itemListener = (ReportFormFragment2) fragment;
            buttonListener = (ReportFormFragment2) fragment;
        }
        if (fragment instanceof CategoryFragment) {
            itemListener = (CategoryFragment) fragment;
            buttonListener = (CategoryFragment) fragment;
        }
        if (fragment instanceof ProductPluginFragment) {
            itemListener = (ProductPluginFragment) fragment;
            buttonListener = (ProductPluginFragment) fragment;
        }
    }


    /**
     * Builds the field for ASSETS items. With focus off, a tap reaches onClick and so the host
     * callback instead of opening the keyboard. Saved text is restored by I_ID, and the tinted
     * help icon with ItemHelpTouchListener is added only while showHelp is true and the item has
     * help text.
     */
    private CustomEditText createEditText(ITEM item) {
        CustomEditText editText = new CustomEditText(context);
        editText.setOnClickListener(this);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        if (item.getI_PLACEHOLDER() != null)
            editText.setHint(item.getI_PLACEHOLDER());
        editText.setI_ID(item.getI_ID());
        editText.setI_CODE(item.getI_CODE());
        editText.setI_NAME(item.getI_NAME());
        editText.setI_TYPE(item.getI_TYPE());
        editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        if (savedValues != null && savedValues.get(editText.getI_ID()) != null) {
            editText.setText(savedValues.get(editText.getI_ID()));
        }
        if (showHelp) {
            if (item.getI_HELP_TEXT() != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
                drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                editText.setOnTouchListener(new ItemHelpTouchListener(this, editText, item));
            }
        }
        return editText;
    }

    /**
     * Returns the name of the region with the given id inside the country with the given code,
     * both compared ignoring case. It returns "" when the user countries are missing or nothing
     * matches. The break leaves only the region loop, so the country loop goes on, and a later
     * country with the same code can overwrite the result.
     */
    private String getRegionName(String countryCode, String regionCode) {
        String regionName = "";
        USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
        if (userCountries != null) {
            int countrySize = userCountries.getCOUNTRIES().size();
            for (int i = 0; i < countrySize; i++) {
                if (userCountries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(countryCode)) {
                    int regionSize = userCountries.getCOUNTRIES().get(i).getREGIONS().size();
                    for (int j = 0; j < regionSize; j++) {
                        if (userCountries.getCOUNTRIES().get(i).getREGIONS().get(j).getREGION_ID().equalsIgnoreCase(regionCode)) {
                            regionName = userCountries.getCOUNTRIES().get(i).getREGIONS().get(j).getNAME();
                            break;
                        }
                    }
                }
            }
        }
        return regionName;
    }

    /**
     * Loads the COUNCILS list stored under the key suffix that AppUtils.buildCouncilSuffix makes
     * from the three codes, and replaces the council field with it. It returns the name of the
     * first entry whose region id and council id both match, ignoring case, and records name to id
     * in answerCodes. When no list is stored or nothing matches, it returns "". Example: region R1
     * and council C7 give the name of the first entry with REGION_ID R1 and COUNCIL_ID C7.
     */
    private String getCouncilName(String countryCode, String regionCode, String councilCode) {
        String strExtraCode = AppUtils.buildCouncilSuffix(countryCode, regionCode, councilCode, context);
        AppLog.logError(DynamicFormFragment.class, "extra code:" + strExtraCode);
        council = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, strExtraCode);
        int councilSize = 0;
        String councilName = "";
        if (council == null)
            return "";
        councilSize = council.getCOUNCILS().size();
        for (int i = 0; i < councilSize; i++) {
            if (council.getCOUNCILS().get(i).getREGION_ID().equalsIgnoreCase(regionCode)) {
                if (council.getCOUNCILS().get(i).getCOUNCIL_ID().equalsIgnoreCase(councilCode)) {
                    councilName = council.getCOUNCILS().get(i).getCOUNCIL_NAME();
                    answerCodes.put(council.getCOUNCILS().get(i).getCOUNCIL_NAME(), council.getCOUNCILS().get(i).getCOUNCIL_ID());
                    break;
                }
            }
        }
        return councilName;
    }

    /**
     * Searches the form rows for a CustomEditText or FormTextView whose I_CODE equals code,
     * ignoring case. The grandparent of v must be a LinearLayout whose children are all
     * LinearLayout rows, or the casts throw ClassCastException. The loops never stop early, so the
     * last match wins. With no match it returns a new empty View, never null; callers test the
     * result with instanceof or cast it straight away.
     */
    View findViewByCode(View v, String code) {
        LinearLayout parentLayout = (LinearLayout) v.getParent().getParent();
        View temp = new View(context);
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            LinearLayout cl = (LinearLayout) parentLayout.getChildAt(i);
            for (int j = 0; j < cl.getChildCount(); j++) {
                if (cl.getChildAt(j) instanceof CustomEditText) {
                    if (((CustomEditText) cl.getChildAt(j)).getI_CODE().equalsIgnoreCase(code)) {
                        temp = cl.getChildAt(j);
                    }
                }
                if (cl.getChildAt(j) instanceof FormTextView) {
                    if (((FormTextView) cl.getChildAt(j)).getI_CODE().equalsIgnoreCase(code)) {
                        temp = cl.getChildAt(j);
                    }
                }
            }
        }

        return temp;
    }

    /**
     * Turns the answer text mCode into its lookup code id with getAnswerCode. It then collects
     * what ReportFormFragment2.getItemsByLookupCode returns for the answer, that id and the
     * field's page id, and passes it through AppUtils.filterItems. With no code id the list stays
     * empty, so callers can test size() > 0 before rebuilding dependent items.
     */
    ArrayList<ITEM> getLookupItems(CustomEditText customEditText, String mCode) {
        ArrayList<ITEM> filteredItems = new ArrayList<>();
        String pageId = customEditText.getPAGE_ID();
        AppLog.logError(DynamicFormFragment.class, "===page id==" + pageId);
        String code = customEditText.getI_CODE();
        AppLog.logError(DynamicFormFragment.class, "===code==" + code);
        AppLog.logError(DynamicFormFragment.class, "===value====" + mCode);
        String filteredCodeId = getAnswerCode(customEditText.getI_ID(), mCode);
        AppLog.logError(DynamicFormFragment.class, "Selected lookup code id is--->" + filteredCodeId);

        ArrayList<ITEM> lItems = new ArrayList<>();
        if (filteredCodeId != null) {

            lItems.addAll(ReportFormFragment2.getItemsByLookupCode(mCode, filteredCodeId, customEditText.getPAGE_ID()));
            filteredItems.addAll(AppUtils.filterItems(lItems, context));
        }
        return filteredItems;
    }

    /**
     * Reverse-geocodes the coordinates with an English Geocoder, asking for at most one address,
     * and stores the result on the field as LOCATION_DATA. It then adds the field to the given
     * row. The call waits for the geocoder's answer on the caller's thread, and every path that
     * returns normally adds the field exactly once.
     */
    private void fillAddressFromLocation(double lati, double longi, CustomEditText locationItemView, LinearLayout cl) {

        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

        AppLog.logError(DynamicFormFragment.class, "getAddressFromLocation");
        String strAddress;
        try {
            List<Address> addressList = geocoder.getFromLocation(lati, longi, 1);
            StringBuilder sb;
            if (addressList.size() > 0) {
                // The first address fills every LOCATION_DATA field, with latitude and longitude
                // turned into strings, and the flag is set to 1 to mark reverse geocoding as done.
                Address address = addressList.get(0);
                AppLog.logError(getClass(), "fetchAddress:" + address);
                sb = new StringBuilder();
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append(" ");

                }
                LOCATION_DATA location_data = new LOCATION_DATA();
                location_data.setREPORT_COUNTRY(address.getCountryName());
                location_data.setREPORT_PINCODE(address.getPostalCode());
                location_data.setREPORT_STATE(address.getAdminArea());
                location_data.setREPORT_SUBLOCALITY(address.getSubLocality());
                location_data.setREPORT_ADDRESS1(address.getFeatureName());
                location_data.setREPORT_ADDRESS2(address.getThoroughfare());
                location_data.setREPORT_TOWN(address.getSubAdminArea());
                location_data.setINCIDENT_LATITUDE("" + address.getLatitude());
                location_data.setINCIDENT_LONGITUDE("" + address.getLongitude());
                location_data.setIS_REVERSEGEOCODE_DONE(1);
                locationItemView.setLocation_data(location_data);
                AppLog.logError(getClass(), "strAddress:" + address.getThoroughfare());
                strAddress = address.getAddressLine(0);

            } else {
                // With no address, the last known coordinates (HomeFragment) are stored and the flag is set to 0.
                LOCATION_DATA location_data = new LOCATION_DATA();
                location_data.setINCIDENT_LATITUDE(HomeFragment.latitude);
                location_data.setINCIDENT_LONGITUDE(HomeFragment.longitude);
                location_data.setIS_REVERSEGEOCODE_DONE(0);
                locationItemView.setLocation_data(location_data);
                // Needs textMessages, which only the page builders load.
                strAddress = textMessages.getNO_LOCATION_AVAILABLE();

            }

            locationItemView.setText(strAddress);
            // The view is added here when the geocoder call returns, and in the catch below when
            // it throws (no network).
            cl.addView(locationItemView);
        } catch (IOException e) {
            e.printStackTrace();
            // As with no address: the last known coordinates are stored and the flag is set to 0.
            LOCATION_DATA location_data = new LOCATION_DATA();
            location_data.setINCIDENT_LATITUDE(HomeFragment.latitude);
            location_data.setINCIDENT_LONGITUDE(HomeFragment.longitude);
            location_data.setIS_REVERSEGEOCODE_DONE(0);
            locationItemView.setLocation_data(location_data);
            locationItemView.setText(textMessages.getNO_LOCATION_AVAILABLE());
            cl.addView(locationItemView);
        }

    }


    /**
     * Opens a searchable list dialog for a click-only CustomEditText; v must be one, or the cast
     * throws. The list is chosen by the field's data in a fixed order: the lookup list first
     * (child lookups when a parent item id is set), then the I_CODE and I_KEYBOARD_TYPE cases
     * below. The first branch that matches wins, so a field with lookups never reaches the
     * code-based branches. Each populate method sets the adapter and click listener, and this
     * method then shows the dialog.
     */
    void showPickerDialog(final View v) {

        AppUtils.hideKeyboard(context, v);
        CustomEditText customEditText = (CustomEditText) v;
        String code = customEditText.getI_CODE();
        AppLog.logError(DynamicFormFragment.class, "---------Selected Item code------" + code);
        final Dialog listDialog = new Dialog(context);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(R.layout.list_search_layout);
        ListView lvItemList = (ListView) listDialog.findViewById(R.id.listview);
        final EditText etSearch = (EditText) listDialog.findViewById(R.id.et_hint);
        TextView tvTitle = (TextView) listDialog.findViewById(R.id.dialog_title);
        tvTitle.setText(customEditText.getI_NAME());
        tvTitle.setTextColor(Color.parseColor(ZIApplication.tabColor));
        tvTitle.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        // A field with at least one lookup always takes this branch, whatever its I_CODE.
        if (customEditText.getI_LOOKUPS_LIST() != null && customEditText.getI_LOOKUPS_LIST().size() > 0) {
            if (customEditText.getI_PARENT_ITEM_ID() != null && !customEditText.getI_PARENT_ITEM_ID().isEmpty()) {
                String parentCodeValueId = customEditText.getI_PARENT_ITEM_ID();
                AppLog.logError(DynamicFormFragment.class, "Parent ID:" + parentCodeValueId);

                // Child lookups return early, because showChildLookupPicker shows the dialog
                // itself when the parent has a value and dismisses it otherwise.
                showChildLookupPicker(customEditText, lvItemList, listDialog);
                // The watcher is added only the first time this field opens its picker. TextView
                // keeps every listener it is given, so adding one on each open would run the same
                // work once per added copy for each text change.
                if (childLookupWatched.add(customEditText)) {
                    customEditText.addTextChangedListener(new ChildLookupTextWatcher(this, customEditText));
                }
                return;
            } else {
                populateLookupList(customEditText, lvItemList, listDialog);
            }
        } else if (customEditText.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
            showCountryPicker(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE().equalsIgnoreCase("REGION_ID")) {
            populateRegions(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
            setupCouncilList(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_KEYBOARD_TYPE() != null && customEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")) {
            populateTaskTypes(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_KEYBOARD_TYPE() != null && customEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {
            populatePriorities(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_KEYBOARD_TYPE() != null && customEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            populateStatuses(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("FORM")) {
            // Clearing the cached category names makes the next CATEGORY picker rebuild them for
            // the form chosen now.
            categoryNames = null;
            populateForms(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equals("CATEGORY")) {
            showCategoryPicker(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")) {
            loadRadiusUnits(customEditText, lvItemList, listDialog);
        }
        //task progress list
        else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {
            loadTaskProgressList(customEditText, lvItemList, listDialog);
        }
        //product categories
        else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("PROD_CATEGORY")) {
            populateProductCategories(customEditText, lvItemList, listDialog);
        }
        //product subcategories
        else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("PROD_SUB_CATEGORY")) {
            loadSubCategories(customEditText, lvItemList, listDialog);
        }
        //product names
        else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")) {
            loadProductNames(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("COLLECTION_TYPE")) {
            populateBinTypes(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("ROUND")) {
            populateRounds(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && (customEditText.getI_CODE().equalsIgnoreCase("CHARGE_UOM") || customEditText.getI_CODE().equals("BUYING_PRICE_UOM") || customEditText.getI_CODE().equals("SELLING_PRICE_UOM"))) {
            showCurrencyPicker(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("EXPENSE_TYPE")) {
            populateBillingExpenseSpinner(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("LOCAL_TAX")) {
            populateTaxList(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("STORE")) {
            populateStores(customEditText, lvItemList, listDialog);
        } else {
            // Fields whose code matches no case return here, so the dialog built above is never
            // shown.
            return;
        }
        // The dialog is shown even when the populate method set no adapter (an empty source list),
        // so the user then sees an empty list.
        listDialog.setCancelable(true);
        listDialog.show();
    }


    /**
     * Lists the bin collection types from lookupValues. Labels and codes are parallel arrays
     * handed to BinTypeItemClickListener, so position i in the list belongs to code i. A value
     * saved under the field's I_CODE is restored first, and the bin type id comes from the stored
     * preference waste_wb_collection_type_id, falling back to "".
     */
    private void populateBinTypes(CustomEditText customEditText, ListView lvItemList, final Dialog listDialog) {
        if (savedValues != null && savedValues.get(customEditText.getI_CODE()) != null) {
            customEditText.setText(savedValues.get(customEditText.getI_CODE()));
            customEditText.setBIN_TYPE_ID(PreferenceManager.getDefaultSharedPreferences(context).getString("waste_wb_collection_type_id", ""));
        }
        String[] binTypes = new String[lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().size()];
        String[] binTypeCodes = new String[lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().size()];
        for (int i = 0; i < binTypes.length; i++) {
            binTypes[i] = lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().get(i).getBIN_TYPE();
            binTypeCodes[i] = lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().get(i).getBIN_TYPE_ID();
        }

        // With no bin types no adapter is set, and the dialog shows empty.
        if (binTypes.length > 0) {
            int size = binTypes.length;
            AppLog.logError(DynamicFormFragment.class, "category size>>>>" + size);
            final ListView lvItemList1 = lvItemList;
            adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, binTypes);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            lvItemList1.setAdapter(adapter);
            final CustomEditText customEditText1 = customEditText;
            final String[] binTypes1 = binTypes;
            final String[] binTypeCodes1 = binTypeCodes;
            lvItemList1.setOnItemClickListener(new BinTypeItemClickListener(this, customEditText1, binTypes1, binTypeCodes1, listDialog));
        }

    }

    /**
     * Rebuilds the dependent items under a field. Every LinearLayout child of the field's parent
     * is removed first; then one view per filtered item is built with createItemView and appended
     * with 5px top and bottom margins. With an empty list only the removal runs. The parent must
     * be a LinearLayout, since the cast is not checked.
     */
    void refreshChildItems(CustomEditText parentItemView, ArrayList<ITEM> filteredItems) {
        AppUtils.hideKeyboard(context, parentItemView);
        LinearLayout childItemContainer;
        if (filteredItems.size() > 0) {
            childItemContainer = (LinearLayout) parentItemView.getParent();
            int cCount = childItemContainer.getChildCount();
            for (int i = 0; i < cCount; i++) {
                if (childItemContainer.getChildAt(i) instanceof LinearLayout) {
                    // Removing a child shifts the later ones down one place, so i is stepped back
                    // to test the new child at the same index. The bound is the starting count;
                    // once i passes the live count, getChildAt returns null, which fails
                    // instanceof. Example: children field, rowA, rowB: i=1 removes rowA, i=1 again
                    // removes rowB, then indices 1 and 2 give null and the loop ends.
                    childItemContainer.removeViewAt(i);
                    i--;
                }
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 5, 0, 5);
            for (ITEM child : filteredItems) {
                // Child views are built vertically, with their own I_CODE as tag; this also sets
                // showHelp to false for builders that run after this call.
                View view = createItemView(child, child.getI_CODE(), false);
                childItemContainer.addView(view, params);
            }
        } else {
            childItemContainer = (LinearLayout) parentItemView.getParent();
            int cCount = childItemContainer.getChildCount();
            for (int i = 0; i < cCount; i++) {
                if (childItemContainer.getChildAt(i) instanceof LinearLayout) {
                    childItemContainer.removeViewAt(i);
                    i--;
                }
            }
        }
    }




    /**
     * Appends one line to a file at the relative path sdcard/log.file, creating the file first
     * when it does not exist. IOExceptions are printed and not rethrown, so the caller cannot tell
     * whether the write worked.
     */
    public static void appendToLogFile(String log) {
        File logFile = new File("sdcard/log.file");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {


            // FileWriter in append mode keeps earlier lines; close flushes the buffer, so the line
            // is only written once close runs.
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(log);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a message under the common title, with an OK button. FocusEditTextListener receives
     * the field for when OK is pressed. Needs textMessages to be loaded.
     */
    void showMessageDialog(String message, final CustomEditText customEditText) {

        new AlertDialog.Builder(context)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(), new FocusEditTextListener(this, customEditText))
                .show();

    }

    /**
     * Maps a keyboard type label from FieldType to Android input type flags. The checks run in
     * order and the first label that matches wins.
     */
    private int getInputType(String label) {
        // Unknown labels give TYPE_NULL. Labels are compared case-insensitively, so label must not be
        // null.
        int inputType = InputType.TYPE_NULL;
        if (label.equalsIgnoreCase(FieldType.STRING.getLabel())) {
            inputType = InputType.TYPE_CLASS_TEXT;
        } else if (label.equalsIgnoreCase(FieldType.EMAIL.getLabel())) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (label.equalsIgnoreCase(FieldType.PASSWORD.getLabel())) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (label.equalsIgnoreCase(FieldType.PHONE.getLabel())) {
            inputType = InputType.TYPE_CLASS_PHONE;
        } else if (label.equalsIgnoreCase(FieldType.NUMBER.getLabel())) {
            // Example: the NUMBER label gives TYPE_CLASS_NUMBER with the decimal flag, so "12.5"
            // can be typed; the PHONE label gives the phone keypad class.
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        } else if (label.equalsIgnoreCase(FieldType.DATE.getLabel())) {
            inputType = InputType.TYPE_CLASS_DATETIME;
        }
        return inputType;
    }

    /**
     * Base for touch listeners that react only to taps on a TextView's right compound drawable.
     * Subclasses put their action in onDrawableTouch.
     */
    public abstract class DrawableTouchListener implements View.OnTouchListener {

        private int touchSlop = 10;
        Drawable drawable;

        public DrawableTouchListener(TextView tv) {
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
            // drawable. It is read once here, so a drawable set after this listener is made is not
            // seen.
            Drawable drawables[] = tv.getCompoundDrawables();
            if (drawables != null && drawables.length == 4)
                this.drawable = drawables[2];
        }

        public abstract boolean onDrawableTouch(final MotionEvent ev);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is tested; other actions and a view with no right drawable return
            // false.
            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                // Example: with v.getRight() 500, drawable width 40 and right padding 10, x counts
                // from 500 - 80 - 10 = 410 to 500 - 10 + 10 = 500. Twice the drawable width is
                // used, so the zone reaches one extra drawable width to the left, and touchSlop
                // widens every side by 10px.
                Rect bounds = drawable.getBounds();

                // Only touches on the right-hand compound drawable count
                if (x >= (v.getRight() - bounds.width() * 2) - touchSlop
                        && x <= (v.getRight() - v.getPaddingRight()) + touchSlop
                        && y >= v.getPaddingTop() - touchSlop
                        && y <= (v.getHeight() - v.getPaddingBottom()) + touchSlop) {
                    return onDrawableTouch(event);
                }
            }
            // Returning false leaves the event to the view's own handling, so taps away from the
            // drawable still work as clicks.
            return false;
        }
    }

    /**
     * Host callback that onClick forwards every click to.
     */
    public interface ButtonClickCallback {
        public void onButtonClicked(View view);
    }

    /**
     * Host callback that onItemSelected forwards spinner selections to, with the same arguments.
     */
    public interface ItemSelectedCallback {
        public void onItemPicked(AdapterView<?> parent, View view, int position, long id);
    }

    FormCallback formListener;

    static ArrayList<ITEM> formItems = new ArrayList<ITEM>();

    // Looks for the edit text with the given item id, first in the outer form rows, then in the enclosing rows
    private View findEditTextById(View v, String parentId) {
        View vv;
        boolean isFound = false;
        // The first search looks at the rows of the field's great-grandparent and returns null
        // only when neither that nor the grandparent is a LinearLayout. The break leaves only the
        // inner loop, so the search goes on in later rows, and a later match replaces an earlier
        // one.
        if (v.getParent().getParent().getParent() instanceof LinearLayout) {
            LinearLayout rl = (LinearLayout) v.getParent().getParent().getParent();
            vv = new View(context);
            for (int i = 0; i < rl.getChildCount(); i++) {
                if (rl.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) rl.getChildAt(i);
                    for (int j = 0; j < ll.getChildCount(); j++) {
                        if (ll.getChildAt(j) instanceof CustomEditText && ((CustomEditText) ll.getChildAt(j)).getI_ID().equalsIgnoreCase(
                                parentId)) {
                            vv = ll.getChildAt(j);
                            isFound = true;
                            break;
                        }
                    }
                }
            }
        } else {
            vv = null;
        }
        // Runs only when the first search found nothing. It resets the result to a new empty View
        // and searches the grandparent's rows, one level closer to the field. So with no match in
        // either place the caller gets an empty View, which fails its instanceof check.
        if (!isFound && v.getParent().getParent() instanceof LinearLayout) {
            LinearLayout rl = (LinearLayout) v.getParent().getParent();
            vv = new View(context);
            for (int i = 0; i < rl.getChildCount(); i++) {
                if (rl.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) rl.getChildAt(i);
                    for (int j = 0; j < ll.getChildCount(); j++) {
                        if (ll.getChildAt(j) instanceof CustomEditText && ((CustomEditText) ll.getChildAt(j)).getI_ID().equalsIgnoreCase(
                                parentId)) {
                            vv = ll.getChildAt(j);
                            break;
                        }
                    }
                }
            }
        }

        return vv;
    }

    /**
     * Builds the click-only field for CHECKBOX and PAYMENT_INTG items. Input type TYPE_NULL and no
     * focus keep the keyboard closed, and the tap goes to onClick. The text is set from the
     * default value first, then replaced by a saved value under I_ID, else one under I_CODE.
     */
    private CustomEditText buildEditText(ITEM item) {
        long pgId = item.getI_PG_ID();
        AppLog.logError(DynamicFormFragment.class, "Payment ITEM: I_PG_ID" + pgId);
        String helpText = item.getI_HELP_TEXT();
        AppLog.logError(DynamicFormFragment.class, "Payment ITEM: I_PG_ID" + helpText);
        String name = item.getI_NAME();
        AppLog.logError(DynamicFormFragment.class, "Payment ITEM: I_PG_ID" + name);
        final CustomEditText semails = new CustomEditText(context);
        semails.setPAGE_ID(item.getP_ID());
        if (item.getI_PLACEHOLDER() != null) {
            semails.setHint(item.getI_PLACEHOLDER());
        }
        semails.setInputType(InputType.TYPE_NULL);
        semails.setI_CODE(item.getI_CODE());
        semails.setI_NAME(item.getI_NAME());
        semails.setI_ERR_MSG(item.getI_ERR_MSG());
        semails.setI_TYPE(item.getI_TYPE());
        semails.setI_DEFAULT_VALUE(item.getI_DEFAULT_VALUE());
        semails.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
        semails.setI_ID(item.getI_ID());
        semails.setI_PG_ID(String.valueOf(item.getI_PG_ID()));
        semails.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        if (showHelp) {
            if (item.getI_HELP_TEXT() != null) {
                Drawable d = context.getResources().getDrawable(R.drawable.addevidence);
                Drawable dd = context.getResources().getDrawable(R.drawable.progress_info);
                dd.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                semails.setCompoundDrawablesWithIntrinsicBounds(d, null, dd, null);
                semails.setOnTouchListener(new HelpTextTouchListener7(this, semails, item));
            }
        }
        if (item.getI_DEFAULT_VALUE() != null) {
            String def_ids = item.getI_DEFAULT_VALUE();
            // The default holds answer codes separated by ':'. Each code that equals a lookup's
            // answer code, ignoring case, adds that lookup's answer text and a comma. Example:
            // default "A:C" with lookups A→Red, B→Green, C→Blue builds "Red,Blue,". The lookup
            // list must be non-null whenever a default is given.
            String[] ids = def_ids.split(":");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < ids.length; i++) {
                for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
                    if (item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE() != null && ids[i].equalsIgnoreCase(
                            item.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE())) {
                        sb.append(item.getI_LOOKUPS().get(j).getI_LU_ANSWER() + ",");
                    }
                }
            }
            // Cuts the trailing comma, so "Red,Blue," is shown as "Red,Blue"; when no code
            // matched, the text is left unset.
            if (sb.length() > 0) {
                String question = sb.substring(0, sb.length() - 1);
                semails.setText(question);
            }
        }
        if (savedValues != null && savedValues.get(item.getI_ID()) != null)
            semails.setText(savedValues.get(item.getI_ID()));
        else if (savedValues != null && savedValues.get(item.getI_CODE()) != null)
            semails.setText(savedValues.get(item.getI_CODE()));
        semails.setOnClickListener(this);
        semails.setFocusable(false);

        // PAYMENT_INTG fields are hidden with GONE but still carry the item data, and
        // createItemView also hides their label.
        if (item.getI_TYPE().equalsIgnoreCase("PAYMENT_INTG")) {
            semails.setVisibility(View.GONE);
        }

        return semails;
    }


    /**
     * Finds the category whose C_ID equals infoType, ignoring case, in the ROOT_COMPONENT stored
     * under the key "_" + formId. It then saves category_id, category_name and form_id to the
     * default shared preferences. It returns null for a null formId or when the stored forms or
     * categories are missing. With no matching category, the new empty CATEGORY is saved and
     * returned.
     */
    private CATEGORY loadCategory(String formId, String infoType) {
        dbHelper = new FormStorage(context);
        CATEGORY data = new CATEGORY();
        if (formId == null)
            return null;
        AppLog.logError(DynamicFormFragment.class, "======Parse form and get category=====================");
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        ROOT_COMPONENT rootData = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), context, "_" +
                formId);
        if (rootData != null && rootData.getFORMS() != null && rootData.getFORMS().getCATEGORIES() != null)
        {
            for (int i = 0; i < rootData.getFORMS().getCATEGORIES().size(); i++) {
                if (rootData.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(infoType)) {
                    data = rootData.getFORMS().getCATEGORIES().get(i);
                    break;
                }
            }

            // The ids written come from savedValues under the upper-case keys CATEGORY_ID and
            // FORM_ID, not from the arguments. commit writes at once, so the values are stored
            // before this method returns.
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("category_id", savedValues.get(
                    "category_id".toUpperCase()));
            editor.putString("category_name", data.getC_NAME());
            editor.putString("form_id", savedValues.get(
                    "form_id".toUpperCase()));
            editor.commit();

            return data;
        }
        else
            return null;
    }



    /**
     * Clears every field whose I_PARENT_ITEM_ID equals parentId and puts back its default value,
     * or else its placeholder hint. It then recurses with that field's own I_ID, so grandchildren
     * are cleared too. The rows searched are those of the given view's grandparent. After the
     * first cleared child that has an id, the break leaves that row and the search goes on with
     * the next one.
     */
    void resetChildFields(CustomEditText view, String parentId) {


        LinearLayout formLayout = (LinearLayout) view.getParent().getParent();
        for (int i = 0; i < formLayout.getChildCount(); i++) {
            if (formLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) formLayout.getChildAt(i);
                for (int j = 0; j < ll.getChildCount(); j++) {
                    if (ll.getChildAt(j) instanceof CustomEditText && ((CustomEditText) ll.getChildAt(j)).getI_PARENT_ITEM_ID() != null && ((CustomEditText) ll.getChildAt(j)).getI_PARENT_ITEM_ID().equalsIgnoreCase(parentId)) {
                        CustomEditText text = (CustomEditText) ll.getChildAt(j);
                        text.setText("");
                        if (text.getI_DEFAULT_VALUE() != null) {
                            text.setText(text.getI_DEFAULT_VALUE());
                        } else if (text.getI_PLACEHOLDER() != null) {
                            text.setHint(text.getI_PLACEHOLDER());
                        }
                        if (text.getI_ID() != null) {
                            resetChildFields(text, text.getI_ID());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a 24-hour time picker set to the current time and writes the chosen time into the
     * field as HH:mm.
     */
    private void showTimePicker(final FormEditText v) {
        Calendar rightNow = Calendar.getInstance();

        // Get the current hour
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);

        // Get the current minute
        int currentMinute = rightNow.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog =
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                        String hfrom = "";
                        String mfrom = "";
                        // 0 + "" + hour joins strings, so hour 7 becomes "07" rather than a sum.
                        // Example: 9 and 5 give "09:05"; 14 and 30 give "14:30".
                        if (hour < 10) {
                            hfrom = 0 + "" + hour;
                        } else {
                            hfrom = "" + hour;
                        }
                        if (minute < 10) {
                            mfrom = 0 + "" + minute;
                        } else {
                            mfrom = "" + minute;
                        }
                        String time = hfrom + ":" + mfrom;
                        v.setText(time);
                    }
                }, currentHour, currentMinute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Builds the date field for DATE_PICKER and INCIDENT_DATE items. It copies the validation data
     * (type, min, max, from and to dates, keyboard type) that showInputDialog later reads to limit
     * the picker. Input type TYPE_NULL and no focus keep the keyboard closed, and
     * InputDialogClickListener takes the tap. The text is set from the saved value first, then
     * from the default, so a non-null default replaces a saved value.
     */
    private FormEditText buildDateField(ITEM lhItem) {
        String date = lhItem.getI_DEFAULT_VALUE();
        AppLog.logError(DynamicFormFragment.class, "My Edit Text: " + date);
        final FormEditText date_editText = new FormEditText(context);
        if (lhItem.getI_PLACEHOLDER() != null) {
            date_editText.setHint(lhItem.getI_PLACEHOLDER());
        }
        date_editText.setInputType(InputType.TYPE_NULL);
        date_editText.setI_CODE(lhItem.getI_CODE());
        date_editText.setI_ERR_MSG(lhItem.getI_ERR_MSG());
        date_editText.setI_TYPE(lhItem.getI_TYPE());
        date_editText.setI_DATE_VAL(lhItem.getI_DATE_VAL());
        date_editText.setI_IS_REQUIRED(lhItem.getI_IS_REQUIRED());
        date_editText.setI_ID(lhItem.getI_ID());
        date_editText.setI_NAME(lhItem.getI_NAME());
        date_editText.setI_KEYBOARD_TYPE(lhItem.getI_KEYBOARD_TYPE());
        date_editText.setI_MIN_VAL(lhItem.getI_MIN_VAL());
        date_editText.setI_MAX_VAL(lhItem.getI_MAX_VAL());
        date_editText.setI_VALIDATION_TYPE(lhItem.getI_VALIDATION_TYPE());
        date_editText.setI_FROM_DATE(lhItem.getI_FROM_DATE());
        date_editText.setI_TO_DATE(lhItem.getI_TO_DATE());
        if (showHelp) {
            if (lhItem.getI_HELP_TEXT() != null) {
                Drawable dd = context.getResources().getDrawable(R.drawable.progress_info);
                dd.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                date_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, dd, null);
                date_editText.setOnTouchListener(new HelpTextTouchListener22(this, date_editText, lhItem));
            }
        }
        date_editText.setFocusable(false);
        date_editText.setFocusableInTouchMode(false);

        if (savedValues != null && savedValues.get(lhItem.getI_ID()) != null) {
            // These six schedule codes hold stored date-times that AppUtils.formatDateMinutes
            // rewrites for display; other codes show the saved text as it is.
            if (lhItem.getI_CODE().equalsIgnoreCase("PLANNED_START") || lhItem.getI_CODE().equalsIgnoreCase("PLANNED_END") || lhItem.getI_CODE().equalsIgnoreCase("SCHEDULED_START") || lhItem.getI_CODE().equalsIgnoreCase("SCHEDULED_END") || lhItem.getI_CODE().equalsIgnoreCase("ACTUAL_START") || lhItem.getI_CODE().equalsIgnoreCase("ACTUAL_END"))
                date_editText.setText(AppUtils.formatDateMinutes(savedValues.get(lhItem.getI_ID())));
            else
                date_editText.setText(savedValues.get(lhItem.getI_ID()));
        } else if (lhItem.getI_PLACEHOLDER() != null) {
            date_editText.setHint(lhItem.getI_PLACEHOLDER());
        }

        if (lhItem.getI_DEFAULT_VALUE() != null) {
            String _scriptName = lhItem.getI_DEFAULT_VALUE();

            ScriptRunner scriptRunner = new ScriptRunner(context);
            // A default that contains "javascript" anywhere is run as a script, with the
            // "javascript:" prefix removed, and TextSetterListener receives the result for this
            // field. Any other default is shown as plain text, without placeholder expansion.
            if (_scriptName != null && !_scriptName.isEmpty() && _scriptName.contains("javascript")) {

                AppLog.logError(DynamicFormFragment.class, "Def value:" + _scriptName);
                _scriptName = _scriptName.replace("javascript:", "");
                scriptRunner.callFunction(_scriptName, new TextSetterListener(this, date_editText), "executeScript");
            } else {
                date_editText.setText(_scriptName);

            }
        }
        date_editText.setOnClickListener(new InputDialogClickListener(this, date_editText));
        return date_editText;
    }








    /**
     * Lists the categories of the form named in the FORM field. The form is found by name,
     * ignoring case, in the stored Forms_Categories, which must exist; with no match the new empty
     * FORMS is used. Each category name is mapped to its C_ID in answerCodes so the choice can
     * later be turned back into its id.
     */
    private void showCategoryPicker(CustomEditText source, final ListView lv, final Dialog dialog) {


        // The names are built once and reused until the form picker opens again.
        if (categoryNames == null) {
            // The form must hold a FORM field, since findViewByCode returns a plain View otherwise
            // and this cast would throw.
            CustomEditText forms = (CustomEditText) findViewByCode(source, "FORM");

            String form_name = forms.getText().toString();

            FORMS mForm = new FORMS();
            Forms_Categories mFormsCategories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), context, null);

            for (int i = 0; i < mFormsCategories.getFORMS().size(); i++) {
                if (mFormsCategories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(form_name)) {
                    mForm = mFormsCategories.getFORMS().get(i);
                    break;
                }
            }
            categoryNames = new String[mForm.getCATEGORIES().size()];
            for (int i = 0; i < categoryNames.length; i++) {
                categoryNames[i] = mForm.getCATEGORIES().get(i).getC_NAME();
                answerCodes.put(mForm.getCATEGORIES().get(i).getC_NAME(), mForm.getCATEGORIES().get(i).getC_ID());
            }
        }


        adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, categoryNames);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new SuggestionItemClickListener2(this, source, dialog));
    }

    /**
     * Returns the name of the user country whose code equals code, ignoring case, or "" when the
     * countries are missing or none match. createItemView shows "" as the placeholder hint
     * instead.
     */
    private String getCountryName(String code) {
        USER_COUNTRIES countries = AppUtils.getUserCountries(context);
        if (countries != null) {
            for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
                if (countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(code)) {
                    return countries.getCOUNTRIES().get(i).getNAME();
                }
            }
        }
        return "";
    }

    // Maps a displayed answer of the given item to its lookup code (priority code for priority items)
    private String getAnswerCode(String itemId, String answer) {
        // The item's region comes from ReportFormFragment2.findRegionByItemId. For Priority items
        // the answer is matched, ignoring case, against the PRIORITY values and their code is
        // returned; for other items it is matched exactly against the lookup answers and the
        // lookup code id is returned. Null means no region, no item or no match. Example: answer
        // "high" with a PRIORITY entry VALUE "High", CODE "H" returns "H".
        AppLog.logError(DynamicFormFragment.class, " pat    itemID:" + itemId);
        REGION region = ReportFormFragment2.findRegionByItemId(itemId);
        if (region != null) {
            for (ITEM item : region.getITEMS()) {
                if (item.getI_ID().equals(itemId)) {
                    if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
                        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
                            if (lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE().equalsIgnoreCase(answer)) {
                                return lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE();
                            }
                        }
                    } else if (item.getI_LOOKUPS() != null) {
                        for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
                            if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER().equals(answer)) {
                                return item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lists only the child lookups whose parent answer code id equals the code of the answer
     * chosen in the parent field. The parent field is found by I_PARENT_ITEM_ID. If that is not a
     * CustomEditText, the method returns and leaves the dialog neither shown nor dismissed. If the
     * parent is empty, the dialog is dismissed and an error asks for the parent's value. Example:
     * parent answer "Fruit" with code id 10 keeps the children whose parent id is 10.
     */
    private void showChildLookupPicker(CustomEditText source, final ListView lv, final Dialog dialog) {
        AppUtils.hideKeyboard(context, lv);
        View view = findEditTextById(source, source.getI_PARENT_ITEM_ID());
        CustomEditText autoSearch;
        if (view instanceof CustomEditText) {
            autoSearch = (CustomEditText) view;
            AppLog.logError(DynamicFormFragment.class, "====item parent id===" + autoSearch);
        } else {
            return;
        }
        String value = autoSearch.getText().toString();

        if (autoSearch.getText() != null && autoSearch.getText().toString() != null && !autoSearch.getText().toString().isEmpty()) {
            String parentAnswerCode = "";

            // The parent's text is matched, ignoring case, against its lookup answers. When none
            // matches, parentAnswerCode stays "", and only children with an empty parent code id
            // are listed.
            for (int i = 0; i < autoSearch.getI_LOOKUPS_LIST().size(); i++) {
                if (autoSearch.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER().equalsIgnoreCase(value)) {
                    parentAnswerCode = autoSearch.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
                    break;
                }
            }

            ArrayList<String> list = new ArrayList<String>();

            // This local array hides the field of the same name, so the category cache used by
            // showCategoryPicker is left alone.
            String[] categoryNames;

            for (int i = 0; i < source.getI_LOOKUPS_LIST().size(); i++) {
                if (source.getI_LOOKUPS_LIST().get(i).getI_LU_PARENT_ANSWER_CODE_ID().equalsIgnoreCase(parentAnswerCode)) {
                    list.add(source.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER());
                    answerCodes.put(source.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER(), source.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID());
                }
            }

            categoryNames = list.toArray(new String[list.size()]);

            adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, categoryNames);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AutoCompleteCommitListener(this, source, dialog));
            dialog.setCancelable(true);
            dialog.show();

        } else {
            // Dismissing before the error dialog leaves only the error on screen; showErrorDialog
            // needs textMessages.
            dialog.dismiss();
            showErrorDialog("Please enter value for " + autoSearch.getI_NAME());
        }
    }

    /**
     * Resets every CustomEditText whose I_CODE equals code, ignoring case, to its default value or
     * else its placeholder hint. It looks in the rows of the given view's grandparent and also
     * among the grandparent's direct children. Unlike resetChildFields, it does not recurse.
     */
    void clearFieldsByCode(CustomEditText view, String code) {


        LinearLayout formLayout = (LinearLayout) view.getParent().getParent();
        for (int i = 0; i < formLayout.getChildCount(); i++) {
            if (formLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) formLayout.getChildAt(i);
                for (int j = 0; j < ll.getChildCount(); j++) {
                    if (ll.getChildAt(j) instanceof CustomEditText && ((CustomEditText) ll.getChildAt(j)).getI_CODE().equalsIgnoreCase(code)) {
                        CustomEditText text = (CustomEditText) ll.getChildAt(j);
                        text.setText("");
                        if (text.getI_DEFAULT_VALUE() != null) {
                            text.setText(text.getI_DEFAULT_VALUE());
                        } else if (text.getI_PLACEHOLDER() != null) {
                            text.setHint(text.getI_PLACEHOLDER());
                        }
                    }
                }
            } else if (formLayout.getChildAt(i) instanceof CustomEditText && ((CustomEditText) formLayout
                    .getChildAt(i)).getI_CODE().equalsIgnoreCase(code)) {
                CustomEditText text = (CustomEditText) formLayout.getChildAt(i);
                text.setText("");
                if (text.getI_DEFAULT_VALUE() != null) {
                    text.setText(text.getI_DEFAULT_VALUE());
                } else if (text.getI_PLACEHOLDER() != null) {
                    text.setHint(text.getI_PLACEHOLDER());
                }
            }
        }
    }

	ArrayAdapter<String> listAdapter;

	/**
	 * countryCode and regionCode hold codes read back from answerCodes by setupCouncilList, or
	 * taken from saved values by createItemView. setupCouncilList uses them to build the council
	 * key suffix.
	 */
	String countryCode;

	String regionCode;

	private String[] codes;

	int selectedPosition;

	String selectedValue = "";

	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImages = null;

	/**
	 * Builds the DISPLAY_MESSAGES spinner. Entry 0 is a placeholder and entries 1..n are the
	 * DISPLAY_MESSAGES values, with their codes in a parallel array. The current choice comes from
	 * the preference "No of messages to be displayed", default "10", matched to a code.
	 * MessageCountSelectListener gets the same preferences to handle a new choice.
	 */
	private Spinner buildSpinner(ITEM item) {

		SpinnerInputView mySpinner = new SpinnerInputView(context);

		mySpinner.setI_CODE(item.getI_CODE());
		mySpinner.setP_ID(item.getP_ID());
		mySpinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		mySpinner.setI_NAME(item.getI_NAME());
		mySpinner.setI_ID(item.getI_ID());

		// Without lookup values the spinner is returned with no adapter.
		if (lookupValues == null)
			return mySpinner;

		final SharedPreferences objPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		mySpinner.setOnItemSelectedListener(new MessageCountSelectListener(this, objPrefs));
		// Both arrays are one longer than the list to leave room for the placeholder at index 0.
		// Example: 3 messages give 4 entries, the placeholder first; slot 0 of lookupCodes stays
		// null.
		String[] lookups = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];
		final String[] lookupCodes = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];
		for (int i = 0; i < lookups.length; i++) {
			if (i == 0) {
				String val = textMessages.getNULL_LOV();
				AppLog.logDebug(DynamicFormFragment.class, "--Place Holder for Spinner---" + val);
				if (item.getI_PLACEHOLDER() != null)
					lookups[i] = item.getI_PLACEHOLDER();
				else
					lookups[i] = textMessages.getNULL_LOV();
			} else {
				lookups[i] = lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES()
						.get(i - 1).getVALUE();
				lookupCodes[i] = lookupValues.getLOV_VALUES()
						.getDISPLAY_MESSAGES().get(i - 1).getCODE();
				// These setters run once per entry, so after the loop the spinner holds the last
				// DISPLAY_MESSAGES entry's value and code.
				mySpinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getDISPLAY_MESSAGES().get(i - 1).getVALUE());
				mySpinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getDISPLAY_MESSAGES().get(i - 1).getCODE());
				// save lookup answer code
				mySpinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)
						.getCODE());
			}
			AppLog.logDebug(DynamicFormFragment.class, "===lookups[i]===" + lookups[i]);
		}

		if (lookups.length > 0) {
			ArrayAdapter<String> dataAdapter = new StringSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, lookups);
			dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
			// Apply the adapter to the spinner
			mySpinner.setAdapter(dataAdapter);
			String value = objPrefs.getString("No of messages to be displayed",
					"10");
			if (!value.equals("")) {
				int selectedCodePos = 0;
				for (int j = 0; j < lookupCodes.length; j++) {
					// Slot 0 is null, and equalsIgnoreCase(null) returns false, so the placeholder
					// is never matched. With no match selectedCodePos stays 0 and the placeholder
					// shows. Example: preference "10" and codes [null, "5", "10"] select position
					// 2.
					if (value.equalsIgnoreCase(lookupCodes[j])) {
						selectedCodePos = j;
						break;
					}
				}
				mySpinner.setSelection(selectedCodePos);
			}
		}

		return mySpinner;
	}

	/**
	 * Reads one value from the logged-in user's JSON held by SessionUtils. REPORT_USER_* codes and
	 * short codes such as ADDR1 map to JSON keys, ADDRESS joins ADDR1, ADDR2, CITY and POSTCODE
	 * with spaces, and any other code is read as a key of the same name. A parse failure or a
	 * missing key makes JSONObject throw, which gives null. Callers take null to mean there is no
	 * value and remove the placeholder.
	 */
	private String lookupUserField(String field) {
		AppLog.logDebug(DynamicFormFragment.class, " Item Code : " + field + "");
		String _user = SessionUtils.getUserDetailsJson(context);
		AppLog.logDebug(DynamicFormFragment.class, _user + "");
		String ans = null;
		try {
			JSONTokener tokener = new JSONTokener(_user);
			JSONObject user = new JSONObject(tokener);

			// The branches are tested in order and the first match wins. Example: "CITY" and
			// "REPORT_USER_CITY" both return the user's CITY.
			if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_ADDRESS") || field.equalsIgnoreCase("ADDR1")))
				ans = user.getString("ADDR1");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_ADDRESS2") || field.equalsIgnoreCase("ADDR2")))
				ans = user.getString("ADDR2");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_CITY") || field.equalsIgnoreCase("CITY")))
				ans = user.getString("CITY");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_EMAIL") || field.equalsIgnoreCase("EMAIL")))
				ans = user.getString("EMAIL");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_FIRST_NAME") || field.equalsIgnoreCase("FIRST_NAME")))
				ans = user.getString("FIRST_NAME");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_HOME_NUMBER") || field.equalsIgnoreCase("PHONE")))
				ans = user.getString("PHONE");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_LAST_NAME") || field.equalsIgnoreCase("LAST_NAME")))
				ans = user.getString("LAST_NAME");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_MOBILE_NUMBER") || field
					.equalsIgnoreCase("MOBILE")))
				ans = user.getString("MOBILE");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_PINCODE") || field
					.equalsIgnoreCase("POSTCODE")))
				ans = user.getString("POSTCODE");
			else if (field != null
					&& field.equalsIgnoreCase("REPORT_USER_ADDRESS"))
				ans = SessionUtils.getAddressLine1(context);
			else if (field != null
					&& field.equalsIgnoreCase("REPORT_USER_ADDRESS2"))
				ans = SessionUtils.getAddressLine2(context);
			else if (field != null && field.equalsIgnoreCase("REPORT_USER_TITLE"))
				ans = user.getString("TITLE");
			else if (field != null
					&& field.equalsIgnoreCase("REPORT_USER_CITY"))
				ans = SessionUtils.getCity(context);
			else if (field != null && field.equalsIgnoreCase("ADDRESS")) {
				ans = user.getString("ADDR1") + " " + user.getString("ADDR2")
						+ " " + user.getString("CITY") + " "
						+ user.getString("POSTCODE");
			} else
				ans = user.getString(field);

		} catch (Exception ex) {
			// Any exception, including JSONException for a missing key, ends up as null.
			ans = null;
		}
		return ans;
	}

	/**
	 * Maps a stored code to its display text for TASK_STATUS, TASK_TYPE or TASK_PRIORITY,
	 * comparing codes without case. The loops do not break, so the last match wins, and the result
	 * is trimmed. It returns "" when the lookup values are missing or nothing matches.
	 */
	private String lookupValueText(String lookup, String cd) {
		String value = "";
		if (lookupValues == null)
			return value;
		if (lookup.equalsIgnoreCase("TASK_STATUS")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS()
					.size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
						.getCODE().equalsIgnoreCase(cd)) {
					value = lookupValues.getLOV_VALUES().getTASK_STATUS()
							.get(i).getVALUE();
					AppLog.logDebug(DynamicFormFragment.class, "TASK_STATUS:" + value);
					// As a side effect, the matched color is saved for createItemView and
					// createFieldView to color the text. statusColor and priorityColor keep their
					// earlier value when nothing matches.
					statusColor = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
				}
			}
		}
		if (lookup.equalsIgnoreCase("TASK_TYPE")) {
			List<TASK_TYPE> taskTypes = null;

			Gson _gson = new Gson();
			USER_DETAILS user = _gson.fromJson(SessionUtils.getUserDetailsJson(context),
					USER_DETAILS.class);

			taskTypes = new ArrayList<TASK_TYPE>();
			// Task types come from the user's session when it has any, else from the lookup
			// values; populateTaskTypes uses the same rule, so the names shown and the names found
			// agree.
			if (user != null && user.getTASK_TYPE() != null
					&& user.getTASK_TYPE().size() > 0) {
				taskTypes = user.getTASK_TYPE();
			} else {
				taskTypes = lookupValues.getLOV_VALUES().getTASK_TYPE();
			}
			for (int i = 0; i < taskTypes.size(); i++) {
				if (taskTypes.get(i).getCODE()
						.equalsIgnoreCase(cd)) {
					value = taskTypes.get(i).getVALUE();
					AppLog.logDebug(DynamicFormFragment.class, "TASK_TYPE:" + value);
				}
			}
		}
		if (lookup.equalsIgnoreCase("TASK_PRIORITY")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i)
						.getCODE().equalsIgnoreCase(cd)) {
					value = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();

					AppLog.logDebug(DynamicFormFragment.class, "TASK_PRIORITY:" + value);
					priorityColor = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCOLOR_CODE();
				}
			}

		}
		return value.trim();
	}

	/**
	 * Lists the councils of the chosen country and region. When choiceValues already holds names
	 * from an earlier call, they are reused as they are and TextItemClickListener takes the pick.
	 * Otherwise the councils are built below and PickerItemClickListener takes the pick.
	 */
	private void setupCouncilList(final CustomEditText councilField, ListView listView, Dialog dialog) {
		if (choiceValues != null && choiceValues.length > 0) {
			int mCouncil = choiceValues.length;
			AppLog.logDebug(DynamicFormFragment.class, "mCouncil---->" + mCouncil);

			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);

			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new TextItemClickListener(this,
					councilField, dialog));
		} else {
			// Every child of the grandparent must be a LinearLayout row; the cast is not checked.
			LinearLayout ll = (LinearLayout) councilField.getParent().getParent();

			String region = "";
			for (int i = 0; i < ll.getChildCount(); i++) {
				LinearLayout row = (LinearLayout) ll.getChildAt(i);
				for (int j = 0; j < row.getChildCount(); j++) {
					if (row.getChildAt(j) instanceof CustomEditText) {

						if (((CustomEditText) row.getChildAt(j)).getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
							CustomEditText getText;
							getText = (CustomEditText) row.getChildAt(j);
							// The country and region codes are read back from answerCodes by the
							// text the fields show, so those pickers, or the saved-value prefill,
							// must have recorded them first.
							countryCode = answerCodes.get(getText.getText().toString());
						}
						if (((CustomEditText) row.getChildAt(j)).getI_CODE().equalsIgnoreCase("REGION_ID")) {
							CustomEditText getText;
							getText = (CustomEditText) row.getChildAt(j);
							regionCode = answerCodes.get(getText.getText().toString());
							region = getText.getText().toString();
						}
					}
				}
			}

			List<String> councilNames = new ArrayList<String>();
			// The key suffix for the stored COUNCILS list is built from the two codes with an
			// empty council code; an empty or null suffix skips the load and leaves the list
			// empty.
			String strintCouncils = AppUtils.buildCouncilSuffix(countryCode, regionCode, "", context);
			AppLog.logDebug(DynamicFormFragment.class, "extraCode---2940--->" + strintCouncils);
			List<COUNCIL> councils = new ArrayList<COUNCIL>();
			if (strintCouncils != null && !strintCouncils.isEmpty()) {

				council = (COUNCILS) SerializedObjectStore
						.loadObject(COUNCILS.class.getSimpleName(), context, strintCouncils);
				if (council != null)
					councils.addAll(council.getCOUNCILS());
				AppLog.logDebug(DynamicFormFragment.class, "=====councils size=======" + councils.size());
				AppLog.logDebug(DynamicFormFragment.class, "=====councils size=======" + String.valueOf(councils));
				AppLog.logDebug(DynamicFormFragment.class, "=====councils size=======" + councils.size());

			}

			for (int i = 0; i < councils.size(); i++) {
				// Keeps the councils whose REGION_ID equals the code of the region text, ignoring
				// case. The region text must be in answerCodes, since the get result is used
				// without a null check. Each kept name is mapped to its council id.
				if (answerCodes.get(region).equalsIgnoreCase(councils.get(i).getREGION_ID())) {
					councilNames.add(councils.get(i).getCOUNCIL_NAME());
					answerCodes.put(councils.get(i).getCOUNCIL_NAME(
					), councils.get(i).getCOUNCIL_ID());
				}
			}
			// toArray fills the presized array, so choiceValues holds exactly the kept names in
			// list order.
			choiceValues = new String[councilNames.size()];
			choiceValues = councilNames.toArray(choiceValues);
			int mCouncils = choiceValues.length;
			AppLog.logDebug(DynamicFormFragment.class, "mCouncils=======" + mCouncils);

			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);

			listView.setAdapter(listAdapter);

			listView.setOnItemClickListener(new PickerItemClickListener(this,
					councilField, dialog));

		}

	}

	/**
	 * Set by buildReportView. createHtmlView uses it as the WebView background, and
	 * HistoryLoadTask passes it on as HEADER_BG.
	 */
	private String backgroundColor;

	/**
	 * Builds a read-only text view for DISPLAY_ONLY, FORM and WEB_SERVICE_REF items. It fills the
	 * text from several sources in a fixed order, each step overwriting the one before:
	 * I_DATE_VAL, the FORM category name, the lookup text or saved value, the client's default
	 * country, region and council, link text for WEBSITE_URL and PHONE_NUMBER, and last the
	 * version text or the default value.
	 */
	private FormTextView createFieldView(ITEM template) {

		FormTextView textField = new FormTextView(context);
		textField.setTag(template.getI_CODE());
		textField.setText(template.getI_DATE_VAL());
		textField.setI_TYPE(template.getI_TYPE());
		textField.setI_CODE(template.getI_CODE());
		textField.setI_IS_REQUIRED(template.getI_IS_REQUIRED());
		textField.setI_NAME(template.getI_NAME());
		textField.setI_PLACEHOLDER(template.getI_PLACEHOLDER());
		textField.setClickable(false);
		textField.setFocusable(false);
		textField.setI_KEYBOARD_TYPE(template.getI_KEYBOARD_TYPE());
		textField.setI_ID(template.getI_ID());
		textField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// FORM items show the name of the saved category, looked up by loadCategory when both
		// FORM_ID and CATEGORY_ID are saved, plus an arrow icon. Clicks go to
		// ButtonClickForwarder.
		if(template.getI_TYPE().equalsIgnoreCase("FORM")){
			if(savedValues != null && savedValues.get("form_id".toUpperCase()) != null && savedValues.get("category_id".toUpperCase()) != null){

				String formID = savedValues.get("form_id".toUpperCase());
				AppLog.logError(DynamicFormFragment.class, "====frrrr===="+formID);
				textField.setText(loadCategory(savedValues.get("form_id".toUpperCase()), savedValues.get("category_id".toUpperCase())).getC_NAME());
			}
			textField.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.arrow_select),null);
			textField.setOnClickListener(new ButtonClickForwarder(this));
		}
		
		// The help icon uses the same right slot, so setting it replaces the arrow set above.
		if (showHelp == true && template.getI_HELP_TEXT() != null) {
			Drawable img = context.getResources().getDrawable(R.drawable.progress_info);
			img.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
			textField.setCompoundDrawablesWithIntrinsicBounds(null,null,img,null);
			textField.setOnTouchListener(new HelpTouchListener3(this,textField,template));
			
			
		}


		// For task type, priority and status fields, the saved code becomes its display text.
		// lookupValueText also saves the matched color, which then colors the text. A color string
		// must be one Color.parseColor accepts, such as "#FF0000".
		if (textField.getI_KEYBOARD_TYPE() != null && (textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")|| textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
			if (savedValues != null && savedValues.get(textField.getI_ID()) != null) {
				textField.setText(lookupValueText(textField.getI_KEYBOARD_TYPE(), savedValues.get((textField.getI_ID()))));
			}

			if(textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
				if ((statusColor!= null) && (!statusColor.equals("")))
					textField.setTextColor(Color.parseColor(statusColor));
			}
			if(textField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {
				if((priorityColor!= null) && (!priorityColor.equals("")))
					textField.setTextColor(Color.parseColor(priorityColor));
			}
		}else{
			if (savedValues != null && savedValues.get(template.getI_ID()) != null) {
				// PLANNED_START and PLANNED_END hold stored date-times that
				// AppUtils.formatDateMinutes rewrites for display; other codes show the saved text
				// as it is.
				textField.setText(!(template.getI_CODE().equalsIgnoreCase("PLANNED_START")) && !(template.getI_CODE().equalsIgnoreCase("PLANNED_END")) ? savedValues.get(template.getI_ID()) : AppUtils.formatDateMinutes(savedValues.get(template.getI_ID())));
			}
		}
		
		if(template.getI_CODE() != null){
			// For USER_COUNTRY, the client's default country, when set, replaces the text. Its
			// name-to-code pair goes into answerCodes, and the field is disabled so the value
			// cannot be changed. The user countries must exist here, since they are read without a
			// null check.
			if (template.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
				USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
				for(int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
					if((client != null) && (!client.getDEF_COUNTRY_CODE().equals("")) && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE())) {
						textField.setText(userCountries.getCOUNTRIES().get(i).getNAME());
						answerCodes.put(userCountries.getCOUNTRIES().get(i).getNAME(), userCountries.getCOUNTRIES().get(i).getCODE());
						textField.setEnabled(false);					}
				}
			}
		}

		if(template.getI_CODE() != null) {
			// For REGION_ID, the regions of the client's default country are searched for the
			// client's default region id. Without a default country the list stays empty and the
			// text is left as it was.
			if (template.getI_CODE().equalsIgnoreCase("REGION_ID")) {
				USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
				List<USER_REGION> regions = new ArrayList<USER_REGION>();
				for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
					if ((client != null) && (!client.getDEF_COUNTRY_CODE().equals("")) && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE())) {
						regions = userCountries.getCOUNTRIES().get(i).getREGIONS();
						break;
					}
				}
				for (int i = 0; i < regions.size(); i++) {
					if ((client != null) && (client.getDEF_REGION_ID() != null) && (!client.getDEF_REGION_ID().equals("")) && client.getDEF_REGION_ID().equalsIgnoreCase(regions.get(i).getREGION_ID())) {
						textField.setText(regions.get(i).getNAME());
						answerCodes.put(regions.get(i).getNAME(), regions.get(i).getREGION_ID());
						textField.setEnabled(false);

					}
				}
			}
		}

		if(template.getI_CODE() != null) {
			// For COUNCIL_ID, the client's default council name is shown and the field disabled;
			// otherwise the placeholder hint shows. client must be non-null here. getCouncilName
			// loads the same COUNCILS list again and overwrites council.
			if (template.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
				String extraCode = AppUtils.buildCouncilSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),
						client.getDEF_COUNCIL_ID(), context);
				AppLog.logError(DynamicFormFragment.class, "extraCode----->" + extraCode);

				council = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
				String councilName = getCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),
						client.getDEF_COUNCIL_ID());

				if ((councilName != null) && (!councilName.equals(""))) {
					textField.setText(councilName);
					textField.setEnabled(false);

				} else {
					textField.setHint(textField.getI_PLACEHOLDER());
				}
			}
		}

		if (savedValues != null) {
			// Saved WEBSITE_URL and PHONE_NUMBER values become links that can be tapped. Linkify
			// adds the spans, and LinkMovementMethod makes taps on them open the link.
			if (savedValues.get(template.getI_CODE()) != null && (template.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || template.getI_CODE().equalsIgnoreCase("PHONE_NUMBER"))){
				textField.setText(new SpannableString(savedValues.get(template.getI_CODE())));
				if(template.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
					Linkify.addLinks(textField, Linkify.WEB_URLS);
				}
				if(template.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
					// The phone number is linkified with Patterns.PHONE and the tel: scheme on a
					// separate builder, which then becomes the shown text.
					final SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append(savedValues.get(template.getI_CODE()));
					Linkify.addLinks(sb, Patterns.PHONE, "tel:");
					textField.setText(sb);
					textField.setMovementMethod(LinkMovementMethod.getInstance());

				}
				textField.setMovementMethod(LinkMovementMethod.getInstance());

			}
		}


		// ZIP_VERSION and STORE_VERSION show the client's version data and never take a default
		// value. STORE_VERSION is APP_VERSION, a dot and ZIP_VERSION, so "3" and "12" give "3.12".
		if(template.getI_CODE().equalsIgnoreCase("ZIP_VERSION")){
			textField.setText(client.getZIP_VERSION());
			textField.setPadding(18, 0, 0, 0);
		}
		else if(template.getI_CODE().equalsIgnoreCase("STORE_VERSION")){
			textField.setText(client.getAPP_VERSION() + "." + client.getZIP_VERSION());
		}
		else{
			// PROD_TOTAL never takes its default here.
			if (template.getI_DEFAULT_VALUE() != null && !template.getI_CODE().equals("PROD_TOTAL")) {
				if (template.getI_DEFAULT_VALUE() != null) {

					String text = template.getI_DEFAULT_VALUE();
					ScriptRunner runner = new ScriptRunner(context);
					if (text != null && !text.isEmpty()) {
						if (text.contains("javascript")) {
							// Script defaults fill the field asynchronously through the callback
							AppLog.logError(DynamicFormFragment.class, "Def value:" + text);
							text = text.replace("javascript:", "");
							runner.callFunction(text, new TextSetterCallback2(this, textField), "executeScript");
						} else {
							// Plain defaults have their #KEY# placeholders expanded by
							// replacePlaceholders before being shown.
							text = replacePlaceholders(template.getI_DEFAULT_VALUE());
							textField.setText(text);
						}
					} else
						textField.setText(replacePlaceholders(template.getI_DEFAULT_VALUE()));

				}
			}
		}

		return textField;
	}

	// Replaces #KEY# placeholders with dates, times or user field values, one per pass.
	private String replacePlaceholders(String defValue) {
		// Each placeholder found is replaced, and the method then calls itself on the new string,
		// so one placeholder is handled per call until none are left. The lazy group (.*?) takes
		// the shortest text between two # signs, and String.replace changes every copy of that
		// placeholder at once. Example: "On #CUR_DATE# by #FIRST_NAME#" becomes "On <date> by
		// #FIRST_NAME#", and the next call fills in the name.
		String replacedDefValue = null;
		Pattern pattern = Pattern.compile("#(.*?)#");
		Matcher matcher = pattern.matcher(defValue);
		AppLog.logError(DynamicFormFragment.class,  "###############################" +defValue);

		while (matcher.find()) {
			if (matcher.group(1).equalsIgnoreCase("CUR_DATE")) {
				String curDate = AppUtils.formatDate(Calendar.getInstance().getTime());
				replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), curDate);
			} else if (matcher.group(1).equalsIgnoreCase("CUR_DATE_TIME") || matcher.group(1).equalsIgnoreCase("CURRENT_DATETIME")) {
				String curDate = AppUtils.formatDateTimeSeconds(Calendar.getInstance().getTime());
				replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), curDate);
				return replacePlaceholders(replacedDefValue);
			} else if (matcher.group(1).equalsIgnoreCase("CUR_TIME")) {
				int hour, minute;
				Calendar c = Calendar.getInstance();
				hour = c.get(Calendar.HOUR_OF_DAY);
				minute = c.get(Calendar.MINUTE);
				// Example: at 14:30 this gives "14:30"; hour and minute are joined as plain
				// numbers.
				replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), hour + ":" + minute);
			} else {
				String value = lookupUserField(matcher.group(1));
				AppLog.logError(DynamicFormFragment.class,  " Value: "+ value);
				if (value != null) {
					// Country, region and council values in the user JSON are codes, so they are
					// turned into names through the stored USER_COUNTRIES and COUNCILS. The region
					// search picks the user's country first, by the user's USER_COUNTRY code.
					if (matcher.group(1).equalsIgnoreCase("USER_COUNTRY") || matcher.group(1).equalsIgnoreCase("REPORT_USER_COUNTRY")) {
						USER_COUNTRIES userCountries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
						for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
							if (userCountries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(value)) {
								replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), userCountries.getCOUNTRIES().get(i).getNAME());
								break;
							}
						}
					}else if(matcher.group(1).equalsIgnoreCase("REGION_ID")){
						String userCountryCode = lookupUserField("USER_COUNTRY");
						USER_COUNTRIES userCountries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
						regionSearch:
						for(int i = 0; i < userCountries.getCOUNTRIES().size(); i++){
							if(userCountries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(userCountryCode)){
								for(int j = 0; j < userCountries.getCOUNTRIES().get(i).getREGIONS().size(); j++){
									if(userCountries.getCOUNTRIES().get(i).getREGIONS().get(j).getREGION_ID().equalsIgnoreCase(value))
									{
										replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"),userCountries.getCOUNTRIES().get(i).getREGIONS().get(j).getNAME());
										// The labeled break leaves both loops at the first region
										// that matches.
										break regionSearch;
									}
								}

							}
						}
					}else if(matcher.group(1).equalsIgnoreCase("COUNCIL_ID")){
						String extraCode = AppUtils.buildCouncilSuffix(lookupUserField("USER_COUNTRY"),lookupUserField("REGION_ID"),"",context);
						COUNCILS councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
						for(int i = 0; i < councils.getCOUNCILS().size(); i++){
							if(councils.getCOUNCILS().get(i).getCOUNCIL_ID().equalsIgnoreCase(value) && value != null){
								AppLog.logError(DynamicFormFragment.class,  "######### default value ##########" + value);
								replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), councils.getCOUNCILS().get(i).getCOUNCIL_NAME());
								break;
							}
						}

					}else {
						AppLog.logError(DynamicFormFragment.class,  "######### default value ##########" + value);
						replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), value);
					}
				} else {
					// A user field with no value is removed, and the method starts again on the
					// shorter string. Example: "#TITLE# Smith" with no TITLE becomes " Smith".
					defValue = defValue.replace(("#" + matcher.group(1) + "#"), "");
					return replacePlaceholders(defValue);
				}
			}

			// No matching country, region or council: leave this placeholder and try the next one
			if (replacedDefValue == null) {
				continue;
			}

			return replacePlaceholders(replacedDefValue);
		}



		// Reached only when no placeholder could be replaced, which includes a string with no
		// placeholders at all; that string is returned unchanged.
		return defValue;

	}

	/**
	 * Lists every user country name and records name to code in answerCodes. setI_COUNTRY_CODE
	 * runs once per country, so the field keeps the last country's code until
	 * CountryItemClickListener handles a pick. The user countries must exist.
	 */
	private void showCountryPicker(final CustomEditText et, ListView list_view, final Dialog dialog) {
		final USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
		String[] categories = new String[userCountries.getCOUNTRIES().size()];

		for(int i=0; i < categories.length; i++) {
			et.setI_COUNTRY_CODE(userCountries.getCOUNTRIES().get(i).getCODE());
			categories[i] = userCountries.getCOUNTRIES().get(i).getNAME();
			answerCodes.put(userCountries.getCOUNTRIES().get(i).getNAME(),userCountries.getCOUNTRIES().get(i).getCODE());
		}

		adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item,categories);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new CountryItemClickListener(this,userCountries,et,dialog));

	}

	/**
	 * Shows the item's default value as HTML in a WebView with JavaScript on. When custom tab
	 * backgrounds are on, the value is wrapped in an html page using the app's head style. With no
	 * default, the WebView is returned empty and unstyled.
	 */
	private WebView createHtmlView(ITEM template){
		WebView htmlView = new WebView(context);

		if(template.getI_DEFAULT_VALUE() != null){
			String html_text = template.getI_DEFAULT_VALUE();
			if(ZIApplication.customTabsBackground){
				html_text = "<html>"+ZIApplication.htmlHeadStyle+"<body>"+template.getI_DEFAULT_VALUE()+"</body></html>";
				AppLog.logError(DynamicFormFragment.class,"#### HTML TEXT #####"+html_text);
			}

			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.loadDataWithBaseURL("", html_text, "text/html", "UTF-8", null);
			htmlView.setFocusable(false);
			htmlView.setFocusableInTouchMode(false);
			// The background uses backgroundColor when it is set and not empty, else the app
			// header color; both must be strings Color.parseColor accepts.
			htmlView.setBackgroundColor(Color.parseColor(backgroundColor != null && !backgroundColor.isEmpty()? backgroundColor: ZIApplication.headerColor));
		}

		return htmlView;

	}

	
	/**
	 * Lists the currency values from lookupValues for CHARGE_UOM and the two price unit codes. The
	 * codes go to CurrencyPickListener in a parallel array, so position i belongs to code i. A
	 * value saved by I_ID is restored into the field first.
	 */
	private void showCurrencyPicker(final CustomEditText et, ListView list_view, final Dialog dialog) {
		
		if(savedValues != null) {
			if(savedValues.get(et.getI_ID()) != null) {
				et.setText(savedValues.get(et.getI_ID()));
			}
		}
		List<CURRENCIES> categories = lookupValues.getLOV_VALUES().getCURRENCIES();

		if(categories.size() > 0) {
			int count = categories.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"+count);

			String[] categoryString = new String[categories.size()];
			final String[] categorycodes = new String[categories.size()];

			for(int i=0; i < categories.size(); i++) {
				categoryString[i] = categories.get(i).getVALUE();
				categorycodes[i] = categories.get(i).getCODE();
			}

			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item,categoryString);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			list_view.setAdapter(adapter);
			list_view.setOnItemClickListener(new CurrencyPickListener(this, et, categorycodes, dialog));
		}
	}

	
	/**
	 * Shows an error with the common title. It cannot be cancelled, so only the OK button, handled
	 * by DismissFormDialogListener, closes it.
	 */
	void showErrorDialog(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(text)
		.setPositiveButton(textMessages.getOK_BUTTON(), new DismissFormDialogListener(this))
		.show();
	}

	FormStorage formHelper;

	/**
	 * Builds the IMAGE_PICKER area: a click-only field with an add icon above a horizontal strip
	 * of thumbnails for the item's saved paths. Taps on the field go to onClick. Paths ending in
	 * .mp4 or .3gp are treated as video; all others as images.
	 */
	private LinearLayout createEvidenceLayout(final ITEM text) {
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout parent = new LinearLayout(context);
		final HorizontalScrollView scrollView = new HorizontalScrollView(context);
		scrollView.addView(parent);
		CustomEditText evidenceEditText = new CustomEditText(context);
		evidenceEditText.setOnClickListener(DynamicFormFragment.this);
		innerLayout.addView(evidenceEditText);
		innerLayout.addView(scrollView);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		evidenceEditText.setLayoutParams(params);

		Drawable addEvidence = context.getResources().getDrawable(
				R.drawable.addevidence);
		evidenceEditText.setCompoundDrawablesWithIntrinsicBounds(addEvidence,
				null, null, null);
		evidenceEditText.setI_ID(text.getI_ID());
		evidenceEditText.setI_CODE(text.getI_CODE());
		evidenceEditText.setI_NAME(text.getI_NAME());
		evidenceEditText.setI_TYPE(text.getI_TYPE());
		evidenceEditText.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		evidenceEditText.setI_IS_PRIMARY(text.getI_IS_PRIMARY());
		if (evidenceImagePaths != null
				&& evidenceImagePaths.containsKey(evidenceEditText.getI_ID())) {

			ArrayList<EvidenceImagePaths> paths = evidenceImagePaths
					.get(evidenceEditText.getI_ID());
			for (int i = 0; i < paths.size(); i++) {

				String url = paths.get(i).getImagePath();
				AppLog.logError(DynamicFormFragment.class, "Image Path:" + url);
				Bitmap bitmap = null;
				// Image thumbnails get an ImageView here at once, with ButtonClickDispatcher
				// handling taps; video and local-file thumbnails get theirs below, once a bitmap
				// exists.
				if (!paths.get(i).getImagePath().endsWith(".mp4")
						&& !paths.get(i).getImagePath().endsWith(".3gp")) {

					final ImageView imageView=new ImageView(context);
					imageView.setTag(paths.get(i).getImagePath());
					imageView
							.setOnClickListener(new ButtonClickDispatcher(this));
					parent.addView(imageView);
					String filepath = paths.get(i).getImagePath();
					if (filepath != null && filepath.contains("http:")) {
						// Load the thumbnail variant of remote images
						if (filepath.contains(".png")) {
							// Remote image paths are switched to their _THUMB variant, so "a.png"
							// becomes "a_THUMB.png". Picasso then loads it, showing the loading
							// drawable meanwhile and the launcher icon on failure, resized to the
							// gallery dimensions and center-cropped.
							filepath = filepath.replace(".png", "_THUMB.png");
						}
						if (filepath.contains(".jpeg")) {
							filepath = filepath.replace(".jpeg", "_THUMB.jpeg");
						}
						if (filepath.contains(".jpg")) {
							filepath = filepath.replace(".jpg", "_THUMB.jpg");
						}

						RequestCreator request = Picasso.get().load(filepath);
						request.placeholder(context.getResources().getDrawable(
								R.drawable.loading));
						request.error(context.getResources().getDrawable(
								R.drawable.ic_launcher));
						request.resize((int) context.getResources().getDimension(
								R.dimen.gallery_image_width), (int) context
								.getResources().getDimension(
										R.dimen.gallery_image_height));
						request.centerCrop();
						request.into(imageView);
					}else{
						// Local files are decoded in full and then cut to the gallery size by
						// ThumbnailUtils.extractThumbnail. A missing file leaves bitmap null, so
						// nothing is added.
						File file = new File(paths.get(i).getImagePath());
						bitmap = null;
						if (file.exists()) {
							bitmap = BitmapFactory.decodeFile(file
									.getAbsolutePath());
							bitmap = ThumbnailUtils.extractThumbnail(
									bitmap,
									(int) context.getResources()
											.getDimension(
													R.dimen.gallery_image_width),
									(int) context.getResources()
											.getDimension(
													R.dimen.gallery_image_height));
						}
					}
				} else {
					// A video thumbnail is made only for paths containing "http:"; for other video
					// paths bitmap stays null and nothing is added.
					if(paths.get(i).getImagePath().contains("http:")){
						// video thumbnail
						bitmap = ThumbnailUtils
								.createVideoThumbnail(
										paths.get(i).getImagePath(),
										MediaStore.Images.Thumbnails.MINI_KIND);
					}

				}

				System.gc();
				// Bitmaps from local images and videos get their own ImageView of gallery size
				// with 5px padding; the path is the tag, and ButtonClickDelegate2 handles taps.
				if (bitmap != null) {
					final ImageView imageView = new ImageView(context);
					imageView.setImageBitmap(bitmap);
					RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
							(int) context.getResources().getDimension(
									R.dimen.gallery_image_width),
							(int) context
									.getResources()
									.getDimension(
											R.dimen.gallery_image_height));
					imageView.setLayoutParams(imageParams);
					imageView.setTag(paths.get(i).getImagePath());
					imageView.setPadding(5, 5, 5, 5);
					imageView
							.setOnClickListener(new ButtonClickDelegate2(this));
					parent.addView(imageView);
				}
			}
		}
		// Setting the drawables again keeps the add icon on the left and puts the tinted help icon
		// on the right.
		if (showHelp && text.getI_HELP_TEXT() != null) {
			Drawable drawerIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawerIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			evidenceEditText.setCompoundDrawablesWithIntrinsicBounds(
					addEvidence, null, drawerIcon, null);
			evidenceEditText
					.setOnTouchListener(new HelpTextTouchListener8(this,
							evidenceEditText, text));
		}

		evidenceEditText.setFocusable(false);
		return innerLayout;
	}

	/**
	 * Lists the billing expense type values from lookupValues. A value saved by I_ID is restored
	 * first, and PickerItemTextClickListener receives only the field and the dialog. With an empty
	 * list no adapter is set.
	 */
	private void populateBillingExpenseSpinner(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		if (savedValues != null && savedValues.get(editText.getI_ID()) != null) {
			editText.setText(savedValues.get(editText.getI_ID()));
		}

		List<BILLING_EXPENSE_TYPE> bill_helps = lookupValues.getLOV_VALUES()
				.getBILLING_EXPENSE_TYPE();
		String[] categoryNames = null;
		String[] categoryCodes = null;
		if (bill_helps.size() > 0) {
			int b_size = bill_helps.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"
					+ b_size);

			categoryNames = new String[bill_helps.size()];
			categoryCodes = new String[bill_helps.size()];
			for (int i = 0; i < bill_helps.size(); i++) {
				categoryNames[i] = bill_helps.get(i).getVALUE();
				categoryCodes[i] = bill_helps.get(i).getCODE();
			}
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new PickerItemTextClickListener(
					this, editText, dialog));
		}
	}

	/**
	 * Builds the LOC_TRACK_ENABLED spinner: entry 0 is a placeholder and entries 1..n are the
	 * ON_OFF values. The value whose code equals the client's LOC_TRACK_ENABLED, ignoring case, is
	 * selected at the start. Selections go to onItemSelected and from there to the host.
	 */
	private SpinnerInputView createOnOffSpinner(ITEM text) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setP_ID(text.getP_ID());
		spinner.setI_CODE(text.getI_CODE());
		spinner.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		spinner.setI_NAME(text.getI_NAME());
		spinner.setI_ID(text.getI_ID());
		spinner.setOnItemSelectedListener(DynamicFormFragment.this);

		if (lookupValues == null) {
			return spinner;
		}
		// One slot longer than ON_OFF for the placeholder. Example: two ON_OFF entries give the
		// placeholder, On and Off.
		String[] lookups = new String[lookupValues.getLOV_VALUES().getON_OFF()
				.size() + 1];
		String default_location_track_value = "";
		// Default value from the client's location tracking setting.
		for (int i = 0; i < lookupValues.getLOV_VALUES().getON_OFF().size(); i++) {
			if (this.client != null) {
				if (this.client.getLOC_TRACK_ENABLED() != null)
					if (this.client.getLOC_TRACK_ENABLED()
							.equalsIgnoreCase(
									lookupValues.getLOV_VALUES().getON_OFF()
											.get(i).getCODE())) {
						default_location_track_value = lookupValues
								.getLOV_VALUES().getON_OFF().get(i).getVALUE();
						AppLog.logError(DynamicFormFragment.class,
								"====default location track value:"
										+ default_location_track_value);
					}
			}
		}
		String questionHotspot = textMessages.getNULL_LOV();
		AppLog.logError(DynamicFormFragment.class,
				"--Place Holder for Spinner  hotspot---" + questionHotspot);
		for (int i = 0; i < lookups.length; i++) {
			if (i == 0) {
				if (text.getI_PLACEHOLDER() != null)
					lookups[0] = text.getI_PLACEHOLDER();
				else
					lookups[0] = textMessages.getNULL_LOV();
			} else {
				lookups[i] = lookupValues.getLOV_VALUES().getON_OFF()
						.get(i - 1).getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getON_OFF().get(i - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getON_OFF().get(i - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
			}
			AppLog.logError(DynamicFormFragment.class, "===lookups[i]==="
					+ lookups[i]);
		}
		if (lookups.length > 0) {
			ArrayAdapter arrayAdapter = new StringSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, lookups);
			arrayAdapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(arrayAdapter);
			// The matching entry ends up selected; with no client default or no match, the
			// selection is 0, the placeholder.
			for (int i = 0; i < lookups.length; i++) {
				if (!default_location_track_value.isEmpty()
						&& default_location_track_value.equals(lookups[i])) {
					spinner.setSelection(i);
					break;
				}
				spinner.setSelection(0);
			}
		}
		return spinner;
	}

	/**
	 * Lists the names of the forms returned by AppUtils.filterForms for the stored
	 * Forms_Categories, and records name to F_CODE in answerCodes. Forms with no name are left
	 * out. When nothing is stored or the list is empty it returns without an adapter, and
	 * showPickerDialog still shows the empty dialog.
	 */
	private void populateForms(final CustomEditText editText, ListView listView,
			final Dialog dialog) {
		formCategories = (Forms_Categories) SerializedObjectStore.loadObject(
				Forms_Categories.class.getSimpleName(), context, null);
		if (formCategories == null)
			return;

		String[] categoryNames;

		if (formCategories != null && formCategories.getFORMS().size() == 0) {

			return;
		}

		ArrayList<String> listCategories = new ArrayList<String>();

		ArrayList<FORMS> arrayForms = AppUtils.filterForms(
				formCategories.getFORMS(), context);

		for (int i = 0; i < arrayForms.size(); i++) {
			if (arrayForms.get(i).getF_NAME() != null) {
				listCategories.add(arrayForms.get(i).getF_NAME());
				answerCodes.put(arrayForms.get(i).getF_NAME(), arrayForms
						.get(i).getF_CODE());
			}
		}

		categoryNames = new String[listCategories.size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i] = listCategories.get(i);
		}

		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				categoryNames);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CategoryPickerItemClickListener(
				this, editText, categoryNames, dialog));
	}

	/**
	 * Builds the click-only field for LOCATION_PICKER and POSTCODE_PICKER items. It copies every
	 * map, layer and nearby setting onto the field for the click handler. Taps go to onClick, and
	 * saved text is restored by I_ID.
	 */
	private CustomEditText createLocationField(ITEM text) {
		final CustomEditText locationEditText = new CustomEditText(context);
		locationEditText.setOnClickListener(DynamicFormFragment.this);
		locationEditText.setFocusable(false);
		locationEditText.setFocusableInTouchMode(false);
		locationEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		if (text.getI_PLACEHOLDER() != null) {
			locationEditText.setHint(text.getI_PLACEHOLDER());
		}

		locationEditText.setI_ID(text.getI_ID());
		locationEditText.setPAGE_ID(text.getP_ID());
		locationEditText.setI_CODE(text.getI_CODE());
		locationEditText.setI_NAME(text.getI_NAME());
		locationEditText.setI_TYPE(text.getI_TYPE());
		locationEditText.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		locationEditText.setI_NEARBY_CATEGORY(text.getI_NEARBY_CATEGORY());
		locationEditText.setI_NEARBY_COUNCIL(text.getI_NEARBY_COUNCIL());
		locationEditText.setI_NEARBY_REPORT(text.getI_NEARBY_REPORT());
		locationEditText.setI_LOC_RADIUS(text.getI_LOC_RADIUS());
		locationEditText.setI_LOC_UNIT(text.getI_LOC_UNIT());
		locationEditText.setI_MAP_COPYRIGHTS(text.getI_MAP_COPYRIGHTS());
		locationEditText.setI_MAP_OVERLAY(text.getI_MAP_OVERLAY());
		locationEditText.setI_MAP_OVERLAY_URL(text.getI_MAP_OVERLAY_URL());
		locationEditText.setI_LAYERS(text.getI_LAYERS());
		locationEditText.setLOC_DISP_MAP(text.getLOC_DISP_MAP());
		locationEditText.setSHOW_COUNCIL_LOC(text.getSHOW_COUNCIL_LOC());
		locationEditText.setI_LOC_DISP_MAP(text.getI_LOC_DISP_MAP());
		locationEditText.setLOCATION(text.getLOCATION());

		String location_completed = text.getSHOW_COUNCIL_LOC();
		AppLog.logError(DynamicFormFragment.class, "Show_council_loc:"
				+ location_completed);

		if (savedValues != null
				&& savedValues.get(locationEditText.getI_ID()) != null) {
			locationEditText.setText(savedValues.get(locationEditText.getI_ID()));
		}

		if (showHelp && text.getI_HELP_TEXT() != null) {
			Drawable drawerIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawerIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			locationEditText.setCompoundDrawablesWithIntrinsicBounds(null,
					null, drawerIcon, null);
			locationEditText
					.setOnTouchListener(new HelpTouchListener4(this,
							locationEditText, text));
		}

		int i_pageid = text.getI_LOC_DISP_MAP();
		AppLog.logError(DynamicFormFragment.class, "I_LOC_DISP_MAP" + i_pageid);
		int loc = text.getLOCATION();
		AppLog.logError(DynamicFormFragment.class, "LOCATION" + loc);

		return locationEditText;
	}

	/**
	 * Lists the tax values from lookupValues. A value saved by I_ID is restored first, and
	 * ProductItemClickListener receives the field and the dialog. With an empty list no adapter is
	 * set.
	 */
	private void populateTaxList(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		if (savedValues != null && savedValues.get(editText.getI_ID()) != null) {
			editText.setText(savedValues.get(editText.getI_ID()));
		}

		List<TAX> bill_helps = lookupValues.getLOV_VALUES().getTAX();
		String[] categoryNames = null;
		String[] categoryCodes = null;
		if (bill_helps.size() > 0) {
			int b_size = bill_helps.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"
					+ b_size);

			categoryNames = new String[bill_helps.size()];
			categoryCodes = new String[bill_helps.size()];
			for (int i = 0; i < bill_helps.size(); i++) {
				categoryNames[i] = bill_helps.get(i).getVALUE();
				categoryCodes[i] = bill_helps.get(i).getCODE();
			}
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new ProductItemClickListener(this,
					editText, dialog));
		}
	}

	/**
	 * Builds the Priority spinner from the PRIORITY lookup with a placeholder at index 0; when the
	 * item has no placeholder, slot 0 stays null. Selections go to onItemSelected.
	 */
	private SpinnerInputView createPrioritySpinner(ITEM text) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setI_CODE(text.getI_CODE());
		spinner.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		spinner.setI_NAME(text.getI_NAME());
		spinner.setI_ID(text.getI_ID());
		spinner.setP_ID(text.getP_ID());
		spinner.setOnItemSelectedListener(DynamicFormFragment.this);
		String[] lookups = new String[lookupValues.getLOV_VALUES()
				.getPRIORITY().size() + 1];

		for (int i = 0; i < lookups.length; i++) {
			if (i == 0) {
				if (text.getI_PLACEHOLDER() != null)
					lookups[0] = text.getI_PLACEHOLDER();
			} else {
				lookups[i] = lookupValues.getLOV_VALUES().getPRIORITY()
						.get(i - 1).getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getPRIORITY().get(i - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getPRIORITY().get(i - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getPRIORITY().get(i - 1).getCODE());
			}
		}
		if (lookups.length > 0) {
			ArrayAdapter adapter = new StringSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, lookups);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(adapter);
			// The saved value is a list position, not a code. It is parsed as an int and selected,
			// so "2" selects the second priority. A value that is not a number throws
			// NumberFormatException.
			if (savedValues != null && savedValues.get(text.getI_ID()) != null) {
				spinner.setSelection(Integer.parseInt(savedValues.get(text.getI_ID())));
			}
		}

		return spinner;
	}

	/**
	 * Lists the answers of the field's own lookups and records answer to lookup code id in
	 * answerCodes, so getAnswerCode-style lookups can find the code from the chosen text.
	 * AutoCompleteSelectListener takes the pick.
	 */
	private void populateLookupList(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		AppUtils.hideKeyboard(context, listView);
		int size = editText.getI_LOOKUPS_LIST().size();
		String[] lookups = new String[size];
		for (int i = 0; i < size; i++) {
			lookups[i] = editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER();
			answerCodes.put(lookups[i], editText.getI_LOOKUPS_LIST().get(i)
					.getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item, lookups);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AutoCompleteSelectListener(this,
				editText, dialog));
	}

	/**
	 * Builds the click-only field for PRODUCTS items. Taps go to onClick, and saved text is
	 * restored by I_ID.
	 */
	private CustomEditText createTextField(ITEM text) {
		final CustomEditText popupTextField = new CustomEditText(context);
		popupTextField.setOnClickListener(DynamicFormFragment.this);
		popupTextField.setFocusable(false);
		popupTextField.setFocusableInTouchMode(false);
		popupTextField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		if (text.getI_PLACEHOLDER() != null) {
			popupTextField.setHint(text.getI_PLACEHOLDER());
		}

		popupTextField.setI_ID(text.getI_ID());
		popupTextField.setI_CODE(text.getI_CODE());
		popupTextField.setI_NAME(text.getI_NAME());
		popupTextField.setI_TYPE(text.getI_TYPE());
		popupTextField.setI_IS_REQUIRED(text.getI_IS_REQUIRED());

		if (savedValues != null
				&& savedValues.get(popupTextField.getI_ID()) != null) {
			popupTextField.setText(savedValues.get(popupTextField.getI_ID()));
		}
		if (showHelp && text.getI_HELP_TEXT() != null) {
			Drawable drawerIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawerIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			popupTextField.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawerIcon, null);
			popupTextField.setOnTouchListener(new PopupHelpTouchListener(this,
					popupTextField, text));
		}
		return popupTextField;
	}

	private void populateProductCategories(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		// The stored PRODUCT_CATEGORIES must exist, since its list is read without a null check.
		// With no categories no adapter is set.
		PRODUCT_CATEGORIES procatgory = (PRODUCT_CATEGORIES) SerializedObjectStore
				.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context,
						null);
		int len = procatgory.getPROD_CATEGORIES().size();
		AppLog.logError(DynamicFormFragment.class, "lov_values---->" + len);
		String[] categoryNames;
		categoryNames = new String[procatgory.getPROD_CATEGORIES().size()];

		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i] = procatgory.getPROD_CATEGORIES().get(i)
					.getC_NAME();
		}
		if (categoryNames.length > 0) {
			int c_size = categoryNames.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"
					+ c_size);

			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ProductSubCategoryClickListener(
					this, editText, dialog));
		}
	}

	/**
	 * Builds the click-only field for PRODUCT_ORDER items, which shows the PRODUCT_VIEW_ORDER text
	 * and carries the cart maximum quantity and nearby settings.
	 */
	private CustomEditText buildTextField(ITEM item) {
		CustomEditText textField = new CustomEditText(context);
		textField.setPAGE_ID(item.getP_ID());
		textField.setOnClickListener(DynamicFormFragment.this);
		textField.setFocusable(false);
		textField.setFocusableInTouchMode(false);
		textField.setI_CART_MAX_QTY(item.getI_CART_MAX_QTY());
		textField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        String i_cart_max_qty = item.getI_CART_MAX_QTY();
		AppLog.logError(DynamicFormFragment.class, " MAX QTY :"+i_cart_max_qty);


		if (item.getI_PLACEHOLDER() != null) {
			textField.setHint(item.getI_PLACEHOLDER());
		}
		textField.setI_ID(item.getI_ID());
		textField.setI_CODE(item.getI_CODE());
		textField.setI_NAME(item.getI_NAME());
		textField.setI_TYPE(item.getI_TYPE());
		textField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());

		textField.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		textField.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		textField.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		textField.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		textField.setI_LOC_UNIT(item.getI_LOC_UNIT());



			if (item.getI_TYPE()!= null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                String product_view_order = textMessages.getPRODUCT_VIEW_ORDER();
                AppLog.logError(DynamicFormFragment.class,"====PRODUCT_VIEW_ORDER=********=="+product_view_order);

			textField.setText(textMessages.getPRODUCT_VIEW_ORDER());
			}
        return textField;
	}

    /**
     * Lists the subcategories of the category whose name is shown in the PROD_CATEGORY field,
     * matched ignoring case. LookupItemClickListener takes the pick.
     */
    private void loadSubCategories(final CustomEditText selectedItemView,
                                   final ListView listView, final Dialog dialog) {
        // When no PROD_CATEGORY field is found, the new empty CustomEditText is kept, so the
        // empty-text check below skips the list.
        View view = findViewByCode((View) selectedItemView, "PROD_CATEGORY");
        CustomEditText editText = new CustomEditText(context);

        if (view instanceof CustomEditText) {
            editText = (CustomEditText) view;
        }
        if (editText.getText() != null && !editText.getText().toString().equals("")) {
            PRODUCT_CATEGORIES product_categories = (PRODUCT_CATEGORIES) SerializedObjectStore.
                    loadObject(PRODUCT_CATEGORIES.class
                            .getSimpleName(), context, null);
            for (int i = 0; i < product_categories.getPROD_CATEGORIES().size(); i++) {
                if (product_categories.getPROD_CATEGORIES().get(i).getC_NAME().equalsIgnoreCase(editText.getText().toString())) {

                    int lovValues = product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size();
                    AppLog.logError(DynamicFormFragment.class, "lov_values---->" + lovValues);
                    String[] category = new String[product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size()];

                    for (int j = 0; j < category.length; j++) {
                        category[j] = product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME();
                    }
                    if (category.length > 0) {


                        int lovSize = category.length;

                        AppLog.logError(DynamicFormFragment.class, "category size>>>>" + lovSize);

                        adapter = new ArrayAdapter<String>(context,
                                R.layout.customtextview_layout,R.id.textview_list_item,
                                category);
                        adapter.setDropDownViewResource(R.layout.spinner_textview);
                        listView.setAdapter(adapter);

                        listView.setOnItemClickListener(new LookupItemClickListener(this,
                                selectedItemView, dialog));
                    }
                }
            }
        }
    }

	/**
	 * Builds the RADIOGROUP container; createItemView adds one RadioButton per lookup.
	 * RadioGroupCheckListener2 receives the group to handle check changes.
	 */
	private RadioInputGroup buildCheckItem(final ITEM item) {

	 RadioInputGroup button = new RadioInputGroup(context);
		 button.setPAGE_ID(item.getP_ID());
		 button.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		 button.setI_TYPE(item.getI_TYPE());
		 button.setI_CODE(item.getI_CODE());
		 button.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		 button.setI_NAME(item.getI_NAME());
		 button.setI_ID(item.getI_ID());
		 button.setOrientation(LinearLayout.VERTICAL);
		 button.setOnCheckedChangeListener(new RadioGroupCheckListener2(this, button));
		return button;
	}

    /**
     * Lists products of the category and subcategory named in the PROD_CATEGORY and
     * PROD_SUB_CATEGORY fields. Both fields must exist, since findViewByCode's result is cast
     * directly. Names are turned into codes through the stored PRODUCT_CATEGORIES with exact
     * matching, and then the stored PRODUCT_PLUGIN products are filtered by those codes.
     */
    private void loadProductNames(final CustomEditText selectedItemView,
                                  final ListView listView, final Dialog dialog) {

        String q_prod_cat = "";
        String q_prod_sub_cat = "";

        CustomEditText product_category = (CustomEditText) findViewByCode((View) selectedItemView, "PROD_CATEGORY");
        CustomEditText product_sub_category = (CustomEditText) findViewByCode((View) selectedItemView, "PROD_SUB_CATEGORY");


		String serverCat = product_category.getText().toString();

        AppLog.logError(DynamicFormFragment.class, "==Prod Category==" + serverCat);

		String serverSubCat = product_sub_category.getText().toString();
		AppLog.logError(DynamicFormFragment.class, "==Prod Sub Category==" + serverSubCat);


		if (product_category.getText() != null && !product_category.getText().toString().equals("")
                && product_sub_category.getText()!= null) {

            PRODUCT_CATEGORIES product_categories = (PRODUCT_CATEGORIES) SerializedObjectStore
                    .loadObject(PRODUCT_CATEGORIES.class
                            .getSimpleName(), context, null);


            for (int i = 0; i < product_categories.getPROD_CATEGORIES().size(); i++) {

                // Exact, case-sensitive name matches. When no name matches, the codes stay "" and
                // no product passes the filter below.
                if (product_categories.getPROD_CATEGORIES().get(i).getC_NAME()
                        .equals(product_category.getText().toString())) {

                    q_prod_cat = product_categories.getPROD_CATEGORIES().get(i).getC_CODE();


                    for (int j = 0; j < product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size(); j++) {

                        if (product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME().
                                equals(product_sub_category.getText().toString())) {

                            q_prod_sub_cat = product_categories.getPROD_CATEGORIES().get(i).
                                    getSUB_CATEGORIES().get(j).getSC_CODE();
                        }
                    }
                }
            }


            AppLog.logError(DynamicFormFragment.class, "==prodCatCode==" + q_prod_cat);
            AppLog.logError(DynamicFormFragment.class, "==prodSubCatCode==" + q_prod_sub_cat);

            PRODUCT_PLUGIN product_plugin = (PRODUCT_PLUGIN) SerializedObjectStore
                    .loadObject(PRODUCT_PLUGIN.class
                            .getSimpleName(), context, null);


            ArrayList<String> category = new ArrayList<>();

            String prod_sub_cat = q_prod_sub_cat.trim();

            for (int i = 0; i < product_plugin.getPRODUCTS().size(); i++) {


                // A product matches when both codes are equal, or when its category matches and no
                // subcategory code was found. Example: category C1 with subcategory text that
                // matches nothing lists every C1 product.
                if ((q_prod_cat.equals(product_plugin.getPRODUCTS().get(i).getC_CODE()) && prod_sub_cat
                        .equals(product_plugin.getPRODUCTS().get(i).getSC_CODE()))
                        || (q_prod_cat.equals(product_plugin.getPRODUCTS().get(i).getC_CODE()) && prod_sub_cat.equals(""))) {

                    category.add(product_plugin.getPRODUCTS().get(i).getNAME());
                }

            }
            String[] productNames = new String[category.size()];

            for (int j = 0; j < productNames.length; j++) {
                productNames[j] = category.get(j);
                String name =productNames[j];
                AppLog.logError(DynamicFormFragment.class,"===Prod Name-==="+name);
            }
            if (productNames.length > 0) {


                int lovSize = productNames.length;

                AppLog.logError(DynamicFormFragment.class, "category size>>>>" + lovSize);

                adapter = new ArrayAdapter<String>(context,
                        R.layout.customtextview_layout,R.id.textview_list_item,
                        productNames);
                adapter.setDropDownViewResource(R.layout.spinner_textview);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new ProductPickClickListener(this,
                        selectedItemView, product_plugin, dialog));
            }
        }

    }

	/**
	 * Builds the entry for TABULAR and CALENDAR items: a click-only field inside a vertical
	 * layout, with a table icon, or a timesheet icon and a prompt text. Taps go to onClick.
	 */
	private LinearLayout buildTabularItem(final ITEM item) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

                CustomEditText textField = new CustomEditText(context);
                textField.setOnClickListener(DynamicFormFragment.this);
                linearLayout.addView(textField);
                textField.setI_PAGE_IDS(item.getI_PAGE_IDS());
                textField.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                Drawable drawable = null;
                if (item.getI_TYPE().equalsIgnoreCase("TABULAR")) {
                    drawable = context.getResources().getDrawable(R.drawable.table_icon);
                } else if (item.getI_TYPE().equalsIgnoreCase("CALENDAR")) {
                    drawable = context.getResources().getDrawable(
                            R.drawable.timesheet_icon);
                    textField.setText("Click to Enter Timesheet");
                }


                textField.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                        null, null);
                textField.setFocusable(false);
                textField.setCursorVisible(false);

                textField.setI_ID(item.getI_ID());
                textField.setI_CODE(item.getI_CODE());
                textField.setI_NAME(item.getI_NAME());
                textField.setI_TYPE(item.getI_TYPE());
                textField.setI_DISP_ITEMS(item.getI_DISP_ITEMS());
                String disp_items = item.getI_DISP_ITEMS();
                // I_DISP_ITEMS is split on ':', so "A:B:C" adds A, B and C to displayItems.
                if (disp_items != null) {
                    StringTokenizer stringTokenizer = new StringTokenizer(disp_items, ":");
                    while (stringTokenizer.hasMoreTokens()) {
                        displayItems.add(stringTokenizer.nextToken());
                    }
                    Log.i(DynamicFormFragment.class.getSimpleName(), "****************Acme" + displayItems);
                }
                textField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());

                textField.setI_IS_PRIMARY(item.getI_IS_PRIMARY());
                return linearLayout;
            }


	/**
	 * Lists the TASK_PROGRESS values. StringArrayItemClickListener gets the same array, so the
	 * text chosen can be read by position.
	 */
	private void loadTaskProgressList(final CustomEditText selectedItemView,
                                      final ListView listView, final Dialog dialog) {

        String lov_values = String.valueOf(lookupValues);
        AppLog.logError(DynamicFormFragment.class, "lov_values---->" + lov_values);
        String[] category =
                new String[lookupValues.getLOV_VALUES().getTASK_PROGRESS().size()];

        for (int j = 0; j < category.length; j++) {
            category[j] = lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(j).getVALUE();
        }
        if (category.length > 0) {


            int lovSize = category.length;

            AppLog.logError(DynamicFormFragment.class, "category size>>>>" + lovSize);

            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout,R.id.textview_list_item,
                    category);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new StringArrayItemClickListener(this,
                    selectedItemView, category, dialog));
        }
    }

	/**
	 * Builds the click-only field for select lists, toggles, dynamic lists, bookings and product
	 * search. It keeps the lookups, parent item id and keyboard type that showPickerDialog uses to
	 * choose the list. Taps go to LookupFieldClickListener, not to onClick.
	 */
	private CustomEditText buildSelectField(ITEM item) {

        CustomEditText selectField = new CustomEditText(context);
        selectField.setI_ID(item.getI_ID());
        selectField.setI_CODE(item.getI_CODE());
        selectField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        selectField.setI_NAME(item.getI_NAME());
        selectField.setFocusable(false);
        selectField.setI_TYPE(item.getI_TYPE());
        selectField.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
        selectField.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
        selectField.setI_PARENT_ITEM_ID(item.getI_PARENT_ITEM_ID());
        selectField.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
        selectField.setPAGE_ID(item.getP_ID());
        selectField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		selectField.setI_FACILITIES(item.getI_FACILITY());
		selectField.setSingleLine(true);
        Log.i(DynamicFormFragment.class.getSimpleName(), item.toString());

        if (showHelp && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
                    PorterDuff.Mode.SRC_ATOP);
            selectField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
            selectField.setOnTouchListener(new HelpTextTouchListener6(this, selectField, item, selectField));
        }

        selectField.setI_LOOKUPS_LIST(item.getI_LOOKUPS());

		selectField.setOnClickListener(new LookupFieldClickListener(this, selectField, item));

        float selected_textfield_size = selectField.getTextSize();
        AppLog.logError(DynamicFormFragment.class, "======Selected list text size====="+selected_textfield_size);
		return selectField;
	}

	/**
	 * Lists the RADIUS_UNIT values; SimpleItemClickListener receives the field and the dialog.
	 */
	private void loadRadiusUnits(final CustomEditText selectedItemView,
                                 final ListView listView, final Dialog dialog) {

        String lov_values = String.valueOf(lookupValues);
        AppLog.logError(DynamicFormFragment.class, "lov_values---->" + lov_values);
        String category[] =
                new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];

        for (int j = 0; j < category.length; j++) {
            category[j] = lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(j).getVALUE();
        }
        if (category.length > 0) {


            int lovSize = category.length;

            AppLog.logError(DynamicFormFragment.class, "category size>>>>" + lovSize);

            adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout,R.id.textview_list_item,
                    category);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new SimpleItemClickListener(this,
                    selectedItemView,  dialog));
        }
    }

	/**
	 * Builds the typed input for TEXT_FIELD, READ_ONLY, TEXTAREA, PASSWORD and NUMBER items. Steps
	 * run in order: length filter, help icon, default value (script or placeholders) or hint,
	 * input type, saved value, then READ_ONLY text. A later step can replace the text set by an
	 * earlier one.
	 */
	private CustomEditText buildValidatedTextField(ITEM item) {
		CustomEditText validatedTextField = new CustomEditText(context);
		validatedTextField.setPAGE_ID(item.getP_ID());
		validatedTextField.setI_REGEXP(item.getI_REGEXP());
		validatedTextField.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		validatedTextField.setI_ID(item.getI_ID());
		validatedTextField.setI_CODE(item.getI_CODE());
		validatedTextField.setI_NAME(item.getI_NAME());
		validatedTextField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		validatedTextField.setI_MIN_VAL(item.getI_MIN_VAL());
		validatedTextField.setI_MAX_VAL(item.getI_MAX_VAL());
		validatedTextField.setI_ERR_MSG(item.getI_ERR_MSG());
		validatedTextField.setI_DATE_VAL(item.getI_DATE_VAL());
		validatedTextField.setI_TYPE(item.getI_TYPE());
		validatedTextField.setI_MAX_CHAR_LENGTH(item.getI_MAX_CHAR_LENGTH());
		validatedTextField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		validatedTextField.setInputType(InputType.TYPE_CLASS_TEXT);
		validatedTextField.setI_CART_MAX_QTY(item.getI_CART_MAX_QTY());

			// A numeric I_MAX_CHAR_LENGTH caps the length with LengthFilter and adds
			// MaxLengthTextWatcher; a value that is not a number throws NumberFormatException.
			// createItemView sets 2000 for text fields and 3750 for text areas when no length is
			// given.
			if (item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
				validatedTextField.setFilters(new InputFilter[]{
						new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});

				validatedTextField.addTextChangedListener(new MaxLengthTextWatcher(this, validatedTextField, validatedTextField));
			}

		if (showHelp && item.getI_HELP_TEXT() != null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
            validatedTextField.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            validatedTextField.setOnTouchListener(new HelpTouchListener5(this, validatedTextField, item, validatedTextField));
        }
		if (item.getI_DEFAULT_VALUE() != null) {

			String value = item.getI_DEFAULT_VALUE();

			ScriptRunner scriptRunner = new ScriptRunner(context);
			// Default values prefixed with "javascript:" are evaluated as scripts
			if (value != null && !value.isEmpty() && value.contains("javascript")) {
				AppLog.logError(DynamicFormFragment.class,"Def value:"+value);
				// The script's result reaches the field through EditTextUpdater; unlike the
				// non-script branch, placeholders are not expanded.
				scriptRunner.callFunction(value.replace("javascript:",""),new EditTextUpdater(this, validatedTextField), "executeScript");
			} else {
				validatedTextField.setText(replacePlaceholders(item.getI_DEFAULT_VALUE()));
			}
		} else if (item.getI_PLACEHOLDER() != null) {
			validatedTextField.setHint(item.getI_PLACEHOLDER());
		}

		// With a keyboard type, the input type that stays is getInputType of that label, since the
		// last call below sets it again. Without one, NUMBER items get TYPE_CLASS_NUMBER and
		// others keep TYPE_CLASS_TEXT.
		if (item.getI_KEYBOARD_TYPE() != null) {
			int inputType = getInputType(item.getI_KEYBOARD_TYPE());
			validatedTextField.setInputType(inputType);
		} else if (item.getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())) {
			int inputType = InputType.TYPE_CLASS_NUMBER;
			validatedTextField.setInputType(inputType);
		}
		if (item.getI_KEYBOARD_TYPE() != null) {
			// AGE fields also get IntRangeValidator as a text watcher, which stays after the input
			// type is reset below.
			if (item.getI_CODE() != null	&& item.getI_CODE().equalsIgnoreCase("AGE")) {
				validatedTextField.setInputType(getInputType(item.getI_KEYBOARD_TYPE()) | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				validatedTextField.addTextChangedListener(new IntRangeValidator(this, validatedTextField, validatedTextField));
			}
			validatedTextField.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
		}

		// A saved answer, keyed by item I_ID, overrides the default or script-set text. If it
		// matches lookup items, the lookup filter is applied again so dependent fields stay
		// consistent; that waits until the field sits in its row, as the items go into the row.
		if (savedValues != null) {
			if (savedValues.get(item.getI_ID()) != null) {
				validatedTextField.setText(savedValues.get(item.getI_ID()));
				final ArrayList<ITEM> lookUpList = getLookupItems(validatedTextField, savedValues.get(item.getI_ID()));
				if (lookUpList.size() > 0) {
					validatedTextField.post(() -> refreshChildItems(validatedTextField, lookUpList));
				}
			}
		}
        if (item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
            if (savedValues != null && savedValues.get(item.getI_ID()) != null) {
                validatedTextField.setText(savedValues.get(item.getI_ID()));

            } else if (item.getI_HELPT_TEXT() != null) {
                validatedTextField.setText(item.getI_HELPT_TEXT());
            }
            validatedTextField.setEnabled(false);
        }


		// This runs after the block above; for READ_ONLY items the help text only shows when there
		// is no saved value.
		if (item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
			if (item.getI_HELPT_TEXT() != null && (savedValues == null || savedValues.get(item.getI_ID()) == null)) {
				validatedTextField.setText(item.getI_HELPT_TEXT());
			}
            validatedTextField.setEnabled(false);
		}
        String lov_values = item.getI_DEFAULT_VALUE();

        AppLog.logError(DynamicFormFragment.class,"======dynamic lovs===="+lov_values);

		return validatedTextField;
	}

	/**
	 * Reloads the theme off the main thread while a progress dialog shows, then restarts
	 * MainActivity in a new, cleared task. The flags NEW_TASK, CLEAR_TOP and CLEAR_TASK let
	 * startActivity run from any context and drop the old activity stack.
	 */
	class InitTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			ThemeLoader.loadTheme(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Intent intent = new Intent(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			// Needs textMessages; the framework calls this before doInBackground, on the main
			// thread.
			progressDialog = ProgressDialog.show(context, "",
					textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}
	}

	int selectPosition;

	int order;

	/**
	 * Lists the regions of the country shown in the USER_COUNTRY field, found by name ignoring
	 * case, and records region name to region id in answerCodes so setupCouncilList can later find
	 * the code. PickerDismissListener takes the pick. The names are cached in regionNames.
	 */
	private void populateRegions(CustomEditText customEditTextTemp, ListView listView, Dialog dialog) {
		if (regionNames == null) {
			String countryName = ((CustomEditText) findViewByCode((View) customEditTextTemp, "USER_COUNTRY")).getText().toString();
			USER_COUNTRY usercountry = new USER_COUNTRY();
			USER_COUNTRIES usercountries = AppUtils.getUserCountries(context);
			for (int i = 0; i < usercountries.getCOUNTRIES().size(); i++) {
				if (usercountries.getCOUNTRIES().get(i).getNAME().equalsIgnoreCase(countryName)) {
					usercountry = usercountries.getCOUNTRIES().get(i);
					break;
				}
			}
			// With no country of that name, usercountry is the new empty USER_COUNTRY, and its
			// region list is used as it is.
			regionNames = new String[usercountry.getREGIONS().size()];

			for (int j = 0; j < regionNames.length; j++) {
				regionNames[j] = usercountry.getREGIONS().get(j).getNAME();
				answerCodes.put(usercountry.getREGIONS().get(j).getNAME(), usercountry.getREGIONS().get(j).getREGION_ID());
			}
		}

		adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, regionNames);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new PickerDismissListener(this, customEditTextTemp, dialog));

	}

	/**
	 * Lists the client's languages and selects the one whose code equals AppUtils.getLanguageCode,
	 * ignoring case. With no match itemIndex keeps its earlier value. LanguageSelectListener gets
	 * the default preferences to handle a change.
	 */
	private Spinner createLanguageSpinner(ITEM item) {

		Spinner languageSpinner = new Spinner(context);
		dbHelper = new FormStorage(context);

		languageNames = new String[client.getLANGUAGES().size()];
		languageCodes = new String[client.getLANGUAGES().size()];
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// remember the position of the language currently in use
		for (int i = 0; i < languageNames.length; i++) {
			languageNames[i] = client.getLANGUAGES().get(i).getLANG_NAME();
			languageCodes[i] = client.getLANGUAGES().get(i).getLANG_CODE();

			if (languageCodes[i]
					.toString()
					.equalsIgnoreCase(
							AppUtils.getLanguageCode(context))) {
				String mSelected = languageCodes[i];
				AppLog.logError(DynamicFormFragment.class, "mSelected indexxxxxxxxxx---->"+ mSelected);
				itemIndex = i;
			}

		}

		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(context,	android.R.layout.simple_spinner_item, languageNames);
		languageAdapter.setDropDownViewResource(R.layout.spinner_textview);

		languageSpinner.setAdapter(languageAdapter);

		languageSpinner.setSelection(itemIndex);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(
				this, sp));
		return languageSpinner;

	}

	/**
	 * Lists the rounds for the bin type chosen in the COLLECTION_TYPE field: those whose
	 * BIN_TYPE_ID equals that field's bin type id, ignoring case. Round numbers are shown, and
	 * round ids go to RoundItemClickListener in a parallel array. Nothing is listed when the
	 * collection field is missing or empty.
	 */
	private void populateRounds(CustomEditText text, ListView listView, Dialog dialog) {
		Map<String, String> values = savedValues;
		if (values != null && values.get(text.getI_CODE()) != null) {
			text.setText(savedValues.get(text.getI_CODE()));
			// A value saved under I_CODE is restored with the round id from the preference
			// waste_wb_round_id, falling back to "".
			text.setROUND_ID(PreferenceManager.getDefaultSharedPreferences(context).getString("waste_wb_round_id", ""));
		}
		View collectionView = findViewByCode((View) text, "COLLECTION_TYPE");
		new CustomEditText(context);
		if (collectionView instanceof CustomEditText) {
			CustomEditText collectionText = (CustomEditText) collectionView;
			ArrayList<ROUNDS> rounds = new ArrayList<ROUNDS>();
			if (collectionText.getText() != null && !collectionText.getText().toString().equals("")) {
				// rounds belonging to the selected bin type
				for (int i = 0; i < lookupValues.getLOV_VALUES().getROUNDS().size(); i++) {
					if (lookupValues.getLOV_VALUES().getROUNDS().get(i).getBIN_TYPE_ID()
							.equalsIgnoreCase(collectionText.getBIN_TYPE_ID())) {
						rounds.add(lookupValues.getLOV_VALUES().getROUNDS().get(i));
					}
				}
				if (rounds.size() > 0) {
					int size = rounds.size();
					AppLog.logError(DynamicFormFragment.class, "category size>>>>" + size);
					String[] roundNumbers = new String[rounds.size()];
					String[] roundIds = new String[rounds.size()];
					for (int i = 0; i < rounds.size(); i++) {
						roundNumbers[i] = rounds.get(i).getROUND_NUMBER();
						roundIds[i] = rounds.get(i).getROUND_ID();
					}
					adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, roundNumbers);
					adapter.setDropDownViewResource(R.layout.spinner_textview);
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(new RoundItemClickListener(this, text, roundIds, dialog));
				}
			}
		}
	}

	/**
	 * Lists the STORES values from lookupValues, restoring a value saved by I_ID first;
	 * SuggestionItemClickListener takes the pick. With no stores no adapter is set.
	 */
	private void populateStores(CustomEditText text, ListView listView, Dialog dialog) {
		Map<String, String> values = savedValues;
		if (values != null && values.get(text.getI_ID()) != null) {
			text.setText(savedValues.get(text.getI_ID()));
		}
		List<STORES> stores = lookupValues.getLOV_VALUES().getSTORES();
		if (stores.size() > 0) {
			int size = stores.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + size);
			String[] storeValues = new String[stores.size()];
			String[] storeCodes = new String[stores.size()];
			for (int i = 0; i < stores.size(); i++) {
				storeValues[i] = stores.get(i).getVALUE();
				storeCodes[i] = stores.get(i).getCODE();
			}
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, storeValues);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SuggestionItemClickListener(this, text, dialog));
		}
	}

	/**
	 * Lists the TASK_PRIORITY values in lookup order; LookupItemClickListener2 takes the pick.
	 */
	private void populatePriorities(CustomEditText text, ListView listView, Dialog dialog) {
		String[] priorities = new String[lookupValues.getLOV_VALUES().getTASK_PRIORITY().size()];
		for (int i = 0; i < priorities.length; i++) {
			priorities[i] = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
		}
		if (priorities.length > 0) {
			int length = priorities.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, priorities);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new LookupItemClickListener2(this, text, dialog));
		}
	}

	/**
	 * Lists the statuses a task can move to from its saved status. For each lifecycle of type "2"
	 * whose FROM_STATUS equals the saved code, each TO_STATUS code is matched, ignoring case, to a
	 * TASK_STATUS entry. Matches are listed in order. Example: saved OPEN with a lifecycle
	 * OPEN→[IN_PROGRESS, CLOSED] lists those two values. With no client or no match the list is
	 * empty.
	 */
	private void populateStatuses(CustomEditText text, ListView listView, Dialog dialog) {
		// This call runs only for its side effect of setting statusColor; the text it returns is
		// not used. The saved value is read by I_ID, so savedValues must be non-null.
		lookupValueText(text.getI_KEYBOARD_TYPE(), savedValues.get(text.getI_ID()));
		ArrayList<TASK_STATU> statuses = new ArrayList<TASK_STATU>();
		CLIENT client = this.client;
		if (client != null) {
			List statusLifecycles = client.getSTATUS_LIFECYCLES();
			// statuses reachable from the current one in the task lifecycle (type "2")
			for (int i = 0; i < statusLifecycles.size(); i++) {
				STATUS_LIFECYCLE statusLifecycle = (STATUS_LIFECYCLE) statusLifecycles.get(i);
				if (statusLifecycle.getTYPE().equalsIgnoreCase("2")) {
					for (int j = 0; j < statusLifecycle.getLIFECYCLES().size(); j++) {
						LIFECYCLE lifecycle = statusLifecycle.getLIFECYCLES().get(j);
						if (lifecycle.getFROM_STATUS().equalsIgnoreCase(savedValues.get(text.getI_ID()))) {
							for (int k = 0; k < lifecycle.getTO_STATUS().size(); k++) {
								for (int m = 0; m < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); m++) {
									if (lifecycle.getTO_STATUS().get(k)
											.equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(m).getCODE())) {
										String code = lookupValues.getLOV_VALUES().getTASK_STATUS().get(m).getCODE();
										AppLog.logError(DynamicFormFragment.class, "Life cycle code:" + code);
										statuses.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(m));
									}
								}
							}
						}
					}
				}
			}
		}
		int size = lookupValues.getLOV_VALUES().getTASK_STATUS().size();
		AppLog.logError(DynamicFormFragment.class, "lov_values---->" + size);
		// labels are taken from the allowed statuses gathered above
		String[] statusValues = new String[statuses.size()];
		for (int i = 0; i < statusValues.length; i++) {
			statusValues[i] = statuses.get(i).getVALUE();
			String value = statusValues[i];
			AppLog.logError(DynamicFormFragment.class, "-----" + value);
		}
		if (statusValues.length > 0) {
			int length = statusValues.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, statusValues);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new PickerDismissListener(this, text, dialog));
		}
	}

	/**
	 * Lists task type values, taken from the user's session when it has any and from the lookup
	 * values otherwise. ItemTextFillClickListener takes the pick.
	 */
	private void populateTaskTypes(CustomEditText text, ListView listView, Dialog dialog) {
		USER_DETAILS user_details = new Gson().fromJson(SessionUtils.getUserDetailsJson(context), USER_DETAILS.class);
		new ArrayList<TASK_TYPE>();
		List<TASK_TYPE> types;
		// task types of the user, else those of the lookup values
		if (user_details != null && user_details.getTASK_TYPE() != null	&& user_details.getTASK_TYPE().size() > 0) {
			types = user_details.getTASK_TYPE();
		} else {
			types = lookupValues.getLOV_VALUES().getTASK_TYPE();
		}
		String[] lov_types = new String[types.size()];
		for (int i = 0; i < lov_types.length; i++) {
			lov_types[i] = types.get(i).getVALUE();
		}
		if (lov_types.length > 0) {
			int length = lov_types.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lov_types);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemTextFillClickListener(this, text, dialog));
		}
	}

	/**
	 * Converts pixels to sp by dividing by the scaled density; for example, 42px at a scaled
	 * density of 2.625 gives 16sp. createItemView uses it so display fields match the text size of
	 * a default EditText.
	 */
	public float pixelsToSp(Context context, Float px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}

    static ArrayList<ITEM> itemList = new ArrayList<>();

    private String formTitle;

    String[] listLabels;

    String[] listCodes;

    private String[] selectOptions;

    String selectedText = "";

    String selectedCode = "";

    COUNCILS councils = null;

    ItemSelectedCallback itemSelectedCallback;

    /**
     * Handles touches on the right-hand compound drawable of a {@link TextView}. A touch that lands on
     * the drawable (with some tolerance) is passed to {@link #onDrawableTouch(MotionEvent)}.
     */
    public abstract class FieldsTouchListener implements View.OnTouchListener
    {

        /**
         * Tolerance in pixels added on every side of the drawable's touch zone.
         */
        private int fuzz = 10;

        Drawable drawable;

        /**
         * @param v the view whose right compound drawable is watched
         */
        public FieldsTouchListener(TextView v)
        {
            Drawable[] drawables = v.getCompoundDrawables();
            if (drawables != null && drawables.length == 4)
            {
                drawable = drawables[2];
            }
        }

        /**
         * Called when the drawable was touched.
         *
         * @param event the touch event on the drawable
         */
        public abstract boolean onDrawableTouch(MotionEvent event);

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {

            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null)
            {
                int x = (int) event.getX();
                int y = (int) event.getY();

                Rect bounds = drawable.getBounds();
                // Same zone as DrawableTouchListener. Example: right edge 300, drawable width 30,
                // right padding 8: x from 300 - 60 - 10 = 230 to 300 - 8 + 10 = 302 counts.
                if (x >= (v.getRight() - (bounds.width() * 2) - fuzz) && x <= (v.getRight() - v.getPaddingRight() + fuzz) && y >= (v.getPaddingTop() - fuzz) && y <= ((v.getHeight() - v.getPaddingBottom()) + fuzz))
                {
                    return onDrawableTouch(event);
                }
            }

            return false;
        }
    }

    /**
     * Runs the language update in the background while a progress dialog is shown, then restarts
     * {@link MainActivity}.
     */
    class LanguageUpdateTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params)
        {
            ThemeLoader.loadTheme(DynamicFormFragment.this.context);
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing())
            {
                this.progressDialog.dismiss();
            }
            Intent intent = new Intent(DynamicFormFragment.this.context, MainActivity.class);
            // Unlike InitTask, FLAG_ACTIVITY_NEW_TASK is not set, so the context must be an
            // Activity for startActivity to be allowed here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DynamicFormFragment.this.context.startActivity(intent);
        }

        @Override
        protected void onPreExecute()
        {
            DynamicFormFragment fragment = DynamicFormFragment.this;
            progressDialog = ProgressDialog.show(fragment.context, "", fragment.textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
            super.onPreExecute();
        }
    }

    /**
     * Creates the view for one dynamic form item: a label followed by the input control that fits
     * the item's type.
     * <p>
     * If {@code horizontal} is {@code true}, then the label is created on the left and the control
     * on the right, otherwise, the label is created above the control.
     *
     * @param item       the form item to render
     * @param tag        the tag set on the returned layout
     * @param horizontal whether label and control are laid out side by side
     */
    public View createItemView(ITEM item, String tag, boolean horizontal)
    {

        // Items with no type still reach these logs, but return at the null check below with an
        // empty row.
        String i_TYPE = item.getI_TYPE();
        AppLog.logError(DynamicFormFragment.class, "-----createItemView for reports Type is------------" + i_TYPE);
        String i_CODE = item.getI_CODE();
        AppLog.logError(DynamicFormFragment.class, "-----createItemView for reports Code is------------" + i_CODE);
        LinearLayout itemview = new LinearLayout(context);

        // BOOKING items must carry a non-null facility list; only its size is read here, and the
        // field is built by buildSelectField below.
        if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("BOOKING"))
        {

            int facilities = item.getI_FACILITY().size();
            AppLog.logError(DynamicFormFragment.class, "Booking size: " + facilities);
        }
        if (item.getI_TYPE() == null)
        {
            return itemview;
        }
        // showHelp follows horizontal for every builder called below and stays set after this
        // method returns.
        showHelp = horizontal;

        itemview.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color));

        itemview.setGravity(Gravity.LEFT);

        itemview.setTag(tag);

        // A horizontal row gives the label 0.4 of the width and the control 0.6, so their weights
        // add up to 1.
        if (horizontal)
        {
            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
            default_Params.setMargins(0, 0, 0, 2);
            itemview.setLayoutParams(default_Params);

            itemview.setOrientation(LinearLayout.HORIZONTAL);
        }
        else
        {
            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            default_Params.setMargins(0, 0, 0, 2);
            itemview.setLayoutParams(default_Params);

            itemview.setOrientation(LinearLayout.VERTICAL);
        }

        TextView textView = new TextView(context);

        textView.setTextSize(18);
        textView.setText(item.getI_NAME());
        textView.setTextColor(showHelp ? Color.parseColor(ZIApplication.tabColor) : Color.BLACK);

        textView.setPadding(0, 5, 0, 5);

        // I_SHOW_HIST 1 adds a tinted info icon whose ItemTouchListener handles taps on it. A
        // later setCompoundDrawables call below uses the same right slot and can replace it.
        if(item.getI_SHOW_HIST()==1)
        {
            Drawable horizontalDrawable = context.getResources().getDrawable(R.drawable.progress_info);
            horizontalDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);

            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, horizontalDrawable, null);
            textView.setPadding(15, 5, 0, 5);
            textView.setOnTouchListener(new ItemTouchListener(this,textView,item));


        }

        if (!horizontal)
        {
            textView.setLayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            textView.setBackgroundColor(context.getResources().getColor(R.color.report_question_bg_color));

            // Vertical labels: a required item with help gets a star on the left and the info icon
            // on the right; help alone gets the info icon; required alone gets the star.
            // I_IS_REQUIRED must be non-null here, since it is read without a check.
            if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")
                    && item.getI_HELP_TEXT() != null)
            {
                Drawable horizontalDrawable = context.getResources().getDrawable(R.drawable.progress_info);
                horizontalDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                        .getDrawable(R.drawable.star), null, horizontalDrawable, null);

                textView.setOnTouchListener(new HelpTextTouchListener3(this, textView, item));
            }
            else if (item.getI_HELP_TEXT() != null)
            {
                Drawable horizontalDrawable = context.getResources().getDrawable(R.drawable.progress_info);
                horizontalDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, horizontalDrawable, null);
                textView.setPadding(15, 5, 0, 5);
                textView.setOnTouchListener(new HelpTextViewTouchListener(this, textView, item));
            }
            else if (item.getI_IS_REQUIRED().equalsIgnoreCase("1"))
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                        .getDrawable(R.drawable.star), null, null, null);
                textView.setOnTouchListener(new ItemHelpTouchListener(this, textView, item));
            }
            else
            {
                textView.setPadding(15, 5, 0, 5);
            }
        }
        else
        {
            // Horizontal labels show only the star for required items; no help icon is added to
            // the label.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.4f));

            if (item.getI_IS_REQUIRED() != null && item.getI_IS_REQUIRED().equalsIgnoreCase("1"))
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                        .getDrawable(R.drawable.star), null, null, null);
            }
            else
            {
                textView.setPadding(15, 5, 0, 5);
            }
        }

        /* The label of a payment item is hidden. */
        if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PAYMENT_INTG"))
            textView.setVisibility(View.GONE);



        // DISPLAY_LOCATION labels get weight 0 and are never added, and HTML_TEXT items get no
        // label, so the WebView stands alone.
        if (item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel()))
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.0f));
        else if (item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel()))
            itemview.addView(textView);

        // LANGUAGE, LOC_TRACK_ENABLED and DISPLAY_MESSAGES get their spinners here. I_CODE must be
        // non-null, since this first test reads it without a check.
        if (item.getI_CODE().equalsIgnoreCase("LANGUAGE"))
        {
            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
            Spinner spinner = createLanguageSpinner(item);
            spinner.setLayoutParams(default_Params);
            itemview.addView(spinner);
        }
        else if (item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED"))
        {
            SpinnerInputView spinnerView = new SpinnerInputView(context);
            spinnerView.setP_ID(item.getP_ID());
            Spinner create = createOnOffSpinner(item);
            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
            create.setLayoutParams(default_Params);
            itemview.addView(create);
        }
        else if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES"))
        {
            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
            Spinner spinnerBuilder = buildSpinner(item);
            spinnerBuilder.setLayoutParams(default_Params);
            itemview.addView(spinnerBuilder);
        }

        // Select-type items get a click-only field. The three spinner codes above are left out so
        // they do not get a second control.
        if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()) || item.getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel())
                || item.getI_TYPE().equalsIgnoreCase("SELECT_LIST_DYNAMIC") || item.getI_TYPE().equalsIgnoreCase("BOOKING"))
                && !item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES") && !item.getI_CODE().equalsIgnoreCase("LANGUAGE") && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED"))
        {

            CustomEditText et = buildSelectField(item);
            et.setPAGE_ID(item.getP_ID());

            if (horizontal)
            {
                et.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
            }

            itemview.addView(et);

            String default_value = item.getI_DEFAULT_VALUE();
            AppLog.logError(DynamicFormFragment.class, "########################::::" + default_value);
            String ii_id = item.getI_ID();
            AppLog.logError(DynamicFormFragment.class, "########################::::" + ii_id);
            // a saved value for the item takes precedence over its default value
            if(savedValues!=null && (savedValues.get(item.getI_ID()) != null||savedValues.get(item.getI_CODE()) != null))
            {

                    // Saved country, region and council codes are shown as names and recorded in
                    // answerCodes. An empty name shows the placeholder hint instead.
                    if(item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
                        String savedCountryCode = savedValues.get(item.getI_ID());
                        String countryName = getCountryName(savedCountryCode);
                        if(countryName != null && countryName.equals(""))
                            et.setHint(et.getI_PLACEHOLDER());
                        else
                            et.setText(countryName);
                        answerCodes.put(countryName, savedValues.get(item.getI_ID()));
                        countryCode = savedValues.get(item.getI_ID());
                    }
                    else if(item.getI_CODE().equalsIgnoreCase("REGION_ID"))
                    {
                        // The region name is found with the saved USER_COUNTRY code; regionCode is
                        // kept for the council key suffix.
                        String regionName = getRegionName(savedValues.get("USER_COUNTRY"), savedValues.get(item.getI_ID()));
                        if(regionName != null && regionName.equals(""))
                            et.setHint(et.getI_PLACEHOLDER());
                        else
                            et.setText(regionName);
                        answerCodes.put(regionName, savedValues.get(item.getI_ID()));
                        regionCode = savedValues.get(item.getI_ID());
                    }
                    else if(item.getI_CODE().equalsIgnoreCase("COUNCIL_ID"))
                    {
                        // The council name uses the saved USER_COUNTRY, REGION_ID and COUNCIL_ID
                        // values; getCouncilName also records the name in answerCodes.
                        String councilName = getCouncilName(savedValues.get("USER_COUNTRY"), savedValues.get("REGION_ID"), savedValues.get("COUNCIL_ID"));
                        if(councilName != null && !councilName.equals(""))
                            et.setText(councilName);
                        else
                            et.setHint(et.getI_PLACEHOLDER());
                        answerCodes.put(councilName,savedValues.get(item.getI_ID()));
                    }
                    else
                    if (et.getI_KEYBOARD_TYPE() != null
                            && (et.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")
                            || et.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")
                            || et.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))) {

                        et.setText(lookupValueText(et.getI_KEYBOARD_TYPE(), savedValues.get(et.getI_ID())));

                        if (et.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
                            if (statusColor != null && !statusColor.equals(""))
                                et.setTextColor(Color.parseColor(statusColor));
                        }

                        if (et.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {

                            if (priorityColor != null && !priorityColor.equals(""))
                                et.setTextColor(Color.parseColor(priorityColor));
                        }

                    }
                    else
                    if(et.getI_CODE() != null && et.getI_CODE().equalsIgnoreCase("PER_COMPLETE"))
                    {
                        // PER_COMPLETE shows the progress value whose code matches the saved one,
                        // then returns with label and field already in the row.
                        for(int i=0 ; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size() ; i++)
                        {
                            if (lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE().equalsIgnoreCase(savedValues.get(item.getI_ID())))
                            {
                                et.setText(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE());
                                break;
                            }
                        }
                        return itemview;
                    }
                    else if (savedValues != null && savedValues.get(et.getI_CODE())!=null && et.getI_CODE().equalsIgnoreCase("COLLECTION_TYPE"))
                    {
                        // COLLECTION_TYPE and ROUND read their saved text by I_CODE and their ids
                        // from preferences, as populateBinTypes and populateRounds do.
                        et.setText(savedValues.get(et.getI_CODE()));
                        et.setBIN_TYPE_ID(PreferenceManager.getDefaultSharedPreferences(context).getString("waste_wb_collection_type_id", ""));
                    }
                    else if (savedValues != null && savedValues.get(et.getI_CODE())!=null && et.getI_CODE().equalsIgnoreCase("ROUND"))
                    {
                        et.setText(savedValues.get(et.getI_CODE()));
                        et.setROUND_ID(PreferenceManager.getDefaultSharedPreferences(context).getString("waste_wb_round_id", ""));
                    }
                    else {
                        et.setText(savedValues.get(item.getI_ID()));
                        String displayText = savedValues.get(item.getI_ID());
                        AppLog.logError(DynamicFormFragment.class, "****************" + displayText);
                        if (item.getI_LOOKUPS() != null) {
                            // When the saved answer has dependent items, they are built under the
                            // field at once. The field is already in the row, so it has a parent,
                            // unlike in buildValidatedTextField, which waits with post.
                            ArrayList<ITEM> lookupItems = getLookupItems(et, savedValues.get(item.getI_ID()));

                            if (lookupItems.size() > 0) {
                                refreshChildItems(et, lookupItems);
                            } else {
                                // no dependent items: remove nested layouts from the parent
                                LinearLayout rootLayout = (LinearLayout) et.getParent();
                                int childViews = rootLayout.getChildCount();
                                for (int k = 0; k < childViews; k++) {
                                    View v = rootLayout.getChildAt(k);

                                    if (v instanceof LinearLayout) {
                                        rootLayout.removeViewAt(k);
                                        k--;
                                    }
                                }
                            }
                        }
                    }
            }

            else if (item.getI_DEFAULT_VALUE() != null)
            {
                String defualtValue = item.getI_DEFAULT_VALUE();
                Pattern p = Pattern.compile("#(.*?)#");
                Matcher m = p.matcher(defualtValue);
                String displayText = "";

                // Script defaults are filled in later by EditTextSetter; placeholder defaults are
                // expanded on the spot below.
                if (defualtValue != null && !defualtValue.isEmpty() && defualtValue.contains("javascript"))
                {
                    new ScriptRunner(context).callFunction(defualtValue.replace("javascript:", ""), new EditTextSetter(this, et), "executeScript");

                }
                else if (m.groupCount() >= 1)
                {
                    // The matcher scans the original default while each match is replaced in
                    // defualtValue, so every placeholder of the original is handled once, in
                    // order. Example: "#FIRST_NAME# #LAST_NAME#" is first given the first name,
                    // then the last name.
                    while (m.find())
                    {
                        String groupInfo = m.group(1);
                        AppLog.logError(DynamicFormFragment.class, "==Default value for===" + groupInfo);

                        String result = "";

                        if (m.group(1).equalsIgnoreCase("CUR_DATE"))
                        {
                            result = AppUtils.formatDate(Calendar.getInstance().getTime());
                            defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                            et.setText(defualtValue);
                            displayText = defualtValue;
                        }
                        else if (m.group(1).equalsIgnoreCase("CUR_DATE_TIME"))
                        {
                            result = AppUtils.formatDateTimeSeconds(Calendar.getInstance().getTime());
                            defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                            et.setText(defualtValue);
                            displayText = defualtValue;
                        }
                        else if (m.group(1).equalsIgnoreCase("CUR_TIME"))
                        {
                            Calendar mCal = Calendar.getInstance();
                            int hour = mCal.get(Calendar.HOUR_OF_DAY);
                            int min = mCal.get(Calendar.MINUTE);
                            result = hour + ":" + min;
                            defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                            et.setText(defualtValue);
                            displayText = defualtValue;
                        }
                        else
                        {
                            //1. Do the lookup using m.group(1)
                            //2. Apply results from step 1 to default value
                            String valueToApply = lookupUserField(m.group(1));
                            if(valueToApply != null){
                                if(m.group(1).equalsIgnoreCase("USER_COUNTRY") || m.group(1).equalsIgnoreCase("REPORT_USER_COUNTRY")){
                                    USER_COUNTRIES countries =  (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);

                                    for(int i=0; i<countries.getCOUNTRIES().size(); i++){
                                          if(countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(valueToApply)){
                                              defualtValue = defualtValue.replace("#"+m.group(1)+"#", countries.getCOUNTRIES().get(i).getNAME());
                                              et.setText(defualtValue);
                                              displayText = defualtValue;
                                              break;
                                          }
                                    }
                                }
                                else if(m.group(1).equalsIgnoreCase("REGION_ID")){
                                    String countryCode = lookupUserField("USER_COUNTRY");

                                    USER_COUNTRIES countries =  (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                                    for(int i=0; i<countries.getCOUNTRIES().size(); i++){
                                           //retrieve the regions for the country using country code
                                        if(countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(countryCode))
                                        {
                                            for(int j=0; j<countries.getCOUNTRIES().get(i).getREGIONS().size(); j++){
                                                //Look for the region id in the countries.get(i) regions collection and get
                                                if(countries.getCOUNTRIES().get(i).getREGIONS().get(j).getREGION_ID().equalsIgnoreCase(valueToApply)){
                                                    //Apply the name to the default value replacing template to be replaced
                                                    defualtValue = defualtValue.replace("#" + m.group(1) + "#", countries.getCOUNTRIES().get(i).getREGIONS().get(j).getNAME());
                                                    et.setText(defualtValue);
                                                    displayText = defualtValue;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                else if(m.group(1).equalsIgnoreCase("COUNCIL_ID")){
                                    String councilSuffix = AppUtils.buildCouncilSuffix(lookupUserField("USER_COUNTRY"), lookupUserField("REGION_ID"), "", context);
                                    COUNCILS councils =  (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, councilSuffix);

                                    for(int i=0; i<councils.getCOUNCILS().size(); i++){
                                        if(councils.getCOUNCILS().get(i).getCOUNCIL_ID().equalsIgnoreCase(valueToApply) && valueToApply != null){
                                            AppLog.logError(DynamicFormFragment.class,"######### default value ##########" + valueToApply);
                                            defualtValue = defualtValue.replace("#" + m.group(1) + "#", councils.getCOUNCILS().get(i).getCOUNCIL_NAME());
                                            et.setText(defualtValue);
                                            displayText = defualtValue;
                                            break;
                                        }
                                    }
                                }else{
                                    AppLog.logError(DynamicFormFragment.class,"######### default value ##########" + valueToApply);
                                    defualtValue = defualtValue.replace("#"+m.group(1)+"#", valueToApply);
                                    et.setText(defualtValue);
                                    displayText = defualtValue;
                                }
                            }else{
                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", "");
                                et.setText(defualtValue);
                                displayText = defualtValue;
                            }
                        }
                    }

                    // After expansion, the text is compared with each lookup's answer code,
                    // ignoring case; a match shows that answer instead. Example: an expansion
                    // giving "Y" with a lookup Y→"Yes" shows "Yes". This loop needs a non-null
                    // lookup list.
                    for (int i = 0; i < item.getI_LOOKUPS().size(); i++)
                    {
                        AppLog.logError(DynamicFormFragment.class, "####displayText####" + displayText);
                        if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE().equalsIgnoreCase(displayText))
                        {
                            et.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                        }
                    }
                }
                else
                {
                    // notFound becomes true when a lookup code matches the default; only while it
                    // stays false is the raw default shown.
                    boolean notFound = false;
                    if (item.getI_LOOKUPS() != null && item.getI_LOOKUPS().size() > 0)
                    {
                        for (int i = 0; i < item.getI_LOOKUPS().size(); i++)
                        {
                            defualtValue = item.getI_DEFAULT_VALUE();
                            AppLog.logError(DynamicFormFragment.class, "####displayText####" + defualtValue);
                            if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE().equalsIgnoreCase(item.getI_DEFAULT_VALUE()))
                            {
                                et.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                                notFound = true;
                            }
                        }
                    }

                    if (!notFound)
                        et.setText(item.getI_DEFAULT_VALUE());
                }
            }
            else if (item.getI_PLACEHOLDER() != null)
            {
                et.setHint(item.getI_PLACEHOLDER());
            }
        }
        else if (!item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel()))
        {

            if (item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_ONLY.getLabel())
                    && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED"))
            {
                FormTextView displayField = createFieldView(item);
                // This EditText is never added; it only lends its left padding and text size,
                // turned into sp, so display text lines up with input fields.
                EditText et = new EditText(context);
                displayField.setPadding(et.getPaddingLeft(), 0, 0, 0);
                float inSp = et.getTextSize();
                float density = inSp;
                inSp = pixelsToSp(context, density);
                displayField.setTextSize(inSp);
                if (horizontal)
                {
                    displayField.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                    displayField.setGravity(Gravity.LEFT);
                }
                itemview.addView(displayField);
                if (item.getI_DEFAULT_VALUE() != null)
                {
                    String defualtValue = item.getI_DEFAULT_VALUE();
                    String displayText = "";
                    AppLog.logError(DynamicFormFragment.class, " Default value for : " + defualtValue);
                    Pattern p = Pattern.compile("#(.*?)#");
                    Matcher m = p.matcher(defualtValue);

                    if (defualtValue != null && !defualtValue.isEmpty() && defualtValue.contains("javascript"))
                    {

                        // Script defaults are filled in later by TextSetterCallback; other
                        // defaults are expanded below in the same way as for select fields, but
                        // written to the display view.
                        new ScriptRunner(context).callFunction(defualtValue.replace("javascript:", ""), new TextSetterCallback(this, displayField), "executeScript");

                    }
                    else if (m.groupCount() >= 1)
                    {
                        while (m.find())
                        {
                            String groupInfo = m.group(1);
                            AppLog.logError(DynamicFormFragment.class, "==Default value for===" + groupInfo);

                            String result = "";

                            if (m.group(1).equalsIgnoreCase("CUR_DATE"))
                            {
                                result = AppUtils.formatDate(Calendar.getInstance().getTime());
                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                                displayField.setText(defualtValue);
                                displayText = defualtValue;
                            }
                            else if (m.group(1).equalsIgnoreCase("CUR_DATE_TIME"))
                            {
                                result = AppUtils.formatDateTimeSeconds(Calendar.getInstance().getTime());
                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                                displayField.setText(defualtValue);
                                displayText = defualtValue;
                            }
                            else if (m.group(1).equalsIgnoreCase("CUR_TIME"))
                            {
                                Calendar mCal = Calendar.getInstance();
                                int hour = mCal.get(Calendar.HOUR_OF_DAY);
                                int min = mCal.get(Calendar.MINUTE);
                                result = hour + ":" + min;
                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                                displayField.setText(defualtValue);
                                displayText = defualtValue;
                            }
                            else
                            {
                                //1. Do the lookup using m.group(1)
                                //2. Apply results from step 1 to default value
                                String valueToApply = lookupUserField(m.group(1));
                                if(valueToApply != null){
                                    if(m.group(1).equalsIgnoreCase("USER_COUNTRY") || m.group(1).equalsIgnoreCase("REPORT_USER_COUNTRY")){
                                        USER_COUNTRIES countries =  (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);

                                        for(int i=0; i<countries.getCOUNTRIES().size(); i++){
                                            if(countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(valueToApply)){
                                                defualtValue = defualtValue.replace("#"+m.group(1)+"#", countries.getCOUNTRIES().get(i).getNAME());
                                                displayField.setText(defualtValue);
                                                displayText = defualtValue;
                                                break;
                                            }
                                        }
                                    }
                                    else if(m.group(1).equalsIgnoreCase("REGION_ID")){
                                        String countryCode = lookupUserField("USER_COUNTRY");

                                        USER_COUNTRIES countries =  (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
                                        for(int i=0; i<countries.getCOUNTRIES().size(); i++){
                                            //retrieve the regions for the country using country code
                                            if(countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(countryCode))
                                            {
                                                for(int j=0; j<countries.getCOUNTRIES().get(i).getREGIONS().size(); j++){
                                                    //Look for the region id in the countries.get(i) regions collection and get
                                                    if(countries.getCOUNTRIES().get(i).getREGIONS().get(j).getREGION_ID().equalsIgnoreCase(valueToApply)){
                                                        //Apply the name to the default value replacing template to be replaced
                                                        defualtValue = defualtValue.replace("#" + m.group(1) + "#", countries.getCOUNTRIES().get(i).getREGIONS().get(j).getNAME());
                                                        displayField.setText(defualtValue);
                                                        displayText = defualtValue;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else if(m.group(1).equalsIgnoreCase("COUNCIL_ID")){
                                        String councilSuffix = AppUtils.buildCouncilSuffix(lookupUserField("USER_COUNTRY"), lookupUserField("REGION_ID"), "", context);
                                        COUNCILS councils =  (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, councilSuffix);

                                        for(int i=0; i<councils.getCOUNCILS().size(); i++){
                                            if(councils.getCOUNCILS().get(i).getCOUNCIL_ID().equalsIgnoreCase(valueToApply) && valueToApply != null){
                                                AppLog.logError(DynamicFormFragment.class,"######### default value ##########" + valueToApply);
                                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", councils.getCOUNCILS().get(i).getCOUNCIL_NAME());
                                                displayField.setText(defualtValue);
                                                displayText = defualtValue;
                                                break;
                                            }
                                        }
                                    }else{
                                        AppLog.logError(DynamicFormFragment.class,"######### default value ##########" + valueToApply);
                                        defualtValue = defualtValue.replace("#"+m.group(1)+"#", valueToApply);
                                        displayField.setText(defualtValue);
                                        displayText = defualtValue;
                                    }
                                }else{
                                    defualtValue = defualtValue.replace("#" + m.group(1) + "#", "");
                                    displayField.setText(defualtValue);
                                    displayText = defualtValue;
                                }
                            }
                        }

                        // Same mapping as for select fields: an expanded text equal to a lookup
                        // answer code shows the answer instead.
                        for (int i = 0; i < item.getI_LOOKUPS().size(); i++)
                        {
                            AppLog.logError(DynamicFormFragment.class, "####displayText####" + displayText);
                            if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE().equalsIgnoreCase(displayText))
                            {
                                displayField.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                            }
                        }
                    }
                    else
                    {
                        boolean notFound = false;
                        if (item.getI_LOOKUPS() != null && item.getI_LOOKUPS().size() > 0)
                        {
                            for (int i = 0; i < item.getI_LOOKUPS().size(); i++)
                            {
                                defualtValue = item.getI_DEFAULT_VALUE();
                                AppLog.logError(DynamicFormFragment.class, "####displayText####" + defualtValue);
                                if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE().equalsIgnoreCase(item.getI_DEFAULT_VALUE()))
                                {
                                    displayField.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                                    notFound = true;
                                }
                            }
                        }

                        if (!notFound)
                            displayField.setText(item.getI_DEFAULT_VALUE());
                    }
                }
            }
            else
            {
                View view = null;

                // Each branch below sets view, and the common addView at the end adds it; branches
                // that add their own views return early.
                if(item.getI_TYPE()!=null && item.getI_TYPE().equalsIgnoreCase("Priority")){

                    view = createPrioritySpinner(item);
                }
                else
                if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_SEARCH"))
                {
                    view = buildSelectField(item);
                    ((CustomEditText) view).setPAGE_ID(item.getP_ID());

                    if (horizontal)
                    {
                        ((CustomEditText) view).setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                    }
                }
                else if (item.getI_TYPE() != null && (item.getI_TYPE()
                        .equalsIgnoreCase(ControlType.TEXT_FIELD.getLabel()) || item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())
                        || item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel()) || item.getI_TYPE().equalsIgnoreCase(ControlType.PASSWORD.getLabel()) || item.getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())))
                {
                    String maxLength = item.getI_MAX_CHAR_LENGTH();
                    AppLog.logError(DynamicFormFragment.class, "Max Char lenth" + maxLength);
                    String char_length = item.getI_NAME();
                    AppLog.logError(DynamicFormFragment.class, "Max Char lenth" + char_length);
                    // Text fields with no maximum get 2000 characters and text areas 3750. The
                    // value is written back into the item, so buildValidatedTextField sees it.
                    if (item.getI_MAX_CHAR_LENGTH() == null || (item.getI_MAX_CHAR_LENGTH() != null && (item.getI_MAX_CHAR_LENGTH().isEmpty())))
                    {
                        if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXT_FIELD.getLabel()))
                        {
                            maxLength = "2000";
                            item.setI_MAX_CHAR_LENGTH(maxLength);
                        }
                        else if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel()))
                        {
                            maxLength = "3750";
                            item.setI_MAX_CHAR_LENGTH(maxLength);
                        }
                    }

                    view = buildValidatedTextField(item);

                    ((CustomEditText) view).setPAGE_ID(item.getP_ID());

                    if (item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty())
                    {
                        ((CustomEditText) view).setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
                    }

                    // Text areas show 4 to 5 lines, wrap text and scroll inside the field.
                    if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel()))
                    {

                        ((CustomEditText) view).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
                        ((CustomEditText) view).setLines(4);
                        ((CustomEditText) view).setMinLines(4);
                        ((CustomEditText) view).setMaxLines(5);
                        ((CustomEditText) view).setVerticalScrollBarEnabled(true);
                        ((CustomEditText) view).setSingleLine(false);
                        ((CustomEditText) view).setScroller(new Scroller(context));
                        ((CustomEditText) view).setMovementMethod(new ScrollingMovementMethod());
                    }

                    if (horizontal)
                    {
                        // PROGRESS_UPDATE splits the row as label 0.4, field 0.5 and an info image
                        // 0.1, for a total weight of 1. Taps on the image go to onClick, and the
                        // method returns because both views are added here.
                        if (item.getI_CODE().equalsIgnoreCase("PROGRESS_UPDATE"))
                        {
                            AppLog.logError(DynamicFormFragment.class, "PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
                            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);

                            ((CustomEditText) view).setLayoutParams(default_Params);
                            Drawable horizontalDrawable = context.getResources().getDrawable(R.drawable.progress_info);
                            horizontalDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                            ((CustomEditText) view).setGravity(Gravity.LEFT);
                            itemview.addView(view);

                            LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.1f);
                            btn_params.gravity = Gravity.CENTER;
                            ImageView btnView = new ImageView(context);
                            btnView.setLayoutParams(btn_params);
                            btnView.setImageDrawable(horizontalDrawable);
                            btnView.setOnClickListener(this);
                            itemview.addView(btnView);
                            return itemview;
                        }
                        // PROD_QUANTITY gets QuantityWatcher in horizontal rows and
                        // QuantityTextWatcher in vertical ones.
                        if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY"))
                        {
                            ((CustomEditText) view).addTextChangedListener(new QuantityWatcher(this, (CustomEditText) view));
                            ((CustomEditText) view).setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                        }
                        else
                            ((CustomEditText) view).setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));

                        ((CustomEditText) view).setGravity(Gravity.LEFT);
                    }
                    else
                    {
                        if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY"))
                            ((CustomEditText) view).addTextChangedListener(new QuantityTextWatcher(this, (CustomEditText) view));
                    }
                }
                else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel())
                        || item.getI_TYPE().equalsIgnoreCase("INCIDENT_DATE")))
                {

                    EditText et = new FormEditText(context);
                    et = buildDateField(item);

                    view = et;

                    if (horizontal)
                    {
                        et.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                    }
                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.LOCATION_PICKER.getLabel()))
                {
                    // A LOCATION_PICKER item always returns here, so it never reaches the common
                    // addView below.
                    CustomEditText field = createLocationField(item);

                    // When I_LOC_DISP_MAP is 0, the field is not added to the row directly. The
                    // row goes to fillAddressFromLocation together with the field. Without a known
                    // location (HomeFragment), only the label is returned. The coordinates are strings
                    // and must parse as doubles.
                    if (item.getI_LOC_DISP_MAP() == 0)
                    {
                        if (HomeFragment.latitude != null && HomeFragment.longitude != null)
                        {
                            field.setText(HomeFragment.latitude);
                            String latitude = HomeFragment.latitude;
                            AppLog.logError(DynamicFormFragment.class, "Latitude:" + latitude);
                            fillAddressFromLocation(Double.parseDouble(HomeFragment.latitude), Double.parseDouble(HomeFragment.longitude), field, itemview);

                        }
                        return itemview;
                    }
                    else
                    {
                        itemview.addView(field);
                        return itemview;
                    }

                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("ASSETS"))
                {
                    view = createEditText(item);
                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCTS"))
                {
                    view = createTextField(item);
                }
                else if(item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.IMAGE_PICKER.getLabel()))
                {
                    view = createEvidenceLayout(item);

                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel()))
                {

                    view = createHtmlView(item);
                }
                else if ((item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()))
                        || (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PAYMENT_INTG")))
                {

                    view = buildEditText(item);
                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.RADIOGROUP.getLabel()))
                {
                    // Each lookup becomes a RadioButton whose view id is its lookup code id parsed
                    // as an int, so that id must be numeric. A saved answer text equal to the
                    // button text, ignoring case, checks that button.
                    RadioGroup rgroup = buildCheckItem(item);
                    itemview.addView(rgroup);
                    String defualtValue = item.getI_DEFAULT_VALUE();
                    AppLog.logError(DynamicFormFragment.class, "Def Value:" + defualtValue);
                    if (item.getI_LOOKUPS() != null)
                    {
                        for (int i = 0; i < item.getI_LOOKUPS().size(); i++)
                        {

                            RadioButton rButtons = new RadioButton(context);
                            rButtons.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                            rButtons.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
                            rgroup.addView(rButtons);

                            if(savedValues != null)
                            {
                                if (savedValues.get(item.getI_ID()) != null)
                                    if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER().equalsIgnoreCase(savedValues.get(item.getI_ID())))
                                        rButtons.setChecked(true);

                            }

                        }
                    }
                    return itemview;

                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("FORM"))
                {
                    // FORM items reuse createFieldView, with the text size of a default EditText
                    // and 15px left padding.
                    FormTextView formField = createFieldView(item);
                    view = formField;
                    formField.setPadding(15, 0, 0, 0);
                    EditText et = new EditText(context);
                    float inSp = et.getTextSize();
                    float density = inSp;
                    inSp = pixelsToSp(context, density);
                    formField.setTextSize(inSp);
                    if (horizontal)
                    {
                        formField.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                        formField.setGravity(Gravity.LEFT);
                    }
                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER"))
                {
                    view = buildTextField(item);
                }
                else if(item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("POSTCODE_PICKER")){
                    AppLog.logError(DynamicFormFragment.class, "------ Found the Item to create post code picker------");
                    view = createLocationField(item);
                }
                else
                if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("TABULAR"))
                {
                    // TABULAR items store their I_ID as the form title and set the required flag;
                    // CALENDAR items below set read-only.
                    formTitle = item.getI_ID();
                    itemview.addView(buildTabularItem(item));
                    setRequired(true);
                    return itemview;
                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("CALENDAR"))
                {
                    itemview.addView(buildTabularItem(item));
                    setReadOnly(true);
                    return itemview;
                }
                else
                if(item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("WEB_SERVICE_REF")){
                    // WEB_SERVICE_REF shows a field and, for the ONCLICK call method, a WsButton
                    // whose B_CODE is the item type; ProductButtonClickListener takes its clicks.
                    // Other call methods return with only the field.
                    FormTextView webServiceField = createFieldView(item);
                    webServiceField.setI_WS_BUTTON_LABEL(item.getI_WS_BUTTON_LABEL());
                    webServiceField.setI_WS_CALL_METHOD(item.getI_WS_CALL_METHOD());
                    webServiceField.setI_WS_ID(item.getI_WS_ID());
                    webServiceField.setI_WS_INPUTS(item.getI_WS_INPUTS());
                    itemview.addView(webServiceField);
                    if(item.getI_WS_CALL_METHOD() != null && item.getI_WS_CALL_METHOD().equalsIgnoreCase("ONCLICK")) {
                        WsButton wsButton = new WsButton(context);
                        view = wsButton;
                        wsButton.setI_WS_BUTTON_LABEL(item.getI_WS_BUTTON_LABEL());
                        wsButton.setI_WS_CALL_METHOD(item.getI_WS_CALL_METHOD());
                        wsButton.setI_WS_ID(item.getI_WS_ID());
                        wsButton.setI_WS_INPUTS(item.getI_WS_INPUTS());
                        wsButton.setB_CODE(item.getI_TYPE());
                        wsButton.setOnClickListener(new ProductButtonClickListener(this));
                        wsButton.setText(item.getI_WS_BUTTON_LABEL());
                    }else{
                        return itemview;
                    }

                }
                else
                    return itemview;

                // Types that match no branch above return before this point, so their row holds
                // only the label.
                itemview.addView(view);
            }
        }

        return itemview;
    }

	/**
	 * Builds a full page for a tab: a header with the title and buttons, then each region's title,
	 * items and footer inside a scroll view. tab must be non-null, and its colors must parse.
	 * Buttons go into the header on the left or right, or into the footer, according to
	 * B_DISP_POS, and their clicks go to onClick.
	 */
	public View buildPageView(Object pageData, String pageState, Map<String, String> values, Tab tab) {
		this.tab = tab;
		// pageData must be a PAGE; otherwise page stays null and the first getter call on it throws
		// NullPointerException.
		PAGE page = null;
		if (pageData instanceof PAGE) {
			page = (PAGE) pageData;
		}

		textMessages = AppUtils.getTextMessages(context);
		if (values != null)
			savedValues = values;
		AppLog.logError(DynamicFormFragment.class, "--------Page Construction--------" + pageState);
		double screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Buttons take 30% and the title 40% of the screen width; a 1080px screen gives 324px
		// buttons and a 432px title.
		int buttonWidth = (int) (screenWidth * 0.30);
		int headertextWidth = (int) (screenWidth * 0.40);
		ScrollView scrollView = new ScrollView(context);
		FrameLayout.LayoutParams fmlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(fmlp);
		scrollView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout headerLayout = new RelativeLayout(context);
		headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				ZIApplication.headerHeight));
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView titleText = new TextView(context);
		titleText.setText(page.getP_NAME());
		titleText.setGravity(Gravity.CENTER);
		titleText.setWidth(headertextWidth);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setTextSize(18);
		titleText.setTag(page.getP_CODE());

		if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
			titleText.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
		ArrayList<BUTTON> buttonList = new ArrayList<BUTTON>();
		buttonList.addAll(page.getBUTTONS());
		if (buttonList.size() > 0) {
			WsButton[] buttonsArray = new WsButton[buttonList.size()];
			for (int index = 0; index < buttonsArray.length; index++) {
				buttonsArray[index] = new WsButton(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				buttonsArray[index].setLayoutParams(lp);
				buttonsArray[index].setText(buttonList.get(index).getB_NAME());
				buttonsArray[index].setTag(buttonList.get(index).getB_BRANCH());
				buttonsArray[index].setB_ACTION_CODE(buttonList.get(index).getB_ACTION_CODE());
				buttonsArray[index].setB_CODE(buttonList.get(index).getB_CODE());
				buttonsArray[index].setB_ID(buttonList.get(index).getB_ID());
				buttonsArray[index].setB_BRANCH(buttonList.get(index).getB_BRANCH());
				buttonsArray[index].setB_ALIGN(buttonList.get(index).getB_ALIGN());
				buttonsArray[index].setOnClickListener(this);
				buttonsArray[index].setGravity(Gravity.CENTER);
				buttonsArray[index].setWidth(buttonWidth);
				buttonsArray[index].setTextSize(18);
				buttonsArray[index].setBackgroundResource(0);
				if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
					buttonsArray[index].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				// Together with the index-1 check below, the title is added exactly once: at index
				// 0 when there is one button, at index 1 when there are more.
				if (buttonsArray.length == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(titleText, layoutParams);

				}
				if (index == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(titleText, layoutParams);
				}

				// Header buttons whose alignment is neither right nor left are not added anywhere.
				if ("header".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					RelativeLayout.LayoutParams layoutParams = null;
					if ("right".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					} else if ("left".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					}
				} else if ("footer".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					// Footer buttons go into footerLayout, which is added after the last region.
					headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
					buttonsArray[index].setBackgroundResource(0);
					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
						buttonsArray[index].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

					LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					btnlp.setMargins(0, 0, 0, 5);
					buttonsArray[index].setLayoutParams(btnlp);
					footerLayout.addView(buttonsArray[index]);
				}
			}
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerLayout.addView(titleText, layoutParams);
		}
		rootLayout.addView(headerLayout);
		if (page.getREGIONS() != null) {
			TextView textView;

			LinearLayout regionLayout = new LinearLayout(context);
			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
				regionLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			View view;
			WebView webView;
			regionLayout.setOrientation(LinearLayout.VERTICAL);
			ArrayList<REGION> regions;
			regions = AppUtils.filterRegions(page.getREGIONS(), context);
			for (int index = 0; index < regions.size(); index++) {
				// HTML regions show their header in a WebView; other regions show a text header,
				// or the region name when the header is empty.
				if (regions.get(index).getR_TEXT_TYPE() != null && regions.get(index).getR_TEXT_TYPE().equals("HTML")) {
					webView = new WebView(context);
					view = webView;
					webView.getSettings().setJavaScriptEnabled(true);
					webView.loadDataWithBaseURL(null, regions.get(index).getR_HEADER(), "text/html", "UTF-8", null);
					if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
						webView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
					regionLayout.addView(view);
				} else {
					textView = new TextView(context);
					view = textView;
					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
						textView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					String regionHeader = regions.get(index).getR_HEADER();
					AppLog.logError(DynamicFormFragment.class, "---Region Title--------" + regionHeader);
					if (regions.get(index).getR_HEADER() != null && !regions.get(index).getR_HEADER().equals("")) {
						textView.setText(regions.get(index).getR_HEADER());
						textView.setTextSize(20);
						textView.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tvGlp.setMargins(0, 0, 0, 0);
						textView.setLayoutParams(tvGlp);
						regionLayout.addView(view);
					} else {
						textView.setText(regions.get(index).getR_NAME());
						textView.setTextSize(20);
						textView.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tvGlp.setMargins(0, 0, 0, 0);
						textView.setLayoutParams(tvGlp);
						regionLayout.addView(view);
					}

				}

				TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
				tableLayout.setMargins(0, 5, 0, 5);
				// Regions are built with editable false, so items are laid out vertically and
				// showHelp is off.
				regionLayout.addView(buildRegion(regions.get(index), savedValues, false, page.getP_ID()), tableLayout);
				if (regions.get(index).getR_FOOTER() != null
						&& !regions.get(index).getR_FOOTER().equalsIgnoreCase("")) {
					textView = new TextView(context);
					textView.setText(regions.get(index).getR_FOOTER());
					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
						textView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					textView.setTextSize(18);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);
					regionLayout.addView(textView);
				}
			}
			regionLayout.addView(footerLayout);
			scrollView.addView(regionLayout);
		}
		rootLayout.addView(scrollView);
		// The typeface is applied to the finished tree, after all its views exist.
		TypefaceUtils.applyTypeface(rootLayout);
		return rootLayout;
	}

	/**
	 * Report version of buildPageView: the same header, button and region layout, with colors from
	 * the arguments. Without them it falls back to the app header color, white and the app text
	 * color. It also adds a 1px white line under the header, puts footer buttons on a white
	 * background, stores the evidence paths for image items and appends the page's toString to the
	 * log file.
	 */
	public View buildReportView(Object pageData, String pageState, Map<String, String> values,
			HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths, String backgroundColor,
			String headerColor, String region_or_item) {
		this.backgroundColor = backgroundColor;
		this.headerColor = headerColor;
		PAGE page = null;
		if (pageData instanceof PAGE) {
			page = (PAGE) pageData;
		}
		// pageData must be a PAGE; otherwise page is null and this first use throws
		// NullPointerException.
		appendToLogFile(page.toString());
		AppLog.logError(DynamicFormFragment.class, "***************" + page.toString());
		savedValues = values;

		this.evidenceImagePaths = evidenceImagePaths;

		AppLog.logError(DynamicFormFragment.class, "createViewforReports:" + savedValues);
		textMessages = AppUtils.getTextMessages(context);
		AppLog.logError(DynamicFormFragment.class, "----Construction of Page----" + pageState);
		ScrollView scrollView = new ScrollView(context);
		FrameLayout.LayoutParams fmlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		fmlp.setMargins(5, 5, 5, 5);
		scrollView.setLayoutParams(fmlp);
		if (backgroundColor != null)
			scrollView.setBackgroundColor(Color.parseColor(backgroundColor));
		else
			scrollView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		double screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int buttonWidth = (int) (screenWidth * 0.30);
		int headertextWidth = (int) (screenWidth * 0.40);
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params;

		RelativeLayout headerLayout = new RelativeLayout(context);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
		headerLayout.setLayoutParams(params);
		params.setMargins(0, 0, 0, 1);
		if (backgroundColor != null)
			headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		else
			headerLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView titleText = new TextView(context);
		titleText.setText(page.getP_NAME());
		titleText.setGravity(Gravity.CENTER);
		titleText.setTag(page.getP_CODE());
		titleText.setLines(1);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		titleText.setWidth(headertextWidth);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		// The title's view id is P_ID parsed as an int, so P_ID must be numeric.
		titleText.setId(Integer.parseInt(page.getP_ID()));
		if (headerColor != null)
			titleText.setTextColor(Color.parseColor(headerColor));
		else
			titleText.setTextColor(Color.WHITE);
		ArrayList<BUTTON> buttonList = new ArrayList<BUTTON>();
		AppLog.logError(DynamicFormFragment.class, titleText.getText().toString());
		buttonList.addAll(page.getBUTTONS());
		if (buttonList.size() > 0) {
			WsButton[] buttonsArray = new WsButton[buttonList.size()];
			for (int index = 0; index < buttonsArray.length; index++) {
				buttonsArray[index] = new WsButton(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				buttonsArray[index].setLayoutParams(lp);
				buttonsArray[index].setText(buttonList.get(index).getB_NAME());
				buttonsArray[index].setTag(buttonList.get(index).getB_BRANCH());
				buttonsArray[index].setB_ACTION_CODE(buttonList.get(index).getB_ACTION_CODE());
				buttonsArray[index].setB_CODE(buttonList.get(index).getB_CODE());
				buttonsArray[index].setB_ID(buttonList.get(index).getB_ID());
				buttonsArray[index].setB_BRANCH(buttonList.get(index).getB_BRANCH());

				buttonsArray[index].setOnClickListener(this);
				buttonsArray[index].setGravity(Gravity.CENTER);

				buttonsArray[index].setB_ALIGN(buttonList.get(index).getB_ALIGN());
				buttonsArray[index].setTextAppearance(context, android.R.style.TextAppearance_Medium);
				buttonsArray[index].setWidth(buttonWidth);
				buttonsArray[index].setSingleLine(true);
				buttonsArray[index].setEllipsize(TextUtils.TruncateAt.END);
				AppLog.logError(DynamicFormFragment.class, buttonsArray[index].getB_CODE() + "");
				AppLog.logError(DynamicFormFragment.class, "Header color:" + headerColor);
				if (headerColor != null)
					buttonsArray[index].setTextColor(Color.parseColor(headerColor));
				else
					buttonsArray[index].setTextColor(Color.WHITE);

				if (buttonsArray.length == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					buttonsArray[index].setBackgroundResource(0);
					headerLayout.addView(titleText, layoutParams);

				}

				if (index == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					buttonsArray[index].setBackgroundResource(0);
					headerLayout.addView(titleText, layoutParams);

				}

				if ("header".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					buttonsArray[index].setBackgroundResource(0);
					RelativeLayout.LayoutParams layoutParams = null;
					if ("right".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					} else if ("left".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					}
				} else if ("footer".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					AppLog.logError(DynamicFormFragment.class, "==============FOOTER BUTTON FOUND==============================================");
					buttonsArray[index].setTextColor(context.getResources().getColor(R.color.button_text_color));
					RelativeLayout.LayoutParams btnlp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					buttonsArray[index].setBackgroundColor(Color.WHITE);
					buttonsArray[index].setGravity(Gravity.CENTER);
					footerLayout.addView(buttonsArray[index], btnlp);

				}
			}
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerLayout.addView(titleText, layoutParams);
		}

		rootLayout.addView(headerLayout);
		// A 1px white line separates the header from the regions.
		View line = new View(context);
		line.setBackgroundColor(Color.WHITE);
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		rootLayout.addView(line);
		if (page.getREGIONS() != null) {
			TextView textView;

			LinearLayout regionLayout = new LinearLayout(context);

			regionLayout.setOrientation(LinearLayout.VERTICAL);
			if (backgroundColor != null)
				regionLayout.setBackgroundColor(Color.parseColor(backgroundColor));
			else
				regionLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			ArrayList<REGION> regions;
			regions = AppUtils.filterRegions(page.getREGIONS(), context);
			for (int index = 0; index < regions.size(); index++) {
				if (regions.get(index).getR_HEADER() != null && !regions.get(index).getR_HEADER().equalsIgnoreCase("")) {

					textView = new TextView(context);
					if (headerColor != null)
						textView.setTextColor(Color.parseColor(headerColor));
					else
						textView.setTextColor(Color.parseColor(ZIApplication.textColor));
					textView.setText(regions.get(index).getR_HEADER());
					textView.setTextSize(20);
					textView.setPadding(10, 8, 8, 8);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);
					textView.setLayoutParams(tvGlp);
					regionLayout.addView(textView);
				} else {

					textView = new TextView(context);
					textView.setTextColor(Color.parseColor(ZIApplication.textColor));
					textView.setText(regions.get(index).getR_NAME());
					textView.setTextSize(20);
					textView.setPadding(10, 8, 8, 8);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);
					textView.setLayoutParams(tvGlp);
					regionLayout.addView(textView);
				}

				TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
				tableLayout.setMargins(0, 5, 0, 5);
				// The values map is passed straight to buildRegion, which stores it in savedValues
				// again.
				regionLayout.addView(buildRegion(regions.get(index), values, false, page.getP_ID()), tableLayout);

				if (regions.get(index).getR_FOOTER() != null
						&& !regions.get(index).getR_FOOTER().equalsIgnoreCase("")) {
					textView = new TextView(context);
					textView.setTextColor(Color.parseColor(ZIApplication.textColor));
					textView.setText(regions.get(index).getR_FOOTER());
					textView.setTextSize(18);
					textView.setPadding(10, 8, 8, 8);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);

					regionLayout.addView(textView);
				}
			}
			regionLayout.addView(footerLayout);
			scrollView.addView(regionLayout);
		}
		rootLayout.addView(scrollView);
		TypefaceUtils.applyTypeface(rootLayout);
		return rootLayout;
	}

	ProgressDialog loadingDialog;

	
	/**
	 * Replaces savedValues with history, then adds a view for each item in the list
	 * AppUtils.filterItems returns whose I_PARENT_LOOKUP_CODE_ID is null. Items tied to a parent
	 * lookup answer are left for refreshChildItems. editable is passed as horizontal, so it also
	 * turns help icons on or off.
	 */
	public LinearLayout buildRegion(REGION region, Map<String, String> history,
			boolean editable, String pageId) {
		String regionName = region.getR_NAME();
		AppLog.logError(DynamicFormFragment.class,
				"---Construct Region for Reports-----" + regionName);
		

		this.savedValues = history;
		
		LinearLayout itemsLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		itemsLayout.setLayoutParams(layoutParameter);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);

		ArrayList<ITEM> regionItems = AppUtils.filterItems(region.getITEMS(),
				context);
		int itemsCount = regionItems.size();
		AppLog.logError(DynamicFormFragment.class, "===No of Items==="
				+ itemsCount);
		if (regionItems != null && regionItems.size() > 0) {
			for (int i = 0; i < regionItems.size(); i++) {
				
				TextView progressTextView = new TextView(context);
				progressTextView.setText(regionItems.get(i).getI_NAME());
				progressTextView.setPadding(0, 5, 0, 5);
				// Each item gets the page id before it is built, so fields can carry it.
				regionItems.get(i).setP_ID(pageId);
				if (regionItems.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
					itemsLayout.addView(createItemView(regionItems.get(i),
							regionItems.get(i).getI_CODE(), editable));
				}
			}
		}
		return itemsLayout;
	}

	
	/**
	 * Works out the allowed date range from the field's validation type, then opens the picker for
	 * its keyboard type. TIME opens showTimePicker, DATE a BoundedDatePickerDialog, DATETIME the
	 * dialog holding both a date and a time picker, and any other keyboard type a plain date
	 * dialog. Months follow Calendar, which starts at 0.
	 */
	public void showInputDialog(FormEditText formEditText) {
		
		int intMinDay = 0, intMaxDay = 0, intMinMonth = 0, intMaxMonth = 0, intMinYear = 0, intMaxYear = 0;
		String item_ID = formEditText.getI_CODE();
		AppLog.logError(DynamicFormFragment.class, "Test:" + item_ID);
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.date_time_picker_layout);
		dialog.setCancelable(true);
		

		String validationType;
		String strFromDate, strToDate;
		String keyboardType = formEditText.getI_KEYBOARD_TYPE();
		AppLog.logError(DynamicFormFragment.class, "" + keyboardType);
		final DatePicker datePicker = (DatePicker) dialog
				.findViewById(R.id.datePicker1);
		TimePicker timePicker = (TimePicker) dialog
				.findViewById(R.id.timePicker1);
		Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
		timePicker.setIs24HourView(true);

		final Calendar mCalendar = Calendar.getInstance();
		TimePicker.OnTimeChangedListener timePickerListener = new TimeChangeListener(this);
		timePicker.setOnTimeChangedListener(timePickerListener);

		emptyValue = "";
		filterText = "";
		
		
		okBtn.setText(textMessages.getDONE_BUTTON());
		

		// DoneDateTimeClick receives the calendar, the field and the dialog for the combined
		// date-time dialog.
		okBtn.setOnClickListener(new DoneDateTimeClick(this, mCalendar, formEditText, dialog));

		Calendar cal = Calendar.getInstance();
		cal.get(Calendar.HOUR_OF_DAY);
		cal.get(Calendar.MINUTE);
		TimePicker.OnTimeChangedListener timePickerListener2 = new TimeChangeListener2(this);
		// A TimePicker keeps one change listener, so TimeChangeListener2 replaces the one set
		// above.
		timePicker.setOnTimeChangedListener(timePickerListener2);

		
		
		if (formEditText.getI_KEYBOARD_TYPE() != null && (formEditText.getI_KEYBOARD_TYPE()
						.equalsIgnoreCase("DATETIME")
				|| formEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
								"DATE") || formEditText
				.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME"))) {
			

			
			dateSetListener = new DateSetListener2(this, formEditText);

			dateChangedListener = new DateChangedListener(this, formEditText);

			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);
			
			validationType = formEditText.getI_VALIDATION_TYPE();
			AppLog.logError(DynamicFormFragment.class, "Validation Type:"
					+ validationType);
			strFromDate = formEditText.getI_FROM_DATE();
			AppLog.logError(DynamicFormFragment.class, "Validation Type from date:"
					+ strFromDate);
			strToDate = formEditText.getI_TO_DATE();
			AppLog.logError(DynamicFormFragment.class, "Validation Type to date:"
					+ strToDate);

			// DAYS_NOW counts days back and forward from today. Example: with today as day 10 of a
			// month, I_MIN_VAL 7 gives day 3 as the earliest date; a missing side stays on today.
			if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"DAYS_NOW")) {
				if (formEditText.getI_MIN_VAL() != null) {
					Calendar minDayMonthYear = GregorianCalendar.getInstance();
					minDayMonthYear.add(Calendar.DAY_OF_YEAR,
							-Integer.parseInt(formEditText.getI_MIN_VAL()));
					intMinDay = minDayMonthYear.get(Calendar.DAY_OF_MONTH);
					intMinMonth = minDayMonthYear.get(Calendar.MONTH);
					intMinYear = minDayMonthYear.get(Calendar.YEAR);
				} else {
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
				if (formEditText.getI_MAX_VAL() != null) {
					Calendar maxDayMonthYear = GregorianCalendar.getInstance();
					maxDayMonthYear.add(Calendar.DAY_OF_YEAR, Integer
							.parseInt(formEditText.getI_MAX_VAL()));
					intMaxDay = maxDayMonthYear.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = maxDayMonthYear.get(Calendar.MONTH);
					intMaxYear = maxDayMonthYear.get(Calendar.YEAR);
				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
				}
			} else if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"MONTHS_NOW")) {
				// MONTHS_NOW moves by whole months, and Calendar carries the year. Example: month
				// index 1 with I_MIN_VAL 3 gives month index 10 of the previous year.
				if (formEditText.getI_MIN_VAL() != null) {
					Calendar minDayMonthYear2 = GregorianCalendar.getInstance();
					minDayMonthYear2
							.add(Calendar.MONTH,
									-Integer.parseInt(formEditText
											.getI_MIN_VAL()));
					intMinDay = minDayMonthYear2.get(Calendar.DAY_OF_MONTH);
					intMinMonth = minDayMonthYear2.get(Calendar.MONTH);
					intMinYear = minDayMonthYear2.get(Calendar.YEAR);

				} else {
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
				if (formEditText.getI_MAX_VAL() != null) {
					Calendar maxDayMonthYear2 = GregorianCalendar.getInstance();
					maxDayMonthYear2
							.add(Calendar.MONTH,
									Integer.parseInt(formEditText.getI_MAX_VAL()));
					intMaxDay = maxDayMonthYear2.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = maxDayMonthYear2.get(Calendar.MONTH);
					intMaxYear = maxDayMonthYear2.get(Calendar.YEAR);
				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
				}

			} else if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"YEARS_NOW")) {
				// YEARS_NOW shifts only the year; day and month stay today's. Example: I_MAX_VAL 2
				// keeps today's day and month two years ahead.
				if (formEditText.getI_MIN_VAL() != null) {
					intMinYear = mYear - Integer.parseInt(formEditText.getI_MIN_VAL());
					intMinDay = mDay;
					intMinMonth = mMonth;
				} else {
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
				if (formEditText.getI_MAX_VAL() != null) {
					intMaxYear = Integer.parseInt(formEditText.getI_MAX_VAL()) + mYear;
					intMaxDay = mDay;
					intMaxMonth = mMonth;

				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
				}
			} else if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"DATE_BETWEEN")) {
				if (formEditText.getI_FROM_DATE() != null
						&& formEditText.getI_TO_DATE() != null) {
					// Dates are split on "-" as year, month and day. With fewer than three parts
					// this throws ArrayIndexOutOfBoundsException, and a non-number throws
					// NumberFormatException. Calendar months start at 0, so one is taken off the
					// month.
					String[] strMinDate = formEditText.getI_FROM_DATE()
							.split("-");
					String[] strMaxDate = formEditText.getI_TO_DATE()
							.split("-");
					if (formEditText.getI_FROM_DATE() != null) {
						intMinYear = Integer.parseInt(strMinDate[0]);
						intMinMonth = Integer.parseInt(strMinDate[1]) - 1;
						intMinDay = Integer.parseInt(strMinDate[2]);
					} else {
						intMinDay = mDay;
						intMinMonth = mMonth;
						intMinYear = mYear;
					}
					if (formEditText.getI_TO_DATE() != null) {
						intMaxYear = Integer.parseInt(strMaxDate[0]);
						intMaxMonth = Integer.parseInt(strMaxDate[1]) - 1;
						intMaxDay = Integer.parseInt(strMaxDate[2]);
					} else {
						intMaxDay = mDay;
						intMaxMonth = mMonth;
						intMaxYear = mYear;
					}
				} else {
					// DATE_BETWEEN without both dates falls back to today for both limits, which
					// means no range.
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
			} else {
				// Any other validation type also uses today for both limits.
				intMaxDay = mDay;
				intMaxMonth = mMonth;
				intMaxYear = mYear;
				intMinDay = mDay;
				intMinMonth = mMonth;
				intMinYear = mYear;
			}

			pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, mYear, mMonth,
					mDay);

			datePicker.init(mYear, mMonth, mDay, dateChangedListener);

			String keyboard = formEditText.getI_KEYBOARD_TYPE();
			AppLog.logError(DynamicFormFragment.class, "KeyboardType:" + keyboard);
			AppLog.logError(DynamicFormFragment.class, "intMinDay:" + intMinDay);
			AppLog.logError(DynamicFormFragment.class, "intMaxDay:" + intMaxDay);
			AppLog.logError(DynamicFormFragment.class, "intMinMonth:" + intMinMonth);
			AppLog.logError(DynamicFormFragment.class, "intMaxMonth:" + intMaxMonth);
			AppLog.logError(DynamicFormFragment.class, "intMaxYear:" + intMaxYear);
			AppLog.logError(DynamicFormFragment.class, "intMinYear:" + intMinYear);
			if (formEditText.getI_KEYBOARD_TYPE() != null
					&& formEditText.getI_KEYBOARD_TYPE()
							.equalsIgnoreCase("TIME")) {
				
				showTimePicker(formEditText);
			} else if (formEditText.getI_KEYBOARD_TYPE() != null
					&& formEditText.getI_KEYBOARD_TYPE()
							.equalsIgnoreCase("DATE")) {
				
				DatePickerDialog datePickerDialog;
				// Equal limits mean no range: the picker opens on today with no limits. Otherwise
				// it opens on the latest allowed date, and both the dialog's picker and the
				// layout's picker get the min and max limits.
				if (intMinDay == intMaxDay && intMinMonth == intMaxMonth
						&& intMinYear == intMaxYear) {
					AppLog.logError(DynamicFormFragment.class, "  Equal ");
					datePickerDialog = new BoundedDatePickerDialog(context, dateSetListener, mYear, mMonth,
							mDay);
				} else {
					AppLog.logError(DynamicFormFragment.class, " Not Equal ");
					pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, intMaxYear,
							intMaxMonth, intMaxDay);
					pickerDialog.show();

					Calendar limit = Calendar.getInstance();
					// Limits are set to 00:00 of each day.
					limit.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					pickerDialog.getDatePicker().setMinDate(
							limit.getTimeInMillis());
					datePicker.setMinDate(limit.getTimeInMillis());

					limit.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					pickerDialog.getDatePicker().setMaxDate(
							limit.getTimeInMillis());
					datePicker.setMaxDate(limit.getTimeInMillis());

					datePickerDialog = pickerDialog;
				}
				datePickerDialog.show();
				Calendar.getInstance();
				dateSetListener = new DateSetListener3(this, formEditText);
			} else if (formEditText.getI_KEYBOARD_TYPE() != null
					&& formEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
							"DATETIME")) {
				
				// Limits are set only when there is a range. The layout's date picker is then
				// restarted at today with DateChangedListener2, and the dialog's done button
				// finishes the choice.
				if (!(intMinDay == intMaxDay && intMinMonth == intMaxMonth && intMinYear == intMaxYear)) {
					pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, intMaxYear,
							intMaxMonth, intMaxDay);

					Calendar limit = Calendar.getInstance();
					limit.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					datePicker.setMinDate(limit.getTimeInMillis());

					limit.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					datePicker.setMaxDate(limit.getTimeInMillis());

					final DatePicker.OnDateChangedListener dateChangedListener2 = new DateChangedListener2(
							this, formEditText);

					datePicker.init(mYear, mMonth, mDay, dateChangedListener2);
				}

				dialog.show();
			}
			
		} else {
			// Keyboard types other than DATE, DATETIME and TIME, or none at all, get a plain date
			// dialog opened on today with DateTimeSetListener.
			dateSetListener = new DateTimeSetListener(this, formEditText);
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, year, month,
					day);
			pickerDialog.show();
			
		}

		
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getFormTitle() {
		return formTitle;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isRequired() {
		return required;
	}

	
	/**
	 * Fetches an item's history from the web service and opens ItemHistoryActivity with it.
	 * params[0] is the item id, parsed as a long, and params[1] is the title. The request also
	 * needs TYPE_PK in savedValues as an int and a numeric council id. The JSON is encrypted by
	 * AppUtils.encryptRequest and posted by WebServiceClient; any exception gives null.
	 */
	class HistoryLoadTask extends AsyncTask<String, JSONObject, JSONObject> {
		
		String title;

		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(context, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			loadingDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			WebServiceClient client = new WebServiceClient(context);
			
			title = params[1];

			JSONObject dataForm = null;
			try {

				dataForm = new JSONObject();

				dataForm.put("P_CLIENT_ID", AppUtils.getClientId(context));
				dataForm.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
				dataForm.put("P_COUNCIL_ID",
						Integer.parseInt(AppUtils.getCouncilId(context)));
				dataForm.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(context));
				dataForm.put("P_WS_NAME", "getDynamicDataHistory");
				dataForm.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
				dataForm.put("P_USER_ID", SessionUtils.getUserId(context));
				dataForm.put("P_ITEM_ID", Long.parseLong(params[0]));
				dataForm.put("P_TYPE", QueryStrings.photoRequestCode);
				dataForm.put("P_TYPE_PK", Integer.parseInt(savedValues.get("TYPE_PK")));

				// Keys are fetched first when none are stored, since encryptRequest runs right
				// after.
				if (!AppUtils.hasStoredKeys(context)) {
					AppUtils.fetchClientZip(context);
				}
				return client.postJson(AppUtils.encryptRequest(context,
						dataForm.toString()));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(JSONObject result) {

			// The dialog is dismissed and the field cleared, so a later task starts with none.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}

			try {
				// A null result makes this toString throw; the catch below takes it, so a failed
				// call opens nothing.
				AppLog.logError(this.getClass(), result.toString());
				if (result != null) {
					Intent i = new Intent(context, ItemHistoryActivity.class);
					i.putExtra("TITLE", title);
					i.putExtra("DATA", result.toString());
					i.putExtra("HEADER_BG",backgroundColor);
					i.putExtra("HEADER_TEXT_COLOR", headerColor);
					context.startActivity(i);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Forwards every click from generated fields and buttons to the host callback.
	 */
	@Override
	public void onClick(View v) {
		AppLog.logError(DynamicFormFragment.class,"on clicked*");
		this.buttonListener.onButtonClicked(v);
	}

	/**
	 * Forwards spinner selections to the host callback with the same arguments.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.logError(DynamicFormFragment.class, "onItemSelected called***" + position);
		this.itemListener.onItemPicked(parent, view, position, id);
	}

	/**
	 * Nothing is done when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	
	/**
	 * Base watcher that reports the field's full text after each change. The other two callbacks
	 * are final and empty, so subclasses only write onTextEntered.
	 */
	public abstract class TextChangeWatcher implements TextWatcher {
		private CustomEditText editText;

		public TextChangeWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		public abstract void onTextEntered(CustomEditText ET, String entered);

		@Override
		public final void afterTextChanged(Editable s) {
			String text = editText.getText().toString();
			onTextEntered(editText, text);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	
	/**
	 * Spinner adapter whose entry 0 is a placeholder: getView shows it in the closed spinner, but
	 * getDropDownView collapses it to zero height, so it cannot be picked from the list.
	 */
	class StringSpinnerAdapter extends ArrayAdapter<String> {
		
		String entries[];

		public StringSpinnerAdapter(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
			entries = objects;
		}

		@Override
		public int getPosition(String item) {
			return super.getPosition(item);
		}

		@Override
		public int getCount() {
			return entries.length;
		}


		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// A new view is inflated on every call, and convertView is not reused.
			final TextView textView = (TextView) View.inflate(context,
					R.layout.spinner_textview, null);
			if (position == 0) {
				// Hide first row
				textView.setHeight(0);
				textView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				return textView;
			}
			textView.setText(entries[position]);
			return textView;
		}

		@Override
		public String getItem(int position) {
			return super.getItem(position);
		}

		/**
		 * The closed spinner shows the entry as a new TextView with 18sp text and 10px left
		 * padding, including the placeholder at position 0.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String country = entries[position];
			AppLog.logError(StringSpinnerAdapter.class,
					"countryList[position]---->" + country);
			final TextView textView = new TextView(context);
			textView.setText(entries[position]);
			textView.setPadding(10, 0, 0, 0);
			textView.setTextSize(18);
			return textView;
		}
	}

}
