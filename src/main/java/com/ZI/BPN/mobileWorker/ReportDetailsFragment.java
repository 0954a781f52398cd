/*
 * Shows a task's details as three stacked sections, contacts, forms and relationships, each built
 * from local database rows into its own vertical container inside parentLayout. The host activity
 * captured in onAttach supplies inflation and database access, onCreate reads the task id, tab and
 * sub-parameter from the arguments, and onCreateView builds the containers and fills them once.
 * Pull-to-refresh goes to SyncRefreshListener, and onSyncComplete clears parentLayout and rebuilds
 * every section. Form rows hand taps to SubmitClickListener2 or TaskFormClickListener, the latter
 * calling back into getTaskFormsCursor and openTaskCreate.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONObject;

public class    ReportDetailsFragment extends Fragment implements com.ZI.BPN.mobileWorker.MobileWorkerSync.SyncCallback {

    /**
     * Picasso transformation that redraws the loaded bitmap as a rounded rectangle inset by margin
     * pixels on each side, leaving the corners and border transparent.
     */
    public class RoundedCornersTransformation
            implements com.squareup.picasso.Transformation {

        private final int margin;
        private final int radius;


        // radius is the corner radius
        // margin is the border around the image
        public RoundedCornersTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }
        @Override
        public Bitmap transform(final Bitmap source) {

            final Paint paint = new Paint();

            paint.setAntiAlias(true);
            // The shader paints the source's own pixels into whatever shape is drawn; CLAMP
            // repeats edge pixels if the shape reaches past the bitmap.
            paint.setShader(new android.graphics.BitmapShader(source, android.graphics.BitmapShader.TileMode.CLAMP, android.graphics.BitmapShader.TileMode.CLAMP));

            // The output keeps the source's size, and ARGB_8888 keeps the area outside the rounded
            // shape transparent.
            final android.graphics.Bitmap output = android.graphics.Bitmap.createBitmap(source.getWidth(), source.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);

            final android.graphics.Canvas canvas = new android.graphics.Canvas(output);

            // Inset rectangle: for a 75x75 source and margin 4 it spans 4,4 to 71,71.
            final android.graphics.RectF rectF = new android.graphics.RectF(margin, margin, source.getWidth()
                    - margin, source.getHeight() - margin);

            canvas.drawRoundRect(rectF, radius, radius, paint);

            // Picasso's Transformation contract requires recycling the input when a different
            // bitmap is returned.
            if (source != output) {

                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this string in the cache key for transformed images.
            return "rounded";
        }

    }
    public interface ReportDetailsListener {
    }

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Set in onAttach; every inflation and database call below goes through it, so views can only
     * be built after attachment.
     */
    FragmentActivity activity;
    private int taskId;
    private LinearLayout contactLayout;
    private LinearLayout parentLayout;
    private LinearLayout formLayout;
    private LinearLayout relationshipLayout;
    private Tab tab;

    TEXT_MESSAGES messages;
    SwipeRefreshLayout refreshLayout;
    private ReportDetailsFragment.ReportDetailsListener listener;
    private SUB_PARAM subParam;
    public ReportDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Sync callback. parentLayout must be emptied first, because each populate method adds its
     * section container to it again and Android rejects adding a view that still has a parent.
     */
    @Override
    public void onSyncComplete(){
        AppLog.logError(ReportDetailsFragment.class,"onresume called from my activity");
        parentLayout.removeAllViews();
        populateViews();
        // Stops the refresh spinner only after the sections have been rebuilt.
        refreshLayout.setRefreshing(false);

    }

    /**
     * Shows a titled alert whose single neutral button, labeled from messages, is handled by
     * DismissDialogListener3.
     */
    public void showMessageDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(messages.getOK_BUTTON(), new com.ZI.BPN.mobileWorker.DismissDialogListener3(this));
        builder.show();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ReportDetailsFragment.
     */
    public static ReportDetailsFragment newInstance(int taskid, Tab tab, SUB_PARAM param) {
        // Values go into the argument bundle rather than fields so that onCreate can read them
        // back when the system recreates the fragment.
        ReportDetailsFragment fragment = new ReportDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, taskid);
        args.putSerializable(ARG_PARAM2, tab);
        args.putSerializable(ARG_PARAM3, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    /**
     * Starts TaskCreateActivity in task-form mode for this fragment's task, passing the tab plus
     * the task form, form and category ids; no result is awaited.
     */
    void openTaskCreate(String taskFormId, String formID, String catID){
        Intent intent = new Intent(activity, com.ZI.BPN.mobileWorker.TaskCreateActivity.class);
        intent.putExtra("TAB", tab);
        intent.putExtra("TASK_FORM_ID", taskFormId);
        intent.putExtra("FORM_ID", formID);
        intent.putExtra("CAT_ID", catID);
        intent.putExtra("TASK_ID", taskId);
        intent.putExtra("TYPE_OF_FORM", com.ZI.BPN.mobileWorker.TaskCreateActivity.TYPE_TASK_FORM);
        startActivity(intent);
    }

    /**
     * Each of these cursor helpers opens a readable database, runs one query, logs the row count
     * and closes the database before returning the cursor; the caller must close the cursor.
     */
    private Cursor getOwnersCursor(int type_id){
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase database = access.openReadableDatabase();
        Cursor cursor = access.getOwners(database, type_id);
        int locationCount = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Owners COUNT===>" + locationCount);
        database.close();
        return cursor;
    }

    private Cursor getNotesCursor(){
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase database = access.openReadableDatabase();
        // Relationships are queried with a fixed 0, not the task id; populateRelationships keeps
        // only rows whose ends match the task.
        Cursor cursor = access.getAssetRelationships(database, 0);
        int locationCount = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Notes COUNT===>" + locationCount);
        database.close();
        return cursor;
    }

    /**
     * Package-private so TaskFormClickListener can look up a task form record by its id.
     */
    final Cursor getTaskFormsCursor(int id){
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase database = access.openReadableDatabase();
        Cursor cursor = access.getTaskFormRecords(database, id);
        int locationCount = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Task forms count===>" + locationCount);
        database.close();
        return cursor;
    }

    private Cursor getReportsCursor(int id){
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase database = access.openReadableDatabase();
        Cursor cursor = access.getTaskFormsByTask(database, id);
        int locationCount = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Task forms count===>" + locationCount);
        database.close();
        return cursor;
    }

    /**
     * Call order sets section order on screen: contacts, then forms, then relationships, since
     * each appends its container to parentLayout.
     */
    private void populateViews(){
        populateContacts();
        populateForms();
        populateRelationships(taskId);
    }

    /**
     * Builds the forms section: a gray header, then one row per task form of this task, or a
     * single no-data row when the query returns nothing.
     */
    private void populateForms(){
        Cursor recordsCursor = getReportsCursor(taskId);
        TextView formview = (TextView) activity
                .getLayoutInflater().inflate(R.layout.textview_layout, null);
        // Clears rows from a previous build, since the same container is reused on every refresh.
        formLayout.removeAllViews();
        formview.setText(messages.getFORM());
        formview.setGravity(Gravity.LEFT);
        formview.setBackgroundColor(Color.LTGRAY);
        formLayout.addView(formview);

        if(recordsCursor != null && recordsCursor.getCount() > 0){
            while (recordsCursor.moveToNext()) {
                //FOR each row show form details
                TextView view = (TextView) activity
                        .getLayoutInflater().inflate(R.layout.textview_layout, null);
                view.setGravity(Gravity.LEFT);
                String reportID = recordsCursor.getString(recordsCursor
                        .getColumnIndexOrThrow("report_id"));
                String taskFormID = recordsCursor.getString(recordsCursor
                        .getColumnIndexOrThrow("task_form_id"));
                AppLog.logError(ReportDetailsFragment.class, "reportID:"+reportID);
                AppLog.logError(ReportDetailsFragment.class, "taskFormID:"+taskFormID);
                // A form with a report id shows category and id, so category Inspection with id 42
                // reads Inspection - 42, and taps go to SubmitClickListener2.
                if(reportID != null && !reportID.isEmpty()) {
                    view.setText(recordsCursor.getString(recordsCursor.
                            getColumnIndexOrThrow("category_name")) + " - " + reportID);
                    view.setOnClickListener(new SubmitClickListener2(this));
                }else {
                    view.setText(recordsCursor.getString(recordsCursor.
                            getColumnIndexOrThrow("category_name")));
                    // The tag carries the task form id that TaskFormClickListener later parses as
                    // an int.
                    view.setTag(recordsCursor.getString(recordsCursor
                            .getColumnIndexOrThrow("task_form_id")));
                    // Rows with an empty task form id stay visible but get no click handler.
                    if(!recordsCursor.getString(recordsCursor
                            .getColumnIndexOrThrow("task_form_id")).isEmpty())
                        view.setOnClickListener(new TaskFormClickListener(this, view));

                }
                formLayout.addView(view);

            }

        }else{
            TextView view = (TextView) activity
                    .getLayoutInflater().inflate(R.layout.textview_layout, null);
            view.setText(messages.getMW_NO_DATA());
            formLayout.addView(view);
        }
        if (recordsCursor != null) recordsCursor.close();
        // Re-attaches the rebuilt section, which is why parentLayout must be empty beforehand.
        parentLayout.addView(formLayout);
    }

    /**
     * Builds the relationships section; reportId is matched against both ends of each relationship
     * row to decide which side to show.
     */
    private void populateRelationships(int reportId){
        Cursor recordsCursor = getNotesCursor();
        TextView relationship = (TextView) activity
                .getLayoutInflater().inflate(R.layout.textview_layout, null);
        relationshipLayout.removeAllViews();
        relationship.setText(messages.getRELATIONSHIP());
        relationship.setGravity(Gravity.LEFT);
        relationship.setBackgroundColor(Color.LTGRAY);
        relationshipLayout.addView(relationship);
        if(recordsCursor != null && recordsCursor.getCount() > 0){
            while (recordsCursor.moveToNext()) {
                try {
                    //FOR each row show the related item from the other side of the relationship

                    int from_id = recordsCursor.getInt(recordsCursor
                            .getColumnIndexOrThrow("from_type_id"));
                    String notesData = "";
                    String relationshipStr = "";
                    JSONObject notesInfo = null;
                    // With reportId 7, a row with from_type_id 7 shows its to_data object labeled
                    // by from_relationship, while a row with to_type_id 7 shows from_data labeled
                    // by to_relationship; rows matching neither leave notesData empty and are
                    // skipped.
                    if(from_id == reportId) {
                        notesData = recordsCursor.getString(recordsCursor
                                .getColumnIndexOrThrow("to_data"));
                        notesInfo = new JSONObject(notesData);
                        relationshipStr = recordsCursor.getString(recordsCursor
                                .getColumnIndexOrThrow("from_relationship"));
                    }else if(recordsCursor.getInt(recordsCursor.getColumnIndexOrThrow("to_type_id")) == reportId) {
                        notesData = recordsCursor.getString(recordsCursor
                                .getColumnIndexOrThrow("from_data"));
                        notesInfo = new JSONObject(notesData);
                        relationshipStr = recordsCursor.getString(recordsCursor
                                .getColumnIndexOrThrow("to_relationship"));
                    }
                    if (!notesData.isEmpty() && notesInfo != null) {

                        LinearLayout itemView = (LinearLayout) activity
                                .getLayoutInflater().inflate(R.layout.relationship_layout, null);
                        TextView assetTitle = (TextView) itemView.findViewById(R.id.title);
                        TextView assetDesc = (TextView) itemView.findViewById(R.id.desc);
                        TextView assetAddress = (TextView) itemView.findViewById(R.id.address);
                        TextView assetId = (TextView) itemView.findViewById(R.id.asset_id);
                        TextView assetStatus = (TextView) itemView.findViewById(R.id.status);
                        TextView relation = (TextView) itemView.findViewById(R.id.relation);
                        itemView.findViewById(R.id.note_divider);
                        TypefaceUtils.applyTypeface((LinearLayout) itemView.findViewById(R.id.parent));
                        // Each JSON field is optional; a missing key leaves that TextView with its
                        // inflated default text.
                        if (notesInfo.has("title")) assetTitle.setText(notesInfo.getString("title"));
                        if (notesInfo.has("id")) assetId.setText(notesInfo.getString("id"));
                        if (notesInfo.has("description"))
                            assetDesc.setText(notesInfo.getString("description"));
                        if (notesInfo.has("status"))
                            assetStatus.setText(notesInfo.getString("status"));

                        // A present but empty location falls back to the no-location message; an
                        // absent key leaves the address as inflated.
                        if (notesInfo.has("location")) {
                            assetAddress.setText(!notesInfo.getString("location").isEmpty() ?
                                    notesInfo.getString("location") : ZIApplication.textMessages.getNO_LOCATION_AVAILABLE());
                        }
                        relation.setText(relationshipStr);
                        relationshipLayout.addView(itemView);
                    }
                }catch (Exception e){
                    // Caught per row, so a row with unparseable JSON is skipped and later rows are
                    // still shown.
                    e.printStackTrace();
                }

            }


        }else{
            TextView view = (TextView) activity
                    .getLayoutInflater().inflate(R.layout.textview_layout, null);
            view.setText(messages.getMW_NO_DATA());
            relationshipLayout.addView(view);
        }
        if (recordsCursor != null) recordsCursor.close();
        parentLayout.addView(relationshipLayout);
    }


    /**
     * Builds the contacts section from the owners linked to this task, one row per owner with role
     * as heading, a description, photo and call icon.
     */
    private void populateContacts(){
        Cursor recordsCursor = getOwnersCursor(taskId);
        TextView notc = (TextView) activity
                .getLayoutInflater().inflate(R.layout.textview_layout, null);
        contactLayout.removeAllViews();
        notc.setText(messages.getCONTACT());
        notc.setGravity(Gravity.LEFT);
        notc.setBackgroundColor(Color.LTGRAY);
        contactLayout.addView(notc);
        if(recordsCursor != null && recordsCursor.getCount() > 0){
            while (recordsCursor.moveToNext()) {
                //FOR each row show contact details
                LinearLayout itemView = (LinearLayout) activity
                        .getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                TextView headingTxt = (TextView) itemView.findViewById(R.id.mw_heading_txt);
                TextView descTxt = (TextView) itemView.findViewById(R.id.mw_desc_txt);
                ImageView taskState = (ImageView) itemView.findViewById(R.id.taskStatusIndicator);
                ImageView callBtn = (ImageView) itemView.findViewById(R.id.arrow_select);
                String job_title = recordsCursor.getString(recordsCursor
                        .getColumnIndexOrThrow("role"));
                String name = recordsCursor.getString(recordsCursor
                        .getColumnIndexOrThrow("owner_name"));
                String contact_type = recordsCursor.getString(recordsCursor
                        .getColumnIndexOrThrow("contact_type"));
                String workfor = "";
                // Only organisation contacts, matched case-insensitively, add an organisation name
                // to the description.
                if(contact_type != null && contact_type.equalsIgnoreCase("Organisation"))
                    workfor = recordsCursor.getString(recordsCursor
                            .getColumnIndexOrThrow("organisation_name"));
                headingTxt.setText(job_title);
                // Owner name N, type Organisation and organisation O give N, then a line with a
                // leading space reading Organisation - O; any other contact shows just the name.
                if(workfor != null && !workfor.isEmpty())
                    descTxt.setText(name+"\n "+contact_type+" - "+workfor);
                else
                    descTxt.setText(name);

                // Loads the row's photo column value asynchronously into the status image, showing
                // the launcher icon while loading and on failure.
                com.squareup.picasso.RequestCreator requestor =

                        com.squareup.picasso.Picasso.get()
                                .load(recordsCursor.getString(recordsCursor
                                        .getColumnIndexOrThrow("photo")));
                requestor.placeholder(getResources().getDrawable(R.drawable.ic_launcher));

                    // Corner radius is half of ZIApplication.headerHeight, by integer division,
                    // with a 4 pixel margin; headerHeight 100 gives radius 50.
                    requestor.transform(new RoundedCornersTransformation(ZIApplication.headerHeight/2, 4));

                requestor.error(getResources().getDrawable(R.drawable.ic_launcher));
                // Scaled to 75 by 75 pixels before the custom transformation runs, so the rounded
                // rectangle spans 4 to 71.
                requestor.resize(75, 75);
                requestor.into(taskState);

                // Only the call icon image is set here; this method attaches no click handler to
                // it.
                callBtn.setImageDrawable(getResources().getDrawable(R.drawable.call_btn));
                contactLayout.addView(itemView);

            }

        }else{
            TextView view = (TextView) activity
                    .getLayoutInflater().inflate(R.layout.textview_layout, null);
            view.setText(messages.getMW_NO_DATA());
            contactLayout.addView(view);
        }
        if (recordsCursor != null) recordsCursor.close();
        parentLayout.addView(contactLayout);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep defaults: taskId 0 and a null tab and subParam.
        if (getArguments() != null) {
            taskId = getArguments().getInt(ARG_PARAM1);
            tab = (com.ZI.BPN.tabs.Tab) getArguments().getSerializable(ARG_PARAM2);
            subParam = (SUB_PARAM) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);

        // messages must be set before populateViews, which reads section titles and no-data text
        // from it.
        messages = ZIApplication.textMessages;
        parentLayout = (LinearLayout)view.
                findViewById(R.id.parent_layout);
        ScrollView scroll = (ScrollView) view
                .findViewById(R.id.scroll_view);
        scroll.setVisibility(View.VISIBLE);

        // The three section containers are created once per view and reused by every rebuild.
        contactLayout = new LinearLayout(activity);
        formLayout = new LinearLayout(activity);
        relationshipLayout = new LinearLayout(activity);
        contactLayout.setOrientation(LinearLayout.VERTICAL);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        relationshipLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contactLayout.setLayoutParams(params);
        formLayout.setLayoutParams(params);
        relationshipLayout.setLayoutParams(params);



        refreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout));

        // Swipe-to-refresh is routed to SyncRefreshListener with this fragment, which implements
        // the sync callback onSyncComplete.
        refreshLayout.setOnRefreshListener(new com.ZI.BPN.mobileWorker.SyncRefreshListener(ReportDetailsFragment.this));

        refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // First fill happens here, while parentLayout is still empty.
        populateViews();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment leaves its activity.
        listener = null;
    }
}
