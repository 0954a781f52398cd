/*
 * When a dialog button is pressed, reads the label in the status row view it was built with. It
 * starts a StatusUpdateTask for every lookup STATUS whose VALUE matches that label, ignoring case,
 * and then dismisses the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.STATUS;

class  StatusSelectClickListener implements android.content.DialogInterface.OnClickListener
{
    final ReportDetailsFragment	owner;
    final View			view;
    final String		formId;
    final String		categoryId;

    StatusSelectClickListener(ReportDetailsFragment listactionsfragment, View view, String formId, String categoryId)
    {
        super();
        owner = listactionsfragment;
        this.view = view;
        this.formId = formId;
        this.categoryId = categoryId;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        TextView textview = (TextView)((LinearLayout)view).getChildAt(0);
        // The button index is overwritten and used as the loop counter, so which button was
        // pressed makes no difference.
        i = 0;
        do
        {
            if (i >= owner.lookups.getLOV_VALUES().getSTATUS().size())
            {
                // Dismissal happens only after the whole status list has been scanned, including
                // when nothing matched.
                dialoginterface.dismiss();
                return;
            }
            // The task gets, in order, the status CODE, form id, category id, label, COLOR_CODE
            // and IS_FINAL. If two entries share the label, two tasks start.
            if (owner.lookups.getLOV_VALUES().getSTATUS().get(i).getVALUE().equalsIgnoreCase(textview.getText().toString()))
                owner.new StatusUpdateTask().execute(new String[] {
                        owner.lookups.getLOV_VALUES().getSTATUS().get(i).getCODE(), formId, categoryId, textview.getText().toString(), owner.lookups.getLOV_VALUES().getSTATUS().get(i).getCOLOR_CODE(), owner.lookups.getLOV_VALUES().getSTATUS().get(i).getIS_FINAL()
                });
            i++;
        } while (true);
    }
}
