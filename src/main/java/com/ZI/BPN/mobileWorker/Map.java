/*
 * Shows one pushpin marker on a Google map. onCreate reads the coordinate extras, creates the
 * MapView and asks for the map asynchronously. onMapReady then turns on zoom controls, places the
 * marker and moves the camera to it. The other lifecycle callbacks are passed on to the MapView,
 * which depends on them.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

/**
 * In-app map that SrDetailsFragment opens when no installed app handles its geo URI. Shows one
 * marker at the point given as strings in the "zi.lat" and "zi.longi" extras.
 */
public class Map extends FragmentActivity implements OnMapReadyCallback {
    MapView mapView;
    GoogleMap googleMap;
    private String latitude;
    private String longitude;

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        try {
            // A failure here is only printed, and the marker is still placed afterwards.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both extras must be numeric strings; for example "51.5" and "-0.12" give LatLng(51.5,
        // -0.12).
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        this.googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
        // The camera moves to the marker with animation, at zoom level 15.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);
        Intent intent = getIntent();
        this.latitude = intent.getStringExtra("zi.lat");
        this.longitude = intent.getStringExtra("zi.longi");
        this.mapView = (MapView) findViewById(R.id.map);
        // MapView needs the saved state passed to its own onCreate. getMapAsync later calls
        // onMapReady, after the extras above have been read.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
