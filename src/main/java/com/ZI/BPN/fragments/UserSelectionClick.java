/*
 * Confirms a multi-select user list. It closes the dialog, collects the name and user ID of each
 * checked row from the category fragment's USERS response, and writes them into the assign-to
 * field. Row positions are used directly as indexes into that USERS list, so the list view must
 * show those users in the same order.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class UserSelectionClick implements View.OnClickListener {
    final CategoryFragment fragment;
    final Dialog dialog;
    final ListView listView;
    final CustomEditText editAssignTo;

    UserSelectionClick(CategoryFragment reportFormFragment, Dialog dialog, ListView listView, CustomEditText customEditText) {
        this.fragment = reportFormFragment;
        this.dialog = dialog;
        this.listView = listView;
        this.editAssignTo = customEditText;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        SparseBooleanArray checkedItemPositions = this.listView.getCheckedItemPositions();
        ArrayList names = new ArrayList();
        ArrayList userIds = new ArrayList();
        for (int i = 0; i < this.listView.getCount(); i++) {
            // Positions missing from the checked array read as false, so unchecked rows are
            // skipped.
            if (checkedItemPositions.get(i)) {
                String email = this.fragment.response.getUSERS().get(i).getEMAIL();
                AppLog.logError(UserSelectionClick.class, "Email: " + email);
                names.add(this.fragment.response.getUSERS().get(i).getNAME());
                // Integer.parseInt throws on a non-numeric USER_ID, which ends the handler before
                // the field changes.
                userIds.add(Integer.valueOf(Integer.parseInt(this.fragment.response.getUSERS().get(i).getUSER_ID())));
            }
        }
        // With nothing checked, the field's text and tag keep their previous values.
        if (names.size() > 0) {
            String joinedNames = TextUtils.join(",", names);
            AppLog.logError(UserSelectionClick.class, "Names:" + joinedNames);
            String joinedIds = TextUtils.join(":", userIds);
            AppLog.logError(UserSelectionClick.class, "Names:" + joinedIds);
            this.editAssignTo.setText("");
            this.editAssignTo.setText(TextUtils.join(",", names));
            // Names go to the visible text separated by commas, and IDs go to the tag separated by
            // colons, so checked users 7 and 12 give the tag 7:12.
            this.editAssignTo.setI_SET_TAG(TextUtils.join(":", userIds));
        }
    }
}
