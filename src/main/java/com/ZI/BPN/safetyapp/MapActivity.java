/*
 * Shows on a Google map the places listed for one tab. onCreate loads the saved NEARBYDATA and
 * Tabs objects, picks the tab whose TAB_ID matches the "tab_id" extra, and keeps the council
 * entries whose TYPE matches that tab's LOCAL_VIEW. On each resume the map is requested again, and
 * onMapReady calls setupMap to draw one pushpin per entry of councilInfos[selectedIndex] and fit
 * the camera around them. In parallel the location client connects, takes a single fix into
 * currentLatLng and recentres the camera. Tapping a pin opens a directions/details dialog, and the
 * header's settings icon opens a map-type dialog; both use the shared map field, which is null
 * until the map is ready and again after pause.
 */
package com.ZI.BPN.safetyapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.COUNCIL_INFO;
import com.ZI.BPN.pojos.COUNCIL_INFO_DET;
import com.ZI.BPN.pojos.NEARBYDATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

/**
 * Registers itself as the location client's connection and location callback, as the map-ready
 * callback and as the my-location button listener, so all these events land in this one instance.
 */
public class MapActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback {

    /**
     * Built in onCreate and reused by buildApiClient; connected in onResume and disconnected in
     * onPause.
     */
    private GoogleApiClient apiClient;
    /**
     * Assigned in onMapReady and set back to null in onPause and onDestroy, so every use checks
     * for null first.
     */
    GoogleMap map;
    private LocationRequest locationRequest;
    /**
     * Holds the same values that buildApiClient and onConnected set on locationRequest: high
     * accuracy, 5000 ms interval, 16 ms fastest interval.
     */
    private static final LocationRequest defaultLocationRequest = LocationRequest.create().setInterval(5000).setFastestInterval(16)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private UiSettings uiSettings;
    /**
     * Null until onLocationChanged receives the first fix; setupMap centres on it when it is set.
     */
    LatLng currentLatLng;
    private NEARBYDATA nearbyData;
    /**
     * Index into councilInfos from the "index" extra, default 0; setupMap treats -1 as "plot only
     * the current location".
     */
    private int selectedIndex;
    /**
     * Mirrors the pins currently on the map; setupMap clears and refills it, then uses it to
     * compute the camera bounds.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Stays null when no saved tab has a TAB_ID equal to the "tab_id" extra.
     */
    Tab tab;
    /**
     * Filled in onCreate, in the saved order, with the entries of the selected tab's type.
     */
    private ArrayList<COUNCIL_INFO> councilInfos = new ArrayList();

    /**
     * Called only from the marker click listener set in setupMap. It opens the dialog for the
     * first detail entry whose name matches, ignoring case, and shows nothing when no entry
     * matches.
     */
    void showDetailsForMarker(Marker marker) {
        // The marker text is "name:location"; the entry is looked up by its name
        String[] idandlocation = marker.getTitle().split(":");
        for (int i = 0; i < councilInfos.get(selectedIndex).getCOUNCILINFODET().size(); i++) {
            // split drops trailing empty strings, so a title of ":" yields an empty array; this
            // guard keeps index 0 from being read then.
            if (idandlocation.length > 0) {
                if (idandlocation[0].equalsIgnoreCase(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getNAME())) {
                    showDetailsDialog(marker, councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i));
                    break;
                }
            }
        }
    }

    /**
     * Reuses the image_pick_options layout. Its first button becomes "directions" and its second
     * becomes "details", and the audio and video buttons are hidden, so only three choices remain.
     */
    private void showDetailsDialog(final Marker marker, final COUNCIL_INFO_DET council_info_det) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();

        LinearLayout mainregitrationFailedLayout = (LinearLayout) dialog.findViewById(R.id.mainregitrationFailedLayout);
        TypefaceUtils.applyTypeface(mainregitrationFailedLayout);

        Button alertTakePhoto = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button alertPickFromGallery = (Button) dialog.findViewById(R.id.alertPickFromGallery);
        Button alertCancelBtn = (Button) dialog.findViewById(R.id.alertCancelBtn);
        Button alertRecordAudio = (Button) dialog.findViewById(R.id.alertRecordAudio);
        Button alertRecordVideo = (Button) dialog.findViewById(R.id.alertRecordVideo);


        // Button labels come from the app-wide ZIApplication.textMessages, which must already be
        // loaded.
        TEXT_MESSAGES message = ZIApplication.textMessages;
        alertTakePhoto.setText(message.getNEAR_BY_DIRECTIONS());



        alertPickFromGallery.setText(message.getNEAR_BY_DETAILS());

        alertCancelBtn.setText(message.getCANCEL_BUTTON());

        alertRecordAudio.setText("Record Audio");

        // Hiding both leaves only directions, details and cancel on screen.
        alertRecordAudio.setVisibility(View.GONE);
        alertRecordVideo.setVisibility(View.GONE);

        // Builds a Google Maps directions URL with the pin as destination. For example, lat 12.5
        // and lon 77.25 give "...?daddr=12.5,77.25&mode=driving", which an ACTION_VIEW intent then
        // opens.
        alertTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing before the new activity starts keeps the dialog from being left open
                // on return.
                dialog.dismiss();
                LatLng alertLoc = marker.getPosition();
                double lat = alertLoc.latitude;
                double lon = alertLoc.longitude;
                String geoData = "http://maps.google.com/maps?daddr=" + (lat) + "," + (lon) + "&mode=driving";

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoData));
                startActivity(intent);

            }
        });

        // The details screen is NearByCategoryDetails (tab, entry and current location as extras).
        alertPickFromGallery.setOnClickListener(new CategoryDetailsClickListener(this, dialog, council_info_det));

        alertCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Request code passed with the permission request; onRequestPermissionsResult does not compare
     * against it.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 123;

    /**
     * Called on every onCreate; the permission state is checked again later in onMapReady and
     * onConnected.
     */
    private void askLocationPermission() {
        AppLog.logInfo(MapActivity.class, "askPermission()");
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_LOCATION);
    }

    /**
     * Styles the header from the tab. Its height is 10% of the screen height, for example 1920 px
     * gives 192 px. Background and text colours come from the tab, falling back to
     * ZIApplication.headerColor and white.
     */
    private void setupHeader() {
        RelativeLayout titleRelativeLayout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        TextView titleTextView = (TextView) findViewById(R.id.home_frag_title);

        ImageView headerIconImageView = (ImageView) findViewById(R.id.header_icon);

        // Empty defaults make the colour fallbacks below apply when tab is null.
        String iconImage = "";
        String titleBgColor = "";
        String titleTextColor = "";

        if (tab != null) {
            iconImage = tab.getICON_URL();
            titleBgColor = tab.getTAB_BG_COLOR();
            titleTextColor = tab.getTAB_TEXT_COLOR();
        }


        int height = getResources().getDisplayMetrics().heightPixels;

        double percentage = 0.1;
        // The cast truncates, so 10% of 1281 px becomes 128, not 128.1.
        int expectedHeight = (int) (height * percentage);

        // Shows two lines, the tab name and then the selected council's name, so councilInfos must
        // already hold an entry at selectedIndex.
        titleTextView.setText((tab.getTAB_NAME() + "\n" + councilInfos.get(selectedIndex).getNAME()));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, expectedHeight);
        lp.setMargins(0, 0, 0, 1);
        titleRelativeLayout.setLayoutParams(lp);

        if (titleBgColor != null && !titleBgColor.isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
            // colour strings must be in a form like "#RRGGBB".
            titleRelativeLayout.setBackgroundColor(Color.parseColor(titleBgColor));
        } else
            titleRelativeLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

        if (titleTextColor != null && !titleTextColor.isEmpty()) {
            titleTextView.setTextColor(Color.parseColor(titleTextColor));
            // SRC_ATOP tints the icon's opaque pixels with the text colour so the icon matches the
            // title.
            headerIconImageView.setColorFilter(Color.parseColor(titleTextColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            titleTextView.setTextColor(Color.WHITE);
            headerIconImageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        // Icon names starting with "fa-" become resource names with underscores, so
        // "fa-map-marker" looks up "fa_map_marker"; any other or null name uses
        // "fa_info_circle_o".
        Drawable drawable = AppUtils.createIconView(MapActivity.this, AppUtils.getStringResourceId(MapActivity.this, ((tab.getICON_URL() != null && tab.getICON_URL().startsWith("fa-")) ? (tab.getICON_URL().replace("-", "_")) : "fa_info_circle_o")));



        headerIconImageView.setImageDrawable(drawable);

        ImageView setting_icon = (ImageView) findViewById(R.id.settings_icon_button);

        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapSettingsDialog();
            }
        });


        RelativeLayout parent = (RelativeLayout) findViewById(R.id.map_bottom_bar);
        // The bottom bar is recoloured only when the tab gives a colour; otherwise it keeps its
        // layout colour.
        if (titleBgColor != null && !titleBgColor.isEmpty()) {
            parent.setBackgroundColor(Color.parseColor(titleBgColor));
        }
    }


    /**
     * Builds the client only when none exists, so repeated resumes reuse the one from onCreate.
     * The location request is rebuilt each time with the same values used in onConnected(Bundle).
     */
    private void buildApiClient() {
        if (null == apiClient) {
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
            apiClientBuilder.addApi(LocationServices.API);
            apiClientBuilder.addConnectionCallbacks(this);
            apiClientBuilder.addOnConnectionFailedListener(this);
            apiClient = apiClientBuilder.build();
        }
        apiClient.connect();

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(16);
    }



    /**
     * Redraws everything. Entries with both LAT and LONG non-null become pins; entries missing
     * either are skipped. Double.parseDouble throws NumberFormatException on non-numeric
     * coordinate text.
     */
    private void setupMap() {
        GoogleMap map1 = map;
        if (null != map1) {
            // Clearing the map and the list together keeps them in step, so a redraw after resume
            // adds no duplicate pins.
            map1.clear();
            markers.clear();
            uiSettings = map1.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);
            uiSettings.setZoomControlsEnabled(true);


            // The two tests together mean selectedIndex >= 0.
            if (selectedIndex != -1 && selectedIndex >= 0) {
                for (int i = 0; i < councilInfos.get(selectedIndex).getCOUNCILINFODET().size(); i++) {

                    String nameOfTab = councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getNAME();
                    String locationOfTab = councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLOCATION();

                    AppLog.logInfo(MapActivity.class, i + "Name of the tab:    " + nameOfTab + " " + locationOfTab);
                    if (councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLAT() != null && councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLONG() != null) {
                        LatLng loc = new LatLng(Double.parseDouble(councilInfos.get(selectedIndex).getCOUNCILINFODET()
                                .get(i).getLAT()),
                                Double.parseDouble(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLONG()));
                        // The title is "NAME:LOCATION", which is the form showDetailsForMarker
                        // splits on its first colon.
                        Marker marker = map.addMarker(new MarkerOptions().position(loc)
                                .title(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getNAME()
                                        + ":" + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLOCATION())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));

                        AppLog.logInfo(MapActivity.class, "" + (councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLOCATION()));
                        // The snippet stores the raw coordinates, for example "12.9:77.6".
                        marker.setSnippet(("" + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLAT() + ":"
                                + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLONG()));


                        markers.add(marker);
                    }

                }
            }

            // Marker for the current location
            if (map != null && currentLatLng != null && selectedIndex==-1) {
                // Drawn only in the -1 case and only once a fix has arrived; this pin gets no
                // title.
                Marker marker = map.addMarker(new MarkerOptions().position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
                marker.setSnippet("");
                markers.add(marker);
            }
            // With no pins, the camera is left where it is.
            if (markers.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LatLng loc = null;

                for (Marker m :
                        this.markers) {
                    builder.include(m.getPosition());
                    // After the loop, loc holds the position of the last pin added.
                    loc = m.getPosition();
                }
                LatLngBounds bounds = builder.build();
                // This overload takes an explicit 400x400 px box with 10 px padding, so it does
                // not depend on the map view having been laid out yet.
                CameraUpdate cu = CameraUpdateFactory
                        .newLatLngBounds(bounds, 400, 400, 10);

                // The camera first jumps to the device position, or else to the last pin, at zoom
                // 16, and then animates out to the box around all pins.
                if (map != null && currentLatLng != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
                    map.animateCamera(cu);
                } else if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16));
                    map.animateCamera(cu);
                }
            }
            // Returning true consumes the tap, so the map's default camera move and info window
            // are replaced by the details dialog.
            map.setOnMarkerClickListener(
                    new GoogleMap.OnMarkerClickListener() {

                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            showDetailsForMarker(marker);
                            return true;
                        }

                    });
            map.setOnInfoWindowClickListener(new MarkerClickListener(this));
        }
    }



    /**
     * onPause clears map, so each resume asks the fragment again and onMapReady reruns setupMap.
     */
    private void initMapFragment() {
        if (map == null) {
            SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            mapFrag.getMapAsync(this);
        }
    }

    /**
     * Called when the map is ready.
     */
    @Override
    public void onMapReady(GoogleMap map1) {
        map = map1;
        if (map != null) {
            // setMyLocationEnabled needs the location permission, so the my-location layer and its
            // button listener are set only when it is granted at this moment.
            if (isLocationPermissionGranted()) {
                map.setMyLocationEnabled(true);
                map.setOnMyLocationButtonClickListener(this);
            }
            setupMap();
        }
    }

    public boolean isLocationPermissionGranted() {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;

        // checkCallingOrSelfPermission also reports this app's own grant, since the check runs in
        // its own process.
        int res = this.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public void showMyLocation(View view) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult p1) {
    }

    // Requests location updates once the client is connected
    @Override
    public void onConnected(Bundle connectionHint) {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(16);
        // Without the permission no updates are requested, currentLatLng stays null, and setupMap
        // centres on the last pin instead.
        if (isLocationPermissionGranted()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int flag) {
    }

    /**
     * Implementation of {@link LocationListener}.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed after the first fix, making each connection one-shot; the next
        // resume reconnects and onConnected asks again.
        currentLatLng = new LatLng(location.getLatitude(),
                location.getLongitude());
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        // Only the camera moves here; pins are not redrawn with the new position.
        if(map != null && currentLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (apiClient != null) {
            apiClient.disconnect();
        }
        // Dropping the map makes initMapFragment fetch it again on resume.
        map = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing on screen changes here; onMapReady and onConnected check the permission again
        // when they next run.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // apiClient already exists from onCreate, so buildApiClient keeps this same instance.
        apiClient.connect();
        initMapFragment();
        buildApiClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map = null;
    }

    /**
     * Implementation of {@link GoogleMap.OnMyLocationButtonClickListener}.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        // Shows a short toast before the default my-location behaviour runs.
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
        // Return false so that we don't consume the event and the default
        // behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }

    /**
     * The order of steps matters: tab and councilInfos must be filled before setupHeader reads tab
     * and councilInfos[selectedIndex].
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_location_demo);
        // initilised google play service client
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(
                this);
        apiClientBuilder.addApi(LocationServices.API);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        apiClient = apiClientBuilder.build();

        askLocationPermission();
        // Loaded from SerializedObjectStore under the class's simple name; the Tabs object below
        // is loaded the same way.
        nearbyData = (NEARBYDATA) SerializedObjectStore.loadObject(NEARBYDATA.class.getSimpleName(), this, null);
        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("index", 0);
        int tab_id = intent.getIntExtra("tab_id", 0);
        Tabs tabs = (Tabs) SerializedObjectStore.loadObject(Tabs.class.getSimpleName(), this, null);
        for (int i = 0; i < tabs.getTABS().size(); i++) {
            // TAB_ID is text, so the int extra is turned into text before comparing; for example,
            // 7 matches "7". The first match wins.
            if (tabs.getTABS().get(i).getTAB_ID().equalsIgnoreCase(tab_id + "")) {
                tab = tabs.getTABS().get(i);
                break;
            }
        }
        for (int j = 0; j < nearbyData.getCOUNCILINFO().size(); j++) {
            // If tab or its LOCAL_VIEW is null, no entries are added and councilInfos stays empty.
            if (tab != null && tab.getLOCAL_VIEW() != null &&
                    nearbyData.getCOUNCILINFO().get(j).getTYPE().equalsIgnoreCase(tab.getLOCAL_VIEW())) {
                councilInfos.add(nearbyData.getCOUNCILINFO().get(j));
            }
        }
        setupHeader();

    }


    /**
     * Opens a dialog that marks the current map type in ZIApplication.primaryColor and the others
     * in gray; choosing one sets that type and closes the dialog. The nearby-incidents and overlay
     * rows are hidden.
     */
    final void showMapSettingsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.map_settings_layout);
        dialog.show();
        dialog.setCancelable(true);
        LinearLayout parentLayout = (LinearLayout) dialog.findViewById(R.id.parent_layout);
        TypefaceUtils.applyTypeface(parentLayout);


        final Button btnStandard = (Button) dialog.findViewById(R.id.btnStandard);
        final Button btnSattelite = (Button) dialog.findViewById(R.id.btnSattelite);
        final Button btnHybrid = (Button) dialog.findViewById(R.id.btnHybrid);
        final View first_divider = dialog.findViewById(R.id.first_divider);
        final View second_divider = dialog.findViewById(R.id.second_divider);
        final LinearLayout nearby_incidents_layout = (LinearLayout) dialog.findViewById(R.id.nearby_incidents_layout);
        final TextView nearByIncidentsBtn = (TextView) dialog.findViewById(R.id.nearByIncidentsBtn);
        final ToggleButton incidentButton = (ToggleButton) dialog.findViewById(R.id.toggle_nearby);
        final LinearLayout show_overlay_layout = (LinearLayout) dialog.findViewById(R.id.show_overlay_layout);
        final TextView mapOverlayTextView = (TextView) dialog.findViewById(R.id.mapoverlay_text);
        final ToggleButton overlayButton = (ToggleButton) dialog.findViewById(R.id.toggle_overlay);
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel);

        //Hide Overlay Event Pop up
        nearby_incidents_layout.setVisibility(View.GONE);
        show_overlay_layout.setVisibility(View.GONE);
        second_divider.setVisibility(View.GONE);



        btnStandard.setBackgroundResource(0);
        btnSattelite.setBackgroundResource(0);
        btnHybrid.setBackgroundResource(0);
        btnCancel.setBackgroundResource(0);


        TEXT_MESSAGES message = ZIApplication.textMessages;
        btnStandard.setText(message.getMAP_VIEW_OPTION_STANDARD());
        btnSattelite.setText(message.getMAP_VIEW_OPTION_SATELLITE());
        btnHybrid.setText(message.getMAP_VIEW_OPTION_HYBRID());
        btnCancel.setText(message.getCANCEL_BUTTON());


        // With no map attached, all three labels keep their layout colours.
        if (map != null) {
            int mapType = map.getMapType();
            if (mapType != GoogleMap.MAP_TYPE_NORMAL) {
                if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
                    this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    btnStandard.setTextColor(Color.GRAY);
                    btnSattelite.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    btnHybrid.setTextColor(Color.GRAY);
                } else if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
                    this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    btnStandard.setTextColor(Color.GRAY);
                    btnSattelite.setTextColor(Color.GRAY);
                    btnHybrid.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                } else {
                    this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    btnStandard.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    btnSattelite.setTextColor(Color.GRAY);
                    btnHybrid.setTextColor(Color.GRAY);
                }
            } else {
                this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                btnStandard.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                btnSattelite.setTextColor(Color.GRAY);
                btnHybrid.setTextColor(Color.GRAY);
            }
        }

        // Each option button recolours the labels, sets the type only if a map is attached, and
        // then closes the dialog.
        btnStandard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                btnStandard.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                btnSattelite.setTextColor(Color.GRAY);
                btnHybrid.setTextColor(Color.GRAY);
                if (map != null)
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                dialog.dismiss();
            }
        });
        btnSattelite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                btnStandard.setTextColor(Color.GRAY);
                btnSattelite.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                btnHybrid.setTextColor(Color.GRAY);
                if (map != null)
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                dialog.dismiss();

            }
        });
        btnHybrid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                btnStandard.setTextColor(Color.GRAY);
                btnSattelite.setTextColor(Color.GRAY);
                btnHybrid.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                if (map != null)
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

}
