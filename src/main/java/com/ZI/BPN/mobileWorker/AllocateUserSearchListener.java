/*
 * Live filter for the owner list on the allocate screen: each text change clears the owner image
 * row and refills it with the users that match the query.
 */
package com.ZI.BPN.mobileWorker;

import android.widget.SearchView;

import com.ZI.BPN.mobileWorker.pojos.USERS;

import java.util.ArrayList;

class AllocateUserSearchListener implements SearchView.OnQueryTextListener {
    final AllocateActivity activity;

    AllocateUserSearchListener(AllocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ArrayList<USERS> filteredUsers = this.activity.filterUsers(newText);
        // Clearing first stops old owner views from staying next to the new matches.
        this.activity.ownerImageContainer.removeAllViews();
        this.activity.populateOwnerViews(filteredUsers, this.activity.ownerImageContainer);
        return false;
    }
}
