/*
 * Shows the notes of one report, or the screen for adding one, depending on the launch intent.
 * onCreate reads REPORT_ID and TYPE; a TYPE of DISPLAY_NOTE starts NoteLoadTask, and any other
 * value shows AddNoteFragment at once. The task shows a progress dialog, posts an encrypted
 * request off the UI thread, then parses the reply into noteList and shows NotesFragment. A reply
 * without notes, or any failure, ends the activity, after a message dialog when the server sent
 * P_MESSAGE.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.AddNoteFragment;
import com.ZI.BPN.fragments.NotesFragment;
import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MWAddNoteActivity extends FragmentActivity  {
	
	/**
	 * Report whose notes are fetched or added, taken from the REPORT_ID extra.
	 */
	private int reportId;
	/**
	 * Created empty in onCreate and filled only by NoteLoadTask.onPostExecute before NotesFragment
	 * receives it.
	 */
	private ArrayList<Note> noteList;
	
	/**
	 * Runs once per onCreate, so noteList is never filled twice by this activity.
	 */
	class NoteLoadTask extends AsyncTask<String, JSONObject, JSONObject>
	{
		// The activity that runs this task, read by the task's listeners.
		final MWAddNoteActivity activity = MWAddNoteActivity.this;
		ProgressDialog progressDialog;
		
		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject json = null;
			WebServiceClient client = new WebServiceClient(MWAddNoteActivity.this);
			try
			{
				JSONObject requestJson = new JSONObject();
				requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(MWAddNoteActivity.this));
				requestJson.put("P_CLIENT_ID", AppUtils.getClientId(MWAddNoteActivity.this));
				// A council id that is not a number throws here; the catch then leaves json null,
				// and onPostExecute finishes the activity.
				requestJson.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MWAddNoteActivity.this)));
				requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MWAddNoteActivity.this));
				requestJson.put("P_USER_ID", AppUtils.getUserId(MWAddNoteActivity.this));
				requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MWAddNoteActivity.this));
				requestJson.put("P_WS_NAME", "iGetReportNote");
				requestJson.put("P_REPORT_ID", reportId);
				// P_APP_ID is sent only for a nonzero build variant.
				if(AppConfig.buildVariant != 0)
					requestJson.put("P_APP_ID", AppConfig.buildVariant);
				// Runs before encryptRequest below whenever no keys are stored yet.
				if (!AppUtils.hasStoredKeys(MWAddNoteActivity.this))
					AppUtils.fetchClientZip(MWAddNoteActivity.this);
				// Any exception in building, encrypting or posting leaves json null.
				json = client.postJson(AppUtils.encryptRequest(MWAddNoteActivity.this, requestJson.toString()));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try
			{	
				// Success is judged only by a "Note" key; an empty array still opens NotesFragment
				// with no notes.
				if(result != null && result.has("Note"))
				{
					JSONArray notesArr = result.getJSONArray("Note");
					
					for(int i = 0; i < notesArr.length(); i++)
					{
						JSONObject noteJson = notesArr.getJSONObject(i);
						Note note = new Note();
						// Each field is set only when its key is present.
						if(noteJson.has("note_title"))
							note.setNote_title(noteJson.getString("note_title"));
						if(noteJson.has("note_matter"))
							note.setNote_matter(noteJson.getString("note_matter"));
						if(noteJson.has("created_on"))
							note.setCreated_on(noteJson.getString("created_on"));
						if(noteJson.has("created_by"))
							note.setCreated_by(noteJson.getString("created_by"));
						
						if(noteJson.has("note_visibility"))
							note.setNote_visibility(noteJson.getString("note_visibility"));
						
						noteList.add(note);
					}
					
					showNotesFragment();
					
				}
				else {
						// A null result, or one without P_MESSAGE, finishes at once; otherwise the
						// activity finishes when OK is pressed.
						if(result!= null && result.has("P_MESSAGE"))
						{
							DialogHelper dialogHelper = new DialogHelper(MWAddNoteActivity.this);
							dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), ZIApplication.textMessages.getOK_BUTTON(),
									new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											finish();
										}
									});
						}
						else {
							finish();
						}
					  }
			}
			catch(Exception e)
			{
				// A malformed note finishes the activity, and the notes parsed so far are never
				// shown.
				finish();
				e.printStackTrace();
			}
			// Placed after the try/catch so the dialog is dismissed on every path.
			if(progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MWAddNoteActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mwadd_note);
		Bundle extras = getIntent().getExtras();
		// getInt yields 0 when REPORT_ID is absent.
		reportId = extras.getInt("REPORT_ID");
		noteList = new ArrayList<Note>();
		if(extras.getString("TYPE").equalsIgnoreCase("DISPLAY_NOTE"))
		{
			NoteLoadTask task = new NoteLoadTask();
			task.execute();
		}
		else
			showNoteListFragment(reportId);
	}

	/**
	 * The report id is set on the fragment before the transaction commits, replacing whatever
	 * content_frame held.
	 */
	private void showNoteListFragment(int reportId)
	{

		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		
		Fragment noteFragment = Fragment.instantiate(this, AddNoteFragment.class.getName());
		((AddNoteFragment)noteFragment).setNoteTarget(reportId,0,"sr_note_list_type");
		transaction.replace(R.id.content_frame, noteFragment);
		transaction.commit();

	}
	
	private void showNotesFragment()
	{
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		Fragment noteFragment = Fragment.instantiate(this, NotesFragment.class.getName());
		((NotesFragment)noteFragment).setData(reportId,noteList,"sr_note_list_type");
		((NotesFragment)noteFragment).setStyle(ZIApplication.primaryColor, ZIApplication.textColor, "MOBILE_WORKER");
		transaction.replace(R.id.content_frame, noteFragment);
		transaction.commit();
	}
}
