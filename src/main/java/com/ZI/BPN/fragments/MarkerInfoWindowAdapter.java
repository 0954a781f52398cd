package com.ZI.BPN.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ZI.BPN.ZIApplication;
import com.zi.KanhaMedicalCentre.R;

/**
 * Builds the marker view from marker_infowindow_layout; the second callback always returns null.
 */
class MarkerInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final CouncilMapFragment fragment;

    MarkerInfoWindowAdapter(CouncilMapFragment councilMapFragment) {
        this.fragment = councilMapFragment;
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker cMarker) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        View v = this.fragment.activity.getLayoutInflater()
                .inflate(R.layout.marker_infowindow_layout, null);
        TextView textView = (TextView) v.findViewById(R.id.note);
        // When the snippet is non-null, the progress_info drawable, tinted with the primary colour, is
        // drawn at the end of the note.
        if (cMarker.getSnippet() != null) {
            Drawable drawable = this.fragment.getResources()
                    .getDrawable(R.drawable.progress_info);
            drawable.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        // The note text is set only when the title is non-null; otherwise the layout's default text
        // stays.
        if (cMarker.getTitle() != null) {
            textView.setText(cMarker.getTitle());
        }
        return v;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }
}
