// Stand-in for Razorpay's Checkout (the Razorpay SDK is not served here and no payment can be
// taken). It answers unpaid: open() reports onPaymentError(PAYMENT_CANCELED, "payment unavailable")
// to the activity, posted on the main looper. Only a test's own call to setTestPayment makes the
// next open() answer paid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    static final int PAYMENT_CANCELED = 0;

    private static String testPaymentId;
    private static String testSignature;

    private String keyId;
    private int image;

    /**
     * For tests only: the next open() answers paid with this payment id and signature.
     */
    public static void setTestPayment(String paymentId, String signature) {
        testPaymentId = paymentId;
        testSignature = signature;
    }

    public static void preload(Context context) {
    }

    public static void clearUserData(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final String orderId = options.optString("order_id", null);
        final String paymentId = testPaymentId;
        final String signature = testSignature;
        testPaymentId = null;
        testSignature = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId, new PaymentData(orderId, paymentId, signature));
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "payment unavailable", new PaymentData(orderId, null, null));
                }
            }
        });
    }
}
