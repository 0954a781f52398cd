package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.pojos.BILLING_EXPENSE_TYPE;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TAX;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.FormHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormFragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	String emptyValue = "";
	Context context;
	ArrayAdapter<String> adapter;

	Forms_Categories formCategories;
	TEXT_MESSAGES textMessages;
	LookupValues lookupValues;
	COUNCILS council = null;
	boolean showHelp;
	FormHelper formHelper;
	/**
	 * Previously entered values keyed by item id, used to refill fields when they are rebuilt.
	 */
	private Map<String, String> savedValues = new HashMap<String, String>();
	/**
	 * Saved evidence paths keyed by item id; null means no item has saved evidence.
	 */
	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = null;
	private CLIENT client;

	public interface ItemSelectedCallback {
		void onItemPicked(AdapterView<?> parent, View view, int position,
				long id);
	}


	/**
	 * Shared by every instance of this class, so items added by one form stay visible to the
	 * others.
	 */
	static ArrayList<ITEM> items = new ArrayList<ITEM>();
	private String headerColor;

	/**
	 * Shared map from display text to answer code, filled by populateForms (form name to F_CODE)
	 * and populateLookupList (answer to lookup code id). A repeated display text keeps the code
	 * written last.
	 */
	public static Map<String, String> answerCodes = new HashMap<String, String>();

	/**
	 * Builds a vertical block: a click-only field with the add-evidence icon, and under it a
	 * horizontal strip of thumbnails for the evidence saved under this item's id. Each thumbnail
	 * is tagged with its full path so the click handler can tell which one was tapped.
	 */
	private LinearLayout createEvidenceLayout(final ITEM text) {
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout parent = new LinearLayout(context);
		final HorizontalScrollView scrollView = new HorizontalScrollView(context);
		scrollView.addView(parent);
		CustomEditText evidenceEditText = new CustomEditText(context);
		evidenceEditText.setOnClickListener(DynamicFormFragment.this);
		innerLayout.addView(evidenceEditText);
		innerLayout.addView(scrollView);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		evidenceEditText.setLayoutParams(params);

		Drawable addEvidence = context.getResources().getDrawable(
				R.drawable.addevidence);
		evidenceEditText.setCompoundDrawablesWithIntrinsicBounds(addEvidence,
				null, null, null);
		evidenceEditText.setI_ID(text.getI_ID());
		evidenceEditText.setI_CODE(text.getI_CODE());
		evidenceEditText.setI_NAME(text.getI_NAME());
		evidenceEditText.setI_TYPE(text.getI_TYPE());
		evidenceEditText.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		evidenceEditText.setI_IS_PRIMARY(text.getI_IS_PRIMARY());
		if (evidenceImagePaths != null
				&& evidenceImagePaths.containsKey(evidenceEditText.getI_ID())) {

			ArrayList<EvidenceImagePaths> paths = evidenceImagePaths
					.get(evidenceEditText.getI_ID());
			for (int i = 0; i < paths.size(); i++) {

				String url = paths.get(i).getImagePath();
				AppLog.logError(DynamicFormFragment.class, "Image Path:" + url);
				Bitmap bitmap = null;
				// Paths ending in .mp4 or .3gp are videos; all other paths are treated as images.
				if (!paths.get(i).getImagePath().endsWith(".mp4")
						&& !paths.get(i).getImagePath().endsWith(".3gp")) {

					final ImageView imageView=new ImageView(context);
					imageView.setTag(paths.get(i).getImagePath());
					imageView
							.setOnClickListener(new ButtonClickDispatcher(this));
					parent.addView(imageView);
					String filepath = paths.get(i).getImagePath();
					// Only paths containing "http:" are loaded remotely; every other image path is
					// read as a local file.
					if (filepath != null && filepath.contains("http:")) {
						// Load the thumbnail variant of remote images
						if (filepath.contains(".png")) {
							filepath = filepath.replace(".png", "_THUMB.png");
						}
						if (filepath.contains(".jpeg")) {
							filepath = filepath.replace(".jpeg", "_THUMB.jpeg");
						}
						if (filepath.contains(".jpg")) {
							filepath = filepath.replace(".jpg", "_THUMB.jpg");
						}

						// Picasso loads in the background; the view is already in the strip and
						// shows its placeholder until the image arrives.
						RequestCreator request = Picasso.get().load(filepath);
						request.b(context.getResources().getDrawable(
								R.drawable.loading));
						request.a(context.getResources().getDrawable(
								R.drawable.ic_launcher));
						request.a((int) context.getResources().getDimension(
								R.dimen.gallery_image_width), (int) context
								.getResources().getDimension(
										R.dimen.gallery_image_height));
						request.b();
						request.into(imageView);
					}else{
						// A missing file leaves bitmap null, so no view is added for it below. An
						// existing file is decoded at full size, then scaled to the gallery
						// thumbnail size.
						File file = new File(paths.get(i).getImagePath());
						bitmap = null;
						if (file.exists()) {
							bitmap = BitmapFactory.decodeFile(file
									.getAbsolutePath());
							bitmap = ThumbnailUtils.extractThumbnail(
									bitmap,
									(int) context.getResources()
											.getDimension(
													R.dimen.gallery_image_width),
									(int) context.getResources()
											.getDimension(
													R.dimen.gallery_image_height));
						}
					}
				} else {
					// A video thumbnail is made only for paths containing "http:"; for other video
					// paths bitmap stays null and nothing is shown.
					if(paths.get(i).getImagePath().contains("http:")){
						// video thumbnail
						bitmap = ThumbnailUtils
								.createVideoThumbnail(
										paths.get(i).getImagePath(),
										MediaStore.Images.Thumbnails.MINI_KIND);
					}

				}

				// Asks for a collection after each decode to ease memory use from full-size
				// bitmaps; the VM may ignore the request.
				System.gc();
				// Only decoded bitmaps get a fixed-size padded view here; remote images were
				// already added above.
				if (bitmap != null) {
					final ImageView imageView = new ImageView(context);
					imageView.setImageBitmap(bitmap);
					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
							(int) context.getResources().getDimension(
									R.dimen.gallery_image_width),
							(int) context
									.getResources()
									.getDimension(
											R.dimen.gallery_image_height));
					imageView.setLayoutParams(params2);
					imageView.setTag(paths.get(i).getImagePath());
					imageView.setPadding(5, 5, 5, 5);
					imageView
							.setOnClickListener(new ButtonClickDelegate2(this));
					parent.addView(imageView);
				}
			}
		}
		// The help icon goes on the right, tinted with the app's primary color.
		// ZIApplication.primaryColor must be a color string Color.parseColor accepts, or this
		// throws IllegalArgumentException.
		if (showHelp && text.getI_HELP_TEXT() != null) {
			Drawable drawerIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawerIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			evidenceEditText.setCompoundDrawablesWithIntrinsicBounds(
					addEvidence, null, drawerIcon, null);
			evidenceEditText
					.setOnTouchListener(new HelpTextTouchListener8(this,
							evidenceEditText, text));
		}

		// Not focusable, so tapping never opens the keyboard; input arrives only through onClick.
		evidenceEditText.setFocusable(false);
		return innerLayout;
	}

	/**
	 * Restores the saved text, then fills the dialog list with billing expense type values. An
	 * empty list leaves listView with no adapter and no click listener. Needs lookupValues to be
	 * set.
	 */
	private void populateBillingExpenseSpinner(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		if (savedValues != null && savedValues.get(editText.getI_ID()) != null) {
			editText.setText(savedValues.get(editText.getI_ID()));
		}

		List<BILLING_EXPENSE_TYPE> bill_helps = lookupValues.getLOV_VALUES()
				.getBILLING_EXPENSE_TYPE();
		String[] categoryNames = null;
		String[] categoryCodes = null;
		if (bill_helps.size() > 0) {
			int b_size = bill_helps.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"
					+ b_size);

			categoryNames = new String[bill_helps.size()];
			categoryCodes = new String[bill_helps.size()];
			for (int i = 0; i < bill_helps.size(); i++) {
				categoryNames[i] = bill_helps.get(i).getVALUE();
				categoryCodes[i] = bill_helps.get(i).getCODE();
			}
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new BillingExpenseItemClickListener(
					this, editText, dialog));
		}
	}

	/**
	 * Position 0 is a placeholder, so the array has one more slot than ON_OFF has entries, and
	 * entry i sits at index i + 1.
	 */
	private SpinnerInputView createOnOffSpinner(ITEM text) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setP_ID(text.getP_ID());
		spinner.setI_CODE(text.getI_CODE());
		spinner.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		spinner.setI_NAME(text.getI_NAME());
		spinner.setI_ID(text.getI_ID());
		spinner.setOnItemSelectedListener(DynamicFormFragment.this);

		// Without lookup values the spinner is returned with no adapter.
		if (lookupValues == null) {
			return spinner;
		}
		String[] lookups = new String[lookupValues.getLOV_VALUES().getON_OFF()
				.size() + 1];
		String default_location_track_value = "";
		// Default value from the client's location tracking setting.
		for (int i = 0; i < lookupValues.getLOV_VALUES().getON_OFF().size(); i++) {
			if (this.client != null) {
				if (this.client.getLOC_TRACK_ENABLED() != null)
					if (this.client.getLOC_TRACK_ENABLED()
							.equalsIgnoreCase(
									lookupValues.getLOV_VALUES().getON_OFF()
											.get(i).getCODE())) {
						default_location_track_value = lookupValues
								.getLOV_VALUES().getON_OFF().get(i).getVALUE();
						AppLog.logError(DynamicFormFragment.class,
								"====default location track value:"
										+ default_location_track_value);
					}
			}
		}
		String questionHotspot = textMessages.getNULL_LOV();
		AppLog.logError(DynamicFormFragment.class,
				"--Place Holder for Spinner  hotspot---" + questionHotspot);
		for (int i = 0; i < lookups.length; i++) {
			if (i == 0) {
				if (text.getI_PLACEHOLDER() != null)
					lookups[0] = text.getI_PLACEHOLDER();
				else
					lookups[0] = textMessages.getNULL_LOV();
			} else {
				lookups[i] = lookupValues.getLOV_VALUES().getON_OFF()
						.get(i - 1).getVALUE();
				// These setters run once per entry, so after the loop the spinner holds the values
				// of the last ON_OFF entry.
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getON_OFF().get(i - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getON_OFF().get(i - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
			}
			AppLog.logError(DynamicFormFragment.class, "===lookups[i]==="
					+ lookups[i]);
		}
		// The array always has at least the placeholder slot.
		if (lookups.length > 0) {
			ArrayAdapter arrayAdapter = new StringSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, lookups);
			arrayAdapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(arrayAdapter);
			for (int i = 0; i < lookups.length; i++) {
				// Selects the entry whose display text equals the client default. An empty default
				// is never matched, so the spinner stays on the placeholder at position 0.
				if (!default_location_track_value.isEmpty()
						&& default_location_track_value.equals(lookups[i])) {
					spinner.setSelection(i);
					break;
				}
				spinner.setSelection(0);
			}
		}
		return spinner;
	}

	/**
	 * Loads the stored form categories and lists the names of the forms that AppUtils.filterForms
	 * keeps. It returns without touching listView when nothing is stored or there are no forms.
	 */
	private void populateForms(final CustomEditText editText, ListView listView,
			final Dialog dialog) {
		formCategories = (Forms_Categories) SerializedObjectStore.loadObject(
				Forms_Categories.class.getSimpleName(), context, null);
		if (formCategories == null)
			return;

		String[] categoryNames;

		if (formCategories != null && formCategories.getFORMS().size() == 0) {

			return;
		}

		ArrayList<String> listCategories = new ArrayList<String>();

		ArrayList<FORMS> arrayForms = AppUtils.filterForms(
				formCategories.getFORMS(), context);

		for (int i = 0; i < arrayForms.size(); i++) {
			// Forms without a name are skipped, so list positions count only named forms;
			// answerCodes turns a picked name back into its code.
			if (arrayForms.get(i).getF_NAME() != null) {
				listCategories.add(arrayForms.get(i).getF_NAME());
				answerCodes.put(arrayForms.get(i).getF_NAME(), arrayForms
						.get(i).getF_CODE());
			}
		}

		categoryNames = new String[listCategories.size()];
		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i] = listCategories.get(i);
		}

		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				categoryNames);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CategoryPickerItemClickListener(
				this, editText, categoryNames, dialog));
	}

	/**
	 * Copies every location and map attribute onto the view, so the click handler can read them
	 * from the field alone. It is not focusable, so a tap goes to onClick and not to the keyboard.
	 */
	private CustomEditText createLocationField(ITEM text) {
		final CustomEditText locationEditText = new CustomEditText(context);
		locationEditText.setOnClickListener(DynamicFormFragment.this);
		locationEditText.setFocusable(false);
		locationEditText.setFocusableInTouchMode(false);
		locationEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		if (text.getI_PLACEHOLDER() != null) {
			locationEditText.setHint(text.getI_PLACEHOLDER());
		}

		locationEditText.setI_ID(text.getI_ID());
		locationEditText.setPAGE_ID(text.getP_ID());
		locationEditText.setI_CODE(text.getI_CODE());
		locationEditText.setI_NAME(text.getI_NAME());
		locationEditText.setI_TYPE(text.getI_TYPE());
		locationEditText.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		locationEditText.setI_NEARBY_CATEGORY(text.getI_NEARBY_CATEGORY());
		locationEditText.setI_NEARBY_COUNCIL(text.getI_NEARBY_COUNCIL());
		locationEditText.setI_NEARBY_REPORT(text.getI_NEARBY_REPORT());
		locationEditText.setI_LOC_RADIUS(text.getI_LOC_RADIUS());
		locationEditText.setI_LOC_UNIT(text.getI_LOC_UNIT());
		locationEditText.setI_MAP_COPYRIGHTS(text.getI_MAP_COPYRIGHTS());
		locationEditText.setI_MAP_OVERLAY(text.getI_MAP_OVERLAY());
		locationEditText.setI_MAP_OVERLAY_URL(text.getI_MAP_OVERLAY_URL());
		locationEditText.setI_LAYERS(text.getI_LAYERS());
		locationEditText.setLOC_DISP_MAP(text.getLOC_DISP_MAP());
		locationEditText.setSHOW_COUNCIL_LOC(text.getSHOW_COUNCIL_LOC());
		locationEditText.setI_LOC_DISP_MAP(text.getI_LOC_DISP_MAP());
		locationEditText.setLOCATION(text.getLOCATION());

		String location_completed = text.getSHOW_COUNCIL_LOC();
		AppLog.logError(DynamicFormFragment.class, "Show_council_loc:"
				+ location_completed);

		if (savedValues != null
				&& savedValues.get(locationEditText.getI_ID()) != null) {
			locationEditText.setText(savedValues.get(locationEditText.getI_ID()));
		}

		if (showHelp && text.getI_HELP_TEXT() != null) {
			Drawable drawerIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawerIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			locationEditText.setCompoundDrawablesWithIntrinsicBounds(null,
					null, drawerIcon, null);
			locationEditText
					.setOnTouchListener(new HelpTouchListener4(this,
							locationEditText, text));
		}

		int i_pageid = text.getI_LOC_DISP_MAP();
		AppLog.logError(DynamicFormFragment.class, "I_LOC_DISP_MAP" + i_pageid);
		int loc = text.getLOCATION();
		AppLog.logError(DynamicFormFragment.class, "LOCATION" + loc);

		return locationEditText;
	}

	/**
	 * Same as the billing expense list, but filled from TAX values with a different click
	 * listener; an empty list leaves listView unset.
	 */
	private void populateTaxList(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		if (savedValues != null && savedValues.get(editText.getI_ID()) != null) {
			editText.setText(savedValues.get(editText.getI_ID()));
		}

		List<TAX> bill_helps = lookupValues.getLOV_VALUES().getTAX();
		String[] categoryNames = null;
		String[] categoryCodes = null;
		if (bill_helps.size() > 0) {
			int b_size = bill_helps.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"
					+ b_size);

			categoryNames = new String[bill_helps.size()];
			categoryCodes = new String[bill_helps.size()];
			for (int i = 0; i < bill_helps.size(); i++) {
				categoryNames[i] = bill_helps.get(i).getVALUE();
				categoryCodes[i] = bill_helps.get(i).getCODE();
			}
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new ProductItemClickListener(this,
					editText, dialog));
		}
	}

	/**
	 * Unlike the on/off spinner, slot 0 stays null when the item has no placeholder. Needs
	 * lookupValues to be set.
	 */
	private SpinnerInputView createPrioritySpinner(ITEM text) {
		SpinnerInputView spinner = new SpinnerInputView(context);
		spinner.setI_CODE(text.getI_CODE());
		spinner.setI_IS_REQUIRED(text.getI_IS_REQUIRED());
		spinner.setI_NAME(text.getI_NAME());
		spinner.setI_ID(text.getI_ID());
		spinner.setP_ID(text.getP_ID());
		spinner.setOnItemSelectedListener(DynamicFormFragment.this);
		String[] lookups = new String[lookupValues.getLOV_VALUES()
				.getPRIORITY().size() + 1];

		for (int i = 0; i < lookups.length; i++) {
			if (i == 0) {
				if (text.getI_PLACEHOLDER() != null)
					lookups[0] = text.getI_PLACEHOLDER();
			} else {
				lookups[i] = lookupValues.getLOV_VALUES().getPRIORITY()
						.get(i - 1).getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getPRIORITY().get(i - 1).getVALUE());
				spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getPRIORITY().get(i - 1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getPRIORITY().get(i - 1).getCODE());
			}
		}
		// Always true, because the placeholder slot is always there.
		if (lookups.length > 0) {
			ArrayAdapter adapter = new StringSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, lookups);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(adapter);
			// The saved value is a position index stored as text, e.g. "2" selects the second
			// priority. Text that is not a number makes parseInt throw NumberFormatException.
			if (savedValues != null && savedValues.get(text.getI_ID()) != null) {
				spinner.setSelection(Integer.parseInt(savedValues.get(text.getI_ID())));
			}
		}

		return spinner;
	}

	/**
	 * Hides the keyboard before showing the list. Each answer's lookup code id is recorded in
	 * answerCodes so the picked text can be turned back into a code.
	 */
	private void populateLookupList(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		AppUtils.hideKeyboard(context, listView);
		int size = editText.getI_LOOKUPS_LIST().size();
		String[] lookups = new String[size];
		for (int i = 0; i < size; i++) {
			lookups[i] = editText.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER();
			answerCodes.put(lookups[i], editText.getI_LOOKUPS_LIST().get(i)
					.getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item, lookups);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AutoCompleteSelectListener(this,
				editText, dialog));
	}

	/**
	 * A click-only field: a tap opens a picker through onClick instead of the keyboard. Any saved
	 * value for this item id is restored.
	 */
	private CustomEditText createTextField(ITEM text) {
		final CustomEditText popupTextField = new CustomEditText(context);
		popupTextField.setOnClickListener(DynamicFormFragment.this);
		popupTextField.setFocusable(false);
		popupTextField.setFocusableInTouchMode(false);
		popupTextField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		if (text.getI_PLACEHOLDER() != null) {
			popupTextField.setHint(text.getI_PLACEHOLDER());
		}

		popupTextField.setI_ID(text.getI_ID());
		popupTextField.setI_CODE(text.getI_CODE());
		popupTextField.setI_NAME(text.getI_NAME());
		popupTextField.setI_TYPE(text.getI_TYPE());
		popupTextField.setI_IS_REQUIRED(text.getI_IS_REQUIRED());

		if (savedValues != null
				&& savedValues.get(popupTextField.getI_ID()) != null) {
			popupTextField.setText(savedValues.get(popupTextField.getI_ID()));
		}
		if (showHelp && text.getI_HELP_TEXT() != null) {
			Drawable drawerIcon = context.getResources().getDrawable(
					R.drawable.progress_info);
			drawerIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			popupTextField.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawerIcon, null);
			popupTextField.setOnTouchListener(new ItemHelpHolder(this,
					popupTextField, text));
		}
		return popupTextField;
	}

	/**
	 * Lists the stored product category names. An empty list leaves listView with no adapter or
	 * listener.
	 */
	private void populateProductCategories(final CustomEditText editText,
			ListView listView, final Dialog dialog) {
		PRODUCT_CATEGORIES procatgory = (PRODUCT_CATEGORIES) SerializedObjectStore
				.loadObject(PRODUCT_CATEGORIES.class.getSimpleName(), context,
						null);
		int len = procatgory.getPROD_CATEGORIES().size();
		AppLog.logError(DynamicFormFragment.class, "lov_values---->" + len);
		String[] categoryNames;
		categoryNames = new String[procatgory.getPROD_CATEGORIES().size()];

		for (int i = 0; i < categoryNames.length; i++) {
			categoryNames[i] = procatgory.getPROD_CATEGORIES().get(i)
					.getC_NAME();
		}
		if (categoryNames.length > 0) {
			int c_size = categoryNames.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>"
					+ c_size);

			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categoryNames);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ProductSubCategoryClickListener(
					this, editText, dialog));
		}
	}

}
