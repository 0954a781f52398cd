/*
 * Shows one task's planned, scheduled and actual times along with its attachments, and lets the
 * worker edit the actual start, end and travel time. The lifecycle supplies the data in order:
 * onAttach keeps the host activity, onCreate unpacks the newInstance arguments, onCreateView loads
 * the task and file cursors, and onResume builds the views from them. The fragment owns both
 * cursors. It closes them in onDestroyView and replaces them in onSyncComplete. Edits to the
 * actual-time fields are written for taskId by saveActualValue.
 */
package com.ZI.BPN.mobileWorker;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.BoundedDatePickerDialog;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TaskDetailsFragment extends Fragment implements MobileWorkerSync.SyncCallback  {

    /**
     * Localized UI texts assigned in onCreateView; fillTaskDetails and populateAttachments read
     * them, so both must run after onCreateView.
     */
    private TEXT_MESSAGES messages;
    private Cursor taskCursor;

    /**
     * Attachment rows from loadFiles; populateAttachments walks this cursor forward from its
     * current position.
     */
    private Cursor fileCursor;

    private HorizontalScrollView documentsScroll;
    private HorizontalScrollView incidentImagesScroll;
    private LinearLayout incidentImagesLayout;
    private LinearLayout incidentDocumentsLayout;
    private LinearLayout parentView;

    /**
     * Task key taken from the arguments. It drives both cursor loads and keys every write in
     * saveActualValue, and it stays 0 when no arguments were set.
     */
    int taskId;

    /**
     * Bundle keys that newInstance writes and onCreate reads back, for the task id, tab and
     * sub-parameter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private DatePickerDialog.OnDateSetListener dateListener;

    Tab tab ;

    /**
     * Host activity kept from onAttach and used as the context for every database, preference and
     * view-building call.
     */
    FragmentActivity activity ;

    private ArrayList<String> fileUrls = new ArrayList<String>();

    private DetailsCallback callback;

    private SUB_PARAM subParam;
    private View rootView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Opens a readable database, fetches the evidence rows for the given id and query, logs the
     * row count and closes the database before returning. The returned cursor belongs to the
     * caller, which must close it.
     */
    private Cursor loadFiles(int person_id, String query){
        Cursor fileCursor = null;
        DatabaseAccess databaseAccess;
            databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sd = databaseAccess.openReadableDatabase();
        fileCursor = databaseAccess.getEvidence(sd, person_id,query);

        int fileCount =  fileCursor.getCount();

        AppLog.logDebug(TaskDetailsFragment.class,"FIles Count for task id: " + person_id+":"+fileCount);

        sd.close();
        return fileCursor;
    }



    /**
     * Puts the task id, tab and sub-parameter in the arguments Bundle so the framework can
     * recreate the fragment with them; putSerializable requires tab and subParam to be
     * Serializable.
     */
    public static TaskDetailsFragment newInstance(int taskId, Tab tab, SUB_PARAM subParam) {
        TaskDetailsFragment fragment = new TaskDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, taskId);
        args.putSerializable(ARG_PARAM2, tab);
        args.putSerializable(ARG_PARAM3, subParam);

        fragment.setArguments(args);
        return fragment;
    }

    public TaskDetailsFragment() {

    }

    /**
     * Fills the time fields from the first task row. The three click listeners and the travel-time
     * placeholder are set before the empty check, so even with no task row the actual fields
     * respond to taps and the travel time shows the null placeholder.
     */
    private void fillTaskDetails(View v) {
        TextView plannedStartTitle = (TextView) v.findViewById(R.id.planned_start_date);
        TextView plannedEndTitle = (TextView) v.findViewById(R.id.planned_end_date);
        TextView scheduledStartTitle = (TextView) v.findViewById(R.id.scheduled_start_date);
        TextView scheduledEndTitle = (TextView) v.findViewById(R.id.scheduled_end_date);
        TextView actualStartDate = (TextView) v.findViewById(R.id.actual_start_date);
        TextView actualEndDate = (TextView) v.findViewById(R.id.actual_end_date);
        TextView plannedTravelTimeTv = (TextView) v.findViewById(R.id.planned_travel_time);
        TextView actualTravelTimeTv = (TextView) v.findViewById(R.id.actual_travel_time);

        actualTravelTimeTv.setText(messages.getNULL_LOV());
        TextView durationTv = (TextView) v.findViewById(R.id.duration);

       actualStartDate.setOnClickListener(new TextViewClickListener(this, actualStartDate));
        actualEndDate.setOnClickListener(new TextViewTapListener(this, actualEndDate));
        actualTravelTimeTv.setOnClickListener(new DatePickerClickListener(this, actualTravelTimeTv));

        // With no task row, the planned, scheduled and duration fields keep whatever text the
        // layout gave them.
        if(taskCursor.getCount() == 0)
        {
            return;
        }
        taskCursor.moveToFirst();

        String formattedDate = null;

        // The planned start, and the scheduled start below, are formatted only when the column is
        // neither null nor 0; a 0 leaves the field as laid out.
        if(null != taskCursor.getString(taskCursor.getColumnIndex("planned_start"))
                && 0 != taskCursor.getInt(taskCursor.getColumnIndex("planned_start"))) {
           formattedDate = DateUtils.formatTimestamp(taskCursor.getLong(taskCursor.getColumnIndex("planned_start")), "dd-MM-yyyy HH:mm:ss ZZZZZ");
            plannedStartTitle.setText(formattedDate);
        }
        plannedEndTitle.setText(taskCursor.getString(taskCursor.getColumnIndex("planned_end")));

        String date = null;

        if(null != taskCursor.getString(taskCursor.getColumnIndex("scheduled_start"))
                && 0 != taskCursor.getInt(taskCursor.getColumnIndex("scheduled_start"))
                ) {
            date = DateUtils.formatTimestamp(taskCursor.getLong(taskCursor.getColumnIndex("scheduled_start")), "dd-MM-yyyy HH:mm:ss ZZZZZ");
            scheduledStartTitle.setText(date);
        }

        scheduledEndTitle.setText(taskCursor.getString(taskCursor.getColumnIndex("scheduled_end")));


        String actualStartDateVal= null;
        String actualEndDateVal = null;
        String actualTimeVal = null;
        // Each actual value falls back to the null placeholder text when its column is null.
        if(null != taskCursor.getString(taskCursor.getColumnIndex("actual_start")) ) {
            actualStartDateVal = taskCursor.getString(taskCursor.getColumnIndex("actual_start"));
        } else {
            actualStartDateVal = messages.getNULL_LOV();
        }

        actualStartDate.setText(actualStartDateVal);

        if(null != taskCursor.getString(taskCursor.getColumnIndex("actual_end"))) {
            actualEndDateVal = taskCursor.getString(taskCursor.getColumnIndex("actual_end"));
        } else {
            actualEndDateVal = messages.getNULL_LOV();
        }
        actualEndDate.setText(actualEndDateVal);

        if(null != taskCursor.getString(taskCursor.getColumnIndex("actual_travel_time"))) {
            actualTimeVal = taskCursor.getString(taskCursor.getColumnIndex("actual_travel_time"));
        } else {
            actualTimeVal = messages.getNULL_LOV();
        }
        actualTravelTimeTv.setText(actualTimeVal);
        plannedTravelTimeTv.setText(taskCursor.getString(taskCursor.getColumnIndexOrThrow("planned_travel_time")));
        String durationVal =  taskCursor.getString(taskCursor.getColumnIndexOrThrow("duration"));
        String durationUom =  taskCursor.getString(taskCursor.getColumnIndexOrThrow("duration_uom"));
        // Value and unit are joined by a space, so 3 and hours give "3 hours"; if either is null
        // or empty, the none text is shown instead.
        if(null == durationVal || null == durationUom || durationVal.isEmpty() || durationUom.isEmpty() ) {
            durationVal = messages.getNONE();
        } else {
            durationVal += (" ");
            durationVal += (durationUom);
        }
        durationTv.setText(durationVal);

    }

    /**
     * Writes one edited actual value for taskId. The view id picks the column, so
     * actual_start_date, actual_end_date and actual_travel_time map to actual_start, actual_end
     * and actual_travel_time. A view with any other id leaves the values empty, and nothing is
     * written.
     */
    void saveActualValue(String date_val, TextView actualDate) {
        DatabaseAccess databaseAccess;
        SQLiteDatabase db;
        String dbCol = null;
            databaseAccess = DatabaseAccess.getInstance(activity);
        db = databaseAccess.openWritableDatabase();

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity);

        ContentValues values = new ContentValues();

        if(actualDate.getId() == R.id.actual_start_date) {
            dbCol = "actual_start";
            values.put(dbCol, date_val);
        } else if(actualDate.getId() == R.id.actual_end_date) {
            dbCol = "actual_end";
            values.put(dbCol, date_val);
        } else if(actualDate.getId() == R.id.actual_travel_time) {
            dbCol = "actual_travel_time";
            values.put(dbCol, date_val);
        }
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();

        // When a column was chosen, the row gets sync status 1 plus the current user and time, and
        // then insertTask receives the values with the task id as text.
        if (values.size() > 0) {
            values.put("sync_status", "1");
            values.put("updated_by", SessionUtils.getCurrentUser(activity));
            values.put("updated_on", AppUtils.formatDateTime(d));
            databaseAccess.insertTask(db, values, taskId + "");
        }
    }

    /**
     * Fetches the task rows for task_id from a readable database and logs their count; the caller
     * owns the returned cursor and closes it.
     */
    private Cursor loadSrDetails(int task_id) {
        Cursor srCursor = null;
        DatabaseAccess databaseAccess;
        SQLiteDatabase sd;

        AppLog.logDebug(TaskDetailsFragment.class,"SR Details Reporti ID:" + task_id);

        databaseAccess = DatabaseAccess.getInstance(activity);
        sd = databaseAccess.openReadableDatabase();
        srCursor = databaseAccess.getReportTasks(sd, task_id);

        int size =  srCursor.getCount();
        AppLog.logDebug(TaskDetailsFragment.class,"Task Cursor Size:" + size);
        return srCursor;
    }

    /**
     * Builds one ImageView per attachment row and places it in the images row or the documents
     * row, then puts the no-data text into any row that is still empty. The loop starts from the
     * cursor's current position. A fresh cursor is therefore walked in full, but a second pass
     * over a used cursor adds nothing, which is why onSyncComplete reloads the cursor and clears
     * both rows first.
     */
    private void populateAttachments() {
        if(fileCursor != null && fileCursor.getCount() > 0) {

            // One list is made per pass, and every row's listener receives this same list object,
            // which later image rows keep adding to.
            ArrayList<String> tempFileUrls = new ArrayList<String>();
            while (fileCursor.moveToNext()) {
                String fileThumbUrl = fileCursor.getString(fileCursor.getColumnIndex("file_thumb_url"))  ;

                String fileUrl = fileCursor.getString(fileCursor.getColumnIndexOrThrow("file_url"));
                String mimeType = fileCursor.getString(fileCursor.getColumnIndexOrThrow("mime_type"));

                ImageView attachmentImage = new ImageView(activity);
                attachmentImage.setTag(fileUrl);

                // Only image MIME types enter the URL list; a video/mp4 row goes into the images
                // row, but its URL is not collected.
                if(mimeType.contains("image")) {
                    tempFileUrls.add(fileUrl);
                }
                attachmentImage.setOnClickListener(new AttachmentClickListener4(this, mimeType, tempFileUrls));

                // A thumbnail that is missing or is not a valid URL is treated as a local path;
                // null becomes an empty path because the File constructor throws on null.
                if (null == fileThumbUrl || !URLUtil.isValidUrl(fileThumbUrl)) {
                    File imgFile = new  File(null == fileThumbUrl ? "" : fileThumbUrl);
                    if(imgFile.exists()){
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        // The full file is decoded, then scaled and cropped to the gallery size,
                        // and the view is fixed to that same size; a missing file leaves the view
                        // without a bitmap.
                        Bitmap thumbnailImage =
                                ThumbnailUtils.extractThumbnail(myBitmap, (int)getResources().getDimension(R.dimen.gallery_image_width), (int)getResources().getDimension(R.dimen.gallery_image_height));

                        attachmentImage.setImageBitmap(thumbnailImage);
                        attachmentImage.setLayoutParams(new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.gallery_image_width),
                                (int)getResources().getDimension(R.dimen.gallery_image_height)));

                    }

                }else {

                    // Remote thumbnails load through Picasso, which shows the loading drawable
                    // until done and the launcher icon on failure, resized to the gallery size and
                    // center-cropped.
                    RequestCreator pr = Picasso.get().load(fileThumbUrl);
                    pr.placeholder(getResources().getDrawable(R.drawable.loading));
                    pr.error(getResources().getDrawable(R.drawable.ic_launcher));
                    pr.resize((int)getResources().getDimension(R.dimen.gallery_image_width),
                            (int)getResources().getDimension(R.dimen.gallery_image_height));
                    pr.centerCrop();
                    pr.into(attachmentImage);
                }
                int paddingDrawable = 5;
                attachmentImage.setPadding(paddingDrawable,paddingDrawable,paddingDrawable,paddingDrawable);

                // Images and videos, such as video/mp4, go to the images row; any other type, such
                // as application/pdf, goes to the documents row.
                if(mimeType.contains("image") || mimeType.contains("video")) {
                    incidentImagesLayout.addView(attachmentImage);
                } else {
                    incidentDocumentsLayout.addView(attachmentImage);
                }
            }
            // For example, if every row was a document, the images row has no children after the
            // loop and gets the no-data text.
            if(incidentImagesLayout.getChildCount() == 0 ) {
                TextView imageTitle = (TextView)activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                imageTitle.setText(messages.getMW_NO_DATA());
                incidentImagesLayout.addView(imageTitle);
            }
            if(incidentDocumentsLayout.getChildCount() == 0 ) {
                TextView imageTitle = (TextView)activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                imageTitle.setText(messages.getMW_NO_DATA());
                incidentDocumentsLayout.addView(imageTitle);
            }

        } else {
            // With no cursor or no rows, each row gets the no-data text only if it is still empty,
            // so the text is not stacked on top of an earlier pass.
            TextView imageTitle = (TextView)activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            TextView docTitle = (TextView)activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
             imageTitle.setText(messages.getMW_NO_DATA()) ;
            docTitle.setText(messages.getMW_NO_DATA());
            if(incidentImagesLayout.getChildCount() == 0 ) {
                incidentImagesLayout.addView(imageTitle);
            }
            if(incidentDocumentsLayout.getChildCount() == 0 ) {
                incidentDocumentsLayout.addView(docTitle);
            }

        }

    }

    /**
     * Interface with no methods; the callback field of this type is cleared in onDetach.
     */
    public interface DetailsCallback {
    }

    /**
     * Order matters after a sync. The old cursors are closed before the fields are overwritten,
     * and both rows are emptied before onResume runs, because populateAttachments only adds views.
     * The spinner stops only after the rebuild.
     */
    @Override
    public void onSyncComplete() {
        AppLog.logDebug(TaskDetailsFragment.class, "onresume called from my activity");
        if (fileCursor != null) fileCursor.close();
        if (taskCursor != null) taskCursor.close();
        fileCursor = loadFiles(taskId, "%kkk%");
        taskCursor = loadSrDetails(taskId);
        incidentImagesLayout.removeAllViews();
        incidentDocumentsLayout.removeAllViews();
        onResume();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opens a date picker preset to today and delivers the chosen date to a DateSetListener built
     * with this fragment and the tapped field. The month passed on is Calendar's zero-based month,
     * for example 0 for January.
     */
    public void showDatePicker(TextView actualDateTv){
        AppLog.logDebug(TaskDetailsFragment.class, "Date picker:");
        dateListener = new DateSetListener(this, actualDateTv);
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        BoundedDatePickerDialog mDatePicker = new BoundedDatePickerDialog(activity, dateListener, year, month, day);

        mDatePicker.show();

    }


    /**
     * A host that is not a FragmentActivity makes this cast throw ClassCastException; every
     * database call later uses this activity, so each depends on attachment first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;

    }

    /**
     * Unpacks the newInstance arguments; without them, taskId stays 0 and tab and subParam stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getInt(ARG_PARAM1);
            tab = (Tab)getArguments().getSerializable(ARG_PARAM2);
            subParam = (SUB_PARAM) getArguments().getSerializable(ARG_PARAM3);
        }


    }

    /**
     * Inflates the layout, loads both cursors for taskId and sets the section labels; the cursors
     * are read later, in onResume, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_task_details_three, container, false);

        fileCursor = loadFiles(taskId, "%kkk%");

        taskCursor = loadSrDetails(taskId);

        parentView = (LinearLayout) rootView.findViewById(R.id.parent_view);
            incidentImagesScroll = (HorizontalScrollView) rootView.findViewById(R.id.mw_horizantal_incidentImages);
        documentsScroll = (HorizontalScrollView)rootView.findViewById(R.id.mw_horizantal_documents);
        incidentImagesLayout = (LinearLayout) rootView.findViewById(R.id.mw_incidentImages);
        incidentDocumentsLayout = (LinearLayout) rootView.findViewById(R.id.mw_incidentdocuments);
        // Messages are assigned before any label is set, since every label below reads them.
        messages = ZIApplication.textMessages;

        TextView headerOne = (TextView) rootView.findViewById(R.id.header_one);
        headerOne.setText(messages.getMW_TASK_PLANNING());

        TextView headerTwo = (TextView) rootView.findViewById(R.id.header_two);
        headerTwo.setText(messages.getMW_PHOTOS_TITLE());

        TextView headerThree = (TextView) rootView.findViewById(R.id.header_three);

        TextView titleOne = (TextView) rootView.findViewById(R.id.title_one);
        TextView plannedStartTitle = (TextView) rootView.findViewById(R.id.planned_start_title);
        TextView plannedEndTitle = (TextView) rootView.findViewById(R.id.planned_end_title);
        TextView plannedTravelTimeTv = (TextView) rootView.findViewById(R.id.planned_travel_time);

        TextView titleTwo = (TextView) rootView.findViewById(R.id.title_two);
        TextView scheduledStartTitle = (TextView) rootView.findViewById(R.id.scheduled_start_title);
        TextView scheduledEndTitle = (TextView) rootView.findViewById(R.id.scheduled_end_title);

        TextView titleThree = (TextView) rootView.findViewById(R.id.title_three);
        TextView actualStartTitle = (TextView) rootView.findViewById(R.id.actual_start_title);
        TextView actualEndTitle = (TextView) rootView.findViewById(R.id.actual_end_title);
        TextView actual_traveltime_lable = (TextView) rootView.findViewById(R.id.actual_travel_time_lable);

        TextView durationTitle = (TextView) rootView.findViewById(R.id.title_three);
        TextView durationLabel = (TextView) rootView.findViewById(R.id.duration_label);
        durationLabel.setText(messages.getDURATION());
        durationTitle.setText(messages.getDURATION());
        actual_traveltime_lable.setText(messages.getACTUAL_TRAVEL_TIME());
        actualEndTitle.setText(messages.getEND_TIME());
        actualStartTitle.setText(messages.getSTART_TIME());
        titleThree.setText(messages.getACTUAL());
        scheduledEndTitle.setText(messages.getEND_TIME());
        scheduledStartTitle.setText(messages.getSTART_TIME());
        plannedEndTitle.setText(messages.getPLANNED_TRAVEL_TIME());
        plannedEndTitle.setText(messages.getEND_TIME());
        plannedStartTitle.setText(messages.getSTART_TIME());
        titleOne.setText(messages.getPLANNED());
        // Pull-to-refresh uses a TaskRefreshListener built with this fragment, and the spinner
        // cycles through four colors.
        swipeRefreshLayout  = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new TaskRefreshListener(this));
        swipeRefreshLayout.setColorSchemeColors( Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        return rootView;

    }


    /**
     * Closes both cursors when the view goes away; a later onCreateView loads fresh ones, so a
     * closed cursor is not read again.
     */
    @Override
    public void onDestroyView() {
        if (fileCursor != null) fileCursor.close();
        if (taskCursor != null) taskCursor.close();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Builds the attachment rows and time fields from the current cursors; the lifecycle calls it
     * after onCreateView, and onSyncComplete also calls it directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        populateAttachments();
        fillTaskDetails(rootView);
        AppLog.logDebug(TaskDetailsFragment.class,"===onresume===");
    }

}
