// Stand-in for Razorpay Checkout's PaymentResultWithDataListener (the Razorpay SDK is not served
// here and no payment can be taken). Checkout.open reports the outcome to an activity that
// implements it.
package com.razorpay;

public interface PaymentResultWithDataListener {

    void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
