/*
 * Shows a table handed in through the launching intent, with a horizontal date strip above it, and
 * returns the user's choice to the caller as an activity result. onCreate runs loadData first,
 * which turns the bundle into one row list whose first entry is the header, then initViews, which
 * wires the buttons, hands that list to RowAdapter and builds the calendar. RowAdapter reads the
 * shared columnCount field and the header cells, whose second colon-separated token becomes the
 * view id for every cell in that column. onClick and onBackPressed end the screen: the add path
 * returns the selected date, the done path returns the data row count, and back returns a cancel
 * with no data.
 */
package com.ZI.BPN;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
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

import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.custom.horizontalcalendar.ConfigBuilder;
import org.custom.horizontalcalendar.HorizontalCalendar;
import org.custom.horizontalcalendar.HorizontalCalendarView;

public class TimeSheetActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "TimeSheetActivity";

    private RecyclerView recyclerView;

    /**
     * Index 0 always holds the header row built in loadData and the rest are data rows; RowAdapter
     * keeps a reference to this same list rather than a copy.
     */
    private ArrayList<TableRowData> rows;
    /**
     * Number of cells drawn per row, taken from the bundle rather than from the lists; header and
     * row cells are read by index below it, so every row needs at least this many entries.
     */
    private int columnCount;
    String label;
    private RowAdapter adapter;
    /**
     * Set in setupCalendar and read in onClick to get the selected date.
     */
    private HorizontalCalendar calendarController;
    private ImageView addButton;
    private TextView doneButton;
    private HorizontalCalendarView calendarView;
    private LinearLayout dataLayout;
    private TextView typeText;
    private TextView hoursText;
    private TextView commentsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timsheet_list);
        loadData();
        initViews();
    }

    /**
     * Reads the header list, the list of row lists and the column count from the nested "bundle"
     * extra; without that extra the activity reports RESULT_CANCELED and finishes.
     */
    private void loadData() {

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            this.setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> header = bundle.getStringArrayList("data_header");
        // The rows arrive as one Serializable, so this cast is unchecked and the sender must store
        // exactly a list of string lists.
        ArrayList<ArrayList<String>> data = (ArrayList<ArrayList<String>>) bundle
                .getSerializable("data_tabular_list");
        columnCount = bundle.getInt("data_column_count");

        // The header goes in first so that adapter position 0 is the header.
        TableRowData headerData = new TableRowData(header);
        rows = new ArrayList<>();
        rows.add(headerData);
        for (ArrayList<String> row : data) {
            TableRowData rowDta = new TableRowData(row);
            rows.add(rowDta);
        }

        Log.i(TimeSheetActivity.class.getSimpleName(), "********************" + rows.toString());
    }

    /**
     * Builds the date strip on R.id.calendarView, covering four months before to four months after
     * today, with five dates visible; the top, middle and bottom text show month abbreviation, day
     * of month and weekday.
     */
    public void setupCalendar() {

        // minDate: four months back from today
        final Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, -4);

        // maxDate: four months ahead from today
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 4);

        // A fresh instance holds the current moment, so the strip opens with today selected.
        final Calendar datesCalendar = Calendar.getInstance();

        final HorizontalCalendar.Builder builder = new HorizontalCalendar.Builder(this,
                R.id.calendarView);
        builder.range(minDate, maxDate);

        builder.datesNumberOnScreen(5);

        final ConfigBuilder baseCalendar = builder.configure();
        baseCalendar.formatTopText("MMM");
        baseCalendar.formatMiddleText("dd");
        baseCalendar.formatBottomText("EEE");
        baseCalendar.showTopText(true);
        baseCalendar.showBottomText(true);
        baseCalendar.textColor(Color.BLACK, Color.parseColor("#8e481f"));
        baseCalendar.colorTextMiddle(Color.BLACK, Color.parseColor("#8e481f"));
        final HorizontalCalendar.Builder calendarBuilder = baseCalendar.end();

        calendarBuilder.defaultSelectedDate(datesCalendar);
        // The built controller is kept so onClick can read the selection later.
        calendarController = calendarBuilder.build();
        calendarController.setCalendarListener(new CalendarDateListener(this));
    }

    /**
     * Must run after loadData because the adapter is created from rows; the calendar is set up
     * last.
     */
    public void initViews() {

        addButton = (ImageView) findViewById(R.id.add_timesheet_clickable);
        doneButton = (TextView) findViewById(R.id.done_text_clickable);
        addButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        calendarView = findViewById(R.id.calendarView);

        dataLayout = (LinearLayout) findViewById(R.id.data_layout);
        typeText = (TextView) findViewById(R.id.timesheet_type_val);
        hoursText = (TextView) findViewById(R.id.timesheet_hr_val);
        commentsText = (TextView) findViewById(R.id.timesheet_comments_val);

        recyclerView = (RecyclerView) findViewById(R.id.list_rcview);

        adapter = new RowAdapter(rows);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        setupCalendar();
    }

    /**
     * Uses two view types, 0 for the header at position 0 and 1 for all others. Each holder gets
     * columnCount TextViews added to R.id.layout_holder, each with the id parsed from its column's
     * header cell, and binding later finds those TextViews again by that id.
     */
    class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<TableRowData> rows;

        public RowAdapter(ArrayList<TableRowData> mData) {
            this.rows = mData;
        }

        private TableRowData getRow(int position) {
            return rows.get(position);
        }

        private boolean isHeaderPosition(int position) {
            return (position == 0);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.i(TabularActivity.class.getSimpleName(), "onCreateView Hodler");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Screen width times ceil(columnCount / 3), so about three columns fit per screen
            // width; e.g. 1080 px and 4 columns gives ceil(1.33) = 2, so viewWidth is 2160.
            int viewWidth = metrics.widthPixels * (int) Math.ceil(columnCount / 3.0);
            View v;

            switch (viewType) {
                case 0:
                    v = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.tabular_holder_layout, parent, false);
                    for (int i = 0; i < columnCount; i++) {
                        TextView headText = new TextView(TimeSheetActivity.this);

                        // Each column gets viewWidth / columnCount (integer division), 70% as cell
                        // width and 30% as leading margin: 2160 and 4 columns gives 540 per
                        // column, width 378, margin 162. Because this is inside the loop, a column
                        // count of zero never reaches the division.
                        int columnWidth = (int) ((viewWidth / columnCount) * 0.7);
                        LinearLayout.LayoutParams cellparams = new LinearLayout.LayoutParams(
                                columnWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        cellparams.gravity = Gravity.CENTER_VERTICAL
                                | Gravity.START;
                        int px = (int) ((viewWidth / columnCount) * 0.3);
                        cellparams.setMarginStart(px);

                        headText.setTextColor(Color.parseColor("#8E481f"));
                        headText.setTextSize(14.0f);
                        headText.setTypeface(Typeface.DEFAULT_BOLD);

                        // header cells are "text:viewId"; the id is reused for the cell views
                        StringTokenizer headerToknizr = new StringTokenizer(rows
                                .get(0).getRowList().get(i), ":");
                        // The first token, the display text, is skipped; the second must parse as
                        // an int, or Integer.valueOf throws NumberFormatException.
                        headerToknizr.nextToken();
                        int headID = Integer.valueOf(headerToknizr.nextToken());
                        // The same id is reused in every holder, which works because lookups below
                        // search only inside one holder's view.
                        headText.setId(headID);
                        LinearLayout holderLayout = (LinearLayout) v
                                .findViewById(R.id.layout_holder);
                        holderLayout.setBackgroundColor(Color
                                .parseColor("#e0e0e0"));
                        // Inserting at index i keeps the cells in column order.
                        holderLayout.addView(headText, i, cellparams);

                    }

                    return new HeaderHolder(v);

                case 1:
                    v = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.tabular_holder_layout, parent, false);
                    for (int i = 0; i < columnCount; i++) {
                        TextView rowText = new TextView(TimeSheetActivity.this);

                        int columnWidth = (int) ((viewWidth / columnCount) * 0.7);
                        LinearLayout.LayoutParams cellparams = new LinearLayout.LayoutParams(
                                columnWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        cellparams.gravity = Gravity.CENTER_VERTICAL
                                | Gravity.START;
                        int px = (int) ((viewWidth / columnCount) * 0.3);
                        cellparams.setMarginStart(px);

                        rowText.setTextColor(Color.parseColor("#232323"));
                        rowText.setTextSize(12.0f);
                        rowText.setTypeface(Typeface.DEFAULT_BOLD);

                        // Row cells take their ids from the header, not from the row data, so
                        // header and row cells line up by column.
                        StringTokenizer headerToknizr = new StringTokenizer(rows
                                .get(0).getRowList().get(i), ":");
                        headerToknizr.nextToken();
                        int headID = Integer.valueOf(headerToknizr.nextToken());
                        rowText.setId(headID);
                        LinearLayout holderLayout = (LinearLayout) v
                                .findViewById(R.id.layout_holder);
                        holderLayout.addView(rowText, i, cellparams);

                    }
                    return new RowHolder(v);
                default:
                    // getItemViewType only returns 0 or 1, so this is reached only if that method
                    // changes.
                    throw new RuntimeException("No match for " + viewType + ".");
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                      int position) {
            Log.i(TabularActivity.class.getSimpleName(), "onBindView Hodler");

            // Header cells show the first token of each header entry, and the TextView is found by
            // the second token.
            if (holder instanceof HeaderHolder) {
                for (int i = 0; i < columnCount; i++) {

                    StringTokenizer headerToknizr = new StringTokenizer(rows
                            .get(position).getRowList().get(i), ":");
                    String header = headerToknizr.nextToken();
                    TextView headText = (TextView) ((HeaderHolder) holder).headerView
                            .findViewById(Integer.valueOf(headerToknizr
                                    .nextToken()));
                    headText.setText(header);
                }

            } else if (holder instanceof RowHolder) {

                for (int i = 0; i < columnCount; i++) {

                    StringTokenizer headerToknizr = new StringTokenizer(rows
                            .get(0).getRowList().get(i), ":");
                    headerToknizr.nextToken();
                    TextView rowText = (TextView) ((RowHolder) holder).rowView
                            .findViewById(Integer.valueOf(headerToknizr
                                    .nextToken()));
                    // The cell shows the raw row value; row entries are not split on colons.
                    rowText.setText(getRow(position).getRowList().get(i));
                    Log.i(TabularActivity.class.getSimpleName(), "********************" + getRow(position).getRowList().toString());
                    // Odd positions (1, 3, ...) get white and even positions (2, 4, ...) grey;
                    // e.g. position 1 gives (1 + 1) % 2 == 0, so white. Repeating this on every
                    // pass of the column loop sets the same color each time.
                    if ((position + 1) % 2 == 0) {
                        ((RowHolder) holder).rowView.setBackgroundColor(Color
                                .parseColor("#ffffff"));
                    } else {
                        ((RowHolder) holder).rowView.setBackgroundColor(Color
                                .parseColor("#dddddd"));
                    }
                }

            }

        }

        public class HeaderHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so onBindViewHolder can search this header view for the column ids.
             */
            public View headerView;

            public HeaderHolder(View v) {
                super(v);
                headerView = v;
            }
        }

        public class RowHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so onBindViewHolder can search this row view for the column ids.
             */
            public View rowView;

            public RowHolder(View v) {
                super(v);
                rowView = v;
            }
        }

    }

    /**
     * Returns RESULT_CANCELED with no data intent, so the caller gets no bundle.
     */
    @Override
    public void onBackPressed() {

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Any ImageView click is treated as the add button, and every other view, here the done
     * TextView, takes the done path. Both paths put an "operation" code in a bundle under the
     * "bundle" extra and finish with RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        Intent data;
        data = new Intent();
        Bundle bundle = new Bundle();
        if (v instanceof ImageView) {
            /** Add button of calendar view is clicked */
            bundle.putInt("operation", 500);
            // The selection is formatted as two-digit day, two-digit month and four-digit year
            // joined by dashes.
            String selectedDate = DateFormat.format("dd-MM-yyyy", calendarController.getSelectedDate()).toString();
            bundle.putString("selected_date", selectedDate);
        } else {
            /** Done button is clicked  */
            String rows_cont = rows.toString();
            AppLog.logError(TimeSheetActivity.class, "table_rows:" + rows_cont);
            // Subtracts one for the header row, so this is the number of data rows, and 0 when
            // only the header was passed.
            bundle.putInt("COUNT", rows.size() - 1);
            bundle.putInt("operation", 600);

        }
        data.putExtra("bundle", bundle);
        this.setResult(RESULT_OK, data);
        finish();
    }
}
