/*
 * Grid item click handler for TabListFragment that opens MapActivity with the clicked position as
 * "index" and the tab's TAB_ID as "tab_id". Integer.parseInt turns TAB_ID into an int and throws
 * NumberFormatException if it is not numeric.
 */
package com.ZI.BPN.safetyapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CouncilItemClickListener implements AdapterView.OnItemClickListener {

	final TabListFragment owner;

	CouncilItemClickListener(TabListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		Intent intent = new Intent(this.owner.activity,MapActivity.class);
		intent.putExtra("index", position);
		intent.putExtra("tab_id",Integer.parseInt(this.owner.tab.getTAB_ID()));
		this.owner.startActivity(intent);
	}
}
