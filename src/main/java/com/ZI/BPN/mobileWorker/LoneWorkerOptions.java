/*
 * Lone-worker screen. On creation it fills labels from server text, colours its header from the
 * Tab passed in the intent, and starts a countdown to the check-in deadline stored as
 * pref_check_in_time. The extend and check-in buttons record the chosen action in a shared field
 * and open a time picker or PIN dialog, whose listeners carry the request onward. On success,
 * CheckInSyncTask either stores a new deadline and restarts the countdown or clears the check-in
 * preferences. The SOS and supervisor panels post an alert through SendAlertTask, and both tasks
 * report the server message or a connectivity alert.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEST;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own click listener: onClick dispatches on view id for the four controls registered
 * in onCreate.
 */
public class LoneWorkerOptions extends Activity implements
		android.view.View.OnClickListener {
	private TextView titleView;
	private Tab tab;
	private RelativeLayout headerLayout;
	/**
	 * Server-supplied strings loaded in onCreate. Labels fall back to the built-in defaults below
	 * when a value is null or empty, but showMessage and the progress dialogs use these values
	 * directly.
	 */
	TEXT_MESSAGES textMessages;
	private RelativeLayout supervisorLayout, sosLayout;
	private Button extendButton, checkInButton;
	private SharedPreferences prefs;
	private LookupValues lookupValues;
	/**
	 * Set by onClick to EXTEND or CHECK_IN before a dialog opens. CheckInSyncTask reads it both
	 * when building the request and when handling the reply, so a tap on the other button during a
	 * sync changes how that reply is handled.
	 */
	private String action;
	private String statusText = "";
	TextView checkinTitleView;
	String pendingMessage = "";
	/**
	 * Default texts, replaced in onCreate when the server supplies non-empty versions.
	 */
	String checkInExceededMessage = "Check in time exceeded";
	String checkInAlertMessage = "Check in time exceeded please extend or check in";
	TextView timerView;

	long startMillis, endMillis;

	/**
	 * There is at most one live timer, because startCheckInCountdown cancels any previous one
	 * before creating another.
	 */
	private WorkerCountDownTimer countDownTimer;

	/**
	 * Nulling the reference after cancel makes repeated calls harmless, so it can run both before
	 * each restart and in onDestroy.
	 */
	private void cancelCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Opens a time-only picker for extending the deadline: the date picker is hidden and the clock
	 * is in 24-hour form. Confirming is handed to ExtendTimeClickListener, which receives the
	 * picker and the dialog.
	 */
	private void showTimePickerDialog() {
		long milliseconds = Calendar.getInstance().getTimeInMillis();
		AppLog.logError(LoneWorkerOptions.class, "Long time1:" + milliseconds);
		Date date = new Date(milliseconds + 60 * 1000);
		long milliSeconds = date.getTime();
		AppLog.logError(LoneWorkerOptions.class, "Long time2:" + milliSeconds);
		String alarm = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("pref_check_in_time", "");
		long alaramMilliseonds = AppUtils.parseDateHourMinute(alarm).getTime();
		AppLog.logError(LoneWorkerOptions.class, "alaram:" + alaramMilliseonds);

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.date_time_picker_layout);
		dialog.setCancelable(true);
		LinearLayout dateLl = (LinearLayout) dialog
				.findViewById(R.id.linearLayout1);
		final DatePicker datePicker = (DatePicker) dialog
				.findViewById(R.id.datePicker1);
		final TimePicker timePicker = (TimePicker) dialog
				.findViewById(R.id.timePicker1);
		Button okBtn = (Button) dialog.findViewById(R.id.okBtn);

		// Only the time part is picked when extending
		datePicker.setVisibility(android.view.View.GONE);
		timePicker.setIs24HourView(true);

		// The picker starts from 00:00 rather than from the current time.
		timePicker.setCurrentHour(0);
		timePicker.setCurrentMinute(0);

		okBtn.setOnClickListener(new ExtendTimeClickListener(this, timePicker,
				dialog));
		timePicker.setOnTimeChangedListener(new LoneWorkerTimeChangeListener(
				this));
		dialog.show();

	}

	/**
	 * Computes the milliseconds left until the stored deadline, at minute precision. Example: with
	 * a deadline of 10:30 and a current time of 10:17:45, now becomes 10:17, the difference is 13
	 * minutes (780000 ms) and the timer starts. At 10:30 or later the difference is 0 or negative,
	 * so the red exceeded message and an alert are shown instead. The prefs and textMessages
	 * fields must already be assigned.
	 */
	private void startCheckInCountdown() {
		cancelCountdown();
		String alarm = prefs.getString("pref_check_in_time", "");
		Date alarmDate = AppUtils.parseDateHourMinute(alarm);
		Calendar c = Calendar.getInstance();
		// Formatting now and parsing it back drops the seconds, so both sides of the subtraction
		// are whole minutes.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		String formattedDate = df.format(c.getTime());
		Date currDate = AppUtils.parseDateHourMinute(formattedDate);
		AppLog.logError(LoneWorkerOptions.class, "alarmDate:" + alarmDate + "");
		AppLog.logError(LoneWorkerOptions.class, "currDate:" + currDate + "");
		long diffInMillisec = alarmDate.getTime() - currDate.getTime();
		AppLog.logError(LoneWorkerOptions.class, "diffInMillisec:"
				+ diffInMillisec + "");
		// Uses the server label when it is non-empty, otherwise the English default, and resets
		// the colour in case an earlier run turned it red.
		checkinTitleView
				.setText((textMessages.getTIME_REMAINING_TO_CHECKIN() != null && !textMessages
						.getTIME_REMAINING_TO_CHECKIN().isEmpty()) ? textMessages
						.getTIME_REMAINING_TO_CHECKIN()
						: "Time remaining to check in:");
		checkinTitleView.setTextColor(Color.BLACK);
		// timerView is looked up here, before either branch uses it.
		timerView = (TextView) findViewById(R.id.timer);
		if (diffInMillisec > 0) {
			// Passes the remaining milliseconds and a 1000 ms interval to WorkerCountDownTimer.
			countDownTimer = new WorkerCountDownTimer(this, diffInMillisec, 1000L);
			countDownTimer.start();
		} else {
			checkinTitleView.setText(checkInExceededMessage);
			checkinTitleView.setTextColor(Color.RED);
			timerView.setText("");
			showAppAlert(checkInAlertMessage);
		}
	}

	/**
	 * Shows a PIN prompt without a title bar. The caller's check-in time travels with
	 * LoneWorkerPinConfirmListener along with the entry field, and cancel goes to
	 * LoneWorkerDismissListener.
	 */
	final void showPasswordDialog(final String checkInTime) {
		AppLog.logError(LoneWorkerOptions.class, "Date Time:::::" + checkInTime);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.security_pwd_check_layout);
		TextView msgTxtVw = (TextView) dialog.findViewById(R.id.msgTxtVw);
		EditText editText = (EditText) dialog.findViewById(R.id.editText1);
		View cancelBtn = dialog.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new LoneWorkerDismissListener(this, dialog));

		View okBtn = dialog.findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new LoneWorkerPinConfirmListener(this, dialog,
				editText, checkInTime));
		dialog.show();
	}

	/**
	 * Shows a server reply in a dialog. Its title and button text come from this screen's
	 * textMessages, and OK is handled by CloseOptionsDialogListener.
	 */
	public void showMessage(String message) {
		new AlertDialog.Builder(this)
				.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new CloseOptionsDialogListener(this)).show();
	}
	
    /**
     * Shows a local alert. It takes its strings from the application-wide
     * ZIApplication.textMessages rather than the screen's copy, and OK goes to DismissListener2.
     */
    public void showAppAlert(String msg){
        new AlertDialog.Builder(this)
                .setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(msg)
                .setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new DismissListener2(this))
                .show();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_extend:
			// The action must be set before the dialog opens, because the sync started from that
			// dialog reads this field.
			action = "EXTEND";
			showTimePickerDialog();
			break;

		case R.id.btn_checkin:
			action = "CHECK_IN";
			// The current moment is formatted with seconds and then passed through
			// formatDateMinutesZoned; the result becomes the time sent with the check-in.
			String checkInTime = AppUtils.formatDateTimeSeconds(Calendar
					.getInstance().getTime());
			checkInTime = AppUtils.formatDateMinutesZoned(checkInTime);
			showPasswordDialog(checkInTime);
			break;

		case R.id.sos_layout:
			// The string becomes P_GROUP in the alert request; the supervisor panel sends
			// LONE_WORKER instead.
			new SendAlertTask().execute("SOS");
			break;

		case R.id.supervisor_layout:
			new SendAlertTask().execute("LONE_WORKER");
			break;

		default:
			break;
		}

	}

	/**
	 * Expects params[0] to be the numeric PIN and params[1] the time to send. params[1] is kept in
	 * checkInTime so that a successful extend can store it as the new deadline.
	 */
	class CheckInSyncTask extends AsyncTask<String, JSONObject, JSONObject> {

		ProgressDialog progressDialog;
		String checkInTime;

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject jsonObject = null;
			WebServiceClient webServiceClient = new WebServiceClient(
					LoneWorkerOptions.this, null);
			try {

				// Assigned first inside the try, so onPostExecute still sees it even if a later
				// step throws.
				checkInTime = params[1];
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(LoneWorkerOptions.this);
				// The type and primary key come from the stored check-in; each is 0 when nothing
				// is stored.
				int primaryKey = prefs.getInt("pref_checkin_type_pk", 0);
				int checkinType = prefs.getInt("pref_check_in_type", 0);

				SYNC_POJO syncPojo = new SYNC_POJO();
				// A non-numeric PIN throws NumberFormatException, which the catch turns into a
				// null result.
				syncPojo.setP_PIN(Integer.parseInt(params[0]));
				syncPojo.setP_TYPE(checkinType);
				syncPojo.setP_TIME(params[1]);
				syncPojo.setP_TYPE_PK(primaryKey);
				syncPojo.setP_ACTION(action);// CHECK_IN OR EXTEND
				syncPojo.setP_ACCESS_KEY(AppUtils
						.getAccessKey(LoneWorkerOptions.this));
				syncPojo.setP_CLIENT_ID(AppUtils
						.getClientId(LoneWorkerOptions.this));
				syncPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils
						.getCouncilId(LoneWorkerOptions.this)));
				syncPojo.setP_LAT(HomeFragment.latitude);
				syncPojo.setP_LNG(HomeFragment.longitude);
				syncPojo.setP_DATA(new TEST());
				syncPojo.setP_DEVICE_DETAIL(AppUtils
						.buildDeviceDetail(LoneWorkerOptions.this));
				syncPojo.setP_USER_ID(AppUtils.getUserId(LoneWorkerOptions.this));
				syncPojo.setP_WS_NAME("iRegisterTimeLog");
				syncPojo.setP_LANGUAGE_CODE(AppUtils
						.getLanguageCode(LoneWorkerOptions.this));
				// P_APP_ID is only sent for a non-zero build variant.
				if (AppConfig.buildVariant != 0) {
					syncPojo.setP_APP_ID(AppConfig.buildVariant);
				}

				// The request is serialized with the type supplied by CheckInSyncTypeToken.
				Type type = new CheckInSyncTypeToken(this).getType();
				String query = new Gson().toJson(syncPojo, type);
                // Keys are fetched first when absent, because encryptRequest runs immediately
                // after.
                if(!AppUtils.hasStoredKeys(LoneWorkerOptions.this))
                    AppUtils.fetchClientZip(LoneWorkerOptions.this);
                jsonObject = webServiceClient.postJson(AppUtils.encryptRequest(
                        LoneWorkerOptions.this, query));

			} catch (Exception e) {
				// Any failure leaves jsonObject null.
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				// Success means P_RESULT equals 1. A reply without it, or with another value, only
				// shows P_MESSAGE when that is present.
				if (result.has("P_RESULT")
						&& result.getInt("P_RESULT") == 1) {
					AppLog.logError(getClass(), (action.equalsIgnoreCase("EXTEND")) + "");
					// The stored time must be in the form parseDateHourMinute reads, since
					// startCheckInCountdown parses it at once to restart the timer.
					if (action.equalsIgnoreCase("EXTEND")) {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(LoneWorkerOptions.this);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("pref_check_in_time", checkInTime);
						editor.commit();
						startCheckInCountdown();
					}
					else
					{
						// A completed check-in resets every check-in preference to its empty value
						// and stops the countdown.
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(LoneWorkerOptions.this);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("pref_is_checkin_done", false);
						editor.putString("pref_check_in_time", "");
						editor.putInt("pref_check_in_type", 0);
						editor.putInt("pref_checkin_type_pk", 0);
						editor.commit();
						cancelCountdown();
					}
					if (result.has("P_MESSAGE")) {
						showMessage(result.getString("P_MESSAGE"));
					}

				} else if (result.has("P_MESSAGE")) {
					showMessage(result.getString("P_MESSAGE"));
				}

				AppLog.logError(this.getClass(), "Json Response: "
						+ result.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			// A null result has already thrown at the first has() call inside the try. Here it is
			// reported as a connectivity problem once the progress dialog is gone.
			if (result == null)
				showAppAlert(ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET());

		}

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the request starts; onPostExecute closes it.
			progressDialog = ProgressDialog.show(LoneWorkerOptions.this, "",
					textMessages.getACTIVITY_UPDATING());
		}

	}

	/**
	 * Posts an iDoCall request from the current user to the manager named in the stored session,
	 * with params[0] as the group.
	 */
	class SendAlertTask extends AsyncTask<String, JSONObject, JSONObject> {

		ProgressDialog progressDialog;

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject jsonObject = null;
			WebServiceClient webServiceClient = new WebServiceClient(
					LoneWorkerOptions.this, null);
			try {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(LoneWorkerOptions.this);
				prefs.getInt("pref_checkin_type_pk", 0);
				prefs.getInt("pref_check_in_type", 0);

				// The session details are stored as JSON text, so a parse failure here also yields
				// a null result.
				JSONObject sessionObject = new JSONObject(
						SessionUtils.getUserDetailsJson(LoneWorkerOptions.this));
				JSONObject object = new JSONObject();
				object.put("P_GROUP", params[0]);
				object.put("P_FROM_USER_ID",
						AppUtils.getUserId(LoneWorkerOptions.this));
				// A session without MANAGER_ID throws here. The null result then shows a failure alert.
				object.put("P_TO_USER_ID",
						sessionObject.getString("MANAGER_ID"));
				object.put("P_USER_ID",
						AppUtils.getUserId(LoneWorkerOptions.this));
				object.put("P_CLIENT_ID",
						AppUtils.getClientId(LoneWorkerOptions.this));
				object.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(LoneWorkerOptions.this));
				object.put("P_WS_NAME","iDoCall");
				object.put("P_DEVICE_DETAIL", AppUtils
						.buildDeviceDetailJson(LoneWorkerOptions.this));
				if (AppConfig.buildVariant != 0) {
					object.put("P_APP_ID", AppConfig.buildVariant);
				}
                if(!AppUtils.hasStoredKeys(LoneWorkerOptions.this))
                    AppUtils.fetchClientZip(LoneWorkerOptions.this);
				jsonObject = webServiceClient.postJson(AppUtils.encryptRequest(
						LoneWorkerOptions.this, object.toString()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				// A message is shown only when the reply carries both P_RESULT and P_MESSAGE; the
				// value of P_RESULT itself is not checked.
				if (result != null && result.has("P_RESULT") && result.has("P_MESSAGE")) {
					showMessage(result.getString("P_MESSAGE"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			if (result == null)
				showAppAlert(ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET());
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(LoneWorkerOptions.this, "",
					textMessages.getACTIVITY_UPDATING());
		}

	}

	/**
	 * Order matters here: the views, textMessages and prefs are all assigned before
	 * startCheckInCountdown runs at the end, because it reads each of them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lone_worker_options);
		lookupValues = AppUtils.getLookupValues(this);
		textMessages = AppUtils.getTextMessages(this);
		titleView = (TextView) findViewById(R.id.title);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		checkinTitleView = (TextView) findViewById(R.id.checkin_title);
		extendButton = (Button) findViewById(R.id.btn_extend);
		checkInButton = (Button) findViewById(R.id.btn_checkin);
		sosLayout = (RelativeLayout) findViewById(R.id.sos_layout);
		supervisorLayout = (RelativeLayout) findViewById(R.id.supervisor_layout);
		TextView options = (TextView) findViewById(R.id.options);
		TextView requestHelpLbl = (TextView) findViewById(R.id.request_help_lable);
		TextView callSupervisorTxt = (TextView) findViewById(R.id.txt_call_supervisor);
		TextView sosTxtVw = (TextView) findViewById(R.id.txt_sos);

		// Each default or label is replaced by server text only when that text is non-null and
		// non-empty.
		checkInExceededMessage = (textMessages.getCHECK_IN_TIME_EXCEEDED() != null && !textMessages
				.getCHECK_IN_TIME_EXCEEDED().isEmpty()) ? textMessages
				.getCHECK_IN_TIME_EXCEEDED() : checkInExceededMessage;
		checkInAlertMessage = (textMessages.getCHECK_IN_ALERT() != null && !textMessages
				.getCHECK_IN_ALERT().isEmpty()) ? textMessages
				.getCHECK_IN_ALERT() : checkInAlertMessage;
		if (textMessages.getOPTIONS() != null && !textMessages
				.getOPTIONS().isEmpty())
			options.setText(textMessages.getOPTIONS());
		if (textMessages.getEXTEND() != null && !textMessages
				.getEXTEND().isEmpty())
			extendButton.setText(textMessages.getEXTEND());
		if (textMessages.getREQUEST_HELP() != null && !textMessages
				.getREQUEST_HELP().isEmpty())
			requestHelpLbl.setText(textMessages.getREQUEST_HELP());
		if (textMessages.getCALL_SUPERVISOR() != null && !textMessages
				.getCALL_SUPERVISOR().isEmpty())
			callSupervisorTxt.setText(textMessages.getCALL_SUPERVISOR());
		if (textMessages.getSOS() != null && !textMessages
				.getSOS().isEmpty())
			sosTxtVw.setText(textMessages.getSOS());
		sosLayout.setOnClickListener(this);
		supervisorLayout.setOnClickListener(this);
		extendButton.setOnClickListener(this);
		checkInButton.setOnClickListener(this);
		// The TAB extra is required. Its name, background colour and optional header text colour
		// style the title bar.
		tab = (Tab) getIntent().getSerializableExtra("TAB");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The title spans the full width at the application-wide header height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				ZIApplication.headerHeight);
		// Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		titleView.setLayoutParams(params);
		titleView.setGravity(Gravity.CENTER);
		if (tab.getHEADER_FONT_IMAGE_COLOR() != null
				&& !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
			titleView.setTextColor(Color.parseColor(tab
					.getHEADER_FONT_IMAGE_COLOR()));
		titleView.setText(tab.getTAB_NAME());
		startCheckInCountdown();
	}

	/**
	 * Stops the countdown before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		cancelCountdown();
		super.onDestroy();
	}

}
