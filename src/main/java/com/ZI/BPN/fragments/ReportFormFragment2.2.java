package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.views.SwipeControlViewPager;
import com.ZI.BPN.mobileWorker.pojos.Billing;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.Report_Request_Params;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that hosts the dynamic report form and sends it to the web service. Each kind of
 * submission runs in its own AsyncTask: stock, bill, weigh bridge and payment confirmation.
 */
public class ReportFormFragment2 extends Fragment implements DynamicFormFragment.ButtonClickCallback, DynamicFormFragment.ItemSelectedCallback, ViewPager.f_2,  WebServiceClient.ResultListener, ActivityResultHandler, Callback {
    /**
     * Static, so the selection is shared by every instance of this fragment and outlives a
     * recreated fragment.
     */
    public static ArrayList<String> selectedIds = new ArrayList<String>();
    CustomEditText facilityField;
    WsButton submitButton;
    String imagePickerId;
    androidx.fragment.app.FragmentActivity activity;
    private long reportId = 0;
    /**
     * Static like pageCount, itemIndex, items and pages, so these values carry over between
     * instances of the fragment.
     */
    private static SwipeControlViewPager pager;
    ProgressDialog progressDialog;
    StringBuffer logBuffer = new StringBuffer();
    static int pageCount = 0;
    static int itemIndex = 0;
    private ROOT_REPORT_DATA rootReportData;
    private boolean isLoading = false;
    private WebServiceClient webService;
    private ArrayList<REPORT_DATA> reportData = new ArrayList<REPORT_DATA>();
    private ArrayList<REPORT_DATA> pendingReportData = new ArrayList<REPORT_DATA>();
    private StringBuffer evidenceBuffer = new StringBuffer();
    LinearLayout container;
    private static ArrayList<ITEM> items = new ArrayList<ITEM>();

    /**
     * Holds the views of one item row so they can be reused without looking them up again.
     */
    static class ItemViewHolder {
        private ImageView iconView;
        private TextView titleView, subtitleView, valueView, detailView;
        private LinearLayout rowLayout;
    }

    private static ArrayList<PAGE> pages = new ArrayList<PAGE>();
    private int categoryId;
    private int billingType;
    private int billingTypePk;
    private FormTextView webServiceItem;
    TEXT_MESSAGES textMessages;

    /**
     * Uploads only the first path passed in. Calling execute with no arguments throws
     * ArrayIndexOutOfBoundsException, and a null is_primary throws NullPointerException.
     */
    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {


        @Override
        protected Void doInBackground(EvidenceImagePaths... evidencePaths) {

            int length = evidencePaths.length;
            AppLog.logError(EvidenceUploadTask.class, "Params length: " + length);
            EvidenceImagePaths params = evidencePaths[0];
            // An is_primary of "1" uploads under REPORT_EVI; any other value uploads under
            // REPORT_QA_EVI.
            String tag = params.getIs_primary().equalsIgnoreCase("1") ? "REPORT_EVI" : "REPORT_QA_EVI";
            // The two counts are sent as strings, e.g. 3 becomes "3". Every upload appends to the
            // same evidenceBuffer.
            webService.uploadEvidenceWithTag(params.getImagePath(), "", evidenceBuffer,  -1, tag, null, params.getEvidence_id(), params.getEvidence_que_name(), "" +params.getNumber_of_plugins_count(), "" +params.getPlugin_evidences_count());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Submits the form as stock data through iAddStock. The fragment-level progressDialog is
     * shared with AddBillTask. If it is already open, only its message is changed.
     */
    class AddStockTask extends AsyncTask<Void, JSONObject, JSONObject> {
        @Override
        protected void onPreExecute() {

            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_REPORT_INFO(), false, false);
            } else {
                AppLog.logError(AddStockTask.class, " change Messgae========");

                ProgressMessageRunnable runnable = new ProgressMessageRunnable(this);
                activity.runOnUiThread(runnable);

            }

        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = null;
            // The collected rows are attached to the root object before it is serialized, so rows
            // added after this point are not sent.
            rootReportData.setREPORT_DATA(reportData);
            try {

                Report_Request_Params report_request_params = new Report_Request_Params();
                // A council id that is not numeric throws NumberFormatException. The catch below
                // turns this into a null result, which is reported as a failure.
                report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                report_request_params.setP_WS_NAME("iAddStock");
                report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                report_request_params.setP_STOCK_DATA(rootReportData);
                report_request_params.setP_CREATED_BY(SessionUtils.getCreatedBy(activity));
                report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // P_APP_ID is set only for a non-zero build variant. With zero the field keeps its
                // default.
                if (AppConfig.buildVariant != 0) {
                    report_request_params.setP_APP_ID(AppConfig.buildVariant);
                }

                // Gson serializes using the type from this helper's getType().
                Type type = new ReportFilterCallback(this).getType();
                Gson gson = new Gson();
                String report_request_paramsJson = gson.toJson(report_request_params, type);

                // Encrypting data
                if (!AppUtils.hasStoredKeys(activity)){
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                //Posting data
                jsonObject = webService.postJson(encryptedGalleryData);
                AppLog.logError(getClass(), "--------"+ "Submit Report" + " WebService Response is---------");
                if (jsonObject != null) {
                    AppLog.logError(getClass(), "P_RESULT>>" + jsonObject.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            boolean result2 = progressDialog.isShowing();
            AppLog.logError(AddStockTask.class, " Progress is showing " + result2);
            if (progressDialog != null) {
                AppLog.logError(AddStockTask.class, " Progress is showing ");
                progressDialog.dismiss();
                progressDialog = null;

            }
            // Cleared after every attempt, whether it succeeded or failed.
            pendingReportData.clear();
            if (res != null) {
                // The submit button is re-enabled only when a response arrives. A null result
                // leaves it as it was.
                submitButton.setEnabled(true);
                // A response lacking either P_RESULT or P_MESSAGE shows no dialog at all.
                if (res.has("P_RESULT") && res.has("P_MESSAGE")) {
                    try {

                        showAlertDialog(res.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showAlertDialog(textMessages.getSUBMIT_REPORT_FAILURE(), textMessages.getCOMMON_MESSAGE());
            }

        }
    }

    /**
     * Same flow as AddStockTask, but sends through iAddBill and adds the billing type and its key.
     * The bill data goes in P_BILL_DATA.
     */
    class AddBillTask extends AsyncTask<Void, JSONObject, JSONObject> {
        @Override
        protected void onPreExecute() {

            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_REPORT_INFO(), false, false);
            } else {
                AppLog.logError(AddBillTask.class, " change Messgae========");

                SubmitMessageUpdater updater = new SubmitMessageUpdater(this);
                activity.runOnUiThread(updater);

            }

        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = null;
            rootReportData.setREPORT_DATA(reportData);
            try {

                Report_Request_Params report_request_params = new Report_Request_Params();
                report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                // billingType and billingTypePk must be set before execute. Otherwise they go out
                // as 0.
                report_request_params.setP_TYPE(billingType);
                report_request_params.setP_TYPE_PK(billingTypePk);
                report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                report_request_params.setP_WS_NAME("iAddBill");
                report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                report_request_params.setP_BILL_DATA(rootReportData);
                report_request_params.setP_CREATED_BY(SessionUtils.getCreatedBy(activity));
                report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                if (AppConfig.buildVariant != 0) {
                    report_request_params.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new ReportRequestParams(this).getType();
                Gson gson = new Gson();
                String report_request_paramsJson = gson.toJson(report_request_params, type);

                // Encrypting data
                if (!AppUtils.hasStoredKeys(activity)){
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                //Posting data
                jsonObject = webService.postJson(encryptedGalleryData);
                AppLog.logError(getClass(), "--------"+ "Submit Report" + " WebService Response is---------");
                if (jsonObject != null) {
                    AppLog.logError(getClass(), "P_RESULT>>" + jsonObject.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            boolean result2 = progressDialog.isShowing();
            AppLog.logError(AddBillTask.class, " Progress is showing " + result2);
            if (progressDialog != null) {
                AppLog.logError(AddBillTask.class, " Progress is showing ");
                progressDialog.dismiss();
                progressDialog = null;

            }
            pendingReportData.clear();
            if (res != null) {
                submitButton.setEnabled(true);
                if (res.has("P_RESULT") && res.has("P_MESSAGE")) {
                    try {

                        // P_BILL_DETAILS is read as a JSON string and mapped to Billing. It is
                        // saved before the success alert; both branches show the same alert.
                        if(res.has("P_BILL_DETAILS")){

                            Billing billing = new Gson().fromJson(res.getString("P_BILL_DETAILS"), Billing.class);
                            AppLog.logError(getClass(), " ** Billing Details **");
                            AppLog.logError(getClass(), " ** billing_id :" + billing.getBilling_id());
                            AppLog.logError(getClass(), " ** billing_type_id :" + billing.getBilling_type_id());
                            AppLog.logError(getClass(), " ** Billing Details **");

                            saveBilling(billing);

                            showAlertDialog(res.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());

                        }else{
                            showAlertDialog(res.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showAlertDialog(textMessages.getSUBMIT_REPORT_FAILURE(), textMessages.getCOMMON_MESSAGE());
            }

        }
    }

    /**
     * Groups report rows by a string key.
     */
    private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<>();

    /**
     * Sends the form as weigh-bridge data. The service name comes from params[0], so execute needs
     * at least one argument.
     */
    class WeighBridgeTask extends AsyncTask< String, Void, JSONObject> {
        /**
         * Its own dialog, separate from the fragment's shared progressDialog, so closing it does
         * not affect the stock or bill dialog.
         */
        ProgressDialog progressDialog;
        long startTime = 0;

        private WeighBridgeTask() {}

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject = null;
            WebServiceClient webservice = new WebServiceClient(activity, null);
            // Rows are attached to the root object here as well, before serialization.
            rootReportData.setREPORT_DATA(reportData);
            // The shared database instance is opened for writing before the request is built.
            DatabaseAccess database = DatabaseAccess.getInstance(ZIApplication.appContext);
            database.openWritableDatabase();
            try {
                try {
                    Report_Request_Params report_request_params = new Report_Request_Params();
                    report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                    report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                    report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                    report_request_params.setP_WS_NAME(params[0]);
                    report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                    report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                    report_request_params.setP_WEIGH_BRIDGE_DATA(rootReportData);
                    report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                    if (AppConfig.buildVariant != 0) {
                        report_request_params.setP_APP_ID(AppConfig.buildVariant);
                    }

                    Type type = new ReportRequestCallback(this).getType();
                    Gson gson = new Gson();
                    String report_request_paramsJson = gson.toJson(report_request_params, type);

                    // Encrypting data
                    if (!AppUtils.hasStoredKeys(activity)){
                        AppUtils.fetchClientZip(activity);
                    }
                    String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                    //Posting data
                    jsonObject = webService.postJson(encryptedGalleryData);
                    if (jsonObject != null) {
                        Long res = System.currentTimeMillis();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {

            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            // Dismisses only this task's own dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // Unlike the stock and bill tasks, the button is re-enabled whatever the result,
                // including null.
                submitButton.setEnabled(true);
                AppLog.logError(getClass(), "WebSErvice Res:" + res + " ");
                // An alert is shown only when the response carries P_MESSAGE. Errors reading it
                // are ignored.
                if (res != null && res.has("P_MESSAGE")) {
                    showAlert(res.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Confirms a payment against the current report. Needs three arguments in this order: order
     * id, payment id, order signature.
     */
    class ConfirmPaymentTask extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog progressDialog;
        long startTime = 0;

        private ConfirmPaymentTask() {}

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject = null;
            WebServiceClient webservice = new WebServiceClient(activity, null);
            try {
                try {
                    Report_Request_Params report_request_params = new Report_Request_Params();
                    report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                    report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                    report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                    report_request_params.setP_WS_NAME("iConfirmPayment");
                    report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                    report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                    report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                    report_request_params.setP_ERROR_CODE("");
                    // params[0] is the order id, params[2] the signature and params[1] the payment
                    // id. Fewer than three arguments throws, which the catch turns into a null
                    // result.
                    report_request_params.setP_ORDER_ID(params[0]);
                    report_request_params.setP_ORDER_SIGNATURE(params[2]);
                    report_request_params.setP_PAYMENT_ID(params[1]);
                    report_request_params.setP_PAYMENT_MESSAGE("");
                    // The result is always reported as "SUCCESS", with an empty error code and
                    // message.
                    report_request_params.setP_PAYMENT_RESULT("SUCCESS");
                    // reportId starts at 0 and is sent as-is if it has not been assigned.
                    report_request_params.setP_REPORT_ID(reportId);
                    if (AppConfig.buildVariant != 0) {
                        report_request_params.setP_APP_ID(AppConfig.buildVariant);
                    }

                    Type type = new ReportRequestParamsCallback(this).getType();
                    Gson gson = new Gson();
                    String report_request_paramsJson = gson.toJson(report_request_params, type);

                    // Encrypting data
                    if (!AppUtils.hasStoredKeys(activity)){
                        AppUtils.fetchClientZip(activity);
                    }
                    String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                    //Posting data
                    jsonObject = webService.postJson(encryptedGalleryData);
                    if (jsonObject != null) {
                        Long res = System.currentTimeMillis();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {

            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            // Closes this task's own dialog. The fragment's shared progressDialog is left
            // untouched.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // The button is re-enabled even when no response came back.
                submitButton.setEnabled(true);
                AppLog.logError(getClass(), "WebSErvice Res:" + res + " ");
                if (res != null && res.has("P_MESSAGE")) {
                    showAlert(res.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());
                }
            } catch (Exception e) {

            }
        }
    }

}
