/*
 * On click, starts checkout in the payment activity with the first gateway in the list. The list
 * is raw, and an empty list makes get(0) throw IndexOutOfBoundsException.
 */
package com.ZI.BPN.utils;

import android.view.View;

import com.ZI.BPN.pojos.PAYMENT_GATEWAY;

import java.util.List;

class GatewayClickListener implements View.OnClickListener {
  final PaymentActivity activity;
  final List            gateways;

  GatewayClickListener(PaymentActivity activity, List gateways) {
    this.activity = activity;
    this.gateways = gateways;
  }

  @Override
  public void onClick(View view) {
    activity.startCheckout((PAYMENT_GATEWAY) gateways.get(0));
  }
}
