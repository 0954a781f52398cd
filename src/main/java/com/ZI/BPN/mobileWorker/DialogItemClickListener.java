/*
 * Handles a pick from a list shown in a Dialog. It hides the keyboard, asks the
 * DetailsFragmentActivity to confirm a status change for the stored form id, category id and form
 * type, and then dismisses the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppUtils;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final DetailsFragmentActivity activity;
    final String formId, catId;
    final int typeOfForm;
    final Dialog dialog;
    DialogItemClickListener(final DetailsFragmentActivity activity, final String formId, final String catId
            , final int typeOfForm, final Dialog dialog) {
        this.activity = activity;
        this.formId = formId;
        this.catId = catId;
        this.typeOfForm = typeOfForm;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> l, View view, int position, long id) {
        AppUtils.hideKeyboard(activity,view);
        // Only the clicked row view is passed on; position and id are not read.
        activity.confirmStatusChange(view,formId,catId,typeOfForm);
        dialog.dismiss();
    }
}
