/*
 * Shows a swipe-refreshable list of local tasks whose status codes the lookup values mark as
 * final, and binds each row through the inner cursor adapter. A long press on a row opens a menu
 * dialog built from that row's id and coordinates; separate listener classes receive this activity
 * to handle clicks. The list reloads from the database on swipe, on resume, and in onSyncComplete,
 * and an empty result on resume starts a MobileWorkerSync instead. CompleteItemTask posts an
 * encrypted "iCompleteItem" request; when the server answers with result 1 and the user confirms,
 * the task is removed locally and a sync runs again.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExpressWorkerActivity extends FragmentActivity implements MobileWorkerSync.SyncCallback {

	private ListView listView;
	private TaskCursorAdapter taskAdapter;
	/**
	 * Comes from the serializable intent extra "TAB" and supplies the title text, so the activity
	 * must be started with that extra or onCreate throws when it sets the title.
	 */
	Tab tab;
	private TextView titleView;
	/**
	 * Holds the cursor most recently loaded or bound; each reload replaces it, and showTaskMenu
	 * points it at the adapter's current cursor.
	 */
	Cursor taskCursor;
	/**
	 * Set by showTaskMenu from the task_id column of the long-pressed row, before the menu dialog
	 * is shown.
	 */
	int selectedTaskId;
	TEXT_MESSAGES messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_worker_layout);

		tab = (Tab) getIntent().getSerializableExtra("TAB");

		taskType = QueryStrings.assetRequestCode;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each row is 15% of the screen height; for example, a 1920 px tall display gives 288.0,
		// which bindView casts to 288 px.
		itemHeight = metrics.heightPixels * 0.15;

		listView = (ListView) findViewById(R.id.listview);
		titleView = (TextView) findViewById(R.id.titleVw);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		messages = ZIApplication.textMessages;

		titleView.setText(tab.getTAB_NAME());

		// Loading happens before the adapter is built, so the list has rows on first draw;
		// onResume reloads it again right after.
		taskCursor = loadFinalTasks();

		taskAdapter = new TaskCursorAdapter(this, taskCursor);

		listView.setAdapter(taskAdapter);
		listView.setOnItemClickListener(new ExpressWorkerItemClickListener(this));

		// Returning true consumes the long press, so the short-click listener does not also fire
		// for the same touch.
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				showTaskMenu(position);

				return true;
			}

		});

		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						AppLog.logError(ExpressWorkerActivity.class,
								"ExpressWorker onRefresh");
						// Swipe refresh only re-reads the local database and contacts no server;
						// changeCursor closes the previous cursor as it swaps in the new one.
						taskCursor = null;
						taskCursor = loadFinalTasks();
						taskAdapter.changeCursor(taskCursor);
						taskAdapter.notifyDataSetChanged();

						// Stop the refreshing indicator
						refreshLayout.setRefreshing(false);
					}
				});
		// Configure the refreshing colors
		refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
				Color.CYAN);

	}

	private int taskType;

	/**
	 * Expects params[0] to be the task id and params[1] the type, both numeric strings; any parse
	 * or network error is caught, and a null result goes to onPostExecute.
	 */
	class CompleteItemTask extends AsyncTask<String, JSONObject, JSONObject> {
		ProgressDialog progressDialog;
		int taskId;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(ExpressWorkerActivity.this, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());

		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject result = null;
			WebServiceClient webServiceClient = new WebServiceClient(
					ExpressWorkerActivity.this);
			try {
				JSONObject requestJson = new JSONObject();
				// Kept in a field so onPostExecute can pass the id to the confirm dialog; if
				// parsing fails it stays 0.
				taskId = Integer.parseInt(params[0]);
				requestJson.put("P_CLIENT_ID", AppUtils.getClientId(ExpressWorkerActivity.this));
				requestJson.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(ExpressWorkerActivity.this));
				requestJson.put("P_COUNCIL_ID",
						Integer.parseInt(AppUtils.getCouncilId(ExpressWorkerActivity.this)));
				requestJson.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(ExpressWorkerActivity.this));

				requestJson.put("P_WS_NAME", "iCompleteItem");

				requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(ExpressWorkerActivity.this));

				requestJson.put("P_USER_ID", AppUtils.getUserId(ExpressWorkerActivity.this));
				requestJson.put("P_TYPE", Integer.parseInt(params[1]));
				requestJson.put("P_TYPE_PK", Integer.parseInt(params[0]));
				// P_APP_ID is only sent for a nonzero build variant.
				if (AppConfig.buildVariant != 0)
					requestJson.put("P_APP_ID", AppConfig.buildVariant);

				// Runs before encryptRequest whenever hasStoredKeys reports that no keys are
				// stored.
				if (!AppUtils.hasStoredKeys(ExpressWorkerActivity.this))
					AppUtils.fetchClientZip(ExpressWorkerActivity.this);

				result = webServiceClient.postJson(AppUtils.encryptRequest(
						ExpressWorkerActivity.this, requestJson.toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			try {
				AppLog.logError(getClass(), "Response:" + result);

				// A null result, from any failure in doInBackground, throws here and is caught, and
				// a message dialog reports the failure; the progress dialog is still dismissed below.
				showConfirmDialog(result.getString("P_MESSAGE"),
						result.getInt("P_RESULT"), taskId);
			} catch (Exception e) {
				e.printStackTrace();
				showMessageDialog(messages.getCOMMON_CHECK_YOUR_INTERNET());
			}

			// Reached after both the success and the error branch, so the spinner is dismissed in
			// every case.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}

	}

	public void showTaskMenu(int position) {

		Dialog listDialog = new Dialog(this);
		listDialog.setContentView(R.layout.list_search_layout);

		// The field is set to the adapter's cursor, which the menu listener also reads, so the list
		// position selects the tapped task's row.
		taskCursor = taskAdapter.getCursor();
		// List positions follow cursor row order, so moving to the tapped position reads that
		// task's id and coordinates.
		taskCursor.moveToPosition(position);

		selectedTaskId = taskCursor.getInt(taskCursor.getColumnIndexOrThrow("task_id"));
		double lat = taskCursor.getDouble(taskCursor.getColumnIndexOrThrow("latitude"));
		double lng = taskCursor.getDouble(taskCursor.getColumnIndexOrThrow("longitude"));
		ListView lv_menu = (ListView) listDialog.findViewById(R.id.listview);
		EditText tvHint = (EditText) listDialog.findViewById(R.id.et_hint);
		// headerColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this throws
		// IllegalArgumentException.
		tvHint.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

		tvHint.setVisibility(View.GONE);

		// Five entries in a fixed order: directions, add form, map, close, photos. Each uses the
		// English default when its message is null or empty, and the order sets the position the
		// menu listener receives.
		ArrayList<String> menuList = new ArrayList<String>();
		menuList.add(messages.getMW_DIRECTIONS() != null
				&& !messages.getMW_DIRECTIONS().isEmpty() ? messages
				.getMW_DIRECTIONS() : "Directions");
		menuList.add(messages.getADD_FORM() != null
				&& !messages.getADD_FORM().isEmpty() ? messages.getADD_FORM()
				: "Add form");
		menuList.add(messages.getLOC_MAP() != null
				&& !messages.getLOC_MAP().isEmpty() ? messages.getLOC_MAP()
				: "Map");
		menuList.add(messages.getCLOSED() != null
				&& !messages.getCLOSED().isEmpty() ? messages.getCLOSED()
				: "Close");
		menuList.add(messages.getMW_PHOTOS() != null
				&& !messages.getMW_PHOTOS().isEmpty() ? messages.getMW_PHOTOS()
				: "Photos");

		if (menuList.size() > 0) {
			ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(
					this, R.layout.customtextview_layout,
					R.id.textview_list_item, menuList);
			menuAdapter.setDropDownViewResource(R.layout.spinner_textview);
			lv_menu.setAdapter(menuAdapter);

			// The listener gets the row's latitude and longitude and the dialog itself.
			lv_menu.setOnItemClickListener(new ExpressWorkerMenuClickListener(this, lat, lng,
					listDialog));

		}

		listDialog.show();

	}

	/**
	 * Used after a child activity returns RESULT_OK; pressing OK finishes this activity.
	 */
	private void showSuccessDialog(String msg) {
		TEXT_MESSAGES textMessages = ZIApplication.textMessages;
		new AlertDialog.Builder(ExpressWorkerActivity.this)
				.setTitle(textMessages.getCOMMON_ALERT()).setMessage(msg)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	private double itemHeight;
	private SwipeRefreshLayout refreshLayout;

	public class TaskCursorAdapter extends CursorAdapter {

		public TaskCursorAdapter(Context context, Cursor cursor) {

			super(context, cursor, 0);
		}

		// The bindView method is used to bind all data to a given view
		// such as setting the text on a TextView.
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Find fields to populate in inflated template
			TextView title = (TextView) view.findViewById(R.id.news_title);
			TextView body = (TextView) view.findViewById(R.id.news_desc);
			TextView date = (TextView) view.findViewById(R.id.news_date);
			TextView address = (TextView) view.findViewById(R.id.address);
			ImageView image = (ImageView) view.findViewById(R.id.task_image);

			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.parent_layout);
			// Set on every bind, because recycled row views are reused and must all get the same
			// computed height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							(int) itemHeight));
			layout.setLayoutParams(params);

			// Rows show only the title, the address and the icon; the date and body views are
			// hidden on every bind.
			date.setVisibility(TextView.GONE);
			body.setVisibility(TextView.GONE);
			address.setVisibility(TextView.VISIBLE);

			String taskAction = cursor.getString(cursor
					.getColumnIndexOrThrow("action"));
			String taskAddress = cursor.getString(cursor
					.getColumnIndexOrThrow("address"));
			String taskCode = cursor.getString(cursor
					.getColumnIndexOrThrow("task_id"));
			String taskThumb = cursor.getString(cursor
					.getColumnIndexOrThrow("evidence_thumb_url"));

			// Populate fields with extracted properties
			AppLog.logError(TaskCursorAdapter.class, "Task Action:"
					+ taskAction);
			// For example, task_id 42 with action "Repair" gives the title "42 - Repair", and an
			// empty or null action gives just "42".
			if (taskAction != null && !taskAction.isEmpty())
				title.setText(taskCode + " - " + taskAction);
			else
				title.setText(taskCode);
			// A missing or empty address shows the localized no-location text instead.
			if (taskAddress != null && !taskAddress.isEmpty())
				address.setText(taskAddress);
			else
				address.setText(ZIApplication.textMessages
						.getNO_LOCATION_AVAILABLE());

			AppLog.logError(TaskCursorAdapter.class, "Thumb Image:" + taskThumb);

			// A thumb value such as "fa-camera" becomes "fa_camera", which is looked up as a
			// string resource name and drawn as an icon; any other value leaves the image view
			// unchanged.
			if (taskThumb != null && taskThumb.startsWith("fa-")) {
				taskThumb = taskThumb.replace("-", "_");
				int stringId = AppUtils.getStringResourceId(
						ExpressWorkerActivity.this, taskThumb);
				image.setImageDrawable(AppUtils.createIconView(
						ExpressWorkerActivity.this, stringId));
			}

		}

		// The newView method is used to inflate a new view and return it,
		// you don't bind any data to the view at this point.
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(
					R.layout.express_worker_list_item, parent, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logError(ExpressWorkerActivity.class, "===onActivityResult===");
		// Any other result code, such as a cancel, returns without a dialog.
		if (resultCode == RESULT_OK) {
			showSuccessDialog(messages.getADDING_SUCCESSFUL() != null
					&& !messages.getADDING_SUCCESSFUL().isEmpty() ? messages
					.getADDING_SUCCESSFUL() : "Added successfully.");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logError(ExpressWorkerActivity.class,
				"onresume called from my activity");

		taskCursor = null;
		taskCursor = loadFinalTasks();
		// If the reload has rows, the adapter is swapped to them; if it is null or empty,
		// refreshTasks(false) starts a sync with a visible progress indicator instead.
		if (taskCursor != null && taskCursor.getCount() > 0) {
			taskAdapter.changeCursor(taskCursor);
			taskAdapter.notifyDataSetChanged();
		} else {

			refreshTasks(false);
		}

	}

	/**
	 * Builds a comma-separated list of final status codes and passes it as the status filter to
	 * getTasksFiltered. For example, final codes " C" and "X" give "C,X".
	 */
	private Cursor loadFinalTasks() {

		/*
		 * Add final tasks filter
		 */

		LookupValues lookupValues = AppUtils.getLookupValues(this);
		String finalTasks = "";
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS()
				.size(); i++) {

			TASK_STATU aStatus = lookupValues.getLOV_VALUES().getTASK_STATUS()
					.get(i);

			if (aStatus.getIS_FINAL().equals("1")) {

				String taskStatCode = aStatus.getCODE();

				finalTasks += taskStatCode.trim() + ",";
			}
		}

		// Removes the trailing comma; with no final statuses, the filter stays an empty string.
		if (finalTasks.endsWith(","))
			finalTasks = finalTasks.substring(0, finalTasks.length() - 1);

		SQLiteDatabase filtersDb;

		DatabaseAccess dbAccess = DatabaseAccess.getInstance(this);

		filtersDb = dbAccess.openReadableDatabase();

		Cursor tasks = dbAccess.getTasksFiltered(filtersDb, null, "DESC",
				finalTasks, "false", 0, null);
		int count = tasks.getCount();
		AppLog.logInfo(ExpressWorkerActivity.class, "Task COUNT===>" + count);

		// The readable database opened for this query is closed before the cursor is returned.
		filtersDb.close();

		return tasks;
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap; OK deletes the task only when the
	 * server result is 1, and Cancel does nothing.
	 */
	private void showConfirmDialog(String msg, final int result, final int taskId) {
		TEXT_MESSAGES textMessages = ZIApplication.textMessages;
		new AlertDialog.Builder(ExpressWorkerActivity.this)
				.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int id) {
								if (result == 1)
									deleteTask(taskId);
							}
						})
				.setNegativeButton(textMessages.getCANCEL_BUTTON(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int id) {
							}
						}).show();
	}

	void showMessageDialog(String msg) {

		AlertDialog alertDialog = new AlertDialog.Builder(ExpressWorkerActivity.this).create();
		alertDialog.setTitle(messages.getCOMMON_ALERT());
		alertDialog.setMessage(msg);
		// The single neutral button is handled by ExpressWorkerDialogListener2, which receives
		// this activity.
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, messages.getOK_BUTTON(),
				new ExpressWorkerDialogListener2(ExpressWorkerActivity.this));
		alertDialog.show();

	}

	/**
	 * The flag works inverted: true hides the sync's progress indicator, and false shows it; the
	 * sync is never silent.
	 */
	void refreshTasks(boolean showNoDataToast) {

		MobileWorkerSync sync = new MobileWorkerSync(this);
		sync.setSilent(false);
		if (showNoDataToast)
			sync.setShowProgress(false);
		else
			sync.setShowProgress(true);

		sync.start();
	}

	@Override
	public void onSyncComplete() {
		AppLog.logError(ExpressWorkerActivity.class, "ExpressWorker onRefresh");
		taskCursor = null;
		taskCursor = loadFinalTasks();
		taskAdapter.changeCursor(taskCursor);
		taskAdapter.notifyDataSetChanged();

		// Stop the refreshing indicator
		refreshLayout.setRefreshing(false);
	}

	void deleteTask(int taskId) {

		DatabaseAccess dba = DatabaseAccess.getInstance(this);

		final SQLiteDatabase db = dba.openWritableDatabase();

		// The id is passed as a one-element string array, so task 42 becomes {"42"}; the writable
		// database is closed right after, and a sync then refreshes the list.
		dba.isTaskIdDeleted(db, new String[] { "" + taskId });

		db.close();

		refreshTasks(false);

	}

}
