/*
 * Shows one report's details: status, priority, report id, question-and-answer rows, and evidence
 * files split into an image/video strip and a documents strip. newInstance packs the report JSON
 * text, a Tab and a SUB_PARAM, which onCreate reads back, and onAttach keeps the host activity.
 * onCreateView binds the views, opens three database cursors for SERVICE_REQUEST or CASE codes,
 * then calls populateReportDetails, which ends by calling populateEvidence. onDestroyView closes
 * those cursors. A section with nothing to show gets the no-data text.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequestDetailsFragment2 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    Tab tab;
    private int reportId;
    private LinearLayout addressesContainer;
    private TextView statusView;
    private GridView gridView;
    private TextView priorityView;
    private TextView reportIdView;
    private ArrayList<String> itemNames = new ArrayList<>();
    private TEXT_MESSAGES messages;
    private HorizontalScrollView incidentImagesScroll;
    private HorizontalScrollView documentsScroll;
    private TextView headerTwo;
    private TextView headerThree;
    private LinearLayout incidentImagesLayout;
    private LinearLayout documentsLayout;
    /**
     * Parsed from param1 in onCreate; stays null if parsing fails.
     */
    JSONObject reportJson;
    private LinearLayout queAnsContainer;
    /**
     * The three cursors are opened in onCreateView only for matching codes and closed in
     * onDestroyView, whose null checks cover the other codes.
     */
    private Cursor urlsCursor;
    private Cursor srDetailsCursor;
    private Cursor questionsCursor;
    private ServiceRequestDetailsListener listener;
    private SUB_PARAM subParam;
    /**
     * Set in onAttach and used both for database access and for inflating rows, so every query and
     * populate call needs the fragment to be attached.
     */
    FragmentActivity activity;

    // Get urls
    private Cursor queryUrls(int reportId, String type ) {

        // Fetches the report's other files of the given type and logs the count. getCount runs
        // before db.close(), so the count is read while the database is open.
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = access.openReadableDatabase();
        Cursor cursor = access.getReportOtherFiles(db, reportId, type);
        int cursorCount = cursor.getCount();

        AppLog.logError(ServiceRequestDetailsFragment2.class, "URLcount " +cursorCount);
        db.close();
        return cursor;
    }

    public ServiceRequestDetailsFragment2() {
        // Required empty public constructor
    }

    /**
     * reportJsonText is the report JSON text that onCreate parses. tab and subParam are stored as
     * Serializable under "param2" and "param3", and onCreate must read them back under the same
     * keys.
     */
    public static ServiceRequestDetailsFragment2 newInstance(String reportJsonText , Tab tab , SUB_PARAM subParam) {
        // Unlike NotesFragment, subParam goes under param3 here, and onCreate reads it from the
        // same key.
        ServiceRequestDetailsFragment2 fragment = new ServiceRequestDetailsFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, reportJsonText);
        args.putSerializable("param2", tab);
        args.putSerializable("param3", subParam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same pattern as queryUrls: the question count is read and logged before the database is
     * closed.
     */
    private Cursor queryQuestions(int reportId){
        AppLog.logError(ServiceRequestDetailsFragment2.class, "Reporti ID:" + reportId);
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = access.openReadableDatabase();
        Cursor cursor = access.getReportQuestions(db, reportId);
        int questCount = cursor.getCount();
        AppLog.logInfo(ServiceRequestDetailsFragment2.class, "Questions COUNT===>" +questCount);
        db.close();
        return cursor;
    }

    /**
     * Unlike the other two queries, this leaves the database open and returns the cursor without
     * reading it.
     */
    private Cursor querySrDetails(int reportId) {
        AppLog.logError(ServiceRequestDetailsFragment2.class, "SR Details Reporti ID:" + reportId);
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = access.openReadableDatabase();
        Cursor cursor = access.getReportDetails(db, reportId);
        return cursor;
    }

    /**
     * Each evidence entry becomes an ImageView tagged with its file_url and given an
     * AttachmentClickListener3 with its mime type and the image URL list. Images and videos go to
     * the incident strip and everything else to the documents strip.
     */
    private void populateEvidence() {

        try {
            // This one list is shared by every listener built in the loop, so once the loop ends
            // each listener sees all image URLs, including those added after it.
            ArrayList<String> names = new ArrayList<String>();
            TextView incidentImgDefault = null,documentsDefault = null;
            // This branch runs when reportJson is null, e.g. after a parse failure, and puts
            // no-data text in both strips.
            if(reportJson == null || reportJson.toString().isEmpty()){
                incidentImgDefault = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                documentsDefault = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                incidentImgDefault.setText(messages.getMW_NO_DATA());
                documentsDefault.setText(messages.getMW_NO_DATA());
                incidentImagesLayout.addView(incidentImgDefault);
                documentsLayout.addView(documentsDefault);
                return;
            }
            // Unlike populateNotes, this requires a non-empty Reports array, so an empty one shows
            // no-data in both strips instead of throwing.
            if(reportJson.has("Reports")&&reportJson.getJSONArray("Reports").length() > 0) {
                JSONArray reports = reportJson.getJSONArray("Reports");
                JSONObject reportDetailJson = reports.getJSONObject(0);
                if (reportDetailJson.has("Evidence")) {
                    // Each pass reads Evidence again and takes entry k. A missing key makes
                    // getString throw, and the JSONException ends the whole loop.
                    for (int k = 0; k < reportDetailJson.getJSONArray("Evidence").length(); k++) {

                        JSONArray evidence = reportDetailJson.getJSONArray("Evidence");
                        String thumpnail = evidence.getJSONObject(k).getString("file_thumb_url");
                        String url = evidence.getJSONObject(k).getString("file_url");
                        String mimeType = evidence.getJSONObject(k).getString("mime_type");
                        ImageView imageView = new ImageView(activity);
                        imageView.setTag(url);
                        // Only image types join the URL list, e.g. image/jpeg is added but
                        // video/mp4 is not, though both go to the incident strip.
                        if (mimeType.contains("image")) {
                            names.add(url);
                        }
                        imageView.setOnClickListener(new AttachmentClickListener3(this, mimeType, names));

                // A valid URL loads through Picasso at the gallery size with centerCrop; anything
                // else is treated as a local file path.
                if (thumpnail != null && URLUtil.isValidUrl(thumpnail)) {
                    RequestCreator request = Picasso.get().load(thumpnail);
                    request.placeholder(getResources().getDrawable(R.drawable.loading));
                    request.error(getResources().getDrawable(R.drawable.ic_launcher));
                    request.resize(((int) getResources().getDimension(R.dimen.gallery_image_width)), ((int) getResources().getDimension(R.dimen.gallery_image_height)));
                    request.centerCrop();
                    request.into(imageView);

                } else {
                    // If no file exists at that path, no image is set, but the empty ImageView is
                    // still added below.
                    File file = new File(thumpnail);
                    if (file.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(myBitmap, ((int) getResources().getDimension(R.dimen.gallery_image_width)), ((int) getResources().getDimension(R.dimen.gallery_image_height)));
                        imageView.setImageBitmap(ThumbImage);
                        // Only this local-file branch sets explicit layout params; views loaded
                        // through Picasso keep their default ones.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                        imageView.setLayoutParams(layoutParams);
                    }
                }

                        imageView.setPadding(5, 5, 5, 5);

                        // The strip depends on the mime type: e.g. video/mp4 goes to incident
                        // images and application/pdf to documents.
                        if (mimeType.contains("image") || mimeType.contains("video")) {
                            incidentImagesLayout.addView(imageView);

                        } else {
                            documentsLayout.addView(imageView);

                        }
                    }

                    // These checks run after the loop, so a strip shows no-data only when no
                    // evidence landed in it. An exception in the loop skips them.
                    if(incidentImagesLayout.getChildCount() == 0){
                        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                        textView.setText(messages.getMW_NO_DATA());
                        incidentImagesLayout.addView(textView);
                    }
                    if(documentsLayout.getChildCount() == 0){
                        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                        textView.setText(messages.getMW_NO_DATA());
                        documentsLayout.addView(textView);
                    }

                } else {
                     // The report has no Evidence key, so both strips get the no-data text.
                     incidentImgDefault = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                     documentsDefault = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                    incidentImgDefault.setText(messages.getMW_NO_DATA());
                    documentsDefault.setText(messages.getMW_NO_DATA());
                    incidentImagesLayout.addView(incidentImgDefault);
                    documentsLayout.addView(documentsDefault);
                }
            } else {
                incidentImgDefault = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                documentsDefault = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                incidentImgDefault.setText(messages.getMW_NO_DATA());
                documentsDefault.setText(messages.getMW_NO_DATA());
                incidentImagesLayout.addView(incidentImgDefault);
                documentsLayout.addView(documentsDefault);
            }
        }catch (JSONException e) {
            // Only JSONException is caught here, so other runtime exceptions go up to
            // populateReportDetails and past its try.
            e.printStackTrace();
        }

    }

    /**
     * Fills the status, priority and report id views and adds one heading/description row per
     * QueAns entry. It then calls populateEvidence, even when this part failed.
     */
    private void populateReportDetails() {

        try {
            // A null reportJson throws a NullPointerException here, which the catch-all below
            // absorbs; populateEvidence then adds its own no-data rows.
            if(reportJson.has("Reports")&&reportJson.getJSONArray("Reports")!=null) {
                JSONArray reports = reportJson.getJSONArray("Reports");
                // An empty Reports array throws here and skips the whole details section.
                JSONObject reportDetailJson = reports.getJSONObject(0);

                String status = "";
                if(reportDetailJson.has("status_name")){
                    status = reportDetailJson.getString("status_name");
                }
                String priority = "";
                if(reportDetailJson.has("priority")){
                    priority = reportDetailJson.getString("priority");
                }
                // A missing or empty value shows the NONE message, e.g. priority "" displays NONE.
                if(status == null || status.isEmpty()) {
                    statusView.setText(messages.getNONE());
                }else{
                    statusView.setText(status);
                }
                if(priority == null || priority.isEmpty()) {
                    priorityView.setText(messages.getNONE());
                }else{
                    priorityView.setText(priority);
                }
                // Without report_id the view keeps its layout text.
                if (reportDetailJson.has("report_id")) {
                    reportIdView.setText(reportDetailJson.getString("report_id"));
                }

                if (reportDetailJson.has("QueAns")) {
                    // Rows are appended in array order. A missing question or answer key leaves
                    // that text view at its layout default and does not fail.
                    for (int d = 0; d < reportDetailJson.getJSONArray("QueAns").length(); d++) {

                        JSONArray reportQuestions = reportDetailJson.getJSONArray("QueAns");
                        LinearLayout queAnsLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                        TextView headingTextView = (TextView) queAnsLayout.findViewById(R.id.mw_heading_txt);
                        TextView descTextView = (TextView) queAnsLayout.findViewById(R.id.mw_desc_txt);
                        LinearLayout detailsLayout = (LinearLayout) queAnsLayout.findViewById(R.id.detailsParent);
                        if (reportQuestions.getJSONObject(d).has("question")){
                            headingTextView.setText(reportQuestions.getJSONObject(d).getString("question"));
                        }
                        if(reportQuestions.getJSONObject(d).has("answer")){
                            descTextView.setText(reportQuestions.getJSONObject(d).getString("answer"));
                        }
                        queAnsContainer.addView(queAnsLayout);
                    }
                }else{
                    // The report has no QueAns key, so a single no-data row is added.
                    TextView defaultTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                    defaultTextView.setText(messages.getMW_NO_DATA());
                    queAnsContainer.addView(defaultTextView);
                }


        }else{
                // Reports is missing, so the question area gets a no-data row.
                TextView defaultTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                defaultTextView.setText(messages.getMW_NO_DATA());
                queAnsContainer.addView(defaultTextView);
            }

        }catch (Exception e) {
            // Catches every exception, so evidence is still populated after a failure here.
            e.printStackTrace();
        }

        // Placed after the try so evidence always gets a chance to render.
        populateEvidence();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a FragmentActivity; any other host fails this cast.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A parse failure leaves reportJson null, which both populate methods handle with
                // no-data text.
                reportJson = new JSONObject(getArguments().getString(ARG_PARAM1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tab = (Tab) getArguments().getSerializable("param2");
            subParam = (SUB_PARAM) getArguments().getSerializable("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_one, container, false);

        queAnsContainer = (LinearLayout) view.findViewById(R.id.que_ans_container_layout);
        addressesContainer = (LinearLayout) view.findViewById(R.id.addresses_container_layout);
        gridView = (GridView) view.findViewById(R.id.gridview);
        // messages is set here, before populateReportDetails runs, because every no-data and NONE
        // label reads from it.
        messages = ZIApplication.textMessages;

        statusView = (TextView) view.findViewById(R.id.status);
        priorityView = (TextView) view.findViewById(R.id.priority);
        reportIdView = (TextView) view.findViewById(R.id.disp_report_id);

        incidentImagesScroll = (HorizontalScrollView) view.findViewById(R.id.mw_horizantal_incidentImages);
        documentsScroll = (HorizontalScrollView) view.findViewById(R.id.mw_horizantal_documents);
        headerTwo = (TextView) view.findViewById(R.id.header_two);
        headerThree = (TextView) view.findViewById(R.id.header_three);

        // Both headers and both scroll strips are made visible whatever the content, so empty
        // strips show their no-data text.
        headerThree.setVisibility(View.VISIBLE);
        headerTwo.setVisibility(View.VISIBLE);
        incidentImagesScroll.setVisibility(View.VISIBLE);
        documentsScroll.setVisibility(View.VISIBLE);

        incidentImagesLayout = (LinearLayout) view.findViewById(R.id.mw_incidentImages);
        documentsLayout = (LinearLayout) view.findViewById(R.id.mw_incidentdocuments);

        // subParam comes from the arguments, so a fragment built without newInstance fails here.
        // The comparison ignores case, e.g. "case" matches.
        if(subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

            // These cursors are only kept so they can be closed; the views are filled from
            // reportJson, not from them.
            questionsCursor = queryQuestions(reportId);
            srDetailsCursor = querySrDetails(reportId);
            urlsCursor = queryUrls(reportId,"%kkk%");
        }

        populateReportDetails();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each cursor opened in onCreateView is closed here, and the next onCreateView opens new
        // ones.
        if (questionsCursor != null) questionsCursor.close();
        if (srDetailsCursor != null) srDetailsCursor.close();
        if (urlsCursor != null) urlsCursor.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    public interface ServiceRequestDetailsListener {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
