/*
 * Shows a table passed in through the launching Intent as a scrolling list whose first row is a
 * header, and reports the user's choice back to the caller. readIntentData puts the header at
 * index 0 of rows, followed by each data row, and setupViews hands that list to TabularAdapter.
 * Each header cell is a "title:id" string. The adapter splits it on ':' and gives the cell
 * TextView in every row that numeric id, so that binding can find the cell again. Add returns
 * operation 300, done returns 400 with the data-row count, and Back returns RESULT_CANCELED.
 */
package com.ZI.BPN;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class TabularActivity extends AppCompatActivity implements View.OnClickListener {
	
	private ImageView addButton;
	private TextView doneButton;
	private RecyclerView recyclerView;
	private TabularAdapter adapter;
	private ArrayList<TableRowData> rows;
	/**
	 * Read from the bundle. It sets how many cell views each row gets, so every row must have at
	 * least this many entries.
	 */
	private int columnCount;
	
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		// The add control is the only ImageView wired to this listener; the done TextView falls
		// into the else branch.
		if(v instanceof ImageView) {
			intent = new Intent();
			bundle = new Bundle();
			bundle.putInt("operation", 300);
		} else {
			intent = new Intent();
			bundle = new Bundle();
			bundle.putInt("operation", 400);
			// rows includes the header, so a header plus 4 data rows gives COUNT 4.
			bundle.putInt("COUNT", (rows.size() - 1));
		}
		intent.putExtra("bundle", bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@SuppressWarnings("unchecked")
	private void readIntentData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		if (bundle == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		ArrayList<String> headerRow = bundle.getStringArrayList("data_header");
		// Each inner list is one data row, with its values in the same column order as the header.
		ArrayList<ArrayList<String>> tabularData = (ArrayList<ArrayList<String>>) bundle.getSerializable("data_tabular_list");
		columnCount = bundle.getInt("data_column_count");
		TableRowData row = new TableRowData(headerRow);
		rows = new ArrayList<>();
		// The header must sit at index 0, the only position the adapter treats as a header.
		rows.add(row);
		for (ArrayList<String> list : tabularData) {
			row = new TableRowData(list);
			rows.add(row);
		}
		Log.i(TabularActivity.class.getSimpleName(), "********************" + rows.toString());
	}
	
	private void setupViews() {
		addButton = (ImageView) findViewById(R.id.add_expense_clickable);
		addButton.setOnClickListener(this);
		doneButton = (TextView) findViewById(R.id.done_text_clickable);
		doneButton.setOnClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.expense_list_rcview);
		adapter = new TabularAdapter(rows);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expenditure);
		// Must run before setupViews, because the adapter is built from rows.
		readIntentData();
		setupViews();
	}

	class TabularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
		/**
		 * Holds the same list instance as the activity's rows field.
		 */
		private ArrayList<TableRowData> rows;
		
		public TabularAdapter(ArrayList<TableRowData> rows) {
			this.rows = rows;
		}
		
		private boolean isHeaderPosition(int position) {
			return position == 0;
		}
		
		private TableRowData getRow(int position) {
			return rows.get(position);
		}
		
		
		@Override
		public int getItemCount() {
			return rows.size();
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Log.i(TabularActivity.class.getSimpleName(), "onCreateView Hodler");
			RecyclerView.ViewHolder holder = null;
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Every three columns take one screen width. Each column slot is split 70% text width
			// and 30% start margin: 1080px with 5 columns gives 2160, a slot of 432, a width of
			// 302 and a margin of 129.
			int totalWidth = metrics.widthPixels * (int) Math.ceil(columnCount / 3.0);
			switch (viewType) {
				case 0:
					View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabular_holder_layout, parent, false);
					for (int i = 0; i < columnCount; i++) {
						TextView textView = new TextView(TabularActivity.this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)((totalWidth/columnCount) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
						params.setMarginStart((int)((totalWidth/columnCount) * 0.3));
						textView.setTextColor(Color.parseColor("#8E481f"));
						textView.setTextSize(14);
						textView.setTypeface(Typeface.DEFAULT_BOLD);
						// For a header cell such as "Amount:101", the first token is the title and
						// the second becomes view id 101; a non-numeric second token makes
						// Integer.valueOf throw.
						StringTokenizer stringTokenizer = new StringTokenizer(rows.get(0).getRowList().get(i), ":");
						// skip the title; the second token is the view id
						stringTokenizer.nextToken();
						textView.setId(Integer.valueOf(stringTokenizer.nextToken()));
						((LinearLayout) headerView.findViewById(R.id.layout_holder)).setBackgroundColor(Color.parseColor("#e0e0e0"));
						((LinearLayout) headerView.findViewById(R.id.layout_holder)).addView(textView, i, params);
					}
					holder = new HeaderHolder(headerView);
					break;
				case 1:
					// Data rows take their ids from the header row, not their own values, so the
					// ids match the header cells.
					View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabular_holder_layout, parent, false);
					for (int i = 0; i < columnCount; i++) {
						TextView textView = new TextView(TabularActivity.this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)((totalWidth/columnCount) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
						params.setMarginStart((int)((totalWidth/columnCount) * 0.3));
						textView.setTextColor(Color.parseColor("#232323"));
						textView.setTextSize(12);
						textView.setTypeface(Typeface.DEFAULT_BOLD);
						StringTokenizer stringTokenizer = new StringTokenizer(rows.get(0).getRowList().get(i), ":");
						// skip the title; the second token is the view id
						stringTokenizer.nextToken();
						textView.setId(Integer.valueOf(stringTokenizer.nextToken()));
						((LinearLayout) rowView.findViewById(R.id.layout_holder)).addView(textView, i, params);
					}
					holder = new RowHolder(rowView);
					break;
				default:
					// getItemViewType only returns 0 or 1.
					throw new RuntimeException("No match for " + viewType + ".");
			}
			return holder;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Log.i(TabularActivity.class.getSimpleName(), "onBindView Hodler");
			if (holder instanceof HeaderHolder) {
				HeaderHolder headerHolder = (HeaderHolder) holder;
				for (int i = 0; i < columnCount; i++) {
					// For the header row, each cell view shows the title part of its own
					// "title:id" string.
					StringTokenizer stringTokenizer = new StringTokenizer(rows.get(position).getRowList().get(i), ":");
					String title =  stringTokenizer.nextToken();
					TextView centerTV = (TextView) headerHolder.itemView.findViewById(Integer.valueOf(stringTokenizer.nextToken()));
					centerTV.setText(title);
				}
			} else
			if(holder instanceof RowHolder) {
				RowHolder rowHolder = (RowHolder) holder;
				for (int i = 0; i < columnCount; i++) {
					StringTokenizer stringTokenizer = new StringTokenizer(rows.get(0).getRowList().get(i), ":");
					// skip the title; the second token is the view id
					stringTokenizer.nextToken();
					TextView centerTV = (TextView) rowHolder.itemView.findViewById(Integer.valueOf(stringTokenizer.nextToken()));
					// Column i's value goes into the view whose id comes from header column i.
					centerTV.setText(getRow(position).getRowList().get(i));
					Log.i(TabularActivity.class.getSimpleName(), "********************" + getRow(position).getRowList().toString());
					// Colours alternate by position: position 1, the first data row, is grey and
					// position 2 is white.
					if((position+1)%2 == 0) {
						rowHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
					} else {
						rowHolder.itemView.setBackgroundColor(Color.parseColor("#dddddd"));
					}
				}
			}
		}
		
		@Override
		public int getItemViewType(int position) {
			// Position 0 is the only header; every other position is a data row.
			if(isHeaderPosition(position)){
				return 0;
			} else {
				return 1;
			}
		}
		
		public class HeaderHolder extends RecyclerView.ViewHolder {
			
			/**
			 * Shadows the inherited itemView field and holds the same view.
			 */
			public View itemView;
			
			public HeaderHolder(View view) {
				super(view);
				itemView = view;
			}
		}
		
		public class RowHolder extends RecyclerView.ViewHolder {
			
			public View itemView;
			
			public RowHolder(View view){
				super(view);
				itemView = view;
			}
		}
	}
}
