package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler that closes the given PaymentTransDetails screen by calling its finish
 * method.
 */
class PaymentDetailsCloseClickListener implements View.OnClickListener {
    final PaymentTransDetails details;

    PaymentDetailsCloseClickListener(final PaymentTransDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.finish();
    }
}
