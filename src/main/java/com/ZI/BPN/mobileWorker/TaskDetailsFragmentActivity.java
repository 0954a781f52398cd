/*
 * Shows one task as a four-page swipeable view and lets the user change it or open related screens
 * from a toolbar menu. onCreate reads the task id, report id and tab from the intent, loads the
 * stored MWParams, builds the menu from them, and opens a database cursor on the task row.
 * openSection turns a chosen menu code into one of three things: a child screen, a picker dialog,
 * or a web request for knowledge data. Status, priority and progress changes are written straight
 * to the local task row, with the sync preference flag raised. After each write,
 * pagerAdapter.notifyDataSetChanged is called so the pages are rebuilt. The pickers read the
 * shared cursor, and the save methods use pagerAdapter, so both need onCreate to have finished.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.mobileWorker.pojos.TASK_PROGRESS;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TASK_PRIORITY;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskDetailsFragmentActivity extends AppCompatActivity implements
		View.OnClickListener, SrDetailsFragment.OnFragmentInteractionListener, SectionsFragment.SectionListener {

	/**
	 * Read from the "task_id" extra, with 0 when the extra is absent; it keys the database row and
	 * is passed to every page and child screen.
	 */
	int taskId;
	// Position of the document template picked in the template dialog.
	int counter;
	/**
	 * Read from the "TAB" extra; its colours are parsed with Color.parseColor in onCreate, so it
	 * must be present and carry valid colour strings.
	 */
	Tab tab;
	private Toolbar toolbar;
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	private LinearLayout dotsLayout;
	/**
	 * One bullet per page, four in all, matching the adapter's page count.
	 */
	TextView[] dots;

	/**
	 * The MW_HEADER_LIST entry whose SP_CODE is "TASK"; if several match, the last one found wins.
	 */
	private SUB_PARAM taskParam;
	private TEXT_MESSAGES messages;
	/**
	 * Loaded from SerializedObjectStore in onCreate and null before then; both the menu and
	 * findSubParamCode walk its MW_SM_TASK tree.
	 */
	private MWParams Params;


	/**
	 * Read from the "report_id" extra; 0 means none, and then the QA menu entry does nothing.
	 */
	private int reportId;

	/**
	 * Points at the first row for taskId; the priority and progress pickers read it as it is, and
	 * showStatusDialog closes and reloads it.
	 */
	private Cursor cursor;


	/**
	 * Carries the task id to the signature screen; the key "task_id".toUpperCase() becomes
	 * "TASK_ID".
	 */
	HashMap<String, String> taskInfo = new HashMap<String, String>();

	/***
	 * Getting the sub code based on title.
	 */
	String findSubParamCode(String menuTitle) {
		// Only the second level of MW_SM_TASK is searched, since top-level entries are submenu
		// headings. Titles are compared ignoring case, and the first matching child's SP_CODE is
		// returned; an empty string means no child has that title.
		String result = "";
		for (int i = 0; i < Params.getMW_SM_TASK().getSUB_PARAMS().size(); i++) {
			// Top-level entries with a null or empty child list are skipped, so they can never
			// match.
			if (Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
				for (int index = 0; index < Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); index++) {
					if (menuTitle.equalsIgnoreCase(Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().get(index).getSP_TITLE())) {
						return Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().get(index).getSP_CODE();
					}
				}

			}

		}
		return result;
	}


	/**
	 * Builds the four fixed pages, each made from the same taskId, tab and taskParam.
	 */
	public class TaskPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Must stay in step with the cases in getItem and the four dots made in onCreate.
		 */
		private int pageCount = 4;

		public TaskPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			AppLog.logError(TaskPagerAdapter.class, "" + position);
			switch (position) {
			case 0:
				Fragment serviceDetailsFragment = ServiceRequestDetailsFragment.newInstance(taskId, tab, taskParam);
				return serviceDetailsFragment;
			case 1:
				Fragment reportDetailsFragment = ReportDetailsFragment.newInstance(taskId, tab, taskParam);
				return reportDetailsFragment;
			case 2:
				Fragment taskDetailsFragment = TaskDetailsFragment.newInstance(taskId, tab, taskParam);
				return taskDetailsFragment;
			case 3:
				Fragment billingChargeFragment = BillingChargeFragment.newInstance(taskId, tab, taskParam);
				return billingChargeFragment;

			default:
				break;

			}
			// Only reached for positions outside 0–3, which the pager does not ask for while
			// getCount is 4.
			return null;

		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are zero-based, so the pages read "Page 0" to "Page 3".
			return "Page " + position;

		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as stale on
			// notifyDataSetChanged, so the pages are re-added and redraw with what the save
			// methods just wrote.
			return POSITION_NONE;
		}

	}

	/**
	 * Opens a readable database through the DatabaseAccess singleton and returns the
	 * getReportTasks cursor, not yet positioned. Callers call moveToFirst before reading columns
	 * and must close it themselves.
	 */
	private Cursor loadTaskCursor(int selectedTaskId) {
		AppLog.logError(TaskDetailsFragmentActivity.class, "SR Details Reporti ID:" + selectedTaskId);
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase readableDb = databaseAccess.openReadableDatabase();
		Cursor dbCursor = databaseAccess.getReportTasks(readableDb,
				selectedTaskId);
		return dbCursor;
	}



	int currentPage = 0;


	/**
	 * Writes the chosen priority's CODE and VALUE into the priority and priority_name columns of
	 * the task row through insertTask, keyed on taskId as a string. It also stamps the user and
	 * time and raises pref_is_sync_required.
	 */
	void savePriority(TASK_PRIORITY lov) {
		pagerAdapter.notifyDataSetChanged();
		String title = "";
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase updatableDb = databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("priority", lov.getCODE());
		values.put("priority_name", lov.getVALUE());

		title = lov.getVALUE();
		AppLog.logError(TaskDetailsFragmentActivity.class, "" + title);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		Calendar c = Calendar.getInstance();
		Date d = c.getTime();

		if (values.size() > 0) {
			// Every saved change sets sync_status to "1" and records who changed the row and when,
			// formatted by AppUtils.formatDate.
			values.put("sync_status", "1");
			values.put("updated_by", SessionUtils.getLoggedInUser(this));
			values.put("updated_on", AppUtils.formatDate(d));
			databaseAccess.insertTask(updatableDb, values, "" + taskId);
			editor.putBoolean("pref_is_sync_required", true);
			// commit writes the preference synchronously, so the flag is on disk before this
			// method returns.
			editor.commit();
			// Refreshing again after the write is what shows the new value; the call at the top
			// runs before anything has changed.
			pagerAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Same write as savePriority, but for the status and status_name columns. It is private and is
	 * only called from onStatusSelected, when the chosen status needs no signature.
	 */
	private void saveStatus(TASK_STATU lov) {
		pagerAdapter.notifyDataSetChanged();
		String title = "";
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase updatableDb = databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", lov.getCODE());
		values.put("status_name", lov.getVALUE());

		title = lov.getVALUE();
		AppLog.logError(TaskDetailsFragmentActivity.class, "" + title);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		Calendar c = Calendar.getInstance();
		Date d = c.getTime();

		if (values.size() > 0) {
			values.put("sync_status", "1");
			values.put("updated_by", SessionUtils.getLoggedInUser(this));
			values.put("updated_on", AppUtils.formatDate(d));
			databaseAccess.insertTask(updatableDb, values, "" + taskId);
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
			pagerAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Stores only the progress CODE in per_complete; the VALUE is logged but not saved.
	 */
	void saveProgress(TASK_PROGRESS lov) {
		pagerAdapter.notifyDataSetChanged();
		String title = "";
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase updatableDb = databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("per_complete", lov.getCODE());

		title = lov.getVALUE();
		AppLog.logError(TaskDetailsFragmentActivity.class, "" + title);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		Calendar c = Calendar.getInstance();
		Date d = c.getTime();

		if (values.size() > 0) {
			values.put("sync_status", "1");
			values.put("updated_by", SessionUtils.getLoggedInUser(this));
			values.put("updated_on", AppUtils.formatDate(d));
			databaseAccess.insertTask(updatableDb, values, "" + taskId);
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
			pagerAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Posts an iGetKnowledgeData request off the UI thread. When the server answers, it parses the
	 * reply into KNOWLEDGE_DATA and opens KnowledgeListActivity. The menu title passed to execute
	 * is kept in title so onPostExecute can hand it on.
	 */
	class KnowledgeFetchTask extends AsyncTask<String, Void, JSONObject> {

		String title;
		ProgressDialog progressDialog;

		private KnowledgeFetchTask() {
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the progress dialog covers the whole
			// request.
			progressDialog = ProgressDialog.show(TaskDetailsFragmentActivity.this, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			WebServiceClient httpClient = new WebServiceClient(TaskDetailsFragmentActivity.this, null);
			title = params[0];
			try {
				// The request carries the user, client, language, access key and device details,
				// and names the web service in P_WS_NAME.
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("P_USER_ID", AppUtils.getUserId(TaskDetailsFragmentActivity.this));
				jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(TaskDetailsFragmentActivity.this));
				jsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(TaskDetailsFragmentActivity.this));
				jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(TaskDetailsFragmentActivity.this));
				jsonObject.put("P_WS_NAME", "iGetKnowledgeData");
				jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(TaskDetailsFragmentActivity.this));

				// P_APP_ID is added only when AppConfig.buildVariant is non-zero.
				if (AppConfig.buildVariant != 0) {
					int appId = AppConfig.buildVariant;
					jsonObject.put("P_APP_ID", appId);
				}

				// The session is refreshed before the request is built, so encryptRequest sees the
				// current session state.
				if (!AppUtils.hasStoredKeys(TaskDetailsFragmentActivity.this))
					AppUtils.fetchClientZip(TaskDetailsFragmentActivity.this);
				// What is posted is the encrypted form of the JSON text, not the JSON object
				// itself.
				String jsonText = AppUtils.encryptRequest(TaskDetailsFragmentActivity.this, jsonObject.toString());
				return httpClient.postJson(jsonText);
			} catch (Exception e) {

			}
			// Any exception while building or sending ends here, and onPostExecute then treats the
			// null like a failed connection.
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);

			// The dialog is dismissed before any branch, so it never stays over the alert or the
			// next screen.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			try {
				AppLog.logError(getClass(), "Result:" + result);
				// P_RESULT of 0 shows the server's P_MESSAGE, and a null result shows the internet
				// alert. Anything else is parsed as knowledge data, including a missing P_RESULT:
				// a reply of {"P_RESULT":1,...} fails the first test, is not null, and so opens
				// the list.
				if (result != null && result.has("P_RESULT") && (result.getInt("P_RESULT") == 0)) {
					DialogHelper dialogHelper = new DialogHelper(TaskDetailsFragmentActivity.this);
					dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), ZIApplication.textMessages.getOK_BUTTON(), new TaskDetailsDismissListener(this));
				} else if (result == null) {
					DialogHelper dialogHelper = new DialogHelper(TaskDetailsFragmentActivity.this);
					dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), ZIApplication.textMessages.getOK_BUTTON(), new TaskDetailsDismissListener(this));
				} else {
					Gson gson = new Gson();
					// Gson deserializes the whole reply with the type from
					// KnowledgeFetchTypeToken.
					Type listType = new KnowledgeFetchTypeToken(this).getType();
					KNOWLEDGE_DATA knowledge_data = gson.fromJson(result.toString(), listType);
					Intent knowledgeIntent = new Intent(TaskDetailsFragmentActivity.this, KnowledgeListActivity.class);
					// The list screen gets the task's sub-param, tab, menu title and the parsed
					// data.
					knowledgeIntent.putExtra("SUB_PARAM", taskParam);
					knowledgeIntent.putExtra("TAB", tab);
					knowledgeIntent.putExtra("TITLE", title);
					knowledgeIntent.putExtra("KNOWLEDGE", knowledge_data);
					startActivity(knowledgeIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Matches the SP_CODE ignoring case. Codes that need a result build intent and reqCode and
	 * fall through to startActivityForResult at the end. Dialog, history, risk, knowledge and QA
	 * codes act and return at once. MW_SM_TASK_REL and unknown codes return without doing
	 * anything.
	 */
	final void openSection(final String code, final String title) {
		AppLog.logError(TaskDetailsFragmentActivity.class, " SP_CODE: " + code);
		Intent intent = null;
		int reqCode = 0;

		// Note and sub-task both open TaskCreateActivity and differ only in TYPE_OF_FORM.
		if (code.equalsIgnoreCase("MW_SM_TASK_NOTE")) {
			intent = new Intent(this, TaskCreateActivity.class);
			intent.putExtra("TAB", tab);
			intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_SURVEY_FORM);
			intent.putExtra("CATEGORY_TYPE", QueryStrings.activityRequestCode);
			intent.putExtra("TASK_ID", taskId);
			reqCode = QueryStrings.assetRequestCode;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_SUB_TASK")) {
			intent = new Intent(this, TaskCreateActivity.class);
			intent.putExtra("TAB", tab);
			intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_MW_FORM);
			intent.putExtra("CATEGORY_TYPE", QueryStrings.activityRequestCode);
			intent.putExtra("TASK_ID", taskId);
			reqCode = QueryStrings.assetRequestCode;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_PHOTO")) {
			intent = new Intent(this, AddPhotoActivity.class);
			intent.putExtra("TAB", tab);
			intent.putExtra("TYPE", QueryStrings.activityRequestCode);
			intent.putExtra("TYPE_PK", taskId);
			reqCode = QueryStrings.activityRequestCode;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_FORM")) {
			intent = new Intent(this, CreateTaskFormFragmentActivity.class);
			intent.putExtra("TAB", tab);
			intent.putExtra("TASK_ID", taskId);
			intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_CATEGORY_FORM);
			reqCode = QueryStrings.assetRequestCode;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_DOC")) {
			showDocumentDialog();
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_STATUS")) {
			showStatusDialog();
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_PRIORITY")) {
			showPriorityDialog();
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_PROGRESS")) {
			showProgressDialog();
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_HISTORY")) {
			Intent historyIntent = new Intent(this, HistoryActivity.class);
			historyIntent.putExtra("TYPE_PK", taskId);
			historyIntent.putExtra("TAB", tab);
			this.startActivity(historyIntent);
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_REL")) {
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_RISK")) {
			Intent riskIntent = new Intent(this, RiskViewActivity.class);
			riskIntent.putExtra("report_id", taskId);
			riskIntent.putExtra("SUB_PARAM", taskParam);
			riskIntent.putExtra("TAB", tab);
			riskIntent.putExtra("TYPE", QueryStrings.assetRequestCode);
			startActivity(riskIntent);
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_KNOWLEDGE")) {
			// With no network the knowledge request is simply not sent.
			if (AppUtils.isNetworkAvailable(TaskDetailsFragmentActivity.this))
				new KnowledgeFetchTask().execute(title);
			return;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_QA")) {
			int repotId = reportId;
			AppLog.logError(TaskDetailsFragmentActivity.class, "Report ID: " + repotId);
			if (AppUtils.isNetworkAvailable(TaskDetailsFragmentActivity.this)) {

				// QA needs both a network and a non-zero reportId from the intent; otherwise
				// nothing opens.
				if (reportId != 0) {
					Intent srInfoIntent = new Intent(this, AssetSRDetailsActivity.class);
					srInfoIntent.putExtra("report_id", reportId);
					srInfoIntent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
					srInfoIntent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
					srInfoIntent.putExtra("TAB", tab);
					srInfoIntent.putExtra("SUB_PARAM", taskParam);
					startActivity(srInfoIntent);
				}

			}
			return;

		} else if (code.equalsIgnoreCase("MW_SM_TASK_BILL")) {
			intent = new Intent(this, AddBillingFormActivity.class);
			intent.putExtra("TAB",tab);
			intent.putExtra("TASK_ID", taskId);
			intent.putExtra("TYPE", QueryStrings.activityRequestCode);
			intent.putExtra("TYPE_PK", taskId);
			// 2002 has no branch of its own in onActivityResult, so that screen's result only
			// triggers the general refresh there.
			reqCode = 2002;
		} else if (code.equalsIgnoreCase("MW_SM_TASK_SIGNATURE")) {
			intent = new Intent(this, SignatureActivity.class);
			taskInfo.put("task_id".toUpperCase(), "" + taskId);
			intent.putExtra("TaskInfo", taskInfo);
			// Request code 12 is the one onActivityResult answers by closing this screen.
			reqCode = 12;
		} else {
			return;
		}

		// Only reached from branches that set intent, so intent is never null here.
		startActivityForResult(intent, reqCode);

	}

	/**
	 * Asks the user to confirm signing off. OK hands the chosen status to
	 * StartSignatureCaptureListener, and Cancel goes to TaskDetailsDialogDismissListener.
	 */
	private void confirmSignOff(final TASK_STATU lov) {
		TEXT_MESSAGES messages = ZIApplication.textMessages;
		new AlertDialog.Builder(this).setTitle(messages.getCOMMON_MESSAGE())
				.setMessage(messages.getSIGN_OFF())
				.setNegativeButton(messages.getCANCEL_BUTTON(), new TaskDetailsDialogDismissListener(this))
				.setPositiveButton(messages.getOK_BUTTON(), new StartSignatureCaptureListener(this, lov)).show();
	}

	/**
	 * Finds the chosen code in the TASK_STATUS lookup list, ignoring case. IS_SIGNATURE "1" asks
	 * for sign-off confirmation; any other value saves at once. A code not in the list does
	 * nothing; a code listed twice acts once per match.
	 */
	final void onStatusSelected(TASK_STATU lov) {
		LookupValues lookupValues = AppUtils.getLookupValues(this);
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
			if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(lov.getCODE())) {
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_SIGNATURE().equalsIgnoreCase("1"))
					confirmSignOff(lov);
				else
					saveStatus(lov);
			}
		}
	}

	/**
	 * Offers every TASK_PROGRESS lookup value in lookup order and hands the lookup data and dialog
	 * to ProgressPickerListener. The current per_complete is read from the shared cursor, which
	 * must sit on a row, but it is only logged. The dialog opens even when the list is empty.
	 */
	private void showProgressDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle("Select Priority");
		final ListView lvTestList = (ListView) dialog
				.findViewById(R.id.listview);
		final EditText searchView = (EditText) dialog
				.findViewById(R.id.et_hint);
		searchView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		searchView.setVisibility(View.GONE);
		AppUtils.getClient(this);
		String selectedCode = "";
		if (cursor.getString(cursor.getColumnIndexOrThrow("per_complete")) != null)
			selectedCode = cursor.getString(cursor.getColumnIndexOrThrow("per_complete"));
		List<TASK_PROGRESS> lovList = new ArrayList<TASK_PROGRESS>();
		AppLog.logError(TaskDetailsFragmentActivity.class, "selectedCode:" + selectedCode);

		lovList.clear();
		LookupValues lookupValues = AppUtils.getLookupValues(this);
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
			lovList.add(lookupValues.getLOV_VALUES().getTASK_PROGRESS()
					.get(i));
		}

		// Names are copied in list order, so a row's position in the list view is the same as its
		// index in the TASK_PROGRESS lookup list.
		String[] stringArray = new String[lovList.size()];
		for (int i = 0; i < stringArray.length; i++) {
			stringArray[i] = lovList.get(i).getVALUE();
		}

		if (stringArray.length > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.customtextview_layout,
					R.id.textview_list_item, stringArray);

			adapter.setDropDownViewResource(R.layout.spinner_textview);
			lvTestList.setAdapter(adapter);
			lvTestList.setOnItemClickListener(new ProgressPickerListener(this, lookupValues, dialog));

		}
		dialog.show();
	}

	/**
	 * Lists DOCUMENT_TEMPLATE names as single-choice rows. SelectedPositionListener handles row
	 * taps and TemplateSelectListener handles the Done button. The dialog is shown only when there
	 * is at least one template.
	 */
	private void showDocumentDialog() {

		LookupValues lookupValues = AppUtils.getLookupValues(this);
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.list_search_layout);
		Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
		TextView txtView = (TextView) dialog.findViewById(R.id.sort_title);
		txtView.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		txtView.setGravity(Gravity.LEFT);
		btnDone.setText(messages.getDONE_BUTTON());
		// Falls back to the fixed "Select Template" label when the message is null or empty.
		txtView.setText((messages.getSELECT_TEMPLATE() != null
				&& !messages.getSELECT_TEMPLATE().isEmpty()) ? messages
				.getSELECT_TEMPLATE() : "Select Template");
		final ListView lvTestList = (ListView) dialog.findViewById(R.id.listview);
		final EditText searchView = (EditText) dialog.findViewById(R.id.et_hint);
		searchView.setVisibility(View.GONE);
		int arraySize = lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().size();
		String[] stringArray = new String[arraySize];
		int size = stringArray.length;
		AppLog.logError(TaskDetailsFragmentActivity.class, "Size:" + size);

		for (int i = 0; i < arraySize; i++) {
			String templateName = lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().get(i).getTEMPLATE_NAME();
			AppLog.logError(TaskDetailsFragmentActivity.class, "" + templateName);
			stringArray[i] = lookupValues.getLOV_VALUES().getDOCUMENT_TEMPLATE().get(i).getTEMPLATE_NAME();

		}

		if (stringArray.length == 1) {
			lvTestList.setSelection(0);
		}

		lvTestList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, stringArray));
		lvTestList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvTestList.setOnItemClickListener(new SelectedPositionListener(this));
		btnDone.setOnClickListener(new TemplateSelectListener(this, dialog, lookupValues));

		if (arraySize > 0) {
			dialog.show();
		}
	}


	/**
	 * Same pattern as the progress picker, but over TASK_PRIORITY with the priority column; it
	 * copies all entries in order, so list positions match the lookup list's indexes.
	 */
	public void showPriorityDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle(messages.getPRIORITY());
		final ListView lvTestList = (ListView) dialog
				.findViewById(R.id.listview);
		final EditText searchView = (EditText) dialog
				.findViewById(R.id.et_hint);
		searchView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		searchView.setVisibility(View.GONE);
		AppUtils.getClient(this);
		String selectedCode = "";
		if (cursor.getString(cursor.getColumnIndexOrThrow("priority")) != null)
			selectedCode = cursor.getString(cursor.getColumnIndexOrThrow("priority"));
		List<TASK_PRIORITY> LOVList = new ArrayList<TASK_PRIORITY>();
		AppLog.logError(TaskDetailsFragmentActivity.class, "selectedCode:" + selectedCode);

		LOVList.clear();
		LookupValues lookupValues = AppUtils.getLookupValues(this);
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++) {
				LOVList.add(lookupValues.getLOV_VALUES().getTASK_PRIORITY()
						.get(i));
		}

		String[] stringArray = new String[LOVList.size()];
		for (int i = 0; i < stringArray.length; i++) {
			stringArray[i] = LOVList.get(i).getVALUE();
		}

		if (stringArray.length > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.customtextview_layout,
					R.id.textview_list_item, stringArray);

			adapter.setDropDownViewResource(R.layout.spinner_textview);
			lvTestList.setAdapter(adapter);
			lvTestList.setOnItemClickListener(new TaskPriorityPicker(this, lookupValues, dialog));

		}


		dialog.show();
	}

	/**
	 * Lists only the statuses the task may move to next. The cursor is reloaded first, so the
	 * current status includes any save made since onCreate. With a null client no lifecycle is
	 * read, and the dialog opens with no rows.
	 */
	public void showStatusDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle(messages.getMW_STATUS_LABEL());
		final ListView lvTestList = (ListView) dialog
				.findViewById(R.id.listview);
		final EditText searchView = (EditText) dialog
				.findViewById(R.id.et_hint);
		searchView.setVisibility(View.GONE);
		searchView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		CLIENT client = AppUtils.getClient(this);
		// The old cursor is closed before the field is replaced, so it is not left open.
		if (cursor != null)
			cursor.close();
		cursor = loadTaskCursor(taskId);
		cursor.moveToFirst();
		String selectedCode = "";
		if(cursor.getString(cursor.getColumnIndexOrThrow("status"))!=null)
			selectedCode = cursor.getString(cursor.getColumnIndexOrThrow("status"));
		List<TASK_STATU> LOVList = new ArrayList<TASK_STATU>();
		AppLog.logError(TaskDetailsFragmentActivity.class, "selectedCode:" + selectedCode);

		LOVList.clear();
		LookupValues lookupValues = AppUtils.getLookupValues(this);
		if (client != null) {
			List<STATUS_LIFECYCLE> lifeCycles = client.getSTATUS_LIFECYCLES();
			String lifeCycleId = cursor.getString(cursor.getColumnIndexOrThrow("lifecycle_id"));
			AppLog.logError(TaskDetailsFragmentActivity.class, "Life cycle ID:" + lifeCycleId);
			for (int i = 0; i < lifeCycles.size(); i++) {
				// Only lifecycles of TYPE "2" whose LIFECYCLE_ID equals the row's lifecycle_id are
				// used.
				if (lifeCycles.get(i).getTYPE().equalsIgnoreCase("2")) {
					if (lifeCycles.get(i).getLIFECYCLE_ID().equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("lifecycle_id")))) {
						for (int j = 0; j < lifeCycles.get(i).getLIFECYCLES().size(); j++) {
							// A transition applies when its FROM_STATUS equals the current status;
							// a null status leaves selectedCode empty. Example: status "A" with a
							// transition from "A" to ["B","C"] lists the TASK_STATUS values for B
							// and then C, in TO_STATUS order.
							if (lifeCycles.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(selectedCode)) {
								for (int k = 0; k < lifeCycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {

									// Each target code is matched against the whole status list,
									// so a code listed twice in TASK_STATUS adds two rows.
									for (int m = 0; m < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); m++) {
										if (lifeCycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(m).getCODE())) {
											LOVList.add(lookupValues.getLOV_VALUES().getTASK_STATUS()
													.get(m));
										}
									}

								}
							}
						}
					}
				}
			}
		}

		String[] stringArray = new String[LOVList.size()];
		for (int i = 0; i < stringArray.length; i++) {
			stringArray[i] = LOVList.get(i).getVALUE();
		}

		if (stringArray.length > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.customtextview_layout,
					R.id.textview_list_item, stringArray);

			adapter.setDropDownViewResource(R.layout.spinner_textview);
			lvTestList.setAdapter(adapter);
			lvTestList.setOnItemClickListener(new TaskStatusPicker(this, lookupValues, dialog));

		}


		dialog.show();
	}

	/**
	 * Every result refreshes the pages. Request code 12, from the signature screen, also closes
	 * this activity whatever the result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLog.logError(TaskDetailsFragmentActivity.class, "===onActivityResult===");
		pagerAdapter.notifyDataSetChanged();


		if ((requestCode == QueryStrings.activityRequestCode
				&& resultCode == RESULT_OK)) {

			pagerAdapter.notifyDataSetChanged();

		} else if (requestCode == 12) {
			pagerAdapter.notifyDataSetChanged();
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		v.getId();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_fragment_activity_layout);
		tab = (Tab) getIntent().getSerializableExtra("TAB");
		taskId = getIntent().getIntExtra("task_id", 0);
		reportId = getIntent().getIntExtra("report_id", 0);
		int repotId = taskId;
		AppLog.logError(TaskDetailsFragmentActivity.class, "Selected Task ID:" + repotId);
		messages = ZIApplication.textMessages;
		dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
		// Four dots for the four pages; the first is coloured blue because page 0 shows first.
		dots = new TextView[4];
		dots[0] = new TextView(this);
		dots[1] = new TextView(this);
		dots[2] = new TextView(this);
		dots[3] = new TextView(this);
		dots[0].setText(Html.fromHtml("&#8226;"));
		dots[0].setTextSize(30);
		dots[1].setText(Html.fromHtml("&#8226;"));
		dots[1].setTextSize(30);
		dots[2].setText(Html.fromHtml("&#8226;"));
		dots[2].setTextSize(30);
		dots[3].setText(Html.fromHtml("&#8226;"));
		dots[3].setTextSize(30);

		dotsLayout.addView(dots[0]);
		dotsLayout.addView(dots[1]);
		dotsLayout.addView(dots[2]);
		dotsLayout.addView(dots[3]);

		dots[0].setTextColor(Color.BLUE);
		toolbar = (Toolbar) findViewById(R.id.app_bar);

		// The toolbar takes its colours from the tab, so a bad colour string throws here.
		toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

		toolbar.setNavigationOnClickListener(new FinishClickListener(this));
		toolbar.inflateMenu(R.menu.menu_sr_settings_options);
		// Loads the stored MWParams; the menu and taskParam both come from it.
		Params = (MWParams) SerializedObjectStore.loadObject(
				MWParams.class.getSimpleName(), this, null);

		for (int i = 0; i < Params.getMW_HEADER_LIST().getSUB_PARAMS().size(); i++) {
			if (Params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_CODE().equalsIgnoreCase("TASK"))
				taskParam = Params.getMW_HEADER_LIST().getSUB_PARAMS().get(i);
		}

		// taskParam is used here without a check, so the header list must contain a TASK entry.
		toolbar.setTitle(taskParam.getSP_TITLE());

		if (taskParam.getSP_CODE().equalsIgnoreCase("TASK")) {
			for (int i = 0; i < Params.getMW_SM_TASK().getSUB_PARAMS().size(); i++) {
				// Each top-level MW_SM_TASK entry becomes a submenu with group id i. Its children
				// are added by title alone, and the title is what findSubParamCode matches on.
				SubMenu subMenu = toolbar.getMenu().addSubMenu(i, 0, 1, Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSP_TITLE());
				if (Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS() != null && Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size() > 0) {
					for (int index = 0; index < Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().size(); index++)
						subMenu.add(Params.getMW_SM_TASK().getSUB_PARAMS().get(i).getSUB_PARAMS().get(index).getSP_TITLE());
				}
			}
		}

		toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
		// Opened and moved to the first row here, before any picker can read its columns.
		cursor = loadTaskCursor(taskId);
		cursor.moveToFirst();
		viewPager = (ViewPager) findViewById(R.id.vpPager);
		// The adapter is created last; the save methods and onActivityResult call pagerAdapter, so
		// they need this to have run.
		pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

	}

	@Override
	protected void onDestroy() {
		// Closes the shared cursor if it is still open, since loadTaskCursor leaves closing to the
		// caller.
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		super.onDestroy();
	}

}
