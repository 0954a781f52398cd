/*
 * Shows a scrollable detail page of sections for a report or an asset, built from the local SQLite
 * database, with the sections chosen by the SP_CODE of the SUB_PARAM argument. newInstance packs
 * four arguments into a Bundle, and onCreate reads them back and builds the comma list of final
 * task status codes. onCreateView only inflates the page and wires swipe-to-refresh, while
 * onResume calls buildSections. buildSections clears parentLayout and calls the add*Section
 * methods, each of which pairs with a query* helper that returns a cursor. When a sync finishes,
 * onSyncComplete rebuilds the page through onResume and stops the refresh spinner.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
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
import com.ZI.BPN.utils.TypefaceUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the sync callback so that a finished sync can rebuild the sections and end the
 * swipe-refresh animation.
 */
public class SectionsFragment extends Fragment implements MobileWorkerSync.SyncCallback {
    /**
     * Holds every section title and row. buildSections empties it first, so repeated resumes
     * replace the content instead of stacking copies.
     */
    private LinearLayout parentLayout;
    Tab tab;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Used to load tasks and owners, and passed to addRelationshipSection as the id to match for
     * SERVICE_REQUEST and CASE pages.
     */
    int reportId;

    FragmentActivity activity;
    /**
     * Used to load notes, the asset row and the relationship rows, and passed as the id to match
     * on ASSET pages.
     */
    private int assetId;

    /**
     * Its spinner is turned off in onSyncComplete once the page has been rebuilt.
     */
    SwipeRefreshLayout swipeRefresh ;
    private SectionListener sectionListener;

    private VisitRecord sharedHelper;
    /**
     * Starts empty and is filled once in onCreate. If no task status is marked final, it stays
     * empty and is passed to getReportTasksSorted in that form.
     */
    private String finalTaskCodes = "";

    /**
     * Its SP_CODE, compared without regard to case, decides which sections buildSections adds.
     */
    SUB_PARAM subParam;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param reportId Parameter 1.
     * @param tab Parameter 2.
     * @param assetId Parameter 3.
     * @param subParam Parameter 4.
     * @return A new instance of fragment SectionsFragment.
     */
    public static SectionsFragment newInstance(int reportId, Tab tab,int assetId,SUB_PARAM subParam ) {
        SectionsFragment fragment = new SectionsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1,reportId);
        args.putSerializable(ARG_PARAM2, tab);
        args.putInt(ARG_PARAM3,assetId);
        // The Bundle outlives recreation of the fragment. onCreate reads it back with the same
        // four keys, so the keys and types here must match the ones read there.
        args.putSerializable(ARG_PARAM4, subParam);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Picasso transformation that copies the image into a new ARGB_8888 bitmap of the same size,
     * filling only a rounded rectangle inset by margin on every side. For example, a 100x80 source
     * with margin 4 is drawn into the rectangle (4,4)-(96,76) and the border stays transparent.
     */
    public class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;
        public RoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // With the clamped bitmap shader on the paint, drawRoundRect fills the shape with the
            // source pixels instead of a flat colour.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // output is always a fresh bitmap here, so the source is recycled, as Picasso expects
            // when a transformation returns a new bitmap.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }
    /**
     * Opens a readable database from the DatabaseAccess singleton, fetches the note rows for the
     * asset, logs their count and closes the database before returning the cursor. The caller must
     * close the cursor.
     */
    private Cursor queryNotes(int assetId){

        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dba.openReadableDatabase();
        Cursor notes = dba.getAssetRecords(db, assetId);

        int count = notes.getCount();
        AppLog.logInfo(SectionsFragment.class,"Notes COUNT===>"+ count);
        db.close();

        return notes;

    }
    /**
     * Same pattern as queryNotes, but returns the asset row for the id. addAssetSection closes the
     * cursor.
     */
    private Cursor queryAssets(int assetId){

        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dba.openReadableDatabase();
        Cursor assets = dba.getAssetById(db, assetId);

        int count = assets.getCount();
        AppLog.logInfo(SectionsFragment.class,"Asset COUNT===>"+ count);
        db.close();
        return assets;

    }
    private TEXT_MESSAGES messages;
    /**
     * Runs before onCreate. The host must be a FragmentActivity or the cast throws. Every query,
     * inflate and lookup in this class goes through the stored activity.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        activity = (FragmentActivity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportId = getArguments().getInt(ARG_PARAM1);
            tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
            assetId =  getArguments().getInt(ARG_PARAM3);
            subParam = (SUB_PARAM)getArguments().getSerializable(ARG_PARAM4);
        }

        // Shared text set from which every section title and "no data" line takes its wording.
        messages = ZIApplication.textMessages;
        sharedHelper = new VisitRecord();

        LookupValues lookupValues= AppUtils.getLookupValues(activity);

        // Collects the codes of task statuses whose IS_FINAL is "1" into a comma list. For
        // example, codes "C " and "X" become "C,X" after trimming and dropping the last comma. The
        // list is passed to getReportTasksSorted in queryTasks.
        for(int i=0;i<lookupValues.getLOV_VALUES().getTASK_STATUS().size();i++){
            if((lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)).getIS_FINAL().equals("1")){
                finalTaskCodes=finalTaskCodes+(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)).getCODE().trim()+",";
            }
        }
        // Drops only the single trailing comma that the loop leaves. When nothing was appended,
        // the string is empty and is left as it is.
        if(finalTaskCodes.endsWith(",")){
            finalTaskCodes=finalTaskCodes.substring(0,finalTaskCodes.length()-1);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No sections are built here. The page stays empty until onResume runs buildSections.
        View rootView = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two,
                container, false);
        parentLayout = (LinearLayout)rootView.findViewById(R.id.parent_layout);
        ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.scroll_view);

        scrollView.setVisibility(View.VISIBLE);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // A swipe hands this fragment to RefreshOnSwipeListener. The spinner it starts is stopped
        // in onSyncComplete.
        swipeRefresh.setOnRefreshListener(new RefreshOnSwipeListener(SectionsFragment.this));
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        int id =reportId;
        AppLog.logError(SectionsFragment.class,"Report ID:"+id);
        int assetId =this.assetId;
        AppLog.logError(SectionsFragment.class,"Asset ID:"+assetId);

        return rootView;
    }

    /**
     * Section order follows the call order. SERVICE_REQUEST gives tasks, relationships matched on
     * reportId, then the asset. CASE gives tasks, relationships matched on reportId, then owners.
     * ASSET gives notes, then relationships matched on assetId. Any other code leaves the page
     * empty.
     */
    private void buildSections(){
        // Without this step, every resume or sync would add a second copy of each section.
        parentLayout.removeAllViews();


        if(subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")||subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            addTasksSection();
            addRelationshipSection(reportId);
        }
        if(subParam.getSP_CODE().equalsIgnoreCase("CASE")){
        addOwnerSection();}
        if(subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            addAssetSection();
        }
        if(subParam.getSP_CODE().equalsIgnoreCase("ASSET")){
        addNotesSection();
        addRelationshipSection(assetId);}

    }
    /**
     * Fetches the relationship rows for the given id, logs their count and closes the database.
     * addRelationshipSection closes the returned cursor.
     */
    private Cursor queryRelationships(int assetId){

        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dba.openReadableDatabase();
        Cursor notes = dba.getAssetRelationships(db, assetId);

        int count = notes.getCount();
        AppLog.logInfo(SectionsFragment.class,"Notes COUNT===>"+ count);
        db.close();

        return notes;

    }
    /**
     * Adds a grey title, then one inflated note row for each cursor row, or a single "no data"
     * line when the cursor is null or empty, and closes the cursor in both cases.
     */
    private void addNotesSection() {
        Cursor notesCursor = this.queryNotes(assetId);
        LinearLayout sectionTitle = null;
        TextView title = (TextView) activity.getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        title.setText(messages.getMW_NOTES());
        title.setGravity(Gravity.LEFT);
        title.setBackgroundColor(Color.LTGRAY);
        parentLayout.addView(title);
        if (notesCursor != null && notesCursor.getCount() > 0)
            // Loop through each row
            while (notesCursor.moveToNext()) {
                sectionTitle = (LinearLayout) activity.getLayoutInflater().inflate(
                        R.layout.custom_list_view, null);

                TextView mw_heading_txt = (TextView) sectionTitle
                        .findViewById(R.id.note_title);
                TextView mw_desc_txt =  sectionTitle
                        .findViewById(R.id.note_desc);
               TextView date_text = ( TextView)sectionTitle
                       .findViewById(R.id.note_date);
                TextView visiblity_text = ( TextView)sectionTitle
                        .findViewById(R.id.note_visibility);
               ImageView Note_img=sectionTitle.findViewById(R.id.note_image);
                View note_divider = sectionTitle.findViewById(R.id.note_divider);
                LinearLayout parent = (LinearLayout) sectionTitle.findViewById(R.id.parent);
               final ExpandableTextView expandableText = (ExpandableTextView) sectionTitle.findViewById(R.id.expand_text_view);

                // The description is shown in the expandable text view, so the plain description
                // view is hidden to avoid showing it twice.
                mw_desc_txt.setVisibility(View.GONE);
                expandableText.setVisibility(View.VISIBLE);
                TypefaceUtils. applyTypeface(parent);

                String strNoteTitle = notesCursor.getString(notesCursor.getColumnIndexOrThrow("note_title"));


                String strNoteDesc = notesCursor.getString(notesCursor.getColumnIndexOrThrow("note_matter"));
                String strNoteDate = notesCursor.getString(notesCursor.getColumnIndexOrThrow("created_on"));
                String visibility =notesCursor.getString(notesCursor.getColumnIndexOrThrow("note_visibility"));

                // Turns the stored day-month-year, 24-hour time and zone string into abbreviated
                // month, day, year and hour:minute, formatted in the device's default time zone.
                // If parsing fails, the trace is printed and the date view keeps its layout text.
                SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd,yyyy  HH:mm ", Locale.ENGLISH);
                String goal = strNoteDate;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ" , Locale.ENGLISH);

                    Date d = sdf.parse(goal);
                    goal =  outFormat.format(d);
                    date_text.setText(goal);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                visiblity_text.setText(visibility);
                expandableText.setText(strNoteDesc);
                mw_heading_txt.setText(strNoteTitle);
                String photoUrl = notesCursor.getString(notesCursor.getColumnIndexOrThrow("photo"));
                // The photo is requested only for a non-empty, valid URL. Otherwise the image view
                // keeps its layout default. Picasso loads it asynchronously, shows the launcher
                // icon both while loading and on error, and rounds it with a radius of half the
                // header height (for example, a height of 120 gives 60) and a 4-pixel margin.
                if (photoUrl != null && !photoUrl.isEmpty() && URLUtil.isValidUrl(photoUrl)) {
                    RequestCreator request = Picasso.get().load(photoUrl);
                    Drawable placeHolderDrawable = getResources().getDrawable(R.drawable.ic_launcher);
                    request.placeholder(placeHolderDrawable);
                    request.transform(new RoundedTransformation(ZIApplication.headerHeight/2, 4));
                    Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_launcher);
                    request.error(errorDrawable);
                    request.into(Note_img);
                }
                parentLayout.addView(sectionTitle);


            }
        else
        {
            TextView nodata = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.textview_layout, null);
            nodata.setText(messages.getMW_NO_DATA());
            parentLayout.addView(nodata);
        }
        // The cursor is closed whichever branch ran, after all rows have been copied into views.
        if (notesCursor != null) {
            notesCursor.close();
        }

    }

    /**
     * Rebuilding here means the page shows current database contents each time the fragment
     * returns to the foreground, for example after a task row's screen is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        buildSections();
    }

    /**
     * Fetches owner rows for the given id. addOwnerSection calls it with reportId, not assetId.
     */
    private Cursor queryOwners(int assetId){

        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dba.openReadableDatabase();
        Cursor assets = dba.getOwnerRecords(db, assetId);

        int count = assets.getCount();
        AppLog.logInfo(SectionsFragment.class,"Asset COUNT===>"+ count);
        db.close();

        return assets;

    }
    /**
     * Rows show owner_disp as the heading and owner_type_disp as the description. The status image
     * and arrow are hidden and no click listener is set on these rows.
     */
    private void addOwnerSection(){
        Cursor assetCursor = this.queryOwners(reportId);
        LinearLayout sectionTitle= null;
        TextView title = (TextView) activity.getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        title.setText(messages.getOWNER());
        title.setGravity(Gravity.LEFT);
        title.setBackgroundColor(Color.LTGRAY);
        parentLayout.addView(title);
        if (assetCursor != null && assetCursor.getCount() > 0)
            // Loop through each row
            while (assetCursor.moveToNext()) {
                sectionTitle = (LinearLayout) activity.getLayoutInflater().inflate(
                        R.layout.mw_report_details_list_item_layout, null);

                TextView mw_heading_txt = (TextView) sectionTitle
                        .findViewById(R.id.mw_heading_txt);
                TextView mw_desc_txt = (TextView) sectionTitle
                        .findViewById(R.id.mw_desc_txt);
                ImageView taskStatusIndicator = (ImageView) sectionTitle
                        .findViewById(R.id.taskStatusIndicator);
                ImageView arrow_select = (ImageView) sectionTitle
                        .findViewById(R.id.arrow_select);

                taskStatusIndicator.setVisibility(View.GONE);
                arrow_select.setVisibility(View.GONE);
                String name = assetCursor.getString(assetCursor.getColumnIndexOrThrow("owner_disp"));
                String desc = assetCursor.getString(assetCursor.getColumnIndexOrThrow("owner_type_disp"));
                mw_heading_txt.setText(name);

                mw_desc_txt.setText(desc);

                parentLayout.addView(sectionTitle);


            }
        else
        {
            TextView nodata = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.textview_layout, null);
            nodata.setText(messages.getMW_NO_DATA());
            parentLayout.addView(nodata);
        }
        if (assetCursor != null) {
            assetCursor.close();
        }

    }
    /**
     * Same layout as addOwnerSection, filled from asset_name and asset_description of the row that
     * queryAssets returns for assetId.
     */
    private void addAssetSection(){
        Cursor assetCursor = this.queryAssets(assetId);
        LinearLayout sectionTitle= null;
        TextView title = (TextView) activity.getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        title.setText(messages.getASSET_NAME());
        title.setGravity(Gravity.LEFT);
        title.setBackgroundColor(Color.LTGRAY);
        parentLayout.addView(title);
        if (assetCursor != null && assetCursor.getCount() > 0)
            // Loop through each row
            while (assetCursor.moveToNext()) {
                sectionTitle = (LinearLayout) activity.getLayoutInflater().inflate(
                        R.layout.mw_report_details_list_item_layout, null);

                TextView mw_heading_txt = (TextView) sectionTitle
                        .findViewById(R.id.mw_heading_txt);
                TextView mw_desc_txt = (TextView) sectionTitle
                        .findViewById(R.id.mw_desc_txt);
                ImageView taskStatusIndicator = (ImageView) sectionTitle
                        .findViewById(R.id.taskStatusIndicator);
                ImageView arrow_select = (ImageView) sectionTitle
                        .findViewById(R.id.arrow_select);

                taskStatusIndicator.setVisibility(View.GONE);
                arrow_select.setVisibility(View.GONE);
                String name = assetCursor.getString(assetCursor.getColumnIndexOrThrow("asset_name"));
                String desc = assetCursor.getString(assetCursor.getColumnIndexOrThrow("asset_description"));
                mw_heading_txt.setText(name);

                mw_desc_txt.setText(desc);

                parentLayout.addView(sectionTitle);


            }
        else
        {
            TextView nodata = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.textview_layout, null);
            nodata.setText(messages.getMW_NO_DATA());
            parentLayout.addView(nodata);
        }
        if (assetCursor != null) {
            assetCursor.close();
        }


    }

    /**
     * Passes the final status code list built in onCreate and the report id to
     * getReportTasksSorted. The cursor is returned open after the database is closed, and the
     * caller closes it.
     */
    private Cursor queryTasks(int reportId){

        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dba.openReadableDatabase();
        Cursor tasks = dba.getReportTasksSorted(db, null, null, finalTaskCodes, "false",reportId,0);

        int count = tasks.getCount();
        AppLog.logInfo(SectionsFragment.class,"Task COUNT===>"+ count);
        db.close();

        return tasks;

    }
    /**
     * Each task row is clickable. Its task_id string is set as the row's tag before
     * TaskItemClickListener, built with this fragment, is attached. The heading shows
     * task_type_name and the description shows address.
     */
    private void addTasksSection(){
        Cursor taskCursor = this.queryTasks(reportId);
        LinearLayout sectionTitle= null;
        TextView title = (TextView) activity.getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        title.setText(messages.getMW_TASKS_TITLE());
        title.setGravity(Gravity.LEFT);
        title.setBackgroundColor(Color.LTGRAY);
        parentLayout.addView(title);
        if (taskCursor != null && taskCursor.getCount() > 0)
            // Loop through each row
            while (taskCursor.moveToNext()) {
                sectionTitle =(LinearLayout) activity.getLayoutInflater().inflate(
                        R.layout.mw_report_details_list_item_layout, null);

                TextView mw_heading_txt = (TextView) sectionTitle
                        .findViewById(R.id.mw_heading_txt);
                TextView mw_desc_txt = (TextView) sectionTitle
                        .findViewById(R.id.mw_desc_txt);
               ImageView taskStatusIndicator = (ImageView) sectionTitle
                        .findViewById(R.id.taskStatusIndicator);
               ImageView arrow_select = (ImageView) sectionTitle
                        .findViewById(R.id.arrow_select);
               LinearLayout row_layout =(LinearLayout) sectionTitle
                        .findViewById(R.id.row_layout);
               // An action label is inflated for every row but is added to row_layout only when
               // the action column holds text.
               TextView actionText=(TextView) activity.getLayoutInflater().inflate(
                        R.layout.textview_layout, null);
                sectionTitle.setTag(taskCursor.getString(taskCursor
                        .getColumnIndexOrThrow("task_id")));
                sectionTitle.setOnClickListener(new TaskItemClickListener(SectionsFragment.this));
                arrow_select.setVisibility(View.GONE);

                String taskType = taskCursor.getString(taskCursor.getColumnIndex("task_type_name"));
                String address = taskCursor.getString(taskCursor.getColumnIndexOrThrow("address"));
                mw_heading_txt.setText(taskType);

                mw_desc_txt.setText(address);


                String task_note_result =taskCursor.getString(taskCursor.getColumnIndexOrThrow("evidence_thumb_url"));
                String Action=taskCursor.getString(taskCursor.getColumnIndexOrThrow("action"));
                // A null or empty action leaves the row without an action label.
                if(Action==null || Action.isEmpty()) {


                } else  {
                    actionText.setText(Action);
                    row_layout.addView(actionText);
                }
               // With no valid thumbnail URL, the status image keeps its layout content. Otherwise
               // Picasso loads the thumbnail into it, showing the loading drawable first and the
               // launcher icon on error, centre-cropped to the size given by the two list-item
               // dimension resources; centerCrop needs that resize.
               if (task_note_result == null || task_note_result.isEmpty() || !URLUtil.isValidUrl(task_note_result)) {

                } else {
                    RequestCreator mRequest = Picasso.get().load(task_note_result);
                    mRequest.placeholder(getResources().getDrawable(
                            R.drawable.loading));
                    mRequest.error(getResources().getDrawable(
                            R.drawable.ic_launcher));
                    mRequest.centerCrop();
                    int imageHeight = (int)getResources().getDimension(R.dimen.list_item_image_height);
                    int imageWidth = (int)getResources().getDimension(R.dimen.list_item_image_width);
                    mRequest.resize(imageWidth, imageHeight);
                    mRequest.into(taskStatusIndicator);

                }

                parentLayout.addView(sectionTitle);


            }
        else
        {
            TextView nodata = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.textview_layout, null);
            nodata.setText(messages.getMW_NO_DATA());
            parentLayout.addView(nodata);
        }
        if (taskCursor != null) {
            taskCursor.close();
        }

    }
    /**
     * Each cursor row links two records. The row is shown from the side whose type id equals id: a
     * from_type_id match shows to_data with from_relationship as the label, and a to_type_id match
     * shows from_data with to_relationship. For example, with id 7, a row going from 7 to 3 shows
     * to_data, a row going from 3 to 7 shows from_data, and a row going from 3 to 4 is skipped.
     */
    private  void addRelationshipSection(int id){
        Cursor relationCursor = this.queryRelationships(assetId);
        TextView title = (TextView) activity.getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        title.setText(messages.getRELATIONSHIP());
        title.setGravity(Gravity.LEFT);
        title.setBackgroundColor(Color.LTGRAY);
        parentLayout.addView(title);
        if (relationCursor != null && relationCursor.getCount() > 0)
        {
            // Set only after a matching side's JSON has parsed. It decides whether the "no data"
            // line is added after the loop.
            boolean isLoaded = false;
            // Loop through each row
            while (relationCursor.moveToNext()) {
                // Any exception in a row, such as unparsable JSON or a missing column, is printed
                // and only that row is lost. The loop goes on with the next row.
                try {
                JSONObject jsonObject = null;
                int type_id = relationCursor.getInt(relationCursor.getColumnIndexOrThrow("from_type_id"));
                String jsonService = "";
                String relation = "";
                // the related record's data is on the other side, the relationship name on this side
                if(type_id == id){
                    jsonService = relationCursor.getString(relationCursor.getColumnIndexOrThrow("to_data"));
                    jsonObject = new JSONObject(jsonService);
                    isLoaded = true;
                    relation =relationCursor.getString(relationCursor
                            .getColumnIndexOrThrow("from_relationship"));
                }else if(relationCursor.getInt(relationCursor.getColumnIndexOrThrow("to_type_id"))== id){
                    jsonService = relationCursor.getString(relationCursor.getColumnIndexOrThrow("from_data"));
                    jsonObject = new JSONObject(jsonService);
                    isLoaded = true;
                    relation =relationCursor.getString(relationCursor
                            .getColumnIndexOrThrow("to_relationship"));
                }

                LinearLayout relationLayout = null;


                // Reached with an empty string and a null object only when neither type id
                // matched, so the row adds no view.
                if(jsonService.isEmpty() || jsonObject == null){continue;}

                relationLayout =  (LinearLayout) activity.getLayoutInflater().inflate(
                        R.layout.relationship_layout, null);


                       TextView mCaseId = relationLayout.findViewById(R.id.title);
                       TextView mCaseDesc = relationLayout.findViewById(R.id.desc);
                       TextView mCaseAddress = relationLayout.findViewById(R.id.address);
                       TextView mCaseCode = relationLayout.findViewById(R.id.asset_id);
                       TextView mCaseStatus = relationLayout.findViewById(R.id.status);
                       TextView mCaseRelation = relationLayout.findViewById(R.id.relation);

                       View note_divider = relationLayout.findViewById(R.id.note_divider);
                       LinearLayout parent = (LinearLayout) relationLayout.findViewById(R.id.parent);

                       TypefaceUtils.applyTypeface(parent);

                       // Each JSON key that is absent leaves the matching text view as it was laid
                       // out.
                       if (jsonObject.has("title")) {
                           String caseId = jsonObject.getString("title");
                           mCaseId.setText(caseId);
                       }

                       if(jsonObject.has("id")){
                           mCaseCode.setText((jsonObject.getString("id")));
                       }



                       if (jsonObject.has("description")) {
                           String description = jsonObject.getString("description");
                           mCaseDesc.setText(description);
                       }

                       if (jsonObject.has("status")) {
                           String status = jsonObject.getString("status");
                           mCaseStatus.setText(status);
                       }

                       if (jsonObject.has("location")) {
                           // A location key that is present but empty shows the no-location
                           // message. An absent key leaves the address view untouched.
                           String address = !jsonObject.getString("location").isEmpty() ? jsonObject.getString("location") :ZIApplication.textMessages.getNO_LOCATION_AVAILABLE();
                           mCaseAddress.setText(address);
                       }
                       mCaseRelation.setText(relation);
                       parentLayout.addView(relationLayout);
                       // After each shown relationship, a one-pixel black line as wide as the
                       // parent separates it from the next.
                       View spacer = new View(activity);
                       spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                       spacer.setBackgroundColor(Color.BLACK);
                       parentLayout.addView(spacer);

            }catch (Exception e){
                e.printStackTrace();
            }
            }
            // The cursor is closed here on the non-empty path and in the else branch below.
            // Returning only when a row matched means a cursor whose rows all failed to match
            // still gets the "no data" line.
            relationCursor.close();
            if(isLoaded){
                return;
            }
        } else if (relationCursor != null) {
            relationCursor.close();
        }

            // Reached when the cursor was null or empty, or when no row's type id matched id.
            TextView nodata = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.textview_layout, null);
            nodata.setText(messages.getMW_NO_DATA());
            parentLayout.addView(nodata);

    }
    @Override
    public void onSyncComplete(){
        AppLog.logError(SectionsFragment.class,"onresume called from my activity");
        onResume();
        swipeRefresh.setRefreshing(false);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        sectionListener = null;
    }
    public interface  SectionListener {

    }
}
