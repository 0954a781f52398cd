/*
 * Click handler for SrDetailsFragment that opens ZIMapActivity for one request. The location comes
 * from the clicked view's tag, and the sub-parameter and tab come from the fragment.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;

import java.util.ArrayList;

 class MapLaunchClickListener implements android.view.View.OnClickListener
{
    final SrDetailsFragment fragment; 
	@Override
	public void onClick(View v){
		ArrayList<CursorDataHolder> list = new ArrayList<CursorDataHolder>();
		// The view's tag must be a CursorDataHolder or the cast throws ClassCastException. It is
		// sent as a one-item list under INCIDENT_LOCATION.
		list.add((CursorDataHolder) v.getTag());	
		
		Intent intent = new Intent(fragment.activity, ZIMapActivity.class);
		intent.putExtra("TYPE", QueryStrings.questionRequestCode);
		intent.putExtra("INCIDENT_LOCATION", list);
		intent.putExtra("SUB_PARAM", fragment.subParam);
		intent.putExtra("TAB", fragment.tab);
		fragment.startActivity(intent);

	}
	MapLaunchClickListener(SrDetailsFragment srDetailsFragment)
	{
		fragment = srDetailsFragment;
		
	}
}
