package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.constants.ControlType;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.FormHelper;
import com.ZI.BPN.utils.LanguageUpdater;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the view for each dynamic form item and keeps the form's state. Clicks and spinner
 * selections from the controls it builds are routed back to this class.
 */
public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    public static Map<String, String> answerCodes = new HashMap<>();
    static ArrayList<ITEM> itemList = new ArrayList<>();
    private String statusColor;
    private String priorityColor;
    private String formTitle;
    FormHelper formHelper;
    String[] listLabels;
    String[] listCodes;
    String countryCode;
    String regionCode;
    private String[] selectOptions;
    private int selectedPosition;
    boolean showHelp;
    String selectedText = "";
    String selectedCode = "";
    COUNCILS councils = null;
    /**
     * Saved answers keyed by item id, or by item code for some fields such as USER_COUNTRY,
     * REGION_ID, COLLECTION_TYPE and ROUND. A saved entry takes precedence over an item's default
     * value.
     */
    private Map<String, String> savedValues = new HashMap<>();
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = null;
    Context context;
    FormListener formListener;
    ItemSelectedCallback itemSelectedCallback;
    LookupValues lookupValues;

    /**
     * Handles touches on the right-hand compound drawable of a {@link TextView}. A touch that lands on
     * the drawable (with some tolerance) is passed to {@link #onDrawableTouch(MotionEvent)}.
     */
    public abstract class FieldsTouchListener implements View.OnTouchListener
    {

        /**
         * Tolerance in pixels added on every side of the drawable's hit area.
         */
        private int fuzz = 10;

        Drawable drawable;

        /**
         * @param v the view whose right compound drawable is watched
         */
        public FieldsTouchListener(TextView v)
        {
            Drawable[] drawables = v.getCompoundDrawables();
            // getCompoundDrawables returns left, top, right and bottom in that order, so index 2
            // is the right-hand drawable. Without one, drawable stays null and no touch is ever
            // claimed.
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

            // Only ACTION_DOWN is tested. Every other event returns false, so the view's own touch
            // handling still runs.
            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null)
            {
                int x = (int) event.getX();
                int y = (int) event.getY();

                Rect bounds = drawable.getBounds();
                // Worked numbers: with right=500, paddingRight=20, a 40 px wide drawable and
                // fuzz=10, a touch counts when x is between 410 (500 - 80 - 10) and 490 (500 - 20
                // + 10). Vertically it must lie within the padded area, widened by 10 px on each
                // side.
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
            LanguageUpdater.updateLanguage(DynamicFormFragment.this.context);
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // The dialog can be absent or already closed when the task ends, so both are checked
            // before dismissing.
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing())
            {
                this.progressDialog.dismiss();
            }
            Intent intent = new Intent(DynamicFormFragment.this.context, MainActivity.class);
            // MainActivity is started only after the dialog is dismissed. The language update has
            // already finished in the background by then.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DynamicFormFragment.this.context.startActivity(intent);
        }

        @Override
        protected void onPreExecute()
        {
            DynamicFormFragment fragment = DynamicFormFragment.this;
            // The progress dialog is shown on the UI thread before the background update starts.
            progressDialog = ProgressDialog.show(fragment.context, "", fragment.textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
            super.onPreExecute();
        }
    }

    /**
     * This listener is used to respond to item selected events for the spinners and pickers shown in the pager views
     *
     */
    public interface ItemSelectedCallback
    {
        /**
         * Use this method to implement actions that have to be performed as a result of an item selection
         * in a spinner dialog or spinner control.
         *
         * @param parent  the calling {@link AdapterView}
         * @param view    the selected {@link View} instance
         * @param choice  the position of the choice selected
         * @param id      the row id of the choice selected
         */
        public abstract void onItemPicked(AdapterView<?> parent, View view, int choice, long id);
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

        String i_TYPE = item.getI_TYPE();
        AppLog.logError(DynamicFormFragment.class, "-----createItemView for reports Type is------------" + i_TYPE);
        String i_CODE = item.getI_CODE();
        AppLog.logError(DynamicFormFragment.class, "-----createItemView for reports Code is------------" + i_CODE);
        LinearLayout itemview = new LinearLayout(context);

        if (item.getI_TYPE().equalsIgnoreCase("BOOKING"))
        {

            int facilities = item.getI_FACILITY().size();
            AppLog.logError(DynamicFormFragment.class, "Booking size: " + facilities);
        }
        if (item.getI_TYPE() == null)
        {
            return itemview;
        }
        // The label colour below depends on this flag: the tab colour when horizontal, black
        // otherwise.
        showHelp = horizontal;

        itemview.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color));

        itemview.setGravity(Gravity.LEFT);

        itemview.setTag(tag);

        if (horizontal)
        {
            // In a horizontal row, child widths are set to 0 and split by weight. The label gets
            // 0.4 and the control 0.6, so a 1000 px row gives 400 px and 600 px.
            LinearLayout.LayoutParams default_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
            // A 2 px bottom margin separates consecutive rows.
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

        // A history item gets a tinted info icon on the right of its label. Touches on that icon
        // are handled by ItemTouchListener.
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

            if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")
                    && item.getI_HELP_TEXT() != null)
            {
                Drawable horizontalDrawable = context.getResources().getDrawable(R.drawable.progress_info);
                horizontalDrawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables, so the
                // history icon set above is dropped in this branch. The new touch listener
                // likewise replaces ItemTouchListener, because a view keeps only one
                // OnTouchListener.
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
                textView.setOnTouchListener(new HelpTextViewHolder(this, textView, item));
            }
            else if (item.getI_IS_REQUIRED().equalsIgnoreCase("1"))
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                        .getDrawable(R.drawable.star), null, null, null);
                textView.setOnTouchListener(new HelpTextTouchListener2(this, textView, item));
            }
            else
            {
                // Labels without icons get the same 15 px left inset as labels with an info icon.
                textView.setPadding(15, 5, 0, 5);
            }
        }
        else
        {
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



        // A DISPLAY_LOCATION label gets zero weight and is not added. An HTML_TEXT item gets no
        // label either.
        if (item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel()))
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.0f));
        else if (item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel()))
            itemview.addView(textView);

        // These three codes get dedicated spinners whatever their type. They are excluded again
        // from the select-field branch below, so no second control is built for them.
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

                    // The saved value is a country code; the field shows the country name.
                    // countryCode is kept for the region lookup that depends on it.
                    if(item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
                        String savedCountryCode = savedValues.get(item.getI_ID());
                        String countryName = getCountryName(savedCountryCode);
                        // An empty name shows the placeholder as a hint instead of blank text.
                        if(countryName != null && countryName.equals(""))
                            et.setHint(et.getI_PLACEHOLDER());
                        else
                            et.setText(countryName);
                        // answerCodes maps the shown name back to the stored code. This map is
                        // static, so entries are shared by every instance and outlive this form.
                        answerCodes.put(countryName, savedValues.get(item.getI_ID()));
                        countryCode = savedValues.get(item.getI_ID());
                    }
                    else if(item.getI_CODE().equalsIgnoreCase("REGION_ID"))
                    {
                        // The region name is resolved against the saved country, read under the
                        // key "USER_COUNTRY". The country must therefore be saved under its item
                        // code, not only under its item id.
                        String regionName = findRegionName(savedValues.get("USER_COUNTRY"), savedValues.get(item.getI_ID()));
                        if(regionName != null && regionName.equals(""))
                            et.setHint(et.getI_PLACEHOLDER());
                        else
                            et.setText(regionName);
                        answerCodes.put(regionName, savedValues.get(item.getI_ID()));
                        regionCode = savedValues.get(item.getI_ID());
                    }
                    else if(item.getI_CODE().equalsIgnoreCase("COUNCIL_ID"))
                    {
                        // The council lookup needs both the country and the region saved under
                        // their item codes.
                        String councilName = findCouncilName(savedValues.get("USER_COUNTRY"), savedValues.get("REGION_ID"), savedValues.get("COUNCIL_ID"));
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

                        // Task type, priority and status show the lookup text for the saved code.
                        // Status and priority use their colour only when that colour is non-empty.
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
                        // The saved value is a task-progress code. The field shows the matching
                        // lookup value and is left empty if none matches.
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
                        et.setText(savedValues.get(et.getI_CODE()));
                        // The displayed text comes from the saved values, while the id comes from
                        // shared preferences. The id defaults to "" when it has not been stored.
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
                            // Items depending on the chosen value are loaded and applied. With
                            // none, nested layouts left in the row are removed.
                            ArrayList<ITEM> lookupItems = loadLookupItems(et, savedValues.get(item.getI_ID()));

                            if (lookupItems.size() > 0) {
                                applyLookupItems(et, lookupItems);
                            } else {
                                // no dependent items: remove nested layouts from the parent
                                LinearLayout rootLayout = (LinearLayout) et.getParent();
                                // The count is read once and k is stepped back after each removal,
                                // so no child is skipped. Once k runs past the children that
                                // remain, getChildAt returns null and the instanceof test fails.
                                // Here et's parent is the row itself, because et was added to
                                // itemview just above.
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
                // Tokens are written as #NAME# and matched lazily, so "#A# and #B#" yields two
                // tokens, A and B, not one. For example, "#USER_COUNTRY#" becomes the name of the
                // country whose code the user field holds.
                Pattern p = Pattern.compile("#(.*?)#");
                Matcher m = p.matcher(defualtValue);
                String displayText = "";

                // A default containing "javascript" is evaluated as a script after the
                // "javascript:" prefix is removed. Its result is passed to EditTextSetter.
                if (defualtValue != null && !defualtValue.isEmpty() && defualtValue.contains("javascript"))
                {
                    new c.c.a.d_2(context).a(defualtValue.replace("javascript:", ""), new EditTextSetter(this, et), "executeScript");

                }
                else if (m.groupCount() >= 1)
                {
                    while (m.find())
                    {
                        // String.replace substitutes every occurrence of the token at once. A
                        // token that appears twice is therefore resolved in one pass.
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
                            // The hour and minute are not zero-padded: 9 hours and 5 minutes gives
                            // "9:5".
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
                                    // Regions are listed per country, so the user's country code
                                    // is needed to find the region's name.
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
                                    // Councils are stored per country and region, so the cache
                                    // suffix is built from both user fields before loading.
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

                    // When the resolved text equals a lookup answer code, the lookup's answer text
                    // is shown instead. There is no break, so if several codes match, the last one
                    // wins.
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
                    // As the name stands, notFound becomes true when a lookup code matched the
                    // default. Only when it stays false is the raw default shown.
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
                // The placeholder is used only when there is neither a saved value nor a default.
                et.setHint(item.getI_PLACEHOLDER());
            }
        }
        else if (!item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel()))
        {

            // DISPLAY_ONLY is excluded for LOC_TRACK_ENABLED, whose spinner has already been added
            // above.
            if (item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_ONLY.getLabel())
                    && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED"))
            {
                FormTextView textView1 = createFieldView(item);
                EditText et = new EditText(context);
                // Padding and text size are copied from a throwaway EditText so this read-only
                // text lines up with the editable fields.
                textView1.setPadding(et.getPaddingLeft(), 0, 0, 0);
                // getTextSize returns pixels, while setTextSize(float) takes sp. The EditText's
                // size is converted back to sp so this text view matches the editable fields.
                float inSp = et.getTextSize();
                float density = inSp;
                inSp = pixelsToSp(context, density);
                textView1.setTextSize(inSp);
                if (horizontal)
                {
                    textView1.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                    textView1.setGravity(Gravity.LEFT);
                }
                itemview.addView(textView1);
                if (item.getI_DEFAULT_VALUE() != null)
                {
                    String defualtValue = item.getI_DEFAULT_VALUE();
                    String displayText = "";
                    AppLog.logError(DynamicFormFragment.class, " Default value for : " + defualtValue);
                    Pattern p = Pattern.compile("#(.*?)#");
                    Matcher m = p.matcher(defualtValue);

                    // This repeats the template handling of the select field, writing into the
                    // read-only view instead. A change to either copy needs the same change in the
                    // other.
                    if (defualtValue != null && !defualtValue.isEmpty() && defualtValue.contains("javascript"))
                    {

                        new c.c.a.d_2(context).a(defualtValue.replace("javascript:", ""), new TextSetterCallback(this, textView1), "executeScript");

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
                                textView1.setText(defualtValue);
                                displayText = defualtValue;
                            }
                            else if (m.group(1).equalsIgnoreCase("CUR_DATE_TIME"))
                            {
                                result = AppUtils.formatDateTimeSeconds(Calendar.getInstance().getTime());
                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                                textView1.setText(defualtValue);
                                displayText = defualtValue;
                            }
                            else if (m.group(1).equalsIgnoreCase("CUR_TIME"))
                            {
                                Calendar mCal = Calendar.getInstance();
                                int hour = mCal.get(Calendar.HOUR_OF_DAY);
                                int min = mCal.get(Calendar.MINUTE);
                                result = hour + ":" + min;
                                defualtValue = defualtValue.replace("#" + m.group(1) + "#", result);
                                textView1.setText(defualtValue);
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
                                                textView1.setText(defualtValue);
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
                                                        textView1.setText(defualtValue);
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
                                                textView1.setText(defualtValue);
                                                displayText = defualtValue;
                                                break;
                                            }
                                        }
                                    }else{
                                        AppLog.logError(DynamicFormFragment.class,"######### default value ##########" + valueToApply);
                                        defualtValue = defualtValue.replace("#"+m.group(1)+"#", valueToApply);
                                        textView1.setText(defualtValue);
                                        displayText = defualtValue;
                                    }
                                }else{
                                    defualtValue = defualtValue.replace("#" + m.group(1) + "#", "");
                                    textView1.setText(defualtValue);
                                    displayText = defualtValue;
                                }
                            }
                        }

                        for (int i = 0; i < item.getI_LOOKUPS().size(); i++)
                        {
                            AppLog.logError(DynamicFormFragment.class, "####displayText####" + displayText);
                            if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE().equalsIgnoreCase(displayText))
                            {
                                textView1.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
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
                                    textView1.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
                                    notFound = true;
                                }
                            }
                        }

                        if (!notFound)
                            textView1.setText(item.getI_DEFAULT_VALUE());
                    }
                }
            }
            else
            {
                View view = null;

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
                    // An empty maximum length defaults to 2000 for a text field and 3750 for a
                    // text area. The value is written back to the item, so later reads see it.
                    // Other text-like types get no length filter.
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

                    // The stored maximum length must be a decimal integer; Integer.parseInt throws
                    // NumberFormatException on anything else.
                    if (item.getI_MAX_CHAR_LENGTH() != null && !item.getI_MAX_CHAR_LENGTH().isEmpty())
                    {
                        ((CustomEditText) view).setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH()))});
                    }

                    // A text area shows 4 to 5 lines and scrolls inside itself once the text grows
                    // longer.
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
                        // The field takes 0.5 of the width and the info button 0.1. Together they
                        // fill the 0.6 that other controls use beside the 0.4 label. The row is
                        // returned early because both views are already added.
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
                            // Clicks on the info button go to this class's onClick.
                            btnView.setOnClickListener(this);
                            itemview.addView(btnView);
                            return itemview;
                        }
                        // The quantity watcher differs by layout: QuantityWatcher in horizontal
                        // rows and QuantityTextWatcher in vertical ones.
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
                    // The FormEditText created on the line above is replaced by the field
                    // buildDateField returns.
                    et = buildDateField(item);

                    view = et;

                    if (horizontal)
                    {
                        et.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                    }
                }
                else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.LOCATION_PICKER.getLabel()))
                {
                    CustomEditText field = createLocationField(item);

                    // When I_LOC_DISP_MAP is 0, the field is not added to the row directly. The
                    // row goes to showLocationOnMap together with the field. Without a stored
                    // default location, only the label is returned. The coordinates are strings
                    // and must parse as doubles.
                    if (item.getI_LOC_DISP_MAP() == 0)
                    {
                        if (DefaultLocation.latitude != null && DefaultLocation.longitude != null)
                        {
                            field.setText(DefaultLocation.latitude);
                            String latitude = DefaultLocation.latitude;
                            AppLog.logError(DynamicFormFragment.class, "Latitude:" + latitude);
                            showLocationOnMap(Double.parseDouble(DefaultLocation.latitude), Double.parseDouble(DefaultLocation.longitude), field, itemview);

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
                    view = createAssetField(item);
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
                            // Each radio button's id is its lookup code id, which must parse as an
                            // int. The saved value is compared with the answer text, not with the
                            // code.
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
                    FormTextView textView2 = createFieldView(item);
                    view = textView2;
                    textView2.setPadding(15, 0, 0, 0);
                    EditText et = new EditText(context);
                    float inSp = et.getTextSize();
                    float density = inSp;
                    inSp = pixelsToSp(context, density);
                    textView2.setTextSize(inSp);
                    if (horizontal)
                    {
                        textView2.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f));
                        textView2.setGravity(Gravity.LEFT);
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
                    // A tabular item records its id as the form title and marks the form required
                    // before returning.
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
                    FormTextView textView3 = createFieldView(item);
                    textView3.setI_WS_BUTTON_LABEL(item.getI_WS_BUTTON_LABEL());
                    textView3.setI_WS_CALL_METHOD(item.getI_WS_CALL_METHOD());
                    textView3.setI_WS_ID(item.getI_WS_ID());
                    textView3.setI_WS_INPUTS(item.getI_WS_INPUTS());
                    itemview.addView(textView3);
                    // A button is added only for the ONCLICK call method. Otherwise, only the text
                    // view holding the web-service details is shown. The button's B_CODE is the
                    // item type.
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

                // This is the single add point for every branch above that assigned view and did
                // not return early.
                itemview.addView(view);
            }
        }

        return itemview;
    }

}
