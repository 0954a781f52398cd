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
import com.ZI.BPN.constants.FieldType;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Creates form input views and shows the value pickers for them.
 */
public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public static Map<String, String> answerCodes = new HashMap<>();
    ProgressDialog progressDialog;
    boolean showHelp;
    private DatePicker.OnDateChangedListener dateChangedListener;
    ArrayAdapter<String> adapter;
    TEXT_MESSAGES textMessages;
    LookupValues lookupValues;
    private int lifecycleIndex;
    COUNCILS council = null;
    private FormStorage dbHelper;
    Forms_Categories formCategories;
    Context context;
    ItemSelectedCallback itemListener;
    ButtonClickCallback buttonListener;
    BoundedDatePickerDialog pickerDialog;
    String statusColor, priorityColor, headerColor;
    String[] languageNames;
    String[] languageCodes;
    String[] regionNames;
    String filterText = "";
    private String selectedRegion;
    String emptyValue = "";
    private String[] choiceValues;
    int pendingCount;
    int pendingIndex;
    int itemIndex;
    private Tab tab;
    static ArrayList<ITEM> items = new ArrayList<>();
    private CLIENT client;
    private CLIENT_PARAMS clientParams;
    private String[] categoryNames;
    private Map<String, String> savedValues = new HashMap<>();
    private boolean required = false;
    private String route;
    private String provinceCode;
    private String followupInspection;
    private String leadInspectorId;
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = null;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private boolean readOnly = false;
    private ArrayList<String> displayItems = new ArrayList<>();

    public DynamicFormFragment(Context context, Activity activity) {
        this.context = context;
        // The listener fields stay null unless the host activity is a FilterOptionsActivity. This
        // constructor never sets dbHelper, lookupValues, client or clientParams, so pickers that
        // read lookupValues need the Fragment constructor.
        if (activity instanceof FilterOptionsActivity) {
            itemListener = (FilterOptionsActivity) activity;
            buttonListener = (FilterOptionsActivity) activity;
        }
    }

    public DynamicFormFragment(Context context, Fragment fragment) {
        this.context = context;
        dbHelper = new FormStorage(this.context);
        lookupValues = AppUtils.getLookupValues(this.context);
        client = AppUtils.getClient(this.context);
        clientParams = AppUtils.getClientParams(this.context);
        // The instanceof checks run in order and each overwrites both listeners, so if a fragment
        // matches more than one type, the last match (ProductPluginFragment) wins.
        if (fragment instanceof RegionRepository) {
            itemListener = (RegionRepository) fragment;
            buttonListener = (RegionRepository) fragment;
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


    private CustomEditText createEditText(ITEM item) {
        CustomEditText editText = new CustomEditText(context);
        editText.setOnClickListener(this);
        // Keyboard focus is switched off so that a tap reaches onClick and opens a picker instead
        // of the soft keyboard.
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
        // Saved values are looked up by I_ID here, but populateBinTypes looks them up by I_CODE.
        if (savedValues != null && savedValues.get(editText.getI_ID()) != null) {
            editText.setText(savedValues.get(editText.getI_ID()));
        }
        // The help icon and its touch handler are added only when showHelp is set and the item has
        // help text.
        if (showHelp) {
            if (item.getI_HELP_TEXT() != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
                drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                editText.setOnTouchListener(new ItemHelpTouchHolder(this, editText, item));
            }
        }
        return editText;
    }

    private String getRegionName(String countryCode, String regionCode) {
        String regionName = "";
        USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
        if (userCountries != null) {
            int countrySize = userCountries.getCOUNTRIES().size();
            // The break leaves only the region loop. The country loop keeps running, so a later
            // country whose code also matches can overwrite the name. Returns "" when there are no
            // user countries or no match.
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

    private String getCouncilName(String countryCode, String regionCode, String councilCode) {
        String strExtraCode = AppUtils.buildCouncilSuffix(countryCode, regionCode, councilCode, context);
        AppLog.logError(DynamicFormFragment.class, "extra code:" + strExtraCode);
        // The council list is loaded per country, region and council suffix and kept in the
        // council field. A missing store gives "".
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
                    // answerCodes is static, so this name-to-id entry is shared by every instance
                    // and is never removed here.
                    answerCodes.put(council.getCOUNCILS().get(i).getCOUNCIL_NAME(), council.getCOUNCILS().get(i).getCOUNCIL_ID());
                    break;
                }
            }
        }
        return councilName;
    }

    private View findViewByCode(View v, String code) {
        // The view must sit two levels below a LinearLayout whose direct children are all
        // LinearLayouts, or the casts throw ClassCastException.
        LinearLayout parentLayout = (LinearLayout) v.getParent().getParent();
        View temp = new View(context);
        // Every row is scanned without stopping early, so when two fields share a code, the last
        // one in layout order is returned.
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

        // When nothing matches, this returns a new View that is not attached to any layout, never
        // null, so callers cannot use null to detect a missing field.
        return temp;
    }

    private ArrayList<ITEM> getLookupItems(CustomEditText customEditText, String mCode) {
        ArrayList<ITEM> filteredItems = new ArrayList<>();
        String pageId = customEditText.getPAGE_ID();
        AppLog.logError(DynamicFormFragment.class, "===page id==" + pageId);
        String code = customEditText.getI_CODE();
        AppLog.logError(DynamicFormFragment.class, "===code==" + code);
        AppLog.logError(DynamicFormFragment.class, "===value====" + mCode);
        String filteredCodeId = findLookupCodeId(customEditText.getI_ID(), mCode);
        AppLog.logError(DynamicFormFragment.class, "Selected lookup code id is--->" + filteredCodeId);

        ArrayList<ITEM> lItems = new ArrayList<>();
        // When no lookup code id is found for the selected value, an empty list is returned.
        if (filteredCodeId != null) {

            lItems.addAll(RegionRepository.getItemsByLookupCode(mCode, filteredCodeId, customEditText.getPAGE_ID()));
            filteredItems.addAll(AppUtils.filterItems(lItems, context));
        }
        return filteredItems;
    }

    private void fillAddressFromLocation(double lati, double longi, CustomEditText locationItemView, LinearLayout cl) {

        // English locale is used, so address text is English whatever the device language. Only
        // the first of at most one result is read.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

        AppLog.logError(DynamicFormFragment.class, "getAddressFromLocation");
        String strAddress;
        try {
            List<Address> addressList = geocoder.getFromLocation(lati, longi, 1);
            StringBuilder sb;
            if (addressList.size() > 0) {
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
                // With no address, the default coordinates are stored and the flag is set to 0.
                LOCATION_DATA location_data = new LOCATION_DATA();
                location_data.setINCIDENT_LATITUDE(DefaultLocation.latitude);
                location_data.setINCIDENT_LONGITUDE(DefaultLocation.longitude);
                location_data.setIS_REVERSEGEOCODE_DONE(0);
                locationItemView.setLocation_data(location_data);
                strAddress = textMessages.getNO_LOCATION_AVAILABLE();

            }

            locationItemView.setText(strAddress);
            // The view is added only when the geocoder call returns. On IOException the field is
            // never added to cl.
            cl.addView(locationItemView);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void showPickerDialog(final View v) {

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
        // The order of these checks decides which picker a field gets. A non-empty lookup list
        // wins over any I_CODE or keyboard-type match further down.
        if (customEditText.getI_LOOKUPS_LIST() != null && customEditText.getI_LOOKUPS_LIST().size() > 0) {
            if (customEditText.getI_PARENT_ITEM_ID() != null && !customEditText.getI_PARENT_ITEM_ID().isEmpty()) {
                String parentCodeValueId = customEditText.getI_PARENT_ITEM_ID();
                AppLog.logError(DynamicFormFragment.class, "Parent ID:" + parentCodeValueId);

                // This child-lookup branch returns without reaching setCancelable and show() at
                // the end of the method.
                showChildLookupPicker(customEditText, lvItemList, listDialog);
                customEditText.addTextChangedListener(new ChildLookupTextWatcher(this, customEditText));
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
            populateTaskPriorities(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_KEYBOARD_TYPE() != null && customEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            populateTaskStatuses(customEditText, lvItemList, listDialog);
        } else if (customEditText.getI_CODE() != null && customEditText.getI_CODE().equalsIgnoreCase("FORM")) {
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
            return;
        }
        listDialog.setCancelable(true);
        listDialog.show();
    }


    private void populateBinTypes(CustomEditText customEditText, ListView lvItemList, final Dialog listDialog) {
        // The saved text is keyed by I_CODE. The bin type id comes from default shared preferences
        // and falls back to "" when that preference is absent.
        if (savedValues != null && savedValues.get(customEditText.getI_CODE()) != null) {
            customEditText.setText(savedValues.get(customEditText.getI_CODE()));
            customEditText.setBIN_TYPE_ID(PreferenceManager.getDefaultSharedPreferences(context).getString("waste_wb_collection_type_id", ""));
        }
        String[] binTypes = new String[lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().size()];
        String[] binTypeCodes = new String[lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().size()];
        // binTypes and binTypeCodes are parallel arrays, so index i of one names the same
        // collection type as index i of the other. The click listener depends on that pairing.
        for (int i = 0; i < binTypes.length; i++) {
            binTypes[i] = lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().get(i).getBIN_TYPE();
            binTypeCodes[i] = lookupValues.getLOV_VALUES().getBIN_COLLECTION_TYPE().get(i).getBIN_TYPE_ID();
        }

        // With no collection types, neither an adapter nor a click listener is set, and the list
        // stays as the layout left it.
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

    private void refreshChildItems(CustomEditText parentItemView, ArrayList<ITEM> filteredItems) {
        AppUtils.hideKeyboard(context, parentItemView);
        LinearLayout childItemContainer;
        if (filteredItems.size() > 0) {
            childItemContainer = (LinearLayout) parentItemView.getParent();
            int cCount = childItemContainer.getChildCount();
            // The loop clears every nested LinearLayout (the previously built child items) from
            // the parent's container. The index steps back after each removal because removeViewAt
            // shifts later children down. cCount is the count before any removal, so later passes
            // look past the shrunken end, where getChildAt returns null and fails the instanceof
            // test.
            for (int i = 0; i < cCount; i++) {
                if (childItemContainer.getChildAt(i) instanceof LinearLayout) {
                    childItemContainer.removeViewAt(i);
                    i--;
                }
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 5, 0, 5);
            // Each child item is built with the same MATCH_PARENT width, WRAP_CONTENT height and
            // 5px top and bottom margins.
            for (ITEM child : filteredItems) {
                View view = createItemView(child, child.getI_CODE(), false);
                childItemContainer.addView(view, params);
            }
        } else {
            // With no child items, the container is still cleared, so a parent value with no
            // children leaves no stale child fields behind.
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
     * Each call opens the file in append mode, writes one line and closes it. The path is
     * relative. Failures are only printed.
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


            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(log);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showMessageDialog(String message, final CustomEditText customEditText) {

        new AlertDialog.Builder(context)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(), new FocusEditTextListener(this, customEditText))
                .show();

    }

    private int getInputType(String s) {
        // Unknown labels give TYPE_NULL. Labels are compared case-insensitively, so s must not be
        // null.
        int inputType = InputType.TYPE_NULL;
        if (s.equalsIgnoreCase(FieldType.STRING.getLabel())) {
            inputType = InputType.TYPE_CLASS_TEXT;
        } else if (s.equalsIgnoreCase(FieldType.EMAIL.getLabel())) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (s.equalsIgnoreCase(FieldType.PASSWORD.getLabel())) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (s.equalsIgnoreCase(FieldType.PHONE.getLabel())) {
            inputType = InputType.TYPE_CLASS_PHONE;
        } else if (s.equalsIgnoreCase(FieldType.NUMBER.getLabel())) {
            // Number fields also accept a decimal point.
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        } else if (s.equalsIgnoreCase(FieldType.DATE.getLabel())) {
            inputType = InputType.TYPE_CLASS_DATETIME;
        }
        return inputType;
    }

    public abstract class DrawableTouchListener implements View.OnTouchListener {

        private int touchSlop = 10;
        Drawable drawable;

        public DrawableTouchListener(TextView tv) {
            // getCompoundDrawables returns left, top, right and bottom in that order, so index 2
            // is the right-hand icon that createEditText sets for help.
            Drawable drawables[] = tv.getCompoundDrawables();
            if (drawables != null && drawables.length == 4)
                this.drawable = drawables[2];
        }

        public abstract boolean onDrawableTouch(final MotionEvent ev);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is handled, and only when the view has a right compound drawable.
            // Every other event returns false, so normal touch handling continues.
            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect bounds = drawable.getBounds();

                // Only touches on the right-hand compound drawable count
                if (x >= (v.getRight() - bounds.width() * 2) - touchSlop
                        && x <= (v.getRight() - v.getPaddingRight()) + touchSlop
                        && y >= v.getPaddingTop() - touchSlop
                        && y <= (v.getHeight() - v.getPaddingBottom()) + touchSlop) {
                    return onDrawableTouch(event);
                }
            }
            return false;
        }
    }

    /**
     * Lets the host handle button clicks on form views.
     */
    public interface ButtonClickCallback {
        public void onButtonClicked(View view);
    }

    /**
     * Lets the host react when an item is chosen in a form list.
     */
    public interface ItemSelectedCallback {
        public void onItemPicked(AdapterView<?> parent, View view, int position, long id);
    }

}
