/*
 * Builds a custom info window for map markers from marker_infowindow_layout, putting the title and
 * snippet on two lines in the note view and hiding the address view.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.zi.KanhaMedicalCentre.R;

class MarkerInfoWindowAdapter2 implements GoogleMap.InfoWindowAdapter {
    final ExpressWorkerDetailsActivity activity;

    MarkerInfoWindowAdapter2(ExpressWorkerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View v = activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView tv_note = (TextView) v.findViewById(R.id.note);
        TextView tv_address = (TextView) v.findViewById(R.id.address);

        tv_address.setVisibility(View.GONE);
        // With no title the note keeps the layout's own text.
        if (marker.getTitle() != null) tv_note.setText(marker.getTitle() + "\n" + marker.getSnippet());
        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
