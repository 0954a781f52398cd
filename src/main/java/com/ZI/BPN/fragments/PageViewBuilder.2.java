package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.DISPLAY_MESSAGE;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.I_LOOKUP;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PageViewBuilder implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Static, so it is shared by every builder instance.
     */
    static ArrayList<ITEM> items = new ArrayList();
    OnItemPickListener callback;
    Context context;
    int fieldCount;
    protected boolean showHelp;
    private FormStorage formStorage;
    LookupValues lookupValues;
    TEXT_MESSAGES messages;
    /**
     * Shared by all builders: maps a shown answer text to its code id. A later answer with the
     * same text overwrites the earlier code.
     */
    public static Map<String, String> lookupCodes = new HashMap();
    /**
     * Council names cached by showCouncilDialog.
     */
    String[] codes;
    COUNCILS councils = null;
    String regionCode;
    ArrayAdapter<String> listAdapter;
    String countryCode;
    private Map<String, String> answers = new HashMap();

    /** Passes the field's full text on after every edit. */
    public abstract class FieldTextWatcher implements TextWatcher {
        private CustomEditText editText;

        public FieldTextWatcher(CustomEditText editText) {
            this.editText = editText;
        }

        public abstract void afterValueChanged(CustomEditText editText, String value);

        @Override
        public final void afterTextChanged(Editable editable) {
            // Reads the whole field text rather than the Editable, so subclasses always get the
            // full current value.
            String value = editText.getText().toString();
            afterValueChanged(editText, value);
        }

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
    }

    /**
     * Returns null when nodeName is null, when no form is stored under "_" + nodeName, or when it
     * has no categories. For example, node "A" loads the key "_A".
     */
    private CATEGORY loadCategory(String nodeName, String form_id) {
        formStorage = new FormStorage(context);

        CATEGORY mCategory = new CATEGORY();
        if (nodeName == null) {
            return null;
        }
        AppLog.logError(PageViewBuilder.class, "======Parse form and get category=====================");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        ROOT_COMPONENT root = (ROOT_COMPONENT) SerializedObjectStore.loadObject(
                ROOT_COMPONENT.class.getSimpleName(),
                context,
                "_" + nodeName);
        if (root != null) {
            if (root.getFORMS() != null && root.getFORMS().getCATEGORIES() != null) {

                for (int i = 0; i < root.getFORMS().getCATEGORIES().size(); i++) {
                    if (root.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(form_id)) {
                        mCategory = root.getFORMS().getCATEGORIES().get(i);
                        break;
                    }
                }
                // If no category id matches form_id, a blank CATEGORY is still saved and returned.
                // Category and form ids are read from answers under the uppercase keys CATEGORY_ID
                // and FORM_ID.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("category_id", answers.get("category_id".toUpperCase()));
                editor.putString("category_name", mCategory.getC_NAME());
                editor.putString("form_id", answers.get("form_id".toUpperCase()));
                // commit writes synchronously, so the values are stored before this method
                // returns.
                editor.commit();
                return mCategory;
            }
        }
        return null;
    }

    private FormEditText createItemView(final ITEM item) {
        final FormEditText custom = new FormEditText(this.context);
        if (item.getI_PLACEHOLDER() != null) {
            custom.setHint(item.getI_PLACEHOLDER());
        }
        // No input type and no focus mean the field cannot be typed into. Values arrive only
        // through the click listener set below.
        custom.setInputType(0);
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
        if (this.showHelp && item.getI_HELP_TEXT() != null) {
            Drawable img = this.context.getResources().getDrawable(R.drawable.progress_info);
            img.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
            custom.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            custom.setOnTouchListener(new HelpTextTouchListener2(this, custom, item));
        }
        custom.setFocusable(false);
        custom.setFocusableInTouchMode(false);
        // Answers are looked up by the exact item code, though the date codes are compared
        // ignoring case.
        if (this.answers != null && this.answers.get(item.getI_CODE()) != null) {
            // These six date and time codes are stored raw and shown formatted to minutes. Every
            // other answer is shown as stored.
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
        custom.setOnClickListener(new ViewClickListener(this, custom));
        return custom;
    }

    private String getCountryName(String code){
        USER_COUNTRIES countryList = AppUtils.getUserCountries(context);
        if (countryList != null) {
            for (int i = 0; i < countryList.getCOUNTRIES().size(); i++) {
                if (countryList.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(code)) {
                    return countryList.getCOUNTRIES().get(i).getNAME();
                }
            }
        }
        // Returns an empty string when there is no country list or no code matches, ignoring case.
        return "";
    }

    private void showLookupDialog(CustomEditText editText, ListView dialog_list_item, final Dialog dialog2) {
        AppUtils.hideKeyboard(this.context, dialog_list_item);
        View item = findEditTextById(editText, editText.getI_PARENT_ITEM_ID());
        // When the parent is not a CustomEditText, no dialog is shown.
        if (item instanceof CustomEditText) {
            CustomEditText parentEdit = (CustomEditText) item;
            AppLog.logError(PageViewBuilder.class, "====item parent id===" + String.valueOf(parentEdit));
            String textValue = parentEdit.getText().toString();
            String parent_ID = "";
            // An empty parent field closes the dialog and asks for that value first, since child
            // choices depend on it.
            if (parentEdit.getText() == null || parentEdit.getText().toString() == null || parentEdit.getText().toString().isEmpty()) {
                dialog2.dismiss();
                showMessage("Please enter value for " + parentEdit.getI_NAME());
                return;
            }
            // If no parent lookup matches the parent's text, parent_ID stays "". Then only child
            // lookups whose parent code id is "" are listed.
            for (int k = 0; k < parentEdit.getI_LOOKUPS_LIST().size(); k++) {
                if (((I_LOOKUP) parentEdit.getI_LOOKUPS_LIST().get(k)).getI_LU_ANSWER().equalsIgnoreCase(textValue)) {
                    parent_ID = ((I_LOOKUP) parentEdit.getI_LOOKUPS_LIST().get(k)).getI_LU_ANSWER_LOOKUP_CODE_ID();
                    break;
                }
            }
            ArrayList<String> arr = new ArrayList();
            for (int i = 0; i < editText.getI_LOOKUPS_LIST().size(); i++) {
                if (((I_LOOKUP) editText.getI_LOOKUPS_LIST().get(i)).getI_LU_PARENT_ANSWER_CODE_ID().equalsIgnoreCase(parent_ID)) {
                    arr.add(((I_LOOKUP) editText.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER());
                    // Records each listed answer's code so the chosen text can be turned back into
                    // a code later.
                    lookupCodes.put(((I_LOOKUP) editText.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER(), ((I_LOOKUP) editText.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER_LOOKUP_CODE_ID());
                }
            }
            this.listAdapter = new ArrayAdapter(this.context, R.layout.customtextview_layout, R.id.textview_list_item, arr.toArray(new String[arr.size()]));
            dialog_list_item.setAdapter(this.listAdapter);
            dialog_list_item.setOnItemClickListener(new LookupItemClickListener(this, editText, dialog2));
            dialog2.setCancelable(true);
            dialog2.show();
        }
    }

    private void resetFieldsWithCode(CustomEditText item, String code) {
        // Expects the field to sit two levels below a LinearLayout whose children are all
        // LinearLayouts. Otherwise the casts throw.
        LinearLayout layout = (LinearLayout) item.getParent().getParent();
        for (int n = 0; n < layout.getChildCount(); n++) {
            LinearLayout l1 = (LinearLayout) layout.getChildAt(n);
            for (int m = 0; m < l1.getChildCount(); m++) {
                // Every field with this code is reset, not just the first. A default value takes
                // priority over the hint.
                if ((l1.getChildAt(m) instanceof CustomEditText) && ((CustomEditText) l1.getChildAt(m)).getI_CODE().equalsIgnoreCase(code)) {
                    item = (CustomEditText) l1.getChildAt(m);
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

    private void showTimePicker(FormEditText v) {
        Calendar c = Calendar.getInstance();
        // Opens at the current hour of day and minute, in 24-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, new TimeSetListener(this, v), c.get(11), c.get(12), true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    private Spinner createSpinner(ITEM item) {
        SpinnerInputView custom = new SpinnerInputView(this.context);
        custom.setI_CODE(item.getI_CODE());
        custom.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        custom.setI_NAME(item.getI_NAME());
        custom.setI_ID(item.getI_ID());
        // Without lookup values the spinner gets no adapter and no selection listener.
        if (this.lookupValues == null) {
            return custom;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        custom.setOnItemSelectedListener(new MessageCountSelectedListener(this, preferences));
        // Slot 0 holds the placeholder, so both arrays are one longer than the message list. For
        // example, 3 messages give 4 entries, and lkups_ids[0] stays null.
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
                lookups[i] = ((DISPLAY_MESSAGE) this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)).getVALUE();
                lkups_ids[i] = ((DISPLAY_MESSAGE) this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)).getCODE();
                // These setters run on every pass, so the spinner keeps the values of the last
                // message only.
                custom.setI_LU_ANSWER(((DISPLAY_MESSAGE) this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)).getVALUE());
                custom.setI_LU_ANSWER_CODE(((DISPLAY_MESSAGE) this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)).getCODE());
                custom.setI_LU_ANSWER_LOOKUP_CODE_ID(((DISPLAY_MESSAGE) this.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)).getCODE());
            }
            AppLog.logError(PageViewBuilder.class, "===lookups[i]===" + lookups[i]);
        }
        if (lookups.length > 0) {
            StringArrayAdapter dataAdapter = new StringArrayAdapter(this.context, 17367048, lookups);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
            custom.setAdapter(dataAdapter);
            // Preselects the entry whose code equals the stored preference, which defaults to
            // "10". If nothing matches, j stays 0 and the placeholder is shown. The null id in
            // slot 0 never matches.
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

    private String getJsonValue(String value){
        String session_details = SessionUtils.getSessionJson(context);
        AppLog.logError(PageViewBuilder.class, ""+session_details);
        String roles = null;
        try {
            JSONTokener tokener = new JSONTokener(session_details);
            JSONObject finalResult = new JSONObject(tokener);
            // getString also returns non-string values as text. A missing key or unreadable
            // session data leaves the result null.
            roles = finalResult.getString(value);
        } catch (Exception e){
            // missing key or unreadable session data leaves the result null
        }
        return roles;
    }

    private String findLookupCode(String item_id, String value) {
        REGION r_temp = RegionRepository.findRegionByItemId(item_id);
        if (r_temp != null){
            for (ITEM item_temp : r_temp.getITEMS()){
                if (item_temp.getI_CODE().equals(item_id)){
                    // Priority items resolve against the shared priority list, ignoring case.
                    // Other items match their own lookups exactly. With no priority match, the
                    // loop goes on to later items with the same code.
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
        // Null when the region, item or answer text cannot be found.
        return null;
    }

    private void showCouncilDialog(CustomEditText editText, ListView dialog_list_item, final Dialog dialog2) {
        // Builds the council list once, from the country and region already picked on the same
        // form. Country and region codes come from lookupCodes keyed by the text shown in those
        // fields, so both lookups must have been chosen earlier. This method only sets the adapter
        // and never shows dialog2.
        if (this.codes == null || this.codes.length <= 0) {
            LinearLayout layout = (LinearLayout) editText.getParent().getParent();
            String regionText = "";
            for (int n = 0; n < layout.getChildCount(); n++) {
                LinearLayout l1 = (LinearLayout) layout.getChildAt(n);
                for (int m = 0; m < l1.getChildCount(); m++) {
                    if ((l1.getChildAt(m) instanceof CustomEditText)) {
                        if (((CustomEditText) l1.getChildAt(m)).getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
                            CustomEditText editCountry = (CustomEditText) l1.getChildAt(m);
                            this.countryCode = lookupCodes.get(editCountry.getText().toString());
                        }
                        if (((CustomEditText) l1.getChildAt(m)).getI_CODE().equalsIgnoreCase("REGION_ID")) {
                            CustomEditText editRegion = (CustomEditText) l1.getChildAt(m);
                            this.regionCode = lookupCodes.get(editRegion.getText().toString());
                            regionText = editRegion.getText().toString();
                        }
                    }
                }
            }
            ArrayList<String> councilsList = new ArrayList();
            // The country code is lowercased before the file suffix is built from it and the
            // region code.
            String county_code = this.countryCode.toLowerCase();
            String fullFileName = AppUtils.buildCouncilSuffix(county_code,regionCode,"",context);
            ArrayList<COUNCIL> temp_councils_list = new ArrayList();
            if (fullFileName!=null && !fullFileName.isEmpty()){
            AppLog.logError(PageViewBuilder.class, "extraCode---2940--->"+fullFileName);
            this.councils = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), this.context, fullFileName);
            temp_councils_list.addAll(this.councils.getCOUNCILS());

                int temp_size = temp_councils_list.size();
                AppLog.logError(PageViewBuilder.class, "=====councils size=======" + temp_size);
                String temp_councils = String.valueOf(temp_councils_list);
                AppLog.logError(PageViewBuilder.class, "=====councils size=======" + temp_councils);
                int size_after = temp_councils_list.size();
                AppLog.logError(PageViewBuilder.class, "=====councils size=======" + size_after);
            }
            for (int i = 0; i < temp_councils_list.size(); i++) {
                // Keeps only councils whose region id matches the chosen region's code, ignoring
                // case. Each name is also mapped to its council id in lookupCodes.
                if (lookupCodes.get(regionText).equalsIgnoreCase(((COUNCIL) temp_councils_list.get(i)).getREGION_ID())) {
                    councilsList.add(((COUNCIL) temp_councils_list.get(i)).getCOUNCIL_NAME());
                    lookupCodes.put(((COUNCIL) temp_councils_list.get(i)).getCOUNCIL_NAME(), ((COUNCIL) temp_councils_list.get(i)).getCOUNCIL_ID());
                }
            }
            // The names are cached in codes, so later calls skip the rebuild and reuse this list
            // with the other click listener. An empty result leaves codes empty, so the next call
            // rebuilds it.
            this.codes = (String[]) councilsList.toArray(new String[councilsList.size()]);
            int  size = this.codes.length;
            AppLog.logError(PageViewBuilder.class, "mCouncils=======" + size);
            this.listAdapter = new ArrayAdapter(this.context, R.layout.customtextview_layout, R.id.textview_list_item, this.codes);
            dialog_list_item.setAdapter(this.listAdapter);
            dialog_list_item.setOnItemClickListener(new CouncilNameClickListener(this, editText, dialog2));
        } else {
            int mCouncils = this.codes.length;
            AppLog.logError(PageViewBuilder.class, "mCouncil---->" + mCouncils);
            this.listAdapter = new ArrayAdapter(this.context, R.layout.customtextview_layout, R.id.textview_list_item, this.codes);
            dialog_list_item.setAdapter(this.listAdapter);
            dialog_list_item.setOnItemClickListener(new CouncilItemClickListener(this, editText, dialog2));
        }
    }

}
