/*
 * Item click handler for a pick dialog built by PageViewBuilder. It writes the chosen entry from
 * the items array into the target field, then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class ItemPickListener implements AdapterView.OnItemClickListener {
    final CustomEditText targetField;
    final String[] items;
    final Dialog dialog;
    final PageViewBuilder owner;

    ItemPickListener(PageViewBuilder dynamicFormBuilder, CustomEditText customEditText, String[] strArr, Dialog dialog) {
        targetField = customEditText;
        items = strArr;
        this.dialog = dialog;
        owner = dynamicFormBuilder;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        TextView itemText = (TextView) ((LinearLayout) view).getChildAt(0);
        // position indexes items directly, so the list rows must be in the same order as the
        // array.
        targetField.setText(items[position]);
        dialog.dismiss();
    }
}
