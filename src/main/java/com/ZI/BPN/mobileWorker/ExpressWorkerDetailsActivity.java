/*
 * Shows one task's details screen. onCreate reads the TYPE_PK extra, loads the task row into the
 * shared cursor, and builds the title, map and detail views from it. That cursor stays open for
 * the activity's lifetime: buildDetailViews, onMapReady and the click listeners read it, and
 * onDestroy closes it. The detail views are rows for id, due date, status and priority, then a
 * forms list, a close action and the description. The close action runs CompleteItemTask, which
 * posts an encrypted iCompleteItem request off the UI thread and shows the reply in a dialog.
 * MapView lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONObject;

public class ExpressWorkerDetailsActivity extends FragmentActivity implements OnMapReadyCallback {
	
	private TextView titleView;
	private TextView directionsView;
	private MapView mapView;
	private LinearLayout detailsLayout;
	/**
	 * Task row loaded in onCreate and moved to its first row. It is package-visible so listeners
	 * such as ExecuteTaskClickListener can read task_id from it, and it is closed in onDestroy.
	 */
	Cursor cursor;
	/**
	 * Set in onMapReady and null until the map is ready.
	 */
	GoogleMap map;
	LatLng location = null;
	/**
	 * Read from the TYPE extra, defaulting to 0.
	 */
	private int type;
	/**
	 * Raw coordinate strings copied from the cursor in onMapReady, so they stay null until the map
	 * is ready.
	 */
	String latitude;
	String longitude;
	/**
	 * Task key from the TYPE_PK extra (0 when absent). It is used to query the task row and its
	 * forms, and is sent as TASK_ID to TaskCreateActivity.
	 */
	int typePk;
	/**
	 * Localized texts from ZIApplication. Label getters may return null or empty, so the code
	 * falls back to English defaults.
	 */
	TEXT_MESSAGES messages;
	/**
	 * Vertical container created in onCreate and refilled by buildFormsSection.
	 */
	private LinearLayout formsLayout;
	/**
	 * Tab from the extras, passed on to TaskCreateActivity.
	 */
	Tab tab;
	

	
	// Removes the task locally and closes the screen.
	void deleteForm(int postId) {
		DatabaseAccess databaseAccess = DatabaseAccess
				.getInstance(ExpressWorkerDetailsActivity.this);
		SQLiteDatabase db = databaseAccess.openWritableDatabase();
		// The id is passed as a one-element string argument array, and the database is closed
		// before the activity finishes.
		databaseAccess.isTaskIdDeleted(db, new String[] { String.valueOf(postId) });
		db.close();
		this.finish();
	}
	/**
	 * Shows the server message in a non-cancelable dialog, so the user must press a button. OK
	 * hands res and ctrlNo (the task key) to ExpressWorkerDialogClickListener; Cancel dismisses
	 * the dialog and finishes the activity.
	 */
	private void showResultDialog(String message, final int res, final int ctrlNo) {
		final TEXT_MESSAGES tm=ZIApplication.textMessages;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ExpressWorkerDetailsActivity.this);
		alertDialogBuilder.setTitle(tm.getCOMMON_MESSAGE()).setMessage(message).setCancelable(false)
				.setPositiveButton(tm.getOK_BUTTON(), new ExpressWorkerDialogClickListener(this, res, ctrlNo))
				.setNegativeButton(tm.getCANCEL_BUTTON(), new DismissFinishListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Starts TaskCreateActivity for one task form. taskFormId, formName and catId go in as
	 * TASK_FORM_ID, FORM_ID and CAT_ID, together with the tab, typePk as TASK_ID and the
	 * TYPE_TASK_FORM form type.
	 */
	void openTaskCreate(final String taskFormId, final String formName,final String catId){
		Intent intent=new Intent(this,TaskCreateActivity.class);
		intent.putExtra("TAB", tab);
		intent.putExtra("TASK_FORM_ID",taskFormId);
		intent.putExtra("FORM_ID",formName);
		intent.putExtra("CAT_ID",catId);
		intent.putExtra("TASK_ID", typePk);
		intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_TASK_FORM);
		startActivity(intent);
	}
	/**
	 * Returns an open cursor over getTaskFormRecords rows for taskId; the count is only logged.
	 * The caller owns the cursor and closes it.
	 */
	final Cursor queryTaskForms(int taskId) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ExpressWorkerDetailsActivity.this);
		SQLiteDatabase db = databaseAccess.openReadableDatabase();
		Cursor tsc = databaseAccess.getTaskFormRecords(db, taskId);
		int count=tsc.getCount();
		AppLog.logInfo(ExpressWorkerDetailsActivity.class,"Task forms count===>"+count);
		db.close();

		return tsc;
	}
	/**
	 * Returns the getReportTasks cursor for srReportId. onCreate moves it to its first row and
	 * keeps it as the activity's cursor.
	 */
	private Cursor querySrDetails(int srReportId) {
		AppLog.logError(ExpressWorkerDetailsActivity.class, "SR Details Reporti ID:" + srReportId);
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ExpressWorkerDetailsActivity.this);
		SQLiteDatabase db = databaseAccess.openReadableDatabase();
		Cursor ssr = null;

			ssr = databaseAccess.getReportTasks(db, srReportId);

		return ssr;
	}

	/**
	 * Builds the detail table from the cursor's current row and appends it to detailsLayout. The
	 * forms section, the close action and the optional description follow, in that order. It needs
	 * cursor on a valid row and detailsLayout, formsLayout and messages already set, which
	 * onCreate does before calling it.
	 */
	private void buildDetailViews() {
		final TableLayout detailTable = new TableLayout(this);
		TableRow latLng = new TableRow(this);
		TableRow taskId=new TableRow(this);
		TableRow due=new TableRow(this);
		TableRow statusRow=new TableRow(this);
		TableRow priotityRow=new TableRow(this);
		TableRow description=new TableRow(this);
		TableRow forms=new TableRow(this);
		TableRow closedButton=new TableRow(this);

		TextView[] bullets = new TextView[4];
		bullets[0] = new TextView(this);
		bullets[1] = new TextView(this);
		bullets[2] = new TextView(this);
		bullets[3] = new TextView(this);
		bullets[0].setText(Html.fromHtml("&#8226;"));
		bullets[0].setTextSize(40);
		bullets[1].setText(Html.fromHtml("&#8226;"));
		bullets[1].setTextSize(40);
		bullets[2].setText(Html.fromHtml("&#8226;"));
		bullets[2].setTextSize(40);
		bullets[3].setText(Html.fromHtml("&#8226;"));
		bullets[3].setTextSize(40);
		bullets[0].setTextColor(Color.BLACK);
		bullets[1].setTextColor(Color.DKGRAY);
		bullets[2].setTextColor(Color.BLUE);
		bullets[3].setTextColor(Color.RED);

		TextView taskIdLabel = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		taskIdLabel.setTextSize(16);
		taskIdLabel.setText("Task id");

		TextView taskIdNumber = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		taskIdNumber.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
		taskIdNumber.setGravity(Gravity.LEFT);

		TextView dueLabel = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		dueLabel.setTextSize(16);
		dueLabel.setTypeface(Typeface.DEFAULT_BOLD);
		// A null or empty localized label falls back to the English default. The status, priority
		// and description labels use the same pattern.
		String dueLabelText=messages.getDUE();
		if (dueLabelText!=null){
			if (!dueLabelText.isEmpty()){
				dueLabel.setText(dueLabelText);
			}else{
				dueLabel.setText("Due");
			}
		}else{
			dueLabel.setText("Due");
		}

		TextView dueText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		// A null or empty scheduled_end shows the NONE message; any other value is formatted by
		// DateUtils.formatSla.
		String dueDate=cursor.getString(cursor.getColumnIndexOrThrow("scheduled_end"));
		if (dueDate==null){
			dueText.setText(messages.getNONE());
		}else{
			if (dueDate.isEmpty()){
				dueText.setText(messages.getNONE());
			}else{
				dueText.setText(DateUtils.formatSla(dueDate));
			}
		}
		dueText.setGravity(Gravity.LEFT);

		LinearLayout container0 = new LinearLayout(this);
		LinearLayout container1 = new LinearLayout(this);
		LinearLayout container2 = new LinearLayout(this);
		LinearLayout container3 = new LinearLayout(this);
		LinearLayout container4 = new LinearLayout(this);

		// The no-location row is built every time but is added to the table only when a coordinate
		// is missing.
		TextView noLocation = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		noLocation.setTextSize(16);
		noLocation.setText(messages.getNO_LOCATION_AVAILABLE());

		container0.addView(noLocation);
		latLng.addView(container0);


		container1.setGravity(Gravity.CENTER_VERTICAL);
		container1.addView(taskIdLabel);
		taskId.addView(container1);

		taskId.addView(taskIdNumber);

		container2.setGravity(Gravity.CENTER_VERTICAL);
		container2.addView(dueLabel);
		due.addView(container2);
		due.addView(dueText);

		TextView mwStatusLabel = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		mwStatusLabel.setTextSize(16);
		mwStatusLabel.setTypeface(Typeface.DEFAULT_BOLD);
		String statusLabelText=messages.getMW_STATUS_LABEL();
		if (statusLabelText!=null){
			if (!statusLabelText.isEmpty()){
				mwStatusLabel.setText(statusLabelText);
			}else{
				mwStatusLabel.setText("Status");
			}
		}else{
			mwStatusLabel.setText("Status");
		}


		TextView mwStatusText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		mwStatusText.setTextSize(16);
		mwStatusText.setText(cursor.getString(cursor.getColumnIndexOrThrow("status_name")));
		mwStatusText.setGravity(Gravity.LEFT);

		TextView priorityLabel = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		priorityLabel.setTextSize(16);
		priorityLabel.setTypeface(Typeface.DEFAULT_BOLD);
		if (messages.getPRIORITY()!=null){
			if (!messages.getPRIORITY().isEmpty()){
				priorityLabel.setText(messages.getPRIORITY());
			}else{
				priorityLabel.setText("Priority");
			}
		}else{
			priorityLabel.setText("Priority");

		}


		TextView priorityText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		priorityText.setTextSize(16);
		// A null or empty priority_name falls back to the NONE message, and a null or empty NONE
		// message falls back to "None". For example, priority_name "" with NONE null shows "None".
		String priority=cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
		if (priority==null){
			if (messages.getNONE()!=null){
				if (!messages.getNONE().isEmpty()){
					priority=messages.getNONE();
				}else{
					priority="None";
				}
			}else{
				priority="None";
			}
		}else{
			if (priority.isEmpty()){
				if (messages.getNONE()!=null){
					if (!messages.getNONE().isEmpty()){
						priority=messages.getNONE();
					}else{
						priority="None";
					}
				}else{
					priority="None";
				}
			}

		}
		priorityText.setText(priority);

		priorityText.setGravity(Gravity.LEFT);


		container3.setGravity(Gravity.CENTER_VERTICAL);
		container3.addView(mwStatusLabel);
		statusRow.addView(container3);
		statusRow.addView(mwStatusText);

		container4.setGravity(Gravity.CENTER_VERTICAL);
		container4.addView(priorityLabel);
		priotityRow.addView(container4);
		priotityRow.addView(priorityText);



		// These locals shadow the latitude and longitude fields, which are set only in onMapReady.
		String latitude=cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
		String longitude=cursor.getString(cursor.getColumnIndexOrThrow("longitude"));

		// Only show the "no location" row when the task has no coordinates.
		if (latitude==null || longitude==null){
			detailTable.addView(latLng);
		}
		detailTable.addView(taskId);
		detailTable.addView(due);
		detailTable.addView(statusRow);
		detailTable.addView(priotityRow);
		detailsLayout.addView(detailTable);
		// Appending the forms section here places it above the close action and the description.
		buildFormsSection(typePk);
		TextView close = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		close.setText(messages.getCLOSED());
		close.setGravity(Gravity.CENTER);
		close.setTextColor(Color.RED);
		// Clicking the close text runs CompleteItemTask for this row's task_id.
		close.setOnClickListener(new ExecuteTaskClickListener(this));
		detailsLayout.addView(close);

		// The description label and text are added only for a non-null, non-empty
		// task_description, below the close action.
		String taskDescription=cursor.getString(cursor.getColumnIndexOrThrow("task_description"));

		if (taskDescription!=null){
			if (!taskDescription.isEmpty()){
				TextView descriptionLabel = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
				String descTxt=messages.getDESCRIPTION();
				if (descTxt!=null){
					if (!descTxt.isEmpty()){
						// Bold is applied only to the localized label, not to the "Description"
						// fallback.
						descriptionLabel.setTypeface(Typeface.DEFAULT_BOLD);
						descriptionLabel.setText(messages.getDESCRIPTION());
					}else{
						descriptionLabel.setText("Description");
					}
				}else{
					descriptionLabel.setText("Description");
				}
				descriptionLabel.setGravity(Gravity.LEFT);

				TextView descriptionText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
				descriptionText.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_description")));
				descriptionLabel.setGravity(Gravity.LEFT);
				descriptionText.setGravity(Gravity.LEFT);

				detailsLayout.addView(descriptionLabel);
				detailsLayout.addView(descriptionText);



			}
		}

	}

	/**
	 * Returns an open cursor of getTaskFormsByTask rows for taskId. buildFormsSection iterates it
	 * and closes it.
	 */
	private Cursor queryReportForms(int taskId){

		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase db = databaseAccess.openReadableDatabase();
		Cursor tsc = databaseAccess.getTaskFormsByTask(db, taskId);
		int count=tsc.getCount();
		AppLog.logInfo(ExpressWorkerDetailsActivity.class,"Task forms count===>"+count);
		db.close();

		return tsc;
	}
	/**
	 * Rebuilds formsLayout. It clears old views, adds the FORM title and the ADD_FORM action, then
	 * one row per form or the MW_NO_DATA text when there are none. Finally it attaches formsLayout
	 * to detailsLayout.
	 */
	private void buildFormsSection(int taskId) {
		Cursor tsc = queryReportForms(taskId);
		TextView formTitle = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
		formsLayout.removeAllViews();
		formTitle.setText(messages.getFORM());
		formTitle.setGravity(Gravity.LEFT);
		formTitle.setBackgroundColor(Color.LTGRAY);
		formsLayout.addView(formTitle);
		TextView addForm = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);

		addForm.setText(messages.getADD_FORM());
		addForm.setTextColor(Color.BLACK);
		addForm.setGravity(Gravity.LEFT);
		addForm.setOnClickListener(new ExpressWorkerTaskClickListener(this));
		formsLayout.addView(addForm);
		View.OnClickListener formclicked;
		if (tsc != null && tsc.getCount() > 0) {
			// The cursor starts before the first row, so moveToNext visits each row once.
			while (tsc.moveToNext()) {
				TextView categoryName = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
				categoryName.setGravity(Gravity.LEFT);
				String reportID=tsc.getString(tsc.getColumnIndexOrThrow("report_id"));
				String taskFormID=tsc.getString(tsc.getColumnIndexOrThrow("task_form_id"));
				AppLog.logError(ExpressWorkerDetailsActivity.class, "reportID:" + reportID);
				AppLog.logError(ExpressWorkerDetailsActivity.class, "taskFormID:" + taskFormID);

				// Forms without a report id can still be opened for editing.
				if(reportID==null || reportID.isEmpty()){
					categoryName.setText(tsc.getString(tsc.getColumnIndexOrThrow("category_name")));
					// The tag carries task_form_id for FormClickListener. Rows with an empty
					// task_form_id get no click handler.
					categoryName.setTag(tsc.getString(tsc.getColumnIndexOrThrow("task_form_id")));
					if (!tsc.getString(tsc.getColumnIndexOrThrow("task_form_id")).isEmpty()){
						formclicked=new FormClickListener(this,categoryName);
						categoryName.setOnClickListener(formclicked);
					}

				}else{
					// A form with a report id shows as "category - reportID", for example "Survey
					// - 42", and clicks go to SubmitClickListener.
					categoryName.setText(tsc.getString(tsc.getColumnIndexOrThrow("category_name"))+" - "+reportID);
					formclicked=new SubmitClickListener(this);
					categoryName.setOnClickListener(formclicked);
				}



				formsLayout.addView(categoryName);
			}

		} else {
			TextView categoryName = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
			categoryName.setText(messages.getMW_NO_DATA());
			formsLayout.addView(categoryName);

		}
		if (tsc != null) {
			tsc.close();
		}
		// Android rejects adding a view that already has a parent, so a second call needs
		// formsLayout detached first.
		detailsLayout.addView(formsLayout);
	}

	/**
	 * Called after getMapAsync in onCreate once the map is ready. It enables the zoom and
	 * my-location controls, copies the coordinates into the fields, marks the task and zooms to
	 * it.
	 */
	@Override
	public void onMapReady(GoogleMap gmap) {
		this.map = gmap;

		map.getUiSettings().setZoomControlsEnabled(true);
		// Enabling my-location throws SecurityException when location permission has not been
		// granted.
		map.setMyLocationEnabled(true);
		map.getUiSettings().setMyLocationButtonEnabled(true);


		String lat=cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
		AppLog.logError(ExpressWorkerDetailsActivity.class, "lat:" + lat);
		String lng=cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
		AppLog.logError(ExpressWorkerDetailsActivity.class, "lng:" + lng);
		// Until this runs, code that reads the latitude and longitude fields sees null.
		latitude=cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
		longitude=cursor.getString(cursor.getColumnIndexOrThrow("longitude"));


		map.setOnMyLocationChangeListener(new MapLocationListener(this));

		try {
			MapsInitializer.initialize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LatLng loc = null;

		// Mark the task location and zoom to it.
		if (latitude != null && longitude != null) {

			// Both strings must parse as doubles. In the info window the marker's title shows
			// address and its snippet shows task_id.
			loc = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			map.addMarker(new MarkerOptions().position(loc)
					.title(cursor.getString(cursor.getColumnIndexOrThrow("address"))).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)).snippet(cursor.getString(cursor.getColumnIndexOrThrow("task_id"))));
		}

		if (loc != null) {
			// An instant zoom to level 12 is followed by an animated move to the marker at zoom
			// 18.
			map.moveCamera(CameraUpdateFactory.zoomTo(12));
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 18));
		}


		map.setInfoWindowAdapter(new MarkerInfoWindowAdapter2(this));
	}
	/**
	 * Message dialog with a single neutral OK button handled by ExpressWorkerDismissListener2.
	 * onPostExecute uses it when no response arrives.
	 */
	public void showMessageDialog(final String message,final String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNeutralButton(messages.getOK_BUTTON(), new ExpressWorkerDismissListener2(this));
		builder.show();
	}
	// Reports the task as completed to the web service.
	class CompleteItemTask extends AsyncTask<String, JSONObject, JSONObject> {
		/**
		 * Shown in onPreExecute and dismissed at the end of onPostExecute, even when handling the
		 * result throws.
		 */
		ProgressDialog progressDialog;
		/**
		 * Set from params[0] on the background thread and read in onPostExecute for the result
		 * dialog.
		 */
		int taskPk;

		/**
		 * Builds the request from params[0] (the task key, also stored in taskPk) and params[1]
		 * (the type code), encrypts it and posts it. Any exception, such as a non-numeric
		 * parameter, is printed and null is returned.
		 */
		@Override
		protected JSONObject doInBackground(String... params) {


			JSONObject returned = null;
			JSONObject request;

			WebServiceClient client;
			client = new WebServiceClient(ExpressWorkerDetailsActivity.this);

			try {
				request = new JSONObject();
				taskPk=Integer.parseInt(params[0]);
				request.put("P_CLIENT_ID", AppUtils.getClientId(ExpressWorkerDetailsActivity.this));
				request.put("P_ACCESS_KEY", AppUtils.getAccessKey(ExpressWorkerDetailsActivity.this));
				// The stored council id must be numeric; otherwise parseInt throws and no request
				// is sent.
				request.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(ExpressWorkerDetailsActivity.this)));
				request.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(ExpressWorkerDetailsActivity.this));
				request.put("P_WS_NAME", "iCompleteItem");
				request.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(ExpressWorkerDetailsActivity.this));
				request.put("P_USER_ID", AppUtils.getUserId(ExpressWorkerDetailsActivity.this));
				request.put("P_TYPE", Integer.parseInt(params[1]));
				request.put("P_TYPE_PK", Integer.parseInt(params[0]));


				// P_APP_ID is sent only when buildVariant is non-zero.
				if (AppConfig.buildVariant != 0) {
					request.put("P_APP_ID", AppConfig.buildVariant);
				}


				// Client keys are fetched first when none are stored, because encryptRequest runs
				// right after.
				if (!AppUtils.hasStoredKeys(ExpressWorkerDetailsActivity.this)) {
					AppUtils.fetchClientZip(ExpressWorkerDetailsActivity.this);
				}
				String encrypted=AppUtils.encryptRequest(ExpressWorkerDetailsActivity.this, request.toString());

				returned = client.postJson(encrypted);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return returned;
		}

		/**
		 * A null result shows the check-internet dialog. Otherwise P_MESSAGE and P_RESULT go to
		 * showResultDialog together with taskPk. A missing key throws JSONException, which is
		 * caught, so no dialog appears.
		 */
		@Override
		protected void onPostExecute(JSONObject result) {
			try {

				AppLog.logError(this.getClass(),"Response:"+result);
				if (result == null) {
					showMessageDialog(messages.getCOMMON_CHECK_YOUR_INTERNET(), messages.getCOMMON_MESSAGE());
				} else {
					String message = result.getString("P_MESSAGE");
					int res = result.getInt("P_RESULT");
					showResultDialog(message, res,taskPk);
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}



		/**
		 * Runs on the UI thread before doInBackground and shows the please-wait dialog.
		 */
		@Override
		protected void onPreExecute() {

			progressDialog = ProgressDialog.show(ExpressWorkerDetailsActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}
	}
	/**
	 * Reads the extras, creates formsLayout, loads the task row, sets the title and directions,
	 * starts the map and builds the detail views. formsLayout, messages and detailsLayout must all
	 * exist before buildDetailViews runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_worker_details_layout);
		Intent intent = getIntent();
		type = intent.getIntExtra("TYPE", 0);
		typePk = intent.getIntExtra("TYPE_PK", 0);
		tab=(Tab)intent.getSerializableExtra("TAB");
		titleView = (TextView) findViewById(R.id.titleVw);
		directionsView = (TextView) findViewById(R.id.tv_directions);
		mapView = (MapView) findViewById(R.id.map);
		this.messages=ZIApplication.textMessages;

		formsLayout = new LinearLayout(this);
		formsLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams formLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		formsLayout.setLayoutParams(formLayoutParams);
		cursor = querySrDetails(typePk);
		// With no matching row the cursor is left off any row, and the getString calls below throw
		// CursorIndexOutOfBoundsException.
		cursor.moveToFirst();

		titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
		directionsView.setText(messages.getMW_DIRECTIONS());
		String lat=cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
		String lng=cursor.getString(cursor.getColumnIndexOrThrow("longitude"));

		// Hide the map and directions when the task has no coordinates.
		if(lat==null || lng==null) {
			mapView.setVisibility(View.GONE);
			directionsView.setVisibility(View.GONE);
		}else {
			// Tapping directions hands the raw lat and lng strings to OpenMapsClickListener.
			OpenMapsClickListener openMapsClickListener=new OpenMapsClickListener(this,lat,lng);
			directionsView.setOnClickListener(openMapsClickListener);

		}



		detailsLayout = (LinearLayout) findViewById(R.id.details_layout);

		// MapView needs onCreate forwarded before getMapAsync; onMapReady is called back later on
		// the main thread.
		mapView.onCreate(savedInstanceState);
		mapView.getMapAsync(this);

		buildDetailViews();
	}
	@Override
	public void onDestroy() {
		// Releases the map view and closes the shared task cursor, so listeners must not read it
		// after this.
		super.onDestroy();
		mapView.onDestroy();
		if (cursor != null) {
			cursor.close();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}
	/**
	 * Forwards resume and pause to the MapView, which relies on its host's lifecycle calls.
	 */
	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}
}
