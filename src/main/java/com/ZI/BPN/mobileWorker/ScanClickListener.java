package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

/**
 * Starts the barcode scanner for the product search. The result comes back to the activity's
 * onActivityResult under request code 27, with the scanned text in SCAN_RESULT.
 */
class ScanClickListener implements View.OnClickListener {
    final ProductSearchFragmentActivity activity;

    ScanClickListener(ProductSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without an app that handles the SCAN action the failure is only printed.
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            activity.startActivityForResult(intent, 27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
