/*
 * Click handler that closes the dialog and opens NearByCategoryDetails for one category, passing
 * along the activity's tab, the category and the activity's current position.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ZI.BPN.pojos.COUNCIL_INFO_DET;
import com.ZI.BPN.utils.AppLog;

class CategoryDetailsClickListener implements View.OnClickListener {

	final MapActivity activity;
	final Dialog dialog;
	final COUNCIL_INFO_DET category;

	CategoryDetailsClickListener(MapActivity activity,
			Dialog dialog, COUNCIL_INFO_DET category){
		this.activity = activity;
		this.dialog = dialog;
		this.category = category;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Reads activity.currentLatLng at click time, so it must be set before this dialog is
		// shown, or the click throws.
		double lat = activity.currentLatLng.latitude;
		AppLog.logError(CategoryDetailsClickListener.class,"Lat:"+lat);
		double lng = activity.currentLatLng.longitude;
		AppLog.logError(CategoryDetailsClickListener.class,"Long:"+lng);
		Intent i = new Intent(activity, NearByCategoryDetails.class);
		i.putExtra("TAB_OBJECT", activity.tab);
		i.putExtra("CATEGORY_OBJECT", category);
		// Coordinates travel as strings built by concatenation, e.g. 12.97 becomes "12.97", so the
		// receiving screen has to read them as string extras and parse them.
		i.putExtra("CURRENT_LOCATION_LATTITUDE",
				"" + activity.currentLatLng.latitude);
		i.putExtra("CURRENT_LOCATION_LONGITUDE",
				"" + activity.currentLatLng.longitude);
		activity.startActivity(i);
	}

}
