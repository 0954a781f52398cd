package com.ZI.BPN.fragments;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.ItemHistoryActivity;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.BoundedDatePickerDialog;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.ThemeLoader;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private DatePickerDialog.OnDateSetListener dateSetListener;


	private String formTitle;
	private String backgroundColor;
	Context context;
	/**
	 * Static, so every instance shares this one map.
	 */
	public static Map<String, String> answerCodes = new HashMap<String, String>();

	BoundedDatePickerDialog pickerDialog;
	TEXT_MESSAGES textMessages;
	private Map<String, String> savedValues = new HashMap<String, String>();
	private String headerColor;
	ProgressDialog loadingDialog;
	COUNCILS council = null;
	
	public LinearLayout buildRegion(REGION region, Map<String, String> history,
			boolean editable, String pageId) {
		String regionName = region.getR_NAME();
		AppLog.logError(DynamicFormFragment.class,
				"---Construct Region for Reports-----" + regionName);
		

		// The caller's map is stored as it is, not copied. HistoryLoadTask later reads "TYPE_PK"
		// from it.
		this.savedValues = history;
		
		LinearLayout itemsLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		itemsLayout.setLayoutParams(layoutParameter);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);

		ArrayList<ITEM> regionItems = AppUtils.filterItems(region.getITEMS(),
				context);
		int itemsCount = regionItems.size();
		AppLog.logError(DynamicFormFragment.class, "===No of Items==="
				+ itemsCount);
		if (regionItems != null && regionItems.size() > 0) {
			for (int i = 0; i < regionItems.size(); i++) {
				
				TextView progressTextView = new TextView(context);
				progressTextView.setText(regionItems.get(i).getI_NAME());
				progressTextView.setPadding(0, 5, 0, 5);
				regionItems.get(i).setP_ID(pageId);
				// Only items without a parent lookup code become views here; every item still gets
				// the page id above.
				if (regionItems.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
					itemsLayout.addView(createItemView(regionItems.get(i),
							regionItems.get(i).getI_CODE(), editable));
				}
			}
		}
		return itemsLayout;
	}
	
	public void showInputDialog(FormEditText formEditText) {
		
		int intMinDay = 0, intMaxDay = 0, intMinMonth = 0, intMaxMonth = 0, intMinYear = 0, intMaxYear = 0;
		String item_ID = formEditText.getI_CODE();
		AppLog.logError(DynamicFormFragment.class, "Test:" + item_ID);
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.date_time_picker_layout);
		dialog.setCancelable(true);
		

		String validationType;
		String strFromDate, strToDate;
		String keyboardType = formEditText.getI_KEYBOARD_TYPE();
		AppLog.logError(DynamicFormFragment.class, "" + keyboardType);
		final DatePicker datePicker = (DatePicker) dialog
				.findViewById(R.id.datePicker1);
		TimePicker timePicker = (TimePicker) dialog
				.findViewById(R.id.timePicker1);
		Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
		timePicker.setIs24HourView(true);

		final Calendar mCalendar = Calendar.getInstance();
		TimePicker.OnTimeChangedListener timePickerListener = new TimeChangeListener(this);
		timePicker.setOnTimeChangedListener(timePickerListener);

		// Reset before each dialog so values left by the previous field do not carry over.
		emptyValue = "";
		filterText = "";
		
		
		okBtn.setText(textMessages.getDONE_BUTTON());
		

		okBtn.setOnClickListener(new DoneDateTimeClick(this, mCalendar, formEditText, dialog));

		Calendar cal = Calendar.getInstance();
		cal.get(Calendar.HOUR_OF_DAY);
		cal.get(Calendar.MINUTE);
		// A TimePicker holds one time-changed listener, so this replaces the TimeChangeListener
		// set above and only TimeChangeListener2 stays active.
		TimePicker.OnTimeChangedListener timePickerListener2 = new TimeChangeListener2(this);
		timePicker.setOnTimeChangedListener(timePickerListener2);

		
		
		if (formEditText.getI_KEYBOARD_TYPE() != null && (formEditText.getI_KEYBOARD_TYPE()
						.equalsIgnoreCase("DATETIME")
				|| formEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
								"DATE") || formEditText
				.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME"))) {
			

			
			dateSetListener = new DateSetListener2(this, formEditText);

			dateChangedListener = new DateChangedListener(this, formEditText);

			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);
			
			validationType = formEditText.getI_VALIDATION_TYPE();
			AppLog.logError(DynamicFormFragment.class, "Validation Type:"
					+ validationType);
			strFromDate = formEditText.getI_FROM_DATE();
			AppLog.logError(DynamicFormFragment.class, "Validation Type from date:"
					+ strFromDate);
			strToDate = formEditText.getI_TO_DATE();
			AppLog.logError(DynamicFormFragment.class, "Validation Type to date:"
					+ strToDate);

			if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"DAYS_NOW")) {
				if (formEditText.getI_MIN_VAL() != null) {
					Calendar minDayMonthYear = GregorianCalendar.getInstance();
					// Bounds are counted back and forward from today in days. Example: today 10
					// Mar, I_MIN_VAL "5" and I_MAX_VAL "3" give 5 Mar to 13 Mar. A non-numeric
					// value throws NumberFormatException, which is not caught here.
					minDayMonthYear.add(Calendar.DAY_OF_YEAR,
							-Integer.parseInt(formEditText.getI_MIN_VAL()));
					intMinDay = minDayMonthYear.get(Calendar.DAY_OF_MONTH);
					intMinMonth = minDayMonthYear.get(Calendar.MONTH);
					intMinYear = minDayMonthYear.get(Calendar.YEAR);
				} else {
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
				if (formEditText.getI_MAX_VAL() != null) {
					Calendar maxDayMonthYear = GregorianCalendar.getInstance();
					maxDayMonthYear.add(Calendar.DAY_OF_YEAR, Integer
							.parseInt(formEditText.getI_MAX_VAL()));
					intMaxDay = maxDayMonthYear.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = maxDayMonthYear.get(Calendar.MONTH);
					intMaxYear = maxDayMonthYear.get(Calendar.YEAR);
				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
				}
			} else if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"MONTHS_NOW")) {
				if (formEditText.getI_MIN_VAL() != null) {
					Calendar minDayMonthYear2 = GregorianCalendar.getInstance();
					// Calendar clamps the day when a month is shorter. Example: 31 Mar minus 1
					// month gives 28 Feb, or 29 Feb in a leap year.
					minDayMonthYear2
							.add(Calendar.MONTH,
									-Integer.parseInt(formEditText
											.getI_MIN_VAL()));
					intMinDay = minDayMonthYear2.get(Calendar.DAY_OF_MONTH);
					intMinMonth = minDayMonthYear2.get(Calendar.MONTH);
					intMinYear = minDayMonthYear2.get(Calendar.YEAR);

				} else {
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
				if (formEditText.getI_MAX_VAL() != null) {
					Calendar maxDayMonthYear2 = GregorianCalendar.getInstance();
					maxDayMonthYear2
							.add(Calendar.MONTH,
									Integer.parseInt(formEditText.getI_MAX_VAL()));
					intMaxDay = maxDayMonthYear2.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = maxDayMonthYear2.get(Calendar.MONTH);
					intMaxYear = maxDayMonthYear2.get(Calendar.YEAR);
				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
				}

			} else if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"YEARS_NOW")) {
				if (formEditText.getI_MIN_VAL() != null) {
					// Only the year moves; day and month stay today's. Example: today 10 Mar 2020
					// with I_MIN_VAL "2" gives a minimum of 10 Mar 2018.
					intMinYear = mYear - Integer.parseInt(formEditText.getI_MIN_VAL());
					intMinDay = mDay;
					intMinMonth = mMonth;
				} else {
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
				if (formEditText.getI_MAX_VAL() != null) {
					intMaxYear = Integer.parseInt(formEditText.getI_MAX_VAL()) + mYear;
					intMaxDay = mDay;
					intMaxMonth = mMonth;

				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
				}
			} else if (formEditText.getI_VALIDATION_TYPE() != null
					&& formEditText.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"DATE_BETWEEN")) {
				if (formEditText.getI_FROM_DATE() != null
						&& formEditText.getI_TO_DATE() != null) {
					// Dates are split on "-" as year, month and day. With fewer than three parts
					// this throws ArrayIndexOutOfBoundsException, and a non-number throws
					// NumberFormatException. Calendar months start at 0.
					String[] strMinDate = formEditText.getI_FROM_DATE()
							.split("-");
					String[] strMaxDate = formEditText.getI_TO_DATE()
							.split("-");
					if (formEditText.getI_FROM_DATE() != null) {
						intMinYear = Integer.parseInt(strMinDate[0]);
						intMinMonth = Integer.parseInt(strMinDate[1]);
						intMinDay = Integer.parseInt(strMinDate[2]);
					} else {
						intMinDay = mDay;
						intMinMonth = mMonth;
						intMinYear = mYear;
					}
					if (formEditText.getI_TO_DATE() != null) {
						intMaxYear = Integer.parseInt(strMaxDate[0]);
						intMaxMonth = Integer.parseInt(strMaxDate[1]);
						intMaxDay = Integer.parseInt(strMaxDate[2]);
					} else {
						intMaxDay = mDay;
						intMaxMonth = mMonth;
						intMaxYear = mYear;
					}
				} else {
					intMaxDay = mDay;
					intMaxMonth = mMonth;
					intMaxYear = mYear;
					intMinDay = mDay;
					intMinMonth = mMonth;
					intMinYear = mYear;
				}
			} else {
				intMaxDay = mDay;
				intMaxMonth = mMonth;
				intMaxYear = mYear;
				intMinDay = mDay;
				intMinMonth = mMonth;
				intMinYear = mYear;
			}

			pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, mYear, mMonth,
					mDay);

			datePicker.init(mYear, mMonth, mDay, dateChangedListener);

			String keyboard = formEditText.getI_KEYBOARD_TYPE();
			AppLog.logError(DynamicFormFragment.class, "KeyboardType:" + keyboard);
			AppLog.logError(DynamicFormFragment.class, "intMinDay:" + intMinDay);
			AppLog.logError(DynamicFormFragment.class, "intMaxDay:" + intMaxDay);
			AppLog.logError(DynamicFormFragment.class, "intMinMonth:" + intMinMonth);
			AppLog.logError(DynamicFormFragment.class, "intMaxMonth:" + intMaxMonth);
			AppLog.logError(DynamicFormFragment.class, "intMaxYear:" + intMaxYear);
			AppLog.logError(DynamicFormFragment.class, "intMinYear:" + intMinYear);
			if (formEditText.getI_KEYBOARD_TYPE() != null
					&& formEditText.getI_KEYBOARD_TYPE()
							.equalsIgnoreCase("TIME")) {
				
				showTimePicker(formEditText);
			} else if (formEditText.getI_KEYBOARD_TYPE() != null
					&& formEditText.getI_KEYBOARD_TYPE()
							.equalsIgnoreCase("DATE")) {
				
				DatePickerDialog datePickerDialog;
				// Min equal to max means no usable range, and every fallback branch above produces
				// that. The dialog then opens on today with no limits.
				if (intMinDay == intMaxDay && intMinMonth == intMaxMonth
						&& intMinYear == intMaxYear) {
					AppLog.logError(DynamicFormFragment.class, "  Equal ");
					datePickerDialog = new BoundedDatePickerDialog(context, dateSetListener, mYear, mMonth,
							mDay);
				} else {
					AppLog.logError(DynamicFormFragment.class, " Not Equal ");
					pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, intMaxYear,
							intMaxMonth, intMaxDay);
					pickerDialog.show();

					Calendar limit = Calendar.getInstance();
					// Only year, month, day, hour and minute are set; seconds and milliseconds
					// keep their current values. The calendar is lenient, so an impossible day
					// rolls forward, e.g. 29 Feb in a non-leap year becomes 1 Mar.
					limit.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					pickerDialog.getDatePicker().setMinDate(
							limit.getTimeInMillis());
					datePicker.setMinDate(limit.getTimeInMillis());

					// Reusing limit is fine because this set overwrites every field the previous
					// set wrote.
					limit.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					pickerDialog.getDatePicker().setMaxDate(
							limit.getTimeInMillis());
					datePicker.setMaxDate(limit.getTimeInMillis());

					datePickerDialog = pickerDialog;
				}
				datePickerDialog.show();
				Calendar.getInstance();
				// The dialog shown above keeps the DateSetListener2 it was built with; this new
				// listener only reaches date dialogs built after this point.
				dateSetListener = new DateSetListener3(this, formEditText);
			} else if (formEditText.getI_KEYBOARD_TYPE() != null
					&& formEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
							"DATETIME")) {
				
				// Limits and dateChangedListener2 go on the embedded picker only when a real range
				// exists. Otherwise that picker keeps today and the listener set by init above.
				// The custom dialog is shown in both cases.
				if (!(intMinDay == intMaxDay && intMinMonth == intMaxMonth && intMinYear == intMaxYear)) {
					pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, intMaxYear,
							intMaxMonth, intMaxDay);

					Calendar limit = Calendar.getInstance();
					limit.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					datePicker.setMinDate(limit.getTimeInMillis());

					limit.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					datePicker.setMaxDate(limit.getTimeInMillis());

					final DatePicker.OnDateChangedListener dateChangedListener2 = new DateChangedListener2(
							this, formEditText);

					datePicker.init(mYear, mMonth, mDay, dateChangedListener2);
				}

				dialog.show();
			}
			
		} else {
			// Any keyboard type other than DATE, TIME or DATETIME, including null, ends up here: a
			// plain date dialog opened on today with no limits.
			dateSetListener = new DateTimeSetListener(this, formEditText);
			final Calendar c = Calendar.getInstance();
			int mYear1 = c.get(Calendar.YEAR);
			int mMonth1 = c.get(Calendar.MONTH);
			int mDay1 = c.get(Calendar.DAY_OF_MONTH);

			pickerDialog = new BoundedDatePickerDialog(context, dateSetListener, mYear1, mMonth1,
					mDay1);
			pickerDialog.show();
			
		}

		
	}
	
	
	private boolean required = false;
	private boolean readOnly = false;

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getFormTitle() {
		return formTitle;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isRequired() {
		return required;
	}
	
	class HistoryLoadTask extends AsyncTask<String, JSONObject, JSONObject> {
		
		String title;

		@Override
		protected void onPreExecute() {
			loadingDialog = ProgressDialog.show(context, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			loadingDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			WebServiceClient client = new WebServiceClient(context);
			
			// params[0] is the item id, parsed as a long, and params[1] is the title passed on to
			// the history screen.
			title = params[1];

			JSONObject dataForm = null;
			try {

				dataForm = new JSONObject();

				dataForm.put("P_CLIENT_ID", AppUtils.getClientId(context));
				dataForm.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
				dataForm.put("P_COUNCIL_ID",
						Integer.parseInt(AppUtils.getCouncilId(context)));
				dataForm.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(context));
				dataForm.put("P_WS_NAME", "getDynamicDataHistory");
				dataForm.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetail(context));
				dataForm.put("P_USER_ID", SessionUtils.getUserId(context));
				dataForm.put("P_ITEM_ID", Long.parseLong(params[0]));
				dataForm.put("P_TYPE", QueryStrings.photoRequestCode);
				// TYPE_PK must be present and numeric. Otherwise the exception is caught below and
				// null is returned.
				dataForm.put("P_TYPE_PK", Integer.parseInt(savedValues.get("TYPE_PK")));

				// The session is refreshed before the request is built, so the request uses the
				// current session.
				if (!AppUtils.isSessionValid(context)) {
					AppUtils.refreshSession(context);
				}
				return client.postJson(AppUtils.buildRequest(context,
						dataForm.toString()));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(JSONObject result) {

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				// Cleared after dismissing so a later check does not act on a closed dialog.
				loadingDialog = null;
			}

			try {
				AppLog.logError(this.getClass(), result.toString());
				if (result != null) {
					Intent i = new Intent(context, ItemHistoryActivity.class);
					i.putExtra("TITLE", title);
					// The history screen gets the raw JSON as a string extra, together with the
					// header colors.
					i.putExtra("DATA", result.toString());
					i.putExtra("HEADER_BG",backgroundColor);
					i.putExtra("HEADER_TEXT_COLOR", headerColor);
					context.startActivity(i);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	
	static ArrayList<ITEM> items = new ArrayList<ITEM>();
	

	private DatePicker.OnDateChangedListener dateChangedListener;
	private int itemIndex;

	String[] choiceValues;

	private String[] categoryNames;

	int pendingIndex;
	
	String regionNames[];
	
	String countryCode;

	int pendingCount;
	
	String filterText = "";
	String emptyValue = ""; 

	ButtonClickCallback buttonListener = null;
	ItemSelectedCallback itemListener = null;

	@Override
	public void onClick(View v) {
		AppLog.logError(DynamicFormFragment.class,"on clicked*");
		// buttonListener starts null and must be assigned before any click reaches this method.
		this.buttonListener.onButtonClicked(v);
	}

	public interface ButtonClickCallback {
		public void onButtonClicked(View v);

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.logError(DynamicFormFragment.class, "onItemSelected called***" + position);
		// itemListener starts null and must be assigned before a selection reaches this method.
		this.itemListener.onItemPicked(parent, view, position, id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	public interface ItemSelectedCallback {
		public void onItemPicked(AdapterView<?> parent, View view,
				int position, long id);
	}
	
	
	/**
	 * Reports touches on the right-hand compound drawable of a TextView to onDrawableTouch.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		private int touchSlop = 10;
		Drawable drawable;

		/**
		 * Creates a new instance.
		 * 
		 * @param view
		 *            The TextView whose right Drawable is watched.
		 */
		public DrawableTouchListener(TextView view) {
			// Drawables come as left, top, right, bottom; keep the right one (index 2)
			Drawable[] drawables = view.getCompoundDrawables();
			if (drawables != null && drawables.length == 4) {
				drawable = drawables[2];
			}
		}

		/**
		 * Called when the right Drawable of the TextView has been touched.
		 * 
		 * @param event
		 *            The motion event.
		 * 
		 * @return True if the event was consumed; false otherwise.
		 */
		public abstract boolean onDrawableTouch(final MotionEvent event);

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// check if the Drawable was actually touched
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& drawable != null) {
				// determine the touch area
				int x = (int) event.getX();
				int y = (int) event.getY();
				Rect bounds = drawable.getBounds();
				// check for right drawable
				if (x >= (v.getRight() - bounds.width() * 2 - touchSlop)
						&& x <= (v.getRight() - v.getPaddingRight() + touchSlop)
						&& y >= (v.getPaddingTop() - touchSlop)
						&& y <= (v.getHeight() - v.getPaddingBottom() + touchSlop)) {
					return onDrawableTouch(event);
				}
			}
			return false;
		}
	}
	
	
	class InitTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			ThemeLoader.loadTheme(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			Intent intent = new Intent(context, MainActivity.class);

			// Together these flags start MainActivity as the only activity in the task, clearing
			// the existing back stack once the theme is loaded.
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
	
	public abstract class TextChangeWatcher implements TextWatcher {
		private CustomEditText editText;

		public TextChangeWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		public abstract void onTextEntered(CustomEditText ET, String entered);

		/**
		 * The text is read from the stored edit text, not from s. The method fires on every
		 * change, including calls to setText.
		 */
		@Override
		public final void afterTextChanged(Editable s) {
			String text = editText.getText().toString();
			onTextEntered(editText, text);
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
	
	class StringSpinnerAdapter extends ArrayAdapter<String> {
		
		String entries[];

		public StringSpinnerAdapter(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
			entries = objects;
		}

		@Override
		public int getPosition(String item) {
			return super.getPosition(item);
		}

		@Override
		public int getCount() {
			return entries.length;
		}


		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			final TextView textView = (TextView) View.inflate(context,
					R.layout.spinner_textview, null);
			// Row 0 gets zero height, so it can show in the closed spinner but cannot be picked
			// from the list.
			if (position == 0) {
				// Hide first row
				textView.setHeight(0);
				textView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				return textView;
			}
			textView.setText(entries[position]);
			return textView;
		}

		@Override
		public String getItem(int arg0) {
			return super.getItem(arg0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String country = entries[position];
			AppLog.logError(StringSpinnerAdapter.class,
					"countryList[position]---->" + country);
			final TextView textView = new TextView(context);
			textView.setText(entries[position]);
			textView.setPadding(10, 0, 0, 0);
			textView.setTextSize(18);
			return textView;
		}
	}
	
	
}
