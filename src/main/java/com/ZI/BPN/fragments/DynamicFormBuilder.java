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

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ZI.BPN.InputItemView;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.SwitchInputView;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.NOTI_GROUP;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import java.io.File;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TASK_STATU;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

	String[] categoryNames;

	String regionCode;

	private CLIENT_PARAMS clientParams;

	/**
	 * Returns a vertical layout with the non-focusable evidence field on top and a horizontal
	 * scrolling strip of thumbnails below it. The thumbnails are built from the stored answer for
	 * this item's code.
	 */
	private LinearLayout createEvidenceLayout(ITEM i) {
		LinearLayout outerLayout = new LinearLayout(context);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout innerLayout1 = new LinearLayout(context);
		HorizontalScrollView hs = new HorizontalScrollView(context);
		hs.addView(innerLayout1);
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
			if (pathConcat != null && !pathConcat.equalsIgnoreCase("")) {
				if (sb.length() > 0) {
					if (sb.toString().endsWith("#")) {
						sb.delete(sb.length() - 1, sb.length());
					}
				}
				// For example, "a.jpg#b.mp4#" loses its trailing '#' and splits into "a.jpg" and
				// "b.mp4".
				final String filePathsArray[] = sb.toString().split("#");
				for (int m = 0; m < filePathsArray.length; m++) {
					AppLog.logError(DynamicFormBuilder.class, "Image Path:"
							+ filePathsArray[m]);
					Bitmap b = null;
					// Video thumbnails are made only for paths without "http:". A remote video
					// adds no thumbnail to the strip.
					if (filePathsArray[m].endsWith(".mp4")
							|| filePathsArray[m].endsWith(".3gp")) {
						if (!filePathsArray[m].contains("http:")) {
							b = android.media.ThumbnailUtils
									.createVideoThumbnail(filePathsArray[m],
											MediaStore.Images.Thumbnails.MINI_KIND);
						}
					} else {
						// This view is tagged with its path and added to the strip before anything
						// loads, so remote images are drawn straight into it.
						ImageView imaged = new ImageView(context);
						imaged.setTag(filePathsArray[m]);
						imaged.setOnClickListener(new ButtonClickDelegate(this));
						innerLayout1.addView(imaged);
						String imagePath = filePathsArray[m];
						if (imagePath != null && imagePath.contains("http:")) {
							String imagePathS = imagePath;
							// Remote images are loaded through their _THUMB variant
							if (imagePathS.contains(".png")) {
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
							request.b(context.getResources().getDrawable(
									R.drawable.loading));
							request.a(context.getResources().getDrawable(
									R.drawable.ic_launcher));
							request.a((int) context.getResources()
									.getDimension(
											R.dimen.gallery_image_width), // image
																			// width
									(int) context.getResources()
											.getDimension(
													R.dimen.gallery_image_height)); // image
																						// height
							request.b();
							request.into(imaged);

						} else {
							// A local image is decoded at full size and then cut down to the
							// gallery dimensions. A missing file leaves b null.
							File f = new File(imagePath);
							if (f.exists()) {
								Bitmap bitBmp = BitmapFactory
										.decodeFile(f.getAbsolutePath());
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
					System.gc();
					// b is set only for local videos and local images that exist. Remote images
					// were already handed to Picasso above.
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
						img.setOnClickListener(new ButtonClickListener(this));
						innerLayout1.addView(img);
					}
				}
			}
		}
		// The help icon is drawn on the right. The touch listener decides whether a touch hit it,
		// so this only applies when help is on and the item has help text.
		if (showHelp && i.getI_HELP_TEXT() != null) {
			Drawable drawable1 = context.getResources().getDrawable(
					R.drawable.addevidence);
			if ((clientParams.getAPPLY_BRAND_COLOUR() != null)
					&& (clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null)
					&& (clientParams.getAPPLY_BRAND_COLOUR().getVALUE()
							.equals("1"))) {
				drawable.setColorFilter(
						Color.parseColor(ZIApplication.primaryColor),
						PorterDuff.Mode.SRC_ATOP);
			} else {
				drawable.setColorFilter(null);
			}
			Drawable drawable2 = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawable2.setColorFilter(
					Color.parseColor(ZIApplication.primaryColor),
					PorterDuff.Mode.SRC_ATOP);
			eR.setCompoundDrawablesWithIntrinsicBounds(drawable1, null,
					drawable2, null);
			eR.setOnTouchListener(new ListItemHelpTouchListener(this, eR, i));

		}
		// Kept non-focusable so a tap goes to onClick instead of raising the keyboard.
		eR.setFocusable(false);
		return outerLayout;
	}

	/**
	 * Fills the dialog list with GENDER values. codes[j] stays paired with countryNames[j], so the
	 * click listener can turn a picked row back into its code. This local codes array hides the
	 * field of the same name. An empty GENDER list leaves the list without an adapter or listener.
	 */
	private void populateGenderList(CustomEditText eR, ListView list, Dialog dialog) {
		String lov_values=String.valueOf(lookupValues);
		AppLog.logError(DynamicFormBuilder.class, "lov_values---->"+lov_values);

		String[] countryNames = new String[lookupValues.getLOV_VALUES()
				.getGENDER().size()];
		String[] codes = new String[lookupValues.getLOV_VALUES().getGENDER()
				.size()];

		for (int j = 0; j < countryNames.length; j++) {
			countryNames[j] = lookupValues.getLOV_VALUES().getGENDER().get(j)
					.getVALUE();
			codes[j] = lookupValues.getLOV_VALUES().getGENDER().get(j)
					.getCODE();
			AppLog.logError(DynamicFormBuilder.class,
					codes[j] + ": Code and Title :" + countryNames[j]);
		}

		if (countryNames.length > 0) {

			int s = countryNames.length;
			AppLog.logError(DynamicFormBuilder.class, "category size>>>>" + s);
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
	 * Builds one switch per notification group, checked when its code is among the selected codes.
	 * Selected codes come from the stored answer, or from the item default when no answer exists,
	 * split on ':'. For example, "A:B" checks the groups coded A and B. A stored empty answer
	 * still takes precedence, so the default is not used and nothing is checked.
	 */
	private InputItemView createNotiGroupLayout(ITEM i) {
		InputItemView inputView = new InputItemView(context);
		inputView.setOrientation(LinearLayout.VERTICAL);
		inputView.setI_CODE(i.getI_CODE());
		inputView.setI_NAME(i.getI_NAME());
		inputView.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		ArrayList<String> addedUkLocalCouncils = new ArrayList<>();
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
		// Without NOTI_GROUP lookups the view is returned with no switches.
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
				optionCheckBox.setI_CODE(notiGroups.get(j).getCODE());
				optionCheckBox.setText(notiGroups.get(j).getVALUE());
				inputView.addView(optionCheckBox);
			}
		}
		return inputView;
	}

	// This method will show all the suggested lookups
	private void populateLookupList(final CustomEditText eR, ListView list,Dialog dialog) {

		AppUtils.hideKeyboard(context, list);
		String[] most_suggested_countries1 = new String[eR.getI_LOOKUPS_LIST()
				.size()];
		for (int m = 0; m < most_suggested_countries1.length; m++) {
			most_suggested_countries1[m] = eR.getI_LOOKUPS_LIST().get(m)
					.getI_LU_ANSWER();
			// The map is filled here so the code id can later be found from the picked answer
			// text.
			lookupCodes.put(
					most_suggested_countries1[m],
					eR.getI_LOOKUPS_LIST().get(m)
							.getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		listAdapter = new ArrayAdapter<>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				most_suggested_countries1);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(new SuggestionSelectListener(this, eR,
				dialog));
	}

	/**
	 * Position 0 holds the placeholder, or NULL_LOV when the item has none, so ON_OFF entry k sits
	 * at position k+1. It preselects the entry whose code matches the client's LOC_TRACK_ENABLED,
	 * ignoring case, and otherwise selects position 0. With no lookupValues the spinner is
	 * returned without an adapter.
	 */
	private SpinnerInputView createOnOffSpinner(ITEM i) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setI_CODE(i.getI_CODE());
		spinner.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		spinner.setI_NAME(i.getI_NAME());
		spinner.setI_ID(i.getI_ID());
		spinner.setOnItemSelectedListener(this);
		String[] lookups;

		if (lookupValues == null) {
			return spinner;
		}

		// For example, two ON_OFF entries give three rows: placeholder, entry 0, entry 1.
		lookups = new String[lookupValues.getLOV_VALUES().getON_OFF().size() + 1];
		String selectedValI="";
		for (int c = 0; c < lookupValues.getLOV_VALUES().getON_OFF().size(); c++) {
			if(client!=null) {
				if (client.getLOC_TRACK_ENABLED() != null &&
						client.getLOC_TRACK_ENABLED().equalsIgnoreCase(lookupValues.getLOV_VALUES().getON_OFF().get(c).getCODE())) {

					selectedValI = lookupValues.getLOV_VALUES().getON_OFF().get(c).getVALUE();
					AppLog.logError(DynamicFormBuilder.class, "====default location track value:" + selectedValI);
				}
			}
		}
		String nullLov=messages.getNULL_LOV();
		AppLog.logError(DynamicFormBuilder.class,"--Place Holder for Spinner  hotspot---"+nullLov);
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
				// Each pass overwrites these, so the spinner ends up holding the value and code of
				// the last ON_OFF entry.
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getON_OFF()
						.get(j - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getON_OFF().get(j - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getON_OFF().get(j - 1).getCODE());
			}
			AppLog.logError(DynamicFormBuilder.class, "===lookups[i]==="+lookups[j]);
		}
		if (lookups.length > 0) {
			StringArrayAdapter stateSpinnerAdapter;

			stateSpinnerAdapter = new StringArrayAdapter(
					context, android.R.layout.simple_spinner_item, lookups);
			stateSpinnerAdapter
					.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(stateSpinnerAdapter);
			// The first row equal to the client's value is selected and the method returns. An
			// empty selectedValI never matches, so the selection stays at 0.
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
	 * Category names come from the serialized PRODUCT_CATEGORIES store. An empty category list
	 * leaves the list without an adapter.
	 */
	private void populateProductCategories(CustomEditText eR, ListView list, Dialog dialog) {
		PRODUCT_CATEGORIES productCategories = (PRODUCT_CATEGORIES) SerializedObjectStore
				.loadObject(
						PRODUCT_CATEGORIES.class.getSimpleName(),
						context, null);
		int s=productCategories.getPROD_CATEGORIES().size();
		AppLog.logError(DynamicFormBuilder.class, "lov_values---->"+s);

		String[] productCategoryNames = new String[productCategories
				.getPROD_CATEGORIES().size()];

		for (int j = 0; j < productCategoryNames.length; j++) {
			productCategoryNames[j] = productCategories.getPROD_CATEGORIES()
					.get(j).getC_NAME();
		}

		if (productCategoryNames.length > 0) {

			int categorysize = productCategoryNames.length;
			AppLog.logError(DynamicFormBuilder.class, "category size>>>>"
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
	 * Builds a read-only field that a tap routes to onClick. It copies the item's map and nearby
	 * settings onto the field and prefills any stored answer for its code.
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
			eR.setOnTouchListener(new TextFieldHelpTouchListener(this, eR, i));

		}
		return eR;
	}

	/**
	 * Sub-categories depend on the text of the PROD_CATEGORY field found from eR. That text is
	 * matched case-insensitively against category names. An empty or unmatched category leaves the
	 * list unchanged. When several categories match, the last one's sub-categories stay in the
	 * list.
	 */
	private void populateSubCategories(CustomEditText eR, ListView list,
			Dialog dialog) {
		View prodV = findChildByCode(eR, "PROD_CATEGORY");

		// This instance is only a default. It is replaced when a CustomEditText is found, and
		// otherwise the method does nothing.
		CustomEditText prodCategoryInput = new CustomEditText(context);
		if (prodV instanceof CustomEditText) {
			prodCategoryInput = (CustomEditText) prodV;
			if (prodCategoryInput.getText() != null
					&& !prodCategoryInput.getText().toString().equals("")) {

				PRODUCT_CATEGORIES productCategories = (PRODUCT_CATEGORIES) SerializedObjectStore.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context, null);

				for (int q = 0; q < productCategories.getPROD_CATEGORIES()
						.size(); q++) {

					if (productCategories.getPROD_CATEGORIES().get(q)
							.getC_NAME()
							.equalsIgnoreCase(prodCategoryInput.getText().toString())) {

						int s=productCategories.getPROD_CATEGORIES().get(q)
								.getSUB_CATEGORIES().size();
						AppLog.logError(DynamicFormBuilder.class, "lov_values---->"+s);

						String[] productSubCategoryNames = new String[productCategories
								.getPROD_CATEGORIES().get(q)
								.getSUB_CATEGORIES().size()];

						for (int q1 = 0; q1 < productSubCategoryNames.length; q1++) {
							productSubCategoryNames[q1] = productCategories
									.getPROD_CATEGORIES().get(q)
									.getSUB_CATEGORIES().get(q1).getSC_NAME();
						}

						if (productSubCategoryNames.length > 0) {

							int categorysize = productSubCategoryNames.length;
							AppLog.logError(DynamicFormBuilder.class,
									"category size>>>>" + categorysize);
							listAdapter = new ArrayAdapter<>(
									context,
									R.layout.customtextview_layout,
									R.id.textview_list_item,
									productSubCategoryNames);
							listAdapter
									.setDropDownViewResource(R.layout.spinner_textview);
							list.setAdapter(listAdapter);
							list.setOnItemClickListener(new SubCategorySelectListener(
									this, eR, dialog));
						}

					}
				}
			}
		}
	}

	/**
	 * Uses the same layout as the on/off spinner: position 0 is the placeholder and PRIORITY entry
	 * k sits at k+1. Position 0 stays null when the item has no placeholder.
	 */
	private SpinnerInputView createPrioritySpinner(ITEM i) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setI_CODE(i.getI_CODE());
		spinner.setI_IS_REQUIRED(i.getI_IS_REQUIRED());
		spinner.setI_NAME(i.getI_NAME());
		spinner.setI_ID(i.getI_ID());
		spinner.setOnItemSelectedListener(this);
		String[] lookups;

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
				spinner.setSelection(Integer.parseInt(answers.get(i.getI_ID())));
			}
		}

		return spinner;
	}

	private String[] dialogLabels;

	String[] lookupLabels;

	private int inputMode;

	FormListener callback;

	private FormStorage formStorage;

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
