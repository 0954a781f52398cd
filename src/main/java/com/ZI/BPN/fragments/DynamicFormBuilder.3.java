package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.constants.ControlType;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicFormBuilder implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private Map<String, String> answers = new HashMap<String, String>();
	protected boolean showHelp;
	ArrayAdapter<String> listAdapter;
	public static Map<String, String> lookupCodes = new HashMap<String, String>();
	private String taskStatusColor;
	private String[] dialogLabels;
	String[] lookupLabels;
	private int inputMode;
	protected CLIENT client;
	Context context;
	FormListener callback;

	private FormStorage formStorage;
	LookupValues lookupValues;

	static ArrayList<ITEM> items = new ArrayList<ITEM>();

	int fieldCount;
	int columnCount;
	/**
	 * Hit-tests touches against the right-hand compound drawable, so the help icon can react to
	 * taps without giving the whole field a click handler.
	 */
	abstract public class DrawableTouchListener implements View.OnTouchListener {
		Drawable drawable;
		private int touchSlop = 10;

		public DrawableTouchListener(final TextView editText) {
			final Drawable[] compoundDrawables = editText
					.getCompoundDrawables();
			if ((compoundDrawables != null) && (compoundDrawables.length == 4)) {
				// getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
				// drawable; with none set, drawable stays null and every touch passes through.
				drawable = compoundDrawables[2];
			}
		}

		abstract public boolean onDrawableTouch(final MotionEvent event);

		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			// Only ACTION_DOWN is checked, so the callback runs once per press, not again on move
			// or up.
			if ((event.getAction() == MotionEvent.ACTION_DOWN)
					&& (drawable != null)) {
				final int x = (int) event.getX();
				final int y = (int) event.getY();
				final Rect bounds = drawable.getBounds();
				// The hit area starts twice the icon width plus the slop left of the right edge
				// and stretches the slop past the padded content box on the right, top and bottom.
				// With a 40 px icon and a right edge at 500, x counts from 410.
				if (x >= (v.getRight() - (bounds.width() * 2) - touchSlop)
						&& x <= ((v.getRight() - v.getPaddingRight()) + touchSlop)
						&& y >= (v.getPaddingTop() - touchSlop)
						&& y <= ((v.getHeight() - v.getPaddingBottom()) + touchSlop)) {
					return onDrawableTouch(event);
				}
			}
			// Returning false lets the view handle the touch as usual: focus, cursor and typing.
			return false;
		}
	}

	/**
	 * Passes the field's full current text to onValueChanged once each edit is done. The Editable
	 * argument is not used, so the reported value is always the widget's own text.
	 */
	abstract public class ValueWatcher implements TextWatcher {
		private CustomEditText editText;
		public ValueWatcher(CustomEditText editText) {
			this.editText = editText;
		}
		@Override
		public final void afterTextChanged(Editable s) {
			String value = editText.getText().toString();
			onValueChanged(editText, value);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
			// nothing to do
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// nothing to do
		}

		public abstract void onValueChanged(CustomEditText editText, String value);
	}

	/**
	 * Builds an input field from an ITEM and copies its validation attributes onto the widget, so
	 * a later check can read them from the view alone.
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
		AppLog.logError(DynamicFormBuilder.class, "===Max chars allowed===" + maxLength);
		// I_MAX_CHAR_LENGTH must be a plain integer string; anything else makes parseInt throw
		// NumberFormatException and ends the build of this field.
		if (f.getI_MAX_CHAR_LENGTH() != null && !f.getI_MAX_CHAR_LENGTH().isEmpty()) {
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(f.getI_MAX_CHAR_LENGTH()))});
			
			editText.addTextChangedListener(new MaxLengthWatcher(this, editText , editText));
		}
	
		// The help icon is only added when help is enabled and the item has help text; the touch
		// handler depends on that right drawable.
		if (showHelp && f.getI_HELP_TEXT() != null) {
			Drawable helpIcon = context.getResources().getDrawable(
					R.drawable.progress_info);

			helpIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					PorterDuff.Mode.SRC_ATOP);
			editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
					helpIcon, null);

			editText.setOnTouchListener(new HelpTextTouchHandler(this, editText, f, editText));


		}

		// A default value takes precedence over a placeholder, so an item with both shows no hint.
		if (f.getI_DEFAULT_VALUE() != null)
			editText.setText(f.getI_DEFAULT_VALUE());
		else if (f.getI_PLACEHOLDER() != null)
			editText.setHint(f.getI_PLACEHOLDER());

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
				// Only fields whose code is AGE get the range validator.
				editText.addTextChangedListener(new RangeValidator(this, editText, editText));
			}
			editText.setInputType(inputTypeFor(f.getI_KEYBOARD_TYPE()));

		}

		// A saved answer for this code replaces the default or keyboard-derived text set above.
		if (answers != null && answers.get(f.getI_CODE()) != null) {
			editText.setText(answers.get(f.getI_CODE()));
		}

		if (f.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
			if (answers != null && answers.get(f.getI_CODE()) != null)
				editText.setText(answers.get(f.getI_CODE()));
			else if (f.getI_HELPT_TEXT() != null)
				editText.setText(f.getI_HELPT_TEXT());
			editText.setEnabled(false);
		}
		if (f.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())) {
			if (f.getI_HELPT_TEXT() != null)
				editText.setText(f.getI_HELPT_TEXT());
			editText.setEnabled(false);
		}
		if(f.getI_DEFAULT_VALUE() != null)
		{
			// Replace #KEY# placeholders in the default value
			String textInEditText = f.getI_DEFAULT_VALUE();
			String regex = "#(.*?)#";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(textInEditText);
			// Only the first #...# token is expanded, because find is called once. The pattern has
			// one group, so the loop body also runs once.
			if (matcher.find()) {
				for (int i = 1; i <= matcher.groupCount(); i++) {
					final String key = matcher.group(1);
					AppLog.logError(DynamicFormBuilder.class, "==Default value for==="+key);
					if (matcher.group(i).equalsIgnoreCase(
							"CUR_DATE")){
						 // CUR_DATE example: "Seen #CUR_DATE#" becomes "Seen " plus the date
						 // formatted by AppUtils.formatDate.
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
						// Hour and minute are not zero-padded, so 09:05 is written as "9:5".
						String exactTime = currentHour + ":" + currentMinute;
						textInEditText = textInEditText.replace("#"+ matcher.group(1)+"#", exactTime);
					}
					else
					{
					// Any other key is read through getJsonValue. A null result removes the token,
					// so "#X#" becomes "".
					String value = getJsonValue(matcher.group(1));
					if (value != null)
					{
					if (matcher.group(i).equalsIgnoreCase(
							"USER_COUNTRY")){
						// The country code is shown as the matching country name from the stored
						// USER_COUNTRIES list.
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
						// With no matching code, continue skips the setText below, and the field
						// keeps whatever text it already had.
						if (!found)
							continue;
						textInEditText = textInEditText.replace("#"+ matcher.group(i)+"#", countryName);
					}
					else if(matcher.group(i).equalsIgnoreCase("REGION_ID"))
					{
					// A region is looked up within the current user's country, so the same region
					// id under another country is not matched.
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
					// The region branch sets the text itself on a match; continue skips the shared
					// setText, so an unmatched region leaves the field as it was.
					continue;
					}
					else if(matcher.group(i).equalsIgnoreCase("COUNCIL_ID"))
					{
						String country_code = getJsonValue("USER_COUNTRY");
						 String region_id = getJsonValue("REGION_ID");
						// Councils are stored per country and region, so the suffix built from
						// both picks the list that is loaded.
						String suffix = AppUtils.buildCouncilSuffix(country_code, region_id,"", context);
						COUNCILS lov_councils  = (COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context,suffix );
						boolean found = false;
						String councilName = null;
						for(int k=0; k< lov_councils.getCOUNCILS().size();k++)
						{
							if(lov_councils.getCOUNCILS().get(k).getCOUNCIL_ID().equalsIgnoreCase(value)&& value!=null)
							{
								AppLog.logError(DynamicFormBuilder.class, "######### default value ##########"+value) ;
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
						AppLog.logError(DynamicFormBuilder.class, "######### default value ##########"+value) ;
						textInEditText = textInEditText.replace("#"+ matcher.group(i)+"#", value);
					}
					}
					else{
						
						textInEditText = textInEditText.replace("#"+ matcher.group(i)+"#", "");
					}
					}
					editText.setText(textInEditText);
				}

			
		}
			else
				editText.setText(f.getI_DEFAULT_VALUE());
				
		}
		return editText;
	}

	private void populatePriorityList(final CustomEditText editText, ListView listView,
			final Dialog dialog) {

		String[] listItems = new String[lookupValues.getLOV_VALUES()
				.getTASK_PRIORITY().size()];
		for (int i = 0; i < listItems.length; i++) {
			listItems[i] = lookupValues.getLOV_VALUES().getTASK_PRIORITY()
					.get(i).getVALUE();
		}

		// The adapter and click listener are only installed when at least one priority exists;
		// otherwise the list view is left untouched.
		if (listItems.length > 0) {
			AppLog.logError(DynamicFormBuilder.class,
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
	 * Builds the language picker and preselects the language whose code matches the app's current
	 * language code.
	 */
	private Spinner createLanguageSpinner(final ITEM f) {
		final Spinner languageSpinner = new Spinner(context);
		formStorage = new FormStorage(context);
		dialogLabels = new String[client.getLANGUAGES().size()];
		lookupLabels = new String[client.getLANGUAGES().size()];
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		for (int i = 0; i < dialogLabels.length; i++) {
 
			dialogLabels[i] = client.getLANGUAGES().get(i).getLANG_NAME();
			lookupLabels[i] = client.getLANGUAGES().get(i).getLANG_CODE();

			if (lookupLabels[i].toString().equalsIgnoreCase(
					AppUtils.getLanguageCode(context))) {
				String mSeletedd = lookupLabels[i];
				AppLog.logError(DynamicFormBuilder.class, "mSelected indexxxxxxxxxx---->"
						+ mSeletedd);
				// If several codes match, the last one wins. If none matches, inputMode keeps its
				// earlier value, 0 for a new builder.
				inputMode = i;

			}

		}

		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item,  dialogLabels);
		spinnerArrayAdapter
				.setDropDownViewResource(R.layout.spinner_textview);
		languageSpinner.setAdapter(spinnerArrayAdapter);
		languageSpinner.setSelection(inputMode);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectionListener(this, prefs));
		return languageSpinner;
	}
	
	private void populateStatusList(final CustomEditText editText, final ListView listView,
			final Dialog dialog) {
		// The field's current answer is the status the lifecycle moves from.
		String code = lookupValue(editText.getI_KEYBOARD_TYPE(),
				answers.get(editText.getI_CODE()));

		List<TASK_STATU> mData = new ArrayList<TASK_STATU>();

		// With no client, no transitions are gathered and the list stays empty, so no adapter is
		// installed.
		if (client != null)
		{
			List<STATUS_LIFECYCLE> status_lifeCycle = client
				.getSTATUS_LIFECYCLES();
		
		for (int i = 0; i < status_lifeCycle.size(); i++) {

			// Only lifecycles of TYPE "2" are used to find the allowed next statuses.
			if (status_lifeCycle.get(i).getTYPE().equalsIgnoreCase(
					"2")) {

				for (int m = 0; m < status_lifeCycle.get(i).getLIFECYCLES()
						.size(); m++) {
					if (status_lifeCycle.get(i).getLIFECYCLES().get(m)
							.getFROM_STATUS().equalsIgnoreCase(
									answers.get(editText.getI_CODE()))) {

						for (int s = 0; s < status_lifeCycle.get(i)
								.getLIFECYCLES().get(m).getTO_STATUS().size(); s++) {
							for (int p = 0; p < lookupValues.getLOV_VALUES()
									.getTASK_STATUS().size(); p++) {
								// Each allowed target status is kept only if its code exists in
								// the TASK_STATUS lookup list; unknown codes are dropped.
								if (status_lifeCycle.get(i).getLIFECYCLES()
										.get(m).getTO_STATUS().get(s)
										.equalsIgnoreCase(
												lookupValues.getLOV_VALUES()
														.getTASK_STATUS()
														.get(p).getCODE())) {
									code = lookupValues.getLOV_VALUES()
											.getTASK_STATUS().get(p).getCODE();
									AppLog.logError(DynamicFormBuilder.class, "Life cycle code:"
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
		AppLog.logError(DynamicFormBuilder.class, "lov_values---->" + lov_value);
		String[] filterStatuses = new String[mData.size()];
		for (int i = 0; i < filterStatuses.length; i++) {
			filterStatuses[i] = lookupValues.getLOV_VALUES().getTASK_STATUS()
					.get(i).getVALUE();
			String temp = filterStatuses[i];
			AppLog.logError(DynamicFormBuilder.class, "-----" + temp);
		}

		if (filterStatuses.length > 0) {
			AppLog.logError(DynamicFormBuilder.class, "category size>>>>"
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


	private void populateTaskTypeList(final CustomEditText editText, ListView listView,
			final Dialog dialog) {
		
		String[] listItems = new String[lookupValues.getLOV_VALUES()
				.getTASK_TYPE().size()];
		for (int i = 0; i < listItems.length; i++) {
			listItems[i] = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
					.getVALUE();
		}

		if (listItems.length > 0) {
			AppLog.logError(DynamicFormBuilder.class, "category size>>>>"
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

	private void populateUserTitleList(final CustomEditText editText, ListView listView,
			final Dialog dialog) {
		String lov_values = String.valueOf(lookupValues);
		AppLog.logError(DynamicFormBuilder.class,"lov_values---->"
				+ lov_values);
		String[] listItems = new String[lookupValues.getLOV_VALUES()
				.getUSER_TITLE().size()];
		String[] listCode = new String[lookupValues.getLOV_VALUES()
		                                       .getUSER_TITLE().size()];
		// listItems and listCode are filled in parallel, so index i of each belongs to the same
		// title; the selection listener relies on that pairing.
		for (int i = 0; i < listItems.length; i++) {
			listItems[i] = lookupValues.getLOV_VALUES().getUSER_TITLE().get(i)
					.getVALUE();
			listCode[i] = lookupValues.getLOV_VALUES().getUSER_TITLE().get(i).getCODE();
			String code =listCode[i];
			String value = listItems[i];
			
			AppLog.logError(DynamicFormBuilder.class, code + ": Code and Title :" + value);
		}

		if (listItems.length > 0) {
			AppLog.logError(DynamicFormBuilder.class, "category size>>>>"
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
	 * Divides by scaledDensity, which includes the user's font scale. For example, 30 px at a
	 * scaled density of 1.5 gives 20 sp.
	 */
	public float pxToSp(Context context, Float px) {
		float densityDPI = context.getResources().getDisplayMetrics().scaledDensity;
		return px / densityDPI;
	}

}
