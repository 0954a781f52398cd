package com.ZI.BPN.fragments;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.pojos.USER_REGION;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DynamicFormBuilder implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	TEXT_MESSAGES messages;
	COUNCILS councils=null;
	
	/**
	 * Shared by every builder and keyed by display name, so two entries with the same name keep
	 * only the last code put.
	 */
	public static Map<String, String> lookupCodes = new HashMap<String, String>();
	
	String countryCode;
	
	private Map<String, String> answers=new HashMap<String, String>();
	
	private DatePickerDialog.OnDateSetListener dateSetListener;
	
	Context context;
	
	static ArrayList<ITEM> items = new ArrayList<>();
	
	private FormTextView buildItemView(final ITEM item) {

		FormTextView view = new FormTextView(context);

		view.setTag(item.getI_CODE());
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
		AppLog.logError(DynamicFormBuilder.class,"" + sub);
		if(item.getI_TYPE().equalsIgnoreCase("FORM")) {
			
			// The category name needs both FORM_ID and CATEGORY_ID answers; answer keys are
			// upper-case.
			if(answers!=null && answers.get("form_id".toUpperCase()) != null && answers.get("category_id".toUpperCase())!=null) {
				String frmId = answers.get("form_id".toUpperCase());
				AppLog.logError(DynamicFormBuilder.class,"====frrrr===="+frmId);
				CATEGORY category = loadCategory(answers.get("form_id".toUpperCase()), answers.get("category_id".toUpperCase()));
				if(category!=null&&category.getC_NAME()!=null){
					view.setText(category.getC_NAME());
				}
		}
		view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
		// Setting a click listener makes the view clickable again despite setClickable(false)
		// above.
		view.setOnClickListener(new TaskButtonTouchHandler(this));
		}

		// setCompoundDrawablesWithIntrinsicBounds replaces all four drawables, so the help icon
		// replaces the arrow set for FORM items.
		if (showHelp && item.getI_HELP_TEXT()!=null){
			Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
			drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			view.setOnTouchListener(new BinTouchHelpListener(this, view, item));
		}

		if(item.getI_CODE().equalsIgnoreCase("SUBSCRIPTION_DETAILS")){
			if(answers!=null &&answers.get("SUBSCRIPTION")!=null){
				try {
					// The stored SUBSCRIPTION answer is wrapped as the value of a SUBSCRIPTION key
					// so it parses as one object, so it must be JSON array text. For example,
					// [{...}] becomes {SUBSCRIPTION:[{...}]}. Any parse error is caught here and
					// leaves the text that was set earlier.
					JSONTokener tokener = new JSONTokener("{SUBSCRIPTION:"+answers.get("SUBSCRIPTION")+"}");
					JSONObject jObj = new JSONObject(tokener);
					AppLog.logError(getClass(),"Subscription:"+jObj.toString());
					JSONArray jArr = jObj.getJSONArray("SUBSCRIPTION");
					AppLog.logError(getClass(),"Subscription:"+jArr);
					String detail="";
					for(int i=0;i<jArr.length();i++){
						JSONObject jSubObj = jArr.getJSONObject(i);
						// Each entry adds three lines: the valid-till label with END_DATE, then
						// PLAN, then AMOUNT. getString throws when END_DATE is absent, which drops
						// the whole detail text.
						detail +=messages.getSUBSCRIPTION_VALID_TILL()+ "     " + jSubObj.getString("END_DATE")+ "\n" +jSubObj.get("PLAN")+ "\n"+jSubObj.get("AMOUNT")+"\n";
					}
					view.setText(detail);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
		}
		}
		// Lookup-typed fields show the display value for the stored code. lookupValue also sets
		// taskStatusColor and taskPriorityColor, so it must run before the colour checks below.
		// Those colours are builder fields and keep their value for later items.
		if(view.getI_KEYBOARD_TYPE()!=null && ( view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") || view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") || view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
			if(answers!=null && answers.get(view.getI_CODE())!=null){
				String vall = lookupValue(view.getI_KEYBOARD_TYPE(), answers.get(view.getI_CODE()));
				view.setText(vall);
			}
			// Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
			if(view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")&& taskStatusColor!=null && !taskStatusColor.equals("")){
				view.setTextColor(Color.parseColor(taskStatusColor));
			}
			if(view.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") && taskPriorityColor!=null && !taskPriorityColor.equals("")){
				view.setTextColor(Color.parseColor(taskPriorityColor));
			}
		}else{
			if(answers!=null && answers.get(item.getI_CODE())!=null){
				String s="";
				if(item.getI_CODE().equalsIgnoreCase("PLANNED_START") || item.getI_CODE().equalsIgnoreCase("PLANNED_END") ){
					s=AppUtils.formatDateMinutes(answers.get(item.getI_CODE()));
				}else{
					s=answers.get(item.getI_CODE());
				}
				view.setText(s);}
		}
		if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
			USER_COUNTRIES usersCountry=AppUtils.getUserCountries(context);
			// Only the country whose code matches the client's default is shown, and the field is
			// then disabled. Its name and code are cached in lookupCodes.
			for(int i=0;i<usersCountry.getCOUNTRIES().size();i++){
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
			for(int i=0;i<usersCountry.getCOUNTRIES().size();i++){
				if(client!=null && client.getDEF_COUNTRY_CODE()!=null && !client.getDEF_COUNTRY_CODE().equals("") && client.getDEF_COUNTRY_CODE().equalsIgnoreCase(usersCountry.getCOUNTRIES().get(i).getCODE())){
					// When no country matches, Regions stays an empty list and the loop below does
					// nothing.
					Regions=usersCountry.getCOUNTRIES().get(i).getREGIONS();
					break;
				}
			}
			for(int i=0;i<Regions.size();i++){
				if(client!=null && !client.getDEF_REGION_ID().equals("") && client.getDEF_REGION_ID().equalsIgnoreCase(Regions.get(i).getREGION_ID())){
					view.setText(Regions.get(i).getNAME());
					lookupCodes.put(Regions.get(i).getNAME(), Regions.get(i).getREGION_ID());
					view.setEnabled(false);
				}
			}
		}
		if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
			String extraCode="";
			if(client!=null && client.getDEF_COUNTRY_CODE()!=null && client.getDEF_REGION_ID()!=null && client.getDEF_COUNCIL_ID()!=null){
				// The suffix chooses which stored COUNCILS object is loaded. It stays empty unless
				// all three client defaults are non-null.
				extraCode=AppUtils.buildCouncilSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),client.getDEF_COUNCIL_ID(), context);
			}
			AppLog.logError(DynamicFormBuilder.class,"extraCode----->"+extraCode);
			councils=(COUNCILS) SerializedObjectStore.loadObject(COUNCILS.class.getSimpleName(), context, extraCode);
			String cName="";
			if(client!=null && client.getDEF_COUNTRY_CODE()!=null && client.getDEF_REGION_ID()!=null && client.getDEF_COUNCIL_ID()!=null){
				cName=getCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),client.getDEF_COUNCIL_ID());
			}
			// A found council name fixes the field; otherwise the placeholder is shown as a hint.
			if(cName!=null &&!cName.equals("")){
				view.setText(cName);
				view.setEnabled(false);
			}else{
				view.setHint(view.getI_PLACEHOLDER());
			}
		}
		
		// WEBSITE_URL and PHONE_NUMBER answers become tappable links. LinkMovementMethod is what
		// makes the link spans react to touches.
		if(answers!=null && answers.get(item.getI_CODE())!=null ){
			if(item.getI_CODE().equalsIgnoreCase("WEBSITE_URL") || item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
				SpannableString contstr = new SpannableString(answers.get(item.getI_CODE()));
				view.setText(contstr);
				 if(item.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
					 Linkify.addLinks(view, Linkify.WEB_URLS);	
				 }
				if (item.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
					SpannableStringBuilder tt = new SpannableStringBuilder();
					tt.append(answers.get(item.getI_CODE()));
					// Phone numbers are linked with the tel: scheme.
					Linkify.addLinks(tt,Patterns.PHONE,"tel:");
					view.setText(tt);
					view.setMovementMethod(LinkMovementMethod.getInstance());
				}
					view.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		// This runs after every answer above, so version text and default values replace any
		// answer. PROD_TOTAL keeps its answer. For example, APP_VERSION "2" and ZIP_VERSION "5"
		// give "2.5" for STORE_VERSION.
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

	private WebView buildWebView(ITEM item) {
		WebView webView = new WebView(context);
		// Only the item's default HTML is loaded; with no default an empty WebView is returned.
		// The background falls back to the header colour when none is set.
		if(item.getI_DEFAULT_VALUE()!=null){
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadDataWithBaseURL(null, item.getI_DEFAULT_VALUE(), "text/html", "UTF-8", null);
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
			webView.setBackgroundColor(Color.parseColor((backgroundColor==null?ZIApplication.headerColor:backgroundColor)));
		}
		return webView;

	}

	/**
	 * Lists only named forms whose F_FORM_TYPE is "1". It returns without setting an adapter when
	 * nothing is stored or there are no forms.
	 */
	private void setupFormPicker(final CustomEditText countryPicker,
			ListView listview, final Dialog alertDialog) {
		formsCategories=(Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), context, null);
		if(formsCategories==null) return;
		if(formsCategories!=null && formsCategories.getFORMS().size()==0) return;
		ArrayList<String> items = new ArrayList<String>();
		for(int i=0;i<formsCategories.getFORMS().size();i++){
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
	 * Each country name is cached with its code in lookupCodes so a picked name can be mapped back
	 * to its code.
	 */
	private void setupCountryPicker(final CustomEditText countryPicker,
			ListView listview, final Dialog alertDialog) {
		USER_COUNTRIES usersCountry=AppUtils.getUserCountries(context);
		String[] countries = new String[usersCountry.getCOUNTRIES().size()];
			for (int i = 0; i < countries.length; i++) {
				countryPicker.setI_COUNTRY_CODE(usersCountry.getCOUNTRIES().get(i).getCODE());
				countries[i] = usersCountry.getCOUNTRIES().get(i).getNAME();
				lookupCodes.put(usersCountry.getCOUNTRIES().get(i).getNAME(), usersCountry.getCOUNTRIES().get(i).getCODE());
			}
		listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout,
				R.id.textview_list_item, countries);
		listview.setAdapter(listAdapter);
		listview.setOnItemClickListener(new CountryItemClickListener2(this, usersCountry,
				countryPicker, alertDialog));

	}

	/**
	 * Subclasses only get the full text after each change; the other TextWatcher hooks are final
	 * and empty.
	 */
	public abstract class ValueWatcher implements TextWatcher {
		private CustomEditText editText;

		public ValueWatcher(CustomEditText editText) {
			super();
			this.editText = editText;
		}

		public abstract void onValueChanged(CustomEditText view, String value);

		@Override
		public final void afterTextChanged(Editable editable) {
			// Reads the wrapped edit text rather than the Editable argument.
			String value = editText.getText().toString();
			onValueChanged(editText, value);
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
	 * Needs messages to be set, since the title and button text come from it.
	 */
	private void showMessage(String msg) {
		new AlertDialog.Builder(context).setTitle(messages.getCOMMON_MESSAGE()).setMessage(msg).setPositiveButton(messages.getOK_BUTTON(), new DismissDialogListener(this)).show();
	}
	OnButtonClickListener buttonListener;
	protected boolean showHelp;
	private String taskStatusColor;
	private String taskPriorityColor;
	private String accentColor;
	private String backgroundColor;
	ArrayAdapter<String> listAdapter;
	protected CLIENT client;
	Forms_Categories formsCategories;
	String[] codes;

	LookupValues lookupValues;
	/**
	 * Returns "" when no lookup data is loaded or nothing matches. When several entries match, the
	 * last match wins, and the result is trimmed.
	 */
	private String lookupValue(String code, String val) {
		if(lookupValues==null) return "";
		String value = "";
		if(code.equalsIgnoreCase("TASK_STATUS")){
			for(int i =0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
				if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(val)){
					value = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
					AppLog.logError(DynamicFormBuilder.class, "TASK_STATUS:"+value);
					taskStatusColor = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
				}}}
		if(code.equalsIgnoreCase("TASK_TYPE")){
			for(int i =0;i<lookupValues.getLOV_VALUES().getTASK_TYPE().size();i++){
				if(lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getCODE().equalsIgnoreCase(val)){
					value = lookupValues.getLOV_VALUES().getTASK_TYPE().get(i).getVALUE();
					AppLog.logError(DynamicFormBuilder.class, "TASK_TYPE:"+value);
				}}}
		if(code.equalsIgnoreCase("TASK_PRIORITY")){
			for(int i =0;i<lookupValues.getLOV_VALUES().getTASK_PRIORITY().size();i++){
				if(lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE().equalsIgnoreCase(val)){
					value = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();
					AppLog.logError(DynamicFormBuilder.class, "TASK_PRIORITY:"+value);
					
					taskPriorityColor = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
				}}}
		return value.trim();
	}

}
