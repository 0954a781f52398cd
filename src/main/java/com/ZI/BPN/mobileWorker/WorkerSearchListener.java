/*
 * Filters the map fragment's user list as the search text changes. Each change rebuilds
 * ownerImageContainer from the users that filterUsers() matches to the query. Submitting adds no
 * further handling.
 */
package com.ZI.BPN.mobileWorker;

import androidx.appcompat.widget.SearchView;

import com.ZI.BPN.mobileWorker.pojos.USERS;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class WorkerSearchListener implements SearchView.OnQueryTextListener {

	final MonitorMapFragment fragment;
	
	WorkerSearchListener(MonitorMapFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onQueryTextChange(String query) {
		AppLog.logError(WorkerSearchListener.class, "onQueryTextChange"+query);
		
		ArrayList<USERS> users = fragment.filterUsers(query);
		
		// Old entries are removed first, so results from earlier keystrokes don't pile up.
		fragment.ownerImageContainer.removeAllViews();

		fragment.populateUserList(users,fragment.ownerImageContainer);
		
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		
		return false;
	}

}
