/*
 * Shows a read-only list of history rows for one record type. onCreate reads the type key and tab
 * from the launching intent and loads a cursor from the local database. It styles the toolbar from
 * the tab colours and binds the cursor to the list through the nested CursorAdapter. When the
 * cursor is null or empty, a no-data alert is shown instead, and its button is handled by
 * HistoryExitListener. The cursor stays open for the life of the activity and is closed in
 * onDestroy.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

public class HistoryActivity extends Activity
{
	/**
	 * Record type key from the TYPE_PK extra, 0 when absent; it also prefixes the toolbar title.
	 */
	int type;
	ListView listView;
	Cursor cursor;
	private TEXT_MESSAGES textMessage;
	private Tab tab;
	private Toolbar toolbar;
	
	private Cursor loadCursor(int type) {
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase db = databaseAccess.openReadableDatabase();
		// The task request code is passed as text along with the type key. The returned cursor is
		// not closed here; the activity owns it until onDestroy.
		Cursor cursor = databaseAccess.getCaseRecords(db, QueryStrings.taskRequestCode + "", type);
		return cursor;
	}

	private void showAlert(String message) {
		// Not cancelable, so the dialog can only be left through its button.
		new AlertDialog.Builder(HistoryActivity.this).setTitle(this.textMessage.getCOMMON_ALERT())
				.setMessage(message).setCancelable(false)
				.setPositiveButton(this.textMessage.getOK_BUTTON(), new HistoryExitListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		listView = (ListView) findViewById(R.id.listview);
		textMessage = AppUtils.getTextMessages(HistoryActivity.this);
		Intent intent = getIntent();
		type = intent.getIntExtra("TYPE_PK", 0);
		cursor = loadCursor(type);
		// The TAB extra must be present, because the colour checks below call methods on it.
		tab = (Tab)intent.getSerializableExtra("TAB");
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		// A null or empty colour keeps the layout's default; any other value must be a form
		// Color.parseColor accepts, such as #RRGGBB.
		if(tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
		{
			toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		}
		if(tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty())
		{
			toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
		}
		if(textMessage.getHISTORY() != null && !textMessage.getHISTORY().isEmpty())
		{
			// For type 5 the title reads "5 - " followed by the localized history label, or "5 -
			// History" when that label is missing.
			toolbar.setTitle(type + " - " + textMessage.getHISTORY());
		}
		else
		{
			toolbar.setTitle(type + " - History");
		}
		// Either the list or the alert is shown. An empty cursor is still kept in the field, so
		// onDestroy closes it too.
		if (cursor != null && cursor.getCount() > 0) {
			HistoryCursorAdapter adapter = new HistoryCursorAdapter(HistoryActivity.this, cursor);
			listView.setAdapter(adapter);
		} else
			showAlert(textMessage.getMW_NO_DATA());
	}

	@Override
	protected void onDestroy() {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		super.onDestroy();
	}

	/**
	 * newView inflates a bare row and bindView fills it from the content, created_by, created_on
	 * and colour_code columns. Because recycled rows go through bindView again, every field is
	 * reset on each bind.
	 */
	public class HistoryCursorAdapter extends CursorAdapter {
		public HistoryCursorAdapter(Context context, Cursor cursor) {
			super(context, cursor);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView tvBody = (TextView) view.findViewById(R.id.txt1);
			TextView tvPriority = (TextView) view.findViewById(R.id.txt2);
			TextView date = (TextView) view.findViewById(R.id.txt3);
			String body = cursor.getString(cursor.getColumnIndexOrThrow("content"));
			String priority = cursor.getString(cursor.getColumnIndexOrThrow("created_by"));
			String requiredDate = cursor.getString(cursor.getColumnIndexOrThrow("created_on"));
			String colourCode = cursor.getString(cursor.getColumnIndexOrThrow("colour_code"));
			View vertical = view.findViewById(R.id.vertical_line);
			// Gives the left bar a fixed width of 8 pixels and the full row height, tinted with
			// the row's colour code.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, LinearLayout.LayoutParams.MATCH_PARENT);
			vertical.setBackgroundColor(Color.parseColor(colourCode));
			vertical.setLayoutParams(params);
			vertical.setPadding(5, 2, 2, 2);
			tvBody.setText(body);
			tvBody.setTextColor(Color.BLACK);
			// The second text view shows the formatted created_on value and the third shows
			// created_by, whatever the variable names say.
			tvPriority.setText(AppUtils.formatDateMinutes(requiredDate));
			date.setText(priority);

		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {

			// Not attached to the parent here; the list adds the row itself.
			return LayoutInflater.from(context).inflate(R.layout.history_list_item_layout, parent, false);

		}
	}

}
