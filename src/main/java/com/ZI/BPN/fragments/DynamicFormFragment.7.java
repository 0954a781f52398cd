package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LANGUAGE;
import com.ZI.BPN.pojos.LIFECYCLE;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.ROUNDS;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.STORES;
import com.ZI.BPN.pojos.TASK_PRIORITY;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TASK_TYPE;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.pojos.USER_COUNTRY;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.ZI.BPN.pojos.USER_REGION;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormFragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Static, so the region name to region ID entries are shared by every instance and kept
	 * between forms.
	 */
	public static Map<String, String> answerCodes = new HashMap<String, String>();
	static ArrayList<ITEM> items = new ArrayList<ITEM>();
	ArrayAdapter<String> adapter;
	String[] regionNames;
	String countryCode;
	private String[] categoryNames;
	int selectPosition;
	int order;
	int pendingCount;
	private int itemIndex;
	private String[] languageNames;
	String[] languageCodes;
	String emptyValue = "";
	private Map<String, String> savedValues = new HashMap<String, String>();
	Context context;
	ItemSelectedCallback itemListener;
	private FormStorage dbHelper;
	LookupValues lookupValues;
	private CLIENT client;

	/**
	 * Base for touches on the right-hand compound drawable of a label. Subclasses decide what a
	 * touch there does; touches elsewhere are not consumed.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {

		private int touchSlop = 10;
		Drawable drawable;

		public DrawableTouchListener(TextView label) {

			// getCompoundDrawables returns left, top, right, bottom. With no right drawable the
			// field stays null and onTouch never calls onDrawableTouch.
			Drawable[] drawables = label.getCompoundDrawables();
			// right-hand compound drawable
			if (drawables != null && drawables.length == 4)
				drawable = drawables[2];

		}

		public abstract boolean onDrawableTouch(MotionEvent event);

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& drawable != null) {
				int x, y;
				x = (int) event.getX();
				y = (int) event.getY();
				Rect bounds = drawable.getBounds();
				// The hit area runs from twice the drawable width left of the view's right edge to
				// the right padding edge, and over the padded height, widened by touchSlop on each
				// side. With right 500, drawable width 40, slop 10 and right padding 0, x must be
				// between 410 and 510.
				if (x >= (view.getRight() - bounds.width() * 2 - touchSlop)
						&& x <= (view.getRight() - view.getPaddingRight() + touchSlop)
						&& y >= (view.getPaddingTop() - touchSlop)
						&& y <= (view.getHeight() - view.getPaddingBottom() + touchSlop)) {
					return (onDrawableTouch(event));
				}
			}
			// Returning false lets other handlers see every other touch, including all
			// non-ACTION_DOWN events.
			return false;
		}

	}

	private void populateRegions(CustomEditText customEditTextTemp, ListView listView, Dialog dialog) {
		// Region names are built only on the first call. Later calls reuse them even if the
		// country field has changed.
		if (regionNames == null) {
			String countryName = ((CustomEditText) findEditTextByName((View) customEditTextTemp, "USER_COUNTRY")).getText().toString();
			// This stays the default instance when no country name matches.
			USER_COUNTRY usercountry = new USER_COUNTRY();
			USER_COUNTRIES usercountries = AppUtils.getUserCountries(context);
			for (int i = 0; i < usercountries.getCOUNTRIES().size(); i++) {
				if (((USER_COUNTRY) usercountries.getCOUNTRIES().get(i)).getNAME().equalsIgnoreCase(countryName)) {
					usercountry = (USER_COUNTRY) usercountries.getCOUNTRIES().get(i);
					break;
				}
			}
			regionNames = new String[usercountry.getREGIONS().size()];

			for (int j = 0; j < regionNames.length; j++) {
				regionNames[j] = ((USER_REGION) usercountry.getREGIONS().get(j)).getNAME();
				// Keyed by region name, so two regions with the same name keep only the last ID.
				answerCodes.put(((USER_REGION) usercountry.getREGIONS().get(j)).getNAME(), ((USER_REGION) usercountry.getREGIONS().get(j)).getREGION_ID());
			}
		}

		adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, regionNames);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new RegionItemClickListener(this, customEditTextTemp, dialog));

	}

	private Spinner createLanguageSpinner(ITEM item) {

		Spinner languageSpinner = new Spinner(context);
		// A new FormStorage is created each time a language spinner is built.
		dbHelper = new FormStorage(context);

		languageNames = new String[client.getLANGUAGES().size()];
		languageCodes = new String[client.getLANGUAGES().size()];
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// remember the position of the language currently in use
		for (int i = 0; i < languageNames.length; i++) {
			languageNames[i] = ((LANGUAGE) client.getLANGUAGES().get(i)).getLANG_NAME();
			languageCodes[i] = ((LANGUAGE) client.getLANGUAGES().get(i)).getLANG_CODE();

			// The match ignores case. If several codes match, the last one wins. If none match,
			// itemIndex keeps its previous value, which starts at 0.
			if (languageCodes[i]
					.toString()
					.equalsIgnoreCase(
							AppUtils.getLanguageCode(context))) {
				String mSelected = languageCodes[i];
				AppLog.logError(DynamicFormFragment.class, "mSelected indexxxxxxxxxx---->"+ mSelected);
				itemIndex = i;
			}

		}

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context,	android.R.layout.simple_spinner_item, languageNames);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);

		languageSpinner.setAdapter(adapter1);

		languageSpinner.setSelection(itemIndex);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(
				this, sp));
		return languageSpinner;

	}

	private void populateRounds(CustomEditText text, ListView listView, Dialog dialog) {
		Map<String, String> values = savedValues;
		// Saved values are keyed by I_CODE here but by I_ID in the other populate methods.
		if (values != null && values.get(text.getI_CODE()) != null) {
			text.setText(savedValues.get(text.getI_CODE()));
			// The round ID comes from preferences and is empty when nothing is stored.
			text.setROUND_ID(PreferenceManager.getDefaultSharedPreferences(context).getString("waste_wb_round_id", ""));
		}
		View collectionView = findEditTextByName((View) text, "COLLECTION_TYPE");
		new CustomEditText(context);
		if (collectionView instanceof CustomEditText) {
			CustomEditText collectionText = (CustomEditText) collectionView;
			ArrayList<ROUNDS> rounds = new ArrayList<ROUNDS>();
			// No rounds are offered until a collection type has been filled in.
			if (collectionText.getText() != null && !collectionText.getText().toString().equals("")) {
				// rounds belonging to the selected bin type
				for (int i = 0; i < lookupValues.getLOV_VALUES().getROUNDS().size(); i++) {
					if (((ROUNDS) lookupValues.getLOV_VALUES().getROUNDS().get(i)).getBIN_TYPE_ID()
							.equalsIgnoreCase(collectionText.getBIN_TYPE_ID())) {
						rounds.add((ROUNDS) lookupValues.getLOV_VALUES().getROUNDS().get(i));
					}
				}
				// When no round matches, the list keeps whatever adapter it had before.
				if (rounds.size() > 0) {
					int size = rounds.size();
					AppLog.logError(DynamicFormFragment.class, "category size>>>>" + size);
					String[] roundNumbers = new String[rounds.size()];
					String[] roundIds = new String[rounds.size()];
					for (int i = 0; i < rounds.size(); i++) {
						roundNumbers[i] = rounds.get(i).getROUND_NUMBER();
						roundIds[i] = rounds.get(i).getROUND_ID();
					}
					adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, roundNumbers);
					adapter.setDropDownViewResource(R.layout.spinner_textview);
					listView.setAdapter(adapter);
					// roundIds lines up with roundNumbers by position, so both arrays must keep
					// the same order.
					listView.setOnItemClickListener(new RoundItemClickListener(this, text, roundIds, dialog));
				}
			}
		}
	}

	private void populateStores(CustomEditText text, ListView listView, Dialog dialog) {
		Map<String, String> values = savedValues;
		if (values != null && values.get(text.getI_ID()) != null) {
			text.setText(savedValues.get(text.getI_ID()));
		}
		List<STORES> stores = lookupValues.getLOV_VALUES().getSTORES();
		if (stores.size() > 0) {
			int size = stores.size();
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + size);
			String[] storeValues = new String[stores.size()];
			String[] storeCodes = new String[stores.size()];
			for (int i = 0; i < stores.size(); i++) {
				storeValues[i] = stores.get(i).getVALUE();
				storeCodes[i] = stores.get(i).getCODE();
			}
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, storeValues);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SuggestionItemClickListener(this, text, dialog));
		}
	}

	private void populatePriorities(CustomEditText text, ListView listView, Dialog dialog) {
		String[] priorities = new String[lookupValues.getLOV_VALUES().getTASK_PRIORITY().size()];
		for (int i = 0; i < priorities.length; i++) {
			priorities[i] = ((TASK_PRIORITY) lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i)).getVALUE();
		}
		// An empty priority list leaves the list view unchanged.
		if (priorities.length > 0) {
			int length = priorities.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, priorities);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new LookupItemClickListener2(this, text, dialog));
		}
	}

	private void populateStatuses(CustomEditText text, ListView listView, Dialog dialog) {
		lookupValueText(text.getI_KEYBOARD_TYPE(), savedValues.get(text.getI_ID()));
		ArrayList<TASK_STATU> statuses = new ArrayList<TASK_STATU>();
		CLIENT client = this.client;
		if (client != null) {
			List statusLifecycles = client.getSTATUS_LIFECYCLES();
			// statuses reachable from the current one in the task lifecycle (type "2")
			for (int i = 0; i < statusLifecycles.size(); i++) {
				STATUS_LIFECYCLE statusLifecycle = (STATUS_LIFECYCLE) statusLifecycles.get(i);
				if (statusLifecycle.getTYPE().equalsIgnoreCase("2")) {
					for (int j = 0; j < statusLifecycle.getLIFECYCLES().size(); j++) {
						LIFECYCLE lifecycle = (LIFECYCLE) statusLifecycle.getLIFECYCLES().get(j);
						// With no saved value for this field, equalsIgnoreCase(null) is false and
						// no status is added.
						if (lifecycle.getFROM_STATUS().equalsIgnoreCase(savedValues.get(text.getI_ID()))) {
							for (int k = 0; k < lifecycle.getTO_STATUS().size(); k++) {
								// A status is added once per lifecycle entry that leads to it, so
								// the same code can appear more than once.
								for (int m = 0; m < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); m++) {
									if (((String) lifecycle.getTO_STATUS().get(k))
											.equalsIgnoreCase(((TASK_STATU) lookupValues.getLOV_VALUES().getTASK_STATUS().get(m)).getCODE())) {
										String code = ((TASK_STATU) lookupValues.getLOV_VALUES().getTASK_STATUS().get(m)).getCODE();
										AppLog.logError(DynamicFormFragment.class, "Life cycle code:" + code);
										statuses.add((TASK_STATU) lookupValues.getLOV_VALUES().getTASK_STATUS().get(m));
									}
								}
							}
						}
					}
				}
			}
		}
		// Only feeds the log line below.
		int size = lookupValues.getLOV_VALUES().getTASK_STATUS().size();
		AppLog.logError(DynamicFormFragment.class, "lov_values---->" + size);
		// labels are taken by position from the full status list
		String[] statusValues = new String[statuses.size()];
		for (int i = 0; i < statusValues.length; i++) {
			statusValues[i] = ((TASK_STATU) lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)).getVALUE();
			String value = statusValues[i];
			AppLog.logError(DynamicFormFragment.class, "-----" + value);
		}
		if (statusValues.length > 0) {
			int length = statusValues.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, statusValues);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new LookupItemClickListener3(this, text, dialog));
		}
	}

	private void populateTaskTypes(CustomEditText text, ListView listView, Dialog dialog) {
		// Gson returns null for null or empty JSON, and that case falls through to the lookup task
		// types.
		USER_DETAILS user_details = new Gson().fromJson(SessionUtils.getUserDetailsJson(context), USER_DETAILS.class);
		new ArrayList<TASK_TYPE>();
		List<TASK_TYPE> types;
		// task types of the user, else those of the lookup values
		if (user_details != null && user_details.getTASK_TYPE() != null	&& user_details.getTASK_TYPE().size() > 0) {
			types = user_details.getTASK_TYPE();
		} else {
			types = lookupValues.getLOV_VALUES().getTASK_TYPE();
		}
		String[] lov_types = new String[types.size()];
		for (int i = 0; i < lov_types.length; i++) {
			lov_types[i] = types.get(i).getVALUE();
		}
		if (lov_types.length > 0) {
			int length = lov_types.length;
			AppLog.logError(DynamicFormFragment.class, "category size>>>>" + length);
			adapter = new ArrayAdapter<String>(context, R.layout.customtextview_layout, R.id.textview_list_item, lov_types);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			listView.setAdapter(adapter);
			// An empty type list leaves the list view unchanged.
			listView.setOnItemClickListener(new ItemTextFillClickListener(this, text, dialog));
		}
	}

	/**
	 * Divides by the display's scaled density. For example, 32 px at scaledDensity 2.0 gives 16
	 * sp. A null px throws on unboxing.
	 */
	public float pixelsToSp(Context context, Float px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}

}
