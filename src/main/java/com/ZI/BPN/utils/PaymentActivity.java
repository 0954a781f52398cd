/*
 * Shows a payment summary and a pay button, runs a Razorpay checkout, and returns the outcome to
 * the calling activity. onCreate styles the screen from the "TAB" extra and the text messages,
 * preloads Checkout, and attaches GatewayClickListener to the pay button with the gateway list.
 * startCheckout opens checkout for the order in the "ORDER_ID" extra. Razorpay then calls
 * onPaymentSuccess or onPaymentError, and each puts the order id, payment id and signature into a
 * result intent and finishes.
 */
package com.ZI.BPN.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.PAYMENT_GATEWAY;
import com.ZI.BPN.pojos.PAYMENT_SUMMARY;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.zi.KanhaMedicalCentre.R;

import java.util.List;

import org.json.JSONObject;

public class PaymentActivity extends Activity implements PaymentResultWithDataListener {

    /**
     * Builds the summary table from the JSON in the "P_RESPONSE" extra, which Gson parses into a
     * PAYMENT_SUMMARY. The header and footer texts frame the table.
     */
    private void populateSummary() {


        String scheme_JSON = getIntent().getStringExtra("P_RESPONSE");

        com.google.gson.Gson gson = new com.google.gson.Gson();
        PAYMENT_SUMMARY summary = gson.fromJson(scheme_JSON, PAYMENT_SUMMARY.class);

        TableLayout tableLayout = (TableLayout) findViewById(R.id.tableLayout);
        TextView headerText = (TextView) findViewById(R.id.table_header);
        TextView footerText = (TextView) findViewById(R.id.table_footer);

        headerText.setText(summary.getHeader());
        footerText.setText(summary.getFooter());



        // Each entry adds two rows. The first holds the title, then the amount. The second holds
        // the description only when it is non-null and non-empty. For example, an entry whose
        // description is "" still adds an empty second row.
        for(int i = 0; i < summary.getData().size();i++) {

            TableRow tr1 = new TableRow(this);
            TableRow tr2 = new TableRow(this);


            TextView textView1 = new TextView(this);
            TextView textView2 = new TextView(this);
            TextView textView3 = new TextView(this);
            textView1.setPadding(5, 5, 5, 5);
            textView2.setPadding(5, 5, 5, 5);
            textView3.setPadding(5, 5, 5, 5);

            tr1.setPadding(5, 5, 5, 5);
            tr2.setPadding(5, 5, 5, 5);

            textView1.setText(summary.getData().get(i).getTitle());
            textView2.setText(summary.getData().get(i).getDescription());
            textView3.setText(summary.getData().get(i).getAmount());

            // Dark grey sets the description line apart from the title and amount above it.
            textView2.setTextColor(Color.DKGRAY);

            tr1.addView(textView1);
            tr1.addView(textView3);

            if(summary.getData().get(i).getDescription() != null && !summary.getData().get(i).getDescription().isEmpty())
             tr2.addView(textView2);

            tableLayout.addView(tr1);
            tableLayout.addView(tr2);
        }

    }

    /**
     * onCreate sets messages and tab for labels and colours. headerPicasso belongs to this
     * activity and is released in onDestroy.
     */
    TEXT_MESSAGES messages;
    Tab tab;
    com.squareup.picasso.Picasso headerPicasso;

    /**
     * Configures checkout with the gateway's key and opens it. The order id comes from the intent,
     * not from config. Any exception while building options or opening checkout is only logged,
     * which leaves the screen open with no checkout.
     */
    public void startCheckout(PAYMENT_GATEWAY config) {


        /*
          Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        String merchantKey = config.getKEY_ID();
        AppLog.logError(PaymentActivity.class,"" + merchantKey);
        checkout.setKeyID(config.getKEY_ID());

        checkout.setImage(R.drawable.app_icon);

        /*
          Reference to current activity
         */
        final Activity activity = this;

        /*
          Pass your payment options to the Razorpay Checkout as a JSONObject
         */


        try {
            JSONObject options = new JSONObject();
            options.put("theme","#F4F4F4");

            String paymentID = getIntent().getStringExtra("ORDER_ID");

            options.put("order_id",paymentID );
            options.put("timeout", 120);

            JSONObject preFill = new JSONObject();
            // The email and contact saved by SessionUtils prefill the checkout form.
            preFill.put("email", SessionUtils.getEmail(this));
            preFill.put("contact", SessionUtils.getContact(this));

            options.put("prefill", preFill);

            // open hands control to Razorpay. The outcome arrives later through onPaymentSuccess
            // or onPaymentError on this activity.
            checkout.open(activity, options);

        } catch(Exception e) {
            AppLog.logError(PaymentActivity.class,"Error in starting Razorpay Checkout");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // The "TAB" extra must be present, because its colours are used below and a null tab fails
        // at the first getTAB_BG_COLOR call.
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        messages = AppUtils.getTextMessages(this);

        final ImageView homepageHeaderImage = (ImageView) findViewById(R.id.app_home_header);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // The header image takes a fifth of the screen height. For example, a 1920-pixel-tall
        // screen gives (int)(1920 * 0.2) = 384 pixels.
        int height = (int) (displayMetrics.heightPixels * 0.2);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        homepageHeaderImage.setLayoutParams(lp);


        // This activity builds its own Picasso instance, so shutting it down in onDestroy releases
        // only this screen's loader.
        headerPicasso = new com.squareup.picasso.Picasso.Builder(this)
                .build();
        headerPicasso
                .load(ZIApplication.clientParams.getAPP_HEADER_LOGO().getVALUE())
                .into(homepageHeaderImage);

        List<PAYMENT_GATEWAY> gatewayList = AppUtils.getLookupValues(this).getLOV_VALUES().getPAYMENT_GATEWAY();
        // Preloading lets Checkout fetch its resources before the pay button is pressed.
        Checkout.preload(getApplicationContext());

        Button gatewayButton = (Button) findViewById(R.id.btn_pay);
        // The tab colours must be strings that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise onCreate throws IllegalArgumentException.
        gatewayButton.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        gatewayButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        gatewayButton.setText(messages.getBUTTON_PAY());

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.notes_header_layout);
        TextView title = (TextView) findViewById(R.id.title);
        Button backButton = (Button) findViewById(R.id.backBtn);
        backButton.setText(ZIApplication.textMessages.getBACK_BUTTON());
        title.setText(messages.getPAYMENT_LABEL());
        
        backButton.setOnClickListener(new CancelClickListener(this));
        layout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        backButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        backButton.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));


        gatewayButton.setOnClickListener(new GatewayClickListener(this, gatewayList));

        // The summary is filled last, after setContentView has made the table views findable.
        populateSummary();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after shutdown means a second pass through onDestroy does not shut
        // the same instance down twice.
        if (headerPicasso != null) {
            headerPicasso.shutdown();
            headerPicasso = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        AppLog.logError(PaymentActivity.class, "PAYMENT ERROR CODE" + code);
        AppLog.logError(PaymentActivity.class,"String : " + response);
        AppLog.logError(PaymentActivity.class,"Payment order id : " + paymentData.getOrderId());
        AppLog.logError(PaymentActivity.class,"Payment ID : " + paymentData.getPaymentId());
        AppLog.logError(PaymentActivity.class,"Payment Signature : " + paymentData.getSignature());

        // The failure result carries P_ERROR_CODE plus the same order, payment and signature keys
        // as success. P_PAYMENT_RESULT is "FAILURE", and the result code is RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("P_ERROR_CODE", code);
        intent.putExtra("P_ORDER_ID", paymentData.getOrderId());
        intent.putExtra("P_PAYMENT_ID", paymentData.getPaymentId());
        intent.putExtra("P_ORDER_SIGNATURE", paymentData.getSignature());
        intent.putExtra("P_PAYMENT_RESULT", "FAILURE");

        setResult(RESULT_CANCELED, intent);

        this.finish();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        AppLog.logError(PaymentActivity.class,"String : " + razorpayPaymentID);
        AppLog.logError(PaymentActivity.class,"Payment order id : " + paymentData.getOrderId());
        AppLog.logError(PaymentActivity.class,"Payment ID : " + paymentData.getPaymentId());
        AppLog.logError(PaymentActivity.class,"Payment Signature : " + paymentData.getSignature());

        // The success result carries the same keys as the error path except P_ERROR_CODE. The
        // caller can tell the outcomes apart by RESULT_OK or by P_PAYMENT_RESULT "SUCCESS".
        Intent intent = new Intent();
        intent.putExtra("P_ORDER_ID", paymentData.getOrderId());
        intent.putExtra("P_PAYMENT_ID", paymentData.getPaymentId());
        intent.putExtra("P_ORDER_SIGNATURE", paymentData.getSignature());
        intent.putExtra("P_PAYMENT_RESULT", "SUCCESS");

        setResult(RESULT_OK, intent);

        this.finish();
    }
}
