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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.InputItemView;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.SwitchInputView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_CATEGORIES;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.NOTI_GROUP;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds input views for form ITEMs from lookup values and stored answers, keyed by item code.
 * Views it creates register this instance as their click and selection listener.
 */
public class DynamicFormBuilder implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Static, so every instance shares it. It maps the shown lookup answer text to its lookup code
	 * id. When two lookups share the same answer text, the one put last wins.
	 */
	public static Map<String, String> lookupCodes = new HashMap<String, String>();
	static ArrayList<ITEM> items = new ArrayList<ITEM>();
	String[] codes;
	String[] categoryNames;
	String regionCode;
	String countryCode;
	protected boolean showHelp;
	TEXT_MESSAGES messages;
	ArrayAdapter<String> listAdapter;
	COUNCILS councils = null;
	private Map<String, String> answers = new HashMap<String, String>();
	Context context;
	LookupValues lookupValues;
	protected CLIENT client;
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

}
