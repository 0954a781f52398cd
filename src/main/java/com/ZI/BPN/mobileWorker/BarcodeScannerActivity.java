/*
 * Scans a barcode through an external scanner app and looks the result up on the server. onCreate
 * reads TAB and SUB_PARAM, sets up the scan button and a hidden manual button, and calls
 * initHeader, which styles the header from the tab and also launches the first scan. A scan that
 * returns RESULT_OK for request 0 starts BarcodeLookupTask, which posts an encrypted
 * iGetItemFromBarcode request. When the reply holds CODE and VALUE, the activity returns them to
 * its caller with result code 27 and finishes.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONObject;

public class BarcodeScannerActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The manual button is hidden in onCreate, yet onClick still handles it by opening
     * AddStockFragmentActivity.
     */
    private Button manualButton, scanButton;
    private Tab tab;
    private SUB_PARAM subParam;
    private TEXT_MESSAGES textMessages;

    /**
     * Styles the header from tab, falling back to app-wide defaults when tab or its colours are
     * missing, then launches the scanner at once, so opening the activity starts a scan without a
     * button press.
     */
    private void initHeader(){
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        TextView mTitleView = (TextView) findViewById(R.id.home_frag_title);
        ImageView mIconView = (ImageView) findViewById(R.id.header_icon);
        // Empty defaults used when tab is null, so each fallback below applies.
        String tabIcon = "", tabName = "", tabBGColor = "", tabTextColor = "";
        if(tab != null){
            tabIcon = tab.getICON_URL();
            tabName = tab.getTAB_NAME();
            tabBGColor = tab.getTAB_BG_COLOR();
            tabTextColor = tab.getTAB_TEXT_COLOR();
        }

        final double HEADER_HEIGHT_PROPORTION = 0.1;
        final DisplayMetrics dm = this.getResources().getDisplayMetrics();

        // The cast truncates, so a 1920 px tall screen gives 192 px and a 1285 px screen gives 128
        // px.
        int headerHeight = (int)(dm.heightPixels * HEADER_HEIGHT_PROPORTION);

        mTitleView.setText(tabName);

        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,headerHeight);
        headerParams.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(headerParams);

        // A null or empty tab colour falls back to ZIApplication.headerColor; any other string
        // must parse as a colour or parseColor throws.
        headerLayout.setBackgroundColor(Color.parseColor(tabBGColor != null && !tabBGColor.isEmpty() ? tabBGColor :ZIApplication.headerColor));
        if(tabTextColor != null && !tabTextColor.isEmpty()) {
            mTitleView.setTextColor(Color.parseColor(tabTextColor));
            mIconView.setColorFilter(Color.parseColor(tabTextColor), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            mTitleView.setTextColor(Color.WHITE);
            mIconView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        
        // Every hyphen becomes an underscore for the resource lookup, so "fa-info-circle" becomes
        // "fa_info_circle"; a null icon, or a name without the fa- prefix, uses
        // "fa_info_circle_o".
        int imageId = AppUtils.getStringResourceId(this, tabIcon != null && tabIcon.startsWith("fa-") ? tabIcon.replace("-", "_") : "fa_info_circle_o");
        mIconView.setImageDrawable(AppUtils.createIconView(this,imageId));


        try{
            // If no installed app handles the scan action, startActivityForResult throws
            // ActivityNotFoundException, which the catch below only prints; request code 0 is the
            // one onActivityResult checks.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            startActivityForResult(intent, 0);
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Launches the same scan intent as the end of initHeader, again with request code 0.
     */
    protected void startScan()
    {
        try{
            Intent scanIntent = new Intent("com.google.zxing.client.android.SCAN");
            scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            startActivityForResult(scanIntent, 0);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //retrieve result of scanning
        if(requestCode == 0)
        {
            if(resultCode == RESULT_OK)
            {
                // SCAN_RESULT is the decoded text returned by the scanner intent.
                String scanResult = data.getStringExtra("SCAN_RESULT");
                AppLog.logError(BarcodeScannerActivity.class, ""+scanResult);
                new BarcodeLookupTask().execute(scanResult);
            }
        }
    }

    private class BarcodeLookupTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Shown in onPreExecute and dismissed and cleared in onPostExecute.
         */
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... barcode)
        {
            // Any exception, including a non-numeric council id, yields null and is reported to the user.
            JSONObject result=null;
            WebServiceClient webClient = new WebServiceClient(BarcodeScannerActivity.this,null);
            try
            {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("P_BARCODE", barcode[0]);
                jsonObject.put("P_TYPE", QueryStrings.noteRequestCode);
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(BarcodeScannerActivity.this));
                jsonObject.put("P_USER_ID", AppUtils.getUserId(BarcodeScannerActivity.this));
                jsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(BarcodeScannerActivity.this));
                jsonObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(BarcodeScannerActivity.this)));
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(BarcodeScannerActivity.this));
                jsonObject.put("P_WS_NAME", "iGetItemFromBarcode");
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(BarcodeScannerActivity.this));
                if(AppConfig.buildVariant!=0)
                {
                    jsonObject.put("P_APP_ID",AppConfig.buildVariant);
                }
                // Keys are fetched before encryptRequest wraps the payload.
                if(!AppUtils.hasStoredKeys(BarcodeScannerActivity.this))
                {
                    AppUtils.fetchClientZip(BarcodeScannerActivity.this);
                }
                result=webClient.postJson(AppUtils.encryptRequest(BarcodeScannerActivity.this, jsonObject.toString()));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if(progressDialog!=null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog=null;
            }
            // After the toast the try block still runs, but a null result fails the check there,
            // so the activity stays open.
            if(result == null)
            {
                Toast.makeText(BarcodeScannerActivity.this, textMessages.getCOMMON_CHECK_YOUR_INTERNET(), Toast.LENGTH_LONG).show();
            }
            try
            {
                AppLog.logError(getClass()," Response: "+result);
                // Both keys must be present; a reply without them leaves the activity open, with
                // only the log line as a trace.
                if(result != null && result.has("CODE") && result.has("VALUE"))
                {
                    Intent scanResultIntent = new Intent();
                    scanResultIntent.putExtra("CODE", result.getString("CODE"));
                    scanResultIntent.putExtra("VALUE", result.getString("VALUE"));
                    // The caller has to test for result code 27 to pick up CODE and VALUE, both
                    // read as strings.
                    BarcodeScannerActivity.this.setResult(27, scanResultIntent);

                    BarcodeScannerActivity.this.finish();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(BarcodeScannerActivity.this, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_layout);
        // Must be set before the button text is assigned and before initHeader runs, since both
        // read it.
        textMessages= ZIApplication.textMessages;

        scanButton=(Button)findViewById(R.id.scan_qr_code_btn);
        scanButton.setOnClickListener(this);
        scanButton.setBackgroundResource(0);

        manualButton=(Button)findViewById(R.id.manual_btn);
        manualButton.setOnClickListener(this);
        manualButton.setBackgroundResource(0);

        manualButton.setVisibility(View.GONE);
        manualButton.setText(textMessages.getCOMMON_ADD());

        Intent intent = this.getIntent();
        subParam=(SUB_PARAM)intent.getSerializableExtra("SUB_PARAM");
        tab=(Tab)intent.getSerializableExtra("TAB");

        initHeader();

    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.scan_qr_code_btn:
                startScan();
                break;

            case R.id.manual_btn:
                Intent addStockIntent = new Intent(BarcodeScannerActivity.this,AddStockFragmentActivity.class);
                addStockIntent.putExtra("TAB", tab);
                // Request code 456 is not one onActivityResult handles, so the add-stock result is
                // ignored here.
                startActivityForResult(addStockIntent, 456);
                break;
        }
    }
}
