/*
 * Handles a pick in the form picker dialog. The tapped position selects a form from
 * picker.formCategories, and that form's filtered categories are registered by name in
 * DynamicFormFragment.answerCodes. The edit text then shows the matching label, and dependent
 * fields are reset before the dialog closes.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.ArrayList;

class CategoryPickerItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment picker;
    final CustomEditText editText;
    final String[] items;
    final Dialog dialog;

    CategoryPickerItemClickListener(DynamicFormFragment layoutOrientationHorizontal, CustomEditText extraction, String[] ss, Dialog dialog) {
        this.picker = layoutOrientationHorizontal;
        this.editText = extraction;
        this.items = ss;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        LinearLayout v = (LinearLayout) view;
        TextView itemTextView = (TextView) v.getChildAt(0);

        // position must index both getFORMS() and items, so both lists need the same order and
        // length.
        picker.selectedCode = picker.formCategories.getFORMS().get(position).getF_CODE();
        ArrayList<CATEGORY> categories = AppUtils.filterCategories(picker.formCategories.getFORMS().get(position).getCATEGORIES(), picker.context);
        for (int i = 0; i < categories.size(); i++) {

            // Records a name-to-id pair for each filtered category of the chosen form.
            DynamicFormFragment.answerCodes.put(categories.get(i).getC_NAME(), categories.get(i).getC_ID());
        }
        String i_ID = this.editText.getI_CODE();
        AppLog.logError(CategoryPickerItemClickListener.class, "" + i_ID);
        String results = items[position];
        AppLog.logError(CategoryPickerItemClickListener.class, "" + results);
        this.editText.setText(items[position]);
        // Called only after selectedCode and answerCodes hold the picked form's values.
        picker.resetChildFields(this.editText, "CATEGORY");

        dialog.dismiss();
    }
}
