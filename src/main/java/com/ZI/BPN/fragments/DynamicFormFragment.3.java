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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.CustomSpinner;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_TYPE;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.ZI.BPN.utils.ExtraCodeUtils;
import com.ZI.BPN.utils.LogUtils;
import com.ZI.BPN.utils.PojoParser;
import com.ZI.BPN.utils.UserUtils;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as both the click and the item-selected listener for its form views. Answer codes are kept
 * in a static map shared by every instance.
 */
public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Maps an answer's displayed text to its code. Because the key is the display text, two
	 * answers with the same text keep only the code put last. setupCouncilList adds council names
	 * here.
	 */
	public static Map<String, String> answerCodes = new HashMap<>();
	static ArrayList<ITEM> formItems = new ArrayList<>();
	TEXT_MESSAGES textMessages;
	ArrayAdapter<String> listAdapter;
	private String statusColor;
	private String priorityColor;
	String regionNames[];
	String[] choiceValues;
	String countryCode;
	String regionCode;
	private String[] codes;
	int selectedPosition;
	String selectedValue = "";
	COUNCILS council = null;
	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImages = null;
	Context context;
	ItemSelectedCallback itemListener;
	LookupValues lookupValues;

	/**
	 * Touch listener that reacts only to touches on the right compound drawable of a TextView.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		private int touchSlop = 10;
		Drawable drawable;

		public DrawableTouchListener(TextView tv) {
			Drawable[] drawables = tv.getCompoundDrawables();
			// Compound drawables come in left, top, right, bottom order, so index 2 is the right
			// drawable.
			if (drawables != null && drawables.length == 4)
				drawable = drawables[2];
		}

		public abstract boolean onDrawableTouch(final MotionEvent event);

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the initial press is tested. Every other action, or a view with no right
			// drawable, returns false and is left to other handlers.
			if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
				Rect bounds = drawable.getBounds();
				final int x = (int) event.getX();
				final int y = (int) event.getY();
				// The hit box reaches left by twice the drawable width plus the slop, and
				// stretches by the slop beyond the padding on the other sides. For example, with
				// right 500, drawable width 40, slop 10 and right padding 0, x must fall between
				// 410 and 510.
				if (x >= (v.getRight() - bounds.width() * 2 - touchSlop)
						&& x <= (v.getRight() - v.getPaddingRight() + touchSlop)
						&& y >= (v.getPaddingTop() - touchSlop)
						&& y <= ((v.getHeight() - v.getPaddingBottom()) + touchSlop)) {
					return onDrawableTouch(event);
				}
			}
			return false;
		}
	}

	public interface ItemSelectedCallback {
		public void onItemPicked(AdapterView<?> parent, View view, int position,
								 long id);
	}

	/**
	 * Slot 0 of the spinner holds the placeholder, and slot i holds DISPLAY_MESSAGES entry i-1.
	 * Without lookupValues, the spinner gets no adapter and no listener.
	 */
	private Spinner buildSpinner(ITEM item) {

		CustomSpinner mySpinner = new CustomSpinner(context);

		mySpinner.setI_CODE(item.getI_CODE());
		mySpinner.setP_ID(item.getP_ID());
		mySpinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		mySpinner.setI_NAME(item.getI_NAME());
		mySpinner.setI_ID(item.getI_ID());

		if (lookupValues == null)
			return mySpinner;

		final SharedPreferences objPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		mySpinner.setOnItemSelectedListener(new LookupSpinnerListener(this, objPrefs));
		// Both arrays are one longer than the message list to make room for the placeholder, so 3
		// messages give length 4. lookupCodes[0] stays null.
		String[] lookups = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];
		final String[] lookupCodes = new String[lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().size() + 1];
		for (int i = 0; i < lookups.length; i++) {
			if (i == 0) {
				String val = textMessages.getNULL_LOV();
				LogUtils.debug(DynamicFormFragment.class, "--Place Holder for Spinner---" + val);
				if (item.getI_PLACEHOLDER() != null)
					lookups[i] = item.getI_PLACEHOLDER();
				else
					lookups[i] = textMessages.getNULL_LOV();
			} else {
				lookups[i] = lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES()
						.get(i - 1).getVALUE();
				lookupCodes[i] = lookupValues.getLOV_VALUES()
						.getDISPLAY_MESSAGES().get(i - 1).getCODE();
				// Each pass overwrites these fields, so after the loop the spinner holds the last
				// entry's value and code.
				mySpinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES()
						.getDISPLAY_MESSAGES().get(i - 1).getVALUE());
				mySpinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES()
						.getDISPLAY_MESSAGES().get(i - 1).getCODE());
				// save lookup answer code
				mySpinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues
						.getLOV_VALUES().getDISPLAY_MESSAGES().get(i - 1)
						.getCODE());
			}
			LogUtils.debug(DynamicFormFragment.class, "===lookups[i]===" + lookups[i]);
		}

		if (lookups.length > 0) {
			ArrayAdapter<String> dataAdapter = new StringSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, lookups);
			dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
			// Apply the adapter to the spinner
			mySpinner.setAdapter(dataAdapter);
			// The stored value is matched case-insensitively against the codes. Slot 0 holds null
			// and never matches, so a miss leaves the placeholder at position 0 selected.
			String value = objPrefs.getString("No of messages to be displayed",
					"10");
			if (!value.equals("")) {
				int selectedCodePos = 0;
				for (int j = 0; j < lookupCodes.length; j++) {
					if (value.equalsIgnoreCase(lookupCodes[j])) {
						selectedCodePos = j;
						break;
					}
				}
				mySpinner.setSelection(selectedCodePos);
			}
		}

		return mySpinner;
	}

	/**
	 * Maps a field name or its alias to a key in the profile JSON. Any failure, such as unparsable
	 * JSON, a missing key or a null field, gives null.
	 */
	private String lookupUserField(String field) {
		LogUtils.debug(DynamicFormFragment.class, " Item Code : " + field + "");
		String _user = UserUtils.getUserProfile(context);
		LogUtils.debug(DynamicFormFragment.class, _user + "");
		String ans = null;
		try {
			JSONTokener tokener = new JSONTokener(_user);
			JSONObject user = new JSONObject(tokener);

			if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_ADDRESS") || field.equalsIgnoreCase("ADDR1")))
				ans = user.getString("ADDR1");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_ADDRESS2") || field.equalsIgnoreCase("ADDR2")))
				ans = user.getString("ADDR2");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_CITY") || field.equalsIgnoreCase("CITY")))
				ans = user.getString("CITY");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_EMAIL") || field.equalsIgnoreCase("EMAIL")))
				ans = user.getString("EMAIL");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_FIRST_NAME") || field.equalsIgnoreCase("FIRST_NAME")))
				ans = user.getString("FIRST_NAME");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_HOME_NUMBER") || field.equalsIgnoreCase("PHONE")))
				ans = user.getString("PHONE");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_LAST_NAME") || field.equalsIgnoreCase("LAST_NAME")))
				ans = user.getString("LAST_NAME");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_MOBILE_NUMBER") || field
					.equalsIgnoreCase("MOBILE")))
				ans = user.getString("MOBILE");
			else if (field != null
					&& (field.equalsIgnoreCase("REPORT_USER_PINCODE") || field
					.equalsIgnoreCase("POSTCODE")))
				ans = user.getString("POSTCODE");
			else if (field != null
					&& field.equalsIgnoreCase("REPORT_USER_ADDRESS"))
				ans = UserUtils.getUserAddress(context);
			else if (field != null
					&& field.equalsIgnoreCase("REPORT_USER_ADDRESS2"))
				ans = UserUtils.getUserAddress2(context);
			else if (field != null && field.equalsIgnoreCase("REPORT_USER_TITLE"))
				ans = user.getString("TITLE");
			else if (field != null
					&& field.equalsIgnoreCase("REPORT_USER_CITY"))
				ans = UserUtils.getUserCity(context);
			else if (field != null && field.equalsIgnoreCase("ADDRESS")) {
				// The four parts are joined with single spaces. If any one key is missing, the
				// whole result is null.
				ans = user.getString("ADDR1") + " " + user.getString("ADDR2")
						+ " " + user.getString("CITY") + " "
						+ user.getString("POSTCODE");
			} else
				ans = user.getString(field);

		} catch (Exception ex) {
			ans = null;
		}
		return ans;
	}

	/**
	 * Returns the trimmed value for a code, or "" when nothing matches or no lookups are loaded.
	 * The loops don't stop at a match, so the last matching entry wins. Status and priority
	 * lookups also set the matching colour field.
	 */
	private String lookupValueText(String lookup, String cd) {
		String value = "";
		if (lookupValues == null)
			return value;
		if (lookup.equalsIgnoreCase("TASK_STATUS")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS()
					.size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
						.getCODE().equalsIgnoreCase(cd)) {
					value = lookupValues.getLOV_VALUES().getTASK_STATUS()
							.get(i).getVALUE();
					LogUtils.debug(DynamicFormFragment.class, "TASK_STATUS:" + value);
					statusColor = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
				}
			}
		}
		if (lookup.equalsIgnoreCase("TASK_TYPE")) {
			List<TASK_TYPE> taskTypes = null;

			Gson _gson = new Gson();
			USER_DETAILS user = _gson.fromJson(UserUtils.getUserProfile(context),
					USER_DETAILS.class);

			taskTypes = new ArrayList<TASK_TYPE>();
			// A non-empty task type list in the user profile takes precedence over the lookup
			// list.
			if (user != null && user.getTASK_TYPE() != null
					&& user.getTASK_TYPE().size() > 0) {
				taskTypes = user.getTASK_TYPE();
			} else {
				taskTypes = lookupValues.getLOV_VALUES().getTASK_TYPE();
			}
			for (int i = 0; i < taskTypes.size(); i++) {
				if (taskTypes.get(i).getCODE()
						.equalsIgnoreCase(cd)) {
					value = taskTypes.get(i).getVALUE();
					LogUtils.debug(DynamicFormFragment.class, "TASK_TYPE:" + value);
				}
			}
		}
		if (lookup.equalsIgnoreCase("TASK_PRIORITY")) {
			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i)
						.getCODE().equalsIgnoreCase(cd)) {
					value = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE();

					LogUtils.debug(DynamicFormFragment.class, "TASK_PRIORITY:" + value);
					priorityColor = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCOLOR_CODE();
				}
			}

		}
		return value.trim();
	}

	/**
	 * Fills the picker list. Values already loaded are reused as they are. Otherwise the council
	 * list is built from the country and region fields found in the sibling rows.
	 */
	private void setupCouncilList(final CustomEditText getText1, ListView list1, Dialog dialog1) {
		if (choiceValues != null && choiceValues.length > 0) {
			int mCouncil = choiceValues.length;
			LogUtils.debug(DynamicFormFragment.class, "mCouncil---->" + mCouncil);

			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);

			list1.setAdapter(listAdapter);
			list1.setOnItemClickListener(new TextItemClickListener(this,
					getText1, dialog1));
		} else {
			// The field is expected to sit in a row LinearLayout, and every child of that row's
			// parent must also be a LinearLayout. Otherwise the cast throws.
			LinearLayout ll = (LinearLayout) getText1.getParent().getParent();

			// Stays "" when no REGION_ID field is found.
			String region = "";
			for (int i = 0; i < ll.getChildCount(); i++) {
				LinearLayout r1 = (LinearLayout) ll.getChildAt(i);
				for (int j = 0; j < r1.getChildCount(); j++) {
					if (r1.getChildAt(j) instanceof CustomEditText) {

						if (((CustomEditText) r1.getChildAt(j)).getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
							CustomEditText getText;
							getText = (CustomEditText) r1.getChildAt(j);
							countryCode = answerCodes.get(getText.getText().toString());
						}
						if (((CustomEditText) r1.getChildAt(j)).getI_CODE().equalsIgnoreCase("REGION_ID")) {
							CustomEditText getText;
							getText = (CustomEditText) r1.getChildAt(j);
							regionCode = answerCodes.get(getText.getText().toString());
							region = getText.getText().toString();
						}
					}
				}
			}

			List<String> councilNames = new ArrayList<String>();
			String strintCouncils = ExtraCodeUtils.getExtraCode(countryCode, regionCode, "", context);
			LogUtils.debug(DynamicFormFragment.class, "extraCode---2940--->" + strintCouncils);
			List<COUNCIL> councils = new ArrayList<COUNCIL>();
			if (strintCouncils != null && !strintCouncils.isEmpty()) {

				council = (COUNCILS) PojoParser
						.parse(COUNCILS.class.getSimpleName(), context, strintCouncils);
				councils.addAll(council.getCOUNCILS());
				int len1 = councils.size();
				LogUtils.debug(DynamicFormFragment.class, "=====councils size=======" + len1);
				String s = String.valueOf(councils);
				LogUtils.debug(DynamicFormFragment.class, "=====councils size=======" + s);
				int len2 = councils.size();
				LogUtils.debug(DynamicFormFragment.class, "=====councils size=======" + len2);

			}

			for (int i = 0; i < councils.size(); i++) {
				// Keeps only councils whose region id matches the selected region's code, ignoring
				// case. Each kept name is registered in answerCodes so a pick can be mapped back
				// to its id.
				if (answerCodes.get(region).equalsIgnoreCase(councils.get(i).getREGION_ID())) {
					councilNames.add(councils.get(i).getCOUNCIL_NAME());
					answerCodes.put(councils.get(i).getCOUNCIL_NAME(
					), councils.get(i).getCOUNCIL_ID());
				}
			}
			// Once filled, these values are reused by later calls without reading the region
			// again.
			choiceValues = new String[councilNames.size()];
			choiceValues = councilNames.toArray(choiceValues);
			int mCouncils = choiceValues.length;
			LogUtils.debug(DynamicFormFragment.class, "mCouncils=======" + mCouncils);

			listAdapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);

			list1.setAdapter(listAdapter);

			list1.setOnItemClickListener(new PickerItemClickListener(this,
					getText1, dialog1));

		}

	}
}
