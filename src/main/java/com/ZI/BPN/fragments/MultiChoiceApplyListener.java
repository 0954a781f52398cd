/*
 * Builds a comma-separated text from the checked entries of a multi-choice dialog, writes it into
 * a text field and closes the dialog. checkedItems and items are matched by index, so items must
 * be at least as long as checkedItems.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

class MultiChoiceApplyListener implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;
    final boolean[] checkedItems;
    final String[] items;
    final CustomEditText textField;

    MultiChoiceApplyListener(final CategoryFragment fragment, final boolean[] checkedItems, final String[] items, final CustomEditText textField) {
        this.fragment = fragment;
        this.checkedItems = checkedItems;
        this.items = items;
        this.textField = textField;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String joined = "";
        // With items A, B, C and checked true, false, true, the loop builds "A,C," and the
        // trailing comma is cut below to give "A,C".
        for (int i = 0; i < this.checkedItems.length; ++i) {
            if (this.checkedItems[i]) {
                AppLog.logError(MultiChoiceApplyListener.class, "checked items:" + i);
                joined = joined + this.items[i] + ",";
            }
        }
        // If nothing is checked the string stays empty and the field is set to "".
        if (joined.length() > 0) {
            joined = joined.substring(0, joined.length() - 1);
        }
        // Clearing first means any listener on the field sees an empty value before the joined
        // text.
        this.textField.setText("");
        this.textField.setText(joined);
        dialog.dismiss();
    }
}
