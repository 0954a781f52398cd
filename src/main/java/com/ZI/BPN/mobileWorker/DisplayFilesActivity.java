/*
 * Shows the evidence files attached to one report. onCreate takes the report id from TYPE_PK and
 * starts LoadEvidenceTask, which posts an encrypted iGetReportEvidence request off the main
 * thread. On the main thread it then parses the Evidence array into evidenceList and hands it to
 * showEvidence. showEvidence sorts the items into an images-and-videos row and a documents row,
 * each in a horizontal scroll with its own title, and appends them to parent.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayFilesActivity extends FragmentActivity {
    /**
     * Cleared and refilled from each Evidence array before it is drawn.
     */
    private ArrayList<EvidenceImagePaths> evidenceList = new ArrayList();
    HorizontalScrollView imagesScroll;
    LinearLayout imagesLayout;
    HorizontalScrollView documentsScroll;
    LinearLayout documentsLayout;
    int reportId;
    private Toolbar toolbar;
    private int type;
    private TEXT_MESSAGES textMessages;
    private LinearLayout parent;
    Tab tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_layout);
        this.textMessages = ZIApplication.textMessages;
        this.parent = (LinearLayout) findViewById(R.id.parent);
        ((TextView) findViewById(R.id.textView1)).setVisibility(View.GONE);

        // Built in code rather than from the layout; they are placed into parent only by
        // showEvidence.
        this.imagesLayout = new LinearLayout(this);
        this.documentsLayout = new LinearLayout(this);
        this.imagesScroll = new HorizontalScrollView(this);
        this.documentsScroll = new HorizontalScrollView(this);

        Intent intent = getIntent();
        this.type = intent.getIntExtra("TYPE", 0);
        // Defaults to 0 when TYPE_PK is missing; the toolbar title shows this id.
        this.reportId = intent.getIntExtra("TYPE_PK", 0);
        this.tab = (Tab) intent.getSerializableExtra("TAB");

        this.toolbar = (Toolbar) findViewById(R.id.app_bar);
        this.toolbar.setBackgroundColor(Color.GRAY);
        this.toolbar.setTitle(this.reportId + "");
        this.toolbar.setTitleTextColor(Color.WHITE);

        // The empty parameter array is enough because doInBackground reads only reportId.
        new LoadEvidenceTask().execute(new String[0]);
    }

    /**
     * Each entry becomes an ImageView tagged with its full file URL. The same imageList instance,
     * still being filled, is passed to every item's click listener, and it gathers the URLs of the
     * entries whose mime type contains "image".
     */
    private void showEvidence(ArrayList<EvidenceImagePaths> evidenceList) {
        ArrayList imageList;
        int i;

        TextView photosTitle = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
        TextView documentsTitle = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
        photosTitle.setGravity(Gravity.LEFT);
        documentsTitle.setGravity(Gravity.LEFT);
        photosTitle.setText(this.textMessages.getMW_PHOTOS());
        documentsTitle.setText(this.textMessages.getDOCUMENTS());
        photosTitle.setBackgroundColor(Color.LTGRAY);
        documentsTitle.setBackgroundColor(Color.LTGRAY);
        photosTitle.setPadding(10, 10, 10, 10);
        documentsTitle.setPadding(10, 10, 10, 10);

        if (evidenceList != null && evidenceList.size() > 0) {
            imageList = new ArrayList();
            for (i = 0; i < evidenceList.size(); i++) {
                Picasso picasso;
                RequestCreator picassoRequest;
                String thumbUrl = evidenceList.get(i).getFile_thumb_url();
                String url = evidenceList.get(i).getImagePath();
                String mimeType = evidenceList.get(i).getFile_mime_type();
                ImageView iv = new ImageView(this);
                iv.setTag(url);
                if (mimeType != null && mimeType.contains("image")) {
                    imageList.add(url);
                }
                iv.setOnClickListener(new MediaClickListener(this,mimeType,imageList));

                // remote thumbnails go through Picasso, anything else is read as a local file
                if (thumbUrl == null || !URLUtil.isValidUrl(thumbUrl)) {
                    File imgFile = new File(thumbUrl == null ? "" : thumbUrl);
                    if (imgFile.exists()) {
                        iv.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imgFile.getAbsolutePath()), (int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));
                        iv.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));
                    }
                } else {
                    // Picasso loads remote thumbnails asynchronously, showing the loading drawable
                    // meanwhile and the launcher icon on failure, sized to the gallery dimensions
                    // and centre-cropped.
                    picasso = Picasso.get();
                    picassoRequest = picasso.load(thumbUrl);
                    picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
                    picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
                    picassoRequest.resize((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                    picassoRequest.centerCrop();
                    picassoRequest.into(iv);
                }

                iv.setPadding(5, 5, 5, 5);
                // "image/jpeg" and "video/mp4" go to the images row, while "application/pdf" or a
                // null mime type goes to the documents row.
                if (mimeType != null && (mimeType.contains("image") || mimeType.contains("video"))) {
                    this.imagesLayout.addView(iv);
                } else {
                    this.documentsLayout.addView(iv);
                }
            }

            // If every entry landed in one row, the other row gets the no-data text so neither is
            // left blank.
            if (this.imagesLayout.getChildCount() == 0) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView.setText(this.textMessages.getMW_NO_DATA());
                this.imagesLayout.addView(textView);
            }

            if (this.documentsLayout.getChildCount() == 0) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView.setText(this.textMessages.getMW_NO_DATA());
                this.documentsLayout.addView(textView);
            }
        } else {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            TextView documentsTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            textView.setText(this.textMessages.getMW_NO_DATA());
            documentsTextView.setText(this.textMessages.getMW_NO_DATA());
            this.imagesLayout.addView(textView);
            this.documentsLayout.addView(documentsTextView);
        }

        this.imagesScroll.addView(this.imagesLayout);
        this.documentsScroll.addView(this.documentsLayout);
        this.parent.addView(photosTitle);
        this.parent.addView(this.imagesScroll);
        this.parent.addView(documentsTitle);
        this.parent.addView(this.documentsScroll);
    }

    /**
     * Shows a progress dialog before the request and dismisses it after the response is handled.
     */
    class LoadEvidenceTask extends AsyncTask<String, JSONObject, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            this.progressDialog = ProgressDialog.show(DisplayFilesActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            WebServiceClient webServiceClient = new WebServiceClient(DisplayFilesActivity.this);
            JSONObject jsonObject = null;

            try {
                JSONObject postdata = new JSONObject();
                postdata.put("P_ACCESS_KEY", AppUtils.getAccessKey(DisplayFilesActivity.this));
                postdata.put("P_CLIENT_ID", AppUtils.getClientId(DisplayFilesActivity.this));
                // A council id that is not numeric makes parseInt throw; the catch below leaves
                // the result null.
                postdata.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(DisplayFilesActivity.this)));
                postdata.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(DisplayFilesActivity.this));
                postdata.put("P_USER_ID", AppUtils.getUserId(DisplayFilesActivity.this));
                postdata.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(DisplayFilesActivity.this));

                postdata.put("P_WS_NAME", "iGetReportEvidence");

                postdata.put("P_REPORT_ID", reportId);

                // P_APP_ID is sent only for a non-zero build variant.
                if (AppConfig.buildVariant != 0) {
                    postdata.put("P_APP_ID", AppConfig.buildVariant);
                }
                // When no keys are stored, fetchClientZip runs first, before the request body is
                // encrypted.
                if (!AppUtils.hasStoredKeys(DisplayFilesActivity.this)) {

                    AppUtils.fetchClientZip(DisplayFilesActivity.this);
                }
                // The JSON body is sent as an encrypted string; any exception in building or
                // sending leaves jsonObject null.
                jsonObject = webServiceClient.postJson(AppUtils.encryptRequest(DisplayFilesActivity.this, postdata.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            return jsonObject;

        }

        @Override
        protected void onPostExecute(JSONObject response) {
            try {

                // Evidence is drawn only when the response has an Evidence array; a null response
                // draws nothing and only closes the progress dialog.
                if (response != null && response.has("Evidence")) {
                    JSONArray jsonArray = response.getJSONArray("Evidence");
                    evidenceList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        EvidenceImagePaths evidenceImagePaths = new EvidenceImagePaths();
                        // Every field is optional, and a missing key leaves that property at the
                        // object's default.
                        if (jsonObject.has("evidence_id"))
                            evidenceImagePaths.setEvidence_id(jsonObject.getString("evidence_id"));
                        if (jsonObject.has("file_url"))
                            evidenceImagePaths.setImagePath(jsonObject.getString("file_url"));
                        if (jsonObject.has("mime_type"))
                            evidenceImagePaths.setFile_mime_type(jsonObject.getString("mime_type"));
                        if (jsonObject.has("file_name"))
                            evidenceImagePaths.setFile_name(jsonObject.getString("file_name"));
                        if (jsonObject.has("file_thumb_url"))
                            evidenceImagePaths.setFile_thumb_url(jsonObject.getString("file_thumb_url"));
                        evidenceList.add(evidenceImagePaths);
                    }
                    showEvidence(evidenceList);
                }

                // P_RESULT 0 shows P_MESSAGE in an alert, and this can happen after evidence was
                // also drawn.
                if (response != null && response.has("P_RESULT") && response.getInt("P_RESULT") == 0) {
                    DialogHelper dialogHelper = new DialogHelper(DisplayFilesActivity.this);
                    dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), response.getString("P_MESSAGE"), ZIApplication.textMessages.getOK_BUTTON(), new DismissDialogListener(this));
                }

            } catch (Exception e) {
                // Any parse or view error closes the activity, and the progress dialog is still
                // dismissed because that step sits outside the try.
                finish();
                e.printStackTrace();
            }

            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }
}
