package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ZI.BPN.AnonymousRegistrationActivity;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.BoundedDatePickerDialog;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the input widgets of a form page and shows the selection dialogs of its list based
 * fields.
 */
public class PageViewBuilder implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    
	public interface OnItemPickListener {
		void onItemChosen(AdapterView<?> parent, View view, int position,long id);
	}

    public interface OnButtonClickListener {
        void onButtonClicked(View v);
    }

    TEXT_MESSAGES messages;

    // These fields are only set by the fragment constructor and stay null otherwise
    LookupValues lookupValues;
    protected CLIENT client;
    private CLIENT_PARAMS clientParams;

    // Bound listeners and callbacks
    OnButtonClickListener buttonListener;
    OnItemPickListener callback;

    /**
     * The following are related to the form rendering
     */
    PAGE page = null;
    private int inputMode;
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    ArrayAdapter<String> listAdapter;
    private Map<String, String> answers = new HashMap<String, String>();

    // Shows the help icons on fields that have a help text
    protected boolean showHelp;

    Context context;

    // Data Store
    private FormStorage formStorage;

    private String backgroundColor;
    private String primaryColor;
    private String textColor;
    private String accentColor;
    /**
     * Static and keyed by display name, so every builder shares it, and two councils or categories
     * with the same name keep only the last id put.
     */
    public static Map<String, String> lookupCodes = new HashMap<String, String>();
    String[] categoryItems;
    Forms_Categories formsCategories;
    String[] codes;
    String[] categoryNames;
    private String[] dialogLabels;

    String countryCode;
    String regionCode;
    String councilCode;
    String[] lookupLabels;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private BoundedDatePickerDialog datePickerDialog = null;

    // ---------------------------------------------------------------------
    public PageViewBuilder(Context c, Fragment caller) {
        context = c;
        formStorage = new FormStorage(context);

        lookupValues = com.ZI.BPN.utils.AppUtils.getLookupValues(context);
        client = com.ZI.BPN.utils.AppUtils.getClient(context);
        clientParams = com.ZI.BPN.utils.AppUtils.getClientParams(context);


        // The checks are separate ifs, not else-ifs. A caller of one of these types must implement
        // the interfaces cast to, or construction throws ClassCastException; any other fragment
        // leaves both listeners null.
        if(caller instanceof UserDetailsFragment3){
            buttonListener = (OnButtonClickListener)caller;
            callback =(OnItemPickListener)caller;
        }
        if(caller instanceof CouncilInfoFragment){
            buttonListener = (OnButtonClickListener)caller;
        }
        if(caller instanceof UserDetailsFragment2){
            buttonListener = (OnButtonClickListener)caller;
            callback =(OnItemPickListener)caller;
        }
        if(caller instanceof UserDetailsFragment){
            buttonListener = (OnButtonClickListener)caller;
            callback =(OnItemPickListener)caller;
        }
        if(caller instanceof CategoryFragment){
            buttonListener = (OnButtonClickListener)caller;
            callback =(OnItemPickListener)caller;
        }

        if (caller instanceof MobileWorkerTaskFragment) {
            buttonListener = (OnButtonClickListener) caller;
        }
    }

    /**
     * Constructor for activities; only an AnonymousRegistrationActivity is bound as listener.
     */
    public PageViewBuilder(Context c, Activity act) {
        // Only the context is set here; formStorage, lookupValues, client and clientParams stay
        // null.
        context = c;

        if (act instanceof AnonymousRegistrationActivity) {
            buttonListener = (OnButtonClickListener) act;
            callback = (OnItemPickListener) act;
        }
    }

    // ----------------------------------------------------------------------------------------
    /**
     * Maps a field type to the input type of its text field.
     ***/

    private int inputTypeFor(String key) {
        // Field types are matched case-insensitively; a null key throws NullPointerException.
        if (key.equalsIgnoreCase(com.ZI.BPN.constants.FieldType.STRING.getLabel())) {
            return InputType.TYPE_CLASS_TEXT;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.constants.FieldType.EMAIL.getLabel())) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.constants.FieldType.PASSWORD.getLabel())) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.constants.FieldType.PHONE.getLabel())) {
            return InputType.TYPE_CLASS_PHONE;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.constants.FieldType.NUMBER.getLabel())) {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.constants.FieldType.DATE.getLabel())) {
            return InputType.TYPE_CLASS_DATETIME;
        }
        // 0 equals InputType.TYPE_NULL, so unknown types get no keyboard class.
        return 0;
    }

    // ------------------------------------------------------------------------------
    /**
     * Finds the field with the given code among the rows of the container that holds the row
     * of the given child.
     * 
     * @param fieldCode
     * @return the view(textfield) that corresponds to the input field
     */
    private View findChildByCode(View child, String fieldCode) {
        // These fetch the View group of the row and
        // cast it to the Container View type
        View target = null;
        LinearLayout row = null;
        // The field's grandparent, and every child of that container, must be LinearLayouts, or
        // the casts throw ClassCastException.
        LinearLayout container = (LinearLayout) child.getParent().getParent();

        // With no match a blank new View is returned, never null. There is no break, so the last
        // matching field wins.
        target = new View(context);
        for (int fc = 0; fc < container.getChildCount(); fc++) {
            row = (LinearLayout) container.getChildAt(fc);

            for (int ic = 0; ic < row.getChildCount(); ic++) {
                if (row.getChildAt(ic) instanceof CustomEditText) {
                    if (((CustomEditText) row.getChildAt(ic)).getI_CODE()
                            .equalsIgnoreCase(fieldCode)) {
                        target = (View) row.getChildAt(ic);
                    }
                }
                if (row.getChildAt(ic) instanceof FormTextView) {
                    if (((FormTextView) row.getChildAt(ic)).getI_CODE().equalsIgnoreCase(fieldCode)) {
                        target = (View) row.getChildAt(ic);
                    }
                }

            }

        }
        return target;
    }

    // ----------------------------------------------------------------------
    private CustomEditText createItemEditText(ITEM item) {
        CustomEditText editText = new CustomEditText(context);
        if (item.getI_PLACEHOLDER() != null) {
            editText.setHint(item.getI_PLACEHOLDER());
        }
        // With no input type and no focus the soft keyboard never opens; a tap goes to this
        // builder's click handler instead.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setI_CODE(item.getI_CODE());
        editText.setI_NAME(item.getI_NAME());
        editText.setI_ERR_MSG(item.getI_ERR_MSG());
        editText.setI_TYPE(item.getI_TYPE());
        editText.setI_DEFAULT_VALUE(item.getI_DEFAULT_VALUE());
        editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
        editText.setI_ID(item.getI_ID());

        if (showHelp && item.getI_HELP_TEXT() != null) {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.addevidence);
            // ZIApplication.primaryColor must be a color string that Color.parseColor accepts, or
            // this throws IllegalArgumentException.
            leftDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
                    PorterDuff.Mode.SRC_ATOP);

            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.progress_info);
            rightDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
                    PorterDuff.Mode.SRC_ATOP);
            editText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);

            editText.setOnTouchListener(new HelpTouchListener2(PageViewBuilder.this, editText,
                    item));
        }

        // set default value
        // default value(s) are in form split(":")[CODE of lookup]
        if (item.getI_DEFAULT_VALUE() != null) {
            // Defaults hold lookup codes joined by ":", and each code is shown as its answer text
            // joined by ",". For example, "A:B" with lookups A to "Red" and B to "Blue" shows
            // "Red,Blue". Lookups with no answer lookup code id are skipped.
            String[] def_codes = item.getI_DEFAULT_VALUE().split(":");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < def_codes.length; i++) {
                for (int b = 0; b < item.getI_LOOKUPS().size(); b++) {
                    if (item.getI_LOOKUPS().get(b).getI_LU_ANSWER_LOOKUP_CODE_ID() != null
                            && def_codes[i].equalsIgnoreCase(item.getI_LOOKUPS().get(b)
                                    .getI_LU_ANSWER_CODE())) {
                        buffer.append(item.getI_LOOKUPS().get(b).getI_LU_ANSWER() + ",");

                    }
                }
            }
            // Drops the trailing comma. If no code matches, the field keeps its placeholder.
            if (buffer.length() > 0)
                editText.setText(buffer.substring(0, buffer.length() - 1));
        }
        // Load items from Memory if answered
        if (answers != null && answers.get(item.getI_CODE()) != null) {
            editText.setText(answers.get(item.getI_CODE()));
        }

        editText.setOnClickListener(this);
        editText.setFocusable(false);
        return editText;
    }

    // ----------------------------------------------------------------------

    // Returns the name of the region with the given id in the country with the given code
    private String getRegionName(String extraCode, String REGION_ID) {
        // Stays empty when the countries, the country or the region are not found.
        String regionName = "";
        USER_COUNTRIES countries = com.ZI.BPN.utils.AppUtils.getUserCountries(context);

        if (countries != null) {
            for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
                if (countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(extraCode)) {
                    for (int j = 0; j < countries.getCOUNTRIES().get(i).getREGIONS()
                            .size(); j++) {
                        if (countries.getCOUNTRIES().get(i).getREGIONS().get(j).getREGION_ID()
                                .equalsIgnoreCase(REGION_ID)) {
                            regionName = countries.getCOUNTRIES().get(i).getREGIONS().get(j)
                                    .getNAME();
                            // Only the region loop stops here; the country loop goes on, and a
                            // later country with the same code would overwrite the name.
                            break;
                        }
                    }
                }
            }
        }
        return regionName;
    }

    COUNCILS councils = null;

    // This method will return the council name on basis of the region and council Id
    private String getCouncilName(String extraCode, String Region_Id, String COUNCIL_ID) {
        // This local countryCode shadows the field of the same name; it is the storage key suffix
        // for the council list of this country, region and council.
        String countryCode = com.ZI.BPN.utils.AppUtils.buildCouncilSuffix(
                extraCode.toLowerCase(), Region_Id, COUNCIL_ID, context);

        AppLog.logError(PageViewBuilder.class,
                "extra code:" + countryCode);

        councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(),
                context, countryCode);
        String CouncilName = "";
        // No stored council list gives an empty name.
        if (councils == null)
            return CouncilName;

        for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
            if (councils.getCOUNCILS().get(i).getREGION_ID().equalsIgnoreCase(Region_Id)
                    && councils.getCOUNCILS().get(i).getCOUNCIL_ID()
                            .equalsIgnoreCase(COUNCIL_ID)) {
                CouncilName = councils.getCOUNCILS().get(i).getCOUNCIL_NAME();
                // Records the council id under its name in the shared lookupCodes map.
                lookupCodes.put(councils.getCOUNCILS().get(i).getCOUNCIL_NAME(), councils.getCOUNCILS().get(i).getCOUNCIL_ID());
                break;
            }
        }

        return CouncilName;
    }

    // ------------------------------------------------------------------------------------
    static ArrayList<ITEM> items = new ArrayList<ITEM>();

    // -------------------------------------------------------------------
    private void showAlert(String message, final CustomEditText editText) {
        // messages must be set before this is called; the OK button passes the field on to
        // FocusRequestListener.
        new AlertDialog.Builder(context)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new FocusRequestListener(PageViewBuilder.this, editText)).show();
    }

    // --------------------------------------------------------------------------------------------------------
    public abstract class ValueWatcher implements TextWatcher {

        /** The field whose text is watched */
        private CustomEditText editText;

        public ValueWatcher(CustomEditText text) {
            this.editText = text;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Reads the field's own text rather than the Editable passed in. The other two callbacks
         * are final and empty, so subclasses only implement onValueChanged.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            // Passes the field and its current text on
            String value = editText.getText().toString();
            onValueChanged(editText, value);

        }

        public abstract void onValueChanged(CustomEditText view, String value);

    }

    // -------------------------------------------------------------------------------------------------------------------------------
    private void showSelectionDialog(View clicked) {
        com.ZI.BPN.utils.AppUtils.hideKeyboard(context, clicked);

        CustomEditText editText = (CustomEditText) clicked;
        final Dialog dialog;

        String dialogCode = editText.getI_CODE();
        AppLog.logError(PageViewBuilder.class,
                "---------Selected Item code------" + dialogCode);
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle(editText.getI_NAME());

        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText filterSearchEditText = (EditText) dialog.findViewById(R.id.et_hint);

        filterSearchEditText.addTextChangedListener(new SearchFilterWatcher(this));

        /**
         * This check determines if the item has any lookups... that is a list based behaviour
         */
        if (editText.getI_LOOKUPS_LIST() != null && editText.getI_LOOKUPS_LIST().size() > 0) {
            // lookups of an item with a parent item are filtered by the parent
            if (editText.getI_PARENT_ITEM_ID() == null
                    || editText.getI_PARENT_ITEM_ID().isEmpty()) {
                populateLookupList(editText, listView, dialog);
            }
            else {
                // Fields with a parent item take a separate path that returns early, so
                // setCancelable and show at the end are skipped. A ParentItemWatcher is attached
                // on every such tap.
                String parentItemId = editText.getI_PARENT_ITEM_ID();
                AppLog.logError(PageViewBuilder.class,
                        "Parent ID:" + parentItemId);

                showLookupDialog(editText, listView, dialog);
                editText.addTextChangedListener(new ParentItemWatcher(this, editText));
                return;
            }

        }

        else if (editText.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
            setupCountryPicker(editText, listView, dialog);
        }
        else if (editText.getI_CODE().equalsIgnoreCase("REGION_ID")) {
            showRegionList(editText, listView, dialog);
        }
        else if (editText.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
            showCouncilDialog(editText, listView, dialog);
        }
        else if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")) {
            populateTaskTypeList(editText, listView, dialog);
        }
        else if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")) {
            populatePriorityList(editText, listView, dialog);
        }
        else if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            populateStatusList(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("FORM")) {
            setupFormPicker(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equals("CATEGORY")) {
            populateCategories(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")) {
            showRadiusUnitList(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {
            showTaskProgressList(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("PROD_CATEGORY")) {
            populateProductCategories(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("PROD_SUB_CATEGORY")) {
            populateSubCategories(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")) {
            showProductSubCategories(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("USER_TITLE")) {
            populateUserTitleList(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("GENDER")) {
            populateGenderList(editText, listView, dialog);
        }
        else {
            // Unknown codes return before show, so the created dialog is never displayed.
            return;
        }
        dialog.setCancelable(true);
        dialog.show();
    }

    // -------------------------------------------------------------------------------------------------------------
    private void loadLookupChildren(LinearLayout container, CustomEditText editText,
            String SelectedItem) {

        com.ZI.BPN.utils.AppUtils.hideKeyboard(context, editText);
        // The shared list is emptied before the lookup code is checked, so an early return below
        // leaves it empty and leaves the rows on screen untouched.
        items.clear();

        String categoryItemCode = editText.getI_CODE();
        AppLog.logError(PageViewBuilder.class,
                "editText.getI_CODE()---->" + categoryItemCode);
        String lookupCode = findLookupCode(editText.getI_ID(), SelectedItem);
        if (lookupCode != null && lookupCode.equals(""))
            return;
        if (lookupCode == null)
            return;
        AppLog.logError(PageViewBuilder.class,
                "Selected lookup code id is--->" + lookupCode);
        items = RegionRepository.getItemsByLookupCode(SelectedItem, lookupCode,
                editText.getPAGE_ID());
        // Items are copied first because the shared list is cleared before the filtered result is
        // added back into it.
        ArrayList<ITEM> dummyList = new ArrayList<ITEM>();
        dummyList.addAll(items);
        items.clear();

        items.addAll(com.ZI.BPN.utils.AppUtils.filterItems(dummyList,context));
        // ---------------------------------------------------------------------------------------------------------------------------------------------
        int itemsListSize = items.size();
        AppLog.logError(PageViewBuilder.class,
                "itemsList size----------->" + itemsListSize);
        if (items.size() > 0) {

            // The container argument is replaced by the field's own parent; the rows of the chosen
            // value go in beside the field.
            container = (LinearLayout) editText.getParent();
            int count = container.getChildCount();
            // deleting old rows from container
            for (int i = 0; i < count; i++) {
                if (container.getChildAt(i) instanceof LinearLayout) {
                    container.removeViewAt(i);
                    i--;
                }
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // Margins are in raw pixels: 5 above and 5 below each row.
            params.setMargins(0, 5, 0, 5);
            for (ITEM item : items) {

                container.addView(createItemView(item, item.getI_CODE(), false), params);
            }
        }
        else {
            // With no items for the chosen value, the old rows are still removed, so the field's
            // sub-rows become empty.
            container = (LinearLayout) editText.getParent();
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                if (container.getChildAt(i) instanceof LinearLayout) {
                    container.removeViewAt(i);
                    i--;
                }
            }

        }
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------
    private void populateCategories(CustomEditText editText, ListView listView, Dialog dialog) {
        // Categories are loaded once per builder; a later change of USER_COUNTRY does not reload
        // them while categoryItems is set.
        if (categoryItems == null) {
            CustomEditText userCountry = (CustomEditText) findChildByCode((View) editText,
                    "USER_COUNTRY");
            String selectedCountry = userCountry.getText().toString();
            // Load categories depending on country

            FORMS userCountry_FORM = new FORMS();
            Forms_Categories categories = (Forms_Categories) SerializedObjectStore.loadObject(
                    Forms_Categories.class.getSimpleName(), context, null);

            for (int i = 0; i < categories.getFORMS().size(); i++) {

                // The country is matched against form names. With no match, the empty FORMS
                // created above is used.
                if (categories.getFORMS().get(i).getF_NAME()
                        .equalsIgnoreCase(selectedCountry)) {
                    userCountry_FORM = categories.getFORMS().get(i);
                    break;
                }
            }

            categoryItems = new String[userCountry_FORM.getCATEGORIES().size()];
            for (int i = 0; i < categoryItems.length; i++) {
                categoryItems[i] = userCountry_FORM.getCATEGORIES().get(i).getC_NAME();
                lookupCodes.put(userCountry_FORM.getCATEGORIES().get(i).getC_NAME(),
                        userCountry_FORM.getCATEGORIES().get(i).getC_ID());
            }
        }

        listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout,
                R.id.textview_list_item, categoryItems);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new DialogItemClickListener2(this, editText, dialog));
    }

    // -------------------------------------------------------------------------------------------------------------
    private void resetDependentFields(CustomEditText editText, String sourceItemId) {
        // Dependent fields are searched in the rows of the field's grandparent container.
        LinearLayout container = (LinearLayout) editText.getParent().getParent();
        int count = container.getChildCount();

        for (int i = 0; i < count; i++) {
            if (container.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) container.getChildAt(i);
                int rowChildCount = row.getChildCount();
                for (int childIndex = 0; childIndex < rowChildCount; childIndex++) {

                    if (row.getChildAt(childIndex) instanceof CustomEditText
                            && ((CustomEditText) row.getChildAt(childIndex))
                                    .getI_PARENT_ITEM_ID() != null
                            && ((CustomEditText) row.getChildAt(childIndex)).getI_PARENT_ITEM_ID()
                                    .equalsIgnoreCase(sourceItemId)) {
                        CustomEditText target = (CustomEditText) row.getChildAt(childIndex);

                        // The raw default value is restored as it stands, not converted from
                        // lookup codes to answer text as in createItemEditText.
                        target.setText("");
                        if (target.getI_DEFAULT_VALUE() != null) {
                            target.setText(target.getI_DEFAULT_VALUE());
                        }
                        else if (target.getI_PLACEHOLDER() != null) {
                            target.setHint(target.getI_PLACEHOLDER());
                        }
                        if (target.getI_ID() != null) {
                            // Clears the dependents of this field in turn; the break then ends the
                            // scan of this row. Ids that point back to each other in a cycle would
                            // recurse without end.
                            resetDependentFields(target, target.getI_ID());
                            break;
                        }

                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Looks for the field with the given id first one container level up, then in the own container
    private View findEditTextById(View child, String siblingParentId) {
        View target = null;
        LinearLayout row = null;
        boolean isFound = false;
        // Searches the container three levels up first, then the one two levels up only if nothing
        // was found there.
        if (child.getParent().getParent().getParent() instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) child.getParent().getParent()
                    .getParent();
            target = new View(context);
            for (int fc = 0; fc < container.getChildCount(); fc++) {
                if (container.getChildAt(fc) instanceof LinearLayout) {
                    row = (LinearLayout) container.getChildAt(fc);

                    for (int ic = 0; ic < row.getChildCount(); ic++) {
                        if (row.getChildAt(ic) instanceof CustomEditText
                                && ((CustomEditText) row.getChildAt(ic)).getI_ID().equalsIgnoreCase(
                                        siblingParentId)) {
                            // The break only leaves the row, so a match in a later row replaces
                            // this one.
                            target = (View) row.getChildAt(ic);
                            isFound = true;
                            break;
                        }
                    }
                }
            }

        }
        if (!isFound && child.getParent().getParent() instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) child.getParent().getParent();

            target = new View(context);
            for (int fc = 0; fc < container.getChildCount(); fc++) {
                if (container.getChildAt(fc) instanceof LinearLayout) {
                    row = (LinearLayout) container.getChildAt(fc);

                    for (int ic = 0; ic < row.getChildCount(); ic++) {
                        if (row.getChildAt(ic) instanceof CustomEditText
                                && ((CustomEditText) row.getChildAt(ic)).getI_ID().equalsIgnoreCase(
                                        siblingParentId)) {
                            target = (View) row.getChildAt(ic);
                            break;
                        }
                    }
                }
            }

        }
        // A blank new View comes back when no field has the id.
        return target;
    }

}
