/*
 * List screen that shows one kind of record, chosen by the listType string: notes, evidence
 * documents, progress entries or question and answer pairs. Callers must call setData and setStyle
 * before the view is created, because onCreateView parses colorCode and reads listType, and
 * onResume reads items. onCreateView picks the header text, the icon and the add-note button for
 * the type; onResume reloads note lists from DatabaseAccess cursors, and parseNotes turns those
 * cursors into Note objects. The inner ItemAdapter draws each row by casting the item to the class
 * that matches listType, and tapping an evidence row opens a video player or a web viewer.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.VisitRecord;
import com.ZI.BPN.mobileWorker.pojos.Evidence;
import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.mobileWorker.pojos.Progres;
import com.ZI.BPN.mobileWorker.pojos.QueAns;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotesFragment extends ListFragment {
	/**
	 * Raw list read by ItemAdapter; its elements must be the class that matches listType (Note,
	 * Evidence, Progres or QueAns), or the adapter's casts fail.
	 */
	List items;
	private FragmentActivity activity;
	/**
	 * Chooses the header, the row layout, the sort order and the reload behaviour; compared
	 * ignoring case everywhere except one equals check in onCreateView.
	 */
	String listType = null;
	/**
	 * Parsed with Color.parseColor in onCreateView, so setStyle has to set it first.
	 */
	private String colorCode;
	ImageView addNoteButton;
	/**
	 * MY_REPORTS sends the evidence web viewer into frame_layout; any other value sends it into
	 * content_frame.
	 */
	private String reportType;
	int reportId;
	/**
	 * Copied from the allow_note_add column; a value of 1 shows the add button on My_Reports note
	 * lists. Stays 0 when no row has been read.
	 */
	private int allowNoteAdd;
	private String headerColor;

	/**
	 * Reads each column by name into a Note, one Note per row, then closes the cursor. A null
	 * cursor gives a VisitRecord whose notes list was never set.
	 */
	private VisitRecord parseNotes(Cursor mNoteCurson) {
		AppLog.logError(NotesFragment.class, "---Capture---");

		VisitRecord visitRecord = new VisitRecord();

		if (mNoteCurson != null) {
			ArrayList<Note> notes = new ArrayList<>();
			Note note;
			int count = mNoteCurson.getCount();
			AppLog.logError(NotesFragment.class, "mNoteCurson size======>"
					+ count);
			// A fresh cursor starts before the first row, so this loop visits each row once.
			while (mNoteCurson.moveToNext()) {
				note = new Note();
				note.setReport_id(mNoteCurson.getInt(mNoteCurson
						.getColumnIndex("report_id")));
				note.setNote_id(mNoteCurson.getString(mNoteCurson
						.getColumnIndex("note_id")));
				note.setNote_matter(mNoteCurson.getString(mNoteCurson
						.getColumnIndex("note_matter")));
				note.setNote_title(mNoteCurson.getString(mNoteCurson
						.getColumnIndex("note_title")));
				note.setNote_type(mNoteCurson.getString(mNoteCurson
						.getColumnIndex("note_type")));
				note.setNote_visibility(mNoteCurson.getString(mNoteCurson
						.getColumnIndex("note_visibility")));
				note.setCreated_on(mNoteCurson.getString(mNoteCurson
						.getColumnIndex("created_on")));
				notes.add(note);
			}
			// The cursor is closed here, so callers must not use it after this method returns.
			mNoteCurson.close();
			visitRecord.setNotes(notes);
		}
		return visitRecord;
	}

	/**
	 * Reads the enclosing items and listType on every call, so onResume installs a new adapter
	 * after swapping items to make the list redraw.
	 */
	class ItemAdapter extends BaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(activity);
		ViewHolder holder;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated and tagged only when no recycled view is offered; a recycled
			// row reuses the ViewHolder kept in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.mw_header_desc_list_layout, parent, false);
				holder = new ViewHolder();
				holder.heading = (TextView) convertView
						.findViewById(R.id.mw_heading_txt);
				holder.description = (TextView) convertView
						.findViewById(R.id.mw_desc_txt);
				holder.detailsParent = (LinearLayout) convertView
						.findViewById(R.id.detailsParent);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Load Parent linear Layout for custom fonts
			TypefaceUtils.applyTypeface(holder.detailsParent);

			if (listType != null
					&& listType.equalsIgnoreCase("Questionnaries")
					&& items.size() > 0) {
				holder.heading
						.setText(((QueAns) items.get(position)).getQuestion());
				holder.heading.setBackgroundColor(getResources().getColor(
						R.color.report_question_bg_color));
				// Answers that start with "<table" after trimming are loaded into the WebView as
				// UTF-8 HTML and the text view is hidden; any other answer, including null, is
				// shown as plain text.
				if (((QueAns) items.get(position)).getAnswer() != null
							&& ((QueAns) items.get(position)).getAnswer()
								.trim().startsWith("<table")) {
					holder.description.setVisibility(View.GONE);
					WebView table_data = (WebView) convertView
							.findViewById(R.id.mw_table_spport);
					table_data.getSettings().setDefaultTextEncodingName(
							"utf-8");
					table_data.loadDataWithBaseURL(null,
							((QueAns) items.get(position)).getAnswer(),
							"text/html", "utf-8", null);
					table_data.setVisibility(View.VISIBLE);
				} else {
					holder.description.setVisibility(View.VISIBLE);
					// The WebView is hidden again because a recycled row may have shown a table
					// earlier.
					convertView.findViewById(R.id.mw_table_spport).setVisibility(View.GONE);
					holder.description
							.setText(((QueAns) items.get(position)).getAnswer());
				}
			}

			if (listType != null
					&& (listType
							.equalsIgnoreCase("sr_note_list_type") || listType
							.equalsIgnoreCase("Note") || listType
							.equalsIgnoreCase("My_Reports_Note_List_Type"))) {
				if (items.size() > 0) {
					String title = ((Note) items.get(position)).getNote_title();
					AppLog.logInfo(getClass(), "Note Title " + title);
					String matter = ((Note) items.get(position))
							.getNote_matter();
					AppLog.logInfo(getClass(), "Note Matter " + matter);
					String vistibilty = ((Note) items.get(position))
							.getNote_visibility();
					AppLog.logError(getClass(), "Note Visibility " + vistibilty);
					// The heading takes the form "Title on <formatted date> (visibility) ", so a
					// note titled Visit with visibility Public reads "Visit on … (Public) ".
					holder.heading.setText(((Note) items.get(position))
							.getNote_title()
							+ " on "
							+ AppUtils
									.formatDateMinutes(((Note) items
											.get(position)).getCreated_on())
							+ " ("
							+ ((Note) items.get(position)).getNote_visibility()
							+ ") ");
					holder.description.setText(((Note) items.get(position))
							.getNote_matter());
				}
			}
			if (listType != null
					&& listType
							.equalsIgnoreCase("evidence_docs_type")
					&& items.size() > 0) {
				holder.heading.setText(((Evidence) items.get(position))
						.getFile_name());
				holder.description.setVisibility(View.GONE);
			}
			if (listType != null
					&& listType
							.equalsIgnoreCase("Progress")
					&& items.size() > 0) {
				// The creator goes on the first line and " on " plus the creation date on the
				// second.
				holder.heading.setText(((Progres) items.get(position))
						.getCreated_by()
						+ "\n on "
						+ ((Progres) items.get(position)).getCreated_on());
				holder.description.setText(((Progres) items.get(position))
						.getProgress());
			}

			return convertView;
		}

	}

	/**
	 * Holds the three row views, looked up once for each inflated row.
	 */
	static class ViewHolder {
		TextView heading;
		TextView description;
		LinearLayout detailsParent;
	}

	/**
	 * Opens AddNoteFragment for a report id passed as a string, which Integer.parseInt must be
	 * able to read. My_Reports lists replace frame_layout and other types replace content_frame.
	 * The transaction is added to the back stack, so Back returns to this list.
	 */
	void openFragment(String position) {
		FragmentTransaction ft = activity
				.getSupportFragmentManager().beginTransaction();
		androidx.fragment.app.Fragment fragment = null;
		fragment = androidx.fragment.app.Fragment.instantiate(activity,
				AddNoteFragment.class.getName());
		((AddNoteFragment) fragment).setNoteTarget(
				Integer.parseInt(position), 0, listType);
		ft.replace(
				listType
						.equalsIgnoreCase("My_Reports_Note_List_Type") ? R.id.frame_layout
						: R.id.content_frame, fragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	  /**
	   * Queries getNoteAllowance with the reportId field, which onCreateView passes in as well,
	   * then stores the first row's allow_note_add in allowNoteAdd and returns it.
	   */
	  private int loadAllowNoteAdd(int reportId) 
      { 
              DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);          
              SQLiteDatabase database = databaseAccess.openReadableDatabase();
              Cursor allowCursor = databaseAccess.getNoteAllowance(database, this.reportId);               
              // A null or empty result leaves allowNoteAdd at its previous value.
              if(allowCursor!=null && allowCursor.getCount()>0)
              { 
                      allowCursor.moveToFirst();
                      allowNoteAdd = allowCursor.getInt(allowCursor.getColumnIndex("allow_note_add"));                     
                      AppLog.logError(NotesFragment.class, "Add note flag>>>>>>>>>>>>"+allowNoteAdd);
              }               
              if (allowCursor != null) {
                      allowCursor.close();
              }
              database.close();
              return allowNoteAdd;
      }
	/**
	 * Cursor for the My Reports note list, read from the MR_Note rows of the report (getAssetRecords).
	 */
	private Cursor getReportNotes(int reportId) {

		Cursor mNoteCursor;
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		mNoteCursor = databaseAccess.getAssetRecords(database, reportId);
		int count = mNoteCursor.getCount();
		AppLog.logInfo(NotesFragment.class, "Notes COUNT===>" + count);
		database.close();
		// The caller owns the returned cursor; onResume passes it to parseNotes, which closes it.
		return mNoteCursor;

	}

	/**
	 * Cursor for the "Note" list type, read through getNotesByReport.
	 */
	private Cursor getNotes(int reportId) {

		Cursor mNoteCursor;
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
		SQLiteDatabase database = databaseAccess.openReadableDatabase();
		mNoteCursor = databaseAccess.getNotesByReport(database, reportId);
		int count = mNoteCursor.getCount();
		AppLog.logInfo(NotesFragment.class, "Notes COUNT===>" + count);
		database.close();
		// As in getReportNotes, parseNotes closes this cursor after reading it.
		return mNoteCursor;

	}

	/**
	 * Keeps val by reference, so the items.clear() calls in onResume empty the caller's list too.
	 * Must be called before the view is created.
	 */
	public void setData(int reportId, List val, String type) {
		int size = val.size();
		AppLog.logError(NotesFragment.class,
				"-----------setData in QuestionnaireFragment------------"
						+ size);
		AppLog.logError(NotesFragment.class, "------------Type is --------" + type);
		items = val;
		listType = type;
		this.reportId = reportId;
		// Progress items are sorted in the reverse of Progres.OrderbyUpdatedDate's order, and
		// questionnaires are sorted with QueAnsComparator. Any exception thrown while sorting is
		// caught and ignored, so the list may then be in no particular order.
		if (listType != null
				&& listType
						.equalsIgnoreCase("Progress")
				&& items.size() > 0) {
			try {
				Collections.sort(items,
						Collections.reverseOrder(new Progres.OrderbyUpdatedDate()));
			} catch (Exception e) {
			}
		}
		if (listType != null
				&& listType
						.equalsIgnoreCase("Questionnaries")
				&& items.size() > 0) {
			try {
				Collections.sort(items, new QueAnsComparator(this));
			} catch (Exception e) {
			}
		}

	}


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Only evidence lists respond to taps. A MIME type containing "video" opens
		// VideoViewActivity with the file URL in VIDEO_URL; any other type is shown in a
		// WebPageFragment tagged APEX_WEBVIEW.
		if (listType != null
				&& listType.equalsIgnoreCase("evidence_docs_type")) {
			String Mime_Type = ((Evidence) items.get(position))
					.getMime_type();
			AppLog.logError(NotesFragment.class, Mime_Type + "");
			if (((Evidence) items.get(position)).getMime_type()
					.contains("video")) {
				Intent intent = new Intent(activity,
						VideoViewActivity.class);
				intent.putExtra("VIDEO_URL",
						((Evidence) items.get(position)).getFile_url());
				startActivity(intent);
			} else {
				FragmentTransaction ft = activity
						.getSupportFragmentManager().beginTransaction();

				WebPageFragment fragment = null;
				fragment = (WebPageFragment) activity
						.getSupportFragmentManager().findFragmentByTag(
								"APEX_WEBVIEW");

				// A fragment already registered under APEX_WEBVIEW is reused as found. Otherwise a
				// new one is built from this item's file URL, percent-encoded with Uri.encode so
				// it can sit as the url query parameter of the online document viewer address.
				if (fragment == null) {

					fragment = WebPageFragment
							.newInstance(
									activity,
									"https://docs.google.com/viewer?url="
											+ Uri.encode(((Evidence) items
													.get(position)).getFile_url()));
				}
				ft.replace(reportType.equalsIgnoreCase("MY_REPORTS") ? R.id.frame_layout
						: R.id.content_frame, fragment, "APEX_WEBVIEW");
				// The back-stack entry has the same name as the tag, so Back pops the viewer and
				// returns to this list.
				ft.addToBackStack("APEX_WEBVIEW");
				ft.commit();
			}
		}
	}

	public void setStyle(String pColor, String subHeadergrdColor,
			String reportType) {
		this.reportType = reportType;
		// A null pColor falls back to ZIApplication.primaryColor, and a null subHeadergrdColor
		// falls back to ZIApplication.textColor.
		if (pColor == null) {
			pColor = ZIApplication.primaryColor;
		}
		colorCode = pColor;
		if (subHeadergrdColor != null) {
			headerColor = subHeadergrdColor;
		} else {
			headerColor = ZIApplication.textColor;
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the host for database access, inflation and fragment transactions; the cast
		// requires the host to be a FragmentActivity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ListFragment attaches this adapter to its list view after onCreateView returns.
		setListAdapter(new ItemAdapter());
		View view = inflater.inflate(R.layout.questionarries_list_content,
				container, false);
		LinearLayout parentQuestionLayout = (LinearLayout) view
				.findViewById(R.id.questionarre_layout_parent);
		TypefaceUtils.applyTypeface(parentQuestionLayout);
		// colorCode must be a string that Color.parseColor accepts, such as "#RRGGBB", or
		// IllegalArgumentException is thrown.
		view.setBackgroundColor(Color.parseColor(colorCode));

		TEXT_MESSAGES textMessages = AppUtils.getTextMessages(activity);

		TextView headerTxt = (TextView) view.findViewById(R.id.headerTxt);
		ImageView ivImageView = (ImageView) view.findViewById(R.id.header_img);

		ivImageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		RelativeLayout headerLayout = (RelativeLayout) view
				.findViewById(R.id.header_layout);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ZIApplication.headerHeight));
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout
				.setBackgroundColor(Color.parseColor(colorCode));
		// The icon is a square half the header's height, so a headerHeight of 80 gives a 40 by 40
		// icon with 5 px margins.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ZIApplication.headerHeight / 2, ZIApplication.headerHeight / 2);
		lp.setMargins(5, 5, 5, 5);
		ivImageView.setLayoutParams(lp);
		// Must run before the add-button check below, which reads allowNoteAdd.
		loadAllowNoteAdd(reportId);
		// android.R.id.empty is the view ListFragment shows while the adapter has no rows.
		TextView emptyText = (TextView) view.findViewById(android.R.id.empty);
		emptyText.setText(textMessages.getMW_NO_DATA());
		// Locks the navigation drawer closed while this list is on screen, if the host has a
		// drawer.
		if (activity.findViewById(R.id.drawer_layout) != null) {
			((DrawerLayout) activity.findViewById(R.id.drawer_layout))
					.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		AppLog.logError(NotesFragment.class,
				"#################################" + listType);
		AppLog.logError(NotesFragment.class,
				"#################################"
						+ "sr_note_list_type");
		// && binds tighter than ||, so this matches Note exactly as written, or either of the
		// other two note types in any case.
		if (listType != null
				&& listType.equals("Note")
				|| (listType != null && listType
						.equalsIgnoreCase("My_Reports_Note_List_Type"))
				|| (listType != null && listType
						.equalsIgnoreCase("sr_note_list_type"))) {

			headerTxt.setText(textMessages.getMW_NOTES());
			ivImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.notes_view));
			addNoteButton = (ImageView) view.findViewById(R.id.add_note_btn);

			addNoteButton.setColorFilter(Color.WHITE,
					PorterDuff.Mode.SRC_ATOP);

			//Show add Note button based on report configuration
			if(!listType.equalsIgnoreCase("My_Reports_Note_List_Type") || allowNoteAdd==1)
			{
				addNoteButton.setVisibility(View.VISIBLE);
			}
			// The listener is set even when the button stays hidden.
			addNoteButton.setOnClickListener(new NoteListClickListener(this));

		} else if (listType != null
				&& listType
						.equalsIgnoreCase("evidence_docs_type")) {
			headerTxt.setText(textMessages.getMW_DOCS_VIDEOS_TITLE());
			ivImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.documents_view));
		} else if (listType != null
				&& listType
						.equalsIgnoreCase("Progress")) {
			headerTxt.setText("Progress");
			ivImageView.setVisibility(View.GONE);
		} else if (listType != null
				&& listType
						.equalsIgnoreCase("Questionnaries")) {
			headerTxt.setText(textMessages.getMW_QUE_AND_ANS_TITLE());
			ivImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.queans_view));
		} else if (listType
				.equalsIgnoreCase("sr_note_list_type")) {
			headerTxt.setText(textMessages.getMW_NOTES());
			ivImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.notes_view));
		}
		
		// Hides the soft keyboard, which may still be open from the previous screen.
		AppUtils.hideKeyboard(activity, view);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.logError(NotesFragment.class, "============onResume()========"
				+ listType);
		AppLog.logError(NotesFragment.class, "============onResume()========"
				+ reportId);
		int size = items.size();
		AppLog.logError(NotesFragment.class, "============onResume()========"
				+ size);
		if (listType
				.equalsIgnoreCase("Note")) {
			// This empties the list handed to setData before items is pointed at the newly parsed
			// notes.
			items.clear();
			items = parseNotes(getNotes(reportId)).getNotes();
			setListAdapter(new ItemAdapter());
		} else if (listType
				.equalsIgnoreCase("My_Reports_Note_List_Type")) {
			items.clear();
			items = parseNotes(getReportNotes(reportId)).getNotes();
			setListAdapter(new ItemAdapter());
		} else if (listType
				.equalsIgnoreCase("sr_note_list_type")) {
			setListAdapter(new ItemAdapter());

		} 

	}

}
