/*
 * Shows one service request's details on a swipe-refreshable screen: subject, action, status,
 * priority and display id from its report row, followed by its locations and its notes. onCreate
 * reads the Bundle built by newInstance, and onCreateView binds the views and label strings. Each
 * onResume then queries the local database three times with viewMode as the id and rebuilds every
 * dynamic row through populateViews. A pull-to-refresh goes through RefreshSyncListener; when the
 * sync reports back through onSyncComplete, the fragment reruns onResume so the views match the
 * updated database, then stops the spinner.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class ServiceRequestDetailsFragment extends Fragment implements MobileWorkerSync.SyncCallback {

    /**
     * addressesContainer holds the location rows followed by the note rows and is rebuilt from
     * scratch on every populateViews call.
     */
    private LinearLayout queAnsContainer, addressesContainer;
    /**
     * Its spinner is cleared in onSyncComplete once a sync ends.
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * Root of the inflated layout; populateViews searches it for the headers and the
     * question-answer layout, so onCreateView must have set it.
     */
    View rootView;
    /**
     * Host activity, set in onAttach; used to inflate rows and to reach the database.
     */
    FragmentActivity activity;
    Tab tab;
    private ArrayList<String> stringList = new ArrayList<>();
    private GridView gridView;
    SUB_PARAM subParam;
    /**
     * Value stored under param1; every query in this class uses it as the record or report id.
     */
    private int viewMode;
    private DetailsCallback callback;
    /**
     * Open only between loadDetailsCursor and the close in onResume; populateViews reads just its
     * first row.
     */
    private Cursor reportCursor;
    /**
     * Label strings copied from ZIApplication in onCreateView; populateViews needs them before it
     * runs.
     */
    private TEXT_MESSAGES textMessages;
    /**
     * Summary views bound in onCreateView and filled from the report row.
     */
    private TextView statusView, priorityView, dispReportIdView;

    public ServiceRequestDetailsFragment() {
        // Required empty public constructor
    }

  

    /**
     * Returns the notes for a record by passing the record id and then the table id to
     * getRecordsByTypePkAndFlag; the caller must close the cursor.
     */
    private Cursor loadTaskCursor(int table_id, int call_record_id) {
        AppLog.logError(ServiceRequestDetailsFragment.class, "Task ID:" + call_record_id);
        DatabaseAccess database = DatabaseAccess.getInstance(activity);
        Cursor cursor = database.getRecordsByTypePkAndFlag(database.openReadableDatabase(), call_record_id, table_id);
        return cursor;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param viewMode Parameter 1.
     * @return A new instance of fragment ServiceRequestDetailsFragment.
     */
    public static ServiceRequestDetailsFragment newInstance(int viewMode, Tab tab, SUB_PARAM subParam) {
        // The keys param1 to param3 must match those read back in onCreate; Tab and SUB_PARAM go
        // in as Serializable values so the arguments survive fragment re-creation.
        ServiceRequestDetailsFragment fragment = new ServiceRequestDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("param1", viewMode);
        args.putSerializable("param2", tab);
        args.putSerializable("param3", subParam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the summary views and rebuilds both containers. It needs the views bound in
     * onCreateView and an open reportCursor, and it opens and closes the location and note cursors
     * itself.
     */
    private void populateViews(View view) {
        TextView headerOne = (TextView) view.findViewById(R.id.header_one);
        headerOne.setBackgroundColor(Color.LTGRAY);
        TextView headerTwo = (TextView) view.findViewById(R.id.header_two);
        LinearLayout queAnsLayout = (LinearLayout) view.findViewById(R.id.que_ans_container_layout);
        headerOne.setText(textMessages.getDESCRIPTION());
        headerTwo.setText(textMessages.getMW_LOCATION_LABEL());
        // Subject, action heading and action text are inflated without a parent and added in that
        // order below the fixed headers.
        TextView text = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        TextView action = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        TextView actionHead = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        actionHead.setPadding(10, 10, 10, 10);
        actionHead.setBackgroundColor(Color.LTGRAY);
        actionHead.setText(textMessages.getPL_FILE_ACTION());
        actionHead.setGravity(Gravity.LEFT);
        action.setGravity(Gravity.LEFT);
        text.setGravity(Gravity.LEFT);
        // Clearing first keeps repeated onResume calls from stacking duplicate rows;
        // addressesContainer is cleared the same way below.
        queAnsLayout.removeAllViews();
        queAnsLayout.addView(text);
        queAnsLayout.addView(actionHead);
        queAnsLayout.addView(action);
        // With no report row the three new text views stay empty, and status, priority and display
        // id keep whatever text they already had.
        if (reportCursor != null && reportCursor.getCount() > 0) {
            if (reportCursor.moveToFirst()) {
                int report_id = reportCursor.getInt(reportCursor.getColumnIndexOrThrow("report_id"));
                text.setText(reportCursor.getString(reportCursor.getColumnIndex("subject")));
                String actionStr = reportCursor.getString(reportCursor.getColumnIndex("action"));
                // A null or empty action shows the no-data label, while a missing status or
                // priority below shows the NONE label instead.
                if (actionStr == null || actionStr.isEmpty()) {
                    action.setText(textMessages.getMW_NO_DATA());
                } else {
                    action.setText(actionStr);
                }
                String status_name = reportCursor.getString(reportCursor.getColumnIndex("status_name"));
                if (status_name == null || status_name.isEmpty()) {
                    statusView.setText(textMessages.getNONE());
                } else {
                    statusView.setText(status_name);
                }
                String priority = reportCursor.getString(reportCursor.getColumnIndex("priority_name"));
                if (priority == null || priority.isEmpty()) {
                    priorityView.setText(textMessages.getNONE());
                } else {
                    priorityView.setText(priority);
                }
                // The display id is taken from the task_id column, not from report_id.
                dispReportIdView.setText(reportCursor.getString(reportCursor.getColumnIndex("task_id")));
            }
        }
        Cursor cursor = loadAddressCursor(viewMode);
        addressesContainer.setVisibility(View.VISIBLE);
        addressesContainer.removeAllViews();
        TextView addressHead = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        addressHead.setPadding(10, 10, 10, 10);
        addressHead.setBackgroundColor(Color.LTGRAY);
        addressHead.setText(textMessages.getMW_LOCATION_LABEL());
        addressHead.setGravity(Gravity.LEFT);
        addressesContainer.addView(addressHead);
        // A new cursor starts before its first row, so moveToNext visits each location once; with
        // zero rows a single no-data line follows the heading.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                LinearLayout addressLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                TextView title = (TextView) addressLayout.findViewById(R.id.mw_heading_txt);
                TextView purpose = (TextView) addressLayout.findViewById(R.id.mw_desc_txt);
                LinearLayout parentLayout = (LinearLayout) addressLayout.findViewById(R.id.detailsParent);
                String purposeText = cursor.getString(cursor.getColumnIndex("locaiton_address"));
                AppLog.logError(ServiceRequestDetailsFragment.class, "Address:" + purposeText);
                title.setText(cursor.getString(cursor.getColumnIndex("locaiton_address")));
                title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.place), null, null, null);
                purpose.setText(cursor.getString(cursor.getColumnIndex("purpose")));
                // Each row is tagged with a CursorDataHolder carrying its type_pk, latitude,
                // longitude and address, and taps on the row go to a MapLocationClickListener
                // built on this fragment.
                CursorDataHolder dataHolder = new CursorDataHolder();
                dataHolder.setMw_reportIdTxtVw(cursor.getString(cursor.getColumnIndexOrThrow("type_pk")));
                dataHolder.setMw_reportLat(cursor.getString(cursor.getColumnIndexOrThrow("location_latitude")));
                dataHolder.setMw_reportLong(cursor.getString(cursor.getColumnIndexOrThrow("location_longitude")));
                dataHolder.setMw_reportIncidentLocation(cursor.getString(cursor.getColumnIndexOrThrow("locaiton_address")));
                addressLayout.setTag(dataHolder);
                addressLayout.setOnClickListener(new MapLocationClickListener(ServiceRequestDetailsFragment.this));
                addressesContainer.addView(addressLayout);
            }
        } else {
            TextView nullText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            nullText.setText(textMessages.getMW_NO_DATA());
            addressesContainer.addView(nullText);
        }

        // The location cursor is closed before the notes are queried, so at most one of the two is
        // open at a time.
        if (cursor != null) {
            cursor.close();
        }
        // Notes use reportRequestCode as the table id and viewMode as the record id. They are appended
        // after the locations.
        Cursor notes = loadTaskCursor(QueryStrings.reportRequestCode, viewMode);
        // The notes heading goes into addressesContainer as well, so notes always appear below the
        // location rows or their no-data line.
        TextView notesHead = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        notesHead.setPadding(10, 10, 10, 10);
        notesHead.setBackgroundColor(Color.LTGRAY);
        notesHead.setText(textMessages.getMW_NOTES());
        notesHead.setGravity(Gravity.LEFT);
        addressesContainer.addView(notesHead);
        if (notes != null && notes.getCount() > 0) {
            while (notes.moveToNext()) {
                LinearLayout custom_list_view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.custom_list_view, null);
                TextView note_title = (TextView) custom_list_view.findViewById(R.id.note_title);
                TextView note_desc = (TextView) custom_list_view.findViewById(R.id.note_desc);
                TextView note_date = (TextView) custom_list_view.findViewById(R.id.note_date);
                TextView note_visibility = (TextView) custom_list_view.findViewById(R.id.note_visibility);
                ImageView note_image = (ImageView) custom_list_view.findViewById(R.id.note_image);
                View note_divider = custom_list_view.findViewById(R.id.note_divider);
                LinearLayout detailsParent = (LinearLayout) custom_list_view.findViewById(R.id.parent);
                ExpandableTextView expand_text_view = (ExpandableTextView) custom_list_view.findViewById(R.id.expand_text_view);

                // The plain description view is hidden and the expandable view shows the full note
                // text, so long notes can collapse.
                note_desc.setVisibility(View.GONE);
                expand_text_view.setVisibility(View.VISIBLE);
                TypefaceUtils.applyTypeface(detailsParent);
                note_title.setText(notes.getString(notes.getColumnIndexOrThrow("note_title")));
                note_desc.setText(notes.getString(notes.getColumnIndexOrThrow("note_matter")));
                expand_text_view.setText(notes.getString(notes.getColumnIndexOrThrow("note_matter")));
                // Null or empty values never reach DateUtils.formatSla; the date view then keeps
                // its inflated text.
                String createdOn = notes.getString(notes.getColumnIndexOrThrow("created_on"));
                if (createdOn != null && !createdOn.isEmpty()) {
                    String dateStr = DateUtils.formatSla(createdOn);
                    note_date.setText(dateStr);
                }
                note_visibility.setText(notes.getString(notes.getColumnIndexOrThrow("note_visibility")));
                String url = notes.getString(notes.getColumnIndexOrThrow("photo"));
                // Only a non-empty string that URLUtil accepts is loaded, otherwise the image view
                // keeps its layout default. Picasso shows the launcher icon while loading and on
                // failure and rounds the corners with radius headerHeight / 2 and a 4-pixel
                // margin, e.g. a headerHeight of 96 gives a radius of 48.
                if (url != null && !url.isEmpty() && URLUtil.isValidUrl(url)) {
                    RequestCreator pr = Picasso.get().load(url);
                    pr.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                    pr.transform(new RoundedCornersTransform(ZIApplication.headerHeight / 2, 4));
                    pr.error(getResources().getDrawable(R.drawable.ic_launcher));
                    pr.into(note_image);

                }
                addressesContainer.addView(custom_list_view);
            }
        } else {
            TextView nullText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            nullText.setText(textMessages.getMW_NO_DATA());
            addressesContainer.addView(nullText);
        }
        // The notes cursor is closed once all note rows are built, as nothing added above keeps a
        // reference to it.
        if (notes != null) {
            notes.close();
        }


    }

    /**
     * Picasso transformation that turns a loaded bitmap into a rounded rectangle surrounded by a
     * transparent margin on every side.
     */
    public class RoundedCornersTransform implements Transformation {

        private final int radius;
        private final int margin;

        public RoundedCornersTransform(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        /**
         * Paints the source through a clamped BitmapShader onto a new ARGB_8888 bitmap of the same
         * size, so pixels outside the rounded rectangle stay transparent. For a 100 by 80 source
         * with margin 4, the rectangle runs from (4, 4) to (96, 76) and the image is not scaled,
         * so its outer 4-pixel strip is cut away.
         */
        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle its input; the
            // check keeps the returned bitmap itself from being recycled.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        /**
         * Picasso adds this key to the cache key of the transformed image; the same string is
         * returned for every radius and margin.
         */
        @Override
        public String key() {
            return "rounded";

        }
    }


    /**
     * Locations come from getBillingTypes, keyed by the record id and reportRequestCode.
     */
    private Cursor loadAddressCursor(int call_record_id) {
        AppLog.logError(ServiceRequestDetailsFragment.class, "Address size:" + call_record_id);
        DatabaseAccess database = DatabaseAccess.getInstance(activity);
        // The request code is passed as a String built by concatenation; the caller must close the
        // returned cursor.
        Cursor cursor = database.getBillingTypes(database.openReadableDatabase(), call_record_id, "" + QueryStrings.reportRequestCode);
        return cursor;
    }

    private Cursor loadDetailsCursor(int report_id) {
        AppLog.logError(ServiceRequestDetailsFragment.class, "SR Details Reporti ID:" + report_id);
        DatabaseAccess database = DatabaseAccess.getInstance(activity);
        Cursor cursor = database.getReportTasks(database.openReadableDatabase(), report_id);
        // getCount is called directly, so this relies on getReportTasks returning a non-null
        // cursor; onResume also closes it without a null check.
        int totalTasks = cursor.getCount();
        AppLog.logError(ServiceRequestDetailsFragment.class, "Task Cursor Size:" + totalTasks);
        return cursor;
    }

    /**
     * Callback from MobileWorkerSync: calling onResume reloads the report row and rebuilds every
     * row from the refreshed database, then the refresh spinner is stopped.
     */
    @Override
    public void onSyncComplete() {
        AppLog.logError(ServiceRequestDetailsFragment.class, "onresume called from my activity");
        onResume();
        swipeRefresh.setRefreshing(false);
    }

    public interface DetailsCallback {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context makes this cast throw a
        // ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, viewMode stays 0 and tab and subParam stay null.
        if (getArguments() != null) {
            viewMode = getArguments().getInt("param1");
            tab = (Tab) getArguments().getSerializable("param2");
            subParam = (SUB_PARAM) getArguments().getSerializable("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_srdetails_page_fragment_one, container, false);
        queAnsContainer = (LinearLayout) rootView.findViewById(R.id.que_ans_container_layout);
        addressesContainer = (LinearLayout) rootView.findViewById(R.id.addresses_container_layout);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        statusView = (TextView) rootView.findViewById(R.id.status);
        priorityView = (TextView) rootView.findViewById(R.id.priority);
        dispReportIdView = (TextView) rootView.findViewById(R.id.disp_report_id);
        // Label strings are taken here, so populateViews can only run after onCreateView.
        textMessages = ZIApplication.textMessages;
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // A pull on the layout goes to RefreshSyncListener built on this fragment, and
        // onSyncComplete later clears the spinner.
        swipeRefresh.setOnRefreshListener(new RefreshSyncListener(ServiceRequestDetailsFragment.this));
        // The refresh spinner cycles through these four colors while it is shown.
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Reloads the report row for viewMode on every resume or completed sync, rebuilds the views
     * from it and closes it right away, since populateViews is its only reader.
     */
    @Override
    public void onResume() {
        super.onResume();
        reportCursor = loadDetailsCursor(viewMode);
        populateViews(rootView);
        reportCursor.close();
    }


}
