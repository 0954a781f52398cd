/*
 * Handles a pick in a ReportDetailsFragment dialog: it hides the keyboard, asks the fragment to
 * confirm a status change and closes the dialog. The value and label come from construction, not
 * from the clicked row.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppUtils;

//item click listener
class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ReportDetailsFragment owner;
    final String value;
    final String label;
    final Dialog dialog;


    ReportItemClickListener(ReportDetailsFragment ref, String value, String label, Dialog dialog) {
        owner = ref;
        this.value = value;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
        AppUtils.hideKeyboard(owner.activity, view);
        owner.showConfirmStatusChange(view, value, label);
        dialog.dismiss();

    }
}
