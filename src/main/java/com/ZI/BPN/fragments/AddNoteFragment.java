/*
 * Lets the user write a note with a title and text, then saves it in one of two ways chosen by the
 * note type given to setNoteTarget. For the two list types, SaveNoteTask posts the note to the
 * server and, on success, may copy it into the MR note table under the id the server returns. For
 * the activity, question and report request codes, and any other type, the note goes straight into
 * the local comment or note table and the shared sync-required preference is set. The visibility
 * code starts as PUBLIC or INTERNAL by note type, and a picker lists the display values from
 * stored lookup values. onAttach must set the host activity before onCreate reads it, and
 * setNoteTarget must run before the view is created.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.CommentTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.MRNoteTable;
import com.ZI.BPN.database.NoteTable;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.NOTE_VISIBILITY;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AddNoteFragment extends Fragment implements View.OnClickListener {
	/**
	 * Visibility code that is stored with the note and sent to the server. onCreateView resets it
	 * to INTERNAL or PUBLIC, while visibilityInput shows only the matching display value.
	 */
	String					visibility	= "PUBLIC";
	private EditText		descriptionInput;
	private EditText		titleInput;
	EditText				visibilityInput;
	private Button			backButton;
	private Button			addButton;
	private TextView		titleLabel;
	/**
	 * Key set by setNoteTarget: stored as report_id in the note tables and as type_pk in the
	 * comment table, and sent as P_REPORT_ID.
	 */
	int						reportId;
	int						noteId;
	/**
	 * Set to this in onCreate so that SaveNoteTask, where this means the task itself, can hand the
	 * fragment to WebServiceClient.
	 */
	private AddNoteFragment	owner;
	/**
	 * Built as non-cancelable in onCreate, so the user cannot dismiss it while SaveNoteTask runs.
	 * It is shown in onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressDialog	progressDialog;
	// Localized messages
	private TEXT_MESSAGES	messages;
	/**
	 * Chooses the save path in onClick and the default visibility in onCreateView. Both call
	 * methods on it, so it must be set before the view is created.
	 */
	private String			noteType;
	FragmentActivity		hostActivity;
	/**
	 * Starts empty and is replaced in onCreate only when the stored lookup values hold a
	 * visibility list. An empty list gives an empty picker and an empty visibility field.
	 */
	List<NOTE_VISIBILITY>	visibilityOptions	= new ArrayList<NOTE_VISIBILITY>();

	private void showMessageDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), new ResultOkFinishListener(this)).show();
	}

	private void showRetryDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), new PopAndFinishListener(this)).show();
	}

	/**
	 * Writes a note the server has already accepted into the MR note table, under the id the
	 * server returned. Only SaveNoteTask.onPostExecute calls it, and unlike the other two inserts
	 * it does not set the sync-required preference. Callers treat a result above zero as success.
	 */
	private long insertNote(int noteId) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(hostActivity);
		SQLiteDatabase database = databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();
		Date lastUpdateValue = Calendar.getInstance().getTime();
		String updateDateString = AppUtils.formatDateTime(lastUpdateValue);
		AppLog.logError(AddNoteFragment.class, "Created ON date for Note----->" + updateDateString);
		values.put("created_on", updateDateString);
		values.put("note_matter", descriptionInput.getText().toString());
		values.put("note_title", titleInput.getText().toString());
		values.put("note_visibility", visibility);
		values.put("report_id", reportId);
		values.put("sync_status", "1");
		values.put("user_id", AppUtils.getUserId(hostActivity));
		values.put("note_id", noteId);
		long noteInsertResult = databaseAccess.insertRecord(database, MRNoteTable.tableName, values);
		AppLog.logError(AddNoteFragment.class, "Insert Note Result is====>" + noteInsertResult);
		database.close();
		return noteInsertResult;
	}

	private void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), new CloseDialogListener3(this)).show();
	}

	/**
	 * Saves an activity or question note into the comment table, with the note type, reportId as
	 * type_pk, and creator and photo taken from the session. A result above zero also commits
	 * pref_is_sync_required to the default shared preferences before the database is closed.
	 */
	private long insertTypedNote() {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(hostActivity);
		SQLiteDatabase database = databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();
		Date lastUpdateValue = Calendar.getInstance().getTime();
		String date = AppUtils.formatDateTime(lastUpdateValue);
		String type = SessionUtils.getUserPhoto(hostActivity);
		AppLog.logError(AddNoteFragment.class, "Created ON date for Note----->" + type);
		values.put("created_on", date);
		values.put("note_matter", descriptionInput.getText().toString());
		values.put("note_title", titleInput.getText().toString());
		values.put("note_visibility", visibility);
		values.put("type_pk", reportId);
		values.put("sync_status", "1");
		values.put("type", noteType);
		values.put("created_by", SessionUtils.getCreatedBy(hostActivity));
		values.put("created_on", AppUtils.formatDateTime(lastUpdateValue));
		values.put("user_id", AppUtils.getUserId(hostActivity));
		values.put("photo", SessionUtils.getUserPhoto(hostActivity));
		long noteInsertResult = databaseAccess.insertRecord(database, CommentTable.tableName, values);
		if (noteInsertResult > 0) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
			SharedPreferences.Editor edt = prefs.edit();
			edt.putBoolean("pref_is_sync_required", true);
			edt.commit();
		}
		AppLog.logError(AddNoteFragment.class, "Insert Note Result is====>" + noteInsertResult);
		database.close();
		return noteInsertResult;
	}

	/**
	 * Saves a report note into the note table with no server round trip. Like insertTypedNote, it
	 * sets pref_is_sync_required only when the insert returns a value above zero.
	 */
	private long insertReportNote() {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(hostActivity);
		SQLiteDatabase database = databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();
		Date lastUpdateValue = Calendar.getInstance().getTime();
		String updateDateString = AppUtils.formatDateTime(lastUpdateValue);
		AppLog.logError(AddNoteFragment.class, "Created ON date for Note----->" + updateDateString);
		values.put("created_on", updateDateString);
		values.put("note_matter", descriptionInput.getText().toString());
		values.put("note_title", titleInput.getText().toString());
		values.put("note_visibility", visibility);
		values.put("report_id", reportId);
		values.put("sync_status", "1");
		values.put("user_id", AppUtils.getUserId(hostActivity));
		values.put("photo", SessionUtils.getUserPhoto(hostActivity));
		long noteInsertResult = databaseAccess.insertRecord(database, NoteTable.tableName, values);
		if (noteInsertResult > 0) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
			SharedPreferences.Editor edt = prefs.edit();
			edt.putBoolean("pref_is_sync_required", true);
			edt.commit();
		}
		AppLog.logError(AddNoteFragment.class, "Insert Note Result is====>" + noteInsertResult);
		database.close();
		return noteInsertResult;
	}

	/**
	 * Builds a dialog that lists the display VALUE of each visibility option, with the search
	 * field hidden. A list position equals the visibilityOptions index, and the item listener
	 * receives this fragment and the dialog.
	 */
	private void showVisibilityPicker() {
		Dialog dialog = new Dialog(hostActivity);
		dialog.setContentView(R.layout.list_search_layout);
		dialog.setTitle(messages.getPLEASE_SELECT());
		ListView lv = (ListView) dialog.findViewById(R.id.listview); // List view showing the visibility options.
		EditText etHint = (EditText) dialog.findViewById(R.id.et_hint); // Search field, hidden here.
		etHint.setVisibility(View.GONE);
		String[] name = new String[visibilityOptions.size()];
		for (int i = 0; i < name.length; i++) {
			name[i] = visibilityOptions.get(i).getVALUE();
		}
		// With no options, no adapter is set, so the dialog opens with an empty list.
		if (name.length > 0) {
			// Adding items to listview
			int size = name.length;
			AppLog.logError(AddNoteFragment.class, "category size>>>>" + size);
			// Adapter to bind listview
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(hostActivity, R.layout.customtextview_layout, R.id.textview_list_item, name);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new NoteVisibilityClickListener(this, dialog));
		}
		dialog.show();
		dialog.setCancelable(true);
	}

	/**
	 * noteId is only stored here; insertNote writes the id returned by the server instead.
	 */
	public void setNoteTarget(int reportId, int noteId, String noteType) {
		AppLog.logError(AddNoteFragment.class, "reportId=============================>" + reportId);
		AppLog.logError(AddNoteFragment.class, "noteId=============================>" + noteId);
		this.reportId = reportId;
		this.noteId = noteId;
		this.noteType = noteType;
	}

	/**
	 * Generic confirm dialog in which the caller supplies both the OK and the Cancel action.
	 */
	public void showConfirmDialog(final String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostActivity);
		alertDialogBuilder.setTitle(title).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), okListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), cancelListener)
				.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity. onCreate and every dialog use this
		// reference, so it has to be set here first.
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden on every click, before the clicked view is handled.
		AppUtils.hideKeyboard(hostActivity, view);
		long insertResult;
		switch (view.getId()) {
			case R.id.backBtn:
				// Leaves synchronously without saving anything.
				hostActivity.getSupportFragmentManager().popBackStackImmediate();
				break;
			case R.id.note_visibilit_selection:
				AppLog.logError(AddNoteFragment.class, "---Visibility clicked --- ");
				showVisibilityPicker();
				break;
			case R.id.addNoteBtn:
				// Title and description are both required; if either is empty,
				// MW_ADD_NOTE_TITLE_DESC is shown and nothing is saved.
				String errorMsg;
				// If the input field is empty show an error and return.
				if (descriptionInput.getText() == null || descriptionInput.getText().toString().equals("") || titleInput.getText() == null ||
						titleInput.getText().toString().equals("")) {
					errorMsg = messages.getMW_ADD_NOTE_TITLE_DESC();
					showErrorDialog(errorMsg);
				}
				else {
					// The two list types save through the server, so they need a network
					// connection. Without one, a confirm dialog with the no-internet message is
					// shown instead.
					if (noteType.equalsIgnoreCase("My_Reports_Note_List_Type") ||
							noteType.equalsIgnoreCase("sr_note_list_type")) {
						if (AppUtils.isNetworkAvailable(hostActivity)) {
							// Description goes in as params[0] and title as params[1], the order
							// in which doInBackground reads them.
							new SaveNoteTask().execute(descriptionInput.getText().toString(), titleInput.getText().toString());
						}
						else {
							showConfirmDialog(messages.getCOMMON_ALERT(), messages.getCOMMON_CHECK_YOUR_INTERNET(),
									new WirelessSettingsClickListener8(this),
									new NoOpDialogListener6(this));
						}
					}
					else if (noteType.equalsIgnoreCase(QueryStrings.activityRequestCode + "") ||
							noteType.equalsIgnoreCase(QueryStrings.questionRequestCode + "")) {
						// Activity and question notes go to the comment table. With an empty
						// visibility field, this branch does nothing and shows no message.
						if (visibilityInput.getText() != null && !visibilityInput.getText().toString().equals("")) {
							// Save only when a visibility is selected.
							insertResult = insertTypedNote();
							// The inputs are cleared on both outcomes, so after a failure the user
							// must type the note again.
							if (insertResult > 0) {
								showRetryDialog(messages.getMW_ADD_NOTE_SUCCESSFUL());
								descriptionInput.setText("");
								titleInput.setText("");
							}
							else {
								descriptionInput.setText("");
								titleInput.setText("");
								errorMsg = messages.getMW_ADD_NOTE_ERROR();
								showErrorDialog(errorMsg);
							}
						}
					}
					else if (noteType.equalsIgnoreCase(QueryStrings.reportRequestCode + "")) {
						insertResult = insertReportNote();
						if (insertResult > 0) {
							showRetryDialog(messages.getMW_ADD_NOTE_SUCCESSFUL());
							descriptionInput.setText("");
							titleInput.setText("");
						}
						else {
							descriptionInput.setText("");
							titleInput.setText("");
							errorMsg = messages.getMW_ADD_NOTE_ERROR();
							showErrorDialog(errorMsg);
						}
					}
					else {
						if (visibilityInput.getText() != null && !visibilityInput.getText().toString().equals("")) {
							// Save only when a visibility is selected.
							insertResult = insertReportNote();
							if (insertResult > 0) {
								showRetryDialog(messages.getMW_ADD_NOTE_SUCCESSFUL());
								descriptionInput.setText("");
								titleInput.setText("");
							}
							else {
								descriptionInput.setText("");
								titleInput.setText("");
								errorMsg = messages.getMW_ADD_NOTE_ERROR();
								showErrorDialog(errorMsg);
							}
						}
						else {
							errorMsg = messages.getMW_ADD_NOTE_TITLE_DESC();
							showErrorDialog(errorMsg);
						}
					}
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hostActivity is already set at this point, because the framework calls onAttach before
		// onCreate.
		messages = AppUtils.getTextMessages(hostActivity);
		progressDialog = new ProgressDialog(hostActivity);
		progressDialog.setCancelable(false);
		owner = this;
		// Load stored lookup values for visibility options
		LookupValues lookup = (LookupValues) SerializedObjectStore.loadObject(LookupValues.class.getSimpleName(), hostActivity, null);
		if (lookup.getLOV_VALUES().getNOTE_VISIBILITY() != null) {
			visibilityOptions = lookup.getLOV_VALUES().getNOTE_VISIBILITY();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.mw_add_note_layout, container, false);
		RelativeLayout rl = (RelativeLayout) parentView.findViewById(R.id.add_notes_controls);
		TypefaceUtils.applyTypeface(rl);
		// Lock the drawer while on the add note page.
		if (hostActivity.findViewById(R.id.drawer_layout) != null) {
			// The host may have no drawer, and the null check skips locking in that case.
			DrawerLayout fdl = (DrawerLayout) hostActivity.findViewById(R.id.drawer_layout);
			fdl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		backButton = (Button) parentView.findViewById(R.id.backBtn);
		addButton = (Button) parentView.findViewById(R.id.addNoteBtn);
		titleLabel = (TextView) parentView.findViewById(R.id.note_title);
		titleLabel.setText(messages.getMW_NOTES());
		descriptionInput = (EditText) parentView.findViewById(R.id.note_desc_edtTxt);
		titleInput = (EditText) parentView.findViewById(R.id.note_title_edtTxt);
		visibilityInput = (EditText) parentView.findViewById(R.id.note_visibilit_selection);
		// Not focusable, so a tap reaches onClick and opens the picker instead of the keyboard.
		visibilityInput.setFocusable(false);
		visibilityInput.setVisibility(View.GONE);
		backButton.setBackgroundResource(0);
		addButton.setBackgroundResource(0);
		backButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		addButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		addButton.setText(messages.getCOMMON_ADD());
		backButton.setText(messages.getBACK_BUTTON());
		descriptionInput.setHint(messages.getMW_ADD_NOTE_CONTENT_HINT());
		titleInput.setHint(messages.getADD_NOTE_VIEW_TITLE());
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		visibilityInput.setOnClickListener(this);
		// Example: My_Reports_Note_List_Type keeps the field hidden with code PUBLIC, while any
		// other type, such as sr_note_list_type, shows it with code INTERNAL.
		if (!noteType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
			visibility = "INTERNAL";
			visibilityInput.setVisibility(View.VISIBLE);
		}
		else {
			visibility = "PUBLIC";
			visibilityInput.setVisibility(View.GONE);
		}
		// Fills the field with the display value whose CODE matches the default. If several match,
		// the last one wins; if none match, the field stays empty, which blocks saving in the
		// branches that require a visibility.
		for (int i = 0; i < visibilityOptions.size(); i++) {
			if (!noteType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
				if (visibilityOptions.get(i).getCODE().equalsIgnoreCase("INTERNAL")) {
					visibilityInput.setText(visibilityOptions.get(i).getVALUE());
				}
			}
			else {
				if (visibilityOptions.get(i).getCODE().equalsIgnoreCase("PUBLIC")) {
					visibilityInput.setText(visibilityOptions.get(i).getVALUE());
				}
			}
		}
		parentView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		return parentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	// AsyncTask sending the note to the server
	private class SaveNoteTask extends AsyncTask<String, Void, JSONObject> {
		/**
		 * Set when building or encrypting the request throws, so that onPostExecute shows the
		 * add-note error for the null result.
		 */
		private boolean requestFailed;

		@Override
		protected JSONObject doInBackground(String... params) {
			// The client is built, and postJson later runs, on the AsyncTask worker thread.
			WebServiceClient client = new WebServiceClient(hostActivity, owner);
			String jsonString = "";
			try {
				JSONObject postDataJson = new JSONObject();
				postDataJson.put("P_REPORT_ID", reportId);
				postDataJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(hostActivity));
				postDataJson.put("P_USER_ID", AppUtils.getUserId(hostActivity));
				postDataJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(hostActivity));
				postDataJson.put("P_NOTE_VISIBILITY", visibility);
				postDataJson.put("P_WS_NAME", "iAddNote");
				postDataJson.put("P_NOTE_MATTER", params[0]);
				postDataJson.put("P_NOTE_TITLE", params[1]);
				postDataJson.put("P_NOTE_TYPE", "REPORT_NOTE");
				postDataJson.put("P_CLIENT_ID", AppUtils.getClientId(hostActivity));
				postDataJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(hostActivity));
				// P_APP_ID is sent only when the build variant is non-zero.
				if (AppConfig.buildVariant != 0) {
					postDataJson.put("P_APP_ID", AppConfig.buildVariant);
				}
				// fetchClientZip runs first when hasStoredKeys is false, so that encryptRequest
				// comes after it.
				if (!AppUtils.hasStoredKeys(hostActivity)) {
					AppUtils.fetchClientZip(hostActivity);
				}
				jsonString = AppUtils.encryptRequest(hostActivity, postDataJson.toString());
			}
			catch (Exception e) {
				e.printStackTrace();
				requestFailed = true;
				return null;
			}
			// Send the request and read the response from the server.
			JSONObject jsonObject = client.postJson(jsonString);
			// A null response leads onPostExecute to do nothing beyond dismissing the progress
			// dialog.
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			super.onPostExecute(jsonObject);
			long insertResult;
			// Dismissed before any result dialog, so the two never overlap.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (requestFailed) {
				showErrorDialog(messages.getMW_ADD_NOTE_ERROR());
			}
			if (jsonObject != null) {
				try {
					// Success means P_RESULT equals 1; any other value shows the server's
					// P_MESSAGE.
					if (jsonObject.has("P_RESULT") && jsonObject.getInt("P_RESULT") == 1) {
						// Example: a reply with P_NOTE_ID "42" for a non-sr note calls
						// insertNote(42), and the success dialog shows only if that insert returns
						// above zero. sr notes, or a reply without an id, just show success.
						if (jsonObject.has("P_NOTE_ID") && !noteType.equalsIgnoreCase("sr_note_list_type")) {
							insertResult = insertNote(Integer.parseInt(jsonObject.getString("P_NOTE_ID")));
							if (insertResult > 0) {
								showRetryDialog(messages.getMW_ADD_NOTE_SUCCESSFUL());
							}
						}
						else {
							showRetryDialog(messages.getMW_ADD_NOTE_SUCCESSFUL());
						}
					}
					else {
						showMessageDialog(jsonObject.getString("P_MESSAGE"));
					}
				}
				catch (Exception e) {
					// A missing P_MESSAGE, a failed read of P_RESULT or a non-numeric note id
					// lands here, and no dialog is shown.
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the wait dialog is visible for the
			// whole request.
			progressDialog.setMessage(messages.getCOMMON_PLEASE_WAIT());
			progressDialog.show();
		}
	} //End of SaveNoteTask class which is used for AsyncTask
}
