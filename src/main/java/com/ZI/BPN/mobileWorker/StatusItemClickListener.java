/*
 * Handles a choice in the status dialog of DetailsFragmentActivity. It reads the chosen value from
 * the first TextView of the row view given at construction and finds the status with that value in
 * the lookup values. For task requests it saves the status through saveStatusChange; otherwise it
 * sends it with StatusUpdateTask. The dialog is then dismissed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.STATUS;
import com.ZI.BPN.utils.AppUtils;

class StatusItemClickListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;
    final View view;
    final int mode;
    final String id;
    final String categoryId;

    StatusItemClickListener(final DetailsFragmentActivity activity, final View view,
                            final int mode, final String id, final String categoryId) {
        this.activity = activity;
        this.view = view;
        this.mode = mode;
        this.id = id;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int i) {
        // The selection is read from the view given at construction rather than from the clicked
        // index; that view must be a LinearLayout with a TextView as its first child.
        final LinearLayout layout = (LinearLayout) this.view;
        final TextView textView = (TextView) layout.getChildAt(0);

        final LookupValues values = AppUtils.getLookupValues(this.activity);


        // Matching ignores case and the loop has no break, so every status whose value matches
        // triggers its own call; with no match nothing is sent, and the dialog still closes.
        for (int j = 0; j < values.getLOV_VALUES().getSTATUS().size(); j++) {
            if (values.getLOV_VALUES().getSTATUS().get(j).getVALUE().equalsIgnoreCase(textView.getText().toString())) {

                // mode picks the path. taskRequestCode goes to saveStatusChange with a fixed
                // success message. Any other mode runs StatusUpdateTask with the code, category
                // id, item id, shown text, colour code, final flag and value, in that order.
                if (this.mode == QueryStrings.taskRequestCode) {
                    this.activity.saveStatusChange(this.id,
                            values.getLOV_VALUES().getSTATUS().get(j).getCODE(), "Status change successful."
                            , values.getLOV_VALUES().getSTATUS().get(j).getIS_FINAL(), values.getLOV_VALUES().getSTATUS().get(j).getVALUE(), this.mode);
                } else {
                    this.activity.new StatusUpdateTask().execute(values.getLOV_VALUES().getSTATUS().get(j).getCODE(),
                            this.categoryId, this.id, textView.getText().toString(),
                            values.getLOV_VALUES().getSTATUS().get(j).getCOLOR_CODE(), values.getLOV_VALUES().getSTATUS().get(j).getIS_FINAL(), values.getLOV_VALUES().getSTATUS().get(j).getVALUE());
                }


            }
        }
        dialog.dismiss();
    }
}
