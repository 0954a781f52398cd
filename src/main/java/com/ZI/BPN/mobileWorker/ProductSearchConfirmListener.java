/*
 * Confirms a product choice and returns it to the caller with RESULT_OK. If the activity already
 * holds a non-empty response code and value, those are sent as CODE and VALUE. Otherwise the typed
 * product text is matched through findProductIndex, and the entries at that index in the parallel
 * id, name, charge and unit arrays are sent, with CHARGE and CHARGE_UOM added.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ProductSearchConfirmListener implements View.OnClickListener {
    final ProductSearchFragmentActivity activity;

    ProductSearchConfirmListener(ProductSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both strings are read without a null check, so the activity must initialise them, for
        // example to empty strings.
        if(!activity.responseCode.isEmpty() && !activity.responseValue.isEmpty())
        {
            Intent intent = new Intent();
            intent.putExtra("CODE", activity.responseCode);
            intent.putExtra("VALUE",activity.responseValue);

            intent.putExtra("CODE", activity.responseCode);
            intent.putExtra("VALUE",activity.responseValue);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        else
        {
            if(activity.productInput.getText()==null || activity.productInput.getText().toString().isEmpty())
            {
                // Empty input leaves the screen open and sets no result.
                return;
            }

            int position = activity.findProductIndex();
            if(position < 0)
            {
                // A negative index means no product matched, so nothing is returned.
                return;
            }
            // One index reads all four arrays, so they must stay aligned entry for entry.
            activity.responseCode= activity.productIds[position];
            activity.responseValue= activity.productNames[position];

            Intent intent = new Intent();
            intent.putExtra("CODE", activity.responseCode);
            intent.putExtra("VALUE",activity.responseValue);
            intent.putExtra("CHARGE", activity.charges[position]);
            intent.putExtra("CHARGE_UOM", activity.chargeUoms[position]);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
