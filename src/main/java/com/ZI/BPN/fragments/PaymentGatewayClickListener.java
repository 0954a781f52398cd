/*
 * Writes a payment gateway picked in a dialog list into a CustomEditText. The dialog's which index
 * is used directly as an index into gateways, so the list must be in the same order as the items
 * shown.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.PAYMENT_GATEWAY;

import java.util.List;

class PaymentGatewayClickListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;
    final CustomEditText editText;
    final List gateways;

    PaymentGatewayClickListener(ReportFormFragment2 reportFormFragment2, CustomEditText customEditText, List list) {
        owner = reportFormFragment2;
        editText = customEditText;
        gateways = list;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Each element is cast to PAYMENT_GATEWAY. Its VALUE becomes the visible text and its CODE
        // is stored as the field's gateway id.
        editText.setText(((PAYMENT_GATEWAY) gateways.get(which)).getVALUE());
        editText.setI_PG_ID(((PAYMENT_GATEWAY) gateways.get(which)).getCODE());
    }

}
