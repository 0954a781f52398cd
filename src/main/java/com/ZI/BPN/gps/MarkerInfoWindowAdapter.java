/*
 * Supplies the whole info window for each marker and renders the marker title as HTML in the note
 * TextView of a freshly inflated layout.
 */
package com.ZI.BPN.gps;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.zi.KanhaMedicalCentre.R;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	final MCSMapActivity activity;
	
	MarkerInfoWindowAdapter(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		View view = activity.getLayoutInflater().inflate(R.layout.marker_info_layout, null);
		TextView tvContents = (TextView) view.findViewById(R.id.note);
		// A marker without a title shows the layout as inflated.
		if(marker.getTitle() != null)
		{
			tvContents.setText(Html.fromHtml(marker.getTitle()));
		}
		return view;
	}

	@Override
	public View getInfoContents(Marker marker)
	{
		// Because getInfoWindow always returns a view, the map does not call this method.
		return null;
	}
}
