/*
 * Applies a multi-choice category dialog's selection to the owning CategoryFragment when the
 * confirm button is clicked. For each checked position it appends that category's id to codeList,
 * its name to label and the position to pendingNames. It then writes label into the search field
 * and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.ZI.BPN.CustomEditText;

class CategoryConfirmListener implements View.OnClickListener {
    final CategoryFragment owner;
    final ListView listView;
    final CustomEditText searchText;
    final Dialog dialog;

    CategoryConfirmListener(CategoryFragment owner, ListView listView, CustomEditText searchText, Dialog dialog) {
        this.owner = owner;
        this.listView = listView;
        this.searchText = searchText;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        owner.label = "";
        // Position i is read from the form's category list as well, so both lists share positions.
        for (int i = 0; i < CategoryFragment.categoryNames.size(); i++) {
            if (checked.get(i)) {
                owner.codeList = owner.codeList + owner.form.getCATEGORIES().get(i).getC_ID() + ":";
                owner.label = owner.label + owner.form.getCATEGORIES().get(i).getC_NAME() + ",";

                owner.pendingNames.add(i + "");
            }
        }
        // Drops the trailing separator. Starting from an empty codeList, picking ids 5 and 9 named
        // A and C gives "5:9:" and "A,C,", which become "5:9" and "A,C".
        if (owner.codeList.length() > 0 && owner.label.length() > 0) {
            owner.codeList = owner.codeList.substring(0, owner.codeList.length() - 1);
            owner.label = owner.label.substring(0, owner.label.length() - 1);
        }


        searchText.setText("");
        searchText.setText(owner.label);

        dialog.dismiss();
    }
}
