package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class DynamicFormFragment implements  View.OnClickListener, AdapterView.OnItemSelectedListener {


    int pendingCount;
    private int itemIndex;

    boolean showHelp;

    Context context;
    private FormStorage dbHelper;

    FormCallback formListener;

    /**
     * Restored answers, keyed by item id, item code, or an upper-case name such as "FORM_ID".
     */
    private Map<String, String> savedValues = new HashMap<String, String>();

    /**
     * Static, so it is shared by every instance. It maps a displayed answer to its code.
     */
    public static Map<String, String> answerCodes = new HashMap<String, String>();

    static ArrayList<ITEM> formItems = new ArrayList<ITEM>();

    ArrayAdapter<String> adapter;

    private String[] categoryNames;

    LookupValues lookupValues;

    String filterText = "";

    // Looks for the edit text with the given item id, first in the outer form rows, then in the enclosing rows
    private View findEditTextById(View v, String parentId) {
        View vv;
        boolean isFound = false;
        // Searches the rows three levels up first. Each row only looks at its direct children, and
        // the row loop keeps going after a hit, so a match in a later row overrides an earlier
        // one.
        if (v.getParent().getParent().getParent() instanceof LinearLayout) {
            LinearLayout rl = (LinearLayout) v.getParent().getParent().getParent();
            // When a layout is searched but no field matches, a bare View comes back instead of
            // null, so callers must check instanceof CustomEditText rather than null.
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
        // If the outer search found nothing, the enclosing rows are searched next, and the
        // placeholder View is replaced, so a hit here wins.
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

        // Null only when neither ancestor is a LinearLayout.
        return vv;
    }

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
        // No input type and not focusable, so a tap reaches onClick and opens a picker instead of
        // the keyboard.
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
                semails.setOnTouchListener(new LookupHelpTouchListener(this, semails, item));
            }
        }
        if (item.getI_DEFAULT_VALUE() != null) {
            String def_ids = item.getI_DEFAULT_VALUE();
            // The default holds colon-separated answer codes, each turned into its display answer.
            // Example: default "01:03" with lookups 01→Red and 03→Blue gives "Red,Blue". Unknown
            // codes are skipped, and the output follows the order of the default.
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
            if (sb.length() > 0) {
                // Drops the trailing comma that the loop adds after every answer.
                String question = sb.substring(0, sb.length() - 1);
                semails.setText(question);
            }
        }
        // A saved value replaces the default text. It is looked up by item id first, then by item
        // code.
        if (savedValues != null && savedValues.get(item.getI_ID()) != null)
            semails.setText(savedValues.get(item.getI_ID()));
        else if (savedValues != null && savedValues.get(item.getI_CODE()) != null)
            semails.setText(savedValues.get(item.getI_CODE()));
        semails.setOnClickListener(this);
        semails.setFocusable(false);

        // Payment items are still built and returned, only hidden, so they stay in the layout with
        // their values.
        if (item.getI_TYPE().equalsIgnoreCase("PAYMENT_INTG")) {
            semails.setVisibility(View.GONE);
        }

        return semails;
    }


    /**
     * Returns null when formId is null or the stored form has no categories. If no category id
     * matches infoType, an empty CATEGORY is returned and its name is still written.
     */
    private CATEGORY loadCategory(String formId, String infoType) {
        // A new FormStorage is created on every call.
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

            SharedPreferences.Editor editor = pref.edit();
            // savedValues keys these entries in upper case ("CATEGORY_ID", "FORM_ID").
            editor.putString("category_id", savedValues.get(
                    "category_id".toUpperCase()));
            editor.putString("category_name", data.getC_NAME());
            editor.putString("form_id", savedValues.get(
                    "form_id".toUpperCase()));
            // commit writes synchronously, so the values are stored before the category is
            // returned.
            editor.commit();

            return data;
        }
        else
            return null;
    }



    /**
     * Clears every field whose parent item is parentId, restores its default or hint, then
     * recurses on that field's id. A whole chain of dependent lookups is reset this way. Only rows
     * under the grandparent are scanned.
     */
    private void resetChildFields(CustomEditText view, String parentId) {


        LinearLayout parent1 = (LinearLayout) view.getParent().getParent();
        for (int i = 0; i < parent1.getChildCount(); i++) {
            if (parent1.getChildAt(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) parent1.getChildAt(i);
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
                            // After the first dependent in a row has been handled, the rest of
                            // that row is skipped.
                            break;
                        }
                    }
                }
            }
        }
    }

    private void showTimePicker(final FormEditText v) {
        Calendar rightNow = Calendar.getInstance();

        // Get the current hour
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);

        // Get the current minute
        int currentMinute = rightNow.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog =
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    // Shown in 24-hour form with zero padding. For example, 9 h 5 min becomes
                    // "09:05".
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                        String hfrom = "";
                        String mfrom = "";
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
                date_editText.setOnTouchListener(new DateHelpTouchListener(this, date_editText, lhItem));
            }
        }
        date_editText.setFocusable(false);
        date_editText.setFocusableInTouchMode(false);

        if (savedValues != null && savedValues.get(lhItem.getI_ID()) != null) {
            // These six schedule codes hold stored timestamps, so they are shown through
            // AppUtils.formatDateMinutes; every other saved value is shown as stored.
            if (lhItem.getI_CODE().equalsIgnoreCase("PLANNED_START") || lhItem.getI_CODE().equalsIgnoreCase("PLANNED_END") || lhItem.getI_CODE().equalsIgnoreCase("SCHEDULED_START") || lhItem.getI_CODE().equalsIgnoreCase("SCHEDULED_END") || lhItem.getI_CODE().equalsIgnoreCase("ACTUAL_START") || lhItem.getI_CODE().equalsIgnoreCase("ACTUAL_END"))
                date_editText.setText(AppUtils.formatDateMinutes(savedValues.get(lhItem.getI_ID())));
            else
                date_editText.setText(savedValues.get(lhItem.getI_ID()));
        } else if (lhItem.getI_PLACEHOLDER() != null) {
            date_editText.setHint(lhItem.getI_PLACEHOLDER());
        }

        // Runs after the saved value is applied, so a non-null default overwrites any restored
        // text.
        if (lhItem.getI_DEFAULT_VALUE() != null) {
            String _scriptName = lhItem.getI_DEFAULT_VALUE();

            c.c.a.d_2 scriptRunner = new c.c.a.d_2(context);
            // A default containing "javascript" has its "javascript:" prefix removed and is passed
            // on with a callback bound to this field, so the text is set later, not here. Any
            // other default is shown literally.
            if (_scriptName != null && !_scriptName.isEmpty() && _scriptName.contains("javascript")) {

                AppLog.logError(DynamicFormFragment.class, "Def value:" + _scriptName);
                _scriptName = _scriptName.replace("javascript:", "");
                scriptRunner.a(_scriptName, new DefaultValueScriptCallback(this, date_editText), "executeScript");
            } else {
                date_editText.setText(_scriptName);

            }
        }
        date_editText.setOnClickListener(new DateFieldClickListener(this, date_editText));
        return date_editText;
    }

    // Fires onDrawableTouch when the touch lands on the right compound drawable
    public abstract class DrawableTouchListener implements View.OnTouchListener {


        Drawable drawable;
        private int touchSlop = 10;

        public DrawableTouchListener(TextView v) {
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
            // right-hand icon.
            Drawable[] drawables = v.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                this.drawable = drawables[2];
            }
        }

        public abstract boolean onDrawableTouch(final MotionEvent event);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect bounds = drawable.getBounds();
                // The hit area is twice the icon's width from the right edge, widened by touchSlop
                // on each side, and spans the padded height.
                if (x >= (v.getRight() - bounds.width() * 2 - touchSlop) && x <= (v.getRight() - v.getPaddingRight() + touchSlop)

                        && y >= (v.getPaddingTop() - touchSlop) && y <= (v.getHeight() - v.getPaddingBottom()) + touchSlop) {
                    return onDrawableTouch(event);
                }
            }
            // A miss returns false, so the touch still goes on to normal click handling.
            return false;
        }

    }








    private void showCategoryPicker(CustomEditText source, final ListView lv, final Dialog dialog) {


        // The names are built once and then reused on every later call, even if the USER_COUNTRY
        // field changes.
        if (categoryNames == null) {
            CustomEditText forms = (CustomEditText) findEditTextByCode(source, "USER_COUNTRY");

            String form_name = forms.getText().toString();

            FORMS mForm = new FORMS();
            Forms_Categories mFormsCategories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), context, null);

            // The form is matched by name, ignoring case. With no match the empty FORMS from above
            // is used.
            for (int i = 0; i < mFormsCategories.getFORMS().size(); i++) {
                if (mFormsCategories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(form_name)) {
                    mForm = mFormsCategories.getFORMS().get(i);
                    break;
                }
            }
            categoryNames = new String[mForm.getCATEGORIES().size()];
            for (int i = 0; i < categoryNames.length; i++) {
                categoryNames[i] = mForm.getCATEGORIES().get(i).getC_NAME();
                // answerCodes is static, so it is shared by every instance. A repeated display
                // name overwrites the earlier id.
                answerCodes.put(mForm.getCATEGORIES().get(i).getC_NAME(), mForm.getCATEGORIES().get(i).getC_ID());
            }
        }


        adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, categoryNames);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new SuggestionItemClickListener2(this, source, dialog));
    }

    private String getCountryName(String code) {
        USER_COUNTRIES countries = AppUtils.getUserCountries(context);
        if (countries != null) {
            for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
                if (countries.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(code)) {
                    return countries.getCOUNTRIES().get(i).getNAME();
                }
            }
        }
        // Empty, not null, when the countries are missing or no code matches.
        return "";
    }

    // Maps a displayed answer of the given item to its lookup code (priority code for priority items)
    private String getAnswerCode(String itemId, String answer) {
        AppLog.logError(DynamicFormFragment.class, " pat    itemID:" + itemId);
        REGION region = RegionLookup.findRegion(itemId);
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
            // Stays empty if the parent text matches no lookup. Then only child lookups whose
            // parent code is empty are listed.
            String parentAnswerCode = "";

            for (int i = 0; i < autoSearch.getI_LOOKUPS_LIST().size(); i++) {
                if (autoSearch.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER().equalsIgnoreCase(value)) {
                    parentAnswerCode = autoSearch.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID();
                    break;
                }
            }

            ArrayList<String> list = new ArrayList<String>();

            // This local array hides the cached field of the same name, so the category list kept
            // for showCategoryPicker is left untouched.
            String[] categoryNames;

            for (int i = 0; i < source.getI_LOOKUPS_LIST().size(); i++) {
                // Keeps only the child answers that belong to the answer chosen in the parent
                // field. Each one is recorded in the shared answerCodes map.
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
            // With no parent value there is nothing to filter by, so the picker closes and the
            // user is told which field to fill first.
            dialog.dismiss();
            showErrorDialog("Please enter value for " + autoSearch.getI_NAME());
        }
    }

    /**
     * Resets every field with this code to its default or hint. Fields inside rows and fields
     * placed directly under the grandparent are both checked.
     */
    private void clearFieldsByCode(CustomEditText view, String code) {


        LinearLayout parent1 = (LinearLayout) view.getParent().getParent();
        for (int i = 0; i < parent1.getChildCount(); i++) {
            if (parent1.getChildAt(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) parent1.getChildAt(i);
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
            } else if (parent1.getChildAt(i) instanceof CustomEditText && ((CustomEditText) parent1
                    .getChildAt(i)).getI_CODE().equalsIgnoreCase(code)) {
                CustomEditText text = (CustomEditText) parent1.getChildAt(i);
                text.setText("");
                if (text.getI_DEFAULT_VALUE() != null) {
                    text.setText(text.getI_DEFAULT_VALUE());
                } else if (text.getI_PLACEHOLDER() != null) {
                    text.setHint(text.getI_PLACEHOLDER());
                }
            }
        }
    }

}
