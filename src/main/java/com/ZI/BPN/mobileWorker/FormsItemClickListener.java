/*
 * Handles a tap in a dialog listing one category's forms. It stores the chosen form on the
 * activity, clears the category field, shows the form name in the form field and then closes the
 * dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;

class FormsItemClickListener implements AdapterView.OnItemClickListener {
    final CreateTaskFormFragmentActivity activity;
    final Forms_Categories categories;
    final Dialog dialog;

    FormsItemClickListener(CreateTaskFormFragmentActivity activity, Forms_Categories categories, Dialog dialog) {
        this.activity = activity;
        this.categories = categories;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the category's FORMS list directly, so the list must show those forms
        // in the same order.
        activity.forms = categories.getFORMS().get(position);
        activity.categoryField.setText("");
        activity.formField.setText(activity.forms.getF_NAME());
        dialog.dismiss();
    }
}
