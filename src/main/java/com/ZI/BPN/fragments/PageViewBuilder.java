/*
 * Builds Android views for a form page described by PAGE, REGION and ITEM objects, and shows the
 * pick lists behind its list-based fields. buildPage creates the header bar with buttons or a
 * logo, then a scrolling body where buildRegion turns each region's top-level items into rows
 * through createItemView, which picks a widget per item type and fills it from the answers map,
 * from #KEY# default placeholders or from lookup lists. Tapping a list field reaches
 * showSelectionDialog, which fills a searchable dialog from lookups, countries, regions, councils,
 * products or task lists. The static lookupCodes map turns the shown text back into codes. Cached
 * arrays, the answers map and lookupCodes are shared across calls, and clicks and spinner
 * selections are forwarded to the listeners the constructors bind from the calling fragment or
 * activity.
 */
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import java.util.Calendar;
import org.json.JSONObject;
import org.json.JSONTokener;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.pojos.USER_COUNTRY;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.ZI.BPN.enums.ControlType;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.pojos.BUTTON;
import com.ZI.BPN.utils.ThemeLoader;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import com.ZI.BPN.pojos.USER_REGION;
import java.util.List;
import org.json.JSONArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.HorizontalScrollView;
import com.ZI.BPN.InputItemView;
import com.ZI.BPN.SwitchInputView;
import com.ZI.BPN.pojos.NOTI_GROUP;
import java.io.File;
import android.text.InputFilter;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TASK_STATU;
/**
 * Builds the input widgets of a form page and shows the selection dialogs of its list based
 * fields.
 */
public class PageViewBuilder implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    
	/**
	 * Receives spinner selections that onItemSelected forwards unchanged; the arguments are the
	 * parent adapter view, the picked row view, its position and its row id.
	 */
	public interface OnItemPickListener {
		void onItemChosen(AdapterView<?> parent, View view, int position,long id);
	}

    /**
     * Receives every click this builder handles through onClick: header and footer buttons,
     * tap-only text fields, the evidence field and the progress image button.
     */
    public interface OnButtonClickListener {
        void onButtonClicked(View v);
    }

    /**
     * Display texts loaded in buildPage; dialogs, spinner placeholders, subscription lines and the
     * progress dialog read it, so those paths need buildPage to have run first.
     */
    TEXT_MESSAGES messages;

    // These fields are only set by the fragment constructor and stay null otherwise
    LookupValues lookupValues;
    /**
     * Loaded by the fragment constructor; supplies default country, region and council, the
     * language list, status lifecycles, location tracking and version strings.
     */
    protected CLIENT client;
    /**
     * Read by createEvidenceLayout to decide whether the evidence icon is tinted with the brand
     * colour.
     */
    private CLIENT_PARAMS clientParams;

    // Bound listeners and callbacks
    OnButtonClickListener buttonListener;
    /**
     * Set only for callers that implement OnItemPickListener; onItemSelected calls it directly, so
     * spinners using this builder as listener need it bound.
     */
    OnItemPickListener callback;

    /**
     * The following are related to the form rendering
     */
    PAGE page = null;
    /**
     * Index of the current language in the language spinner; createLanguageSpinner sets it when a
     * language code matches and keeps the earlier value otherwise.
     */
    private int inputMode;
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    /**
     * Adapter of the most recent selection dialog; every populate method replaces it with the list
     * it is about to show.
     */
    ArrayAdapter<String> listAdapter;
    /**
     * Saved answers keyed by item code (and, for priority spinners, by item id); pre-fills fields.
     * buildPage replaces it only with a non-null map, while buildRegion replaces it
     * unconditionally.
     */
    private Map<String, String> answers = new HashMap<String, String>();
    /**
     * Fields that already carry a ParentItemWatcher; the result of add decides whether a watcher
     * is attached, so repeated taps never stack watchers.
     */
    private Set<CustomEditText> parentWatched = new HashSet<CustomEditText>();

    // Shows the help icons on fields that have a help text
    protected boolean showHelp;

    Context context;

    // Data Store
    private FormStorage formStorage;

    /**
     * Set by buildPage; buildWebView uses it as the web view background and falls back to the
     * header colour when it is null.
     */
    private String backgroundColor;
    private String primaryColor;
    private String textColor;
    /**
     * Set by buildPage; colours the title and header buttons, with the application text colour
     * used when it is null.
     */
    private String accentColor;
    /**
     * Static map from displayed text to its code, shared by all builders; each list population and
     * each pre-filled country, region or council adds entries. Keys are display names, so two
     * lists with the same name share one entry and the later put wins.
     */
    public static Map<String, String> lookupCodes = new HashMap<String, String>();
    /**
     * Category names for the CATEGORY picker, filled on the first populateCategories call and
     * reused afterwards without reading the country field again.
     */
    String[] categoryItems;
    /**
     * Form list loaded by setupFormPicker each time it runs.
     */
    Forms_Categories formsCategories;
    /**
     * Council names cached by showCouncilDialog; an empty array counts as not cached, so the list
     * is rebuilt on the next call.
     */
    String[] codes;
    /**
     * Region names cached by showRegionList on first use and reused on later calls.
     */
    String[] categoryNames;
    /**
     * Language names shown in the language spinner; lookupLabels holds the matching language codes
     * at the same indexes.
     */
    private String[] dialogLabels;

    /**
     * Country code of the form, set from answers when a USER_COUNTRY row is pre-filled and from
     * lookupCodes in showCouncilDialog.
     */
    String countryCode;
    String regionCode;
    String councilCode;
    /**
     * Language codes parallel to dialogLabels, filled by createLanguageSpinner.
     */
    String[] lookupLabels;
    /**
     * Created anew by each showInputPicker call so the date lands in the field that was tapped.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Bounded dialog built by showInputPicker; it is only shown when a date range was derived.
     */
    private BoundedDatePickerDialog datePickerDialog = null;

    // ---------------------------------------------------------------------
    public PageViewBuilder(Context c, Fragment caller) {
        // Loads storage, lookup values, client and client parameters before binding listeners,
        // because row builders read these fields. Each check below is independent;
        // CouncilInfoFragment and MobileWorkerTaskFragment bind only the button listener, and any
        // other fragment leaves both listeners null.
        context = c;
        formStorage = new FormStorage(context);

        lookupValues = com.ZI.BPN.utils.AppUtils.getLookupValues(context);
        client = com.ZI.BPN.utils.AppUtils.getClient(context);
        clientParams = com.ZI.BPN.utils.AppUtils.getClientParams(context);


        // Each cast needs the fragment to implement the interface; otherwise a ClassCastException
        // is thrown while the builder is constructed.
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
        if(caller instanceof CategoryPageFragment){
            buttonListener = (OnButtonClickListener)caller;
            callback =(OnItemPickListener)caller;
        }

        // Only the button listener is bound here, so spinners built for this caller have no
        // selection callback.
        if (caller instanceof MobileWorkerTaskFragment) {
            buttonListener = (OnButtonClickListener) caller;
        }
    }

    /**
     * Constructor for activities; only an AnonymousRegistrationActivity is bound as listener.
     */
    public PageViewBuilder(Context c, Activity act) {
        // Unlike the fragment constructor this loads no storage, lookup values, client or client
        // parameters, so row builders that read them see null.
        context = c;

        // Other activities leave both listeners null, so taps on fields built by this builder have
        // no listener to reach.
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
        // Compares the keyboard type case-insensitively with each FieldType label in turn; the
        // first match wins and an unknown key returns 0, which is InputType.TYPE_NULL and shows no
        // soft keyboard.
        if (key.equalsIgnoreCase(com.ZI.BPN.enums.FieldType.STRING.getLabel())) {
            return InputType.TYPE_CLASS_TEXT;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.enums.FieldType.EMAIL.getLabel())) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.enums.FieldType.PASSWORD.getLabel())) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.enums.FieldType.PHONE.getLabel())) {
            return InputType.TYPE_CLASS_PHONE;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.enums.FieldType.NUMBER.getLabel())) {
            // The decimal flag lets a number field accept a fraction such as 12.5 as well as whole
            // numbers.
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        else if (key.equalsIgnoreCase(com.ZI.BPN.enums.FieldType.DATE.getLabel())) {
            return InputType.TYPE_CLASS_DATETIME;
        }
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
    View findChildByCode(View child, String fieldCode) {
        // These fetch the View group of the row and
        // cast it to the Container View type
        View target = null;
        LinearLayout row = null;
        // The container is the child's grandparent: the field sits in a row, and the row sits in
        // the container scanned here. Every child of the container is cast to LinearLayout.
        LinearLayout container = (LinearLayout) child.getParent().getParent();

        // Starts from a fresh empty View so the method never returns null; a caller that casts the
        // result to CustomEditText needs a field with that code to exist.
        target = new View(context);
        for (int fc = 0; fc < container.getChildCount(); fc++) {
            row = (LinearLayout) container.getChildAt(fc);

            for (int ic = 0; ic < row.getChildCount(); ic++) {
                // The loop does not stop at a match, so when several fields share the code the
                // last one found wins; both editable and display-only fields are checked.
                if (row.getChildAt(ic) instanceof CustomEditText) {
                    if (((CustomEditText) row.getChildAt(ic)).getI_CODE()
                            .equalsIgnoreCase(fieldCode)) {
                        target = row.getChildAt(ic);
                    }
                }
                if (row.getChildAt(ic) instanceof FormTextView) {
                    if (((FormTextView) row.getChildAt(ic)).getI_CODE().equalsIgnoreCase(fieldCode)) {
                        target = row.getChildAt(ic);
                    }
                }

            }

        }
        return target;
    }

    // ----------------------------------------------------------------------
    private CustomEditText createItemEditText(ITEM item) {
        // Builds a tap-only list field for checkbox items: TYPE_NULL and no focus mean no
        // keyboard, and the tap goes to onClick and then the button listener.
        CustomEditText editText = new CustomEditText(context);
        if (item.getI_PLACEHOLDER() != null) {
            editText.setHint(item.getI_PLACEHOLDER());
        }
        editText.setInputType(InputType.TYPE_NULL);
        editText.setI_CODE(item.getI_CODE());
        editText.setI_NAME(item.getI_NAME());
        editText.setI_ERR_MSG(item.getI_ERR_MSG());
        editText.setI_TYPE(item.getI_TYPE());
        editText.setI_DEFAULT_VALUE(item.getI_DEFAULT_VALUE());
        editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());
        editText.setI_ID(item.getI_ID());

        // The left icon marks the field as pickable and the right icon opens help; both are tinted
        // with the primary colour, and HelpTouchListener2 handles touches on them.
        if (showHelp && item.getI_HELP_TEXT() != null) {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.addevidence);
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
            // The default holds lookup codes joined by ':'; each code is matched against the
            // answer codes of lookups that have a lookup code id, and the matching answer texts
            // are joined with commas. Example: default "M:F" with lookups M→Male and F→Female
            // gives "Male,Female,", then the trailing comma is cut.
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
            if (buffer.length() > 0)
                editText.setText(buffer.substring(0, buffer.length() - 1));
        }
        // Load items from Memory if answered
        if (answers != null && answers.get(item.getI_CODE()) != null) {
            editText.setText(answers.get(item.getI_CODE()));
        }

        // The builder itself is the click listener, which forwards to the bound button listener.
        editText.setOnClickListener(this);
        editText.setFocusable(false);
        return editText;
    }

    // ----------------------------------------------------------------------

    // Returns the name of the region with the given id in the country with the given code
    private String getRegionName(String extraCode, String REGION_ID) {
        // Returns "" when no countries are stored or nothing matches; the break only leaves the
        // region loop, so the remaining countries are still scanned.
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
                            break;
                        }
                    }
                }
            }
        }
        return regionName;
    }

    /**
     * Last council list loaded; getCouncilName, showCouncilDialog and buildItemView all overwrite
     * it.
     */
    COUNCILS councils = null;

    // This method will return the council name on basis of the region and council Id
    private String getCouncilName(String extraCode, String Region_Id, String COUNCIL_ID) {
        // The council file is chosen by a suffix built from the lower-cased country code, the
        // region id and the council id; the loaded list is kept in the shared councils field.
        String countryCode = com.ZI.BPN.utils.AppUtils.buildCouncilSuffix(
                extraCode.toLowerCase(), Region_Id, COUNCIL_ID, context);

        AppLog.logError(PageViewBuilder.class,
                "extra code:" + countryCode);

        councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(),
                context, countryCode);
        String CouncilName = "";
        // A missing council file gives "" so callers fall back to the placeholder hint.
        if (councils == null)
            return CouncilName;

        for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
            if (councils.getCOUNCILS().get(i).getREGION_ID().equalsIgnoreCase(Region_Id)
                    && councils.getCOUNCILS().get(i).getCOUNCIL_ID()
                            .equalsIgnoreCase(COUNCIL_ID)) {
                CouncilName = councils.getCOUNCILS().get(i).getCOUNCIL_NAME();
                // Records name to id so a later save can turn the shown council name back into its
                // id.
                lookupCodes.put(councils.getCOUNCILS().get(i).getCOUNCIL_NAME(), councils.getCOUNCILS().get(i).getCOUNCIL_ID());
                break;
            }
        }

        return CouncilName;
    }

    // ------------------------------------------------------------------------------------
    static ArrayList<ITEM> items = new ArrayList<ITEM>();

    // -------------------------------------------------------------------
    void showAlert(String message, final CustomEditText editText) {
        // Uses messages for title and button text, so buildPage must have run;
        // FocusRequestListener handles the OK button with the field it is given.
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

        /**
         * Watches one field and reports its whole text after each edit; the text is read from the
         * field rather than from the Editable, and the other two callbacks are final and empty so
         * subclasses only see the settled value.
         */
        public ValueWatcher(CustomEditText text) {
            this.editText = text;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Passes the field and its current text on
            String value = editText.getText().toString();
            // Hands the field itself on so one subclass can serve several fields.
            onValueChanged(editText, value);

        }

        public abstract void onValueChanged(CustomEditText view, String value);

    }

    // -------------------------------------------------------------------------------------------------------------------------------
    void showSelectionDialog(View clicked) {
        // Hides the keyboard, builds a searchable list dialog titled with the field name, then
        // fills it by field kind. The checks run in order: a field with lookups never reaches the
        // code or keyboard-type branches, and an unknown field returns without showing the dialog.
        com.ZI.BPN.utils.AppUtils.hideKeyboard(context, clicked);

        CustomEditText editText = (CustomEditText) clicked;
        final Dialog dialog;

        String dialogCode = editText.getI_CODE();
        AppLog.logError(PageViewBuilder.class,
                "---------Selected Item code------" + dialogCode);
        // Each tap builds a new dialog, so no list or filter state carries over between taps
        // except the cached arrays.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle(editText.getI_NAME());

        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText filterSearchEditText = (EditText) dialog.findViewById(R.id.et_hint);

        // The search box filters through SearchFilterWatcher, which receives this builder.
        filterSearchEditText.addTextChangedListener(new SearchFilterWatcher(this));

        /**
         * This check determines if the item has any lookups... that is a list based behaviour
         */
        if (editText.getI_LOOKUPS_LIST() != null && editText.getI_LOOKUPS_LIST().size() > 0) {
            // lookups of an item with a parent item are filtered by the parent
            if (editText.getI_PARENT_ITEM_ID() == null
                    || editText.getI_PARENT_ITEM_ID().isEmpty()) {
                // Lookups without a parent item are listed in full.
                populateLookupList(editText, listView, dialog);
            }
            else {
                // Fields with a parent item take a separate path that returns early, so
                // setCancelable and show at the end are skipped. A ParentItemWatcher is attached
                // on the first such tap only.
                String parentItemId = editText.getI_PARENT_ITEM_ID();
                AppLog.logError(PageViewBuilder.class,
                        "Parent ID:" + parentItemId);

                showLookupDialog(editText, listView, dialog);
                // Set.add returns false for a field already in the set, which keeps the watcher to
                // one per field.
                if (parentWatched.add(editText)) {
                    editText.addTextChangedListener(new ParentItemWatcher(this, editText));
                }
                return;
            }

        }

        else if (editText.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
            // Lists every stored country and maps each name to its code, which the region and
            // council pickers later rely on.
            setupCountryPicker(editText, listView, dialog);
        }
        else if (editText.getI_CODE().equalsIgnoreCase("REGION_ID")) {
            // Region names come from the country chosen in the USER_COUNTRY field of the same
            // form.
            showRegionList(editText, listView, dialog);
        }
        else if (editText.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
            // Councils depend on both the chosen country and region being present in lookupCodes.
            showCouncilDialog(editText, listView, dialog);
        }
        else if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")) {
            // Task type, priority and status are chosen by keyboard type rather than code, so any
            // field code can use these lists.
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
            // Only forms of type "1" are offered.
            setupFormPicker(editText, listView, dialog);
        }
        else if (editText.getI_CODE() != null && editText.getI_CODE().equals("CATEGORY")) {
            // This one check is case-sensitive; every other code check in the chain ignores case.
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
            // The dialog was built but is never shown for fields this chain does not know.
            return;
        }
        // Shared by all branches except the parent-item path, which shows its own dialog.
        dialog.setCancelable(true);
        dialog.show();
    }

    // -------------------------------------------------------------------------------------------------------------
    void loadLookupChildren(LinearLayout container, CustomEditText editText,
            String SelectedItem) {

        // Rebuilds the child rows nested under a lookup field after a value is chosen: the chosen
        // text is turned into a lookup code, the items tied to that code are loaded and filtered,
        // and the old nested rows are replaced by new ones.
        com.ZI.BPN.utils.AppUtils.hideKeyboard(context, editText);
        // Clears the shared static list before refilling it.
        items.clear();

        String categoryItemCode = editText.getI_CODE();
        AppLog.logError(PageViewBuilder.class,
                "editText.getI_CODE()---->" + categoryItemCode);
        // An empty or missing code stops here and leaves the existing child rows untouched.
        String lookupCode = findLookupCode(editText.getI_ID(), SelectedItem);
        if (lookupCode != null && lookupCode.equals(""))
            return;
        if (lookupCode == null)
            return;
        AppLog.logError(PageViewBuilder.class,
                "Selected lookup code id is--->" + lookupCode);
        // The child items come from ReportFormFragment2 by selected text, lookup code and page id.
        items = ReportFormFragment2.getItemsByLookupCode(SelectedItem, lookupCode,
                editText.getPAGE_ID());
        // The returned list becomes items, so it is copied before items is cleared; clearing
        // without the copy would also empty the data to be filtered.
        ArrayList<ITEM> dummyList = new ArrayList<ITEM>();
        dummyList.addAll(items);
        items.clear();

        // AppUtils.filterItems decides which child items survive.
        items.addAll(com.ZI.BPN.utils.AppUtils.filterItems(dummyList,context));
        // ---------------------------------------------------------------------------------------------------------------------------------------------
        int itemsListSize = items.size();
        AppLog.logError(PageViewBuilder.class,
                "itemsList size----------->" + itemsListSize);
        if (items.size() > 0) {

            // Works on the row that holds the field, which is where the nested child rows live.
            container = (LinearLayout) editText.getParent();
            int count = container.getChildCount();
            // deleting old rows from container
            for (int i = 0; i < count; i++) {
                // Removing a child shifts the rest down, so the index steps back to recheck the
                // same slot. Example: children [label, field, rowA, rowB]: at index 2 rowA goes,
                // index 2 again removes rowB, then index 3 finds no child and nothing more is
                // removed.
                if (container.getChildAt(i) instanceof LinearLayout) {
                    container.removeViewAt(i);
                    i--;
                }
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            
            params.setMargins(0, 5, 0, 5);
            // Child rows are built with showHelpLayout false, so they use the vertical
            // label-over-value layout.
            for (ITEM item : items) {

                container.addView(createItemView(item, item.getI_CODE(), false), params);
            }
        }
        else {
            // With no children the old nested rows are still removed, so rows from an earlier
            // choice disappear.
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
        // Only the first call reads the country; the names and their ids are cached in
        // categoryItems and lookupCodes.
        if (categoryItems == null) {
            // Requires a USER_COUNTRY field among the rows of the same container, since the result
            // is cast directly.
            CustomEditText userCountry = (CustomEditText) findChildByCode((View) editText,
                    "USER_COUNTRY");
            String selectedCountry = userCountry.getText().toString();
            // Load categories depending on country

            FORMS userCountry_FORM = new FORMS();
            // Categories are stored per form whose name equals the country name, compared
            // case-insensitively.
            Forms_Categories categories = (Forms_Categories) SerializedObjectStore.loadObject(
                    Forms_Categories.class.getSimpleName(), context, null);

            for (int i = 0; i < categories.getFORMS().size(); i++) {

                if (categories.getFORMS().get(i).getF_NAME()
                        .equalsIgnoreCase(selectedCountry)) {
                    userCountry_FORM = categories.getFORMS().get(i);
                    break;
                }
            }

            // If no form matches, the empty FORMS created above is used.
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

        // DialogItemClickListener2 writes the choice into the field and closes the dialog it is
        // given.
        listView.setOnItemClickListener(new DialogItemClickListener2(this, editText, dialog));
    }

    // -------------------------------------------------------------------------------------------------------------
    void resetDependentFields(CustomEditText editText, String sourceItemId) {
        // Clears every field in the same container whose parent item id equals sourceItemId,
        // restoring its default or hint, and recursion then clears that field's own dependents.
        // Example: clearing a country resets the region that names it as parent, and the recursive
        // call resets the council that depends on the region.
        LinearLayout container = (LinearLayout) editText.getParent().getParent();
        int count = container.getChildCount();

        for (int i = 0; i < count; i++) {
            if (container.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) container.getChildAt(i);
                int rowChildCount = row.getChildCount();
                for (int childIndex = 0; childIndex < rowChildCount; childIndex++) {

                    // Only CustomEditText fields are matched; display-only views are not reset.
                    if (row.getChildAt(childIndex) instanceof CustomEditText
                            && ((CustomEditText) row.getChildAt(childIndex))
                                    .getI_PARENT_ITEM_ID() != null
                            && ((CustomEditText) row.getChildAt(childIndex)).getI_PARENT_ITEM_ID()
                                    .equalsIgnoreCase(sourceItemId)) {
                        CustomEditText target = (CustomEditText) row.getChildAt(childIndex);

                        // Emptying first means a field without a default shows its hint instead of
                        // the old choice.
                        target.setText("");
                        if (target.getI_DEFAULT_VALUE() != null) {
                            target.setText(target.getI_DEFAULT_VALUE());
                        }
                        else if (target.getI_PLACEHOLDER() != null) {
                            target.setHint(target.getI_PLACEHOLDER());
                        }
                        if (target.getI_ID() != null) {
                            resetDependentFields(target, target.getI_ID());
                            // After a dependent with an id has been reset and followed, the rest
                            // of that row is skipped.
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
        // Looks for a field by item id one container level higher first, which reaches fields
        // outside the nested rows that loadLookupChildren adds, then in the field's own container.
        View target = null;
        LinearLayout row = null;
        boolean isFound = false;
        if (child.getParent().getParent().getParent() instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) child.getParent().getParent()
                    .getParent();
            // Starts from an empty View, so the caller's instanceof check fails when no field is
            // found.
            target = new View(context);
            for (int fc = 0; fc < container.getChildCount(); fc++) {
                if (container.getChildAt(fc) instanceof LinearLayout) {
                    row = (LinearLayout) container.getChildAt(fc);

                    for (int ic = 0; ic < row.getChildCount(); ic++) {
                        // Only CustomEditText fields are compared, and every one of them must
                        // carry a non-null item id for this comparison.
                        if (row.getChildAt(ic) instanceof CustomEditText
                                && ((CustomEditText) row.getChildAt(ic)).getI_ID().equalsIgnoreCase(
                                        siblingParentId)) {
                            target = row.getChildAt(ic);
                            isFound = true;
                            break;
                        }
                    }
                }
            }

        }
        // The second search runs only when the first found nothing, so a match one level up takes
        // precedence.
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
                            target = row.getChildAt(ic);
                            break;
                        }
                    }
                }
            }

        }
        return target;
    }


    /** Passes the field's full text on after every edit. */
    public abstract class FieldTextWatcher implements TextWatcher {
        private CustomEditText editText;

        /**
         * Keeps the field so afterTextChanged reads its full text rather than the changed span.
         */
        public FieldTextWatcher(CustomEditText editText) {
            this.editText = editText;
        }

        /**
         * Subclasses receive the field and its complete current text after every change.
         */
        public abstract void afterValueChanged(CustomEditText editText, String value);

        @Override
        public final void afterTextChanged(Editable editable) {
            String value = editText.getText().toString();
            afterValueChanged(editText, value);
        }

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    }

    /**
     * Callers pass the form id as nodeName and the category id as form_id; the form tree stored
     * under "_" plus nodeName is searched for that category. As a side effect the category and
     * form ids from answers and the category name are saved to default preferences.
     */
    private CATEGORY loadCategory(String nodeName, String form_id) {
        formStorage = new FormStorage(context);

        CATEGORY mCategory = new CATEGORY();
        // A missing node name returns null before anything is loaded or stored.
        if (nodeName == null) {
            return null;
        }
        AppLog.logError(PageViewBuilder.class, "======Parse form and get category=====================");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The stored object name is the ROOT_COMPONENT class name with a key suffix built from the
        // node name.
        ROOT_COMPONENT root = (ROOT_COMPONENT) SerializedObjectStore.loadObject(
                ROOT_COMPONENT.class.getSimpleName(),
                context,
                "_" + nodeName);
        if (root != null) {
            if (root.getFORMS() != null && root.getFORMS().getCATEGORIES() != null) {

                // Without a matching category mCategory stays the empty CATEGORY created above,
                // and its name is what gets stored.
                for (int i = 0; i < root.getFORMS().getCATEGORIES().size(); i++) {
                    if (root.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(form_id)) {
                        mCategory = root.getFORMS().getCATEGORIES().get(i);
                        break;
                    }
                }
                SharedPreferences.Editor editor = prefs.edit();
                // The answer keys are the upper-cased names, so the values come from CATEGORY_ID
                // and FORM_ID.
                editor.putString("category_id", answers.get("category_id".toUpperCase()));
                editor.putString("category_name", mCategory.getC_NAME());
                editor.putString("form_id", answers.get("form_id".toUpperCase()));
                editor.commit();
                // commit writes synchronously, so the values are saved before the category is
                // returned.
                return mCategory;
            }
        }
        // No stored form tree or no category list gives null, and nothing is written to
        // preferences.
        return null;
    }

    /**
     * Builds the tap-only field for date-type items; the date rules copied here (keyboard type,
     * validation type, min and max) are what showInputPicker reads when the field is tapped
     * through ViewClickListener.
     */
    private FormEditText createItemView(final ITEM item) {
        final FormEditText custom = new FormEditText(this.context);
        if (item.getI_PLACEHOLDER() != null) {
            custom.setHint(item.getI_PLACEHOLDER());
        }
        // TYPE_NULL and no focus mean no keyboard appears; the value only changes through the
        // picker.
        custom.setInputType(InputType.TYPE_NULL);
        custom.setI_CODE(item.getI_CODE());
        custom.setI_ERR_MSG(item.getI_ERR_MSG());
        custom.setI_TYPE(item.getI_TYPE());
        custom.setI_DATE_VAL(item.getI_DATE_VAL());
        custom.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        custom.setI_ID(item.getI_ID());
        custom.setI_NAME(item.getI_NAME());
        custom.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
        custom.setI_MIN_VAL(item.getI_MIN_VAL());
        custom.setI_MAX_VAL(item.getI_MAX_VAL());
        custom.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
        // The info icon goes on the right, where the touch listener looks for it.
        if (this.showHelp && item.getI_HELP_TEXT() != null) {
            Drawable img = this.context.getResources().getDrawable(R.drawable.progress_info);
            img.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
            custom.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            custom.setOnTouchListener(new HelpTextTouchListener2(this, custom, item));
        }
        custom.setFocusable(false);
        custom.setFocusableInTouchMode(false);
        if (this.answers != null && this.answers.get(item.getI_CODE()) != null) {
            // These six codes hold stored timestamps that are reformatted to minutes for display;
            // other saved answers are shown as stored.
            if (item.getI_CODE().equalsIgnoreCase("PLANNED_START") ||
                    item.getI_CODE().equalsIgnoreCase("PLANNED_END") ||
                    item.getI_CODE().equalsIgnoreCase("SCHEDULED_START") ||
                    item.getI_CODE().equalsIgnoreCase("SCHEDULED_END") ||
                    item.getI_CODE().equalsIgnoreCase("ACTUAL_START") ||
                    item.getI_CODE().equalsIgnoreCase("ACTUAL_END")) {
                custom.setText(AppUtils.formatDateMinutes(this.answers.get(item.getI_CODE())));
            } else {
                custom.setText((CharSequence) this.answers.get(item.getI_CODE()));
            }
        } else if (item.getI_PLACEHOLDER() != null) {
            custom.setHint(item.getI_PLACEHOLDER());
        }
        // ViewClickListener receives the field so the picker result goes back into it.
        custom.setOnClickListener(new ViewClickListener(this, custom));
        return custom;
    }

    /**
     * Returns "" for an unknown code or when no countries are stored; callers treat "" as "show
     * the hint".
     */
    private String getCountryName(String code){
        USER_COUNTRIES countryList = AppUtils.getUserCountries(context);
        if (countryList != null) {
            for (int i = 0; i < countryList.getCOUNTRIES().size(); i++) {
                if (countryList.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(code)) {
                    return countryList.getCOUNTRIES().get(i).getNAME();
                }
            }
        }
        return "";
    }

    /**
     * Lists only the child lookups that belong to the parent field's chosen value, then shows the
     * dialog itself. Example: parent text "Fruit" with lookup id 10 and child lookups Apple
     * (parent 10) and Carrot (parent 20) leaves only Apple.
     */
    private void showLookupDialog(CustomEditText editText, ListView dialog_list_item, final Dialog dialog) {
        AppUtils.hideKeyboard(this.context, dialog_list_item);
        // The parent field is found by the parent item id stored on this field.
        View item = findEditTextById(editText, editText.getI_PARENT_ITEM_ID());
        // If no parent field is found nothing is shown at all.
        if (item instanceof CustomEditText) {
            CustomEditText parentEdit = (CustomEditText) item;
            AppLog.logError(PageViewBuilder.class, "====item parent id===" + String.valueOf(parentEdit));
            String textValue = parentEdit.getText().toString();
            String parent_ID = "";
            // An empty parent closes the dialog and asks for the parent value first, using the
            // parent's name.
            if (parentEdit.getText() == null || parentEdit.getText().toString() == null || parentEdit.getText().toString().isEmpty()) {
                dialog.dismiss();
                showMessage("Please enter value for " + parentEdit.getI_NAME());
                return;
            }
            // The parent's shown text is matched case-insensitively to its lookup answers to get
            // the parent lookup code id; with no match parent_ID stays "".
            for (int k = 0; k < parentEdit.getI_LOOKUPS_LIST().size(); k++) {
                if (parentEdit.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER().equalsIgnoreCase(textValue)) {
                    parent_ID = parentEdit.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER_LOOKUP_CODE_ID();
                    break;
                }
            }
            // Each child lookup's parent answer code id must be non-null for this filter.
            ArrayList<String> arr = new ArrayList();
            for (int i = 0; i < editText.getI_LOOKUPS_LIST().size(); i++) {
                if (editText.getI_LOOKUPS_LIST().get(i).getI_LU_PARENT_ANSWER_CODE_ID().equalsIgnoreCase(parent_ID)) {
                    arr.add(editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER());
                    lookupCodes.put(editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER(), editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID());
                }
            }
            // The filtered names replace the shared list adapter.
            this.listAdapter = new ArrayAdapter(this.context, R.layout.customtextview_layout, R.id.textview_list_item, arr.toArray(new String[arr.size()]));
            dialog_list_item.setAdapter(this.listAdapter);
            dialog_list_item.setOnItemClickListener(new TextItemClickListener2(this, editText, dialog));
            // Shown here because the caller returns early for parent-item fields.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Resets every field with the given code in the container two levels up to its default value,
     * or clears it and shows its hint.
     */
    void resetFieldsWithCode(CustomEditText item, String code) {
        LinearLayout layout = (LinearLayout) item.getParent().getParent();
        for (int n = 0; n < layout.getChildCount(); n++) {
            LinearLayout row = (LinearLayout) layout.getChildAt(n);
            for (int m = 0; m < row.getChildCount(); m++) {
                // Every child of the container is cast to LinearLayout, and matching ignores case.
                if ((row.getChildAt(m) instanceof CustomEditText) && ((CustomEditText) row.getChildAt(m)).getI_CODE().equalsIgnoreCase(code)) {
                    item = (CustomEditText) row.getChildAt(m);
                    item.setText("");
                    if (item.getI_DEFAULT_VALUE() != null) {
                        item.setText(item.getI_DEFAULT_VALUE());
                    } else if (item.getI_PLACEHOLDER() != null) {
                        item.setHint(item.getI_PLACEHOLDER());
                    }
                }
            }
        }
    }

    /**
     * Opens a 24-hour time picker at the current time; TimeSetListener receives the field and
     * writes the chosen time into it.
     */
    private void showTimePicker(FormEditText v) {
        Calendar c = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, new TimeSetListener(this, v), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Builds the display-messages spinner: entry 0 is a placeholder and entries 1 to n are the
     * DISPLAY_MESSAGES values, with their codes kept at the same indexes. The saved preference
     * code chooses the starting entry.
     */
    private Spinner createSpinner(ITEM item) {
        SpinnerInputView custom = new SpinnerInputView(this.context);
        custom.setI_CODE(item.getI_CODE());
        custom.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        custom.setI_NAME(item.getI_NAME());
        custom.setI_ID(item.getI_ID());
        // Without lookup values the spinner is returned empty.
        if (this.lookupValues == null) {
            return custom;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // MessageCountSelectedListener gets the preferences so a new choice can be saved.
        custom.setOnItemSelectedListener(new MessageCountSelectedListener(this, preferences));
        // One extra slot for the placeholder; lkups_ids[0] stays null so the placeholder never
        // matches a saved code.
        String[] lookups = new String[(this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1)];
        String[] lkups_ids = new String[(this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1)];
        for (int i = 0; i < lookups.length; i++) {
            if (i == 0) {
                String place_holder = this.messages.getNULL_LOV();
                AppLog.logError(PageViewBuilder.class, "--Place Holder for Spinner---" + place_holder);
                if (item.getI_PLACEHOLDER() != null) {
                    lookups[i] = item.getI_PLACEHOLDER();
                } else {
                    lookups[i] = this.messages.getNULL_LOV();
                }
            } else {
                lookups[i] = this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1).getVALUE();
                lkups_ids[i] = this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1).getCODE();
                // These setters run for every entry, so the spinner ends up holding the last
                // entry's value and code.
                custom.setI_LU_ANSWER(this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1).getVALUE());
                custom.setI_LU_ANSWER_CODE(this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1).getCODE());
                custom.setI_LU_ANSWER_LOOKUP_CODE_ID(this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1).getCODE());
            }
            AppLog.logError(PageViewBuilder.class, "===lookups[i]===" + lookups[i]);
        }
        // Always true here, since the array has at least the placeholder slot.
        if (lookups.length > 0) {
            // StringArrayAdapter hides entry 0 in the drop-down, so the placeholder can be shown
            // but not picked.
            StringArrayAdapter dataAdapter = new StringArrayAdapter(this.context, android.R.layout.simple_spinner_item, lookups);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
            custom.setAdapter(dataAdapter);
            // A missing preference defaults to "10". Example: codes [null, "5", "10", "20"] select
            // index 2; a code not in the list leaves j at 0, the placeholder.
            String prefValue = preferences.getString("No of messages to be displayed", "10");
            if (!prefValue.equals("")) {
                int j = 0;
                for (int index = 0; index < lkups_ids.length; index++) {
                    if (prefValue.equalsIgnoreCase(lkups_ids[index])) {
                        j = index;
                        break;
                    }
                }
                custom.setSelection(j);
            }
        }
        return custom;
    }

    /**
     * Reads one key from the session JSON; a missing key or unreadable session text leaves the
     * result null, which callers treat as no value.
     */
    private String getJsonValue(String value){
        String session_details = SessionUtils.getSessionJson(context);
        AppLog.logError(PageViewBuilder.class, ""+session_details);
        String roles = null;
        try {
            JSONTokener tokener = new JSONTokener(session_details);
            JSONObject finalResult = new JSONObject(tokener);
            // getString throws for a missing key, which the catch turns into null.
            roles = finalResult.getString(value);
        } catch (Exception e){
            // missing key or unreadable session data leaves the result null
        }
        return roles;
    }

    /**
     * Turns a chosen answer text into its lookup code for the item with the given id, using the
     * region ReportFormFragment2 finds for that id. Returns null when no region, item or answer
     * matches.
     */
    private String findLookupCode(String item_id, String value) {
        REGION r_temp = ReportFormFragment2.findRegionByItemId(item_id);
        if (r_temp != null){
            for (ITEM item_temp : r_temp.getITEMS()){
                if (item_temp.getI_ID() != null && item_temp.getI_ID().equals(item_id)){
                    // Priority items resolve against the shared priority list, ignoring case.
                    // Other items match their own lookups exactly. With no priority match, the
                    // loop goes on to later items with the same id.
                    if (item_temp.getI_TYPE().equalsIgnoreCase("Priority")){
                        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
                            if (lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE().equalsIgnoreCase(value)) {
                                return lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE();
                            }
                        }
                        continue;
                    } else if (item_temp.getI_LOOKUPS() != null){
                        for (int i = 0; i < item_temp.getI_LOOKUPS().size(); i++) {
                            if (item_temp.getI_LOOKUPS().get(i).getI_LU_ANSWER().equals(value)) {
                                return item_temp.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Fills the council list; the steps are explained inside.
     */
    private void showCouncilDialog(CustomEditText editText, ListView dialog_list_item, final Dialog dialog) {
        // Builds the council list once, from the country and region already picked on the same
        // form. Country and region codes come from lookupCodes keyed by the text shown in those
        // fields, so both lookups must have been chosen earlier. This method only sets the adapter
        // and never shows dialog.
        if (this.codes == null || this.codes.length <= 0) {
            // Scans the rows of the container two levels up for the country and region fields and
            // turns their texts into codes through lookupCodes.
            LinearLayout layout = (LinearLayout) editText.getParent().getParent();
            String regionText = "";
            for (int n = 0; n < layout.getChildCount(); n++) {
                LinearLayout row = (LinearLayout) layout.getChildAt(n);
                for (int m = 0; m < row.getChildCount(); m++) {
                    if ((row.getChildAt(m) instanceof CustomEditText)) {
                        if (((CustomEditText) row.getChildAt(m)).getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
                            CustomEditText editCountry = (CustomEditText) row.getChildAt(m);
                            // A country name missing from lookupCodes leaves countryCode null.
                            this.countryCode = lookupCodes.get(editCountry.getText().toString());
                        }
                        if (((CustomEditText) row.getChildAt(m)).getI_CODE().equalsIgnoreCase("REGION_ID")) {
                            CustomEditText editRegion = (CustomEditText) row.getChildAt(m);
                            this.regionCode = lookupCodes.get(editRegion.getText().toString());
                            regionText = editRegion.getText().toString();
                        }
                    }
                }
            }
            ArrayList<String> councilsList = new ArrayList();
            // countryCode must be set by now, either from this scan or from the pre-fill in
            // createItemView.
            String county_code = this.countryCode.toLowerCase();
            // The empty council id asks for the file of all councils in the region.
            String fullFileName = AppUtils.buildCouncilSuffix(county_code,regionCode,"",context);
            ArrayList<COUNCIL> temp_councils_list = new ArrayList();
            if (fullFileName!=null && !fullFileName.isEmpty()){
            AppLog.logError(PageViewBuilder.class, "extraCode---2940--->"+fullFileName);
            // The loaded list replaces the shared councils field.
            this.councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), this.context, fullFileName);
            if (this.councils != null)
                temp_councils_list.addAll(this.councils.getCOUNCILS());

                int temp_size = temp_councils_list.size();
                AppLog.logError(PageViewBuilder.class, "=====councils size=======" + temp_size);
                String temp_councils = String.valueOf(temp_councils_list);
                AppLog.logError(PageViewBuilder.class, "=====councils size=======" + temp_councils);
                int size_after = temp_councils_list.size();
                AppLog.logError(PageViewBuilder.class, "=====councils size=======" + size_after);
            }
            for (int i = 0; i < temp_councils_list.size(); i++) {
                // The region text must be a key in lookupCodes. Example: region "North" mapped to
                // id "7" keeps only councils whose REGION_ID is "7", comparing case-insensitively.
                if (lookupCodes.get(regionText).equalsIgnoreCase(temp_councils_list.get(i).getREGION_ID())) {
                    councilsList.add(temp_councils_list.get(i).getCOUNCIL_NAME());
                    lookupCodes.put(temp_councils_list.get(i).getCOUNCIL_NAME(), temp_councils_list.get(i).getCOUNCIL_ID());
                }
            }
            // The names are cached in codes, so later calls skip the rebuild and reuse this list.
            // An empty result leaves codes empty, so the next call
            // rebuilds it.
            this.codes = councilsList.toArray(new String[councilsList.size()]);
            int  size = this.codes.length;
            AppLog.logError(PageViewBuilder.class, "mCouncils=======" + size);
            this.listAdapter = new ArrayAdapter(this.context, R.layout.customtextview_layout, R.id.textview_list_item, this.codes);
            dialog_list_item.setAdapter(this.listAdapter);
            dialog_list_item.setOnItemClickListener(new TextItemClickListener2(this, editText, dialog));
        } else {
            // Cached names are reused without reading the country or region fields again.
            int mCouncils = this.codes.length;
            AppLog.logError(PageViewBuilder.class, "mCouncil---->" + mCouncils);
            this.listAdapter = new ArrayAdapter(this.context, R.layout.customtextview_layout, R.id.textview_list_item, this.codes);
            dialog_list_item.setAdapter(this.listAdapter);
            dialog_list_item.setOnItemClickListener(new TextItemClickListener2(this, editText, dialog));
        }
    }

	/**
	 * Lists the products of the chosen category and sub category; the list stays empty until a
	 * category has been chosen.
	 */
	private void showProductSubCategories(final CustomEditText editText, ListView listView, final Dialog dialog) {
		CustomEditText productCategory = null, productSubcategory = null;

		// Find the category and sub category fields of this page
		productCategory = (CustomEditText) findChildByCode(editText, "PROD_CATEGORY");
		// Both fields must exist in the same container, since the results are cast directly.
		productSubcategory = (CustomEditText) findChildByCode(editText, "PROD_SUB_CATEGORY");

		String prodCodeCategory = null, prodCodeSubCat = null;

		prodCodeCategory = productCategory.getText().toString();
		AppLog.logError(PageViewBuilder.class, "==Prod Category==" + prodCodeCategory);

		prodCodeSubCat = productSubcategory.getText().toString();
		AppLog.logError(PageViewBuilder.class, "==Prod Sub Category==" + prodCodeSubCat);

		// With no category chosen no adapter is set, and the caller shows the dialog with an empty
		// list.
		if (productCategory.getText() != null && !productCategory.getText().toString().equals("")) {

			if (productSubcategory.getText() != null) {
				// get the product categories and their sub categories from the
				// serialized file and list the products of the selected
				// category and sub category
				PRODUCT_CATEGORIES prodCats = (PRODUCT_CATEGORIES) SerializedObjectStore.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);

				String prodCatCode = "";
				String prodSubCatCode = "";
				// getting code for category selected
				for (int i = 0; i < prodCats.getPROD_CATEGORIES().size(); i++) {
					// Category and sub category names are matched exactly, including case, to get
					// their codes; unmatched names leave the codes "".
					if (prodCats.getPROD_CATEGORIES().get(i).getC_NAME().equals(productCategory.getText().toString())) {
						prodCatCode = prodCats.getPROD_CATEGORIES().get(i).getC_CODE();
						// getting the sub category selected
						for (int k = 0; k < prodCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size(); k++) {
							if (prodCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(k).getSC_NAME().equals(productSubcategory.getText().toString())) {
								prodSubCatCode = prodCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(k).getSC_CODE();
							}
						}
					}
				}
				AppLog.logError(PageViewBuilder.class, "==prodCatCode==" + prodCatCode);
				AppLog.logError(PageViewBuilder.class, "==prodSubCatCode==" + prodSubCatCode);
				// load PRODUCT_PLUGIN from file
				PRODUCT_PLUGIN prodplugin = (PRODUCT_PLUGIN) SerializedObjectStore.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), context, null);
				// Products are stored as one object with no key suffix.
				ArrayList<String> prodNames = new ArrayList<String>();
				prodSubCatCode = prodSubCatCode.trim();

				for (int i = 0; i < prodplugin.getPRODUCTS().size(); i++) {

					// A product is listed when its category code matches and its sub category code
					// matches, or when no sub category was chosen. Example: category code C01 with
					// an empty sub category lists every C01 product.
					if ((prodCatCode.equals(prodplugin.getPRODUCTS().get(i).getC_CODE()) && prodSubCatCode.equals(prodplugin.getPRODUCTS().get(i).getSC_CODE()))
							|| (prodCatCode.equals(prodplugin.getPRODUCTS().get(i).getC_CODE()) && prodSubCatCode.equals(""))) {

						prodNames.add(prodplugin.getPRODUCTS().get(i).getNAME());
					}
				}
				// copy product names to a string array ( of correct size )

				String[] prodCategoryNames = new String[prodNames.size()];

				for (int i = 0; i < prodCategoryNames.length; i++) {
					prodCategoryNames[i] = prodNames.get(i);
					AppLog.logError(PageViewBuilder.class, "===Prod Name-===" + prodCategoryNames[i]);
				}

				if (prodCategoryNames.length > 0) {
					int allCategoriesSize = prodCategoryNames.length;
					AppLog.logError(PageViewBuilder.class, "category size>>>>" + allCategoriesSize);

					listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, prodCategoryNames);
					listAdapter.setDropDownViewResource(R.layout.spinner_textview);
					listView.setAdapter(listAdapter);

					// ItemPriceClickListener receives the loaded product list along with the field
					// and dialog.
					listView.setOnItemClickListener(new ItemPriceClickListener(this, editText, prodplugin, dialog));
				}

			}
		}
	}

	/**
	 * Builds the tap-only product-order field; it has no keyboard, and a tap reaches onClick and
	 * the bound button listener.
	 */
	private CustomEditText createTextField2(ITEM item) {

		CustomEditText editText = new CustomEditText(context);

		editText.setOnClickListener(this);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);

		if (item.getI_PLACEHOLDER() != null)
			editText.setHint(item.getI_PLACEHOLDER());
		editText.setI_ID(item.getI_ID());
		editText.setI_CODE(item.getI_CODE());
		editText.setI_NAME(item.getI_NAME());
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		editText.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		editText.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		editText.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		editText.setI_LOC_UNIT(item.getI_LOC_UNIT());
		// The fixed view-order text replaces any hint, so the field reads as a button label.
		if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
			String prodview = messages.getPRODUCT_VIEW_ORDER();
			AppLog.logError(PageViewBuilder.class, "====PRODUCT_VIEW_ORDER=********==" + prodview);
			editText.setText(messages.getPRODUCT_VIEW_ORDER());
		}

		return editText;
	}

	/**
	 * Lists every TASK_PROGRESS value; when the list is empty no adapter is set.
	 */
	private void showTaskProgressList(final CustomEditText editText, ListView listView, final Dialog dialog) {
		String lov_values = String.valueOf(lookupValues);
		AppLog.logError(PageViewBuilder.class, "lov_values---->" + lov_values);
		String[] taskProgressNames = new String[lookupValues.getLOV_VALUES().getTASK_PROGRESS().size()];
		for (int i = 0; i < taskProgressNames.length; i++) {
			taskProgressNames[i] = lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE();
		}

		if (taskProgressNames.length > 0) {
			int taskProgressSize = taskProgressNames.length;
			AppLog.logError(PageViewBuilder.class, "category size>>>>" + taskProgressSize);

			listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, taskProgressNames);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);

			// ItemPickListener gets the names array so it can resolve the picked position.
			listView.setOnItemClickListener(new ItemPickListener(this, editText, taskProgressNames, dialog));
		}
	}

	/**
	 * Builds an empty vertical radio group; createItemView adds the buttons and
	 * RadioGroupCheckListener reacts to checks.
	 */
	private RadioInputGroup createOptionGroup(ITEM item) {

		RadioInputGroup group = new RadioInputGroup(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		group.setLayoutParams(lp);
		group.setI_TYPE(item.getI_TYPE());
		group.setI_CODE(item.getI_CODE());
		group.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		group.setI_NAME(item.getI_NAME());
		group.setI_ID(item.getI_ID());
		group.setOrientation(LinearLayout.VERTICAL);
		group.setOnCheckedChangeListener(new RadioGroupCheckListener(this, group));
		return group;
	}

	/**
	 * Lists every RADIUS_UNIT value; ItemSelectDialogListener writes the choice into the field and
	 * closes the dialog.
	 */
	private void showRadiusUnitList(final CustomEditText editText, ListView listView, final Dialog dialog) {
		String lov_values = String.valueOf(lookupValues);
		AppLog.logError(PageViewBuilder.class, "lov_values---->" + lov_values);
		String[] radiusUnitNames = new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];
		for (int i = 0; i < radiusUnitNames.length; i++) {
			radiusUnitNames[i] = lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE();
		}

		if (radiusUnitNames.length > 0) {
			int radiusUnitSize = radiusUnitNames.length;
			AppLog.logError(PageViewBuilder.class, "category size>>>>" + radiusUnitSize);

			listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, radiusUnitNames);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);

			listView.setOnItemClickListener(new ItemSelectDialogListener(this, editText, dialog));
		}
	}

	/**
	 * Builds the tap-only field for select lists, toggle switches and dynamic select lists. The
	 * parent item id and lookups copied here drive showSelectionDialog, and
	 * TaskStatusClickListener handles taps. A #KEY# in the default value is replaced by the
	 * current date or time or by a session value.
	 */
	private CustomEditText createValueField(final ITEM item) {
		final CustomEditText editText = new CustomEditText(context);
		editText.setI_ID(item.getI_ID());
		editText.setI_CODE(item.getI_CODE());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_NAME(item.getI_NAME());
		editText.setFocusable(false);
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		editText.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		// A non-empty parent item id sends taps to the dependent-lookup path.
		editText.setI_PARENT_ITEM_ID(item.getI_PARENT_ITEM_ID());
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());

		String itemCode = item.getI_CODE();

		String defaultValue = item.getI_DEFAULT_VALUE();
		AppLog.logError(PageViewBuilder.class, "item: " + itemCode + "  Default value:" + defaultValue);

		if (showHelp) {

			if (item.getI_HELP_TEXT() != null) {
				Drawable infoIcon = context.getResources().getDrawable(R.drawable.progress_info);
				infoIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);

				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, infoIcon, null);

				// HelpTextTouchListener is given the field twice, as the touched view and as the
				// field for the help text.
				editText.setOnTouchListener(new HelpTextTouchListener(this, editText, item, editText));
			}
		}
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());

		editText.setOnClickListener(new TaskStatusClickListener(this, editText));
		float textsize = editText.getTextSize();
		AppLog.logError(PageViewBuilder.class, "======Selected list text size=====" + textsize);
		// Without a default the field keeps no text; createItemView then applies a saved answer or
		// the placeholder.
		if (item.getI_DEFAULT_VALUE() != null) {

			String defvalue = item.getI_DEFAULT_VALUE();
			// The pattern has one capture group, so the loop below runs once and only the first
			// #KEY# found is handled; replace then swaps every copy of that same placeholder.
			Pattern pattern = Pattern.compile("#(.*?)#");
			Matcher matcher = pattern.matcher(defvalue);
			if (matcher.find()) {
				// replace the #KEY# placeholder with the current date or time,
				// or with the stored value for that key

				for (int i = 1; i <= matcher.groupCount(); i++) {
					AppLog.logError(PageViewBuilder.class, "==Default value for===" + matcher.group(1));

					// Example: "Due #CUR_DATE#" becomes "Due " plus the date formatted by
					// AppUtils.formatDate.
					if (matcher.group(i).equalsIgnoreCase("CUR_DATE")) {

						Date currentDate = Calendar.getInstance().getTime();
						String dateText = AppUtils.formatDate(currentDate);
						defvalue = defvalue.replace("#" + matcher.group(1) + "#", dateText);

					} else if (matcher.group(i).equalsIgnoreCase("CUR_DATE_TIME")) {

						Date currentDateTime = Calendar.getInstance().getTime();
						String dateTimeText = AppUtils.formatDateTimeSeconds(currentDateTime);
						defvalue = defvalue.replace("#" + matcher.group(1) + "#", dateTimeText);

					} else if (matcher.group(i).equalsIgnoreCase("CUR_TIME")) {

						Calendar c = Calendar.getInstance();
						int hours = c.get(Calendar.HOUR_OF_DAY);
						int minutes = c.get(Calendar.MINUTE);

						// Hours and minutes are joined unpadded, so 9:05 gives "9:5".
						defvalue = defvalue.replace("#" + matcher.group(1) + "#", hours + ":" + minutes);

					} else {

						// Any other key is read from the session JSON; a null result removes the
						// placeholder.
						String defValue = getJsonValue(matcher.group(1));

						if (defValue != null) {

							// The session holds a country code, which is replaced by the country's
							// name.
							if (matcher.group(i).equalsIgnoreCase("USER_COUNTRY")) {

								USER_COUNTRIES countries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);

								boolean countryFound = false;
								for (int j = 0; j < countries.getCOUNTRIES().size(); j++) {
									if (countries.getCOUNTRIES().get(j).getCODE().equalsIgnoreCase(defValue)) {
										defValue = "#" + matcher.group(i) + "#";
										defvalue = defvalue.replace(defValue, countries.getCOUNTRIES().get(j).getNAME());
										countryFound = true;
										break;
									}
								}
								// the field text is left unchanged when no country matches
								if (!countryFound) {
									// With no country match the loop moves on without setting
									// text, so the field stays empty.
									continue;
								}
							} else if (matcher.group(i).equalsIgnoreCase("REGION_ID")) {

								// The region is searched inside the session country and the text
								// is set on a match; the continue then skips the shared setText,
								// so without a match the field stays empty.
								String countryName = getJsonValue("USER_COUNTRY");
								USER_COUNTRIES countries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
								for (int j = 0; j < countries.getCOUNTRIES().size(); j++) {
									if (countries.getCOUNTRIES().get(j).getCODE().equalsIgnoreCase(countryName)) {
										for (int k = 0; k < countries.getCOUNTRIES().get(j).getREGIONS().size(); k++) {
											if (countries.getCOUNTRIES().get(j).getREGIONS().get(k).getREGION_ID().equalsIgnoreCase(defValue)) {
												defvalue = defvalue.replace("#" + matcher.group(1) + "#", countries.getCOUNTRIES().get(j).getREGIONS().get(k).getNAME());
												editText.setText(defvalue);
												break;
											}
										}
									}
								}
								// the text is only set where a region matched
								continue;

							} else if (matcher.group(i).equalsIgnoreCase("COUNCIL_ID")) {

								String countryName = getJsonValue("USER_COUNTRY");
								String regionId = getJsonValue("REGION_ID");
								// The council file is chosen from the session country and region
								// with an empty council id.
								String countrySuffix = AppUtils.buildCouncilSuffix(countryName, regionId, "", context);
								COUNCILS councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, countrySuffix);

								boolean councilFound = false;
								for (int k = 0; k < councils.getCOUNCILS().size(); k++) {

									String councilId = councils.getCOUNCILS().get(k).getCOUNCIL_ID();
									if (councilId.equalsIgnoreCase(defValue) && defValue != null) {
										AppLog.logError(PageViewBuilder.class, "######### default value ##########" + defValue);
										defValue = "#" + matcher.group(i) + "#";
										String councilName = councils.getCOUNCILS().get(k).getCOUNCIL_NAME();
										defvalue = defvalue.replace(defValue, councilName);
										councilFound = true;
										break;
									}
								}
								// the field text is left unchanged when no council matches
								if (!councilFound) {
									continue;
								}
							} else {
								AppLog.logError(PageViewBuilder.class, "######### default value ##########" + defValue);
								defvalue = defvalue.replace("#" + matcher.group(i) + "#", defValue);
							}

						} else {
							// A key absent from the session is removed. Example: "#FOO# list"
							// becomes " list".
							defvalue = defvalue.replace("#" + matcher.group(i) + "#", "");
						}
					}

					// Reached after the date, time and plain session branches, and after a country
					// or council match.
					editText.setText(defvalue);
				}

			} else {
				// A default with no #KEY# is shown as it is.
				editText.setText(item.getI_DEFAULT_VALUE());
			}
		}
		return editText;
	}

	/**
	 * Lists the regions of the country named in the USER_COUNTRY field; names are cached in
	 * categoryNames and mapped to region ids in lookupCodes, so later calls skip the lookup.
	 */
	private void showRegionList(final CustomEditText editText, ListView listView, final Dialog dialog) {

		if (categoryNames == null) {

			// If no country field is found the cache stays unset.
			View country = findChildByCode(editText, "USER_COUNTRY");

			if (country instanceof CustomEditText) {

				String selectedcountry = ((CustomEditText) country).getText().toString();
				USER_COUNTRY cnty = new USER_COUNTRY();
				USER_COUNTRIES countries = AppUtils.getUserCountries(context);
				// Country names are matched case-insensitively; with no match the empty
				// USER_COUNTRY created above is used.
				for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
					if (countries.getCOUNTRIES().get(i).getNAME().equalsIgnoreCase(selectedcountry)) {
						cnty = countries.getCOUNTRIES().get(i);
						break;
					}
				}

				categoryNames = new String[cnty.getREGIONS().size()];

				for (int i = 0; i < categoryNames.length; i++) {
					categoryNames[i] = cnty.getREGIONS().get(i).getNAME();
					lookupCodes.put(cnty.getREGIONS().get(i).getNAME(), cnty.getREGIONS().get(i).getREGION_ID());
				}

			}

		}

		listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, categoryNames);
		listView.setAdapter(listAdapter);

		// CouncilItemClickListener2 handles the picked region with the field and dialog.
		listView.setOnItemClickListener(new CouncilItemClickListener2(this, editText, dialog));

	}

	/**
	 * Set by lookupValue as a side effect and read right after it to tint task status and priority
	 * text; they keep the last matched colours.
	 */
	private String taskStatusColor, taskPriorityColor;

	String[] categoryCodes;

	String[] selectedItems;

    int fieldCount, columnCount;

	/**
	 * Base for touch listeners that react only to taps on a view's right-hand icon.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		/**
		 * Pixels of tolerance added around the icon area in each direction.
		 */
		private int touchSlop = 10;
		Drawable drawable = null;
		public DrawableTouchListener(TextView textView) {
			// Compound drawables come back as left, top, right and bottom, so index 2 is the right
			// icon; it is captured now, so the icon must be set before the listener is built.
			Drawable[] drawables = textView.getCompoundDrawables();
			if (drawables != null && drawables.length == 4)
				drawable = drawables[2];
		}

		public abstract boolean onDrawableTouch(final MotionEvent event);

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the first touch of a gesture is checked, and only when a right icon exists.
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& this.drawable != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// Example: right edge 500, icon width 40 and right padding 10 accept x from 410
				// (500 − 80 − 10) to 500 (500 − 10 + 10), with y inside the padded height widened
				// by 10 on each side.
				Rect bounds = this.drawable.getBounds();

				// touch on the right-hand compound drawable
				if (x >= v.getRight() - bounds.width() * 2 - touchSlop
						&& x <= v.getRight() - v.getPaddingRight() + touchSlop
						&& y >= v.getPaddingTop() - touchSlop
						&& y <= v.getHeight() - v.getPaddingBottom()
						+ touchSlop) {
					// The subclass decides whether the touch is consumed.
					return onDrawableTouch(event);
				}
			}
			// Returning false lets other touches reach the view's normal click handling.
			return false;
		}

	}

	/*
	 * Passes the whole text of the watched field on every change
	 */
	public abstract class EditTextWatcher implements TextWatcher {
		private CustomEditText editText;

		/**
		 * Keeps the field so its full text can be passed on after each change.
		 */
		public EditTextWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		/**
		 * Called after every change with the field and its complete text.
		 */
		public abstract void onTextUpdated(CustomEditText editText, String text);

		@Override
		public final void afterTextChanged(Editable editable) {
			String text = editText.getText().toString();
			onTextUpdated(editText, text);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/*
	 * View builder for row positions
	 */
	public View createItemView(ITEM item, String tag, boolean showHelpLayout) {

		// Builds one row per item: a label plus a widget chosen by item type and filled from
		// answers, defaults or lookups. With showHelpLayout the row is horizontal, label 0.4 and
		// value 0.6, except NOTI_GROUP which stays vertical. Some types add their own views and
		// return early.
		String questionCode = item.getI_CODE();
		String questionType =item.getI_TYPE();
		AppLog.logError(PageViewBuilder.class, questionCode+ "-----createItemView for reports Type is------------"+ questionType);
		AppLog.logError(PageViewBuilder.class, "----shouldConstructRegionforReports------------"+ showHelpLayout);
		
		LinearLayout row = new LinearLayout(context);
		
		// items without a type get an empty row
		if(item.getI_TYPE() == null){
		    return row;
		}

		// The field builders called below read showHelp, so it has to be set before any of them
		// run.
		showHelp = showHelpLayout;
		row.setBackgroundColor(context.getResources().getColor(
				R.color.item_bg_color));
		row.setGravity(Gravity.LEFT);
		row.setTag(tag);

		// Weight 1 lets horizontal rows share the width of their container evenly.
		if (showHelpLayout && !item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")) {
			LayoutParams rowParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
			rowParams.setMargins(0, 0, 0, 1);
			row.setLayoutParams(rowParams);
			row.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			LayoutParams rowParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(0, 0, 0, 1);
			row.setLayoutParams(rowParams);
			row.setOrientation(LinearLayout.VERTICAL);
		}
		TextView text = new TextView(context);
		text.setTextSize(18f);
		text.setText(item.getI_NAME());

		// Labels take the tab colour in the help layout and black otherwise.
		text.setTextColor(showHelp ? Color.parseColor(ZIApplication.tabColor)
				: Color.BLACK);
		text.setPadding(0, 5, 0, 5);

		// Vertical rows put the label across the full width above the value.
		if (!showHelpLayout || item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")) {
			LayoutParams textParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(textParams);
			text.setBackgroundColor(context.getResources().getColor(
					R.color.report_question_bg_color));

			// Required items with help text get a star on the left and a tinted info icon on the
			// right. LabelHelpTouchListener then handles touches on the label.
			if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")
					&& item.getI_HELP_TEXT() != null) {


				Drawable draw = context.getResources()
						.getDrawable(R.drawable.progress_info);
				draw.setColorFilter(
						Color.parseColor(ZIApplication.primaryColor),
						PorterDuff.Mode.SRC_ATOP);
				text.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(R.drawable.star),
						null, draw, null);
				View.OnTouchListener listener = new LabelHelpTouchListener(this, text,
						item);
				text.setOnTouchListener(listener);

			} else if (item.getI_HELP_TEXT() != null) {

				Drawable draw = context.getResources()
						.getDrawable(R.drawable.progress_info);
				draw.setColorFilter(
						Color.parseColor(ZIApplication.primaryColor),
						PorterDuff.Mode.SRC_ATOP);
				text.setCompoundDrawablesWithIntrinsicBounds(null, null, draw,
						null);
				text.setPadding(15, 5, 0, 5);
				// Help text only: the info icon on the right is handled by HelpTouchListener.
				View.OnTouchListener listener = new HelpTouchListener(this, text, item);
				text.setOnTouchListener(listener);
			} else if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {

				text.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(R.drawable.star),
						null, null, null);

				// Required without help text: the star is handled by HelpTextTouchListener5.
				View.OnTouchListener listener = new HelpTextTouchListener5(this, text, item);
				text.setOnTouchListener(listener);
			} else {
				text.setPadding(15, 5, 0, 5);
			}
		} else {
			// In the horizontal layout the label takes 40% of the width and shows only the
			// required star, with no help listener on the label.
			text.setLayoutParams(new LayoutParams(0,
                    LayoutParams.WRAP_CONTENT, 0.4f));

			if (item.getI_IS_REQUIRED() != null && item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {

				text.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(R.drawable.star),
						null, null, null);
			} else {
				text.setPadding(15, 5, 0, 5);
			}
		}

		// Hidden items and subscription details keep the label but make it invisible.
		if (item.getI_TYPE().equalsIgnoreCase("HIDDEN") || item.getI_CODE().equalsIgnoreCase("SUBSCRIPTION_DETAILS")){
			text.setVisibility(View.GONE);
		}

		if (item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel())) {
			text.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.0f));
		}else if (item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel())) {
			// Every type except DISPLAY_LOCATION and HTML_TEXT gets its label added here.
			row.addView(text);
		}

		// language, location tracking and display messages items get a spinner
		if (item.getI_CODE().equalsIgnoreCase("LANGUAGE")) {
			// LANGUAGE, LOC_TRACK_ENABLED and DISPLAY_MESSAGES get spinners in the 60% value slot.
			LayoutParams params = new LayoutParams(0,
                    LayoutParams.WRAP_CONTENT, 0.6f);
			Spinner langSpin = createLanguageSpinner(item);
			langSpin.setLayoutParams(params);

			row.addView(langSpin);
		} else if (item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
			// This view is not added to the row; only the spinner built next is.
			SpinnerInputView input = new SpinnerInputView(context);
			Spinner onOff = createOnOffSpinner(item);
			LayoutParams params = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.6f);

			onOff.setLayoutParams(params);

			row.addView(onOff);

		}else if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")) {
			
			LayoutParams params = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.6f);
			Spinner displayMSg = createSpinner(item);
			displayMSg.setLayoutParams(params);

			row.addView(displayMSg);
			
		}

		CustomEditText valueField;
		// Select-type items get a tap-only value field; the three spinner codes are excluded so
		// they do not get a second widget.
		if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()) ||
				item.getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel()) ||
				item.getI_TYPE().equalsIgnoreCase("SELECT_LIST_DYNAMIC")) &&
                !item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES") && !item.getI_CODE().equalsIgnoreCase("LANGUAGE") && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {

			valueField = new CustomEditText(this.context);
			// The field built by createValueField replaces the one created on the line before.
			valueField = createValueField(item);
			valueField.setBackgroundResource(android.R.color.transparent);

			if (showHelpLayout) {
				LayoutParams tvParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 0.6f);
				valueField.setLayoutParams(tvParams);
			}
			// Added before the value is filled, because loadLookupChildren below works on the
			// field's parent row.
			row.addView(valueField);

				String textpassed = answers.get(item.getI_CODE());
				AppLog.logError(PageViewBuilder.class, "TEST:" + textpassed);
				// A saved answer holds a code, which is turned back into display text per field
				// kind.
				if (answers != null && answers.get(item.getI_CODE()) != null) {
					// The saved country code is shown as a name and the pair is recorded so region
					// and council pickers can find the code.
					if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
						String userCountry = getCountryName(answers.get(item.getI_CODE()));

						if (userCountry != null && userCountry.equals("")) {
							valueField.setHint(valueField.getI_PLACEHOLDER());

						} else {
							valueField.setText(userCountry);
						}
						

						AppLog.logError(PageViewBuilder.class,
								"Country Name: " + userCountry);
						lookupCodes.put(userCountry,
								answers.get(item.getI_CODE()));
						// Kept for showCouncilDialog, which builds file names from it.
						countryCode = answers.get(item.getI_CODE());
					} else if (item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
						// The region name is looked up within the saved country.
						String region = getRegionName(
								answers.get("USER_COUNTRY"),
								answers.get(item.getI_CODE()));


						if (region != null && region.equals("")) {
							valueField.setHint(valueField.getI_PLACEHOLDER());

						} else {
							valueField.setText(region);
						}

						lookupCodes.put(region,
								answers.get(item.getI_CODE()));
						regionCode = answers.get(item.getI_CODE());
						
						AppLog.logError(PageViewBuilder.class,
								"Region Name: " + region);
					} else if (item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
						// The council file is chosen by the saved country, region and council.
						String council = getCouncilName(
								answers.get("USER_COUNTRY"),
								answers.get("REGION_ID"),
								answers.get("COUNCIL_ID"));

						if (council != null && !council.equals("")) {
							valueField.setText(council);
						} else {
							valueField.setHint(valueField.getI_PLACEHOLDER());
						}
						// Records name to id even when the name is "", in which case "" becomes
						// the key.
						lookupCodes.put(council,
								answers.get(item.getI_CODE()));

						AppLog.logError(PageViewBuilder.class,
								"Council Name: " + council);
					}

					else {

						// Task type, priority and status codes are shown as their values, and
						// status and priority then take the colour lookupValue just stored.
						if (valueField.getI_KEYBOARD_TYPE() != null && (valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") ||
								valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") ||
								valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS") )){


							valueField.setText(lookupValue(valueField.getI_KEYBOARD_TYPE(), answers.get(valueField.getI_CODE())));
							
							if(valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
								if(!(taskStatusColor == null) && !(taskStatusColor.equals(""))){
									valueField.setTextColor(Color.parseColor(taskStatusColor));
								}
							}
							
							if(valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
								if(!(taskPriorityColor == null) && !(taskPriorityColor.equals(""))){
									valueField.setTextColor(Color.parseColor(taskPriorityColor));
								}
							}
							
						} else {


							// Progress, title and gender codes are matched case-insensitively to
							// their values; with no match the field stays empty.
							if (valueField.getI_CODE() != null && valueField.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {
								for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
									if (lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_CODE()))) {
										valueField.setText(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE());
										break;
									}
								}
							} else if (valueField.getI_CODE() != null && valueField.getI_CODE().equalsIgnoreCase("USER_TITLE")) {
								for (int i = 0; i < lookupValues.getLOV_VALUES().getUSER_TITLE().size(); i++) {
									if (lookupValues.getLOV_VALUES().getUSER_TITLE().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_CODE()))) {
										valueField.setText(lookupValues.getLOV_VALUES().getUSER_TITLE().get(i).getVALUE());
										break;
									}
								}

							} else if (valueField.getI_CODE() != null && valueField.getI_CODE().equalsIgnoreCase("GENDER")) {
								AppLog.logError(PageViewBuilder.class, answers + " GENDER :" + answers.get(item.getI_CODE()));
								for (int i = 0; i < lookupValues.getLOV_VALUES().getGENDER().size(); i++) {
									if (lookupValues.getLOV_VALUES().getGENDER().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_CODE()))) {
										valueField.setText(lookupValues.getLOV_VALUES().getGENDER().get(i).getVALUE());
										break;
									}
								}
							} else {
								// Other fields show the saved answer as it is.
								valueField.setText(answers.get(item.getI_CODE()));

								if (item.getI_LOOKUPS() != null) {
									// A field with lookups rebuilds its nested child rows for the
									// saved choice.
									loadLookupChildren(row, valueField, answers.get(item.getI_CODE()));
								}
							}
						}
						
					}
				} else if (item.getI_DEFAULT_VALUE() != null) {
					/**
					 * #CUR_DATE_TIME# - returns current date and time
					 * 
					 * #CUR_DATE# - returns current date
					 * 
					 * #CUR_TIME# - returns current time
					 **/
					String defaultValue = item.getI_DEFAULT_VALUE();

					// Same #KEY# rules as createValueField, and the result also becomes the field
					// text. Afterwards the text is checked against lookup answer codes, so a code
					// default shows its answer. Example: session GENDER "M" with a lookup M→Male
					// turns "#GENDER#" into "Male".
					String firstChar = "#";
					Pattern p = Pattern.compile(firstChar + "(.*?)" + firstChar);
					Matcher m = p.matcher(defaultValue);
					if (m.find()) {
						String tempReplace = "";
						for (int i = 1; i <= m.groupCount(); i++) {
							AppLog.logError(PageViewBuilder.class,
									"==Default value for===" + m.group(1));
							if (m.group(i).equalsIgnoreCase("CUR_DATE")) {
								Date date = Calendar.getInstance().getTime();

								String formateDate = AppUtils
										.formatDate(date);

								defaultValue = defaultValue.replace("#"
										+ m.group(1) + "#", formateDate);

								valueField.setText(defaultValue);
							} else if (m.group(i)
									.equalsIgnoreCase("CUR_DATE_TIME")) {
								Date date = Calendar.getInstance().getTime();

								String formateDate = AppUtils
										.formatDateTimeSeconds(date);

								defaultValue = defaultValue.replace("#"
										+ m.group(1) + "#", formateDate);

								valueField.setText(defaultValue);
							} else if (m.group(i)
									.equalsIgnoreCase("CUR_TIME")) {

								Calendar cal = Calendar.getInstance();
								int hour = cal.get(Calendar.HOUR_OF_DAY);
								int minute = cal.get(Calendar.MINUTE);

								defaultValue = defaultValue.replace("#"
										+ m.group(1) + "#", hour + ":"
										+ minute);
								valueField.setText(defaultValue);
							} else {
								// Any key other than the current date or time is read from the
								// session.
								String valueCode = getJsonValue(m.group(1));

								if (valueCode != null) {
									if (m.group(i)
											.equalsIgnoreCase("USER_COUNTRY")) {

										USER_COUNTRIES list = (USER_COUNTRIES) SerializedObjectStore
												.loadObject(
														USER_COUNTRIES.class
																.getSimpleName(),
														context, null);

										for (int j = 0; j < list.getCOUNTRIES()
												.size(); j++) {
											if (list.getCOUNTRIES().get(j)
													.getCODE()
													.equalsIgnoreCase(valueCode)) {
												defaultValue = defaultValue
														.replace("#"
																+ m.group(i)
																+ "#",
																list.getCOUNTRIES()
																.get(j).getNAME());
												valueField
												.setText(defaultValue);

												tempReplace = defaultValue;
												break;
											}

										}
										// Country, region and council branches continue past the
										// shared assignment below, keeping tempReplace only from
										// their own match.
										continue;

									} else if (m.group(i)
											.equalsIgnoreCase("REGION_ID")) {
										String country = getJsonValue("USER_COUNTRY");

										USER_COUNTRIES list = (USER_COUNTRIES) SerializedObjectStore
												.loadObject(
														USER_COUNTRIES.class
																.getSimpleName(),
														context, null);

										for (int j = 0; j < list.getCOUNTRIES()
												.size(); j++) {
											if (list.getCOUNTRIES().get(j)
													.getCODE()
													.equalsIgnoreCase(country)) {
												for (int k = 0; k < list
														.getCOUNTRIES().get(j)
														.getREGIONS().size(); k++) {

													if (list.getCOUNTRIES()
															.get(j)
															.getREGIONS()
															.get(k)
															.getREGION_ID()
															.equalsIgnoreCase(
																	valueCode)) {
														defaultValue = defaultValue
																.replace(
																		"#"
																				+ m.group(1)
																				+ "#",
																				list.getCOUNTRIES()
																				.get(j)
																				.getREGIONS()
																				.get(k)
																				.getNAME());
														valueField
														.setText(defaultValue);

														tempReplace = defaultValue;
														break;
													}

												}
											}
										}
										continue;

									} else if (m.group(i)
											.equalsIgnoreCase("COUNCIL_ID")) {
										String councilSuffix = AppUtils
												.buildCouncilSuffix(
														getJsonValue("USER_COUNTRY"),
														getJsonValue("REGION_ID"),
														"", context);

										COUNCILS list = (COUNCILS) SerializedObjectStore
												.loadObject(
														COUNCILS.class
																.getSimpleName(),
														context,
														councilSuffix);

										for (int j = 0; j < list
												.getCOUNCILS().size(); j++) {
											if (list.getCOUNCILS().get(j)
													.getCOUNCIL_ID()
													.equalsIgnoreCase(valueCode)
													&& valueCode != null) {
												AppLog.logError(PageViewBuilder.class,
														"######### default value ##########"
																+ valueCode);

												defaultValue = defaultValue
														.replace(
																"#"
																		+ m.group(i)
																		+ "#",
																		list.getCOUNCILS()
																		.get(j)
																		.getCOUNCIL_NAME());
												valueField
												.setText(defaultValue);

												tempReplace = defaultValue;
												break;
											}

										}
										continue;
									} else {
										AppLog.logError(PageViewBuilder.class,
												"######### default value ##########"
														+ valueCode);

										defaultValue = defaultValue
												.replace("#"
														+ m.group(i) + "#",
														valueCode);
										valueField.setText(defaultValue);
									}
								} else {
									// A missing session value removes the placeholder and shows
									// the remaining text.
									defaultValue = defaultValue.replace("#"
											+ m.group(i) + "#", "");
									valueField.setText(defaultValue);
								}

							}

							// Holds the final text for the lookup check that follows.
							tempReplace = defaultValue;
						}

						// Only an exact code match, ignoring case, swaps the text for the answer.
						for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {

							if (item
									.getI_LOOKUPS()
									.get(j)
									.getI_LU_ANSWER_CODE()
									.equalsIgnoreCase(
											tempReplace)) {
								valueField.setText(item
										.getI_LOOKUPS()
										.get(j)
										.getI_LU_ANSWER());
							}

						}
					} else {
						// A default without #KEY# is shown as it is.
						valueField.setText(item.getI_DEFAULT_VALUE());
					}

				} else if (item.getI_PLACEHOLDER() != null) {
					// With no answer and no default, the placeholder becomes the hint.
					valueField.setHint(item.getI_PLACEHOLDER());
				}
		} else {
		    // Non-select types; DISPLAY_LOCATION rows get no widget at all.
		    if (!item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel())) {
				View view;
				// Display-only and hidden items become read-only text; LOC_TRACK_ENABLED is kept
				// out because it already has a spinner.
				if ((item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_ONLY.getLabel()) ||
						item.getI_TYPE().equalsIgnoreCase("HIDDEN")) &&
						!item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
					FormTextView textView = new FormTextView(this.context);
					textView = buildItemView(item);
					if (item.getI_TYPE().equalsIgnoreCase("HIDDEN")) {
						textView.setVisibility(View.GONE);
					}
					textView.setBackgroundResource(android.R.color.transparent);
					// A throwaway EditText supplies the default padding and text size, so display
					// values line up with editable fields.
					EditText mEditText = new EditText(context);
					textView.setPadding(mEditText.getPaddingLeft(), 0, 0, 0);
					float mTextSize = mEditText.getTextSize();
					// getTextSize returns pixels, so it is converted back to sp before
					// setTextSize. Example: 48 px at scaled density 3 gives 16 sp.
					textView.setTextSize(pxToSp(context, mTextSize));
					if (showHelpLayout) {
						LayoutParams tvParams = new LayoutParams(
								0,
								LayoutParams.WRAP_CONTENT, 0.6f);
						textView.setLayoutParams(tvParams);
						textView.setGravity(Gravity.LEFT);
					}
					view = textView;
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("Priority")){
					// Priority items use a spinner over the PRIORITY list.
					view = createPrioritySpinner(item);
				}else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXT_FIELD.getLabel())|| item
						.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel()) || item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel())
						|| item.getI_TYPE().equalsIgnoreCase(ControlType.PASSWORD.getLabel())|| item.
						getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())))
				{

						// Without a stored limit, text fields get 2000 characters and text areas
						// 3750; the item itself is changed, so later builds see the same limit.
						// Other text-like types stay unlimited.
						if (item.getI_MAX_CHAR_LENGTH() == null
								|| item.getI_MAX_CHAR_LENGTH() != null
								&& item.getI_MAX_CHAR_LENGTH().isEmpty()) {
							if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXT_FIELD.getLabel())) {
								item.setI_MAX_CHAR_LENGTH("2000");
							} else if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel())) {
								item.setI_MAX_CHAR_LENGTH("3750");
							}
						}

					// createTextField gives a tap-only field whose clicks go to the bound button
					// listener.
					CustomEditText typeField = createTextField(item);
					view = typeField;
					typeField
							.setBackgroundResource(android.R.color.transparent);

					typeField.setMaxLines(2);

					// Vertical layout: a quantity field gets QuantityTextWatcher3 to react to
					// edits.
					if (!showHelpLayout) {
						if (item.getI_CODE().equalsIgnoreCase(
								"PROD_QUANTITY")) {
							typeField.addTextChangedListener(new QuantityTextWatcher3(
                                    this, typeField));
						}
					} else {
						// Progress updates put the field at 50% and an info image button at 10%,
						// both added here, so the row is returned early.
						if (item.getI_CODE().equalsIgnoreCase(
								"PROGRESS_UPDATE")) {
							AppLog.logError(PageViewBuilder.class,
									"PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
							LayoutParams typeParams = new LayoutParams(
                                    0,
                                    LayoutParams.WRAP_CONTENT, 0.5f);
							Drawable draw = context.getResources()
									.getDrawable(
											R.drawable.progress_info);
							draw.setColorFilter(
									Color.parseColor(ZIApplication.primaryColor),
									PorterDuff.Mode.SRC_ATOP);
							typeField.setLayoutParams(typeParams);
							typeField.setGravity(Gravity.LEFT);
							row.addView(view);

							// IMAGE BUTTON
							LayoutParams buttonParams = new LayoutParams(
									0,
									LayoutParams.WRAP_CONTENT,
									0.1f);
							buttonParams.gravity = Gravity.CENTER;

							ImageView button = new ImageView(context);
							view = button; // Progression button
							button.setLayoutParams(buttonParams);
							button.setImageDrawable(draw);
							button.setOnClickListener(this);

							row.addView(view);
							// Returning here keeps the shared addView at the end from adding the
							// image again.
							return row;
						} else {
							if (item.getI_CODE().equalsIgnoreCase(
									"PROD_QUANTITY")) {
								// In the horizontal layout a quantity field gets
								// QuantityTextWatcher2 and the 60% slot.
								typeField.addTextChangedListener(new QuantityTextWatcher2(
                                        this, typeField));

								LayoutParams typeParams = new LayoutParams(
                                        0,
                                        LayoutParams.WRAP_CONTENT, 0.6f);

								typeField.setLayoutParams(typeParams);
								typeField.setGravity(Gravity.LEFT);

							} else {

								LayoutParams typeParams = new LayoutParams(
                                        0,
                                        LayoutParams.WRAP_CONTENT, 0.6f);

								typeField.setLayoutParams(typeParams);
								typeField.setGravity(Gravity.LEFT);

							}
						}
					}

				} else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel()) || item
						.getI_TYPE().equalsIgnoreCase("INCIDENT_DATE"))) {
					FormEditText editText = new FormEditText(this.context);
					// createItemView(ITEM) replaces the FormEditText made on the line before; date
					// fields open pickers when tapped.
					editText = createItemView(item);
					view = editText;
					editText.setBackgroundResource(android.R.color.transparent);

					if (showHelpLayout) {
						LayoutParams etParams = new LayoutParams(
								0,
								LayoutParams.WRAP_CONTENT, 0.6f);
						editText.setLayoutParams(etParams);
					}
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.LOCATION_PICKER.getLabel())) {
					// Location pickers get a typeable field with length limits and validators.
					view = createEditText(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.IMAGE_PICKER.getLabel())) {
					// Image pickers get a tap field above a strip of thumbnails.
					view = createEvidenceLayout(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel())) {
					// HTML items render their default value as a page.
					view = buildWebView(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel())) {
					String i_code=item.getI_CODE();

					AppLog.logError(PageViewBuilder.class,"Alex===>"+i_code);

					// NOTI_GROUP checkboxes become a list of switches; other checkbox items become
					// a list field.
					if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("NOTI_GROUP"))
					{
						view = createNotiGroupLayout(item);
					}
					else {
						CustomEditText editText =  createItemEditText(item);
						view = editText;
					}
				}
				else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.RADIOGROUP.getLabel())) {
					// The group is added now and filled with buttons, then the row is returned
					// early.
					RadioGroup rg = createOptionGroup(item);
					row.addView(rg);

					if (item.getI_LOOKUPS() != null) {
						for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
							RadioButton radioButton = new RadioButton(
									this.context);
							if (answers != null
									&& answers.get(item.getI_CODE()) != null) {
								radioButton.setText(item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER());
								// Radio ids are the lookup code ids parsed as integers, so those
								// codes must be numeric.
								radioButton.setId(Integer.parseInt(item
										.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID()));
								rg.addView(radioButton);

								// The button whose code id equals the saved answer starts checked.
								// Example: answer "12" checks the button with id 12.
								if (item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID()
										.equalsIgnoreCase(
												answers.get(item
														.getI_CODE()))) {
									radioButton.setChecked(true);
								}
								
							} else {
								radioButton.setText(item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER());
								radioButton.setId(Integer.parseInt(item
										.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID()));
								rg.addView(radioButton);
							}
						}
					}
					return row;
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("FORM")) {
					// Form items show the chosen category name with a drop-down arrow.
					FormTextView formTextView = buildItemView(item);
					view = formTextView;
					formTextView.setPadding(15, 0, 0, 0);
					EditText mEditText = new EditText(context);
					float mTextSize = mEditText.getTextSize();
					formTextView.setTextSize(pxToSp(context, mTextSize));
					if (showHelpLayout) {
						LayoutParams etParams = new LayoutParams(
								0,
								LayoutParams.WRAP_CONTENT, 0.6f);

						formTextView.setLayoutParams(etParams);
						formTextView.setGravity(Gravity.LEFT);
					}
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
					// Product-order items get the fixed view-order label field.
					view = createTextField2(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("POSTCODE_PICKER")) {
					AppLog.logError(PageViewBuilder.class, "------ Found the Item to create post code picker------");
					CustomEditText customEditText;

					LayoutParams postCodeTVParam = new LayoutParams(0,
							LayoutParams.WRAP_CONTENT, 0.6f);
					// Postcode pickers take the 60% slot and are added here, so the row is
					// returned early.
					customEditText = createEditText(item);
					view = customEditText;
					customEditText.setLayoutParams(postCodeTVParam);
					row.addView(view);
					return row;
				}
				else {
					// Unknown types keep just the label.
					return row;
				}

			// Shared add for branches that only set view.
			row.addView(view);
		}
		}
		return row;
	}

    /**
     * Builds the whole page: a header bar with title and buttons, or a logo when there are no
     * buttons, a one-pixel divider, then a scroll view of regions with their headers, item rows
     * and footers. Footer buttons go at the end of the body.
     */
    public View buildPage(Object pageObj, String REGISTER_ID, Map<String, String> answers, String backgroundColor,
            String accentColor, String url) {


        // Colours are kept for later builders such as buildWebView.
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        // Anything but a PAGE leaves page as it was, while the code below reads page.
        if (pageObj instanceof PAGE)
            page = (PAGE) pageObj;


        // Loaded before any row is built, since rows and dialogs read these texts.
        messages = AppUtils.getTextMessages(context);
        // A null map keeps the current answers.
        if (answers != null)
            this.answers = answers;

        AppLog.logError(PageViewBuilder.class, "--------Page Construction--------" + REGISTER_ID);
        double win_w = context.getResources().getDisplayMetrics().widthPixels;

        // Buttons take 30% and the title 40% of the screen width. Example: 1080 px gives 324 and
        // 432.
        int btn_width = (int) (win_w * .3);
        int text_width = (int) (win_w * .4);      //0.4

        ScrollView theView = new ScrollView(context);
        theView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A null background colour falls back to the header colour, for the scroll view and the
        // header bar alike.
        if (backgroundColor != null) {
            theView.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            theView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        }


        // -------top view -----------------
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setBackgroundColor(Color.WHITE);


        // ACTION BAR LAYOUT
        RelativeLayout actionbarLayout = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams barParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ZIApplication.headerHeight);
        barParam.setMargins(0, 0, 0, 1);
        actionbarLayout.setLayoutParams(barParam);
        if (backgroundColor != null)
            actionbarLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        else
            actionbarLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));


        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tv = new TextView(context);
        // The title shows the page name; the page code is kept as its tag.
        tv.setText(page.getP_NAME());

        tv.setGravity(Gravity.CENTER);
        tv.setWidth(text_width);
        tv.setSingleLine(true);

        tv.setTextSize(20);
        tv.setTag(page.getP_CODE());
        // The page id becomes the title's view id, so it must be numeric.
        tv.setId(Integer.parseInt(page.getP_ID()));
        tv.setPadding(5, 0, 0, 0);

        if (accentColor != null) {
            tv.setTextColor(Color.parseColor(accentColor));
        } else {
            tv.setTextColor(Color.parseColor(ZIApplication.textColor));
        }


        // Actionbar buttons
        ArrayList<BUTTON> buttons = new ArrayList<BUTTON>();
        // Copied into a local list so the loop works on one snapshot of the page's buttons.
        buttons.addAll(page.getBUTTONS());

        if (buttons.size() > 0) {
            WsButton btnArray[] = new WsButton[buttons.size()];
            for (int j = 0; j < btnArray.length; j++) {
                String branch = buttons.get(j).getB_BRANCH();
                AppLog.logError(PageViewBuilder.class, "Branch: " + branch);
                // With buttons present the title is cut with an ellipsis rather than wrapped.
                tv.setEllipsize(TruncateAt.END);
                btnArray[j] = new WsButton(context);

                LinearLayout.LayoutParams param = null;

                param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                btnArray[j].setLayoutParams(param);
                btnArray[j].setText(buttons.get(j).getB_NAME());
                // The branch is stored as both tag and property, so click handling can read
                // either.
                btnArray[j].setTag(buttons.get(j).getB_BRANCH());
                btnArray[j].setB_ACTION_CODE(buttons.get(j).getB_ACTION_CODE());
                btnArray[j].setB_CODE(buttons.get(j).getB_CODE());
                btnArray[j].setB_ID(buttons.get(j).getB_ID());
                btnArray[j].setB_BRANCH(buttons.get(j).getB_BRANCH());
                btnArray[j].setB_ALIGN(buttons.get(j).getB_ALIGN());
                btnArray[j].setOnClickListener(this);
                btnArray[j].setGravity(Gravity.CENTER);
                btnArray[j].setWidth(btn_width);
                btnArray[j].setTextSize(18);
                btnArray[j].setBackgroundResource(0);
                btnArray[j].setSingleLine(true);
                btnArray[j].setEllipsize(TruncateAt.END);


                if (accentColor != null) {
                    btnArray[j].setTextColor(Color.parseColor(accentColor));
                } else {
                    btnArray[j].setTextColor(Color.parseColor(ZIApplication.textColor));
                }

                // The title is added exactly once: with one button through this check, and with
                // two or more at the second button.
                if (btnArray.length == 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    actionbarLayout.addView(tv, params);
                }
                if (j == 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    actionbarLayout.addView(tv, params);
                }
                // Header buttons sit at the right or left edge of the bar; other alignment values
                // are not added.
                if ("header".equalsIgnoreCase(buttons.get(j).getB_DISP_POS())) {


                    if ("right".equalsIgnoreCase(buttons.get(j).getB_ALIGN())) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);

                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        actionbarLayout.addView(btnArray[j], params);
                    } else if ("left".equalsIgnoreCase(buttons.get(j).getB_ALIGN())) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);

                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        actionbarLayout.addView(btnArray[j], params);
                    }
                } else if ("footer".equalsIgnoreCase(buttons.get(j).getB_DISP_POS())) {


                    // A footer button resets the bar height and goes, with the button text colour,
                    // into rightLayout, which is placed after the regions.
                    RelativeLayout.LayoutParams ablp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            ZIApplication.headerHeight);
                    actionbarLayout.setLayoutParams(ablp);
                    btnArray[j].setBackgroundResource(0);
                    btnArray[j].setTextColor(Color.parseColor(ZIApplication.textColor));

                    LinearLayout.LayoutParams menuLpm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    menuLpm.setMargins(0, 0, 0, 5);
                    btnArray[j].setLayoutParams(menuLpm);

                    btnArray[j].setTextColor(this.context.getResources().getColor(R.color.button_text_color));
                    rightLayout.addView(btnArray[j]);
                }
            }
        }

        // FOR LOGO
        ImageView imgView;
        // With no buttons the bar shows a logo beside the title instead.
        if (buttons.size() == 0) {

            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imgView = (ImageView) inflator.inflate(R.layout.img_view, null);

            tv.setTextSize(23);
            // A valid URL is loaded by Picasso at half the header height, with loading and error
            // images.
            if (URLUtil.isValidUrl(url)) {
                imgView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(url);
                request.placeholder(context.getResources().getDrawable(R.drawable.loading));
                request.error(context.getResources().getDrawable(R.drawable.ic_launcher));
                request.centerCrop();
                request.resize(ZIApplication.headerHeight / 2, ZIApplication.headerHeight / 2);
                request.into(imgView);
            } else {

                if ((url != null) && url.startsWith("fa-")) {
                    // Icon names use dashes, while resource names use underscores. Example:
                    // "fa-home" looks up "fa_home".
                    int drawableId = AppUtils.getStringResourceId(context, url.replace("-", "_"));
                    TextAppearanceDrawable typefaceDrawable = AppUtils.createIconView(context, drawableId);
                    if (accentColor != null) {
                        typefaceDrawable.setTextColor(Color.parseColor(accentColor));
                    } else {
                        typefaceDrawable.setTextColor(Color.parseColor(ZIApplication.textColor));
                    }
                    imgView.setImageDrawable(typefaceDrawable);
                }
            }


            RelativeLayout.LayoutParams tele = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            // The title sits to the right of the logo, which is pinned to the left edge.
            tele.addRule(RelativeLayout.RIGHT_OF, imgView.getId());
            RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            blp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            imgView.setPadding(10, 0, 10, 0);
            actionbarLayout.addView(imgView, blp);
            actionbarLayout.addView(tv, tele);
            actionbarLayout.setGravity(Gravity.CENTER_VERTICAL);
        }

        topLayout.addView(actionbarLayout);

        // One-pixel white divider under the header bar.
        View v = new View(context);
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        topLayout.addView(v);
        // -------top view -----------------
        if (page.getREGIONS() != null) {
            // Without regions only the header and an empty scroll view are shown.
            LinearLayout layoutMain = new LinearLayout(context);
            LinearLayout.LayoutParams fixedparams = null;
            if (backgroundColor != null) {
                layoutMain.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                layoutMain.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            }
            layoutMain.setOrientation(LinearLayout.VERTICAL);
            // AppUtils.filterRegions decides which regions appear.
            ArrayList<REGION> regions = AppUtils.filterRegions(page.getREGIONS(), context);

            for (int i = 0; i < regions.size(); i++) {
                // show header

                View coloredView = null;

                // An HTML header with text is rendered in a WebView with JavaScript enabled;
                // otherwise a text header shows R_HEADER or falls back to the region name.
                if (regions.get(i).getR_TEXT_TYPE() != null && regions.get(i).getR_TEXT_TYPE().equals("HTML") &&
                        regions.get(i).getR_HEADER() != null && !regions.get(i).getR_HEADER().isEmpty()) {
                    coloredView = new WebView(context);
                    ((WebView) coloredView).getSettings().setJavaScriptEnabled(true);
                    ((WebView) coloredView).loadDataWithBaseURL(null, regions.get(i).getR_HEADER(),
                            "text/html", "UTF-8", null);
                    ((WebView) coloredView).setBackgroundColor(context.getResources().getColor(R.color.header_background));
                    layoutMain.addView(coloredView);
                } else {
                    coloredView = new TextView(context);
                    if (accentColor != null) {
                        ((TextView) coloredView).setTextColor(Color.parseColor(accentColor));
                    } else {
                        ((TextView) coloredView).setTextColor(Color.parseColor(ZIApplication.textColor));
                    }

                    String regon_title = regions.get(i).getR_HEADER();
                    AppLog.logError(PageViewBuilder.class, "---Region Title--------" + regon_title);
                    if (regions.get(i).getR_HEADER() != null && !(regions.get(i).getR_HEADER().equals(""))) {

                        ((TextView) coloredView).setText(regions.get(i).getR_HEADER());
                        ((TextView) coloredView).setPadding(10, 8, 8, 8);
                        fixedparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        fixedparams.setMargins(0, 0, 0, 0);
                        ((TextView) coloredView).setLayoutParams(fixedparams);
                        layoutMain.addView(coloredView);
                    } else {

                        ((TextView) coloredView).setText(regions.get(i).getR_NAME());

                        ((TextView) coloredView).setPadding(10, 8, 8, 8);
                        fixedparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ((TextView) coloredView).setLayoutParams(fixedparams);

                        layoutMain.addView(coloredView);

                    }
                }

                // show each tasks as tablerow
                LinearLayout layout = buildRegion(regions.get(i), this.answers, true);

                // Rows come from buildRegion with readOnly true, which is passed on as
                // showHelpLayout and so gives horizontal rows with help icons.
                TableLayout.LayoutParams paraLp = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                paraLp.setMargins(0, 5, 0, 5);

                layoutMain.addView(layout, paraLp);
                // A non-empty footer adds a line of text under the region.
                if (regions.get(i).getR_FOOTER() != null && !regions.get(i).getR_FOOTER().equalsIgnoreCase("")) {
                    TextView footerView = new TextView(context);
                    footerView.setText(regions.get(i).getR_FOOTER());
                    footerView.setTextColor(Color.parseColor(ZIApplication.textColor));
                    footerView.setTextSize(18);

                    fixedparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    fixedparams.setMargins(0, 0, 0, 0);

                    layoutMain.addView(footerView);
                }
            }


            // Footer buttons end up below all regions.
            layoutMain.addView(rightLayout);
            theView.addView(layoutMain);
        }
        topLayout.addView(theView);
        // Applies the app typeface to the whole tree once it is complete.
        TypefaceUtils.applyTypeface(topLayout);
        return topLayout;
    }

    /**
     * Builds one region's rows; only items without a parent lookup code id get rows, since child
     * items are added later by loadLookupChildren when their parent value is chosen.
     */
    public LinearLayout buildRegion(REGION region, Map<String, String> answers, boolean readOnly) {
        String registerId = region.getR_NAME();
        AppLog.logError(PageViewBuilder.class, "---Construct Region for Reports-----" + registerId);
        // Replaces the shared answers even with null, unlike buildPage.
        this.answers = answers;


        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parentLayout.setOrientation(LinearLayout.VERTICAL);


        // AppUtils.filterItems decides which items are shown.
        ArrayList<ITEM> items = AppUtils.filterItems(region.getITEMS(), context);
        int itemsCount = items.size();
        AppLog.logError(PageViewBuilder.class, "===No of Items===" + itemsCount);

        if (items != null && items.size() > 0) {
            // for each property show row
            for (int i = 0; i < items.size(); i++) {

                TextView valueView = new TextView(context);
                valueView.setText(items.get(i).getI_NAME());
                valueView.setPadding(0, 5, 0, 5);
                if (items.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
                    // readOnly is passed as showHelpLayout, choosing the horizontal layout with
                    // help icons.
                    parentLayout.addView(createItemView(items.get(i),items.get(i).getI_CODE(), readOnly));
                }

            }

        }
        return parentLayout;
    }

    /**
     * Opens a date picker for DATE and DATETIME fields and a time picker for TIME fields; other
     * keyboard types do nothing. The picker opens at the field's date, or today, and may be
     * bounded by the field's validation type and min and max values.
     */
    public void showInputPicker(FormEditText widget) {
        if ((widget.getI_KEYBOARD_TYPE() != null) &&
                (widget.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME") ||
                        widget.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE"))) {
            // A new listener per call ties the chosen date to this field.
            dateSetListener = new DateSetListener(this, widget);
            Calendar dial_date = Calendar.getInstance();

            Date date = null;

            if (widget.getText() != null && !widget.getText().toString().isEmpty()) {
                try {
                    // The field text must be dd-MM-yyyy; a parse failure is printed and the picker
                    // opens at today.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                    date = dateFormat.parse(widget.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    dial_date.setTime(date);
                }
            }

            int intYear = dial_date.get(Calendar.YEAR);
            int intMonth = dial_date.get(Calendar.MONTH);
            int intDay = dial_date.get(Calendar.DATE);

            // Min and max start at the opening date, so a missing bound means that date.
            int intMinYear = intYear;
            int intMaxYear = intYear;
            int intMinMonth = intMonth;
            int intMaxMonth = intMonth;
            int intMinDay = intDay;
            int intMaxDay = intDay;

            // the min/max values are offsets from today in days, months or years
            if ((widget.getI_VALIDATION_TYPE() != null) &&
                    widget.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW")) {

                // DAYS_NOW counts days back and forward from today. Example: min 7 and max 0 on 15
                // March give 8 March to 15 March; months are 0-based, so March is 2.
                if (widget.getI_MIN_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.DAY_OF_YEAR, -(Integer.parseInt(widget.getI_MIN_VAL())));
                    intMinDay = sCalendar.get(Calendar.DATE);
                    intMinMonth = sCalendar.get(Calendar.MONTH);
                    intMinYear = sCalendar.get(Calendar.YEAR);
                }
                if (widget.getI_MAX_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(widget.getI_MAX_VAL()));
                    intMaxDay = sCalendar.get(Calendar.DATE);
                    intMaxMonth = sCalendar.get(Calendar.MONTH);
                    intMaxYear = sCalendar.get(Calendar.YEAR);
                }
            } else if ((widget.getI_VALIDATION_TYPE() != null) &&
                    widget.getI_VALIDATION_TYPE().equalsIgnoreCase("MONTHS_NOW")) {
                // MONTHS_NOW counts whole months from today in the same way.
                if (widget.getI_MIN_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.MONTH, -(Integer.parseInt(widget.getI_MIN_VAL())));
                    intMinDay = sCalendar.get(Calendar.DATE);
                    intMinMonth = sCalendar.get(Calendar.MONTH);
                    intMinYear = sCalendar.get(Calendar.YEAR);
                }
                if (widget.getI_MAX_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.MONTH, Integer.parseInt(widget.getI_MAX_VAL()));
                    intMaxDay = sCalendar.get(Calendar.DATE);
                    intMaxMonth = sCalendar.get(Calendar.MONTH);
                    intMaxYear = sCalendar.get(Calendar.YEAR);
                }
            } else if ((widget.getI_VALIDATION_TYPE() != null) &&
                    widget.getI_VALIDATION_TYPE().equalsIgnoreCase("YEARS_NOW")) {
                // YEARS_NOW moves only the year, counted from the opening date's year, which is
                // the field's date when one was parsed.
                if (widget.getI_MIN_VAL() != null) {
                    intMinYear -= Integer.parseInt(widget.getI_MIN_VAL());
                }
                if (widget.getI_MAX_VAL() != null) {
                    intMaxYear += Integer.parseInt(widget.getI_MAX_VAL());
                }
            }


            // Built with the opening date; limits are only applied when a range exists.
            datePickerDialog = new BoundedDatePickerDialog(context, dateSetListener, intYear, intMonth,
                    intDay);

            AppLog.logError(PageViewBuilder.class, "intMinDay:" + intMinDay);
            AppLog.logError(PageViewBuilder.class, "intMaxDay:" + intMaxDay);

            AppLog.logError(PageViewBuilder.class, "intMinMonth:" + intMinMonth);
            AppLog.logError(PageViewBuilder.class, "intMaxMonth:" + intMaxMonth);

            AppLog.logError(PageViewBuilder.class, "intMinYear:" + intMaxYear);


            DatePickerDialog dialog;
            // Equal min and max mean no range, so a fresh dialog without limits is used.
            if ((intMinDay == intMaxDay) && (intMinMonth == intMaxMonth) && (intMinYear == intMaxYear)) {
                dialog = new BoundedDatePickerDialog(context, dateSetListener, intYear, intMonth,
                        intDay);
            } else {
                datePickerDialog.setLimits(intMinYear, intMinMonth, intMinDay, intMaxYear, intMaxMonth,
                        intMaxDay);
                dialog = datePickerDialog;
            }


            dialog.show();
        } else if (widget.getI_KEYBOARD_TYPE() != null &&
                widget.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")) {
            // Time fields open the 24-hour picker at the current time.
            showTimePicker(widget);
        }
    }


    @Override
    public void onClick(View v) {
        AppLog.logError(DynamicFormFragment.class, "on clicked*");
        // Forwards every click; a builder made for a caller with no button listener has nothing to
        // call here.
        buttonListener.onButtonClicked(v);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppLog.logError(DynamicFormFragment.class, "onItemSelected called***" + position);
        // Forwards spinner selections from the on/off and priority spinners to the bound callback.
        callback.onItemChosen(parent, view, position, id);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Spinner adapter whose first entry is a placeholder that is hidden from the drop-down list.
     */
    class StringArrayAdapter extends ArrayAdapter<String> {
        String[] values;

        public StringArrayAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
            // Keeps the array so getCount and the views read the same entries.
            this.values = objects;

        }

        @Override
        public int getPosition(String item) {
            return super.getPosition(item);

        }

        /**
         * The count comes from the array, placeholder included.
         */
        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for each row, and convertView is not reused.
            TextView txt = (TextView) View.inflate(context, R.layout.spinner_textview, null);
            // the first entry is a hidden placeholder
            if (position == 0) {
                // The placeholder row gets zero height, so it cannot be picked from the drop-down.
                txt.setHeight(0);
                txt.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                txt.setText(values[position]);
            }
            return txt;
        }

        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String country = values[position];
            AppLog.logError(StringArrayAdapter.class, "countryList[position]---->" + country);
            // The closed spinner shows any entry, including the placeholder, at 18 sp.
            TextView txt = new TextView(context);
            txt.setText(values[position]);
            txt.setPadding(10, 0, 0, 0);
            txt.setTextSize(18);
            return txt;
        }
    }

    /**
     * Shows a progress dialog, loads the theme in the background, then restarts MainActivity.
     */
    class InitTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progress;

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the UI work happens in onPostExecute.
            ThemeLoader.loadTheme(context);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is closed only while it is still showing.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            Intent i = new Intent(context, MainActivity.class);
            // CLEAR_TASK with NEW_TASK drops the existing activities, so the app restarts on
            // MainActivity with the new theme; NEW_TASK also allows starting from a non-activity
            // context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }

        @Override
        protected void onPreExecute() {
            // Uses messages, so buildPage must have run before the task starts.
            progress = ProgressDialog.show(context, "", messages.getSETTING_LANGUAGE_UPDATE_INFO());
            super.onPreExecute();
        }
    }

	
	/**
	 * Builds a read-only text view for display-only, hidden and form items. The text is set in
	 * stages and later stages overwrite earlier ones: date value, form category, subscription
	 * details, task lookups or raw answer, client default country, region and council, links, then
	 * versions or the default value.
	 */
	private FormTextView buildItemView(final ITEM item) {

		FormTextView view = new FormTextView(context);

		view.setTag(item.getI_CODE());
		// The item's date value is the first text shown.
		view.setText(item.getI_DATE_VAL());
		view.setI_TYPE(item.getI_TYPE());
		view.setI_CODE(item.getI_CODE());
		view.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		view.setI_NAME(item.getI_NAME());
		view.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		view.setClickable(false);
		view.setFocusable(false);
		view.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		view.setI_ID(item.getI_ID());
		view.setTextColor(Color.BLACK);

		String sub = answers.get("SUBSCRIPTION");
		AppLog.logError(PageViewBuilder.class,"" + sub);
		// Form items show the category stored for the saved form and category ids and open the
		// picker through TaskButtonClickListener.
		if(item.getI_TYPE().equalsIgnoreCase("FORM")) {
			
			// Both FORM_ID and CATEGORY_ID must be saved; the form id is passed as loadCategory's
			// node name.
			if(answers!=null && answers.get("form_id".toUpperCase()) != null && answers.get("category_id".toUpperCase())!=null) {
				String frmId = answers.get("form_id".toUpperCase());
				AppLog.logError(PageViewBuilder.class,"====frrrr===="+frmId);
				CATEGORY category = loadCategory(answers.get("form_id".toUpperCase()), answers.get("category_id".toUpperCase()));
				if(category!=null&&category.getC_NAME()!=null){
					view.setText(category.getC_NAME());
				}
		}
		// The arrow marks the view as pickable.
		view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
		view.setOnClickListener(new TaskButtonClickListener(this));
		}

		if (showHelp && item.getI_HELP_TEXT()!=null){
			Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
			drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
			// Setting the help icon replaces all four compound drawables, so a form item's arrow
			// is removed.
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			view.setOnTouchListener(new BinTouchHelpListener(this, view, item));
		}

		if(item.getI_CODE().equalsIgnoreCase("SUBSCRIPTION_DETAILS")){
			if(answers!=null &&answers.get("SUBSCRIPTION")!=null){
				try {
					// The saved text is a JSON array; wrapping it under an unquoted key lets
					// org.json parse it as an object.
					JSONTokener tokener = new JSONTokener("{SUBSCRIPTION:"+answers.get("SUBSCRIPTION")+"}");
					JSONObject jObj = new JSONObject(tokener);
					AppLog.logError(getClass(),"Subscription:"+jObj.toString());
					JSONArray jArr = jObj.getJSONArray("SUBSCRIPTION");
					AppLog.logError(getClass(),"Subscription:"+jArr);
					String detail="";
					for(int i=0;i<jArr.length();i++){
						JSONObject jSubObj = jArr.getJSONObject(i);
						// Each entry adds three lines: the valid-till label with END_DATE, then
						// PLAN, then AMOUNT.
						detail +=messages.getSUBSCRIPTION_VALID_TILL()+ "     " + jSubObj.getString("END_DATE")+ "\n" +jSubObj.get("PLAN")+ "\n"+jSubObj.get("AMOUNT")+"\n";
					}
					view.setText(detail);
				} catch (Exception e) {
					// Unparseable details are printed and the earlier text stays.
					e.printStackTrace();
				}
			
		}
		}
		if(view.getI_KEYBOARD_TYPE()!=null && ( view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
			// A saved task code is shown as its value, and lookupValue stores the status or
			// priority colour used below.
			if(answers!=null && answers.get(view.getI_CODE())!=null){
				String vall = lookupValue(view.getI_KEYBOARD_TYPE(), answers.get(view.getI_CODE()));
				view.setText(vall);
			}
			if(view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")&& taskStatusColor!=null && !taskStatusColor.equals("")){
				view.setTextColor(Color.parseColor(taskStatusColor));
			}
			if(view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") && taskPriorityColor!=null && !taskPriorityColor.equals("")){
				view.setTextColor(Color.parseColor(taskPriorityColor));
			}
		}else{
			if(answers!=null && answers.get(item.getI_CODE())!=null){
				String displayValue="";
				// Planned start and end are stored timestamps shown to the minute.
				if(item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END") ){
					displayValue=AppUtils.formatDateMinutes(answers.get(item.getI_CODE()));
				}else{
					displayValue=answers.get(item.getI_CODE());
				}
				view.setText(displayValue);}
		}
		if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
			USER_COUNTRIES usersCountry=AppUtils.getUserCountries(context);
			for(int i=0;i<usersCountry.getCOUNTRIES().size();i++){
				// When the client has a default country its name is shown, recorded in
				// lookupCodes, and the view is disabled so it cannot be changed.
				if(client!=null && client.getDEF_COUNTRY_CODE()!=null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(usersCountry.getCOUNTRIES().get(i).getCODE())){
					view.setText(usersCountry.getCOUNTRIES().get(i).getNAME());
					lookupCodes.put(usersCountry.getCOUNTRIES().get(i).getNAME(), usersCountry.getCOUNTRIES().get(i).getCODE());
					view.setEnabled(false);
				}
			}
		}
		if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("REGION_ID")){
			USER_COUNTRIES usersCountry=AppUtils.getUserCountries(context);
			List<USER_REGION>Regions=new ArrayList<USER_REGION>();
			// Regions are taken from the client's default country; with none the list stays empty
			// and nothing is set.
			for(int i=0;i<usersCountry.getCOUNTRIES().size();i++){
				if(client!=null && client.getDEF_COUNTRY_CODE()!=null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(usersCountry.getCOUNTRIES().get(i).getCODE())){
					Regions=usersCountry.getCOUNTRIES().get(i).getREGIONS();
					break;
				}
			}
			// The default region, when present among those regions, is shown, recorded and locked.
			for(int i=0;i<Regions.size();i++){
				if(client!=null && client.getDEF_REGION_ID()!=null && !client.getDEF_REGION_ID().equals("") && client.getDEF_REGION_ID().equalsIgnoreCase(Regions.get(i).getREGION_ID())){
					view.setText(Regions.get(i).getNAME());
					lookupCodes.put(Regions.get(i).getNAME(), Regions.get(i).getREGION_ID());
					view.setEnabled(false);
				}
			}
		}
		if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
			String extraCode="";
			// The suffix is "" unless the client has all three defaults.
			if(client!=null && client.getDEF_COUNTRY_CODE()!=null && client.getDEF_REGION_ID()!=null && client.getDEF_COUNCIL_ID()!=null){
				extraCode=AppUtils.buildCouncilSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),client.getDEF_COUNCIL_ID(), context);
			}
			AppLog.logError(PageViewBuilder.class,"extraCode----->"+extraCode);
			councils=(COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
			String cName="";
			// getCouncilName loads its own file with a lower-cased country code, replacing the
			// list loaded just above.
			if(client!=null && client.getDEF_COUNTRY_CODE()!=null && client.getDEF_REGION_ID()!=null && client.getDEF_COUNCIL_ID()!=null){
				cName=getCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),client.getDEF_COUNCIL_ID());
			}
			// A found council is shown and locked; otherwise the placeholder becomes the hint.
			if(cName!=null &&!cName.equals("")){
				view.setText(cName);
				view.setEnabled(false);
			}else{
				view.setHint(view.getI_PLACEHOLDER());
			}
		}
		
		if(answers!=null && answers.get(item.getI_CODE())!=null ){
			if(item.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
				SpannableString contstr = new SpannableString(answers.get(item.getI_CODE()));
				view.setText(contstr);
				 if(item.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
					 // Website answers get clickable web links.
					 Linkify.addLinks(view, Linkify.WEB_URLS);	
				 }
				if (item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
					SpannableStringBuilder tt = new SpannableStringBuilder();
					tt.append(answers.get(item.getI_CODE()));
					// Phone answers become tel: links, and the movement method makes link taps
					// work.
					Linkify.addLinks(tt,Patterns.PHONE,"tel:");
					view.setText(tt);
					view.setMovementMethod(LinkMovementMethod.getInstance());
				}
					view.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		// Version rows need a client, since they read its version fields. Example: app version "3"
		// and zip version "12" show "3.12".
		if(item.getI_CODE().equalsIgnoreCase("ZIP_VERSION")){
			view.setText(client.getZIP_VERSION());
			view.setPadding(18,0,0,0);
		}else if(item.getI_CODE().equalsIgnoreCase("STORE_VERSION")){
			view.setText(client.getAPP_VERSION()+"."+client.getZIP_VERSION());
		}else if(item.getI_DEFAULT_VALUE()!=null && !item.getI_CODE().equals("PROD_TOTAL")){
			view.setText(item.getI_DEFAULT_VALUE());
		}

		return view;
	}

	/**
	 * Renders an item's default value as HTML; an item without one gets a blank web view.
	 */
	private WebView buildWebView(ITEM item) {
		WebView webView = new WebView(context);
		if(item.getI_DEFAULT_VALUE()!=null){
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadDataWithBaseURL(null, item.getI_DEFAULT_VALUE(), "text/html", "UTF-8", null);
			// Not focusable, so the page does not take focus from the form fields.
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
			// Matches the page background, using the header colour when none was given.
			webView.setBackgroundColor(Color.parseColor((backgroundColor==null?ZIApplication.headerColor:backgroundColor)));
		}
		return webView;

	}

	/**
	 * Lists forms of type "1" that have a name and maps each name to its form code;
	 * CategoryItemClickListener gets the names for the picked position.
	 */
	private void setupFormPicker(final CustomEditText countryPicker,
			ListView listview, final Dialog alertDialog) {
		formsCategories=(Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), context, null);
		// With no stored forms, or an empty list, no adapter is set and the dialog shows empty.
		if(formsCategories==null) return;
		if(formsCategories!=null && formsCategories.getFORMS().size()==0) return;
		ArrayList<String> items = new ArrayList<String>();
		for(int i=0;i<formsCategories.getFORMS().size();i++){
			// F_FORM_TYPE must be non-null for each form that has a name.
			if(formsCategories.getFORMS().get(i).getF_NAME()!=null && formsCategories.getFORMS().get(i).getF_FORM_TYPE().equalsIgnoreCase("1")){
				items.add(formsCategories.getFORMS().get(i).getF_NAME());
				lookupCodes.put(formsCategories.getFORMS().get(i).getF_NAME(), formsCategories.getFORMS().get(i).getF_CODE());
			}
		}
		String[] strCategories = new String[items.size()];
		for (int i = 0; i < strCategories.length; i++) {
			strCategories[i] = items.get(i);
		}
		listAdapter = new ArrayAdapter<String>(
				context, R.layout.customtextview_layout,R.id.textview_list_item, strCategories);
		listview.setAdapter(listAdapter);
		listview.setOnItemClickListener(new CategoryItemClickListener(this, countryPicker,
				strCategories, alertDialog));

	}

	/**
	 * Lists every stored country and maps each name to its code for the region and council
	 * pickers.
	 */
	private void setupCountryPicker(final CustomEditText countryPicker,
			ListView listview, final Dialog alertDialog) {
		USER_COUNTRIES usersCountry=AppUtils.getUserCountries(context);
		String[] countries = new String[usersCountry.getCOUNTRIES().size()];
			for (int i = 0; i < countries.length; i++) {
				// Each pass overwrites the field's country code, so after the loop it holds the
				// last country's code.
				countryPicker.setI_COUNTRY_CODE(usersCountry.getCOUNTRIES().get(i).getCODE());
				countries[i] = usersCountry.getCOUNTRIES().get(i).getNAME();
				lookupCodes.put(usersCountry.getCOUNTRIES().get(i).getNAME(), usersCountry.getCOUNTRIES().get(i).getCODE());
			}
		listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout,
				R.id.textview_list_item, countries);
		listview.setAdapter(listAdapter);
		// CountryItemClickListener2 receives the country list along with the field and dialog.
		listview.setOnItemClickListener(new CountryItemClickListener2(this, usersCountry,
				countryPicker, alertDialog));

	}

	
	/**
	 * Simple message box with the common title; DismissDialogListener3 handles OK.
	 */
	void showMessage(String msg) {
		new AlertDialog.Builder(context).setTitle(messages.getCOMMON_MESSAGE()).setMessage(msg).setPositiveButton(messages.getOK_BUTTON(), new DismissDialogListener3(this)).show();
	}

	/**
	 * Turns a task status, type or priority code into its display value; returns "" without lookup
	 * values or a match. Status and priority matches also store their colour for the caller.
	 */
	private String lookupValue(String code, String val) {
		if(lookupValues==null) return "";
		String value = "";
		// The lists are scanned in full, so the last match wins.
		if(code.equalsIgnoreCase("TASK_STATUS")){
			for(int i =0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
				if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(val)){
					value = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
					AppLog.logError(PageViewBuilder.class, "TASK_STATUS:"+value);
					// The matched colour stays in the field until the next lookup changes it.
					taskStatusColor = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
				}}}
		if(code.equalsIgnoreCase("TASK_TYPE")){
			for(int i =0;i<lookupValues.getLOV_VALUES().getTASK_TYPE().size();i++){
				if(lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getCODE().equalsIgnoreCase(val)){
					value = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE();
					AppLog.logError(PageViewBuilder.class, "TASK_TYPE:"+value);
				}}}
		if(code.equalsIgnoreCase("TASK_PRIORITY")){
			for(int i =0;i<lookupValues.getLOV_VALUES().getTASK_PRIORITY().size();i++){
				if(lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE().equalsIgnoreCase(val)){
					value = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
					AppLog.logError(PageViewBuilder.class, "TASK_PRIORITY:"+value);
					
					taskPriorityColor = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCOLOR_CODE();
				}}}
		// Trimmed because the display value is set straight into a field.
		return value.trim();
	}

	/**
	 * Builds a tap field with an add-evidence icon above a horizontal strip of thumbnails for the
	 * saved attachments; taps on the field reach onClick and the bound button listener.
	 */
	private LinearLayout createEvidenceLayout(ITEM i) {
		LinearLayout outerLayout = new LinearLayout(context);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout innerLayout = new LinearLayout(context);
		// The scroll view lets many thumbnails sit on one row.
		HorizontalScrollView hs = new HorizontalScrollView(context);
		hs.addView(innerLayout);
		CustomEditText eR = new CustomEditText(context);
		eR.setOnClickListener(this);
		outerLayout.addView(eR);
		outerLayout.addView(hs);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		eR.setLayoutParams(params);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.addevidence);
		drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
				PorterDuff.Mode.SRC_ATOP);
		eR.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		eR.setI_ID(i.getI_ID());
		eR.setI_CODE(i.getI_CODE());
		eR.setI_NAME(i.getI_NAME());
		eR.setI_TYPE(i.getI_TYPE());
		eR.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		eR.setI_IS_PRIMARY(i.getI_IS_PRIMARY());
		// Attached file paths are stored '#'-separated
		if (answers != null && answers.get(eR.getI_CODE()) != null) {
			String pathConcat = answers.get(eR.getI_CODE());
			StringBuffer sb = new StringBuffer();
			sb.append(pathConcat);
			// An empty saved value adds no thumbnails.
			if (pathConcat != null && !pathConcat.equalsIgnoreCase("")) {
				if (sb.length() > 0) {
					// A trailing '#' is dropped before splitting. Example: "a.jpg#b.mp4#" gives
					// ["a.jpg", "b.mp4"].
					if (sb.toString().endsWith("#")) {
						sb.delete(sb.length() - 1, sb.length());
					}
				}
				final String filePathsArray[] = sb.toString().split("#");
				for (int m = 0; m < filePathsArray.length; m++) {
					AppLog.logError(PageViewBuilder.class, "Image Path:"
							+ filePathsArray[m]);
					Bitmap b = null;
					// Local .mp4 and .3gp files get a video frame thumbnail; paths containing
					// "http:" get none.
					if (filePathsArray[m].endsWith(".mp4")
							|| filePathsArray[m].endsWith(".3gp")) {
						if (!filePathsArray[m].contains("http:")) {
							b = android.media.ThumbnailUtils
									.createVideoThumbnail(filePathsArray[m],
											MediaStore.Images.Thumbnails.MINI_KIND);
						}
					} else {
						// Every image path gets a tagged, clickable view handled by
						// ButtonClickDelegate, which can find the file through the tag.
						ImageView imaged = new ImageView(context);
						imaged.setTag(filePathsArray[m]);
						imaged.setOnClickListener(new ButtonClickDelegate(this));
						innerLayout.addView(imaged);
						String imagePath = filePathsArray[m];
						if (imagePath != null && imagePath.contains("http:")) {
							String imagePathS = imagePath;
							// Remote images are loaded through their _THUMB variant
							if (imagePathS.contains(".png")) {
								// Remote images load the _THUMB copy of the file. Example: "p.jpg"
								// becomes "p_THUMB.jpg".
								imagePathS = imagePathS.replace(".png",
										"_THUMB.png");
							}
							if (imagePathS.contains(".jpeg")) {
								imagePathS = imagePathS.replace(".jpeg",
										"_THUMB.jpeg");
							}
							if (imagePathS.contains(".jpg")) {
								imagePathS = imagePathS.replace(".jpg",
										"_THUMB.jpg");
							}

							RequestCreator request = Picasso.get()
									.load(imagePathS);
							request.placeholder(context.getResources().getDrawable(
									R.drawable.loading));
							request.error(context.getResources().getDrawable(
									R.drawable.ic_launcher));
							// Images are resized to the gallery dimensions and centre-cropped.
							request.resize((int) context.getResources()
									.getDimension(
											R.dimen.gallery_image_width), // image
																			// width
									(int) context.getResources()
											.getDimension(
													R.dimen.gallery_image_height)); // image
																						// height
							request.centerCrop();
							request.into(imaged);

						} else {
							// A local file that no longer exists yields no thumbnail.
							File f = new File(imagePath);
							if (f.exists()) {
								Bitmap bitBmp = BitmapFactory
										.decodeFile(f.getAbsolutePath());
								// The decoded bitmap is cropped to gallery size.
								Bitmap thumbImage = ThumbnailUtils
										.extractThumbnail(
												bitBmp,
												(int) context
														.getResources()
														.getDimension(
																R.dimen.gallery_image_width),
												(int) context
														.getResources()
														.getDimension(
																R.dimen.gallery_image_height));
								b = thumbImage;
							} else {
								b = null;
							}
						}
					}
					// Asks for a collection after each file so decoded bitmaps are freed sooner.
					System.gc();
					if (b != null) {
						final ImageView img = new ImageView(context);
						img.setImageBitmap(b);
						img.setLayoutParams(new RelativeLayout.LayoutParams(
								(int) context
										.getResources()
										.getDimension(
												R.dimen.gallery_image_width),
								(int) context
										.getResources()
										.getDimension(
												R.dimen.gallery_image_height)));
						img.setTag(filePathsArray[m]);
						img.setPadding(5, 5, 5, 5);
						// ButtonClickListener gets the builder; the path is in the view's tag.
						img.setOnClickListener(new ButtonClickListener(this));
						innerLayout.addView(img);
					}
				}
			}
		}
		if (showHelp && i.getI_HELP_TEXT() != null) {
			Drawable evidenceIcon = context.getResources().getDrawable(
					R.drawable.addevidence);
			// The evidence icon is tinted only when the client's brand-colour setting is "1".
			if ((clientParams.getAPPLY_BRAND_COLOUR() != null)
					&& (clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null)
					&& (clientParams.getAPPLY_BRAND_COLOUR().getVALUE()
							.equals("1"))) {
				evidenceIcon.setColorFilter(
						Color.parseColor(ZIApplication.primaryColor),
						PorterDuff.Mode.SRC_ATOP);
			} else {
				evidenceIcon.setColorFilter(null);
			}
			Drawable helpIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			helpIcon.setColorFilter(
					Color.parseColor(ZIApplication.primaryColor),
					PorterDuff.Mode.SRC_ATOP);
			eR.setCompoundDrawablesWithIntrinsicBounds(evidenceIcon, null,
					helpIcon, null);
			// ListItemHelpTouchListener handles taps on the help icon.
			eR.setOnTouchListener(new ListItemHelpTouchListener(this, eR, i));

		}
		// Not focusable, so taps only open the picker.
		eR.setFocusable(false);
		return outerLayout;
	}

	/**
	 * Lists GENDER values with their codes at the same indexes; ItemMappingListener turns the
	 * picked position into a code.
	 */
	private void populateGenderList(CustomEditText eR, ListView list, Dialog dialog) {
		String lov_values=String.valueOf(lookupValues);
		AppLog.logError(PageViewBuilder.class, "lov_values---->"+lov_values);

		String[] countryNames = new String[lookupValues.getLOV_VALUES()
				.getGENDER().size()];
		// This local array is separate from the council cache field of the same name.
		String[] codes = new String[lookupValues.getLOV_VALUES().getGENDER()
				.size()];

		for (int j = 0; j < countryNames.length; j++) {
			countryNames[j] = lookupValues.getLOV_VALUES().getGENDER().get(j)
					.getVALUE();
			codes[j] = lookupValues.getLOV_VALUES().getGENDER().get(j)
					.getCODE();
			AppLog.logError(PageViewBuilder.class,
					codes[j] + ": Code and Title :" + countryNames[j]);
		}

		if (countryNames.length > 0) {

			AppLog.logError(PageViewBuilder.class, "category size>>>>" + countryNames.length);
			listAdapter = new ArrayAdapter<>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					countryNames);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(listAdapter);
			list.setOnItemClickListener(new ItemMappingListener(this, eR,
					countryNames, codes, dialog));
		}

	}

	/**
	 * Builds one switch per NOTI_GROUP entry, switched on when its code is among the saved or
	 * default codes.
	 */
	private InputItemView createNotiGroupLayout(ITEM i) {
		InputItemView inputView = new InputItemView(context);
		inputView.setOrientation(LinearLayout.VERTICAL);
		inputView.setI_CODE(i.getI_CODE());
		inputView.setI_NAME(i.getI_NAME());
		inputView.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		ArrayList<String> addedUkLocalCouncils = new ArrayList<>();
		// A saved answer takes precedence over the default; both hold codes joined by ':'.
		// Example: "A:C" switches on A and C.
		if (answers != null && answers.get(i.getI_CODE()) != null) {
			if (!answers.get(i.getI_CODE()).isEmpty()
					&& answers.get(i.getI_CODE()).contains(":")) {
				String[] selectedNG = answers.get(i.getI_CODE()).split(":");
				for (int a = 0; a < selectedNG.length; a++) {
					addedUkLocalCouncils.add(selectedNG[a]);
				}
			} else if (!answers.get(i.getI_CODE()).isEmpty()) {
				addedUkLocalCouncils.add(answers.get(i.getI_CODE()));
			}
		} else if (i.getI_DEFAULT_VALUE() != null) {
			if (!i.getI_DEFAULT_VALUE().isEmpty()
					&& i.getI_DEFAULT_VALUE().contains(":")) {
				String[] selectedNG = i.getI_DEFAULT_VALUE().split(":");
				for (int a = 0; a < selectedNG.length; a++) {
					addedUkLocalCouncils.add(selectedNG[a]);
				}
			} else if (!i.getI_DEFAULT_VALUE().isEmpty()) {
				addedUkLocalCouncils.add(i.getI_DEFAULT_VALUE());
			}
		}
		// Without NOTI_GROUP values the view stays empty.
		if (lookupValues.getLOV_VALUES() != null
				&& lookupValues.getLOV_VALUES().getNOTI_GROUP() != null) {
			ArrayList<NOTI_GROUP> notiGroups = (ArrayList<NOTI_GROUP>) lookupValues
					.getLOV_VALUES().getNOTI_GROUP();
			ArrayList<String> notiValues = new ArrayList<>();
			for (int j = 0; j < notiGroups.size(); j++) {
				notiValues.add(notiGroups.get(j).getVALUE());
				SwitchInputView optionCheckBox = new SwitchInputView(context);
				if (addedUkLocalCouncils
						.contains(notiGroups.get(j).getCODE())) {
					optionCheckBox.setChecked(true);
				}
				optionCheckBox.setPadding(10, 10, 10, 10);
				// Each switch carries its group code, so a save can collect the checked codes.
				optionCheckBox.setI_CODE(notiGroups.get(j).getCODE());
				optionCheckBox.setText(notiGroups.get(j).getVALUE());
				inputView.addView(optionCheckBox);
			}
		}
		return inputView;
	}

	// This method will show all the suggested lookups
	private void populateLookupList(final CustomEditText eR, ListView list,Dialog dialog) {

		// Lists every lookup answer and records answer to lookup code id.
		AppUtils.hideKeyboard(context, list);
		String[] most_suggested_countries1 = new String[eR.getI_LOOKUPS_LIST()
				.size()];
		for (int m = 0; m < most_suggested_countries1.length; m++) {
			most_suggested_countries1[m] = eR.getI_LOOKUPS_LIST().get(m)
					.getI_LU_ANSWER();
			lookupCodes.put(
					most_suggested_countries1[m],
					eR.getI_LOOKUPS_LIST().get(m)
							.getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		listAdapter = new ArrayAdapter<>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				most_suggested_countries1);
		list.setAdapter(listAdapter);
		// SuggestionSelectListener writes the choice into the field and closes the dialog.
		list.setOnItemClickListener(new SuggestionSelectListener(this, eR,
				dialog));
	}

	/**
	 * Builds the location-tracking spinner: a placeholder, then the ON_OFF values, starting at the
	 * client's current setting.
	 */
	private SpinnerInputView createOnOffSpinner(ITEM i) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setI_CODE(i.getI_CODE());
		spinner.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		spinner.setI_NAME(i.getI_NAME());
		spinner.setI_ID(i.getI_ID());
		// Selections reach onItemSelected and the bound callback.
		spinner.setOnItemSelectedListener(this);
		String[] lookups;

		// Without lookup values the spinner stays empty.
		if (lookupValues == null) {
			return spinner;
		}

		lookups = new String[lookupValues.getLOV_VALUES().getON_OFF().size() + 1];
		String selectedValI="";
		// The client's code is matched case-insensitively to find the value to preselect.
		for (int c = 0; c < lookupValues.getLOV_VALUES().getON_OFF().size(); c++) {
			if(client!=null) {
				if (client.getLOC_TRACK_ENABLED() != null &&
						client.getLOC_TRACK_ENABLED().equalsIgnoreCase(lookupValues.getLOV_VALUES().getON_OFF().get(c).getCODE())) {

					selectedValI = lookupValues.getLOV_VALUES().getON_OFF().get(c).getVALUE();
					AppLog.logError(PageViewBuilder.class, "====default location track value:" + selectedValI);
				}
			}
		}
		String nullLov=messages.getNULL_LOV();
		AppLog.logError(PageViewBuilder.class,"--Place Holder for Spinner  hotspot---"+nullLov);
		// Entry 0 is the placeholder; the setters below end with the last entry's value and code.
		for (int j = 0; j < lookups.length; j++) {
			if (j == 0) {
				if (i.getI_PLACEHOLDER() != null) {
					lookups[j] = i.getI_PLACEHOLDER();
				} else {
					lookups[j] = messages.getNULL_LOV();
				}
			} else {
				lookups[j] = lookupValues.getLOV_VALUES().getON_OFF().get(j - 1)
						.getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getON_OFF()
						.get(j - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getON_OFF().get(j - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getON_OFF().get(j - 1).getCODE());
			}
			AppLog.logError(PageViewBuilder.class, "===lookups[i]==="+lookups[j]);
		}
		if (lookups.length > 0) {
			StringArrayAdapter stateSpinnerAdapter;

			stateSpinnerAdapter = new StringArrayAdapter(
					context, android.R.layout.simple_spinner_item, lookups);
			stateSpinnerAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(stateSpinnerAdapter);
			// Returns at the first matching entry; otherwise the placeholder stays selected.
			// Example: ON_OFF [1→On, 0→Off] with the client on "0" selects index 2, "Off".
			for (int d = 0; d < lookups.length; d++) {
				if (!selectedValI.isEmpty()&& selectedValI.equals(lookups[d])){
					spinner.setSelection(d);
					return spinner;
				}else {
					spinner.setSelection(0);
				}
			}

		}
		return spinner;
	}

	/**
	 * Lists every product category name; ProductCategoryClickListener handles the pick.
	 */
	private void populateProductCategories(CustomEditText eR, ListView list, Dialog dialog) {
		PRODUCT_CATEGORIES productCategories = (PRODUCT_CATEGORIES) SerializedObjectStore
				.loadObject(
						PRODUCT_CATEGORIES.class.getSimpleName(),
						context, null);
		// Product categories are stored as one object with no key suffix.
		AppLog.logError(PageViewBuilder.class, "lov_values---->"+productCategories.getPROD_CATEGORIES().size());

		String[] productCategoryNames = new String[productCategories
				.getPROD_CATEGORIES().size()];

		for (int j = 0; j < productCategoryNames.length; j++) {
			productCategoryNames[j] = productCategories.getPROD_CATEGORIES()
					.get(j).getC_NAME();
		}

		if (productCategoryNames.length > 0) {

			int categorysize = productCategoryNames.length;
			AppLog.logError(PageViewBuilder.class, "category size>>>>"
					+ categorysize);
			listAdapter = new ArrayAdapter<>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					productCategoryNames);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			list.setAdapter(listAdapter);
			list.setOnItemClickListener(new ProductCategoryClickListener(this,
					eR, dialog));
		}
	}

	/**
	 * Builds a tap-only field for text-like items; taps reach onClick and the bound button
	 * listener. Nearby, location and map settings are copied from the item onto the field.
	 */
	private CustomEditText createTextField(ITEM i) {
		CustomEditText eR = new CustomEditText(context);
		eR.setOnClickListener(this);
		eR.setFocusable(false);
		eR.setFocusableInTouchMode(false);
		if (i.getI_PLACEHOLDER() != null) {
			eR.setHint(i.getI_PLACEHOLDER());
		}
		eR.setI_ID(i.getI_ID());
		eR.setI_CODE(i.getI_CODE());
		eR.setI_NAME(i.getI_NAME());
		eR.setI_TYPE(i.getI_TYPE());
		eR.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		eR.setI_NEARBY_CATEGORY(i.getI_NEARBY_CATEGORY());
		eR.setI_NEARBY_COUNCIL(i.getI_NEARBY_COUNCIL());
		eR.setI_NEARBY_REPORT(i.getI_NEARBY_REPORT());
		eR.setI_LOC_RADIUS(i.getI_LOC_RADIUS());
		eR.setI_LOC_UNIT(i.getI_LOC_UNIT());
		eR.setI_MAP_COPYRIGHTS(i.getI_MAP_COPYRIGHTS());
		eR.setI_MAP_OVERLAY(i.getI_MAP_OVERLAY());
		eR.setI_MAP_OVERLAY_URL(i.getI_MAP_OVERLAY_URL());
		eR.setI_LAYERS(i.getI_LAYERS());
		eR.setSHOW_COUNCIL_LOC(i.getSHOW_COUNCIL_LOC());

		// A saved answer is shown as it is.
		if (answers != null && answers.get(eR.getI_CODE()) != null) {
			eR.setText(answers.get(eR.getI_CODE()));
		}
		// This check is to give function on textview drwable
		if (showHelp && i.getI_HELP_TEXT() != null) {

			Drawable drawable=context.getResources().getDrawable(R.drawable.progress_info);
			drawable.setColorFilter(
					Color.parseColor(ZIApplication.primaryColor),
					PorterDuff.Mode.SRC_ATOP);
			eR.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
			eR.setOnTouchListener(new HelpTextTouchListener4(this, eR, i));

		}
		return eR;
	}

	private void populateSubCategories(CustomEditText eR, ListView list,
			Dialog dialog) {
		// Sub categories require a chosen product category in the same container.
		View prodV = findChildByCode(eR, "PROD_CATEGORY");

		CustomEditText prodCategoryInput = new CustomEditText(context);
		if (prodV instanceof CustomEditText) {
			prodCategoryInput = (CustomEditText) prodV;
			// An empty category leaves the list without an adapter.
			if (prodCategoryInput.getText() != null
					&& !prodCategoryInput.getText().toString().equals("")) {

				PRODUCT_CATEGORIES productCategories = (PRODUCT_CATEGORIES) SerializedObjectStore.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);

				for (int q = 0; q < productCategories.getPROD_CATEGORIES()
						.size(); q++) {

					// Category names are matched ignoring case, and every matching category sets
					// the adapter in turn.
					if (productCategories.getPROD_CATEGORIES().get(q)
							.getC_NAME()
							.equalsIgnoreCase(prodCategoryInput.getText().toString())) {

						int s=productCategories.getPROD_CATEGORIES().get(q)
								.getSUB_CATEGORIES().size();
						AppLog.logError(PageViewBuilder.class, "lov_values---->"+s);

						String[] productSubCategoryNames = new String[productCategories
								.getPROD_CATEGORIES().get(q)
								.getSUB_CATEGORIES().size()];

						for (int subIndex = 0; subIndex < productSubCategoryNames.length; subIndex++) {
							productSubCategoryNames[subIndex] = productCategories
									.getPROD_CATEGORIES().get(q)
									.getSUB_CATEGORIES().get(subIndex).getSC_NAME();
						}

						if (productSubCategoryNames.length > 0) {

							int categorysize = productSubCategoryNames.length;
							AppLog.logError(PageViewBuilder.class,
									"category size>>>>" + categorysize);
							listAdapter = new ArrayAdapter<>(
									context,
									R.layout.customtextview_layout,
									R.id.textview_list_item,
									productSubCategoryNames);
							listAdapter
									.setDropDownViewResource(R.layout.spinner_textview);
							list.setAdapter(listAdapter);
							// ProductSelectListener3 handles the picked sub category.
							list.setOnItemClickListener(new ProductSelectListener3(
									this, eR, dialog));
						}

					}
				}
			}
		}
	}

	/**
	 * Builds the priority spinner over the PRIORITY list, with entry 0 as the placeholder.
	 */
	private SpinnerInputView createPrioritySpinner(ITEM i) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setI_CODE(i.getI_CODE());
		spinner.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		spinner.setI_NAME(i.getI_NAME());
		spinner.setI_ID(i.getI_ID());
		// Selections reach onItemSelected and the bound callback.
		spinner.setOnItemSelectedListener(this);
		String[] lookups;

		// One extra slot for the placeholder; without a placeholder text entry 0 stays null.
		lookups = new String[lookupValues.getLOV_VALUES().getPRIORITY().size() + 1];

		for (int j = 0; j < lookups.length; j++) {
			if (j == 0) {
				if (i.getI_PLACEHOLDER() != null) {
					lookups[j] = i.getI_PLACEHOLDER();
				}
			} else {
				lookups[j] = lookupValues.getLOV_VALUES().getPRIORITY()
						.get(j - 1).getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getPRIORITY().get(j - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getPRIORITY().get(j - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getPRIORITY().get(j - 1).getCODE());
			}
		}

		if (lookups.length > 0) {
			StringArrayAdapter stateSpinnerAdapter;

			stateSpinnerAdapter = new StringArrayAdapter(
					context, android.R.layout.simple_spinner_item, lookups);
			stateSpinnerAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(stateSpinnerAdapter);

			// Caution: the stored priority answer must be a numeric position
			if (answers != null && answers.get(i.getI_ID()) != null) {
				// The saved value is looked up by item id rather than code and used as the
				// position. Example: "2" selects the second priority.
				spinner.setSelection(Integer.parseInt(answers.get(i.getI_ID())));
			}
		}

		return spinner;
	}

	/**
	 * Builds a typeable field with validation rules, length limit, keyboard type, help icon and
	 * default value; the text is set in turn by default, saved answer, read-only help text and
	 * #KEY# default, with the later ones replacing the earlier.
	 */
	private CustomEditText createEditText(final ITEM f) {
		final CustomEditText editText = new CustomEditText(context);

		editText.setI_REGEXP(f.getI_REGEXP());
		editText.setI_VALIDATION_TYPE(f.getI_VALIDATION_TYPE());
		editText.setI_ID(f.getI_ID());
		editText.setI_CODE(f.getI_CODE());
		editText.setI_NAME(f.getI_NAME());
		
		editText.setI_IS_REQUIRED(f.getI_IS_REQUIRED()); 
		editText.setI_MIN_VAL(f.getI_MIN_VAL());
		editText.setI_MAX_VAL(f.getI_MAX_VAL());
		editText.setI_ERR_MSG(f.getI_ERR_MSG());
		editText.setI_DATE_VAL(f.getI_DATE_VAL());
		editText.setI_TYPE(f.getI_TYPE());
		editText.setI_MAX_CHAR_LENGTH(f.getI_MAX_CHAR_LENGTH());

		final String maxLength = f.getI_MAX_CHAR_LENGTH();
		AppLog.logError(PageViewBuilder.class, "===Max chars allowed===" + maxLength);
		// The stored limit must be numeric; the filter stops input at that length and
		// MaxLengthWatcher reacts to edits.
		if (f.getI_MAX_CHAR_LENGTH() != null && !f.getI_MAX_CHAR_LENGTH().isEmpty()) {
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(f.getI_MAX_CHAR_LENGTH()))});
			
			editText.addTextChangedListener(new MaxLengthWatcher(this, editText , editText));
		}
	
		if (showHelp && f.getI_HELP_TEXT() != null) {
			Drawable helpIcon = context.getResources().getDrawable(
					R.drawable.progress_info);

			helpIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					PorterDuff.Mode.SRC_ATOP);
			editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
					helpIcon, null);

			// HelpTextTouchHandler gets the field as both touched view and target.
			editText.setOnTouchListener(new HelpTextTouchHandler(this, editText, f, editText));


		}

		if (f.getI_DEFAULT_VALUE() != null)
			editText.setText(f.getI_DEFAULT_VALUE());
		else if (f.getI_PLACEHOLDER() != null)
			editText.setHint(f.getI_PLACEHOLDER());

		// The keyboard type chooses the input type; number items without one get a plain number
		// keyboard.
		if (f.getI_KEYBOARD_TYPE() != null)
			editText.setInputType(inputTypeFor(f.getI_KEYBOARD_TYPE()));
		else if (f.getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}


		if (f.getI_KEYBOARD_TYPE() != null) {
			if (f.getI_CODE() != null
					&& f.getI_CODE().equalsIgnoreCase(
							"AGE")) {
				editText.setInputType(inputTypeFor(f.getI_KEYBOARD_TYPE())
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// AGE fields also get RangeValidator, which receives the field for its checks.
				editText.addTextChangedListener(new RangeValidator(this, editText, editText));
			}
			editText.setInputType(inputTypeFor(f.getI_KEYBOARD_TYPE()));

		}

		// A saved answer replaces the default or hint set above.
		if (answers != null && answers.get(f.getI_CODE()) != null) {
			editText.setText(answers.get(f.getI_CODE()));
		}

		// Read-only fields show the answer or else the help text, and cannot be edited.
		if (f.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
			if (answers != null && answers.get(f.getI_CODE()) != null)
				editText.setText(answers.get(f.getI_CODE()));
			else if (f.getI_HELPT_TEXT() != null)
				editText.setText(f.getI_HELPT_TEXT());
			editText.setEnabled(false);
		}
		if (f.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
			if (f.getI_HELPT_TEXT() != null && (answers == null || answers.get(f.getI_CODE()) == null))
				editText.setText(f.getI_HELPT_TEXT());
			editText.setEnabled(false);
		}
		// A default value is applied last, so it replaces a saved answer as well.
		if(f.getI_DEFAULT_VALUE() != null)
		{
			// Replace #KEY# placeholders in the default value
			String textInEditText = f.getI_DEFAULT_VALUE();
			String regex = "#(.*?)#";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(textInEditText);
			if (matcher.find()) {
				// Same #KEY# rules as createValueField: one capture group, so only the first
				// placeholder found is handled.
				for (int i = 1; i <= matcher.groupCount(); i++) {
					final String key = matcher.group(1);
					AppLog.logError(PageViewBuilder.class, "==Default value for==="+key);
					if (matcher.group(i).equalsIgnoreCase(
							"CUR_DATE")){
						 String curDate = AppUtils.formatDate(Calendar.getInstance().getTime());
						 textInEditText = textInEditText.replace("#"+ matcher.group(1)+"#", curDate);
						}
						else if (matcher.group(i).equalsIgnoreCase(
							"CUR_DATE_TIME"))
						{
						String currentDateTime = AppUtils.formatDateTimeSeconds(Calendar.getInstance().getTime());
						textInEditText = textInEditText.replace("#"+ matcher.group(1)+"#", currentDateTime);
						}
					else if (matcher.group(i).equalsIgnoreCase(
							"CUR_TIME"))
					{
						final Calendar c = Calendar.getInstance();
						int currentHour = c.get(Calendar.HOUR_OF_DAY);
						int currentMinute = c.get(Calendar.MINUTE);
						String exactTime = currentHour + ":" + currentMinute;
						textInEditText = textInEditText.replace("#"+ matcher.group(1)+"#", exactTime);
					}
					else
					{
					// Keys other than the current date or time come from the session JSON.
					String value = getJsonValue(matcher.group(1));
					if (value != null)
					{
					if (matcher.group(i).equalsIgnoreCase(
							"USER_COUNTRY")){
						USER_COUNTRIES lov_countries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
						boolean found = false;
						String countryName = null;
						for(int k =0;k< lov_countries.getCOUNTRIES().size();k++)
						{
							if(lov_countries.getCOUNTRIES().get(k).getCODE().equalsIgnoreCase(value))
							{
								countryName = lov_countries.getCOUNTRIES().get(k).getNAME();
								found = true;
								break;
							}
						}
						// With no country match the text set earlier stays as it is.
						if (!found)
							continue;
						textInEditText = textInEditText.replace("#"+ matcher.group(i)+"#", countryName);
					}
					else if(matcher.group(i).equalsIgnoreCase("REGION_ID"))
					{
					String countrycode = getJsonValue("USER_COUNTRY");
					USER_COUNTRIES lov_countries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);
					for(int k=0; k< lov_countries.getCOUNTRIES().size();k++)
					{
						if(lov_countries.getCOUNTRIES().get(k).getCODE().equalsIgnoreCase(countrycode))
						{
							
							for(int j= 0 ; j <  lov_countries.getCOUNTRIES().get(k).getREGIONS().size();j++)
							{
								if(lov_countries.getCOUNTRIES().get(k).getREGIONS().get(j).getREGION_ID().equalsIgnoreCase(value))
								{
									textInEditText = textInEditText.replace("#"+ matcher.group(1)+"#", lov_countries.getCOUNTRIES().get(k).getREGIONS().get(j).getNAME());
									editText.setText(textInEditText);
									break;
								}
								
							}
						}
					}
					// The region branch sets the text itself, only on a match.
					continue;
					}
					else if(matcher.group(i).equalsIgnoreCase("COUNCIL_ID"))
					{
						String country_code = getJsonValue("USER_COUNTRY");
						 String region_id = getJsonValue("REGION_ID");
						String suffix = AppUtils.buildCouncilSuffix(country_code, region_id,"", context);
						COUNCILS lov_councils  = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context,suffix );
						boolean found = false;
						String councilName = null;
						for(int k=0; k< lov_councils.getCOUNCILS().size();k++)
						{
							if(lov_councils.getCOUNCILS().get(k).getCOUNCIL_ID().equalsIgnoreCase(value)&& value!=null)
							{
								AppLog.logError(PageViewBuilder.class, "######### default value ##########"+value) ;
								councilName = lov_councils.getCOUNCILS().get(k).getCOUNCIL_NAME();
								found = true;
								break;
							}
						}
						if (!found)
							continue;
						textInEditText =textInEditText.replace("#"+ matcher.group(i)+"#", councilName);
					}
					else{
						AppLog.logError(PageViewBuilder.class, "######### default value ##########"+value) ;
						textInEditText = textInEditText.replace("#"+ matcher.group(i)+"#", value);
					}
					}
					else{
						
						// A key missing from the session is removed from the text.
						textInEditText = textInEditText.replace("#"+ matcher.group(i)+"#", "");
					}
					}
					// Reached after the date, time and plain session branches, and after a country
					// or council match.
					editText.setText(textInEditText);
				}

			
		}
			else
				editText.setText(f.getI_DEFAULT_VALUE());
				
		}
		return editText;
	}

	/**
	 * Lists every TASK_PRIORITY value; DialogItemSelectListener writes the choice back.
	 */
	private void populatePriorityList(final CustomEditText editText, ListView listView,
			final Dialog dialog) {

		String[] listItems = new String[lookupValues.getLOV_VALUES()
				.getTASK_PRIORITY().size()];
		for (int i = 0; i < listItems.length; i++) {
			listItems[i] = lookupValues.getLOV_VALUES().getTASK_PRIORITY()
					.get(i).getVALUE();
		}

		if (listItems.length > 0) {
			AppLog.logError(PageViewBuilder.class,
					"category size>>>>" + listItems.length);

			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					listItems);
			listAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new DialogItemSelectListener(this,
					editText, dialog));
		}

	}	

	/**
	 * Builds the language spinner from the client's languages and starts it at the current
	 * language.
	 */
	private Spinner createLanguageSpinner(final ITEM f) {
		final Spinner languageSpinner = new Spinner(context);
		formStorage = new FormStorage(context);
		// The client must be loaded, which only the fragment constructor does.
		dialogLabels = new String[client.getLANGUAGES().size()];
		lookupLabels = new String[client.getLANGUAGES().size()];
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		for (int i = 0; i < dialogLabels.length; i++) {
 
			dialogLabels[i] = client.getLANGUAGES().get(i).getLANG_NAME();
			lookupLabels[i] = client.getLANGUAGES().get(i).getLANG_CODE();

			// The current language code is matched case-insensitively.
			if (lookupLabels[i].toString().equalsIgnoreCase(
					AppUtils.getLanguageCode(context))) {
				String mSeletedd = lookupLabels[i];
				AppLog.logError(PageViewBuilder.class, "mSelected indexxxxxxxxxx---->"
						+ mSeletedd);
				inputMode = i;

			}

		}

		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item,  dialogLabels);
		spinnerArrayAdapter
				.setDropDownViewResource(R.layout.spinner_textview);
		languageSpinner.setAdapter(spinnerArrayAdapter);
		// inputMode keeps its value from an earlier call when no code matches.
		languageSpinner.setSelection(inputMode);
		// LanguageSelectionListener gets the preferences to store the new choice.
		languageSpinner.setOnItemSelectedListener(new LanguageSelectionListener(this, prefs));
		return languageSpinner;
	}

	
	private void populateStatusList(final CustomEditText editText, final ListView listView,
			final Dialog dialog) {
		// Called for its side effect of setting the status colour; the current status code comes
		// from answers.
		String code = lookupValue(editText.getI_KEYBOARD_TYPE(),
				answers.get(editText.getI_CODE()));

		// Only statuses reachable from the current one are offered. Example: current "OPEN" with a
		// lifecycle OPEN → [IN_PROGRESS, CLOSED] lists those two values.
		List<TASK_STATU> mData = new ArrayList<TASK_STATU>();

		if (client != null)
		{
			List<STATUS_LIFECYCLE> status_lifeCycle = client
				.getSTATUS_LIFECYCLES();
		
		for (int i = 0; i < status_lifeCycle.size(); i++) {

			// Only lifecycles of type "2" are used.
			if (status_lifeCycle.get(i).getTYPE().equalsIgnoreCase(
					"2")) {

				for (int m = 0; m < status_lifeCycle.get(i).getLIFECYCLES()
						.size(); m++) {
					// Each lifecycle's FROM_STATUS must equal the saved status, ignoring case.
					if (status_lifeCycle.get(i).getLIFECYCLES().get(m)
							.getFROM_STATUS().equalsIgnoreCase(
									answers.get(editText.getI_CODE()))) {

						for (int toIndex = 0; toIndex < status_lifeCycle.get(i)
								.getLIFECYCLES().get(m).getTO_STATUS().size(); toIndex++) {
							for (int p = 0; p < lookupValues.getLOV_VALUES()
									.getTASK_STATUS().size(); p++) {
								// Each target status is matched to its lookup entry, so the list
								// shows values in TO_STATUS order.
								if (status_lifeCycle.get(i).getLIFECYCLES()
										.get(m).getTO_STATUS().get(toIndex)
										.equalsIgnoreCase(
												lookupValues.getLOV_VALUES()
														.getTASK_STATUS()
														.get(p).getCODE())) {
									code = lookupValues.getLOV_VALUES()
											.getTASK_STATUS().get(p).getCODE();
									AppLog.logError(PageViewBuilder.class, "Life cycle code:"
											+ code);
									TASK_STATU p1 = lookupValues
											.getLOV_VALUES().getTASK_STATUS()
											.get(p);
									mData.add(p1);
								}
							}
						}

					}
				}
			}
		}
		}
		int lov_value = lookupValues.getLOV_VALUES().getTASK_STATUS().size();
		AppLog.logError(PageViewBuilder.class, "lov_values---->" + lov_value);
		// With no reachable status the list is empty and no adapter is set.
		String[] filterStatuses = new String[mData.size()];
		for (int i = 0; i < filterStatuses.length; i++) {
			filterStatuses[i] = mData.get(i).getVALUE();
			String temp = filterStatuses[i];
			AppLog.logError(PageViewBuilder.class, "-----" + temp);
		}

		if (filterStatuses.length > 0) {
			AppLog.logError(PageViewBuilder.class, "category size>>>>"
					+ filterStatuses.length);

			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					filterStatuses);
			listAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new DialogItemClickListener(this,
					editText, dialog));
		}

	}


	/**
	 * Lists every TASK_TYPE value; EditTextItemSelectListener writes the choice back.
	 */
	private void populateTaskTypeList(final CustomEditText editText, ListView listView,
			final Dialog dialog) {
		
		String[] listItems = new String[lookupValues.getLOV_VALUES()
				.getTASK_TYPE().size()];
		for (int i = 0; i < listItems.length; i++) {
			listItems[i] = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
					.getVALUE();
		}

		if (listItems.length > 0) {
			AppLog.logError(PageViewBuilder.class, "category size>>>>"
					+ listItems.length);
			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					listItems);
			listAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new EditTextItemSelectListener(this,
					editText, dialog));
		}

	}

	/**
	 * Lists USER_TITLE values with their codes at the same indexes; ItemMapSelectListener maps the
	 * picked position to the code.
	 */
	private void populateUserTitleList(final CustomEditText editText, ListView listView,
			final Dialog dialog) {
		String lov_values = String.valueOf(lookupValues);
		AppLog.logError(PageViewBuilder.class,"lov_values---->"
				+ lov_values);
		String[] listItems = new String[lookupValues.getLOV_VALUES()
				.getUSER_TITLE().size()];
		String[] listCode = new String[lookupValues.getLOV_VALUES()
		                                       .getUSER_TITLE().size()];
		for (int i = 0; i < listItems.length; i++) {
			listItems[i] = lookupValues.getLOV_VALUES().getUSER_TITLE().get(i)
					.getVALUE();
			listCode[i] = lookupValues.getLOV_VALUES().getUSER_TITLE().get(i).getCODE();
			String code =listCode[i];
			String value = listItems[i];
			
			AppLog.logError(PageViewBuilder.class, code + ": Code and Title :" + value);
		}

		if (listItems.length > 0) {
			AppLog.logError(PageViewBuilder.class, "category size>>>>"
					+ listItems.length);
			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					listItems);
			listAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new ItemMapSelectListener(this,
					editText, listItems,listCode, dialog));
		}

	}

	/**
	 * Turns pixels into scaled pixels by dividing by the scaled density, which includes the user's
	 * font scale. Example: 48 px at 3.0 gives 16 sp.
	 */
	public float pxToSp(Context context, Float px) {
		float densityDPI = context.getResources().getDisplayMetrics().scaledDensity;
		return px / densityDPI;
	}

}
