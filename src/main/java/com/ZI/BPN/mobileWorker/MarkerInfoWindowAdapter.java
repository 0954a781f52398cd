package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.zi.KanhaMedicalCentre.R;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    final ZIMapActivity activity;

    MarkerInfoWindowAdapter(ZIMapActivity activity) {
        this.activity = activity;
    }

    // no custom view for this callback
    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }

    // builds the info view showing the marker's two text values
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker)
    {
        // The address view is always hidden. The note shows the title, a newline, then the snippet. When the title is
        // null, the note keeps its layout text.
        View v = activity.getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);

        TextView note = (TextView) v.findViewById(R.id.note);
        TextView address = (TextView) v.findViewById(R.id.address);

        address.setVisibility(View.GONE);

        if (marker.getTitle() != null)
        {
            String addressAndNotes=marker.getTitle() +"\n"+marker.getSnippet();
            note.setText(addressAndNotes);
        }
        return v;
    }

}
