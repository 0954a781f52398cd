/*
 * Confirm button of a multi-choice dialog in CategoryFragment. It joins the labels of all checked
 * options into one comma-separated string, writes that string to the target field and closes the
 * dialog. isSelected and options are parallel arrays, indexed the same way.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

class MultiChoiceConfirmListener2 implements DialogInterface.OnClickListener {
    final boolean[] isSelected;
    final String[] options;
    final CustomEditText targetField;
    final CategoryFragment owner;

    MultiChoiceConfirmListener2(CategoryFragment reportFormFragment, boolean[] selection, String[] choices, CustomEditText selectedOptionView) {
        isSelected = selection;
        options = choices;
        targetField = selectedOptionView;
        owner = reportFormFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String joined = "";
        // Each checked option adds its label and a comma, so checking 0 and 2 of {A,B,C} gives
        // "A,C,"; options must be at least as long as isSelected.
        for (int index = 0; index < isSelected.length; index++) {
            if (isSelected[index]) {
                AppLog.logError(MultiChoiceConfirmListener2.class, "checked items:" + index);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(joined);
                stringBuilder.append(options[index]);
                stringBuilder.append(",");
                joined = stringBuilder.toString();
            }
        }
        // Removes the trailing comma, giving "A,C". With nothing checked, the field is set to an
        // empty string.
        if (joined.length() > 0) {
            joined = joined.substring(0, joined.length() - 1);
        }
        targetField.setText("");
        targetField.setText(joined);
        dialogInterface.dismiss();
    }
}
