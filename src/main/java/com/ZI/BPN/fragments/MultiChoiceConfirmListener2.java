package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

/**
 * Writes the checked options into the field, comma-joined in option order, then closes the dialog.
 */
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
        String str = "";
        // options must be at least as long as isSelected.
        for (int i2 = 0; i2 < isSelected.length; i2++) {
            if (isSelected[i2]) {
                AppLog.logError(MultiChoiceConfirmListener2.class, "checked items:" + i2);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                stringBuilder.append(options[i2]);
                stringBuilder.append(",");
                str = stringBuilder.toString();
            }
        }
        // Drops the trailing comma, so "A,B," becomes "A,B". With nothing checked the field is set
        // to "".
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        targetField.setText("");
        targetField.setText(str);
        dialogInterface.dismiss();
    }
}
