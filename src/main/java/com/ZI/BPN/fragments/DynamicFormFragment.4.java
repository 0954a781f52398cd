package com.ZI.BPN.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.CURRENCIES;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.pojos.USER_REGION;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import js.engine.runtime.ScriptRunner;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Context context;
	ItemSelectedCallback	  itemListener;
	ButtonClickCallback       buttonListener;
	

	String filterText = "";

	LookupValues lookupValues;
	/**
	 * Static, so display names map to codes across all instances. Two entries with the same name
	 * keep only the last code.
	 */
	public static Map<String,String> answerCodes = new HashMap<String,String>();
	TEXT_MESSAGES textMessages;
	ArrayAdapter<String> adapter;
	private CLIENT client;
	private String statusColor;
	private String priorityColor;
	private String backgroundColor;
	boolean showHelp;
	COUNCILS council = null;
	private Map<String,String> savedValues = new HashMap<String,String>();

	// Reports touches that land on the right-hand compound drawable of a text view.
	public abstract class DrawableTouchListener implements View.OnTouchListener
	{

		private int touchSlop = 10;

		Drawable drawable;

		public DrawableTouchListener(TextView view)
		{

			Drawable[] drawables = view.getCompoundDrawables();
			if (drawables != null && drawables.length == 4)
				drawable = drawables[2];

		}

		public abstract boolean onDrawableTouch(MotionEvent event);

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Only ACTION_DOWN is checked; other events return false, so the view still handles
			// them itself.
			if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null)
			{
				int x = (int) event.getX();
				int y = (int) event.getY();

				Rect bounds = drawable.getBounds();
				// The hit area spans twice the drawable's width from the right edge and the padded
				// height, each widened by touchSlop, which is 10 px.
				if (x >= (v.getRight() -( bounds.width()* 2) - touchSlop) && x <= (v.getRight() - v.getPaddingRight() + touchSlop)
						&& y >= (v.getPaddingTop() - touchSlop) && y <= ((v.getHeight() - v.getPaddingBottom()) + touchSlop))
				{
					return onDrawableTouch(event);
				}
			}
			return false;
		}
	}

	int pendingCount;

	static ArrayList<ITEM> items = new ArrayList<ITEM>();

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
		// Both FORM_ID and CATEGORY_ID must be saved (keys are upper case) before the category
		// name is shown.
		if(template.getI_TYPE().equalsIgnoreCase("FORM")){
			if(savedValues != null && savedValues.get("form_id".toUpperCase()) != null && savedValues.get("category_id".toUpperCase()) != null){

				String formID = savedValues.get("form_id".toUpperCase());
				AppLog.logError(DynamicFormFragment.class, "====frrrr===="+formID);
				textField.setText(loadCategory(savedValues.get("form_id".toUpperCase()), savedValues.get("category_id".toUpperCase())).getC_NAME());
			}
			textField.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.arrow_select),null);
			textField.setOnClickListener(new ButtonClickForwarder(this));
		}
		
		// When help is shown this replaces any arrow drawable set above, because only one
		// right-hand drawable is kept.
		if (showHelp == true && template.getI_HELP_TEXT() != null) {
			Drawable img = context.getResources().getDrawable(R.drawable.progress_info);
			img.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
			textField.setCompoundDrawablesWithIntrinsicBounds(null,null,img,null);
			textField.setOnTouchListener(new HelpIconTouchListener(this,textField,template));
			
			
		}


		// For these lookup types the saved value is a code, keyed by item ID, and is turned into
		// display text here.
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
				// Planned start and end are reformatted to minute precision; every other saved
				// value is shown as stored.
				textField.setText(!(template.getI_CODE().equalsIgnoreCase("PLANNED_START")) && !(template.getI_CODE().equalsIgnoreCase("PLANNED_END")) ? savedValues.get(template.getI_ID()) : AppUtils.formatDateMinutes(savedValues.get(template.getI_ID())));
			}
		}
		
		// The country, region and council blocks run after the saved value, so a matching client
		// default overwrites it and locks the field.
		if(template.getI_CODE() != null){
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
			if (template.getI_CODE().equalsIgnoreCase("REGION_ID")) {
				USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
				List<USER_REGION> regions = new ArrayList<USER_REGION>();
				for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
					if ((client != null) && (!client.getDEF_COUNTRY_CODE().equals("")) && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE())) {
						regions = userCountries.getCOUNTRIES().get(i).getREGIONS();
						break;
					}
				}
				// With no matching default country, regions stays empty and nothing is filled in.
				for (int i = 0; i < regions.size(); i++) {
					if ((client != null) && (!client.getDEF_REGION_ID().equals("")) && client.getDEF_REGION_ID().equalsIgnoreCase(regions.get(i).getREGION_ID())) {
						textField.setText(regions.get(i).getNAME());
						answerCodes.put(regions.get(i).getNAME(), regions.get(i).getREGION_ID());
						textField.setEnabled(false);

					}
				}
			}
		}

		if(template.getI_CODE() != null) {
			// This needs a non-null client, unlike the country and region blocks, which check for
			// one.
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
			// Links are only added for these two codes; the phone number is linked with the "tel:"
			// scheme.
			if (savedValues.get(template.getI_CODE()) != null && (template.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || template.getI_CODE().equalsIgnoreCase("PHONE_NUMBER"))){
				textField.setText(new SpannableString(savedValues.get(template.getI_ID())));
				if(template.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
					Linkify.addLinks(textField, Linkify.WEB_URLS);
				}
				if(template.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
					final SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append(savedValues.get(template.getI_ID()));
					Linkify.addLinks(sb, Patterns.PHONE, "tel:");
					textField.setText(sb);
					textField.setMovementMethod(LinkMovementMethod.getInstance());

				}
				textField.setMovementMethod(LinkMovementMethod.getInstance());

			}
		}


		// Version fields and defaults run last, so they overwrite anything set above. PROD_TOTAL
		// never takes a default.
		if(template.getI_CODE().equalsIgnoreCase("ZIP_VERSION")){
			textField.setText(client.getZIP_VERSION());
			textField.setPadding(18, 0, 0, 0);
		}
		else if(template.getI_CODE().equalsIgnoreCase("STORE_VERSION")){
			textField.setText(client.getAPP_VERSION() + "." + client.getZIP_VERSION());
		}
		else{
			if (template.getI_DEFAULT_VALUE() != null && !template.getI_CODE().equals("PROD_TOTAL")) {
				if (template.getI_DEFAULT_VALUE() != null) {

					String text = template.getI_DEFAULT_VALUE();
					ScriptRunner runner = new ScriptRunner(context);
					if (text != null && !text.isEmpty()) {
						// Any default containing "javascript" is run as a script, and its result
						// arrives later through the callback, possibly after the field is shown.
						if (text.contains("javascript")) {
							// Script defaults fill the field asynchronously through the callback
							AppLog.logError(DynamicFormFragment.class, "Def value:" + text);
							text = text.replace("javascript:", "");
							runner.runScript(text, new TextSetterCallback2(this, textField), "executeScript");
						} else {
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
				// Parts are not zero-padded, so 9:05 renders as "9:5".
				replacedDefValue = defValue.replace(("#" + matcher.group(1) + "#"), hour + ":" + minute);
			} else {
				String value = lookupUserField(matcher.group(1));
				AppLog.logError(DynamicFormFragment.class,  " Value: "+ value);
				if (value != null) {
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
										break regionSearch;
									}
								}

							}
						}
					}else if(matcher.group(1).equalsIgnoreCase("COUNCIL_ID")){
						// Councils are stored per country and region, so the user's own country
						// and region pick which stored list to search.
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
					// A user field with no value is removed rather than left as "#KEY#", and the
					// scan restarts on the shortened string.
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



		return defValue;

	}

	
	private int itemIndex;
	private void showCountryPicker(final CustomEditText et, ListView list_view, final Dialog dialog) {
		final USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
		String[] categories = new String[userCountries.getCOUNTRIES().size()];

		for(int i=0; i < categories.length; i++) {
			// After the loop this holds the last country's code, not a selected one.
			et.setI_COUNTRY_CODE(userCountries.getCOUNTRIES().get(i).getCODE());
			categories[i] = userCountries.getCOUNTRIES().get(i).getNAME();
			// Every name is mapped to its code, so the chosen name can be turned back into a code
			// later.
			answerCodes.put(userCountries.getCOUNTRIES().get(i).getNAME(),userCountries.getCOUNTRIES().get(i).getCODE());
		}

		adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item,categories);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new CountryItemClickListener(this,userCountries,et,dialog));

	}

	private WebView createHtmlView(ITEM template){
		WebView htmlView = new WebView(context);

		if(template.getI_DEFAULT_VALUE() != null){
			String html_text = template.getI_DEFAULT_VALUE();
			// Only when custom tab backgrounds are on is the default wrapped in a full page
			// carrying the app's head style; otherwise the raw value is loaded.
			if(ZIApplication.customTabsBackground){
				html_text = "<html>"+ZIApplication.htmlHeadStyle+"<body>"+template.getI_DEFAULT_VALUE()+"</body></html>";
				AppLog.logError(DynamicFormFragment.class,"#### HTML TEXT #####"+html_text);
			}

			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.loadDataWithBaseURL("", html_text, "text/html", "UTF-8", null);
			htmlView.setFocusable(false);
			htmlView.setFocusableInTouchMode(false);
			// An empty or null background falls back to the header colour. Color.parseColor throws
			// on a malformed string.
			htmlView.setBackgroundColor(Color.parseColor(backgroundColor != null && !backgroundColor.isEmpty()? backgroundColor: ZIApplication.headerColor));
		}

		return htmlView;

	}
	
	private void showCurrencyPicker(final CustomEditText et, ListView list_view, final Dialog dialog) {
		
		if(savedValues != null) {
			if(savedValues.get(et.getI_ID()) != null) {
				et.setText(savedValues.get(et.getI_ID()));
			}
		}
		List<CURRENCIES> categories = lookupValues.getLOV_VALUES().getCURRENCIES();

		// With no currencies the list keeps its previous adapter and click listener.
		if(categories.size() > 0) {
			int count = categories.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"+count);

			String[] categoryString = new String[categories.size()];
			// Codes are kept in the same order as the shown values, so a clicked position indexes
			// both.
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
	
	private void showErrorDialog(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so only the OK button closes the dialog.
		builder.setCancelable(false);
		builder.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(text)
		.setPositiveButton(textMessages.getOK_BUTTON(), new DismissDialogListener(this))
		.show();
	}

}
