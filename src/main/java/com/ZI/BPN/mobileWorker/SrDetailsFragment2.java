/*
 * Builds a scrollable detail page from the local database for one service request or asset,
 * choosing its sections from the SP_CODE of the SUB_PARAM it was given. newInstance packs the ids,
 * tab and sub-parameter into the arguments, and onCreate unpacks them. onCreateView binds the
 * container and the swipe layout, and onResume clears and rebuilds the page through
 * populateSections. Each section adds a grey header, then one row per cursor record or a no-data
 * line; notes and outcomes are looked up by srId, tasks and reports by assetId. When a sync
 * finishes, onSyncComplete rebuilds the page the same way and stops the refresh spinner.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrDetailsFragment2 extends Fragment implements MobileWorkerSync.SyncCallback {

    /**
     * Argument keys: PARAM1 holds srId, PARAM2 the Tab, PARAM3 assetId and PARAM4 the SUB_PARAM;
     * newInstance and onCreate must keep the same pairing.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    Tab tab;
    SUB_PARAM subParam;
    private int srId;
    private int assetId;
    FragmentActivity activity;

    private TEXT_MESSAGES textMessages;
    private LinearLayout contentLayout;
    SwipeRefreshLayout refreshLayout;
    private SrDetailsListener listener;

    private String placeholder = "";

    public SrDetailsFragment2() {
    }

    /**
     * srId is the service request id, tab the tab, assetId the asset id and subParam the sub
     * parameter that selects the sections. Tab and SUB_PARAM are stored as Serializable, so both
     * types must stay serializable.
     */
    public static SrDetailsFragment2 newInstance(int srId, Tab tab, int assetId, SUB_PARAM subParam) {
        SrDetailsFragment2 fragment = new SrDetailsFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, srId);
        args.putSerializable(ARG_PARAM2, tab);
        args.putSerializable(ARG_PARAM4, subParam);
        args.putInt(ARG_PARAM3, assetId);
        // setArguments keeps the bundle with the fragment, so the values come back when the system
        // recreates it; onCreate reads them from there.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the indicator icon of a task status
     *
     * @param statusCode The code of the desired status
     * @return The indicator icon of the matching status, or an empty string
     */
    private String getStatusIcon(String statusCode) {
        // Starts empty, so a code with no match, including a null code, returns this initial
        // value.
        String statusIcon = "";
        LookupValues lookupValues = AppUtils.getLookupValues(activity);
        // Walks the whole TASK_STATUS list without stopping, so when several entries match
        // ignoring case the last one wins; for example, with entries "open" then "OPEN" and a code
        // of "Open", the icon of "OPEN" is returned.
        for (int n = 0; n < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); n++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(n).getCODE().equalsIgnoreCase(statusCode)) {
                statusIcon = lookupValues.getLOV_VALUES().getTASK_STATUS().get(n).getINDICATOR_ICON();
            }
        }

        return statusIcon;
    }

    /**
     * Load the report records from the local database
     *
     * @return The table cursor with the result set
     */
    private Cursor queryReportsCursor(int rptID) {
        Cursor tasksCursor;
        AppLog.logDebug(SrDetailsFragment2.class, "SR Details Reporti ID:" + rptID);
        DatabaseAccess db = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = db.openReadableDatabase();
        // Called with assetId from addReportSection; the first row's "reports" column holds the
        // JSON parsed there.
        tasksCursor = db.getReportTasks(sqLiteDatabase, rptID);
        return tasksCursor;
    }

    /**
     * Load all the task records from the local database
     *
     * @return The table cursor with the result set
     */
    private Cursor queryTasksCursor(int rptID) {
        Cursor tasksCursor;
        DatabaseAccess db = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = db.openReadableDatabase();
        // Called with assetId; the rows supply the subject, address and status columns that
        // addTaskSection reads.
        tasksCursor = db.getAssetOwner(sqLiteDatabase, rptID);
        int count = tasksCursor.getCount();
        AppLog.logInfo(SrDetailsFragment2.class, "Notes COUNT===>" + count);
        sqLiteDatabase.close();
        return tasksCursor;
    }

    /**
     * We add the sections and fill them with the required data
     */
    private void populateSections() {
        // Clearing first keeps repeated onResume or onSyncComplete calls from stacking duplicate
        // sections.
        contentLayout.removeAllViews();
        // SP_CODE picks the sections, ignoring case: ASSET gives tasks then reports, CASE gives
        // notes then outcomes, SERVICE_REQUEST gives notes only, and any other code leaves the
        // page empty.
        if(subParam.getSP_CODE().equalsIgnoreCase("ASSET"))
        {
                addTaskSection();

            addReportSection();

        }
        if(subParam.getSP_CODE().equalsIgnoreCase("CASE") || subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST"))
        {
            addNotesSection();

        }
        if(subParam.getSP_CODE().equalsIgnoreCase("CASE"))
        {
            addOutcomeSection();

        }

    }

    private void addNotesSection() {
        Cursor tasks;
        // Notes are looked up by srId, not by assetId.
        tasks=queryNotesCursor(srId);
        TextView txt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        txt.setText(textMessages.getMW_NOTES());
        txt.setGravity(Gravity.LEFT);
        txt.setBackgroundColor(Color.LTGRAY);
        contentLayout.addView(txt);
        if(tasks!=null && tasks.getCount()>0){
            LinearLayout custom_layout;
            // The cursor starts before the first row, so moveToNext visits each record once.
            while(tasks.moveToNext()){
                custom_layout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.custom_list_view,null);
                TextView title;
                TextView description;
                TextView date,visibility;
                ExpandableTextView exDescription;
                ImageView imageView;
                View divider;
                LinearLayout ll;
                title=(TextView) custom_layout.findViewById(R.id.note_title);
                description=(TextView) custom_layout.findViewById(R.id.note_desc);
                date=(TextView) custom_layout.findViewById(R.id.note_date);
                visibility = (TextView) custom_layout.findViewById(R.id.note_visibility);
                imageView=(ImageView) custom_layout.findViewById(R.id.note_image);
                divider=custom_layout.findViewById(R.id.note_divider);
                ll=(LinearLayout) custom_layout.findViewById(R.id.parent);
                exDescription=(ExpandableTextView)custom_layout.findViewById(R.id.expand_text_view);
                // Only the expandable view is shown; the plain description gets the same text but
                // stays hidden.
                description.setVisibility(View.GONE);
                exDescription.setVisibility(View.VISIBLE);
                TypefaceUtils.applyTypeface(ll);
                // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks a
                // column, so each named column must be in the notes result.
                title.setText(tasks.getString(tasks.getColumnIndexOrThrow("note_title")));
                description.setText(tasks.getString(tasks.getColumnIndexOrThrow("note_matter")));
                exDescription.setText(tasks.getString(tasks.getColumnIndexOrThrow("note_matter")));
                String dateOnly=tasks.getString(tasks.getColumnIndexOrThrow("created_on"));
                // The date is formatted only when present; otherwise the text the layout defines
                // stays.
                if(dateOnly!=null && !dateOnly.isEmpty())
                    date.setText(DateUtils.formatSla(dateOnly));
                visibility.setText(tasks.getString(tasks.getColumnIndexOrThrow("note_visibility")));
                String imgPath=tasks.getString(tasks.getColumnIndexOrThrow("photo"));

                // A photo is fetched only for a non-empty, valid URL; otherwise the ImageView
                // keeps whatever the layout sets.
                if(imgPath!=null && !imgPath.isEmpty() && URLUtil.isValidUrl(imgPath)) {

                    RequestCreator requestCreator=Picasso.get().load(imgPath);
                    requestCreator.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                    // Corners are rounded with a radius of half the header height and a 4-pixel
                    // inset; the launcher icon serves as both placeholder and error image.
                    requestCreator.transform(new RoundedTransformation(ZIApplication.headerHeight / 2, 4));
                    requestCreator.error(getResources().getDrawable(R.drawable.ic_launcher));
                    // The photo is scaled to 75 by 75 pixels.
                    requestCreator.resize(75,75);
                    requestCreator.into(imageView);
                }

                contentLayout.addView(custom_layout);
            }
        }

        else
        {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            tv.setText(textMessages.getMW_NO_DATA());
            contentLayout.addView(tv);

        }
        tasks.close();
    }

    /**
     * Picasso transformation that paints the source bitmap into a rounded rectangle inset by
     * margin on every side.
     */
    public class RoundedTransformation implements Transformation {
        private final int margin;
        private final int radius;

        // radius is the corner radius, margin is the inset of the drawn rectangle
        public RoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP tiling maps source pixels one to one onto the canvas, so the rounded rectangle
            // shows the image at its own coordinates and edge pixels repeat beyond its bounds.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            // ARGB_8888 gives the output an alpha channel, so the cut-off corners and the margin
            // band stay transparent; for a 75 by 75 source with margin 4 the rectangle runs from
            // (4,4) to (71,71).
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);



            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso expects a transformation that returns a different bitmap to recycle the
            // source; output is freshly created, so the source is recycled here.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso adds this key to the cache key of the transformed image.
            return "rounded";
        }
    }

    private Cursor queryOutcomesCursor(int rptID) {
        Cursor reportCursor;
        DatabaseAccess db = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = db.openReadableDatabase();
        // Called with srId from addOutcomeSection; the rows supply activity, outcome, result and
        // creation date.
        reportCursor = db.getOutcomes(sqLiteDatabase, rptID);
        int count = reportCursor.getCount();
        AppLog.logInfo(SrDetailsFragment2.class, "Notes COUNT===>" + count);
        sqLiteDatabase.close();
        return reportCursor;
    }

    /**
     * Load all the notes records from the local database
     *
     * @return The table cursor with the result set
     */
    private Cursor queryNotesCursor(int rptID) {
        Cursor reportCursor;
        DatabaseAccess db = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = db.openReadableDatabase();
        reportCursor = db.getNotesByReport(sqLiteDatabase, rptID);
        int count = reportCursor.getCount();
        AppLog.logInfo(SrDetailsFragment2.class, "Notes COUNT===>" + count);
        sqLiteDatabase.close();
        return reportCursor;
    }

    private void addReportSection() {
        TextView txt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        txt.setText(textMessages.getMW_SERVICE_REQUESTS_TITLE());
        txt.setGravity(Gravity.LEFT);
        txt.setBackgroundColor(Color.LTGRAY);
        contentLayout.addView(txt);
        // Reports are read by assetId; only the first row is used.
        Cursor tasks=queryReportsCursor(assetId);
        try {
            // An asset with no row here has no reports, so the no-data text below is shown.
            String jSon=tasks.moveToFirst() ? tasks.getString(tasks.getColumnIndexOrThrow("reports")) : "{\"report\":[]}";
            AppLog.logDebug(getClass(),"json: "+jSon);
            // Malformed JSON or a missing "report" key throws JSONException, caught below, which
            // leaves the header with neither rows nor a no-data line.
            JSONObject json = new JSONObject(jSon);
            JSONArray rptAry=json.getJSONArray("report");

            AppLog.logDebug(getClass(),"Array:"+rptAry);
            if(rptAry!=null && rptAry.length()>0) {
                // Each element must carry report_id, category_name, user_name, status_name and
                // evidence_thumb_url; a missing key throws and ends the loop, keeping the rows
                // already added.
                for (int n = 0; n < rptAry.length(); n++) {
                    LinearLayout report_layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                    String REPORT_ID = rptAry.getJSONObject(n).getString("report_id");
                    String CATEGORY = rptAry.getJSONObject(n).getString("category_name");
                    String USER = rptAry.getJSONObject(n).getString("user_name");
                    String STATUS = rptAry.getJSONObject(n).getString("status_name");
                    String IMAGE_URL = rptAry.getJSONObject(n).getString("evidence_thumb_url");
                    // The report id is kept as the row's tag, and the row later gets an
                    // OpenDetailsClickListener bound to this fragment.
                    report_layout.setTag(REPORT_ID);
                    TextView title = (TextView) report_layout.findViewById(R.id.mw_heading_txt);
                    TextView desc = (TextView) report_layout.findViewById(R.id.mw_desc_txt);
                    ImageView imageView = (ImageView) report_layout.findViewById(R.id.taskStatusIndicator);
                    ImageView arrow = (ImageView) report_layout.findViewById(R.id.arrow_select);
                    arrow.setVisibility(View.GONE);
                    // For example, report_id 12 and category_name Leak give the title "12 - Leak";
                    // the description puts the user and the status on separate lines.
                    title.setText(REPORT_ID +" - " +CATEGORY);
                    desc.setText(USER+"\n"+STATUS);
                    if(IMAGE_URL!=null && URLUtil.isValidUrl(IMAGE_URL)) {

                        RequestCreator requestCreator=Picasso.get().load(IMAGE_URL);
                        requestCreator.placeholder(getResources().getDrawable(R.drawable.loading));
                        requestCreator.transform(new RoundedTransformation(ZIApplication.headerHeight / 2, 4));
                        requestCreator.error(getResources().getDrawable(R.drawable.ic_launcher));
                        requestCreator.centerInside();
                        // The thumbnail is scaled into a square headerHeight pixels wide, centred
                        // inside, with a corner radius of half that side.
                        requestCreator.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                        requestCreator.into(imageView);
                    }
                    report_layout.setOnClickListener(new OpenDetailsClickListener(SrDetailsFragment2.this));

                    contentLayout.addView(report_layout);
                }
            }
            else
            {
                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                tv.setText(textMessages.getMW_NO_DATA());
                contentLayout.addView(tv);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success and after a caught JSONException, so the cursor is closed in both
        // cases.
        tasks.close();
    }

    private void addTaskSection() {
        // Tasks come from queryTasksCursor with assetId.
        Cursor tasks=queryTasksCursor(assetId);
        TextView txt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        txt.setText(textMessages.getMW_TASKS_TITLE());
        txt.setGravity(Gravity.LEFT);
        txt.setBackgroundColor(Color.LTGRAY);
        contentLayout.addView(txt);
        if(tasks!=null && tasks.getCount()>0){
            while(tasks.moveToNext()){
                LinearLayout task_layout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout,null);

                TextView title=(TextView) task_layout.findViewById(R.id.mw_heading_txt);
                TextView desc=(TextView) task_layout.findViewById(R.id.mw_desc_txt);
                ImageView imageView = (ImageView)task_layout.findViewById(R.id.taskStatusIndicator);
                ImageView arrow = (ImageView)task_layout.findViewById(R.id.arrow_select);
                arrow.setVisibility(View.GONE);
                title.setText(tasks.getString(tasks.getColumnIndex("subject")));
                desc.setText(tasks.getString(tasks.getColumnIndexOrThrow("address")));

                String statusCode = tasks.getString(tasks.getColumnIndexOrThrow("status"));
                // The status column serves as an image source: a valid URL is loaded through
                // Picasso, centre-cropped to the list item image size; any other value is treated
                // as a status code.
                if(statusCode!=null && URLUtil.isValidUrl(statusCode)) {

                    RequestCreator requestCreator=Picasso.get().load(statusCode);
                    requestCreator.placeholder(getResources().getDrawable(R.drawable.loading));
                    requestCreator.error(getResources().getDrawable(R.drawable.ic_launcher));
                    requestCreator.centerCrop();
                    requestCreator.resize((int) getResources().getDimension(R.dimen.list_item_image_width),
                            (int) getResources().getDimension(R.dimen.list_item_image_height));
                    requestCreator.into(imageView);
                }else {
                    try {
                        // The code's indicator icon from the lookup values is used as a local file
                        // path; when that file exists it is decoded, cut to a thumbnail, shown
                        // centred inside, and the ImageView gets a fixed size.
                        File file = new File(getStatusIcon(statusCode));
                        if (file.exists()) {
                            imageView.setImageBitmap(
                                    ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()),
                                            (int) getResources().getDimension(R.dimen.list_item_image_height),
                                            (int) getResources().getDimension(R.dimen.list_item_image_width)));
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                    (int) getResources().getDimension(R.dimen.list_item_image_height),
                                    (int) getResources().getDimension(R.dimen.list_item_image_width)));
                        }
                    } catch (Exception ex) {
                        // A lookup or decoding failure only prints the trace; the row is still
                        // added below, without the icon.
                        ex.printStackTrace();
                    }
                }
                contentLayout.addView(task_layout);
            }
        }
        else
        {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            tv.setText(textMessages.getMW_NO_DATA());
            contentLayout.addView(tv);
        }
        tasks.close();
    }

    private void addOutcomeSection() {
        // Outcomes are read by srId.
        Cursor tasks=queryOutcomesCursor(srId);
        TextView txt = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        txt.setText(textMessages.getOUTCOME());
        txt.setGravity(Gravity.LEFT);
        txt.setBackgroundColor(Color.LTGRAY);
        contentLayout.addView(txt);
        if(tasks!=null && tasks.getCount()>0){
            while(tasks.moveToNext()){

                // Each outcome is a vertical block built in code rather than from a layout:
                // activity, outcome, result and date lines, then a divider.
                LinearLayout parent = new LinearLayout(activity);
                parent.setOrientation(LinearLayout.VERTICAL);
                TextView activityV, outcomeV, resultV, createdOnV;
                activityV = new TextView(activity);
                outcomeV = new TextView(activity);
                resultV = new TextView(activity);
                createdOnV = new TextView(activity);
                // setTextSize without a unit uses scaled pixels, so 18 follows the user's font
                // scale, while the padding is 2 raw pixels.
                activityV.setTextSize(18);
                outcomeV.setTextSize(18);
                resultV.setTextSize(18);
                createdOnV.setTextSize(18);
                activityV.setPadding(2, 2, 2, 2);
                outcomeV.setPadding(2, 2, 2, 2);
                resultV.setPadding(2, 2, 2, 2);
                createdOnV.setPadding(2, 2, 2, 2);

                LinearLayout outcome_layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                TextView title = (TextView) outcome_layout.findViewById(R.id.mw_heading_txt);
                TextView desc = (TextView) outcome_layout.findViewById(R.id.mw_desc_txt);
                ImageView imageView = (ImageView) outcome_layout.findViewById(R.id.taskStatusIndicator);
                ImageView arrow = (ImageView) outcome_layout.findViewById(R.id.arrow_select);
                String activityName = tasks.getString(tasks.getColumnIndexOrThrow("activity_name"));
                String outcome = tasks.getString(tasks.getColumnIndexOrThrow("outcome_name"));
                String result = tasks.getString(tasks.getColumnIndexOrThrow("result_name"));
                String created = tasks.getString(tasks.getColumnIndexOrThrow("created_on"));
                // The date line stays empty when there is no date, so each block still has four
                // text lines.
                if(created!=null && !created.isEmpty())
                    createdOnV.setText(DateUtils.formatSla(created));
                activityV.setText(activityName);
                outcomeV.setText(outcome);
                resultV.setText(result);
                parent.addView(activityV);
                parent.addView(outcomeV);
                parent.addView(resultV);
                parent.addView(createdOnV);

                View divider = new View(activity);
                // A full-width line one pixel tall, coloured black, separates consecutive
                // outcomes.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                divider.setBackgroundColor(Color.BLACK);
                divider.setLayoutParams(params);
                parent.addView(divider);
                contentLayout.addView(parent);
            }
        }
        else
        {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            tv.setText(textMessages.getMW_NO_DATA());
            contentLayout.addView(tv);
        }
        tasks.close();
    }

    @Override
    public void onSyncComplete() {
        AppLog.logDebug(SrDetailsFragment2.class, "onresume called from my activity");
        // Calling onResume reruns populateSections so the page shows what the sync wrote to the
        // database; then the swipe spinner is stopped.
        onResume();
        refreshLayout.setRefreshing(false);
    }

    public interface SrDetailsListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity or the cast throws; every database query and layout
        // inflation in this fragment goes through this reference.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and tab and subParam stay null.
        if (getArguments() != null) {
            srId = getArguments().getInt(ARG_PARAM1);
            tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
            assetId = getArguments().getInt(ARG_PARAM3);
            subParam=(SUB_PARAM) getArguments().getSerializable(ARG_PARAM4);

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
        // The section builders take their titles and no-data text from this application-wide
        // object, so it must be set before onResume builds the page.
        textMessages = com.ZI.BPN.ZIApplication.textMessages;
        contentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        ScrollView sw = (ScrollView)rootView.findViewById(R.id.scroll_view);
        sw.setVisibility(View.VISIBLE);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Swipe-to-refresh is handed to a ReportRefreshListener bound to this fragment;
        // onSyncComplete turns the spinner off.
        refreshLayout.setOnRefreshListener(new ReportRefreshListener(this));
        refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        int rptId = srId;
        AppLog.logDebug(SrDetailsFragment2.class,"Report ID:"+rptId);
        int astId = assetId;
        AppLog.logDebug(SrDetailsFragment2.class,"Asset ID:"+astId);
        // No sections are built here; onResume runs after this view exists and fills
        // contentLayout.
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment leaves its activity.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds every section each time the fragment returns to the foreground, so database
        // changes made elsewhere show up.
        populateSections();
    }
}
