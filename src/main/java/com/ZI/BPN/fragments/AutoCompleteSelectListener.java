/*
 * Applies a choice from a DynamicFormFragment autocomplete dialog to its edit text, hiding the
 * keyboard both before and after the update. Changing a non-empty value to different text
 * (ignoring case) first resets dependent fields. Outside help mode, related lookup items for the
 * chosen text refresh the child rows, or, when none exist, the LinearLayout rows under the edit
 * text's parent are removed.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppUtils;

import java.util.ArrayList;

//item click listener
class AutoCompleteSelectListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText editText;
    final Dialog dialog;

    AutoCompleteSelectListener(DynamicFormFragment ref, CustomEditText et, Dialog dialog) {
        owner = ref;
        editText = et;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LinearLayout ll = (LinearLayout) view;
        TextView tv = (TextView) ll.getChildAt(0);

        AppUtils.hideKeyboard(owner.context, view);

        if (null != editText.getText()
                && !editText.getText().toString().isEmpty()
                && !(tv.getText().toString().equalsIgnoreCase(editText.getText().toString()))) {
            owner.resetChildFields(editText, editText.getI_ID());
        }
        editText.setText(tv.getText().toString());

        dialog.dismiss();

        if (!owner.showHelp) {
            ArrayList relatedItems = owner.getLookupItems(editText, tv.getText().toString());
            if (relatedItems.size() > 0) {
                owner.refreshChildItems(editText, relatedItems);
            } else {
                // remove the child item rows
                LinearLayout parent = (LinearLayout) editText.getParent();
                int cCount = parent.getChildCount();
                for (int x = 0; x < cCount; x++) {
                    View vc = parent.getChildAt(x);
                    if (vc instanceof LinearLayout) {
                        parent.removeViewAt(x);
                        // Steps back so the child shifted into this index after removal is not
                        // skipped.
                        x--;
                    }
                }
            }
        }

        AppUtils.hideKeyboard(owner.context, view);
    }
}
