/*
 * Shows one payment transaction and its audit trail for the REPORT_ID string extra. setupViews
 * styles the header from the TAB extra, then starts FetchPaymentTransTask with the id. The task
 * posts an encrypted getPaymentTrans request in the background. Back on the UI thread, it maps the
 * JSON reply with Gson onto P_PAYMENT_TRANS_DETAILS_DATA and passes it to showTransactionDetails,
 * which fills fixed text fields and appends audit rows. The progressDialog field is shared by the
 * task's onPreExecute and onPostExecute, and a failed fetch or an unmappable reply ends in a
 * toast.
 */
package com.ZI.BPN.myreports;

import com.google.gson.Gson;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.LIST;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.TRANS_AUDIT;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONObject;

public class PaymentTransDetails extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private Tab tab;
    private TEXT_MESSAGES textMessages;
    private String reportId;
    private LinearLayout auditLayout, transDetailsTable;



    private void setupViews() {
        textMessages = AppUtils.getTextMessages(PaymentTransDetails.this);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        // The id is later parsed with Long.parseLong. A missing or non-numeric value makes the
        // fetch return null, and the fields stay empty under an error toast.
        reportId = getIntent().getStringExtra("REPORT_ID");
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        ImageView mImageView = (ImageView) findViewById(R.id.back_arrow);
        TextView mTab_title = (TextView) findViewById(R.id.home_frag_title);
        TextView transLabel = (TextView) findViewById(R.id.trans_label);
        TextView auditLabel = (TextView) findViewById(R.id.audit_label);
        auditLayout=(LinearLayout) findViewById(R.id.audit_layout);
        transDetailsTable=(LinearLayout) findViewById(R.id.trans_details_table);
        // The header height comes from ZIApplication.headerHeight and replaces the layout's own
        // params.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        layout.setLayoutParams(headerLayoutParams);
        mImageView.setImageDrawable(AppUtils.createIconView(PaymentTransDetails.this, AppUtils.getStringResourceId(this, "fa_chevron_left")));
        mImageView.setOnClickListener(new PaymentDetailsCloseClickListener(this));
        // Colours, title and tint are applied only when both tab colours are non-null; otherwise
        // the header keeps its layout defaults and no title is set.
        if (tab.getTAB_BG_COLOR() != null && tab.getTAB_TEXT_COLOR() != null) {
            layout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            mTab_title.setText(tab.getTAB_NAME());
            mTab_title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            mImageView.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        }
        // The fetch starts last, after every view it later fills has been looked up.
        new FetchPaymentTransTask().execute(reportId);
    }

    /**
     * Fills the fixed fields from the first LIST entry only. An empty list or a missing
     * TRANS_AUDIT throws here, and the caller catches that and shows the no-data toast.
     */
    public void showTransactionDetails(P_PAYMENT_TRANS_DETAILS_DATA data)
    {

        ((TextView) findViewById(R.id.status)).setText(data.getLIST().get(0).getPAYMENT_STATUS());
        ((TextView) findViewById(R.id.trans_id)).setText(data.getLIST().get(0).getTRANSACTION_ID());
        ((TextView) findViewById(R.id.paymethod)).setText(data.getLIST().get(0).getPAYMENT_METHOD());
        ((TextView) findViewById(R.id.paydetails)).setText(Html.fromHtml(data.getLIST().get(0).getMETHOD_DETAILS()));
        ((TextView) findViewById(R.id.amount)).setText(data.getLIST().get(0).getAMOUNT());
        ((TextView) findViewById(R.id.taxcode)).setText(data.getLIST().get(0).getVAT_CODE());
        ((TextView) findViewById(R.id.tax)).setText(data.getLIST().get(0).getTAX_AMOUNT());
        ((TextView) findViewById(R.id.start)).setText(data.getLIST().get(0).getSTART_DATETIME());
        ((TextView) findViewById(R.id.end)).setText(data.getLIST().get(0).getEND_DATETIME());

        // Appends one inflated heading and description row to auditLayout per audit entry, with
        // the description reading REQUEST_ON, then " - ", then RESPONSE_ON; three audit entries
        // give three rows.
        for (int i = 0; i < data.getLIST().get(0).getTRANS_AUDIT().size(); i++) {
            TRANS_AUDIT audit=data.getLIST().get(0).getTRANS_AUDIT().get(i);
            LinearLayout innerLayout=(LinearLayout)getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
            TextView headingTxt=(TextView)innerLayout.findViewById(R.id.mw_heading_txt);
            TextView descTxt=(TextView)innerLayout.findViewById(R.id.mw_desc_txt);
            headingTxt.setText(audit.getPAY_OPERATION());
            descTxt.setText(audit.getREQUEST_ON()+" - "+audit.getRESPONSE_ON());
            descTxt.setTextColor(Color.LTGRAY);
            headingTxt.setTextAppearance(this, android.R.style.TextAppearance_Medium);
            descTxt.setTextAppearance(this, android.R.style.TextAppearance_Small);
            auditLayout.addView(innerLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_trans_details);
        setupViews();
    }

    /**
     * Fetches one transaction. The String parameter is the report id, and the JSONObject result is
     * the server reply, or null when anything failed.
     */
    class FetchPaymentTransTask extends AsyncTask<String, JSONObject, JSONObject> {
        String message = "";

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject params1 = null;
            WebServiceClient webClient = new WebServiceClient(PaymentTransDetails.this);
            try {
                params1 = new JSONObject();
                params1.put("P_CLIENT_ID", AppUtils.getClientId(PaymentTransDetails.this));
                params1.put("P_ACCESS_KEY", AppUtils.getAccessKey(PaymentTransDetails.this));
                params1.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(PaymentTransDetails.this)));
                params1.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(PaymentTransDetails.this));
                params1.put("P_WS_NAME", "getPaymentTrans");
                params1.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(PaymentTransDetails.this));
                // Long.parseLong throws on a null or non-numeric id. That and any network failure
                // are caught below and yield null.
                params1.put("P_REPORT_ID", Long.parseLong(params[0]));
                // When no keys are stored, fetchClientZip runs before encryptRequest builds the
                // request body.
                if (!AppUtils.hasStoredKeys(PaymentTransDetails.this)) {
                    AppUtils.fetchClientZip(PaymentTransDetails.this);
                }
                // params1 is reused, so the request object is replaced by the reply object.
                params1 = webClient.postJson(AppUtils.encryptRequest(PaymentTransDetails.this, params1.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                params1 = null;
            }
            return params1;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The dialog is dismissed and nulled before any result handling, so neither branch
            // leaves it on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                AppLog.logError(getClass(), "Response:" + result);
                // A null result means the request failed and shows the check-internet toast. A
                // reply that Gson cannot map, or that has no list entry, throws into the catch and
                // shows the no-data toast instead.
                if (result != null) {
                    Gson mGson = new Gson();
                    P_PAYMENT_TRANS_DETAILS_DATA data=mGson.fromJson(result.toString(), P_PAYMENT_TRANS_DETAILS_DATA.class);
                    showTransactionDetails(data);
                    for(int i=0;i<data.getLIST().get(0).getTRANS_AUDIT().size();i++) {
                        TRANS_AUDIT audit=data.getLIST().get(0).getTRANS_AUDIT().get(i);
                    }
                } else {
                    Toast.makeText(PaymentTransDetails.this, textMessages.getCOMMON_CHECK_YOUR_INTERNET(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PaymentTransDetails.this, textMessages.getMW_NO_DATA(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog text comes from ZIApplication.textMessages rather than the activity's
            // textMessages field.
            progressDialog = ProgressDialog.show(PaymentTransDetails.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
        }
    }
}
