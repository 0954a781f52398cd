package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.constants.ControlType;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.ThemeLoader;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Builds form controls from ITEM definitions and fills the lookup list dialogs for category,
 * product, task-progress and radius-unit fields.
 */
public class DynamicFormFragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	Context context;
	ButtonClickCallback buttonListener;
	ItemSelectedCallback itemListener;
	/**
	 * Previously entered answers, keyed by item I_ID and used to refill fields when they are
	 * rebuilt.
	 */
	private Map<String, String> savedValues = new HashMap<String, String>();
	String countryCode;
	/**
	 * This map is static, so answer codes are shared by every instance and outlive a single form.
	 */
	public static Map<String, String> answerCodes = new HashMap<String, String>();
	/**
	 * Static as well: the item list is shared across instances.
	 */
	static ArrayList<ITEM> items = new ArrayList<>();
	private ArrayList<String> displayItems = new ArrayList<>();
	boolean showHelp;
	String regionCode;
	COUNCILS council = null;
	TEXT_MESSAGES textMessages;
	String[] regionNames;
	String[] choiceValues;

	ArrayAdapter<String> adapter;
	LookupValues lookupValues;


	public abstract class DrawableTouchListener implements View.OnTouchListener {

		private int touchSlop = 10;
		Drawable drawable = null;

		public DrawableTouchListener(TextView view) {
			Drawable[] relDrawables = view.getCompoundDrawables();
			// Compound drawables come back as left, top, right, bottom, so index 2 is the
			// right-hand icon. Only that icon is hit-tested; a left icon such as the one set in
			// buildTabularItem is never detected here.
			if (relDrawables != null && relDrawables.length == 4) {
				drawable = relDrawables[2];
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN is checked. Every other event, and any touch outside the icon,
			// returns false so the view's normal click and touch handling still runs.
			if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				Rect bounds = drawable.getBounds();
				// The hit band covers the right edge of the view: x runs from getRight() minus
				// twice the drawable width minus the slop, up to getRight() minus the right
				// padding plus the slop; y covers the padded height widened by the slop. For
				// example, with getRight() 500, a 40 px drawable, slop 10 and right padding 20, x
				// must be between 410 and 490.
				if (x >= (v.getRight() - bounds.width() * 2 - touchSlop)
						&& x <= (v.getRight() - v.getPaddingRight() + touchSlop)
						&& y >= (v.getPaddingTop() - touchSlop)
						&& y <= (v.getHeight() - v.getPaddingBottom() + touchSlop)) {
					return onDrawableTouch(event);
				}
			}
			return false;
		}

		/**
		 * Return true to consume the touch, or false to let the view handle it as well.
		 */
		public abstract boolean onDrawableTouch(final MotionEvent event);
	}

	private CustomEditText buildTextField(ITEM item) {
		CustomEditText textField = new CustomEditText(context);
		textField.setPAGE_ID(item.getP_ID());
		textField.setOnClickListener(DynamicFormFragment.this);
		// Focus is disabled so a tap reaches the click listener instead of opening the keyboard.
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



			// PRODUCT_ORDER fields show the configured view-order message as their text.
			if (item.getI_TYPE()!= null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                String product_view_order = textMessages.getPRODUCT_VIEW_ORDER();
                AppLog.logError(DynamicFormFragment.class,"====PRODUCT_VIEW_ORDER=********=="+product_view_order);

			textField.setText(textMessages.getPRODUCT_VIEW_ORDER());
			}
        return textField;
	}

    private void loadSubCategories(final CustomEditText selectedItemView,
                                   final ListView listView, final Dialog dialog) {
        View view = findTaggedView((View) selectedItemView, "PROD_CATEGORY");
        // This is the fallback when no CustomEditText carries the tag. Its text is empty, so the
        // check below skips loading.
        CustomEditText editText = new CustomEditText(context);

        if (view instanceof CustomEditText) {
            editText = (CustomEditText) view;
        }
        if (editText.getText() != null && !editText.getText().toString().equals("")) {
            PRODUCT_CATEGORIES product_categories = (PRODUCT_CATEGORIES) SerializedObjectStore.
                    loadObject(PRODUCT_CATEGORIES.class
                            .getSimpleName(), context, null);
            for (int i = 0; i < product_categories.getPROD_CATEGORIES().size(); i++) {
                // Each category whose name matches resets the adapter, so with duplicate names the
                // last match wins.
                if (product_categories.getPROD_CATEGORIES().get(i).getC_NAME().equalsIgnoreCase(editText.getText().toString())) {

                    int lovValues = product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size();
                    AppLog.logError(DynamicFormFragment.class, "lov_values---->" + lovValues);
                    String[] category = new String[product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size()];

                    for (int j = 0; j < category.length; j++) {
                        category[j] = product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME();
                    }
                    // An empty list leaves the ListView's previous adapter and click listener in
                    // place; the same holds in the other load methods.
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

    private void loadProductNames(final CustomEditText selectedItemView,
                                  final ListView listView, final Dialog dialog) {

        String q_prod_cat = "";
        String q_prod_sub_cat = "";

        CustomEditText product_category = (CustomEditText) findTaggedView((View) selectedItemView, "PROD_CATEGORY");
        CustomEditText product_sub_category = (CustomEditText) findTaggedView((View) selectedItemView, "PROD_SUB_CATEGORY");


		String serverCat = product_category.getText().toString();

        AppLog.logError(DynamicFormFragment.class, "==Prod Category==" + serverCat);

		String serverSubCat = product_sub_category.getText().toString();
		AppLog.logError(DynamicFormFragment.class, "==Prod Sub Category==" + serverSubCat);


		// The sub-category may be empty. In that case every product of the category is listed.
		if (product_category.getText() != null && !product_category.getText().toString().equals("")
                && product_sub_category.getText()!= null) {

            PRODUCT_CATEGORIES product_categories = (PRODUCT_CATEGORIES) SerializedObjectStore
                    .loadObject(PRODUCT_CATEGORIES.class
                            .getSimpleName(), context, null);


            for (int i = 0; i < product_categories.getPROD_CATEGORIES().size(); i++) {

                // The category and sub-category names are matched case-sensitively here, while
                // loadSubCategories matches case-insensitively. A later match overwrites an
                // earlier one.
                if (product_categories.getPROD_CATEGORIES().get(i).getC_NAME()
                        .equals(product_category.getText().toString())) {

                    q_prod_cat = product_categories.getPROD_CATEGORIES().get(i).getC_CODE();


                    for (int j = 0; j < product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size(); j++) {

                        if (product_categories.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(j).getSC_NAME().
                                equals(product_sub_category.getText().toString())) {

                            q_prod_sub_cat = product_categories.getPROD_CATEGORIES().get(i).
                                    getSUB_CATEGORIES().get(j).getSC_NAME();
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


                // A product is listed when its C_CODE equals the chosen category code and either
                // its SC_CODE equals the chosen sub-category or no sub-category was matched. If no
                // category name matched, q_prod_cat stays "" and only products with an empty
                // C_CODE qualify.
                if ((q_prod_cat.equals(product_plugin.getPRODUCTS().get(i).getC_CODE()) && prod_sub_cat
                        .equals(product_plugin.getPRODUCTS().get(i).getSC_CODE()))
                        || (q_prod_cat.equals(product_plugin.getPRODUCTS().get(i).getC_CODE()) && prod_sub_cat.equals(""))) {

                    category.add(product_plugin.getPRODUCTS().get(i).getNAME());
                }

            }
            String[] category1 = new String[category.size()];

            for (int j = 0; j < category1.length; j++) {
                category1[j] = category.get(j);
                String name =category1[j];
                AppLog.logError(DynamicFormFragment.class,"===Prod Name-==="+name);
            }
            if (category1.length > 0) {


                int lovSize = category1.length;

                AppLog.logError(DynamicFormFragment.class, "category size>>>>" + lovSize);

                adapter = new ArrayAdapter<String>(context,
                        R.layout.customtextview_layout,R.id.textview_list_item,
                        category1);
                adapter.setDropDownViewResource(R.layout.spinner_textview);
                listView.setAdapter(adapter);

                // The whole product plugin is handed to the listener so it can resolve the picked
                // name.
                listView.setOnItemClickListener(new ProductPickClickListener(this,
                        selectedItemView, product_plugin, dialog));
            }
        }

    }

	private LinearLayout buildTabularItem(final ITEM item) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

                // The caller gets the wrapping vertical LinearLayout, not the field itself.
                CustomEditText textField = new CustomEditText(context);
                textField.setOnClickListener(DynamicFormFragment.this);
                linearLayout.addView(textField);
                textField.setI_PAGE_IDS(item.getI_PAGE_IDS());
                textField.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                Drawable drawable = null;
                // getI_TYPE() must be non-null. Types other than TABULAR and CALENDAR get no icon.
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
                // Tokens are split on ":", so "A::B" yields A and B because empty tokens are
                // skipped. They are appended to the shared displayItems list, which accumulates
                // across every item built and is never cleared here.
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


	private void loadTaskProgressList(final CustomEditText selectedItemView,
                                      final ListView listView, final Dialog dialog) {

        String lov_values = String.valueOf(lookupValues);
        AppLog.logError(DynamicFormFragment.class, "lov_values---->" + lov_values);
        // lookupValues must already be loaded; its TASK_PROGRESS size sets the list length.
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

            // The values array is passed so the listener can map the clicked position to its
            // value.
            listView.setOnItemClickListener(new StringArrayItemClickListener(this,
                    selectedItemView, category, dialog));
        }
    }

	private CustomEditText buildSelectField(ITEM item) {

        CustomEditText selectField = new CustomEditText(context);
        selectField.setI_ID(item.getI_ID());
        selectField.setI_CODE(item.getI_CODE());
        selectField.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
        selectField.setI_NAME(item.getI_NAME());
        // The field is not focusable so taps go to LookupFieldClickListener and open the lookup
        // rather than the keyboard.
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

        // The help icon is only added when help is enabled and the item has help text.
        // Color.parseColor throws IllegalArgumentException if the primary color string is not a
        // valid color.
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
		// This is only the starting input type; the keyboard-type and NUMBER checks below
		// overwrite it.
		validatedTextField.setInputType(InputType.TYPE_CLASS_TEXT);
		validatedTextField.setI_CART_MAX_QTY(item.getI_CART_MAX_QTY());

			// A blank or missing length means no limit. "10" caps input at 10 characters; a
			// non-numeric value makes parseInt throw NumberFormatException.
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
		// A default value and a placeholder are exclusive: the hint is only set when no default
		// exists.
		if (item.getI_DEFAULT_VALUE() != null) {

			String value = item.getI_DEFAULT_VALUE();

			c.c.a.d_2 scriptRunner = new c.c.a.d_2(context);
			// Default values prefixed with "javascript:" are evaluated as scripts
			if (value != null && !value.isEmpty() && value.contains("javascript")) {
				AppLog.logError(DynamicFormFragment.class,"Def value:"+value);
				scriptRunner.a(value.replace("javascript:",""),new EditTextUpdater(this, validatedTextField), "executeScript");
			} else {
				validatedTextField.setText(replacePlaceholders(item.getI_DEFAULT_VALUE()));
			}
		} else if (item.getI_PLACEHOLDER() != null) {
			validatedTextField.setHint(item.getI_PLACEHOLDER());
		}

		// A configured keyboard type takes precedence over the NUMBER control type. getI_TYPE()
		// must be non-null on the else path.
		if (item.getI_KEYBOARD_TYPE() != null) {
			int inputType = keyboardTypeToInputType(item.getI_KEYBOARD_TYPE());
			validatedTextField.setInputType(inputType);
		} else if (item.getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())) {
			int inputType = InputType.TYPE_CLASS_NUMBER;
			validatedTextField.setInputType(inputType);
		}
		if (item.getI_KEYBOARD_TYPE() != null) {
			// Fields coded AGE also get an IntRangeValidator watcher, which is added on every
			// build of the field.
			if (item.getI_CODE() != null	&& item.getI_CODE().equalsIgnoreCase("AGE")) {
				validatedTextField.setInputType(keyboardTypeToInputType(item.getI_KEYBOARD_TYPE()) | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				validatedTextField.addTextChangedListener(new IntRangeValidator(this, validatedTextField, validatedTextField));
			}
			validatedTextField.setInputType(keyboardTypeToInputType(item.getI_KEYBOARD_TYPE()));
		}

		// A saved answer, keyed by item I_ID, overrides the default or script-set text. If it
		// matches lookup items, the lookup filter is applied again so dependent fields stay
		// consistent.
		if (savedValues != null) {
			if (savedValues.get(item.getI_ID()) != null) {
				validatedTextField.setText(savedValues.get(item.getI_ID()));
				final ArrayList<ITEM> lookUpList = findMatchingItems(validatedTextField, savedValues.get(item.getI_ID()));
				if (lookUpList.size() > 0) {
					applyLookupFilter(validatedTextField, lookUpList);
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


		// This runs after the block above, so for READ_ONLY items the help text replaces a
		// restored saved value whenever help text exists. The saved value only shows when there is
		// no help text.
		if (item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
			if (item.getI_HELPT_TEXT() != null) {
				validatedTextField.setText(item.getI_HELPT_TEXT());
			}
            validatedTextField.setEnabled(false);
		}
        String lov_values = item.getI_DEFAULT_VALUE();

        AppLog.logError(DynamicFormFragment.class,"======dynamic lovs===="+lov_values);

		return validatedTextField;
	}

	class InitTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			// The theme is loaded off the main thread while the progress dialog is shown.
			ThemeLoader.loadTheme(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dismiss is guarded because onPreExecute may not have shown the dialog, or it may
			// already be gone.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// MainActivity is restarted with the back stack cleared so every screen is recreated
			// with the newly loaded theme and messages.
			Intent intent = new Intent(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(context, "",
					textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}
	}

}
