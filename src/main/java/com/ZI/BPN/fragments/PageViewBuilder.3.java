package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.pojos.USER_COUNTRY;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Builds the form widgets of a page, fills the picker lists and fills default values into page fields.
public class PageViewBuilder implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Context context;

	String[] categoryNames;
	String[] categoryItems;
	protected boolean showHelp;
	TEXT_MESSAGES messages;
	/**
	 * Static map from a displayed lookup label to its code; every instance reads and writes the
	 * same map.
	 */
	public static Map<String, String> lookupCodes = new HashMap<String, String>();

	static ArrayList<ITEM> items = new ArrayList<ITEM>();
	protected CLIENT client;
	String[] lookupLabels;
	FormListener callback;
	LookupValues lookupValues;

	/**
	 * Forwards only afterTextChanged, passing the field's full current text. The other callbacks
	 * are final and empty, so subclasses implement only onValueChanged.
	 */
	public abstract class ValueWatcher implements TextWatcher {
		private CustomEditText editText;

		public ValueWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		@Override
		public final void afterTextChanged(Editable editable) {
			// The text is read from the field instead of from the Editable, so the value is always
			// the whole field content.
			String value = editText.getText().toString();
			onValueChanged(editText, value);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public abstract void onValueChanged(CustomEditText editText, String value);

	}

	/**
	 * Shared by all picker methods; each call replaces the adapter left by the previous one.
	 */
	ArrayAdapter<String> listAdapter;
	String countryCode;
	String regionCode;
	String councilCode;

	private void showProductSubCategories(final CustomEditText editText, ListView listView, final Dialog dialog) {
		CustomEditText productCategory = null, productSubcategory = null;

		// Find the category and sub category fields of this page
		productCategory = (CustomEditText) findChildByCode(editText, "PROD_CATEGORY");
		productSubcategory = (CustomEditText) findChildByCode(editText, "PROD_SUB_CATEGORY");

		String prodCodeCategory = null, prodCodeSubCat = null;

		prodCodeCategory = productCategory.getText().toString();
		AppLog.logError(PageViewBuilder.class, "==Prod Category==" + prodCodeCategory);

		prodCodeSubCat = productSubcategory.getText().toString();
		AppLog.logError(PageViewBuilder.class, "==Prod Sub Category==" + prodCodeSubCat);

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
					if (prodCats.getPROD_CATEGORIES().get(i).getC_NAME().equals(productCategory.getText().toString())) {
						prodCatCode = prodCats.getPROD_CATEGORIES().get(i).getC_CODE();
						// getting the sub category selected
						for (int k = 0; k < prodCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().size(); k++) {
							if (prodCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(k).getSC_NAME().equals(productSubcategory.getText().toString())) {
								prodSubCatCode = prodCats.getPROD_CATEGORIES().get(i).getSUB_CATEGORIES().get(k).getSC_NAME();
							}
						}
					}
				}
				AppLog.logError(PageViewBuilder.class, "==prodCatCode==" + prodCatCode);
				AppLog.logError(PageViewBuilder.class, "==prodSubCatCode==" + prodSubCatCode);
				// load PRODUCT_PLUGIN from file
				PRODUCT_PLUGIN prodplugin = (PRODUCT_PLUGIN) SerializedObjectStore.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), context, null);
				ArrayList<String> prodNames = new ArrayList<String>();
				// The sub category is trimmed before it is compared with each product's SC_CODE.
				prodSubCatCode = prodSubCatCode.trim();

				for (int i = 0; i < prodplugin.getPRODUCTS().size(); i++) {

					// A product is listed when its category code matches and either its sub
					// category matches or no sub category was picked (an empty string after trim).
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

				// On an empty result the list view keeps its previous adapter and click listener.
				if (prodCategoryNames.length > 0) {
					int allCategoriesSize = prodCategoryNames.length;
					AppLog.logError(PageViewBuilder.class, "category size>>>>" + allCategoriesSize);

					listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, prodCategoryNames);
					listAdapter.setDropDownViewResource(R.layout.spinner_textview);
					listView.setAdapter(listAdapter);

					listView.setOnItemClickListener(new ItemPriceClickListener(this, editText, prodplugin, dialog));
				}

			}
		}
	}

	private CustomEditText createTextField2(ITEM item) {

		CustomEditText editText = new CustomEditText(context);

		editText.setOnClickListener(this);
		// The field is not focusable, so a tap goes to onClick (to open a picker) instead of
		// bringing up the keyboard.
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
		// PRODUCT_ORDER fields start with the configured product-view label as their text.
		if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
			String prodview = messages.getPRODUCT_VIEW_ORDER();
			AppLog.logError(PageViewBuilder.class, "====PRODUCT_VIEW_ORDER=********==" + prodview);
			editText.setText(messages.getPRODUCT_VIEW_ORDER());
		}

		return editText;
	}

	private void showTaskProgressList(final CustomEditText editText, ListView listView, final Dialog dialog) {
		String lov_values = String.valueOf(lookupValues);
		AppLog.logError(PageViewBuilder.class, "lov_values---->" + lov_values);
		String[] taskProgressNames = new String[lookupValues.getLOV_VALUES().getTASK_PROGRESS().size()];
		for (int i = 0; i < taskProgressNames.length; i++) {
			taskProgressNames[i] = lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE();
		}

		// With no TASK_PROGRESS values, no adapter or click listener is set.
		if (taskProgressNames.length > 0) {
			int taskProgressSize = taskProgressNames.length;
			AppLog.logError(PageViewBuilder.class, "category size>>>>" + taskProgressSize);

			listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, taskProgressNames);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);

			listView.setOnItemClickListener(new ItemPickListener(this, editText, taskProgressNames, dialog));
		}
	}

	private RadioInputGroup createOptionGroup(ITEM item) {

		RadioInputGroup group = new RadioInputGroup(context);
		// Full width, height wrapping the radio buttons, stacked vertically.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		group.setLayoutParams(lp);
		group.setI_TYPE(item.getI_TYPE());
		group.setI_CODE(item.getI_CODE());
		group.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		group.setI_NAME(item.getI_NAME());
		group.setI_ID(item.getI_ID());
		group.setOrientation(LinearLayout.VERTICAL);
		// The listener holds both this builder and the group so that a check change can be
		// reported for this item.
		group.setOnCheckedChangeListener(new RadioGroupCheckListener(this, group));
		return group;
	}

	private void showRadiusUnitList(final CustomEditText editText, ListView listView, final Dialog dialog) {
		String lov_values = String.valueOf(lookupValues);
		AppLog.logError(PageViewBuilder.class, "lov_values---->" + lov_values);
		String[] radiusUnitNames = new String[lookupValues.getLOV_VALUES().getRADIUS_UNIT().size()];
		for (int i = 0; i < radiusUnitNames.length; i++) {
			radiusUnitNames[i] = lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE();
		}

		// With no RADIUS_UNIT values, no adapter or click listener is set.
		if (radiusUnitNames.length > 0) {
			int radiusUnitSize = radiusUnitNames.length;
			AppLog.logError(PageViewBuilder.class, "category size>>>>" + radiusUnitSize);

			listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, radiusUnitNames);
			listAdapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(listAdapter);

			listView.setOnItemClickListener(new ItemSelectDialogListener(this, editText, dialog));
		}
	}

	private CustomEditText createValueField(final ITEM item) {
		final CustomEditText editText = new CustomEditText(context);
		editText.setI_ID(item.getI_ID());
		editText.setI_CODE(item.getI_CODE());
		editText.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		editText.setI_NAME(item.getI_NAME());
		// Not focusable, so the value is chosen through the click listener below rather than
		// typed.
		editText.setFocusable(false);
		editText.setI_TYPE(item.getI_TYPE());
		editText.setI_PLACEHOLDER(item.getI_PLACEHOLDER());
		editText.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		editText.setI_PARENT_ITEM_ID(item.getI_PARENT_ITEM_ID());
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());

		String itemCode = item.getI_CODE();

		String defaultValue = item.getI_DEFAULT_VALUE();
		AppLog.logError(PageViewBuilder.class, "item: " + itemCode + "  Default value:" + defaultValue);

		if (showHelp) {

			// The info icon and help touch handling are added only when help is shown and the item
			// has help text.
			if (item.getI_HELP_TEXT() != null) {
				Drawable d1 = context.getResources().getDrawable(R.drawable.progress_info);
				// Color.parseColor throws IllegalArgumentException if primaryColor is not a valid
				// color string such as "#RRGGBB"; SRC_ATOP tints the icon's visible pixels.
				d1.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);

				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, d1, null);

				editText.setOnTouchListener(new HelpTextTouchListener(this, editText, item, editText));
			}
		}
		editText.setI_LOOKUPS_LIST(item.getI_LOOKUPS());

		editText.setOnClickListener(new TaskStatusClickListener(this, editText));
		float textsize = editText.getTextSize();
		AppLog.logError(PageViewBuilder.class, "======Selected list text size=====" + textsize);
		// Items without a default value keep an empty field.
		if (item.getI_DEFAULT_VALUE() != null) {

			String defvalue = item.getI_DEFAULT_VALUE();
			Pattern pattern = Pattern.compile("#(.*?)#");
			Matcher matcher = pattern.matcher(defvalue);
			// For example, "Due #CUR_DATE#" becomes "Due " followed by today's formatted date; a
			// default with no #...# is set verbatim below.
			if (matcher.find()) {
				// replace the #KEY# placeholder with the current date or time,
				// or with the stored value for that key

				for (int i = 1; i <= matcher.groupCount(); i++) {
					String defaultValue2 = matcher.group(1);
					AppLog.logError(PageViewBuilder.class, "==Default value for===" + defaultValue2);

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

						// Hours and minutes are not zero-padded, so 9:05 becomes "9:5" and 14:30
						// becomes "14:30".
						defvalue = defvalue.replace("#" + matcher.group(1) + "#", hours + ":" + minutes);

					} else {

						String defValue = getJsonValue(matcher.group(1));

						if (defValue != null) {

							// The stored USER_COUNTRY is a country code, and the field shows the
							// matching country's NAME instead.
							if (matcher.group(i).equalsIgnoreCase("USER_COUNTRY")) {

								USER_COUNTRIES countries = (USER_COUNTRIES) SerializedObjectStore.loadObject(USER_COUNTRIES.class.getSimpleName(), context, null);

								boolean countryFound = false;
								for (int j = 0; j < countries.getCOUNTRIES().size(); j++) {
									if (countries.getCOUNTRIES().get(j).getCODE().equalsIgnoreCase(defValue)) {
										// defValue is reused here to hold the "#KEY#" token to
										// replace, no longer the stored value.
										defValue = "#" + matcher.group(i) + "#";
										defvalue = defvalue.replace(defValue, countries.getCOUNTRIES().get(j).getNAME());
										countryFound = true;
										break;
									}
								}
								// the field text is left unchanged when no country matches
								if (!countryFound) {
									continue;
								}
							} else if (matcher.group(i).equalsIgnoreCase("REGION_ID")) {

								// Despite its name, this holds the stored country code, since it
								// is compared with getCODE().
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
								// Councils are stored per country and region, so the file is
								// loaded under a suffix built from both stored values.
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
							// A key with no stored value is removed from the text, so "Hi #NAME#"
							// becomes "Hi ".
							defvalue = defvalue.replace("#" + matcher.group(i) + "#", "");
						}
					}

					editText.setText(defvalue);
				}

			} else {
				// No placeholder was found, so the default is shown exactly as configured.
				editText.setText(item.getI_DEFAULT_VALUE());
			}
		}
		return editText;
	}

	private void showRegionList(final CustomEditText editText, ListView listView, final Dialog dialog) {

		// The region names are built only while categoryNames is null, so later calls reuse the
		// first list even if the selected country has changed.
		if (categoryNames == null) {

			View country = findChildByCode(editText, "USER_COUNTRY");

			if (country instanceof CustomEditText) {

				String selectedcountry = ((CustomEditText) country).getText().toString();
				USER_COUNTRY cnty = new USER_COUNTRY();
				USER_COUNTRIES countries = AppUtils.getUserCountries(context);
				for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
					// The country is matched by its displayed NAME, ignoring case, because the
					// country field holds the name rather than the code.
					if (countries.getCOUNTRIES().get(i).getNAME().equalsIgnoreCase(selectedcountry)) {
						cnty = countries.getCOUNTRIES().get(i);
						break;
					}
				}

				categoryNames = new String[cnty.getREGIONS().size()];

				for (int i = 0; i < categoryNames.length; i++) {
					categoryNames[i] = cnty.getREGIONS().get(i).getNAME();
					// lookupCodes is static, so this region-name-to-REGION_ID mapping is shared by
					// every instance and persists across pages.
					lookupCodes.put(cnty.getREGIONS().get(i).getNAME(), cnty.getREGIONS().get(i).getREGION_ID());
				}

			}

		}

		listAdapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, categoryNames);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new CouncilItemClickListener2(this, editText, dialog));

	}

}
