package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.views.SwipeControlViewPager;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.I_FACILITIES;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.LocationService;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionRepository extends Fragment implements DynamicFormFragment.ButtonClickCallback,
        DynamicFormFragment.ItemSelectedCallback, ViewPager.f_2,
        WebServiceClient.ResultListener, ActivityResultHandler, Callback {
    LocationService uploader;
    REVERSEGEOCODING reverseGeocoding;
    FragmentActivity activity;
    private static SwipeControlViewPager pager;
    public static ArrayList<String> selectedIds = new ArrayList<>();
    static int pageCount = 0;
    static int itemIndex = 0;
    private static ArrayList<ITEM> items = new ArrayList<>();
    private static ArrayList<PAGE> pages = new ArrayList<>();
    private int categoryId;
    private FormTextView webServiceItem;
    private static REGION currentRegion;
    CustomEditText facilityField;
    StringBuffer logBuffer = new StringBuffer();
    private boolean isLoading = false;

    private StringBuffer evidenceBuffer = new StringBuffer();
    private HashMap<String, String> textAnswers = new HashMap<>();

    class MapUserTask extends AsyncTask<String, JSONObject, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... param) {

            WebServiceClient webServiceClient = new WebServiceClient(activity);
            JSONObject jsonObject = null;
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("P_REF_ID", param[0]);
                jsonObj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                jsonObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                jsonObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                jsonObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                jsonObj.put("P_WS_NAME", "mapUser");
                jsonObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                jsonObj.put("P_USER_ID", SessionUtils.getSessionUserId(activity));
                // Fetch the client zip when no keys are stored
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedData = AppUtils.encryptRequest(activity, jsonObj.toString());
                jsonObject = webServiceClient.postJson(encryptedData);
            } catch (Exception exception) {
                exception.printStackTrace();

            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            try {
                AppLog.logError(getClass(), "Response:" + result);
                if (result.has("P_RESULT")) {
                    // Handle result success or error
                    if (result.getInt("P_RESULT") == 1) {
                        // Success
                        new FacilityListTask().execute(facilityField.getI_ID());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
        }
    }

    private class FacilityListTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... param) {

            WebServiceClient webServiceClient = new WebServiceClient(activity, null);
            JSONObject jsonObject = null;
            JSONObject jsonObj = new JSONObject();

            try {
                jsonObj.put("P_ITEM_ID", Integer.parseInt(param[0]));
                jsonObj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                jsonObj.put("P_USER_ID", AppUtils.getUserId(activity));
                jsonObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                jsonObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                jsonObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                jsonObj.put("P_WS_NAME", "getFacilityLists");
                jsonObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                if (AppConfig.buildVariant != 0) {
                    jsonObj.put("P_APP_ID", AppConfig.buildVariant);
                }

                // Fetch the client zip when no keys are stored
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedData = AppUtils.encryptRequest(activity, jsonObj.toString());
                jsonObject = webServiceClient.postJson(encryptedData);
            } catch (Exception exception) {

            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            try {
                AppLog.logError(getClass(), " Response: " + result);

                JSONArray jArray = result.getJSONArray("LIST");

                List<I_FACILITIES> facilitiesList = new ArrayList<I_FACILITIES>();
                if (jArray != null && jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject list = jArray.getJSONObject(i);

                        I_FACILITIES Facilities = new I_FACILITIES();
                        if (list.has("FACILITY_ID")) {
                            // Long value field
                            Facilities.setFACILITY_ID(list.getLong("FACILITY_ID"));
                        }
                        if (list.has("FACILITY")) {
                            // String value field
                            Facilities.setFACILITY((list.getString("FACILITY")));
                        }

                        if (list.has("TEXT")) {
                            // String value field
                            Facilities.setTEXT((list.getString("TEXT")));
                        }
                        if (list.has("SUB_TEXT")) {
                            // String value field
                            Facilities.setSUB_TEXT((list.getString("SUB_TEXT")));
                        }
                        if (list.has("PHOTO_THUMB_URL")) {
                            // String value field
                            Facilities.setPHOTO_THUMB_URL((list.getString("PHOTO_THUMB_URL")));
                        }
                        if (list.has("DETAILS")) {
                            // String value field
                            Facilities.setDETAILS((list.getString("DETAILS")));
                        }
                        facilitiesList.add(Facilities);
                    }
                }
                //Show Facility List
                boolean cancelable = true;
                showFacilityDialog(facilitiesList, cancelable);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }
    }


    class FacilityAdapter extends BaseAdapter {
        List<I_FACILITIES> facilitiesList;
        LayoutInflater inflater = activity.getLayoutInflater();

        FacilityAdapter(List<I_FACILITIES> docList) {
            facilitiesList = docList;
        }

        public int getCount() {
            return facilitiesList.size();
        }

        public Object getItem(int position) {
            return facilitiesList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Create a holder
            ItemViewHolder facilitiesViewHolder;
            if (convertView == null) {
                facilitiesViewHolder = new ItemViewHolder();
                convertView = inflater.inflate(R.layout.doctor_list_view, null);
                facilitiesViewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.doc_name);
                facilitiesViewHolder.subtitleView = (TextView) convertView
                        .findViewById(R.id.doc_qualification);
                facilitiesViewHolder.valueView = (TextView) convertView
                        .findViewById(R.id.doc_speciality);

                facilitiesViewHolder.detailView = (TextView) convertView
                        .findViewById(R.id.doc_gender);
                facilitiesViewHolder.iconView = (ImageView) convertView
                        .findViewById(R.id.doc_img);
                facilitiesViewHolder.rowLayout = (LinearLayout) convertView
                        .findViewById(R.id.parent_layout);

                convertView.setTag(facilitiesViewHolder);
            } else {
                // get holder back...much faster than inflate
                facilitiesViewHolder = (ItemViewHolder) convertView.getTag();
            }
            TypefaceUtils.applyTypeface(facilitiesViewHolder.rowLayout);
            // Bind the data efficiently with the holder.
            facilitiesViewHolder.titleView.setText(facilitiesList.get(position).getFACILITY());
            facilitiesViewHolder.detailView.setText(facilitiesList.get(position).getDETAILS());
            facilitiesViewHolder.subtitleView.setText(facilitiesList.get(position).getTEXT());
            facilitiesViewHolder.valueView.setText(facilitiesList.get(position).getSUB_TEXT());
            if (URLUtil.isValidUrl(facilitiesList.get(position).getPHOTO_THUMB_URL())) {
                RequestCreator mPicassoRequest = Picasso.get().load(facilitiesList.get(position).getPHOTO_THUMB_URL());
                mPicassoRequest.b(getResources().getDrawable(R.drawable.loading));
                mPicassoRequest.transform(new RoundedCornerTransform(ZIApplication.headerHeight / 2, 4));
                mPicassoRequest.into(facilitiesViewHolder.iconView);
            }

            return convertView;
        }

    }


    static class ItemViewHolder {

        private TextView titleView;
        private LinearLayout rowLayout;
        private TextView subtitleView;
        private TextView valueView;

        private TextView detailView;
        private ImageView iconView;
    }


    public class RoundedCornerTransform implements Transformation {

        private final int radius;
        private final int margin;

        // radius is the corner radius
        // margin is the inset of the rounded rectangle
        public RoundedCornerTransform(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                    source.getWidth() - margin), radius, radius, paint);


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

    private class ItemOutputTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... param) {

            WebServiceClient webServiceClient = new WebServiceClient(activity, null);
            JSONObject jsonObject = null;

            try {

                String encryptedData = AppUtils.encryptRequest(activity, param[0]);
                jsonObject = webServiceClient.postJson(encryptedData);
            } catch (Exception exception) {

            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            try {
                AppLog.logError(getClass(), " Response: " + result);
                if (result != null) {
                    JSONArray outputItems = result.getJSONArray("OUTPUT_DATA");
                    for (int i = 0; i < outputItems.length(); i++) {
                        if (outputItems.getJSONObject(i).getString("OP_ITEM_ID").equals("-1") &&
                                outputItems.getJSONObject(i).getString("OP_TYPE").equalsIgnoreCase("DISPLAY")) {

                            String html = outputItems.getJSONObject(i).getString("VAL");
                            LinearLayout parentLayout = (LinearLayout) webServiceItem.getParent();
                            webServiceItem.setText(outputItems.getJSONObject(i).getString("NAME"));
                            WebView view = new WebView(activity);
                            view.getSettings().setJavaScriptEnabled(true);
                            view.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                            view.setFocusable(false);
                            view.setFocusableInTouchMode(false);
                            if (parentLayout.getChildCount() > 0) {
                                for (int j = 0; j < parentLayout.getChildCount(); j++) {
                                    if (parentLayout.getChildAt(j) instanceof WebView) {
                                        parentLayout.removeViewAt(j);
                                    }
                                }
                            }
                            parentLayout.addView(view);
                        } else if (outputItems.getJSONObject(i).getString("OP_TYPE").equalsIgnoreCase("SAVE_TO_ITEM")) {
                            String itemId = outputItems.getJSONObject(i).getString("OP_ITEM_ID");
                            CustomEditText editText = findEditTextById(itemId);
                            editText.setText(outputItems.getJSONObject(i).getString("VAL"));
                        }
                    }

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }


    }

    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {

        @Override
        protected Void doInBackground(EvidenceImagePaths... params) {
            int count = params.length;
            AppLog.logError(EvidenceUploadTask.class, "Params length: " + count);
            EvidenceImagePaths ep = params[0];
            String type = "";
            if (ep.getIs_primary().equalsIgnoreCase("1")) {
                type = "REPORT_EVI";
            } else {
                type = "REPORT_QA_EVI";
            }
            webService.uploadEvidenceWithTag(ep.getImagePath(), "", evidenceBuffer,
                    -1, type, null, ep.getEvidence_id(), ep.getEvidence_que_name(), ep.getNumber_of_plugins_count() + "", ep.getPlugin_evidences_count() + "");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
