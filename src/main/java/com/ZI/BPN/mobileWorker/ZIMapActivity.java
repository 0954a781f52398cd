/*
 * Shows the incident locations passed in the starting intent as pushpin markers on a map and opens
 * the matching report or task screen when a marker's info window is tapped. onCreate reads the
 * extras and asks the MapView for its map. onMapReady then configures the map, adds one marker per
 * row with both coordinates, nudges markers that would sit exactly on an earlier one, and frames
 * the camera. The lifecycle overrides forward each event to the MapView, which it needs in order
 * to draw.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ZIMapActivity extends FragmentActivity implements OnMapReadyCallback {
    private int incidentType;
    private SUB_PARAM subParam;
    private Tab tab;
    MapView mapView;
    /**
     * Markers added in the current onMapReady pass, used both to find coincident positions and to
     * build the camera bounds.
     */
    private ArrayList<Marker> markers = new ArrayList();
    GoogleMap googleMap;
    /**
     * Filled from the INCIDENT_LOCATION extra in onCreate before the map is requested, so
     * onMapReady needs it to be non-null.
     */
    ArrayList<CursorDataHolder> incidentLocations = new ArrayList();

    // Lets the marker click listener open the detail screen of a marker.
    static void access$2700(ZIMapActivity activity, Marker marker) {
        activity.openMarkerDetail(marker);
    }

    /**
     * SERVICE_REQUEST, CASE and ASSET (any letter case) open DetailsFragmentActivity with
     * "report_id". TASK opens TaskDetailsFragmentActivity with "task_id". Any other code, or a
     * null code, sub-parameter or marker snippet, does nothing. A non-numeric snippet
     * makes parseInt throw.
     */
    private void openMarkerDetail(Marker marker) {
        SUB_PARAM sub_param;
        int itemId;
        if (marker.getSnippet() != null && (sub_param = this.subParam) != null && sub_param.getSP_CODE() != null) {
            Intent intent;
            String idExtraKey;
            if (this.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || this.subParam.getSP_CODE().equalsIgnoreCase("CASE") || this.subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
                itemId = Integer.parseInt(marker.getSnippet());
                intent = new Intent(this, DetailsFragmentActivity.class);
                idExtraKey = "report_id";
            } else if (this.subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
                itemId = Integer.parseInt(marker.getSnippet());
                intent = new Intent(this, TaskDetailsFragmentActivity.class);
                idExtraKey = "task_id";
            } else {
                return;
            }
            // Both detail screens receive the same tab colours, tab and sub-parameter, and differ
            // only in the id key.
            intent.putExtra(idExtraKey, itemId);
            intent.putExtra("TAB_BG_COLOR", this.tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", this.tab.getTAB_TEXT_COLOR());
            intent.putExtra("TAB", this.tab);
            intent.putExtra("SUB_PARAM", this.subParam);
            startActivity(intent);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Turns on the blue location dot and its button, and the location listener below receives
        // each fix.
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.setOnMyLocationChangeListener(new MapLocationListener2(this));
        try {
            // A failure here is printed and ignored, and marker setup continues.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears earlier markers from the list so coincidence checks and bounds only see this
        // pass.
        this.markers.clear();
        // latLng ends up holding the last row's unshifted coordinates, or stays null if no row had
        // both, and the camera logic below depends on that.
        LatLng latLng = null;
        LatLng markerPosition = latLng;
        for (int i = 0; i < this.incidentLocations.size(); i++) {
            CursorDataHolder cursorDataHolder = this.incidentLocations.get(i);
            // Rows missing either coordinate get no marker.
            if (!(cursorDataHolder.getMw_reportLat() == null || cursorDataHolder.getMw_reportLong() == null)) {
                String mw_reportLat = cursorDataHolder.getMw_reportLat();
                AppLog.logError(ZIMapActivity.class, "" + mw_reportLat);
                String mw_reportLong = cursorDataHolder.getMw_reportLong();
                AppLog.logError(ZIMapActivity.class, "" + mw_reportLong);
                // parseDouble throws NumberFormatException on text that is not a number, and
                // nothing here catches it.
                Double latitude = Double.valueOf(Double.parseDouble(cursorDataHolder.getMw_reportLat()));
                Double longitude = Double.valueOf(Double.parseDouble(cursorDataHolder.getMw_reportLong()));
                String latitudeText = String.valueOf(latitude);
                AppLog.logError(ZIMapActivity.class, "" + latitudeText);
                String longitudeText = String.valueOf(longitude);
                AppLog.logError(ZIMapActivity.class, "" + longitudeText);
                latLng = new LatLng(latitude.doubleValue(), longitude.doubleValue());
                // When the new point equals an existing marker's position, each axis is shifted by
                // (random − 0.6) / 18000 degrees, a range of about −0.0000333 to +0.0000222. If
                // several markers match, each match recomputes the shift from the unshifted point
                // and the last one wins.
                if (this.markers.size() != 0) {
                    LatLng shiftedPosition = latLng;
                    for (int markerIndex = 0; markerIndex < this.markers.size(); markerIndex++) {
                        if (latLng.equals(this.markers.get(markerIndex).getPosition())) {
                            double random = (Math.random() - 0.5d) / 1500.0d;
                            AppLog.logError(ZIMapActivity.class, "Value: " + random);
                            shiftedPosition = new LatLng(latLng.latitude + ((Math.random() - 0.6d) / 18000.0d), latLng.longitude + ((Math.random() - 0.6d) / 18000.0d));
                        }
                    }
                    markerPosition = shiftedPosition;
                } else {
                    markerPosition = latLng;
                }
                // The title is the task subject and incident location on two lines. The snippet
                // carries the report id text that openMarkerDetail parses as an integer.
                Marker marker = this.googleMap.addMarker(new MarkerOptions().position(markerPosition).title(cursorDataHolder.getMw_taskSubject() + "\n" + cursorDataHolder.getMw_reportIncidentLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)).snippet(cursorDataHolder.getMw_reportIdTxtVw()));
                this.markers.add(marker);
            }
        }
        String lastPosition = String.valueOf(latLng);
        AppLog.logError(ZIMapActivity.class, "LatLng: " + lastPosition);
        // The camera only moves when at least one row produced a location.
        if (latLng != null) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            if (this.markers.size() > 0) {
                Iterator<Marker> it = this.markers.iterator();
                while (it.hasNext()) {
                    boundsBuilder.include(it.next().getPosition());
                }
                // The bounds are fitted inside a 200 by 200 pixel area with 10 pixels of padding.
                CameraUpdate boundsUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200, 200, 10);
                // With one marker, the camera zooms to 15 on the last parsed point. With more, it
                // jumps to that point and then animates to frame all markers.
                if (this.googleMap == null || latLng == null || this.markers.size() <= 1) {
                    this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                } else {
                    this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    this.googleMap.animateCamera(boundsUpdate);
                }
            }
        }
        // The listeners are installed after the markers exist. MarkerClickListener reaches
        // openMarkerDetail through the static access method.
        this.googleMap.setOnInfoWindowClickListener(new MarkerClickListener(this));
        this.googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);
        Intent intent = getIntent();
        this.incidentType = intent.getIntExtra("TYPE", 0);
        this.subParam = (SUB_PARAM) intent.getSerializableExtra("SUB_PARAM");
        this.tab = (Tab) intent.getSerializableExtra("TAB");
        this.incidentLocations = (ArrayList) intent.getSerializableExtra("INCIDENT_LOCATION");
        this.mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMapAsync. onMapReady
        // runs later, once the map is available.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle override forwards the event to the MapView. Resume and pause call it
        // before super.
        this.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        this.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        this.mapView.onPause();
        super.onPause();
    }
}
