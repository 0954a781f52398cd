/*
 * Supplies a custom info window for map markers. It inflates a layout and puts the marker title in
 * its note text. When the marker has a snippet, it also adds an info icon on the right, tinted
 * with the app's primary colour.
 */
package com.ZI.BPN.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.zi.KanhaMedicalCentre.R;

class MarkerInfoWindowAdapter2 implements GoogleMap.InfoWindowAdapter {
	final CouncilMapFragment2 owner;

	MarkerInfoWindowAdapter2(CouncilMapFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		LayoutInflater inflater = owner.hostActivity.getLayoutInflater();
		View popup = inflater.inflate(R.layout.marker_infowindow_layout, null);

		TextView noteTextView = (TextView) popup.findViewById(R.id.note);
		// Only the presence of a snippet matters here; its text is never shown in the window.
		if (marker.getSnippet() != null) {
			Drawable icon = owner.getResources().getDrawable(R.drawable.progress_info);
			icon.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
			noteTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
		}
		if (marker.getTitle() != null) {
			String point = marker.getTitle();
			AppLog.logError(MarkerInfoWindowAdapter2.class, "======" + point);
			noteTextView.setText(marker.getTitle());
		}
		return popup;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// The map consults getInfoContents only when getInfoWindow returns null, and getInfoWindow
		// returns an inflated view on every call.
		return null;
	}
}
