/*
 * Shows the details of one record in a fragment, in one of two modes picked by the sub-parameter
 * code: a service request or case (status, priority, question and answer list, attachments), or an
 * asset (status, asset id and description, attachments, task addresses). The four ids and objects
 * come in through the argument bundle from newInstance and are read back in onCreate. onAttach
 * stores the host activity, which every database query and layout inflation goes through.
 * onCreateView binds the views and calls loadDetails, which replaces the cursors held in fields
 * and rebuilds the containers. A swipe refresh and onSyncComplete call loadDetails again, and
 * onDestroy closes whatever cursors are still open.
 */
package com.ZI.BPN.mobileWorker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the sync callback so that a finished sync reloads the shown data and stops the
 * refresh spinner.
 */
public class SrDetailsFragment extends Fragment implements MobileWorkerSync.SyncCallback {
    /**
     * Bundle keys used by newInstance and onCreate: param1 holds reportId, param2 the tab, param3
     * the sub-parameter and param4 srId.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private OnFragmentInteractionListener listener;
    SUB_PARAM subParam;
    Tab tab;
    /**
     * Id used by the service request and case queries; the asset queries use srId instead.
     */
    private int reportId;
    private GridView gridView;
    private LinearLayout questionContainer, incidentImagesContainer, documentsContainer, addressContainer;
    private TextView priorityView, statusView, reportIdView, headerOne, headerTwo, headerThree;
    private TEXT_MESSAGES messages;
    /**
     * Cursors are kept in fields so loadDetails can close the previous ones before it queries
     * again, and onDestroy can close those still open.
     */
    private Cursor questionCursor, documentCursor, addressCursor;
    Cursor assetCursor, srCursor;
    private int srId;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set in onAttach; the queries and every inflation in this class read it, so they can only run
     * after the fragment is attached.
     */
    FragmentActivity activity;
    private ArrayList<String> pendingUrls = new ArrayList<String>();
    private HorizontalScrollView incidentImagesScroll,documentsScroll;
    /**
     * Returns the report's other-file rows for reportId, filtered by keyString, after logging the
     * row count and closing the database handle; the caller owns the cursor and is responsible for
     * closing it.
     */
    private Cursor queryDocuments(int reportId,String keyString) {
        DatabaseAccess dbHelper = DatabaseAccess.getInstance(activity);

        SQLiteDatabase db = dbHelper.openReadableDatabase();

        Cursor cursor = dbHelper.getReportOtherFiles(db,reportId,keyString);
        int count = cursor.getCount();
        AppLog.logDebug(SrDetailsFragment.class, "URLcount " + count);

        db.close();

        return cursor;
    }

    public SrDetailsFragment() {
    }

    /**
     * Packs the two ids and the two serializable objects into the fragment arguments, which the
     * framework keeps when it re-creates the fragment, so onCreate can read them back.
     */
    public static SrDetailsFragment newInstance(int reportId, Tab tab, int srId, SUB_PARAM subParam) {
        SrDetailsFragment fragment = new SrDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, reportId);
        args.putSerializable(ARG_PARAM2, tab);
        args.putSerializable(ARG_PARAM3, subParam);
        args.putInt(ARG_PARAM4, srId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same pattern as queryDocuments, but reads evidence rows; loadDetails uses it for the asset
     * gallery, passing srId.
     */
    private Cursor queryGallery(int reportId,String keyString) {
        DatabaseAccess dbHelper = DatabaseAccess.getInstance(activity);

        SQLiteDatabase db = dbHelper.openReadableDatabase();

        Cursor cursor = dbHelper.getEvidence(db, reportId,keyString);
        int count = cursor.getCount();
        AppLog.logDebug(SrDetailsFragment.class, "URLcount " + count);

        db.close();

        return cursor;
    }

    /**
     * Reads the pair records for the id under the question request code; in asset mode these rows
     * feed the address list.
     */
    private Cursor queryAddresses(int reportId) {
        AppLog.logDebug(SrDetailsFragment.class, "SR Details Reporti ID:" + reportId);
        DatabaseAccess dbAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dbAccess.openReadableDatabase();
        Cursor question = dbAccess.getRecordsByPair(db, reportId, QueryStrings.questionRequestCode);
        return question;
    }

    /**
     * Reads the report task rows for the id; in asset mode the first row supplies the status,
     * asset id and description.
     */
    private Cursor queryAssetDetails(int reportId) {
        AppLog.logDebug(SrDetailsFragment.class, "SR Details Reporti ID:" + reportId);
        DatabaseAccess dbAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dbAccess.openReadableDatabase();
        Cursor assetCursor = dbAccess.getReportTasks(db, reportId);
        return assetCursor;
    }

    /**
     * Rebuilds both attachment strips from documentCursor, reading from its current position,
     * which is before the first row because loadDetails always queries again before calling this.
     * Each row becomes an ImageView tagged with its file_url and placed in either the photo strip
     * or the documents strip. urlList and urlcaptionList are shared by every click listener and
     * keep growing as later rows are read, so by the time a user taps, they hold every row.
     * Example: rows image, pdf, image give urlList two URLs and urlcaptionList three captions.
     */
    private void showAttachments() {

        incidentImagesContainer.removeAllViews();
        documentsContainer.removeAllViews();
        if (documentCursor != null && documentCursor.getCount() > 0) {
            ImageView imageButton;
            ArrayList<String> urlList = new ArrayList<>();
            ArrayList<String> urlcaptionList = new ArrayList<>();
            while (documentCursor.moveToNext()) {
                String url = documentCursor.getString(documentCursor.getColumnIndex("file_thumb_url"));
                String urlForDownloading = documentCursor.getString(documentCursor.getColumnIndexOrThrow("file_url"));

                String urlcaption = documentCursor.getString(documentCursor.getColumnIndexOrThrow("caption"));
                String mimeType = documentCursor.getString(documentCursor.getColumnIndexOrThrow("mime_type"));
                imageButton = new ImageView(activity);
                imageButton.setTag(urlForDownloading);
                // Only rows whose MIME type contains "image" add their download URL to the list
                // handed to the click listeners.
                if(mimeType.contains("image")) {
                    urlList.add(urlForDownloading);
                }
                AppLog.logDebug(SrDetailsFragment.class, " Captio is: " + urlcaption);
                urlcaptionList.add(urlcaption);

                imageButton.setTag(urlForDownloading);

                imageButton.setOnClickListener(new AttachmentClickListener(SrDetailsFragment.this, mimeType,urlList,urlcaptionList));

                // Only strings that URLUtil accepts as URLs are fetched through Picasso. Anything
                // else that is not null is treated as a local file path.
                if (url != null && URLUtil.isValidUrl(url)) {
                    // Remote thumbnail: Picasso shows the loading drawable while fetching, the
                    // launcher icon if the fetch fails, and resizes and center-crops the image to
                    // the gallery dimensions.
                    RequestCreator request =
                    Picasso.get().load(url);
                    request.placeholder(
                            getResources()
                                    .getDrawable(R.drawable.loading)
                    );

                    request.error(getResources().getDrawable(R.drawable.ic_launcher));
                    request.resize((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                    request.centerCrop();
                    request.into(imageButton);
                } else if (url != null) {
                    // local file: build the thumbnail directly
                    File file = new File(url);
                    // When the path names no existing file, or the thumbnail URL is null, the
                    // ImageView stays empty but is still added to a strip below.
                    if (file.exists()) {
                        Bitmap ThumbImage = ThumbnailUtils
                                .extractThumbnail(
                                        BitmapFactory.decodeFile(file.getAbsolutePath()),
                                        (int) getResources().getDimension(R.dimen.gallery_image_width),
                                        (int) getResources().getDimension(R.dimen.gallery_image_height));

                        imageButton.setImageBitmap(ThumbImage);
                        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                        imageButton.setLayoutParams(mParam);
                    }
                }
                // Routing check: MIME types containing neither "image" nor "video" go to the
                // documents strip, the rest to the photo strip. Example: "application/pdf" goes to
                // documents, while "video/mp4" goes to photos.
                imageButton.setPadding(5, 5, 5, 5);
                // add to respective layout
                if(!mimeType.contains("image") && !mimeType.contains("video")) {
                    documentsContainer.addView(imageButton);
                }
                else
                    incidentImagesContainer.addView(imageButton);
            }

            // add a textview if a container layout is empty
            if (incidentImagesContainer.getChildCount() == 0) {

                TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                emptyText.setText(messages.getMW_NO_DATA());
                incidentImagesContainer.addView(emptyText);
            }
            if (documentsContainer.getChildCount() == 0) {

                TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                emptyText.setText(messages.getMW_NO_DATA());
                documentsContainer.addView(emptyText);
            }

        } else {
            // A null or empty cursor puts the no-data text in both strips.
            TextView incidentImagesEmptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            TextView documentsEmptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            incidentImagesEmptyText.setText(messages.getMW_NO_DATA());
            documentsEmptyText.setText(messages.getMW_NO_DATA());
            incidentImagesContainer.addView(incidentImagesEmptyText);
            documentsContainer.addView(documentsEmptyText);

        }
    }


    /**
     * Returns the question and answer rows for the report, logs their count and closes the
     * database handle.
     */
    private Cursor queryQuestions(int reportId) {
        AppLog.logDebug(SrDetailsFragment.class, "Reporti ID:" + reportId);
        DatabaseAccess dbAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dbAccess.openReadableDatabase();

        Cursor question = dbAccess.getReportQuestions(db, reportId);
        int count = question.getCount();
        AppLog.logInfo(SrDetailsFragment.class, "Questions COUNT===>" + count);

        db.close();

        return question;
    }

    /**
     * Works in two phases keyed on the sub-parameter code, compared without regard to case. In the
     * first phase it closes the old cursors for the mode and queries again. In the second it fills
     * the views from the new cursors. A code other than SERVICE_REQUEST, CASE or ASSET leaves both
     * the cursors and the views untouched. subParam must be set, so this runs only after onCreate
     * has read the arguments, and only after onCreateView has bound the views.
     */
    private void loadDetails() {
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            closeCursor(questionCursor);
            closeCursor(srCursor);
            closeCursor(documentCursor);
            questionCursor = queryQuestions(reportId);
            srCursor = querySrDetails(reportId);
            // The key string is passed through as given to the file query.
            documentCursor = queryDocuments(reportId,"%kkk%");
        }
        else if(subParam.getSP_CODE().equalsIgnoreCase("ASSET")){
            closeCursor(assetCursor);
            closeCursor(addressCursor);
            closeCursor(documentCursor);
            // Asset mode queries by srId, not reportId.
            assetCursor = queryAssetDetails(srId);
            addressCursor = queryAddresses(srId);
            documentCursor = queryGallery(srId,"%kkk%");
        }
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            // Only the first row of the details cursor is read; an empty status or priority is
            // shown as the "none" message.
            if (srCursor != null && srCursor.getCount()>0 && srCursor.moveToFirst()) {
                String status,priority;
                status = srCursor.getString(srCursor.getColumnIndex("status_name"));
                priority = srCursor.getString(srCursor.getColumnIndex("priority_name"));
                if (status != null && !status.isEmpty()) {
                    statusView.setText(status);
                } else {
                    statusView.setText(messages.getNONE());
                }

                if (priority != null && !priority.isEmpty()) {
                    priorityView.setText(priority);
                } else {
                    priorityView.setText(messages.getNONE());
                }
                reportIdView.setText(srCursor.getString(srCursor.getColumnIndex("disp_report_id")));
                // The display id is written into the view and then hidden in this mode.
                reportIdView.setVisibility(View.GONE);
            }
            if (questionCursor != null && questionCursor.getCount() > 0) {
                questionContainer.removeAllViews();

                LinearLayout viewPending;
                TextView mw_question_heading_txt, mw_answer_desc_txt;
                String question, answer;
                WebView mw_table_spport;
                // A freshly queried cursor starts before the first row, so this loop visits every
                // question once and appends one header and description row per question.
                while (questionCursor.moveToNext()) {
                    viewPending = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                    mw_question_heading_txt = (TextView) viewPending
                            .findViewById(R.id.mw_heading_txt);
                    mw_answer_desc_txt = (TextView) viewPending
                            .findViewById(R.id.mw_desc_txt);
                    LinearLayout bodyStory = (LinearLayout) viewPending
                            .findViewById(R.id.detailsParent);

                    question = questionCursor.getString(questionCursor.getColumnIndex("question"));

                    mw_question_heading_txt.setText(question);

                    answer = questionCursor.getString(questionCursor.getColumnIndex("answer"));
                    Log.i(SrDetailsFragment.class.getSimpleName(), "Question :" + questionCursor.getColumnIndex("question") + "answer" + answer);
                    // answers holding an HTML table are shown in a WebView
                    if (answer != null && answer.trim().startsWith("<table")) {
                        mw_answer_desc_txt.setVisibility(View.GONE);
                        mw_table_spport = (WebView) viewPending
                                .findViewById(R.id.mw_table_spport);
                        mw_table_spport.getSettings().setDefaultTextEncodingName("utf-8");
                        // The HTML is loaded with no base URL and UTF-8 encoding, and the WebView
                        // is made visible in place of the hidden text view.
                        mw_table_spport.loadDataWithBaseURL(null, answer, "text/html", "utf-8", null);
                        mw_table_spport.setVisibility(View.VISIBLE);
                    } else {
                        mw_answer_desc_txt.setText(answer);
                    }

                    questionContainer.addView(viewPending);
                }
            } else {
                questionContainer.removeAllViews();
                TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                emptyText.setText(messages.getMW_NO_DATA());
                questionContainer.addView(emptyText);
            }
            showAttachments();
        }
        else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")){
            // Asset mode hides the priority and shows the asset id in the id view and the asset
            // description as the only entry in the question container.
            if (assetCursor != null && assetCursor.getCount()>0 && assetCursor.moveToFirst()) {
                String status;
                priorityView.setVisibility(View.GONE);
                questionContainer.removeAllViews();
                status = assetCursor.getString(assetCursor.getColumnIndex("status_name"));
                TextView question = null;

                if (status != null && !status.isEmpty()) {
                    statusView.setText(status);
                } else {
                    statusView.setText(messages.getNONE());
                }

                reportIdView.setText(assetCursor.getString(assetCursor.getColumnIndex("asset_id")));

                question = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                question.setText(assetCursor.getString(assetCursor.getColumnIndex("asset_description")));
                questionContainer.addView(question);
            } else {
                questionContainer.removeAllViews();
                TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                emptyText.setText(messages.getMW_NO_DATA());
                questionContainer.addView(emptyText);
            }
            // The gallery cursor queried above goes into documentCursor, so the same attachment
            // code shows the asset's files.
            showAttachments();
            // The address section is shown only in asset mode; it is cleared and rebuilt on every
            // load, headed by a grey task-address title.
            addressContainer.setVisibility(View.VISIBLE);
            //Show addresses also
            addressContainer.removeAllViews();

            TextView taskAddressTitle = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
            taskAddressTitle.setText(messages.getMW_TASK_ADDRESS());
            taskAddressTitle.setBackgroundColor(Color.LTGRAY);
            taskAddressTitle.setGravity(Gravity.LEFT);

            addressContainer.addView(taskAddressTitle);


            if ((addressCursor != null) && (addressCursor.getCount() > 0)) {
                LinearLayout view;
                TextView mw_heading_txt;
                TextView mw_desc_txt;
                // Each address row shows the address as the heading with a place icon, and the
                // purpose, or the "none" message when the purpose is empty, right-aligned.
                while (addressCursor.moveToNext()) {
                    // inflate the layout
                    view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);

                    mw_heading_txt = (TextView) view
                            .findViewById(R.id.mw_heading_txt);
                    mw_desc_txt = (TextView) view
                            .findViewById(R.id.mw_desc_txt);
                    LinearLayout bodyStory = (LinearLayout) view
                            .findViewById(R.id.detailsParent);

                    mw_heading_txt.setText(addressCursor.getString(addressCursor
                            .getColumnIndex("locaiton_address")));
                    String purpose = addressCursor.getString(addressCursor.getColumnIndex("purpose"));
                    mw_desc_txt.setGravity(Gravity.RIGHT);
                    if (purpose != null && !purpose.isEmpty())
                        mw_desc_txt.setText(purpose);
                    else
                        mw_desc_txt.setText(messages.getNONE());

                    mw_heading_txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.place), null, null, null);
                    // The holder carries the row's type_pk, coordinates and address to the click
                    // listener through the view tag, because the cursor will have moved on or been
                    // closed by the time of a tap.
                    CursorDataHolder cursorDataHolder = new CursorDataHolder();
                    cursorDataHolder.setMw_reportIdTxtVw(addressCursor
                            .getString(addressCursor
                                    .getColumnIndexOrThrow("type_pk")));
                    cursorDataHolder.setMw_reportLat(addressCursor.getString(addressCursor
                            .getColumnIndexOrThrow("location_latitude")));
                    cursorDataHolder.setMw_reportLong(addressCursor.getString(addressCursor
                            .getColumnIndexOrThrow("location_longitude")));

                    cursorDataHolder.setMw_reportIncidentLocation(addressCursor.getString(addressCursor
                            .getColumnIndexOrThrow("locaiton_address")));
                    // These reads are used only for debug logging.
                    String address = addressCursor.getString(addressCursor.getColumnIndex("locaiton_address"));
                    AppLog.logDebug(SrDetailsFragment.class,">>>"+address);
                    String latitude = addressCursor.getString(addressCursor.getColumnIndex("location_latitude"));
                    AppLog.logDebug(SrDetailsFragment.class,">>>"+latitude);
                    String longitude = addressCursor.getString(addressCursor.getColumnIndex("location_longitude"));
                    AppLog.logDebug(SrDetailsFragment.class,">>>"+longitude);
                    String type = addressCursor.getString(addressCursor.getColumnIndex("type"));
                    AppLog.logDebug(SrDetailsFragment.class,">>>"+type);
                    String pk = addressCursor.getString(addressCursor.getColumnIndex("type_pk"));
                    AppLog.logDebug(SrDetailsFragment.class,">>>"+pk);

                    view.setTag(cursorDataHolder);

                    addressContainer.addView(view);
                    // A tap on an address row opens a map at its coordinates.
                    view.setOnClickListener(new MapLaunchClickListener());


                }
            } else {
                TextView emptyText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                emptyText.setText(messages.getMW_NO_DATA());
                addressContainer.addView(emptyText);
            }
        }
    }
    /**
     * Returns the details rows for the report; loadDetails reads only the first row.
     */
    private Cursor querySrDetails(int reportId) {
        AppLog.logDebug(SrDetailsFragment.class, "SR Details Reporti ID:" + reportId);
        DatabaseAccess dbAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dbAccess.openReadableDatabase();
        Cursor question = dbAccess.getReportDetails(db, reportId);
        return question;
    }
    @Override
    public void onSyncComplete() {
        AppLog.logDebug(SrDetailsFragment.class, "onresume called from my activity");
        loadDetails();
        swipeRefresh.setRefreshing(false);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportId = getArguments().getInt(ARG_PARAM1);
            tab = (Tab) getArguments().getSerializable(
                    ARG_PARAM2);
            subParam = (SUB_PARAM) getArguments().getSerializable(
                    ARG_PARAM3);
            srId = getArguments().getInt(
                    ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_one,container,
                false);
        // The text messages come from a static field on the application and must be set before the
        // headers and placeholders use them.
        messages = ZIApplication.textMessages;
        questionContainer = (LinearLayout) view.findViewById(R.id.que_ans_container_layout);
        addressContainer = (LinearLayout) view.findViewById(R.id.addresses_container_layout);
        gridView = (GridView) view.findViewById(R.id.gridview);
        statusView = (TextView) view.findViewById(R.id.status);
        priorityView = (TextView) view.findViewById(R.id.priority);
        reportIdView = (TextView) view.findViewById(R.id.disp_report_id);
        incidentImagesScroll = (HorizontalScrollView) view.findViewById(R.id.mw_horizantal_incidentImages);
        documentsScroll = (HorizontalScrollView) view.findViewById(R.id.mw_horizantal_documents);
        headerOne = (TextView) view.findViewById(R.id.header_one);
        headerTwo = (TextView) view.findViewById(R.id.header_two);
        headerThree = (TextView) view.findViewById(R.id.header_three);
        headerOne.setText(messages.getMW_INFORMATION_LABEL());
        headerTwo.setText(messages.getMW_PHOTOS_TITLE());
        headerThree.setText(messages.getDOCUMENTS());
        headerThree.setVisibility(View.VISIBLE);
        headerTwo.setVisibility(View.VISIBLE);
        incidentImagesScroll.setVisibility(View.VISIBLE);
        documentsScroll.setVisibility(View.VISIBLE);
        incidentImagesContainer = (LinearLayout) view.findViewById(R.id.mw_incidentImages);
        documentsContainer = (LinearLayout) view.findViewById(R.id.mw_incidentdocuments);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        // The refresh listener gets this fragment, which also serves as the sync callback that
        // stops the spinner through onSyncComplete.
        swipeRefresh.setOnRefreshListener(new RefreshListener(SrDetailsFragment.this));
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // Runs after every view field above is bound, because loadDetails writes into them.
        loadDetails();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All five cursors are closed here, including ones the current mode never opened, which
        // closeCursor tolerates.
        closeCursor(questionCursor);
        closeCursor(srCursor);
        closeCursor(documentCursor);
        closeCursor(assetCursor);
        closeCursor(addressCursor);
    }

    /**
     * Accepts null and already closed cursors, so it can be called on fields that were never
     * assigned, or called twice on the same cursor.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface OnFragmentInteractionListener {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the tapped address in a map app, falling back to the in-app Map activity when no
     * installed app handles geo URIs.
     */
    class MapLaunchClickListener implements View.OnClickListener {
        MapLaunchClickListener() {
        }

        @Override
        public void onClick(View v) {
            CursorDataHolder cdh = (CursorDataHolder) v
                    .getTag();
            String data = cdh.getMw_reportIncidentLocation();
            try {
                // A null or non-numeric coordinate string throws here and ends in the catch below.
                double latitude = Double.parseDouble(cdh.getMw_reportLat());
                double longitude = Double.parseDouble(cdh.getMw_reportLong());

                // Example: latitude 12.5 and longitude 77.25 give "geo:12.5,77.25?q=12.5,77.25",
                // which both centres the map and places a marker there.
                String uri = "geo:" + latitude + "," + longitude + "?q="
                        + latitude + "," + longitude;


                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
                        .parse(uri));


                // A null result means no installed activity can handle the intent.
                ComponentName name = intent.resolveActivity(activity.getPackageManager());

                if (name != null) {
                    startActivity(intent);
                } else {
                    // Fallback passes the coordinates as strings under the "zi.lat" and "zi.longi"
                    // extras.
                    Intent mIntent = new Intent(activity, Map.class);
                    mIntent.putExtra("zi.lat", String.valueOf(latitude));
                    mIntent.putExtra("zi.longi", String.valueOf(longitude));
                    startActivity(mIntent);
                }
            } catch (Exception e) {

                // Any failure while reading the coordinates or resolving or starting the activity is only logged, so a tap
                // can end with nothing shown.
                AppLog.logError(SrDetailsFragment.class, e.getMessage());
            }

        }

    }

}
