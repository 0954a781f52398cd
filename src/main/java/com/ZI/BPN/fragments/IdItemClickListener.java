package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked row's position to openTab; the view and id are ignored.
 */
class IdItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment fragment;
	IdItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openTab(position);
		
	}

}
