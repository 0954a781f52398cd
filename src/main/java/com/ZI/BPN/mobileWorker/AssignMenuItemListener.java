/*
 * Handles the assign item of the allocation toolbar menu by gathering AllocateActivity's
 * selections and starting its SubmitAllocationTask. It reads the activity's selectedOwners,
 * selectedContributors and commentsInput, so these must be filled before the click. Without a
 * network it shows a confirm dialog wired to WirelessSettingsListener2 and AssignCancelListener.
 * Without a selected owner it shows the activity's owner warning.
 */
package com.ZI.BPN.mobileWorker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

/**
 * A listener class for assign the assignee options menu item
 */
class AssignMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final AllocateActivity activity;

    AssignMenuItemListener(AllocateActivity allocateActivity) {
        this.activity = allocateActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other menu items skip all of this, yet the method still reports them as handled.
        if (item.getItemId() == R.id.action_assign) {

            // check for network connectivity
            boolean isNetworkAvailable = AppUtils.isNetworkAvailable(this.activity);
            this.activity.hasSelectedOwners();
            // The keyboard is hidden before any branch, so it closes whether the submit, the
            // warning or the network dialog follows.
            AppUtils.hideKeyboard(this.activity, this.activity.toolbar);
            if (isNetworkAvailable) {
                if (this.activity.hasSelectedOwners()) {
                    String commentText = this.activity.commentsInput.getText().toString();
                    String owner_ids = "";

                    // Each ID is followed by a colon and the last colon is trimmed below; owners
                    // 12 and 7 give "12:7", and an empty list stays "".
                    for (int count = 0; count < this.activity.selectedOwners.size(); count++) {
                        owner_ids += (this.activity.selectedOwners.get(count) + ":");
                    }
                    String contributor_ids = "";

                    for (int count = 0; count < this.activity.selectedContributors.size(); count++) {
                        contributor_ids += (this.activity.selectedContributors.get(count) + ":");
                    }
                    if (owner_ids.endsWith(":")) {
                        owner_ids = owner_ids.substring(0, owner_ids.length() - 1);
                    }
                    if (contributor_ids.endsWith(":")) {
                        contributor_ids = contributor_ids.substring(0, contributor_ids.length() - 1);
                    }
                    AppLog.logDebug(AssignMenuItemListener.class, "ContributorIDS:" + contributor_ids);
                    AppLog.logDebug(AssignMenuItemListener.class, "OwnerIDs" + owner_ids);
                    AppLog.logDebug(AssignMenuItemListener.class, "Comment:" + commentText);
                    // SubmitAllocationTask receives these as one varargs array in this order:
                    // comment, owner IDs, contributor IDs.
                    this.activity.new SubmitAllocationTask().execute(commentText, owner_ids, contributor_ids);
                } else {
                    this.activity.showSelectOwnerWarning();
                }

            } else {

                this.activity.showConfirmDialog(this.activity.textMessages.getCOMMON_ALERT(),
                this.activity.textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
                new WirelessSettingsListener2(this),
                new AssignCancelListener(this));

            }
        }
        // Returning true consumes every menu click, including items this listener ignores.
        return true;
    }
}
