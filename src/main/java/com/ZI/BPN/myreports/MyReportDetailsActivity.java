/*
 * Shows the details of one saved report whose id arrives as the intent extra Report_ID, styled by
 * the Tab passed as SELECTED_TAB. onCreate places the details layout inside frame_layout.
 * loadReport then reads the report's questions, location row and notes from DatabaseAccess into
 * the shared VisitRecord. initialize fills the header and overview table from the report row and
 * adds five option tiles, each with its own click listener. The show methods replace frame_layout
 * with a NotesFragment, EvidenceViewPagerFragment or CouncilMapFragment over the stored data and
 * push the change on the back stack, or show an alert when there is nothing to show.
 */
package com.ZI.BPN.myreports;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.fragments.CouncilMapFragment;
import com.ZI.BPN.fragments.NotesFragment;
import com.ZI.BPN.mobileWorker.VisitRecord;
import com.ZI.BPN.mobileWorker.pojos.Evidence;
import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.mobileWorker.pojos.QueAns;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.google.android.gms.maps.model.LatLng;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class MyReportDetailsActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * Label strings copied from ZIApplication in onCreate; they must be set before initialize
	 * runs, since initialize, createSummaryTable, addOptionTiles and showAlert all read their text
	 * from here.
	 */
	TEXT_MESSAGES textMessages;
	private RelativeLayout headerLayout;
	private TextView statusText;
	private TextView priorityText;
	private LinearLayout incidentImagesLayout;
	private TextView noPhotosText;
	private HorizontalScrollView incidentImagesScroll;

	private LinearLayout infoBody;
	private VisitRecord capturedReport;

	/**
	 * Deserialized from the SELECTED_TAB extra in onCreate; its colour strings go to
	 * Color.parseColor throughout, and the show methods write fallback colours into it, so later
	 * reads see those defaults.
	 */
	Tab selectedTab;
	/**
	 * Filled in place by loadReport: summary holds the location text, description the latitude
	 * string and status the longitude string, which showLocation later parses.
	 */
	VisitRecord report = new VisitRecord();

	/**
	 * Runs the getMrReport query for the id and logs its row count; loadReport reads only the
	 * first row's incident_location, incident_latitude and incident_longitude. The database handle
	 * is closed here and the caller closes the cursor.
	 */
	private Cursor getLocationCursor(int reportId) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		Cursor mLocationCurson = databaseAccess.getMrReport(database,reportId);
		int count = mLocationCurson.getCount();
		AppLog.logInfo(MyReportDetailsActivity.class,"Location COUNT===>" + count);
		database.close();
		return mLocationCurson;
	}


	/**
	 * Passes the id and the type pattern that showDocuments supplies ("image%") to getQaRecords
	 * and logs the row count; showDocuments closes the returned cursor.
	 */
	private Cursor getDocumentCursor(int id, String type) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		Cursor mCursor = databaseAccess.getQaRecords(database, id, type);
		int iRowCount = mCursor.getCount();
		
		AppLog.logError(MyReportDetailsActivity.class,"URLcount " + iRowCount);
		database.close();

		return mCursor;
	}



	/**
	 * Builds the overview table from the cursor's current row, which must already be positioned
	 * (initialize calls moveToFirst first). Row 0 is the status, row 1 the priority only when that
	 * column is non-null, and row 2 the incident_submission_date reformatted by
	 * AppUtils.formatDateMonthName; a null priority takes the continue branch, so the table then
	 * has two rows.
	 */
	private TableLayout createSummaryTable(final Cursor cursor) {
		final TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(
		    TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

		final TableLayout layout = new TableLayout(this);
		
		if(selectedTab.getTAB_BG_COLOR()!=null)
			layout.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		
		for (int i = 0; i < 3; i++) {
			// This white row is a placeholder; every branch that reaches addView replaces it with
			// the row createInfoRow returns.
			TableRow row = new TableRow(this);
			row.setBackgroundColor(Color.WHITE);
			if (i == 0) {
				row = createInfoRow(textMessages.getMW_STATUS_LABEL(), cursor.getString(cursor
				    .getColumnIndex("status")));

			}
			else if (i == 1 && cursor.getString(cursor.getColumnIndex("priority")) != null) {
				row = createInfoRow(textMessages.getPRIORITY(), cursor.getString(cursor
				    .getColumnIndex("priority")));
			}
			else if (i == 2) {
				row = createInfoRow(textMessages.getINCIDENT_DATE_LABEL(), AppUtils.formatDateMonthName(cursor.getString(cursor
				    .getColumnIndex("incident_submission_date"))));
			}
			else {
				continue;
			}			
			
			layout.addView(row, tableLayout);
		}
		return layout;
	}

	/**
	 * Makes a label/value row of two left-aligned 17sp TextViews. Both cells share one
	 * LayoutParams with weight 1, so they split the row's spare width equally.
	 */
	private TableRow createInfoRow(String label, String value) {
		TableRow tableRow = new TableRow(this);
		final TableRow.LayoutParams textLayout = new TableRow.LayoutParams(
		    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		textLayout.setMargins(1, 1, 1, 1);
		textLayout.weight = 1.0f;

		tableRow.setPadding(10, 10, 10, 10);

		tableRow.setBackgroundColor(Color.WHITE);
		final TextView textView3 = new TextView(this);
		final TextView textView4 = new TextView(this);
		
		textView3.setGravity(Gravity.LEFT);
		textView4.setGravity(Gravity.LEFT);

		textView3.setText(label);
		textView4.setText(value);
		textView3.setTextSize(17);
		textView4.setTextSize(17);
		textView3.setPadding(5, 5, 5, 5);

		textView4.setPadding(5, 5, 5, 5);

		tableRow.addView(textView3, textLayout);
		tableRow.addView(textView4, textLayout);

		return tableRow;
	}

	/**
	 * Fetches the note rows for the report through getAssetRecords; loadReport reads the
	 * report_id, note_id, note_matter, note_title, note_type, note_visibility and created_on
	 * columns from it.
	 */
	private Cursor getNotesCursor(int iRecordId) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		Cursor mNoteCurson = databaseAccess.getAssetRecords(database,iRecordId);

		int count = mNoteCurson.getCount();
		AppLog.logInfo(MyReportDetailsActivity.class,"Notes COUNT===>"+count);
		database.close();
		return mNoteCurson;
	}

	/**
	 * Same shape as getDocumentCursor but queries getRecordsByTypeKey; showPhotos reads only
	 * file_url from each row.
	 */
	private Cursor getPhotoCursor(int id, String type) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		Cursor mCursor = databaseAccess.getRecordsByTypeKey(database, id, type);
		int iRowCount = mCursor.getCount();
		
		AppLog.logError(MyReportDetailsActivity.class,"URLcount " + iRowCount);
		database.close();

		return mCursor;
	}

	/**
	 * Shows a dialog titled with COMMON_ALERT and a single OK button whose listener is built from
	 * this activity and the given type; every caller in this class passes an empty type.
	 */
	void showAlert(String msg, final String type) {
		AlertDialog diaBox;
        diaBox = new AlertDialog.Builder(this).setTitle(textMessages.getCOMMON_ALERT()).setMessage(msg)
            .setPositiveButton(
                textMessages.getOK_BUTTON(),
                new ConfirmBackDialogClickListener(this,type)).show();

	}



	/**
	 * The id goes to getBookingQuestions as a string, so 42 becomes "42". The database is left
	 * open here, while loadReport closes only the cursor.
	 */
	private Cursor getQuestionCursor(int id) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		Cursor iQuestioncursor = databaseAccess.getBookingQuestions(database, "" + id);
		int icount = iQuestioncursor.getCount();
		AppLog.logInfo(MyReportDetailsActivity.class,"Questions COUNT===>" + icount);
		return iQuestioncursor;
	}


	/**
	 * Fills the report field from three queries for the Report_ID extra and returns that same
	 * object. When the id is 0 no query runs and the record comes back as constructed. Each cursor
	 * is null-checked before use, and all three are closed at the end after their rows have been
	 * copied into plain objects.
	 */
	private VisitRecord loadReport() {
		
		AppLog.logError(MyReportDetailsActivity.class,"---Capture---");
		Bundle extras = getIntent().getExtras();
		int mReportId = extras.getInt("Report_ID");
		if (mReportId != 0) {
			// Questions and answers
			Cursor mQuestionCurson = getQuestionCursor(mReportId);
			// Location details
			Cursor mLocationCurson = getLocationCursor(mReportId);

			// Notes
			Cursor mNoteCurson = getNotesCursor(mReportId);

			if (mQuestionCurson != null) {
				int count = mQuestionCurson.getCount();
				AppLog.logError(MyReportDetailsActivity.class,"===Questions Size===" + count);
				ArrayList<QueAns> quaraylist = new ArrayList<QueAns>();
				// moveToNext on a fresh cursor moves to the first row, so every row is read; an
				// empty cursor still sets an empty list on the report rather than leaving it
				// unset.
				while (mQuestionCurson.moveToNext()) {
					QueAns QaNs = new QueAns();
					QaNs.setQa_id(mQuestionCurson.getString(mQuestionCurson
					    .getColumnIndex("_id")));
					QaNs.setAnswer((mQuestionCurson.getString(mQuestionCurson
					    .getColumnIndex("answer"))));
					QaNs.setQuestion(mQuestionCurson.getString(mQuestionCurson
					    .getColumnIndex("question")));
					quaraylist.add(QaNs);
				}

				report.setQuestions(quaraylist);
			}

			if (mLocationCurson != null) {
				// Only the first row is used. The record's summary, description and status setters
				// carry the location name, latitude and longitude text; showLocation reads them
				// back from description and status.
				if (mLocationCurson.moveToFirst()) {
					String iLocationText = mLocationCurson
					    .getString(mLocationCurson
					        .getColumnIndex("incident_location"));
					AppLog.logError(MyReportDetailsActivity.class,"Location:" + iLocationText);
					String iLatText = mLocationCurson.getString(mLocationCurson
					    .getColumnIndex("incident_latitude"));
					AppLog.logError(MyReportDetailsActivity.class,"Location:" + iLatText);
					String iLongText = mLocationCurson.getString(mLocationCurson
					    .getColumnIndex("incident_longitude"));
					AppLog.logError(MyReportDetailsActivity.class,"Location:" + iLongText);

					report.setSummary(mLocationCurson.getString(mLocationCurson
					    .getColumnIndex("incident_location")));
					report.setDescription(mLocationCurson.getString(mLocationCurson
					    .getColumnIndex("incident_latitude")));
					report.setStatus((mLocationCurson.getString(mLocationCurson
					    .getColumnIndex("incident_longitude"))));
				}

			}

			if (mNoteCurson != null) {
				Note tempNote;
				ArrayList<Note> notesList = new ArrayList<Note>();
				int iNoteCursoncount = mNoteCurson.getCount();
				AppLog.logError(MyReportDetailsActivity.class,"mNoteCurson size======>" + iNoteCursoncount);
				while (mNoteCurson.moveToNext()) {
					tempNote = new Note();
					tempNote.setReport_id(mNoteCurson.getInt(mNoteCurson
					    .getColumnIndex("report_id")));
					tempNote.setNote_id(mNoteCurson.getString(mNoteCurson
					    .getColumnIndex("note_id")));
					tempNote.setNote_matter(mNoteCurson.getString(mNoteCurson
					    .getColumnIndex("note_matter")));
					tempNote.setNote_title(mNoteCurson.getString(mNoteCurson
					    .getColumnIndex("note_title")));
					tempNote.setNote_type(mNoteCurson.getString(mNoteCurson
					    .getColumnIndex("note_type")));
					tempNote.setNote_visibility(mNoteCurson.getString(mNoteCurson
					    .getColumnIndex("note_visibility")));
					tempNote.setCreated_on(mNoteCurson.getString(mNoteCurson
					    .getColumnIndex("created_on")));

					notesList.add(tempNote);
				}
				report.setNotes(notesList);
			}
			// Closing waits until all three loops are done, since each loop reads its cursor row
			// by row.
			if (mQuestionCurson != null)
				mQuestionCurson.close();
			if (mLocationCurson != null)
				mLocationCurson.close();
			if (mNoteCurson != null)
				mNoteCurson.close();
		}
		return report;
	}

	/**
	 * Inflates five copies of information_list_layout, sets each tile's icon, title and
	 * description, and appends them to infoBody in the order questions, location,
	 * documents/videos, photos, notes (v1, v4, v5, v3, v2), so the view numbering does not match
	 * the display order. infoBody must already be looked up by initialize.
	 */
	private void addOptionTiles() {
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v1 = vi.inflate(R.layout.information_list_layout, null);
		View v2 = vi.inflate(R.layout.information_list_layout, null);
		View v3 = vi.inflate(R.layout.information_list_layout, null);
		View v4 = vi.inflate(R.layout.information_list_layout, null);
		View v5 = vi.inflate(R.layout.information_list_layout, null);

		// Icons are square at 8% of the screen height; on a 1920-pixel-tall display that is 153.6,
		// truncated to 153 pixels.
		int iconSize= (int) (getResources().getDisplayMetrics().heightPixels * 0.08);
		RelativeLayout.LayoutParams icon_lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
		
		ImageView iconImg = (ImageView) v1.findViewById(R.id.list_item_icon);
		TextView titletxt1 = (TextView) v1.findViewById(R.id.list_item_title);
		TextView desctxt1 = (TextView) v1.findViewById(R.id.list_item_desc);
		RelativeLayout buttonlist_ref=(RelativeLayout)v1.findViewById(R.id.list_item_parent);
		View divider=v1.findViewById(R.id.divider);
		if(selectedTab.getTAB_BG_COLOR()!=null)
			divider.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		
		iconImg.setImageDrawable(getResources().getDrawable(R.drawable.queans_view));
		titletxt1.setText(textMessages.getMW_QUE_AND_ANS_TITLE());
		desctxt1.setText(textMessages.getMW_VIEW_INFO());

		ImageView iconImg2 = (ImageView) v2.findViewById(R.id.list_item_icon);
		TextView titletxt2 = (TextView) v2.findViewById(R.id.list_item_title);
		TextView desctxt2 = (TextView) v2.findViewById(R.id.list_item_desc);
		RelativeLayout buttonlist_docs=(RelativeLayout)v2.findViewById(R.id.list_item_parent);
		View divider2=v2.findViewById(R.id.divider);
		if(selectedTab.getTAB_BG_COLOR()!=null)
			divider2.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		

		iconImg2.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));

		titletxt2.setText(textMessages.getMW_NOTES());
		desctxt2.setText(textMessages.getMW_NOTES_DESC());

		


		ImageView iconImg4 = (ImageView) v4.findViewById(R.id.list_item_icon);
		TextView titletxt4 = (TextView) v4.findViewById(R.id.list_item_title);
		TextView desctxt4 = (TextView) v4.findViewById(R.id.list_item_desc);
		RelativeLayout buttonlist_Location=(RelativeLayout)v4.findViewById(R.id.list_item_parent);
		View divider4=v4.findViewById(R.id.divider);
		if(selectedTab.getTAB_BG_COLOR()!=null)
			divider4.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		
		iconImg4.setImageDrawable(getResources().getDrawable(R.drawable.map_view));
		
		titletxt4.setText(textMessages.getLOC_DETAILS());
		desctxt4.setText(textMessages.getMW_LOCATION_DESC());
		
		ImageView iconImg5 = (ImageView) v5.findViewById(R.id.list_item_icon);
		TextView titletxt5 = (TextView) v5.findViewById(R.id.list_item_title);
		TextView desctxt5 = (TextView) v5.findViewById(R.id.list_item_desc);
		RelativeLayout buttonlist_video=(RelativeLayout)v5.findViewById(R.id.list_item_parent);
		View divider5=v5.findViewById(R.id.divider);
		if(selectedTab.getTAB_BG_COLOR()!=null)
			divider5.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		
		
		iconImg5.setImageDrawable(getResources().getDrawable(R.drawable.documents_view));
		titletxt5.setText(textMessages.getMW_DOCS_VIDEOS_TITLE());
		desctxt5.setText(textMessages.getMW_DOCS_VIDEOS_DESC());

		
		ImageView iconImg6 = (ImageView) v3.findViewById(R.id.list_item_icon);
		TextView titletxt6 = (TextView) v3.findViewById(R.id.list_item_title);
		TextView desctxt6 = (TextView) v3.findViewById(R.id.list_item_desc);
		RelativeLayout buttonlist_photos=(RelativeLayout)v3.findViewById(R.id.list_item_parent);
		View divider6=v3.findViewById(R.id.divider);
		if(selectedTab.getTAB_BG_COLOR()!=null)
			divider6.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		
		
		iconImg6.setImageDrawable(getResources().getDrawable(R.drawable.evidence_icon));
		titletxt6.setText(textMessages.getMW_PHOTOS_TITLE());
		desctxt6.setText(textMessages.getMW_PHOTOS_DESC());
		
		// All five icons share the one icon_lp instance, so they all get the same size.
		iconImg.setLayoutParams(icon_lp);
		iconImg2.setLayoutParams(icon_lp);
		iconImg4.setLayoutParams(icon_lp);
		iconImg5.setLayoutParams(icon_lp);
		iconImg6.setLayoutParams(icon_lp);
		
		
		infoBody.addView(v1);
		infoBody.addView(v4);
		infoBody.addView(v5);
		infoBody.addView(v3);
		infoBody.addView(v2);

		// Icons and titles are tinted with the tab text colour only when it is set and is not
		// white; the check ignores case, so "#ffffff" is skipped too and the layout's own colours
		// stay.
		if(selectedTab.getTAB_TEXT_COLOR()!=null && !selectedTab.getTAB_TEXT_COLOR().equalsIgnoreCase("#FFFFFF"))
		{	
			iconImg.setColorFilter((Color.parseColor(selectedTab.getTAB_TEXT_COLOR())));
			iconImg2.setColorFilter((Color.parseColor(selectedTab.getTAB_TEXT_COLOR())));
			iconImg4.setColorFilter((Color.parseColor(selectedTab.getTAB_TEXT_COLOR())));
			iconImg5.setColorFilter((Color.parseColor(selectedTab.getTAB_TEXT_COLOR())));
			iconImg6.setColorFilter((Color.parseColor(selectedTab.getTAB_TEXT_COLOR())));
			
			titletxt1.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
			titletxt2.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
			titletxt4.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
			titletxt5.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
			titletxt6.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
		}
		
		// Each tile's clickable parent gets its own listener built with this activity: questions,
		// notes, location, the documents/videos tile through ReportDetailsButtonClickListener and
		// the photos tile through ReportDetailsRefreshClickListener.
		buttonlist_ref.setOnClickListener(new QuestionnaireClickListener(this));

		buttonlist_docs.setOnClickListener(new NotesClickListener(this));
		
		buttonlist_Location.setOnClickListener(new ReportDetailsLocationClickListener(this));
		buttonlist_video.setOnClickListener(new ReportDetailsButtonClickListener(this));
		buttonlist_photos.setOnClickListener(new ReportDetailsRefreshClickListener(this));
	}

	/**
	 * Lists the report's document records in a NotesFragment marked evidence_docs_type, or shows
	 * MW_NO_DOCS_AVAILABLE when the query returns no rows.
	 */
	final void showDocuments() {
		
		// Missing tab colours are filled from ZIApplication and stay in the shared Tab, so the
		// setStyle check below and later show calls see them.
		if(selectedTab.getTAB_BG_COLOR()==null)
			selectedTab.setTAB_BG_COLOR(ZIApplication.headerColor);
		if(selectedTab.getTAB_TEXT_COLOR()==null)
			selectedTab.setTAB_TEXT_COLOR(ZIApplication.tabColor);
		if(selectedTab.getHEADER_FONT_IMAGE_COLOR()==null)
			selectedTab.setHEADER_FONT_IMAGE_COLOR(ZIApplication.tabColor);
		
		
		Bundle extras = getIntent().getExtras();
		int mReportId = extras.getInt("Report_ID");
		Evidence mEvidence;
		ArrayList<Evidence> mEvidenceList;

		    Cursor cursor = getDocumentCursor(mReportId, "image%");
		    	mEvidenceList = new ArrayList<Evidence>();
		    	
		    	int count = cursor.getCount();
		    	AppLog.logError(MyReportDetailsActivity.class,"Documents cursor size:"+count);
		    	cursor.moveToFirst();
		    	// moveToFirst on an empty cursor returns false, so this count check is what keeps
		    	// the do/while from reading a row that is not there.
		    	if(cursor.getCount()>0){
		    	do {
		    		mEvidence = new Evidence();
		    		mEvidence.setFile_name(cursor.getString(cursor
		    		        .getColumnIndex("file_name")));
		    		mEvidence.setFile_url(cursor.getString(cursor
		    		        .getColumnIndex("file_url")));
		    		mEvidence.setMime_type(cursor.getString(cursor
		    		        .getColumnIndex("mime_type")));
		    		mEvidenceList.add(mEvidence);
		    	}
		    	        while (cursor.moveToNext());
		    	// Fragment transaction to display the documents list
		    	final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		    	final Fragment fragment = Fragment.instantiate(this,
		    	    NotesFragment.class.getName());
		    	((NotesFragment) fragment)
		    	    .setData(mReportId, mEvidenceList, "evidence_docs_type");
		    	
		    	if(selectedTab.getTAB_BG_COLOR()!=null && selectedTab.getHEADER_FONT_IMAGE_COLOR()!=null)
		    		((NotesFragment) fragment).setStyle(selectedTab.getTAB_BG_COLOR(),selectedTab.getHEADER_FONT_IMAGE_COLOR(),"MY_REPORTS");
		    	
		    	
		    	
		    	// replace swaps the details view out of frame_layout, and addToBackStack lets Back
		    	// restore it.
		    	ft.replace(R.id.frame_layout, fragment);
		    	ft.addToBackStack(null);
		    	ft.commit();
		    	}
		    	else
		    		showAlert(textMessages.getMW_NO_DOCS_AVAILABLE(), "");
		    	// The cursor is closed on both the found and the empty path.
		    	cursor.close();
		   
	}

	/**
	 * Wraps each photo row's file_url in an Evidence and shows the list in an
	 * EvidenceViewPagerFragment, or alerts MW_NO_PHOTOS when there are none. Unlike showDocuments,
	 * showNotes and showQuestionnaire, it sets no tab colour defaults.
	 */
	final void showPhotos() {
		
		Bundle extras = getIntent().getExtras();
		int mReportId = extras.getInt("Report_ID");
		ArrayList<Evidence> mEvidenceList = new ArrayList<Evidence>();
			Cursor cursor =  getPhotoCursor(mReportId,
		        "image%");
			cursor.moveToFirst();
			Evidence mEvidence;
			if(cursor.getCount()>0){
		do {
			mEvidence = new Evidence();
			mEvidence.setFile_url(cursor.getString(cursor
			    .getColumnIndex("file_url")));
			mEvidenceList.add(mEvidence);
			
		}
		        while (cursor.moveToNext());

		// Fragment transaction to display the photos
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		final Fragment fragment = Fragment.instantiate(this,
		    EvidenceViewPagerFragment.class.getName());
		((EvidenceViewPagerFragment) fragment).setEvidence(mEvidenceList);
		ft.replace(R.id.frame_layout, fragment);
		
		ft.addToBackStack(null);
		ft.commit();
			}
		else{
			showAlert(textMessages.getMW_NO_PHOTOS(), "");
		}
		cursor.close();
		
	}

	/**
	 * Opens a CouncilMapFragment, tagged MAPS, at the latitude and longitude that loadReport
	 * stored in the report's description and status, with the location text as its summary. Either
	 * value being null or empty shows NO_LOCATION_AVAILABLE instead.
	 */
	final void showLocation() {
		AppLog.logError(MyReportDetailsActivity.class,"-----------Display Location fragment------------------------");
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		getSupportFragmentManager().findFragmentByTag("MAPS");
		Double latitude = 0.0;
		Double longitude = 0.0;
		String sLat = report.getDescription();
		AppLog.logError(MyReportDetailsActivity.class,""+sLat);
		String sLong = report.getStatus();
		AppLog.logError(MyReportDetailsActivity.class,""+sLong);

		if (report.getDescription() != null && report.getStatus() != null) {
			// Both strings must be non-empty; a value such as "12.97" then parses to 12.97, while
			// text Double.parseDouble cannot read throws NumberFormatException before the map
			// fragment is created.
			if (!report.getDescription().equals("")
			    && !report.getStatus().equals("")) {
				// get Double values before creating Fragment object
				latitude = Double.parseDouble(report.getDescription());
				longitude = Double.parseDouble(report.getStatus());

				final Fragment frag = CouncilMapFragment.newInstance((new LatLng(latitude,
				    longitude)), this, report.getSummary());
				ft.replace(R.id.frame_layout, frag, "MAPS");
				ft.addToBackStack(null);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
				ft.commit();
			}
			else{
				showAlert(textMessages.getNO_LOCATION_AVAILABLE(), "");
			}

		}
		else{
			
			showAlert(textMessages.getNO_LOCATION_AVAILABLE(), "");
		}		
	}

	/**
	 * Shows the report's notes in NotesFragment. The log reads capturedReport and the
	 * data reads report, but these are the same object.
	 */
	final void showNotes() {
		
		if(selectedTab.getTAB_BG_COLOR()==null)
			selectedTab.setTAB_BG_COLOR(ZIApplication.headerColor);
		if(selectedTab.getTAB_TEXT_COLOR()==null)
			selectedTab.setTAB_TEXT_COLOR(ZIApplication.tabColor);
		if(selectedTab.getHEADER_FONT_IMAGE_COLOR()==null)
			selectedTab.setHEADER_FONT_IMAGE_COLOR(ZIApplication.tabColor);
		
		
		String sNotes = String.valueOf(capturedReport.getNotes());
		AppLog.logError(MyReportDetailsActivity.class,"-----------Display notes fragment------------------------"+sNotes);
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		final Fragment fragment = Fragment.instantiate(this,
		    NotesFragment.class.getName());
		Bundle extras = getIntent().getExtras();
		// The fragment gets the Report_ID extra together with the notes list loadReport built,
		// tagged My_Reports_Note_List_Type.
		int mReportId = extras.getInt("Report_ID");
		((NotesFragment) fragment)
		.setData(mReportId, report.getNotes(), "My_Reports_Note_List_Type");
		
		if(selectedTab.getTAB_BG_COLOR()!=null && selectedTab.getHEADER_FONT_IMAGE_COLOR()!=null)
    		((NotesFragment) fragment).setStyle(selectedTab.getTAB_BG_COLOR(),selectedTab.getHEADER_FONT_IMAGE_COLOR(),"MY_REPORTS");
		
		ft.replace(R.id.frame_layout, fragment);
		ft.addToBackStack(null);
		ft.commit();

	}

	/**
	 * Shows the question/answer pairs from loadReport in a NotesFragment tagged Questionnaries,
	 * styled the same way as the notes view.
	 */
	final void showQuestionnaire() {
		String que = String.valueOf(capturedReport.getQuestions());
		AppLog.logError(MyReportDetailsActivity.class,"-----------Display Que and Ans fragment------------------------"+ que);

		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		final Fragment fragment = Fragment.instantiate(this,
		    NotesFragment.class.getName());
		
		// The colour defaults are set after the fragment is created but before setStyle, which is
		// the only step here that reads them.
		if(selectedTab.getTAB_BG_COLOR()==null)
			selectedTab.setTAB_BG_COLOR(ZIApplication.headerColor);
		if(selectedTab.getTAB_TEXT_COLOR()==null)
			selectedTab.setTAB_TEXT_COLOR(ZIApplication.tabColor);
		if(selectedTab.getHEADER_FONT_IMAGE_COLOR()==null)
			selectedTab.setHEADER_FONT_IMAGE_COLOR(ZIApplication.tabColor);
		

		Bundle extras = getIntent().getExtras();
		int iReport_id = extras.getInt("Report_ID");
		((NotesFragment) fragment)
		    .setData(iReport_id, capturedReport.getQuestions(), "Questionnaries");
		
		if(selectedTab.getTAB_BG_COLOR()!=null && selectedTab.getHEADER_FONT_IMAGE_COLOR()!=null)
    		((NotesFragment) fragment).setStyle(selectedTab.getTAB_BG_COLOR(),selectedTab.getHEADER_FONT_IMAGE_COLOR(),"MY_REPORTS");
		
		ft.replace(R.id.frame_layout, fragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Fills the details screen from the report row: header height and colours, status and
	 * priority, the header title, section labels, the overview table and the option tiles. The
	 * report cursor is read throughout and closed only after createSummaryTable has used it.
	 * addOptionTiles runs last because it needs infoBody, which is looked up here.
	 */
	private void initialize() {
		Cursor mCursor = getReportCursor();
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);

		final View menuButton = findViewById(R.id.details_back_btn);
		// The back button is hidden here and again through the Button reference further down.
		menuButton.setVisibility(View.GONE);
		
		LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams (
				LinearLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
		headerLayout.setLayoutParams(layoutParams);

		if(selectedTab!=null && selectedTab.getTAB_BG_COLOR()!=null)
			headerLayout.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		
		statusText = (TextView) findViewById(R.id.StatusText);
		priorityText = (TextView) findViewById(R.id.PriorityText);
		incidentImagesLayout = (LinearLayout) findViewById(R.id.mw_incidentImages);
		noPhotosText = (TextView) findViewById(R.id.no_photos);
		noPhotosText.setText(textMessages.getMW_NO_PHOTOS());
				
		incidentImagesScroll = (HorizontalScrollView) findViewById(R.id.mw_horizantal_incidentImages);

		final View mArrow_select_status = findViewById(R.id.arrow_select_status);
		mArrow_select_status.setOnClickListener(this);
		findViewById(R.id.divider).setVisibility(View.VISIBLE);

		// Positions the cursor on the report row; the status, priority and title reads and
		// createSummaryTable all depend on this.
		mCursor.moveToFirst();
		final int index = mCursor.getColumnIndex("status");
		
		AppLog.logError(MyReportDetailsActivity.class,"===Index==="+index);
		final int mCount = mCursor.getCount();
		AppLog.logError(MyReportDetailsActivity.class,"===count==="+mCount);
		statusText.setText(mCursor.getString(mCursor
		    .getColumnIndex("status")));
		priorityText.setText(mCursor.getString(mCursor
		    .getColumnIndex("priority")));

		// Shows the display report id when it is set, otherwise the report id
		final TextView headerTxt = (TextView) findViewById(R.id.headerTxt);
		// A disp_report_id that is null, empty or a single character falls back to the report_id
		// column, so "7" shows report_id while "R-15" is shown as is; the category name follows
		// after " - ".
		headerTxt.setText(mCursor.getString(mCursor.getColumnIndex((mCursor.getString(mCursor
		    .getColumnIndex("disp_report_id")) == null
		    || mCursor.getString(mCursor.getColumnIndex("disp_report_id"))
		        .isEmpty() || mCursor.getString(
		    mCursor.getColumnIndex("disp_report_id")).length() <= 1)
		    ? "report_id"
		    : "disp_report_id"))
		    + " - "
		    + mCursor.getString(mCursor
		        .getColumnIndex("category_name")));
		
		if(selectedTab!=null && selectedTab.getTAB_TEXT_COLOR()!=null)
			headerTxt.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));

		final Button goback = (Button)findViewById(R.id.details_back_btn);
		goback.setVisibility(View.GONE);
		
		statusText.setOnClickListener(this);

		infoBody = (LinearLayout) findViewById(R.id.infobody);

		ImageView locationMenuButton = (ImageView) findViewById(R.id.locationMenuButton);
		selectedTab.getTAB_BG_COLOR();
		locationMenuButton.setVisibility(View.VISIBLE);

		// The icon comes from the string resource named fa_video_camera (dashes replaced by
		// underscores), drawn in the tab text colour, and a tap goes to VideoCallClickListener.
		TextAppearanceDrawable drawable = AppUtils.createIconView(
	    		this,
	    		AppUtils.getStringResourceId(this,"fa-video-camera".replace("-",
	    				"_")));	
		drawable.setTextColor(Color.parseColor(selectedTab
				.getTAB_TEXT_COLOR()));
	    locationMenuButton.setImageDrawable(drawable);
		         
		        locationMenuButton.setOnClickListener(new VideoCallClickListener(this));
		    // The incident images strip, the no-photos text and, further down, the photos title
		    // are all hidden on this screen.
		    incidentImagesScroll.setVisibility(View.GONE);
		 
		
		        incidentImagesScroll.setVisibility(View.GONE);
		        noPhotosText.setVisibility(View.GONE);

		TextView photosTitle = (TextView) findViewById(R.id.PhotosTitle);
		TextView overviewtitle = (TextView) findViewById(R.id.OverViewTitle);
		TextView InforTitle = (TextView) findViewById(R.id.InformationTitle);
		TextView statusTitle = (TextView) findViewById(R.id.StatusLabel);
		TextView PriorityTitle = (TextView) findViewById(R.id.PriorityLabel);
		
		
		statusTitle.setText(textMessages.getMW_STATUS_LABEL());
		PriorityTitle.setText(textMessages.getPRIORITY());
		photosTitle.setText(textMessages.getMW_PHOTOS());
		InforTitle.setText(textMessages.getMW_INFORMATION_LABEL());
		// The photos title uses the app-wide text colour, not the tab colour.
		photosTitle.setTextColor(Color.parseColor(ZIApplication.textColor));

		if(selectedTab!=null && selectedTab.getTAB_BG_COLOR()!=null)
		{
			overviewtitle.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
			InforTitle.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		}

		LinearLayout OverviewbodyLayout = (LinearLayout) findViewById(R.id.Overviewbody);
		// Old children are removed first, so the overview holds only the new summary table.
		OverviewbodyLayout.removeAllViews();
		OverviewbodyLayout.addView(createSummaryTable(mCursor));
		mCursor.close();
		photosTitle.setVisibility(View.GONE);
		
		addOptionTiles();


	}

	/**
	 * This method is to fetch the record set of current report.
	 */

	private Cursor getReportCursor() {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		Bundle extras = getIntent().getExtras();
		int id = extras.getInt("Report_ID");
		AppLog.logError(MyReportDetailsActivity.class,"Report ID: "+id);
		Cursor mCursor;
		if (extras != null) {
			if (extras.getInt("Report_ID") != 0) {

				// Uses the same getMrReport query as getLocationCursor, so this row also supplies
				// the status, priority, disp_report_id, report_id, category_name and
				// incident_submission_date columns that initialize reads.
				mCursor = databaseAccess.getMrReport(database,
				    extras.getInt("Report_ID"));

			}
			else {
				mCursor = null;
			}
		}
		else {
			mCursor = null;
		}
		int iRowCount = mCursor.getCount();
		AppLog.logError(MyReportDetailsActivity.class,"URLcount " + iRowCount);
		return mCursor;
	}

	/**
	 * Receives clicks from the status arrow and the status text registered in initialize; the body
	 * is empty, so those taps change nothing.
	 */
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Builds the screen in a fixed order: the details layout goes into frame_layout, the Tab and
	 * text messages are read, then loadReport fills the report before initialize draws from it.
	 * selectedTab is used right after being read, so the SELECTED_TAB extra must be present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_layout);

		LayoutInflater mInflater = getLayoutInflater();
		View mainView = mInflater.inflate(R.layout.mw_report_details_layout, null);
		
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		// frame_layout is cleared and given the details view; the show methods later replace this
		// same container with fragments.
		frameLayout.removeAllViews();
		frameLayout.addView(mainView);
		
		Intent intent = getIntent();		
		selectedTab = (Tab)intent.getSerializableExtra("SELECTED_TAB");
			
		String name = selectedTab.getTAB_NAME();
		AppLog.logError(MyReportDetailsActivity.class, "Selected Tab:"+name+"====================");
		LinearLayout parent_layout = (LinearLayout)findViewById(R.id.parent_layout);
		TypefaceUtils.applyTypeface(parent_layout);
		
		if(selectedTab.getTAB_BG_COLOR()!=null){
			parent_layout.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		}
		
		textMessages=ZIApplication.textMessages;
		capturedReport = loadReport();
		initialize();
	}

}
