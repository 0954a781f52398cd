/*
 * Shows a map on which the user picks a location and returns it, with its address, to the calling
 * screen. The location can come from the device's fix, a dragged pin, the map centre, a saved home
 * address or an address chosen on another screen. Fixes come from a Play services client, which
 * takes one fix per connection. Coordinates become an address through the platform Geocoder or,
 * when the client's LLPG_SERVICE setting is "1", through encrypted web-service requests, and both
 * paths produce the same REVERSEGEOCODING shape. Whichever task finished last has written the
 * shared fields currentLatLng, currentAddress, reverseGeocodeResult and locationData;
 * sendResultToParent reads them and uses the mode flags set by the drawer menu to choose what to
 * return.
 */
package com.ZI.BPN.gps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.ADDRESS;
import com.ZI.BPN.pojos.Address_component;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.Geometry;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.LOC_SIDE_BAR;
import com.ZI.BPN.pojos.Location;
import com.ZI.BPN.pojos.NEAR_BY_INCIDENTS;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.Result;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.ImageLoader;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the Play services connection, fused location updates, the
 * map's ready, camera, marker-drag and my-location-button callbacks, and the touch layout's
 * interaction callback, so all of them share the fields below. These callbacks arrive on the main
 * thread, while the AsyncTasks' doInBackground methods write some of the same fields from worker
 * threads. Both android.location.LocationListener and the Play services LocationListener declare
 * onLocationChanged(Location), so the single method below serves both.
 */
public class MCSMapActivity extends Activity implements View.OnClickListener, GoogleMap.OnCameraChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        com.google.android.gms.location.LocationListener, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerDragListener, TouchInterceptLayout.UserInteractionListener, OnMapReadyCallback {

    /**
     * Handler() with no argument binds to the Looper of the thread that initialises this class,
     * normally the main thread for an activity; being static, one instance is shared by every
     * instance of the screen and by other classes in the package.
     */
    static final Handler mainHandler = new Handler();
    /**
     * Fixed fallback position at latitude 53.551, longitude 9.993, static and package-visible so
     * other classes in the package can read it.
     */
    static final LatLng defaultLatLng = new LatLng(53.551, 9.993);
    /**
     * Updates every 5000 ms, accepted as often as every 16 ms, at high accuracy; onConnected
     * builds its own LocationRequest with these same values.
     */
    private static final LocationRequest defaultLocationRequest = LocationRequest.create().setInterval(5000L).setFastestInterval(16L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    /**
     * Static, so shared by every instance of the screen; geocodeAddress clears it to null at its
     * start and GeocodeTask.onPostExecute compares it with ZERO_RESULTS.
     */
    private static String geocodeStatus;
    /**
     * Copied from the I_NEARBY_REPORT extra; nearby reports are fetched only when it equals "1",
     * both in showCurrentLocation and onToggleClicked.
     */
    String nearbyReportFlag;
    URL iconUrl;
    Bitmap iconBitmap, markerBitmap = null;
    String markerTitle;
    /**
     * The position the screen currently treats as chosen. It is written by the intent extra,
     * location fixes, pin drags, the map centre in easy-pick mode, geocoding results and several
     * doInBackground methods on worker threads, and sendResultToParent returns whatever it holds
     * when Done is pressed.
     */
    LatLng currentLatLng, lastLatLng;
    /**
     * Starts from the INCIDENTS extra and is replaced on a worker thread by each
     * NearbyIncidentsTask; nearbyMarkersRunnable is started right after that replacement.
     */
    NEAR_BY_INCIDENTS nearbyIncidents;
    /**
     * Built once with this activity and run on a fresh Thread after every nearby-reports fetch.
     */
    Runnable nearbyMarkersRunnable = new LoadReportMarkersRunnable(this);
    /**
     * Client record from AppUtils.getClient; its LLPG_SERVICE value "1" shows the search icon and
     * routes address lookups to the web-service tasks instead of the platform Geocoder.
     */
    CLIENT clientInfo;
    /**
     * Locked closed, with the menu button disabled, while a lookup task runs; see lockDrawer and
     * unlockDrawer.
     */
    DrawerLayout drawerLayout;
    /**
     * Built in onCreate, connected in onStart and onResume, disconnected in onPause; onConnected
     * starts the location flow once each connection completes.
     */
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Lives inside mapLayout; its lifecycle methods are forwarded from onCreate, onResume, onPause
     * and onDestroy, as MapView requires.
     */
    private MapView mapView;
    /**
     * Inflated without a parent; header, footer and map controls are looked up inside it rather
     * than through the activity.
     */
    private View mapLayout;
    private ListView drawerList;
    /**
     * Client parameters holding the side-bar entries and the brand-colour flag read in onCreate.
     */
    private CLIENT_PARAMS clientParams;
    /**
     * Localised strings for every label, dialog and placeholder; its NO_LOCATION_AVAILABLE text
     * also serves as a marker value that sendResultToParent compares currentAddress against.
     */
    private TEXT_MESSAGES textMessages;
    /**
     * Second copy of the client record from the same AppUtils.getClient call; the nearby-report
     * settings SHOW_NEARBY, NEARBY_BUTTON and DEFAULT_NEARBY_DISP are read from it.
     */
    private CLIENT clientSettings;
    private String brandColour;
    /**
     * Defaults that the tab_bg_color and tab_text_color extras replace. Both pass through
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse, so
     * callers must send colours such as "#FFFFFF".
     */
    private String tabTextColour = "#FFFFFF", tabBgColour = ZIApplication.headerColor;
    /**
     * Structured address returned under the custome_address key. It is filled by the web-service
     * tasks, by geocodeAddress or by a FindAddressActivity result, and stays null until one of
     * them runs.
     */
    private LOCATION_DATA locationData;
    /**
     * Starts as an empty object and is replaced by each lookup, becoming null when a lookup
     * returns null; it is returned to the caller under the Object key.
     */
    private REVERSEGEOCODING reverseGeocodeResult = new REVERSEGEOCODING();
    private float zoomLevel = 0;
    /**
     * Mode flags. easyPickClicked means the map centre is the choice, and pickLocationClicked
     * keeps Done off the easy-pick branch. homeAddressSelected is set when a home-address lookup
     * starts, customAddressSelected after FindAddressActivity returns a place, and
     * userSelectedLocation when the caller passed a position. MenuItemClickListener clears them
     * all before acting on a new menu choice; onLocationChanged and sendResultToParent branch on
     * them.
     */
    private boolean easyPickClicked = false, pickLocationClicked = false, homeAddressSelected = false, customAddressSelected = false, userSelectedLocation = false;
    /**
     * Holds this activity; used where inner classes and the geocoder need a Context.
     */
    private Context appContext;
    private Button menuButton;
    /**
     * Image shown only in easy-pick mode. sendResultToParent and LlpgAddressTask treat its being
     * on screen as part of that mode, so each non-easy-pick handler hides it.
     */
    private ImageView clearButton;
    /**
     * Code of the first side-bar entry; setupButtons applies it once on start as the initial mode.
     */
    private String defaultOptionCode;
    /**
     * Parallel arrays with one slot per side-bar entry, filled in onCreate in entry order;
     * MenuAdapter draws them and MenuItemClickListener reads menuCodes at the same position.
     */
    private String[] menuTitles, menuSubtexts, menuIcons, menuCodes, brandColours;
    private TextView addressText, copyrightText;
    /**
     * Markers placed for nearby reports; NearbyIncidentsTask and onToggleClicked remove each one
     * from the map and clear the list before replacing or hiding them.
     */
    ArrayList<Marker> nearbyMarkers = new ArrayList<>();
    /**
     * Text shown for the chosen position and returned under the address key. The lookup tasks and
     * the two geocoder helpers overwrite it, and showCurrentLocation replaces null or empty with
     * the NO_LOCATION_AVAILABLE text.
     */
    private String currentAddress;
    /**
     * Null until onMapReady runs, since getMapAsync delivers the map later; most methods check it
     * before use.
     */
    GoogleMap googleMap;
    private UiSettings uiSettings;
    /**
     * Overlay added by setUpMap or the overlay toggle; onOverLayToggleClicked removes whichever
     * was stored last.
     */
    TileOverlay tileOverlay;
    /**
     * The single draggable pin; showCurrentLocation removes the previous one before adding a new
     * pin, and the lookup tasks set its title to the new address.
     */
    private Marker selectedMarker;
    /**
     * Set true each time onLocationChanged runs and never reset within this class.
     */
    boolean locationReceived;
    /**
     * nearbyEnabled is true only when SHOW_NEARBY, NEARBY_BUTTON and DEFAULT_NEARBY_DISP are all
     * "1". atHomeClicked marks saved-home mode, so later fixes and pick-location keep the home
     * position.
     */
    private boolean nearbyEnabled, atHomeClicked;
    /**
     * Set when the user finishes dragging the pin; it keeps the first branch of onLocationChanged
     * from treating the next fix as the chosen place, and MenuItemClickListener clears it.
     */
    private boolean draggedByUser = false;
    /**
     * Both start true and are read only when the settings dialog sets its toggles' initial checked
     * states.
     */
    boolean nearbyDefaultOn = true;
    boolean overlayDefaultOn = true;

    /**
     * Receives an empty message 0 with a 30 second delay in onCreate and has it removed in
     * onPause; what happens when it fires is up to LocationUnavailableHandler.
     */
    final Handler timeoutHandler = new LocationUnavailableHandler(this);

    /**
     * Builds the screen in a fixed order: window feature, content view, Play services client,
     * client settings and intent extras, header and drawer, the map, then setupButtons.
     * requestWindowFeature must come before setContentView. apiClient must exist before
     * setupButtons because the default option may call apiClient.isConnected(). The drawer arrays
     * are filled before the adapter is set. The side bar needs at least one entry, since entry 0
     * supplies the default option.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature throws an AndroidRuntimeException once content has been set, so it
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        appContext = this;
        LayoutInflater inflater = LayoutInflater.from(this);
        setContentView(com.zi.KanhaMedicalCentre.R.layout.map_navigation_menu_layout);
        // The client is only built here; onStart and onResume call connect(), and onConnected then
        // drives the first location fix.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        // The client record decides both whether the search icon shows and whether address lookups
        // use the LLPG web service.
        clientInfo = AppUtils.getClient(MCSMapActivity.this);
        drawerList = (ListView) findViewById(com.zi.KanhaMedicalCentre.R.id.left_drawer);
        drawerList.setBackgroundColor(Color.TRANSPARENT);
        drawerLayout = (DrawerLayout) findViewById(com.zi.KanhaMedicalCentre.R.id.drawer_layout);
        clientParams = AppUtils.getClientParams(this);
        textMessages = AppUtils.getTextMessages(appContext);
        // Caller-supplied header colours replace the defaults only when present; absent extras
        // leave the #FFFFFF text and the application header colour.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("tab_bg_color") != null) {
                tabBgColour = getIntent().getStringExtra("tab_bg_color");
            }
            if (getIntent().getStringExtra("tab_text_color") != null) {
                tabTextColour = getIntent().getStringExtra("tab_text_color");
            }
        }

        // brandColour stays null when the parameter is absent; MenuAdapter passes it, with each
        // entry's own flag, to AppUtils.isBothFlagsEnabled.
        if (clientParams.getAPPLY_BRAND_COLOUR() != null)
            brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();

        // Check if GPS is enabled
        LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; a device with network location on but GPS off still
        // gets the dialog.
        boolean isGPS = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!(isGPS)) {
            // Show alert message to user for enabling GPS
            showGpsDisabledDialog();
        }

        // Give the first location fix 30 seconds to arrive
        timeoutHandler.sendEmptyMessageDelayed(0, 30 * 1000);

        // Inflated with a null parent, so the root's XML layout attributes are not applied; the
        // header and footer heights are set in code below.
        mapLayout = inflater.inflate(com.zi.KanhaMedicalCentre.R.layout.gps_map_layout, null);
        menuButton = (Button) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.locationMenuButton);
        menuButton.setText(textMessages.getMENU_BUTTON());
        RelativeLayout top_layout = (RelativeLayout) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.top_layout);
        TypefaceUtils.applyTypeface(top_layout);
        ImageView searchView = (ImageView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.searchView);
        // The search icon is shown only when LLPG_SERVICE is "1"; any other value, or null, hides
        // it.
        String LLPG_SERVICE = clientInfo.getLLPG_SERVICE();
        AppLog.logError(MCSMapActivity.class, "LLP_SERVICE:" + LLPG_SERVICE);
        if (clientInfo.getLLPG_SERVICE() != null && (clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1"))) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }

        searchView.setOnClickListener(new OpenCouncilLocationListener(this));
        clearButton = (ImageView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.crossImage);
        copyrightText = (TextView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.copyright_text);
        addressText = (TextView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.address_txtvw);
        // An unparsable text colour throws here and stops onCreate.
        addressText.setTextColor(Color.parseColor(tabTextColour));
        RelativeLayout mapTitleLayout = (RelativeLayout) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.mapTitleLayout);
        LinearLayout bottomLayout = (LinearLayout) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.bottomLayout1);
        mapTitleLayout.setBackgroundColor(Color.parseColor(tabBgColour));
        bottomLayout.setBackgroundColor(Color.parseColor(tabBgColour));
        // One LayoutParams object serves both header and footer: full width,
        // ZIApplication.headerHeight tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        mapTitleLayout.setLayoutParams(params);
        bottomLayout.setLayoutParams(params);
        FrameLayout frameLayout = (FrameLayout) findViewById(com.zi.KanhaMedicalCentre.R.id.content_frame);
        // The wrapper is constructed with this activity, which implements
        // TouchInterceptLayout.UserInteractionListener; onUpdateMapAfterUserInteraction below is
        // that callback and drives easy-pick lookups.
        FrameLayout layout = new TouchInterceptLayout(this);
        layout.addView(top_layout);
        frameLayout.addView(layout);
        // Turns the application-wide logging flag off whenever this screen is created; once false
        // it stays false.
        if (ZIApplication.loggingEnabled) {
            ZIApplication.loggingEnabled = false;
        }
        clientSettings = AppUtils.getClient(this);
        LOC_SIDE_BAR sideBarList = clientParams.getLOC_SIDE_BAR();
        // All five arrays are sized from the same SUB_PARAM list, so index i in each describes
        // entry i.
        menuTitles = new String[sideBarList.getSUB_PARAM().size()];
        menuSubtexts = new String[sideBarList.getSUB_PARAM().size()];
        menuIcons = new String[sideBarList.getSUB_PARAM().size()];
        menuCodes = new String[sideBarList.getSUB_PARAM().size()];
        brandColours = new String[sideBarList.getSUB_PARAM().size()];
        // get(0) throws IndexOutOfBoundsException on an empty side bar; the first entry's code
        // becomes the mode setupButtons applies.
        defaultOptionCode = sideBarList.getSUB_PARAM().get(0).getSP_CODE();
        for (int i = 0; i < sideBarList.getSUB_PARAM().size(); i++) {
            menuTitles[i] = sideBarList.getSUB_PARAM().get(i).getSP_TITLE();
            menuSubtexts[i] = sideBarList.getSUB_PARAM().get(i).getSP_VALUE();
            menuIcons[i] = sideBarList.getSUB_PARAM().get(i).getSP_IMAGE_URL();
            menuCodes[i] = sideBarList.getSUB_PARAM().get(i).getSP_CODE();
            brandColours[i] = sideBarList.getSUB_PARAM().get(i).getSP_APPLY_BRAND_COLOUR();
            AppLog.logError(MCSMapActivity.class, "Menu subtext============" + menuSubtexts[i]);
        }
        // The adapter reads the arrays at draw time, so they are filled before it is attached.
        drawerList.setAdapter(new MenuAdapter());
        drawerList.setOnItemClickListener(new MenuItemClickListener());

        // Location handed over by the calling screen
        if (getIntent() != null) {
            // Extras are read inside try, so a value of the wrong type, such as a
            // ClassCastException from INCIDENTS, skips the remaining reads without ending
            // onCreate; fields read before the failure keep their values.
            try {
                currentLatLng = getIntent().getParcelableExtra("USER_SELECTED_VALUE");
                nearbyReportFlag = getIntent().getStringExtra("I_NEARBY_REPORT");
                nearbyIncidents = (NEAR_BY_INCIDENTS) getIntent().getSerializableExtra("INCIDENTS");
                // The caller's address and geocoding object are taken only when a position was
                // also supplied; userSelectedLocation then keeps later fixes from replacing that
                // position, as onLocationChanged shows.
                if (currentLatLng != null) {
                    reverseGeocodeResult = (REVERSEGEOCODING) getIntent().getSerializableExtra("Object");
                    currentAddress = getIntent().getStringExtra("address");
                    userSelectedLocation = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AppLog.logError(MCSMapActivity.class, "=====in MCSMAPACTIVITY Selected Lat and Lng=======" + currentLatLng);
        }
        mapView = (MapView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.map);
        // MapsInitializer.initialize prepares the maps classes, such as BitmapDescriptorFactory
        // used for the pin; the saved state goes to MapView.onCreate before the map is requested.
        MapsInitializer.initialize(this);
        mapView.onCreate(savedInstanceState);
        loadMapAsync();
        String nearBy = clientSettings.getSHOW_NEARBY();
        AppLog.logError(MCSMapActivity.class, "===CLIENT SHOW_NEARBY====" + nearBy);
        String nearByBtn = clientSettings.getNEARBY_BUTTON();
        AppLog.logError(MCSMapActivity.class, "===CLIENT NEAR BY BUTTON====" + nearByBtn);
        String defNearByDisp = clientSettings.getDEFAULT_NEARBY_DISP();
        AppLog.logError(MCSMapActivity.class, "===CLIENT DEFAULT NEAR BY DISP====" + defNearByDisp);
        // All three settings must be "1". For example, SHOW_NEARBY "1", NEARBY_BUTTON "0" and
        // DEFAULT_NEARBY_DISP "1" give false, and showCurrentLocation then fetches no reports.
        nearbyEnabled = clientSettings.getSHOW_NEARBY() != null && clientSettings.getSHOW_NEARBY().equalsIgnoreCase("1")
                && clientSettings.getNEARBY_BUTTON() != null && clientSettings.getNEARBY_BUTTON().equalsIgnoreCase("1")
                && clientSettings.getDEFAULT_NEARBY_DISP() != null && clientSettings.getDEFAULT_NEARBY_DISP().equals("1");
        // Setup Buttons
        setupButtons();
    }

    /**
     * Wraps getAddressFromLocation for the three geocoder tasks. It returns null when no network
     * is reported or the call throws, and otherwise a result whose status is "ok", "cancel" or
     * null. It runs on the calling task's worker thread because Geocoder lookups block.
     */
    private REVERSEGEOCODING reverseGeocode(double latitude, double longitude) {
        REVERSEGEOCODING objReverseGeocoding = null;

        try {
            if (AppUtils.isNetworkAvailable(appContext))
                objReverseGeocoding = getAddressFromLocation(latitude, longitude);
        } catch (Exception iox) {
            iox.printStackTrace();
            AppLog.logError(MCSMapActivity.class, "objReverseGeoCoding: Exception 2");
        }
        AppLog.logError(MCSMapActivity.class, "objReverseGeoCoding:" + objReverseGeocoding);
        return objReverseGeocoding;
    }

    /**
     * Used by Done in easy-pick mode when the LLPG service is off: geocodes the map centre, then
     * returns the result to the caller and closes the screen. onPreExecute locks the drawer and
     * shows progress, doInBackground geocodes, and onPostExecute builds the result Intent.
     */
    class ReverseGeocodeTask extends AsyncTask<LatLng, Void, Object> {
        private ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(LatLng... params) {
            LatLng latLng = params[0];
            // Written from the worker thread; the main thread reads the same field again in
            // onPostExecute after the task completes.
            currentLatLng = latLng;
            AppLog.logError(ReverseGeocodeTask.class, "currentLatLng:" + currentLatLng);
            return reverseGeocode(latLng.latitude, latLng.longitude);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Dismissed before finish() so the progress window is not left attached to a finishing
            // activity.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            reverseGeocodeResult = (REVERSEGEOCODING) result;

            // When the lookup is not "ok", currentAddress keeps the text it held before. get(0)
            // needs no size check for geocoder results, because getAddressFromLocation sets "ok"
            // only after adding exactly one result.
            if (reverseGeocodeResult != null && reverseGeocodeResult.getStatus() != null
                    && reverseGeocodeResult.getStatus().equalsIgnoreCase("ok")) {

                currentAddress = reverseGeocodeResult.getResults().get(0).getFormatted_address();

            }
            addressText.setText(currentAddress);

            AppLog.logError(ReverseGeocodeTask.class, "result:" + result);
            // The result Intent carries the location as a two-element double array, for example
            // {51.5, -0.12}, plus the address text and the REVERSEGEOCODING object; RESULT_OK is
            // set before finish() so the caller receives it.
            Intent data = new Intent();
            data.putExtra("location", new double[]{currentLatLng.latitude, currentLatLng.longitude});
            data.putExtra("address", currentAddress);
            data.putExtra("Object", reverseGeocodeResult);
            setResult(Activity.RESULT_OK, data);
            finish();
            unlockDrawer();
        }

        @Override
        protected void onPreExecute() {
            MCSMapActivity.this.lockDrawer();
            progressDialog = ProgressDialog.show(MCSMapActivity.this, "", textMessages.getMAP_FETCH_LOCATION_DETAILS());
        }
    }

    /**
     * Easy-pick lookup for the non-LLPG path: after the user moves the map, the centre is geocoded
     * and only the label is updated; unlike ReverseGeocodeTask it neither places a pin nor closes
     * the screen.
     */
    class AddressLookupTask extends AsyncTask<LatLng, Void, Object> {
        private ProgressDialog progressDialog;
        LatLng targetLatLng;

        @Override
        protected Object doInBackground(LatLng... params) {
            targetLatLng = params[0];
            currentLatLng = targetLatLng;
            AppLog.logError(AddressLookupTask.class, "currentLatLng:" + currentLatLng);
            return reverseGeocode(targetLatLng.latitude, targetLatLng.longitude);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            reverseGeocodeResult = (REVERSEGEOCODING) result;

            // Unlike ReverseGeocodeTask, a failed or empty lookup replaces the label with the
            // NO_LOCATION_AVAILABLE text instead of keeping the old address, and that text makes
            // sendResultToParent leave out the Object extra.
            if (reverseGeocodeResult != null && reverseGeocodeResult.getStatus() != null
                    && reverseGeocodeResult.getStatus().equalsIgnoreCase("ok") && reverseGeocodeResult.getResults().size() > 0) {

                currentAddress = reverseGeocodeResult.getResults().get(0).getFormatted_address();
                AppLog.logError(AddressLookupTask.class, "====mAddress from Reverse geocoding=====" + currentAddress);
            } else {
                currentAddress = textMessages.getNO_LOCATION_AVAILABLE();
            }
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(currentAddress);
            unlockDrawer();
        }

        @Override
        protected void onPreExecute() {
            MCSMapActivity.this.lockDrawer();
            progressDialog = ProgressDialog.show(MCSMapActivity.this, "", textMessages.getMAP_FETCH_LOCATION_DETAILS());
        }
    }

    /**
     * Shows a one-button alert with the common title; the OK listener receives the message text,
     * so its handling can depend on which message was shown.
     */
    void showMessageDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(textMessages.getCOMMON_MESSAGE());
        builder.setMessage(message);
        builder.setPositiveButton(textMessages.getOK_BUTTON(), new LocationErrorDialogListener(this, message));

        builder.show();
    }

    /**
     * Moves the camera to currentLatLng, refreshes the label, places or removes the pin, and may
     * start a nearby-reports fetch; it does nothing until both a position and the map exist.
     * Callers often run it right after starting an address lookup, so the label first shows the
     * previous address and the lookup's onPostExecute updates it later.
     */
    private void showCurrentLocation(boolean showAddress) {
        if (currentLatLng != null && googleMap != null) {

            // Zoom level 18 frames a few streets around the point; animateCamera moves there
            // smoothly instead of jumping.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, 18);
            googleMap.animateCamera(cameraUpdate);
            AppLog.logError(MCSMapActivity.class, "is Easy Picker Shown:" + clearButton.isShown());
            AppLog.logError(MCSMapActivity.class, "is Easy Picker clicked:" + easyPickClicked);
            // An empty address is stored back as the NO_LOCATION_AVAILABLE text, so later calls
            // and sendResultToParent see that text.
            if (currentAddress == null || currentAddress.isEmpty()) {

                currentAddress = textMessages.getNO_LOCATION_AVAILABLE();
            }
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(currentAddress);
            // In easy-pick mode the map centre, not a pin, is the selection, so the pin is removed
            // and the easy-pick image shown; otherwise the old pin is replaced by one at the new
            // point.
            if (!easyPickClicked) {

                removeSelectedMarker();
                // draggable(true) lets onMarkerDragEnd receive a new position from the user.
                MarkerOptions options = new MarkerOptions().position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(com.zi.KanhaMedicalCentre.R.drawable.pushpin))
                        .draggable(true);
                selectedMarker = googleMap.addMarker(options);
                selectedMarker.setTitle(currentAddress);
                // showInfoWindow displays the title just set, so the address appears above the
                // pin.
                selectedMarker.showInfoWindow();
            } else {
                clearButton.setVisibility(View.VISIBLE);
                removeSelectedMarker();
            }
            // fetching nearby incidents
            if (clientSettings.getSHOW_NEARBY() != null && clientSettings.getSHOW_NEARBY().equals("1")) {
                // Reports are fetched only when DEFAULT_NEARBY_DISP is "1", the caller's
                // I_NEARBY_REPORT flag is "1", nearbyEnabled holds and a network is reported; any
                // exception while starting the task is ignored.
                if (clientSettings.getDEFAULT_NEARBY_DISP() != null && clientSettings.getDEFAULT_NEARBY_DISP().equals("1")) {
                    if (nearbyReportFlag != null && nearbyReportFlag.equals("1") && nearbyEnabled) {
                        try {
                            if (AppUtils.isNetworkAvailable(appContext))
                                new NearbyIncidentsTask().execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                        } catch (Exception ex) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Reverse-geocodes one point with the platform Geocoder and reshapes the first Address into
     * the REVERSEGEOCODING form that the web-service tasks also produce, so callers read both
     * alike. There are three outcomes: status "ok" with exactly one result; "cancel" when the
     * geocoder finds nothing; or no status at all after an IOException. It also sets
     * currentAddress as a side effect, from whichever thread calls it.
     */
    private REVERSEGEOCODING getAddressFromLocation(double latitude, double longitude) {
        LOCATION_DATA location_data = new LOCATION_DATA();
        Geocoder geocoder;
        List<Address> addresses;
        List<Result> results;
        Result result;
        List<Address_component> address_components;
        Address_component address_componentCountry, address_componentPostCode, address_component_road, address_component_state, address_component_sub_locality, address_component_townName, address_component_countyName, address_componentStreetNumber;

        // Locale.ENGLISH asks for names in English whatever the device language, so component
        // names match across devices.
        geocoder = new Geocoder(appContext, Locale.ENGLISH);
        AppLog.logError(MCSMapActivity.class, "getAddressFromLocation");
        REVERSEGEOCODING response = new REVERSEGEOCODING();
        results = new ArrayList<>();
        address_components = new ArrayList<>();
        result = new Result();

        try {
            // getFromLocation blocks on a network lookup, which is why this runs only inside
            // doInBackground; at most one match is requested.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                Address objAddress = addresses.get(0);
                AppLog.logError(this.getClass(), "fetchAddress:" + objAddress);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < objAddress.getMaxAddressLineIndex(); i++) {
                    sb.append(objAddress.getAddressLine(i)).append(" ");
                }
                location_data.setFULL_ADDRESS(objAddress.getAddressLine(0));
                location_data.setREPORT_COUNTRY(objAddress.getCountryName());
                location_data.setREPORT_PINCODE(objAddress.getPostalCode());
                location_data.setREPORT_STATE(objAddress.getAdminArea());
                location_data.setREPORT_SUBLOCALITY(objAddress.getSubLocality());
                location_data.setREPORT_ADDRESS1(objAddress.getFeatureName());
                location_data.setREPORT_ADDRESS2(objAddress.getThoroughfare());
                location_data.setREPORT_TOWN(objAddress.getSubAdminArea());
                // Coordinates are stored as decimal strings; for example, 51.5 becomes "51.5".
                location_data.setINCIDENT_LATITUDE(objAddress.getLatitude() + "");
                location_data.setINCIDENT_LONGITUDE(objAddress.getLongitude() + "");
                location_data.setIS_REVERSEGEOCODE_DONE(1);
                AppLog.logError(this.getClass(), "location_data:" + location_data);
                response.setStatus("ok");
                // Each non-empty field becomes one component with a single type, in this fixed
                // order: country, postal_code, administrative_area_level_1, sublocality,
                // street_number, route, postal_town, administrative_area_level_2. For example, a
                // match with country "X", postcode "P1" and no other fields yields country then
                // postal_code, followed by a second X tagged administrative_area_level_2.
                if (location_data.getREPORT_COUNTRY() != null && !location_data.getREPORT_COUNTRY().isEmpty()) {
                    address_componentCountry = new Address_component();
                    address_componentCountry.setLong_name(location_data.getREPORT_COUNTRY());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("country");
                    address_componentCountry.setTypes(type);
                    address_components.add(address_componentCountry);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_COUNTRY());
                }

                if (location_data.getREPORT_PINCODE() != null && !location_data.getREPORT_PINCODE().isEmpty()) {
                    address_componentPostCode = new Address_component();
                    address_componentPostCode.setLong_name(location_data.getREPORT_PINCODE());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("postal_code");
                    address_componentPostCode.setTypes(type);
                    address_components.add(address_componentPostCode);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_PINCODE());
                }
                if (location_data.getREPORT_STATE() != null && !location_data.getREPORT_STATE().isEmpty()) {
                    address_component_state = new Address_component();
                    address_component_state.setLong_name(location_data.getREPORT_STATE());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("administrative_area_level_1");
                    address_component_state.setTypes(type);
                    address_components.add(address_component_state);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_STATE());
                }
                if (location_data.getREPORT_SUBLOCALITY() != null && !location_data.getREPORT_SUBLOCALITY().isEmpty()) {
                    address_component_sub_locality = new Address_component();
                    address_component_sub_locality.setLong_name(location_data.getREPORT_SUBLOCALITY());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("sublocality");
                    address_component_sub_locality.setTypes(type);
                    address_components.add(address_component_sub_locality);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_SUBLOCALITY());
                }
                // Street number
                if (location_data.getREPORT_ADDRESS1() != null && !location_data.getREPORT_ADDRESS1().isEmpty()) {
                    address_componentStreetNumber = new Address_component();
                    address_componentStreetNumber.setLong_name(location_data.getREPORT_ADDRESS1());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("street_number");
                    address_componentStreetNumber.setTypes(type);
                    address_components.add(address_componentStreetNumber);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_ADDRESS1());
                }
                // Road name
                if (location_data.getREPORT_ADDRESS2() != null && !location_data.getREPORT_ADDRESS2().isEmpty()) {
                    address_component_road = new Address_component();
                    address_component_road.setLong_name(location_data.getREPORT_ADDRESS2());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("route");
                    address_component_road.setTypes(type);
                    address_components.add(address_component_road);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_ADDRESS2());
                }
                // Town name
                if (location_data.getREPORT_TOWN() != null && !location_data.getREPORT_TOWN().isEmpty()) {
                    address_component_townName = new Address_component();
                    address_component_townName.setLong_name(location_data.getREPORT_TOWN());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("postal_town");
                    address_component_townName.setTypes(type);
                    address_components.add(address_component_townName);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_TOWN());
                }
                // The country name is added a second time under administrative_area_level_2;
                // geocodeAddress copies that type into REPORT_COUNTY.
                if (location_data.getREPORT_COUNTRY() != null && !location_data.getREPORT_COUNTRY().isEmpty()) {
                    address_component_countyName = new Address_component();
                    address_component_countyName.setLong_name(location_data.getREPORT_COUNTRY());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("administrative_area_level_2");
                    address_component_countyName.setTypes(type);
                    address_components.add(address_component_countyName);
                    AppLog.logError(this.getClass(), "location_data:" + location_data.getREPORT_COUNTRY());
                }
                result.setFormatted_address(location_data.getFULL_ADDRESS());
                result.setAddress_components(address_components);
                // The geometry holds the requested coordinates rather than the match's own, and an
                // empty location_type, which geocodeAddress skips because it checks isEmpty.
                Geometry geometry = new Geometry();
                Location location = new Location();
                location.setLat(latitude);
                location.setLng(longitude);
                geometry.setLocation(location);
                geometry.setLocation_type("");
                result.setGeometry(geometry);
                results.add(result);
                response.setResults(results);
                // currentAddress is set here too, from the worker thread, before the calling
                // task's onPostExecute sets it again.
                currentAddress = objAddress.getAddressLine(0);
                AppLog.logError(this.getClass(), "strAddress:" + objAddress.getThoroughfare());
            } else {
                // Callers accept only "ok", so "cancel" counts as failure.
                response.setStatus("cancel");
            }
        } catch (IOException e) {
            // After an IOException the response has no status and no results; callers check
            // getStatus() for null before comparing it.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Forward geocoder: turns an address string into the same REVERSEGEOCODING shape as
     * getAddressFromLocation, with identical field mapping and component order. The difference is
     * the geometry, which comes from the matched Address itself. Only geocodeAddress calls it, on
     * GeocodeTask's worker thread.
     */
    private REVERSEGEOCODING getLocationFromName(String addressName) {
        LOCATION_DATA location_data = new LOCATION_DATA();
        Geocoder geocoder;
        List<Address> addresses;
        List<Result> results;
        Result result;
        List<Address_component> address_components;
        Address_component address_componentCountry, address_componentPostCode, address_component_road, address_component_state, address_component_sub_locality, address_component_townName, address_component_countyName, address_componentStreetNumber;

        geocoder = new Geocoder(appContext, Locale.ENGLISH);
        AppLog.logError(MCSMapActivity.class, "getAddressFromLocation");
        REVERSEGEOCODING response = new REVERSEGEOCODING();
        results = new ArrayList<>();
        address_components = new ArrayList<>();
        result = new Result();

        try {
            // addressName arrives in the plus-joined form fetchHomeAddress builds, for example
            // "10+High+St,+,+,+Town,+AB1+2CD,+Country,+"; at most one match is requested.
            addresses = geocoder.getFromLocationName(addressName, 1);
            if (addresses.size() > 0) {
                Address objAddress = addresses.get(0);
                AppLog.logError(this.getClass(), "fetchAddress:" + objAddress);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < objAddress.getMaxAddressLineIndex(); i++) {
                    sb.append(objAddress.getAddressLine(i)).append(" ");
                }
                location_data.setFULL_ADDRESS(objAddress.getAddressLine(0));
                location_data.setREPORT_COUNTRY(objAddress.getCountryName());
                location_data.setREPORT_PINCODE(objAddress.getPostalCode());
                location_data.setREPORT_STATE(objAddress.getAdminArea());
                location_data.setREPORT_SUBLOCALITY(objAddress.getSubLocality());
                location_data.setREPORT_ADDRESS1(objAddress.getFeatureName());
                location_data.setREPORT_ADDRESS2(objAddress.getThoroughfare());

                location_data.setREPORT_TOWN(objAddress.getSubAdminArea());

                location_data.setINCIDENT_LATITUDE(objAddress.getLatitude()
                        + "");
                location_data.setINCIDENT_LONGITUDE(objAddress.getLongitude()
                        + "");
                location_data.setIS_REVERSEGEOCODE_DONE(1);
                response.setStatus("ok");
                if (location_data.getREPORT_COUNTRY() != null
                        && !location_data.getREPORT_COUNTRY().isEmpty()) {
                    address_componentCountry = new Address_component();
                    address_componentCountry.setLong_name(location_data
                            .getREPORT_COUNTRY());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("country");
                    address_componentCountry.setTypes(type);
                    address_components.add(address_componentCountry);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_COUNTRY());
                }

                if (location_data.getREPORT_PINCODE() != null
                        && !location_data.getREPORT_PINCODE().isEmpty()) {
                    address_componentPostCode = new Address_component();
                    address_componentPostCode.setLong_name(location_data
                            .getREPORT_PINCODE());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("postal_code");
                    address_componentPostCode.setTypes(type);
                    address_components.add(address_componentPostCode);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_PINCODE());
                }
                if (location_data.getREPORT_STATE() != null
                        && !location_data.getREPORT_STATE().isEmpty()) {
                    address_component_state = new Address_component();
                    address_component_state.setLong_name(location_data
                            .getREPORT_STATE());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("administrative_area_level_1");
                    address_component_state.setTypes(type);
                    address_components.add(address_component_state);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_STATE());
                }
                if (location_data.getREPORT_SUBLOCALITY() != null
                        && !location_data.getREPORT_SUBLOCALITY().isEmpty()) {
                    address_component_sub_locality = new Address_component();
                    address_component_sub_locality
                            .setLong_name(location_data
                                    .getREPORT_SUBLOCALITY());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("sublocality");
                    address_component_sub_locality.setTypes(type);
                    address_components.add(address_component_sub_locality);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_SUBLOCALITY());
                }
                // Street number
                if (location_data.getREPORT_ADDRESS1() != null
                        && !location_data.getREPORT_ADDRESS1().isEmpty()) {
                    address_componentStreetNumber = new Address_component();
                    address_componentStreetNumber
                            .setLong_name(location_data.getREPORT_ADDRESS1());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("street_number");
                    address_componentStreetNumber.setTypes(type);
                    address_components.add(address_componentStreetNumber);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_ADDRESS1());
                }
                // Road name
                if (location_data.getREPORT_ADDRESS2() != null
                        && !location_data.getREPORT_ADDRESS2().isEmpty()) {
                    address_component_road = new Address_component();
                    address_component_road.setLong_name(location_data
                            .getREPORT_ADDRESS2());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("route");
                    address_component_road.setTypes(type);
                    address_components.add(address_component_road);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_ADDRESS2());
                }
                // Town name
                if (location_data.getREPORT_TOWN() != null
                        && !location_data.getREPORT_TOWN().isEmpty()) {
                    address_component_townName = new Address_component();
                    address_component_townName.setLong_name(location_data
                            .getREPORT_TOWN());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("postal_town");
                    address_component_townName.setTypes(type);
                    address_components.add(address_component_townName);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_TOWN());
                }
                if (location_data.getREPORT_COUNTRY() != null
                        && !location_data.getREPORT_COUNTRY().isEmpty()) {
                    address_component_countyName = new Address_component();
                    address_component_countyName.setLong_name(location_data
                            .getREPORT_COUNTRY());
                    ArrayList<String> type = new ArrayList<>();
                    type.add("administrative_area_level_2");
                    address_component_countyName.setTypes(type);
                    address_components.add(address_component_countyName);
                    AppLog.logError(this.getClass(), "location_data:"
                            + location_data.getREPORT_COUNTRY());
                }
                result.setFormatted_address(location_data.getFULL_ADDRESS());
                result.setAddress_components(address_components);
                Geometry geometry = new Geometry();
                Location location = new Location();
                // Each coordinate is copied only when the Address reports having it; otherwise
                // Location keeps its default value.
                if (objAddress.hasLatitude())
                    location.setLat(objAddress.getLatitude());
                if (objAddress.hasLongitude())
                    location.setLng(objAddress.getLongitude());
                geometry.setLocation(location);
                geometry.setLocation_type("");
                result.setGeometry(geometry);
                results.add(result);
                response.setResults(results);
                // This currentAddress does not last: geocodeAddress later rebuilds it from the
                // saved home fields.
                currentAddress = objAddress.getAddressLine(0);
                AppLog.logError(this.getClass(), "strAddress:" + objAddress.getThoroughfare());
            } else {
                response.setStatus("cancel");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Runs the mode named by a side-bar code; the comparison ignores case and an unknown code does
     * nothing. FIND_ADDR opens FindAddressActivity with request code 100, passing on the caller's
     * SHOW_COUNCIL_LOC flag (default 0), and onActivityResult handles its answer.
     */
    private void handleDefaultOption(String defaultOptionCode) {
        AppLog.logError(MCSMapActivity.class, "default_option:" + defaultOptionCode);
        AppLog.logError(MCSMapActivity.class, "isUserSelectedLocation:" + userSelectedLocation);
        if (defaultOptionCode.equalsIgnoreCase("CUR_LOC")) {
            onCurrentLocationClicked();
        } else if (defaultOptionCode.equalsIgnoreCase("PICK_LOC")) {
            onPickLocationClicked();
        } else if (defaultOptionCode.equalsIgnoreCase("FIND_ADDR")) {
            Intent findAddrIntent = new Intent(MCSMapActivity.this, FindAddressActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            findAddrIntent.putExtra("SHOW_COUNCIL_LOC", getIntent().getIntExtra("SHOW_COUNCIL_LOC", 0));
            startActivityForResult(findAddrIntent, 100);
            clearButton.setVisibility(View.GONE);
        } else if (defaultOptionCode.equalsIgnoreCase("AT_HOME")) {
            onAtHomeClicked();
        } else if (defaultOptionCode.equalsIgnoreCase("EASY_PICK")) {
            onEasyPickClicked();
        }
    }

    /**
     * Request code 123 is the one onRequestPermissionsResult checks before enabling the
     * my-location layer.
     */
    private void requestLocationPermission() {
        AppLog.logError(MCSMapActivity.class, "askPermission()");
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                123);
    }

    /**
     * Non-cancelable, so the user must choose; OK and Cancel go to the two listener classes. The
     * message is fixed English text, while the buttons use the localised texts.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton(textMessages.getOK_BUTTON(), new OpenLocationSettingsListener(this))
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), new CancelDialogListener2(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks this app's own grant for fine location; it is called before each
     * setMyLocationEnabled(true), which throws a SecurityException without that permission.
     */
    private boolean hasLocationPermission() {
        AppLog.logError(MCSMapActivity.class, "checkPermission()");
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops mode changes while a lookup runs by locking the drawer closed and disabling the menu
     * button. Each task whose onPreExecute calls this calls unlockDrawer in onPostExecute; the
     * LLPG tasks never lock but still unlock.
     */
    private void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        menuButton.setEnabled(false);
    }

    /**
     * Starts geocoding the saved home address by one of two paths. With LLPG_SERVICE "1", the
     * lines are joined with ", " and sent to AddressSearchTask, which chains to UprnAddressTask.
     * Otherwise the selected country's name is looked up, the fields are checked, and a
     * plus-joined string goes to GeocodeTask. homeAddressSelected is set only when a lookup
     * actually starts.
     */
    private void fetchHomeAddress() {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(this);
        String add = "";
        String settingsAddress1 = "",
                settingsAddress2 = "",
                settingsCity = "",
                settingsPostcode = "",
                country = "";

        settingsAddress1 = SessionUtils.getAddressLine1(MCSMapActivity.this);
        settingsAddress2 = SessionUtils.getAddressLine2(MCSMapActivity.this);
        settingsCity = SessionUtils.getCity(MCSMapActivity.this);
        settingsPostcode = SessionUtils.getPostcode(MCSMapActivity.this);

        // The LLPG path skips the field check below; empty fields just leave empty pieces, for
        // example "10 High St, , Town, AB1 2CD".
        if (clientInfo.getLLPG_SERVICE() != null && (clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1"))) {
            homeAddressSelected = true;
            add = settingsAddress1 + ", " + settingsAddress2 + ", " + settingsCity + ", " + settingsPostcode;
            new AddressSearchTask().execute(add);
        } else {
            USER_COUNTRIES countryListResponse = AppUtils.getUserCountries(this);
            // Matches the saved country code against the user country list, ignoring case; the
            // last match wins, and the name stays empty if none matches.
            for (int i = 0; i < countryListResponse.getCOUNTRIES().size(); i++) {
                if (preferenceManager.getString("user_selected_country_code", "").equalsIgnoreCase(countryListResponse.getCOUNTRIES().get(i).getCODE())) {
                    country = countryListResponse.getCOUNTRIES().get(i).getNAME();
                }
            }
            if ((settingsAddress1.equals("") && settingsCity.equals("") && settingsPostcode.equals("")) ||
                    (settingsCity.equals("") && settingsPostcode.equals("")) || (settingsAddress1.equals("") && settingsCity.equals(""))
                    || (settingsAddress1.equals("") && settingsPostcode.equals(""))) {
                showMessageDialog(textMessages.getMAP_ALERT_NO_ADDRESS());
            } else {
                homeAddressSelected = true;
                add = settingsAddress1.replace(" ", "+") + ",+" + settingsAddress2.replace(" ", "+") + ",+" + "".replace(" ", "+") + ",+" + settingsCity.replace(" ", "+") + ",+" + settingsPostcode.replace(" ", "+") + ",+" + country.replace(" ", "+") + ",+" + "".replace(" ", "+");
                new GeocodeTask().execute(add);
            }
        }
    }

    /**
     * Reverses lockDrawer; package-visible and called by the lookup tasks when they finish,
     * whether or not they locked.
     */
    void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        menuButton.setEnabled(true);
    }

    /**
     * Labels and colours the header buttons and title, wires Done to onClick and the menu button
     * to LayerToggleClickListener, then applies the default mode. It runs at the end of onCreate,
     * when googleMap is normally still null, so the map-type line usually has no effect and the
     * default mode's map work waits for onMapReady or the first fix.
     */
    private void setupButtons() {
        Button doneButton = ((Button) mapLayout
                .findViewById(com.zi.KanhaMedicalCentre.R.id.locationDoneButton));
        doneButton.setOnClickListener(this);
        doneButton.setText(textMessages.getDONE_BUTTON());
        doneButton.setBackgroundResource(0);
        // Looks up the same menu button onCreate already found and rebinds the field to it.
        menuButton = ((Button) mapLayout
                .findViewById(com.zi.KanhaMedicalCentre.R.id.locationMenuButton));
        menuButton.setText(textMessages.getMENU_BUTTON());
        menuButton.setBackgroundResource(0);
        menuButton.setOnClickListener(new LayerToggleClickListener(this));

        // Title text
        TextView titltVw = ((TextView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.title_map));
        titltVw.setText(textMessages.getLOC_MAP());

        ImageView btnInfo = ((ImageView) mapLayout
                .findViewById(com.zi.KanhaMedicalCentre.R.id.btnInfo));
        // The header text colour also tints Done, the menu label, the title and the info icon.
        if (tabTextColour != null && !tabTextColour.isEmpty()) {
            doneButton.setTextColor(Color.parseColor(tabTextColour));
            menuButton.setTextColor(Color.parseColor(tabTextColour));
            titltVw.setTextColor(Color.parseColor(tabTextColour));
            btnInfo.setColorFilter(Color.parseColor(tabTextColour), PorterDuff.Mode.SRC_ATOP);
        } else {
            doneButton.setTextColor(Color.WHITE);
            menuButton.setTextColor(Color.parseColor(tabTextColour));
            titltVw.setTextColor(Color.WHITE);
            btnInfo.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        if (googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        // Selecting the default option
        handleDefaultOption(defaultOptionCode);
    }

    /**
     * Home-address mode: clears easy pick and sets atHomeClicked, which also makes
     * onLocationChanged and onPickLocationClicked keep the home position. If the saved address
     * number and postcode number are both 0, it shows the no-address alert instead of geocoding.
     */
    private void onAtHomeClicked() {
        easyPickClicked = false;
        atHomeClicked = true;
        int settingsAddress = SessionUtils.getSavedAddressNumber(MCSMapActivity.this);
        int settingsPostcode = SessionUtils.getSavedPostcodeNumber(MCSMapActivity.this);
        if (settingsAddress == 0 && settingsPostcode == 0) {
            showMessageDialog(textMessages.getMAP_ALERT_NO_ADDRESS());

        } else {
            fetchHomeAddress();
        }
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Current-location mode: enables the my-location layer, or asks for the permission, then takes
     * the fused provider's last known location when nothing else was chosen. Otherwise it just
     * shows the existing position again. The easy-pick image is hidden at the end.
     */
    final void onCurrentLocationClicked() {

        if (googleMap != null) {
            if (hasLocationPermission()) {
                googleMap.setMyLocationEnabled(true);
            } else {
                requestLocationPermission();
            }
        }
        boolean connected = apiClient.isConnected();
        AppLog.logError(MCSMapActivity.class, "=======onCurrentLocationClicked=========" + connected);
        // Because && binds tighter than ||, the lookup runs when neither a custom nor a
        // caller-given place is set, or whenever no position exists yet. For example, with
        // userSelectedLocation true and a position present, the test is false and the existing
        // place is redrawn.
        if (!customAddressSelected && !userSelectedLocation || currentLatLng == null) {
            // Without a connected client or a cached location, it falls back to loadMapAsync,
            // which asks for the map only if it is not loaded yet; the fix then arrives through
            // onConnected and onLocationChanged.
            if (apiClient != null && apiClient.isConnected()) {
                // getLastLocation returns null when the provider has no cached fix; it is called
                // again below to fetch the value.
                if (LocationServices.FusedLocationApi.getLastLocation(apiClient) != null) {
                    AppLog.logError(MCSMapActivity.class, "=======Current Location=========");
                    android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                    if (location != null) {
                        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        AppLog.logError(MCSMapActivity.class, "currentLatLng===>" + currentLatLng);
                        try {
                            // LLPG lookups use the web service only when a network is reported;
                            // otherwise the platform geocoder task runs, which itself yields no
                            // address when offline.
                            if (clientInfo.getLLPG_SERVICE() != null && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")
                                    && AppUtils.isNetworkAvailable(appContext)) {
                                LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                                JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                                // onPostExecute runs on the main thread once the reply arrives, so
                                // showCurrentLocation below shows the address held before it.
                            } else {
                                new MarkerAddressTask().execute(currentLatLng);
                            }
                        } catch (Exception ex) {
                        }
                        showCurrentLocation(true);
                    }
                } else {
                    loadMapAsync();
                }
            } else {
                loadMapAsync();
            }
        } else {
            showCurrentLocation(true);
        }
        clearButton.setVisibility(View.GONE);

    }

    /**
     * Callback from TouchInterceptLayout after the user moves the map. Only easy-pick mode acts on
     * it: the camera target, the point at the map centre, becomes the new position, and its
     * address is looked up with the LLPG or geocoder task. googleMap is taken as set, since the
     * map has already been touched.
     */
    @Override
    public void onUpdateMapAfterUserInteraction() {
        AppLog.logError(MCSMapActivity.class, "onUpdateMapAfterUserInterection");
        if (easyPickClicked) {
            // Location under the map centre
            currentLatLng = googleMap.getCameraPosition().target;
            try {
                if (clientInfo.getLLPG_SERVICE() != null && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")
                        && AppUtils.isNetworkAvailable(appContext)) {
                    LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                    JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                } else {
                    new AddressLookupTask().execute(currentLatLng);
                }
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Easy-pick mode: the map centre becomes the choice, so showCurrentLocation removes the pin
     * and shows the easy-pick image, which is also shown when no position exists yet. The toast
     * text is fixed English.
     */
    private void onEasyPickClicked() {
        easyPickClicked = true;
        if (currentLatLng != null) {
            // Showing current location as usual when easy pick clicked.
            showCurrentLocation(true);
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(currentAddress);
        }
        clearButton.setVisibility(View.VISIBLE);
        Toast.makeText(MCSMapActivity.this, "Please tap on done button after selecting location.", Toast.LENGTH_LONG).show();
    }

    /**
     * Pick-location mode: works like current location but also keeps a home position, and sets
     * pickLocationClicked so Done never takes the easy-pick branch.
     */
    private void onPickLocationClicked() {

        if (googleMap != null) {
            if (hasLocationPermission()) {
                googleMap.setMyLocationEnabled(true);
            } else {
                requestLocationPermission();
            }
        }
        pickLocationClicked = true;
        easyPickClicked = false;
        // Unlike current location, a home position also counts as chosen; for example,
        // atHomeClicked true with a position skips the fix and redraws the home point.
        if (!customAddressSelected && !userSelectedLocation && !atHomeClicked || currentLatLng == null) {

            if (apiClient != null && apiClient.isConnected()) {
                if (LocationServices.FusedLocationApi.getLastLocation(apiClient) != null) {
                    android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    try {
                        if (clientInfo.getLLPG_SERVICE() != null && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")
                                && AppUtils.isNetworkAvailable(appContext)) {
                            LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                            JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                        } else {
                            new MarkerAddressTask().execute(currentLatLng);
                        }
                    } catch (Exception ex) {
                    }
                    showCurrentLocation(true);
                } else {
                    loadMapAsync();
                }
            } else {
                loadMapAsync();
            }
        } else {
            showCurrentLocation(true);
        }
        clearButton.setVisibility(View.GONE);

    }

    /**
     * Public with one View argument, the form an android:onClick handler takes; only the info
     * button opens the settings dialog.
     */
    public void onOptionButtonClick(View view) {
        if (view.getId() == com.zi.KanhaMedicalCentre.R.id.btnInfo) {
            showMapSettingsDialog();
        }
    }

    /**
     * Hides the info window before removing the pin; removal takes both the marker and its window
     * off the map.
     */
    private void removeSelectedMarker() {
        if (selectedMarker != null) {
            if (selectedMarker.isInfoWindowShown()) {
                selectedMarker.hideInfoWindow();
            }
            selectedMarker.remove();
        }
    }

    /**
     * showMyLocation adopts the cached fix as the chosen position; returning false lets the map
     * also run its default action of centring on the device.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        AppLog.logError(MCSMapActivity.class, "======onMyLocationButtonClick=====");
        showMyLocation();
        return false;
    }

    /**
     * Geocodes the saved home address on the non-LLPG path. geocodeAddress returns "lat,lng", the
     * NO_LOCATION_AVAILABLE text, or an empty string after an exception, and onPostExecute moves
     * to the point only when the text splits into two non-empty parts.
     */
    class GeocodeTask extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            String address = params[0];
            return geocodeAddress(address);
        }

        @Override
        protected void onPostExecute(String latLngString) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (latLngString != null) {
                // For example, "51.5,-0.12" splits into two parts and gives LatLng(51.5, -0.12).
                // Text without a comma splits into one part, so currentLatLng keeps its earlier
                // value and showCurrentLocation redraws that.
                String[] positions = latLngString.split(",");
                if (positions.length > 0 && positions.length == 2 && positions[0] != null && !positions[0].equals("") && positions[1] != null
                        && !positions[1].equals("")) {
                    double lat = Double.parseDouble(positions[0]);
                    double lng = Double.parseDouble(positions[1]);
                    AppLog.logError(GeocodeTask.class, "Home After" + lat + " " + lng);
                    currentLatLng = new LatLng(lat, lng);
                }
                showCurrentLocation(false);
            } else if (geocodeStatus != null && geocodeStatus.equals("ZERO_RESULTS")) {
                showMessageDialog(latLngString);
            }
            unlockDrawer();
        }

        @Override
        protected void onPreExecute() {
            MCSMapActivity.this.lockDrawer();
            progressDialog = ProgressDialog.show(MCSMapActivity.this, "", textMessages.getMAP_FETCH_LOCATION_DETAILS());
        }
    }

    /**
     * First step of the LLPG home-address search: sends the joined address text to the
     * iGetAddressData service, asking for one record, and passes the first record's UPRN to
     * UprnAddressTask. doInBackground returns null if building or encrypting the request throws,
     * and onPostExecute then does nothing. It neither locks the drawer nor shows progress.
     */
    class AddressSearchTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        /**
         * Private, but the enclosing activity can still construct it, since Java lets an outer
         * class reach its nested classes' private members.
         */
        private AddressSearchTask() {
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String encryptedRequest = "";
            WebServiceClient webServiceClient = new WebServiceClient(MCSMapActivity.this, null);
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("P_VALUE", params[0]);
                requestObject.put("P_TOTAL_REC", 1);
                requestObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
                requestObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MCSMapActivity.this));
                requestObject.put("P_WS_NAME", "iGetAddressData");
                requestObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
                requestObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
                // A council id is sent only when the caller's SHOW_COUNCIL_LOC extra is 1; it must
                // parse as an int, or the exception makes doInBackground return null. Otherwise
                // the field is an empty string.
                if (getIntent().getIntExtra("SHOW_COUNCIL_LOC", 0) == 1) {
                    requestObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MCSMapActivity.this)));
                } else {
                    requestObject.put("P_COUNCIL_ID", "");
                }
                // P_APP_ID is sent only for a non-zero build variant.
                if (AppConfig.buildVariant != 0) {
                    requestObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                // When AppUtils.hasStoredKeys reports false, fetchClientZip runs before the
                // request is encrypted; every web-service task here follows the same order.
                if (!AppUtils.hasStoredKeys(MCSMapActivity.this)) {
                    AppUtils.fetchClientZip(MCSMapActivity.this);
                }

                encryptedRequest = AppUtils.encryptRequest(MCSMapActivity.this, requestObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // postJson's reply, a JSONObject or null, goes to onPostExecute on the main thread.
            return webServiceClient.postJson(encryptedRequest);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // Only the first ADDRESS entry is used. An empty array makes getJSONObject(0)
                // throw, and the catch absorbs it with nothing shown. A response with P_MESSAGE
                // instead shows that message.
                if (result != null && result.has("ADDRESS")) {
                    AppLog.logError(this.getClass(), "WebService Response:" + result);
                    JSONArray jsonArray = result.getJSONArray("ADDRESS");
                    if (jsonArray.getJSONObject(0) != null && jsonArray.getJSONObject(0).getString("UPRN") != null) {
                        String UPRN = jsonArray.getJSONObject(0).getString("UPRN");
                        new UprnAddressTask().execute(UPRN + "");
                    }
                } else if (result != null && result.has("P_MESSAGE")) {
                    new DialogHelper(MCSMapActivity.this).showDialog(textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"),
                            textMessages.getOK_BUTTON(), new DismissClickListener(this));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Second LLPG step: fetches full details for one UPRN from iGetAddressDetails, fills
     * locationData, reverseGeocodeResult and currentAddress, and moves the map to the address.
     * homeAddressSelected is already true from fetchHomeAddress, so Done afterwards returns these
     * values through sendResultToParent's home branch.
     */
    private class UprnAddressTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            String encryptedRequest = "";
            final String uprn = params[0];
            WebServiceClient webServiceClient = new WebServiceClient(MCSMapActivity.this, null);
            try {
                JSONObject requestObject = new JSONObject();
                // The UPRN travels as a long; a non-numeric value throws, the catch returns null,
                // and onPostExecute only dismisses the dialog.
                requestObject.put("P_UPRN", Long.parseLong(uprn));
                requestObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
                requestObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MCSMapActivity.this));
                requestObject.put("P_WS_NAME", "iGetAddressDetails");
                requestObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
                requestObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
                if (AppConfig.buildVariant != 0) {
                    requestObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                if (!AppUtils.hasStoredKeys(MCSMapActivity.this)) {
                    AppUtils.fetchClientZip(MCSMapActivity.this);
                }

                encryptedRequest = AppUtils.encryptRequest(MCSMapActivity.this, requestObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return webServiceClient.postJson(encryptedRequest);
        }

        @Override
        protected void onPreExecute() {
            // Created once per task object, since each AsyncTask instance can run only once.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(MCSMapActivity.this, "", textMessages.getCOMMON_LOADING());
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            JSONObject responseObject = null;
            ADDRESS address;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                try {
                    if (result.has("ADDRESS_DETAILS")) {
                        responseObject = result.getJSONObject("ADDRESS_DETAILS");
                        address = new Gson().fromJson(responseObject.toString(), ADDRESS.class);
                        // Coordinates arrive as strings; a missing or non-numeric value throws
                        // here, and the outer catch then skips everything after it, including
                        // unlockDrawer.
                        double latitude = Double.parseDouble(address.getLATITUDE());
                        double longitude = Double.parseDouble(address.getLONGITUDE());
                        double[] returnedLatlng = new double[]{latitude, longitude};
                        currentAddress = address.getFULL_ADDRESS();
                        currentLatLng = new LatLng(latitude, longitude);
                        LOCATION_DATA locationData = new LOCATION_DATA();
                        locationData.setREPORT_ADDRESS1(address.getADDRESS_NUMBER());
                        locationData.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
                        locationData.setREPORT_ADDRESS3(address.getDEPENDENT_LOCALITY());
                        locationData.setREPORT_COUNTRY(address.getCOUNTRY_CODE());
                        locationData.setREPORT_PINCODE(address.getPOSTCODE());
                        locationData.setREPORT_TOWN(address.getTOWN_NAME());
                        locationData.setREPORT_CITY(address.getPOST_TOWN());
                        locationData.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
                        locationData.setGEO_TYPES(address.getGEO_TYPES());
                        locationData.setLOCATION(address.getFULL_ADDRESS());
                        locationData.setINCIDENT_LATITUDE(address.getLATITUDE());
                        locationData.setINCIDENT_LONGITUDE(address.getLONGITUDE());
                        locationData.setREPORT_USRN(address.getUSRN());
                        locationData.setREPORT_UPRN(address.getUPRN());
                        locationData.setLPI_KEY(address.getLPI_KEY());
                        new Intent().putExtra("LLPG_ADDRESS", address);
                        MCSMapActivity.this.locationData = locationData;
                        REVERSEGEOCODING objReverseGeocoding = new REVERSEGEOCODING();
                        List<Result> resultList = new ArrayList<>();
                        List<Address_component> address_componentList = new ArrayList<>();
                        Result resultData = new Result();
                        Address_component address_componentObject = new Address_component();

                        if (address != null) {
                            objReverseGeocoding.setStatus("ok");
                            ArrayList<String> type = new ArrayList<>();
                            // Geo Location types
                            if (!address.getGEO_TYPES().isEmpty() && address.getGEO_TYPES().contains(",")) {
                                if (address.getGEO_TYPES().split(",").length > 0) {
                                    String[] getTypesArray = address.getGEO_TYPES().split(",");
                                    for (int i = 0; i < getTypesArray.length; i++) {
                                        type.add(getTypesArray[i]);
                                    }
                                } else {
                                    type.add(address.getGEO_TYPES());
                                }
                            } else {
                                type.add(address.getGEO_TYPES());
                            }
                            resultData.setTypes(type);
                            // Locality
                            if (address.getPOST_TOWN() != null && !address.getPOST_TOWN().isEmpty()) {
                                address_componentObject = new Address_component();
                                address_componentObject.setLong_name(address.getPOST_TOWN());
                                ArrayList<String> typeName = new ArrayList<>();
                                typeName.add("locality");
                                address_componentObject.setTypes(typeName);
                                address_componentList.add(address_componentObject);
                            }
                            // Country
                            if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                                address_componentObject = new Address_component();
                                address_componentObject.setLong_name(address.getCOUNTRY());
                                ArrayList<String> typeName = new ArrayList<>();
                                typeName.add("country");
                                address_componentObject.setTypes(typeName);
                                address_componentList.add(address_componentObject);
                            }
                            // Post Code
                            if (address.getPOSTCODE() != null && !address.getPOSTCODE().isEmpty()) {
                                address_componentObject = new Address_component();
                                address_componentObject.setLong_name(address.getPOSTCODE());
                                ArrayList<String> typeName = new ArrayList<>();
                                typeName.add("postal_code");
                                address_componentObject.setTypes(typeName);
                                address_componentList.add(address_componentObject);
                            }
                            // Thoroughfare Name
                            if (address.getTHOROUGHFARE_NAME() != null && !address.getTHOROUGHFARE_NAME().isEmpty()) {
                                address_componentObject = new Address_component();
                                address_componentObject.setLong_name(address.getTHOROUGHFARE_NAME());
                                ArrayList<String> typeName = new ArrayList<>();
                                typeName.add("route");
                                address_componentObject.setTypes(typeName);
                                address_componentList.add(address_componentObject);
                            }
                            // Town Name
                            if (address.getTOWN_NAME() != null && !address.getTOWN_NAME().isEmpty()) {
                                address_componentObject = new Address_component();
                                address_componentObject.setLong_name(address.getTOWN_NAME());
                                ArrayList<String> typeName = new ArrayList<>();
                                typeName.add("postal_town");
                                address_componentObject.setTypes(typeName);
                                address_componentList.add(address_componentObject);
                            }
                            // Country
                            if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                                address_componentObject = new Address_component();
                                address_componentObject.setLong_name(address.getCOUNTRY());
                                ArrayList<String> typeName = new ArrayList<>();
                                typeName.add("administrative_area_level_2");
                                address_componentObject.setTypes(typeName);
                                address_componentList.add(address_componentObject);
                            }
                            resultData.setFormatted_address(address.getFULL_ADDRESS());
                            resultData.setAddress_components(address_componentList);
                            Geometry geometry = new Geometry();
                            Location location = new Location();
                            location.setLat(latitude);
                            location.setLng(longitude);
                            geometry.setLocation(location);
                            // Unlike the geocoder path, location_type carries the service's
                            // GEO_LOCATION_TYPE.
                            geometry.setLocation_type(address.getGEO_LOCATION_TYPE());
                            resultData.setGeometry(geometry);

                            resultList.add(resultData);
                            objReverseGeocoding.setResults(resultList);
                        }
                        reverseGeocodeResult = objReverseGeocoding;
                        MCSMapActivity.this.locationData = locationData;
                        // The object built above always has status "ok" and one result once this
                        // point is reached, so currentAddress takes FULL_ADDRESS here.
                        if (objReverseGeocoding.getStatus() != null && objReverseGeocoding.getStatus().equalsIgnoreCase("ok") && objReverseGeocoding.getResults().size() > 0) {
                            currentAddress = objReverseGeocoding.getResults().get(0).getFormatted_address();
                            AppLog.logError(getClass(), "====mAddress from Reverse geocoding=====" + currentAddress);
                        } else {
                            currentAddress = textMessages.getNO_LOCATION_AVAILABLE();
                        }
                        addressText.setText(currentAddress);
                        // Recentres on the new point and replaces the pin, with the home address
                        // as its title.
                        showCurrentLocation(false);
                    } else if (result != null && result.has("P_MESSAGE")) {
                        showMessageDialog(result.getString("P_MESSAGE"));
                    } else {
                        showMessageDialog(textMessages.getNO_LOCATION_AVAILABLE());
                    }
                    unlockDrawer();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

    }

    /**
     * Forward-geocodes the home address string, then lets the saved home fields override the
     * geocoder's, and rebuilds the shown address from the saved fields alone. Returns "lat,lng",
     * the NO_LOCATION_AVAILABLE text when the lookup is not OK, or an empty string when anything
     * throws. A lookup that hit IOException has a null status, so it throws here and yields the
     * empty string. Runs on GeocodeTask's worker thread.
     */
    public String geocodeAddress(String address) {
        geocodeStatus = null;
        String latLng = "";

        try {
            REVERSEGEOCODING objReverseGeocoding = getLocationFromName(address);
            if (objReverseGeocoding != null && objReverseGeocoding.getStatus().equalsIgnoreCase("OK")) {
                // A new LOCATION_DATA replaces the activity's field before any component is read.
                locationData = new LOCATION_DATA();
                // Assign from the saved home address
                String report_address1 = SessionUtils.getAddressLine1(MCSMapActivity.this),
                        report_address2 = SessionUtils.getAddressLine2(MCSMapActivity.this),
                        report_city = SessionUtils.getCity(MCSMapActivity.this),
                        report_postcode = SessionUtils.getPostcode(MCSMapActivity.this),
                        report_country = "";

                // Same country lookup as fetchHomeAddress: the saved code is matched ignoring
                // case, and the last matching name wins.
                USER_COUNTRIES countryListResponse = AppUtils.getUserCountries(this);
                SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(appContext);
                for (int k = 0; k < countryListResponse.getCOUNTRIES().size(); k++) {
                    if (prefManager.getString("user_selected_country_code", "")
                            .equalsIgnoreCase(countryListResponse.getCOUNTRIES().get(k).getCODE())) {
                        report_country = countryListResponse.getCOUNTRIES().get(k).getNAME();
                    }
                }

                // Address components
                for (int j = 0; j < objReverseGeocoding.getResults().get(0).getAddress_components().size(); j++) {
                    // Town Name
                    if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("locality")) {
                        // Each component goes to the first branch its types match. A saved value
                        // replaces the geocoder's name in the result object; only when the saved
                        // value is missing does the geocoder's name reach locationData. Components
                        // from getLocationFromName tag the town as postal_town, not locality.
                        if (report_city != null && !report_city.isEmpty())
                            objReverseGeocoding.getResults().get(0).getAddress_components().get(j).setLong_name(report_city);
                        else
                            locationData.setREPORT_CITY(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Country
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("country")) {
                        if (report_country != null && !report_country.isEmpty())
                            objReverseGeocoding.getResults().get(0).getAddress_components().get(j).setLong_name(report_country);
                        else
                            locationData.setREPORT_COUNTRY(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Post Code
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("postal_code")) {
                        if (report_postcode != null && !report_postcode.isEmpty())
                            objReverseGeocoding.getResults().get(0).getAddress_components().get(j).setLong_name(report_postcode);
                        else
                            locationData.setREPORT_PINCODE(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Street address
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("route")) {
                        if (report_address2 != null && !report_address2.isEmpty())
                            objReverseGeocoding.getResults().get(0).getAddress_components().get(j).setLong_name(report_address2);
                        else
                            locationData.setREPORT_ADDRESS2(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Street number
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("street_number")) {
                        AppLog.logError(getClass(), "street_number:" + objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                        if (report_address1 != null && !report_address1.isEmpty())
                            objReverseGeocoding.getResults().get(0).getAddress_components().get(j).setLong_name(report_address1);
                        else
                            locationData.setREPORT_ADDRESS1(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // State
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("administrative_area_level_1")) {
                        // State, sublocality, postal town and county have no saved counterpart, so
                        // they always come from the geocoder.
                        locationData.setREPORT_STATE(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Sublocality
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("sublocality")) {
                        AppLog.logError(getClass(), "sublocality:" + objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                        locationData.setREPORT_SUBLOCALITY(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Postal Town
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("postal_town")) {
                        AppLog.logError(getClass(), "postal_town:" + objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                        locationData.setREPORT_TOWN(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                    // Administrative_area_level_2
                    else if (objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getTypes().contains("administrative_area_level_2")) {
                        AppLog.logError(getClass(), "administrative_area_level_2:" + objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                        locationData.setREPORT_COUNTY(objReverseGeocoding.getResults().get(0).getAddress_components().get(j).getLong_name());
                    }
                }

                // An empty location_type, which getLocationFromName always sets, leaves
                // GEO_LOCATION_TYPE unset.
                if (!objReverseGeocoding.getResults().get(0).getGeometry().getLocation_type().isEmpty()) {
                    AppLog.logError(getClass(), "Geo location Type:" + objReverseGeocoding.getResults().get(0).getGeometry().getLocation_type());
                    locationData.setGEO_LOCATION_TYPE(objReverseGeocoding.getResults().get(0).getGeometry().getLocation_type());
                }

                // Geo Location types
                if (objReverseGeocoding.getResults().get(0).getTypes().size() > 0) {
                    // Joins the result's types with commas and drops the final one: ["a", "b"]
                    // becomes "a,b".
                    String type = "";
                    for (int i = 0; i < objReverseGeocoding.getResults().get(0).getTypes().size(); i++) {
                        type = type + objReverseGeocoding.getResults().get(0).getTypes().get(i) + ",";
                    }
                    if (type.endsWith(","))
                        type = type.substring(0, type.length() - 1);
                    AppLog.logError(getClass(), "GEO_TYPE:" + type);
                    locationData.setGEO_TYPES(type);
                }
                reverseGeocodeResult = objReverseGeocoding;
                // The display address uses only saved fields: "10 High St", "Flat 2", "Town", "AB1
                // 2CD" and no country give "10 High St Flat 2, Town, AB1 2CD". The same fields
                // also overwrite locationData.
                StringBuffer sb = new StringBuffer();

                if (report_address1 != null && !report_address1.isEmpty()) {
                    sb.append(report_address1.trim());
                    locationData.setREPORT_ADDRESS1(report_address1);
                }
                if (report_address2 != null && !report_address2.isEmpty()) {
                    sb.append(" " + report_address2.trim());
                    locationData.setREPORT_ADDRESS2(report_address2);
                }
                if (report_city != null && !report_city.isEmpty()) {
                    sb.append(", " + report_city.trim());
                    locationData.setREPORT_CITY(report_city);
                }
                if (report_postcode != null && !report_postcode.isEmpty()) {
                    sb.append(", " + report_postcode.trim());
                    locationData.setREPORT_PINCODE(report_postcode);
                }
                if (report_country != null && !report_country.isEmpty()) {
                    sb.append(", " + report_country.trim());
                    locationData.setREPORT_COUNTRY(report_country);
                }
                // Set from the worker thread; GeocodeTask's call to showCurrentLocation then
                // displays it.
                currentAddress = sb.toString();
                AppLog.logError(getClass(), "===home address ====" + currentAddress);
                // Coordinates are joined as text for GeocodeTask; for example, 51.5 and -0.12
                // become "51.5,-0.12".
                latLng = objReverseGeocoding.getResults().get(0).getGeometry().getLocation().getLat() + "," + objReverseGeocoding.getResults().get(0).getGeometry().getLocation().getLng();
            } else {
                latLng = textMessages.getNO_LOCATION_AVAILABLE();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return latLng;
    }

    // Show map settings dialog
    private void showMapSettingsDialog() {
        // Builds the map settings dialog anew each time. It has map-type buttons with the current
        // type highlighted, plus nearby-reports and overlay rows that appear only when the client
        // settings or the caller's ITEM allow them. The click and toggle listeners receive the
        // buttons and the dialog so they can update the map and close it.
        final Dialog mapTypeDialog = new Dialog(this);
        mapTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mapTypeDialog.setContentView(com.zi.KanhaMedicalCentre.R.layout.map_settings_layout);
        mapTypeDialog.show();
        mapTypeDialog.setCancelable(true);
        LinearLayout parentLayout = (LinearLayout) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.parent_layout);
        TypefaceUtils.applyTypeface(parentLayout);
        // Creating variables for the controls
        Button btnStandard = (Button) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.btnStandard);
        Button btnSatellite = (Button) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.btnSattelite);
        Button btnHybrid = (Button) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.btnHybrid);
        Button btnCancel = (Button) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.cancel);
        View firstDivider = mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.first_divider);
        View secondDivider = mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.second_divider);
        // Layouts to hide/show based on the client attributes
        LinearLayout nearbyLayout = (LinearLayout) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.nearby_incidents_layout);
        TextView nearByTxt = (TextView) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.nearByIncidentsBtn);
        ToggleButton toggle_nearBy = (ToggleButton) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.toggle_nearby);
        LinearLayout show_overlay_layout = (LinearLayout) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.show_overlay_layout);
        TextView mapOverlay_TxtVw = (TextView) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.mapoverlay_text);
        ToggleButton toggle_overlay = (ToggleButton) mapTypeDialog.findViewById(com.zi.KanhaMedicalCentre.R.id.toggle_overlay);
        // The nearby row and its divider appear only when SHOW_NEARBY and NEARBY_BUTTON are both
        // "1".
        if (clientSettings.getSHOW_NEARBY() != null && clientSettings.getSHOW_NEARBY().equalsIgnoreCase("1")) {
            if (clientSettings.getNEARBY_BUTTON() != null && clientSettings.getNEARBY_BUTTON().equalsIgnoreCase("1")) {
                nearbyLayout.setVisibility(View.VISIBLE);
                firstDivider.setVisibility(View.VISIBLE);
            } else {
                nearbyLayout.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }
        } else {
            nearbyLayout.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);

        }
        // Set the toggle btn selected based on the client side attributes
        if (clientSettings.getSHOW_NEARBY() != null && clientSettings.getSHOW_NEARBY().equalsIgnoreCase("1")
                && clientSettings.getNEARBY_BUTTON() != null && clientSettings.getNEARBY_BUTTON().equalsIgnoreCase("1")
                && clientSettings.getDEFAULT_NEARBY_DISP() != null && clientSettings.getDEFAULT_NEARBY_DISP().equals("1") && nearbyDefaultOn) {
            // The toggle starts on only when all three nearby settings are "1" and nearbyDefaultOn
            // is still true.
            toggle_nearBy.setChecked(true);
        } else {
            toggle_nearBy.setChecked(false);
        }
        ITEM creq_item = (ITEM) getIntent().getSerializableExtra("ITEM");
        if (creq_item != null && creq_item.getI_MAP_OVERLAY() != null && creq_item.getI_MAP_OVERLAY().equals("1")
                && overlayDefaultOn) {
            copyrightText.setText(creq_item.getI_MAP_COPYRIGHTS());
            copyrightText.setVisibility(View.VISIBLE);
            show_overlay_layout.setVisibility(View.VISIBLE);
            toggle_overlay.setChecked(true);
            secondDivider.setVisibility(View.VISIBLE);
        } else {
            copyrightText.setVisibility(View.GONE);
            show_overlay_layout.setVisibility(View.GONE);
            toggle_overlay.setChecked(false);
            secondDivider.setVisibility(View.GONE);
        }
        // Setting the text value from text messages
        btnStandard.setBackgroundResource(0);
        btnSatellite.setBackgroundResource(0);
        btnHybrid.setBackgroundResource(0);
        btnCancel.setBackgroundResource(0);
        btnStandard.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
        btnSatellite.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
        btnHybrid.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());
        nearByTxt.setText(textMessages.getMAPS_SHOW_NEARBY());
        mapOverlay_TxtVw.setText(textMessages.getMAP_SHOW_WMSOVERLAY());
        btnCancel.setText(textMessages.getCANCEL_BUTTON());
        if (googleMap != null) {
            // Re-applies the current type and colours its button with the primary colour and the
            // others grey; any other type, such as terrain, is switched to normal and shown as
            // Standard.
            switch (googleMap.getMapType()) {
                case GoogleMap.MAP_TYPE_NORMAL:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    btnStandard.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    btnSatellite.setTextColor(Color.GRAY);
                    btnHybrid.setTextColor(Color.GRAY);
                    break;
                case GoogleMap.MAP_TYPE_SATELLITE:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    btnStandard.setTextColor(Color.GRAY);
                    btnSatellite.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    btnHybrid.setTextColor(Color.GRAY);
                    break;
                case GoogleMap.MAP_TYPE_HYBRID:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    btnStandard.setTextColor(Color.GRAY);
                    btnSatellite.setTextColor(Color.GRAY);
                    btnHybrid.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    break;
                default:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    btnStandard.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    btnSatellite.setTextColor(Color.GRAY);
                    btnHybrid.setTextColor(Color.GRAY);
                    break;
            }
        }

        // Setting Listeners
        btnStandard.setOnClickListener(new MapTypeDialogListener(this, btnStandard, btnSatellite, btnHybrid, mapTypeDialog));
        btnSatellite.setOnClickListener(new FirstMapTypeListener(this, btnStandard, btnSatellite, btnHybrid, mapTypeDialog));
        btnHybrid.setOnClickListener(new SecondMapTypeListener(this, btnStandard, btnSatellite, btnHybrid, mapTypeDialog));
        btnCancel.setOnClickListener(new DismissDialogClickListener(this, mapTypeDialog));
        toggle_nearBy.setOnCheckedChangeListener(new CouncilLayerToggleListener(this, mapTypeDialog));
        toggle_overlay.setOnCheckedChangeListener(new TileOverlayToggleListener(this, mapTypeDialog));
    }

    /**
     * Handler for the nearby toggle. When on, it fetches reports for the current position if the
     * caller's flag is "1". When off, it removes each nearby marker from the map and empties the
     * list.
     */
    public void onToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();

        if (on) {
            if (currentLatLng != null) {
                if (nearbyReportFlag != null && nearbyReportFlag.equals("1")) {
                    try {
                        new NearbyIncidentsTask().execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                    } catch (Exception ex) {
                    }
                }
            }
        } else {
            if (nearbyMarkers != null && nearbyMarkers.size() > 0) {
                for (int i = 0; i < nearbyMarkers.size(); i++) {
                    AppLog.logError(MCSMapActivity.class, "======Test==  Removed =====" + i);
                    if (nearbyMarkers.get(i) != null)
                        nearbyMarkers.get(i).remove();
                    AppLog.logError(MCSMapActivity.class, "======Test== Marker Removed =====" + i);
                }
            }
            nearbyMarkers.clear();
        }
    }

    /**
     * Handler for the overlay toggle. When on, it builds a tile provider from the caller's ITEM
     * and adds a new overlay; when off, it removes the overlay held in tileOverlay.
     */
    public void onOverLayToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();
        if (on) {
            ITEM creq_item = (ITEM) getIntent().getSerializableExtra("ITEM");
            TileProviderBase tileProvider = OverlayTileProviderFactory.createProvider(creq_item);
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
        } else {
            tileOverlay.remove();
        }
    }

    /**
     * Requests the map only while googleMap is null; once onMapReady has stored it, the calls from
     * onResume and the location handlers do nothing.
     */
    private void loadMapAsync() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (googleMap == null) {
            ((MapView) mapLayout.findViewById(com.zi.KanhaMedicalCentre.R.id.map))
                    .getMapAsync(this);
        }
    }

    /**
     * Forwards resume to MapView and connects the client again after onPause disconnected it;
     * connect() on a client that is already connected or connecting has no further effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        loadMapAsync();
        setUpLocationClientIfNeeded();
        apiClient.connect();
    }

    /**
     * Removes the pending 30 second timeout so it cannot fire while the screen is hidden, and
     * disconnects, which also ends location updates.
     */
    @Override
    public void onPause() {
        super.onPause();
        timeoutHandler.removeMessages(0);
        mapView.onPause();
        if (apiClient != null)
            apiClient.disconnect();
    }

    /**
     * Connects before super.onStart; isConnected() usually still reports false here, because the
     * connection completes later in onConnected.
     */
    @Override
    protected void onStart() {
        AppLog.logError(MCSMapActivity.class, "----- onStart() ------");
        if (apiClient != null) {
            apiClient.connect();
            boolean connected = apiClient.isConnected();
            AppLog.logError(MCSMapActivity.class, "" + connected);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Handles an address chosen on another screen. Request code 100 is FindAddressActivity's
     * request from this class, and 500 is handled the same way. A successful result with an "ok"
     * object sets the position, geocoding object, address and locationData, marks
     * customAddressSelected and redraws. A cancelled 500 shows the no-location alert; a cancelled
     * 100 does not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logError(MCSMapActivity.class, "request code:" + requestCode);
        if (requestCode == 100 || requestCode == 500) {
            AppLog.logError(MCSMapActivity.class, "Test");
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                AppLog.logError(MCSMapActivity.class, "onActivityResult" + data);
                if (data != null) {
                    REVERSEGEOCODING objReverseGeoCoding = (REVERSEGEOCODING) data.getSerializableExtra("Object");
                    // Only the first result's geometry supplies the new position.
                    if (objReverseGeoCoding.getStatus().equalsIgnoreCase("ok") && objReverseGeoCoding.getResults().size() > 0 && objReverseGeoCoding.getResults().get(0) != null) {
                        currentLatLng = new LatLng(objReverseGeoCoding.getResults().get(0).getGeometry().getLocation().getLat(), objReverseGeoCoding.getResults().get(0).getGeometry().getLocation().getLng());
                        reverseGeocodeResult = null;
                        reverseGeocodeResult = objReverseGeoCoding;
                        String address = data.getStringExtra("address");
                        // Getting custom address
                        locationData = (LOCATION_DATA) data.getSerializableExtra("custome_address");
                        if (locationData != null) {
                            String location = locationData.getLOCATION();
                            AppLog.logError(MCSMapActivity.class, "mLocationData:" + location);
                        }
                        currentAddress = address;
                        // customAddressSelected keeps later fixes from moving this place and sends
                        // Done through the branch that returns custome_address.
                        customAddressSelected = true;
                        showCurrentLocation(false);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (requestCode != 100) {
                    showMessageDialog(textMessages.getNO_LOCATION_AVAILABLE());
                }
            }
        }
    }

    /**
     * Suspension and failure are not handled; the screen keeps any position it has, and
     * timeoutHandler still fires after 30 seconds unless onPause cleared it.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Stores and configures the map. This is where googleMap first becomes non-null, so only paths
     * that run later can place markers or move the camera.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        if (googleMap != null) {
            uiSettings = googleMap.getUiSettings();
            if (hasLocationPermission()) {
                googleMap.setMyLocationEnabled(true);
            } else {
                requestLocationPermission();
            }
            uiSettings.setZoomControlsEnabled(true);
            googleMap.setOnMyLocationButtonClickListener(this);
            setUpMap();
        }
    }

    /**
     * Uses checkCallingOrSelfPermission, which for a call made by this app itself gives the same
     * answer as hasLocationPermission.
     */
    public boolean isFineLocationGranted() {
        return (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * When permission is granted and the client is connected, adopts the fused provider's last
     * location, looks up its address and recentres. It does nothing if either condition fails or
     * no location is cached. The label shows the previous address until the lookup finishes.
     */
    public void showMyLocation() {
        AppLog.logError(MCSMapActivity.class, "======showMyLocation======");
        if (isFineLocationGranted()) {
            if (apiClient != null && apiClient.isConnected()) {
                if (LocationServices.FusedLocationApi.getLastLocation(apiClient) != null) {
                    android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    try {
                        if (clientInfo.getLLPG_SERVICE() != null && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")
                                && AppUtils.isNetworkAvailable(appContext)) {
                            LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                            JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                        } else {
                            new MarkerAddressTask().execute(currentLatLng);
                        }
                    } catch (Exception ex) {
                    }

                    showCurrentLocation(false);
                }
            }
        }
    }

    /**
     * Hides the title while the pin moves, so a stale address is not shown over the new position.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        if (selectedMarker != null) {
            if (selectedMarker.isInfoWindowShown()) {
                selectedMarker.hideInfoWindow();
            }
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        AppLog.logError(MCSMapActivity.class, "====onMarkerDrag=====");

    }

    /**
     * Takes the dropped pin's position as the choice and clears the easy-pick, home and custom
     * flags; userSelectedLocation is left as it was. draggedByUser stops the first branch of
     * onLocationChanged from replacing the position.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        easyPickClicked = false;
        homeAddressSelected = false;
        customAddressSelected = false;
        draggedByUser = true;
        LatLng position = marker.getPosition();
        currentLatLng = position;
        AppLog.logError(MCSMapActivity.class, "==Dragging End===" + position);
        try {
            if (clientInfo.getLLPG_SERVICE() != null
                    && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")
                    && AppUtils.isNetworkAvailable(appContext)) {
                LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
            } else {
                new MarkerAddressTask().execute(position);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reverse-geocodes a point with the platform geocoder and writes the result into
     * reverseGeocodeResult, currentAddress, the label and the pin's title. It is used after fixes,
     * drags and the location modes when the LLPG service is off.
     */
    class MarkerAddressTask extends AsyncTask<LatLng, Void, Object> {
        LatLng targetLatLng;
        private ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(LatLng... params) {
            targetLatLng = params[0];
            currentLatLng = targetLatLng;
            AppLog.logError(MarkerAddressTask.class, "currentLatLng:" + currentLatLng);
            return reverseGeocode(targetLatLng.latitude, targetLatLng.longitude);
        }

        @Override
        protected void onPreExecute() {
            MCSMapActivity.this.lockDrawer();
            progressDialog = ProgressDialog.show(MCSMapActivity.this, "", textMessages.getMAP_FETCH_LOCATION_DETAILS());
        }

        @Override
        protected void onPostExecute(Object result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            reverseGeocodeResult = (REVERSEGEOCODING) result;

            if (reverseGeocodeResult != null && reverseGeocodeResult.getStatus() != null
                    && reverseGeocodeResult.getStatus().equalsIgnoreCase("ok") && reverseGeocodeResult.getResults().size() > 0) {

                currentAddress = reverseGeocodeResult.getResults().get(0).getFormatted_address();
                AppLog.logError(MarkerAddressTask.class, "====mAddress from Reverse geocoding=====" + currentAddress);
            } else {
                currentAddress = textMessages.getNO_LOCATION_AVAILABLE();
            }

            addressText.setText(currentAddress);
            // The info window is hidden and shown again so the new title appears on a window
            // already open.
            if (selectedMarker != null) {
                if (selectedMarker.isInfoWindowShown()) {
                    selectedMarker.hideInfoWindow();
                }
                selectedMarker.setTitle(currentAddress);
                selectedMarker.showInfoWindow();
            }

            unlockDrawer();

        }

    }

    /**
     * View holder cached in each row's tag so getView skips findViewById on reused rows.
     */
    static class MenuItemHolder {
        TextView titleView, subtitleView;
        ImageView iconView;
        LinearLayout layoutParent;
    }

    /**
     * Menu List Adapter
     */
    class MenuAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(MCSMapActivity.this);
        ImageLoader imageLoader = new ImageLoader(MCSMapActivity.this, com.zi.KanhaMedicalCentre.R.drawable.ic_launcher);
        /**
         * Shared field reused by every getView call; each call assigns it before reading it.
         */
        MenuItemHolder holder;

        public MenuAdapter() {
        }

        @Override
        public int getCount() {
            // One row per side-bar entry.
            return menuTitles.length;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are exposed; the click listener works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds side-bar entry position to a recycled or new row: applies the typeface, resolves
         * the icon, and sets the title, subtitle and title colour. An icon code starting with fa-
         * becomes a resource name by replacing hyphens with underscores, so "fa-home" becomes
         * "fa_home"; any other value, including null, uses fa_info_circle_o.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(com.zi.KanhaMedicalCentre.R.layout.list_item, parent, false);
                holder = new MenuItemHolder();
                holder.titleView = (TextView) convertView.findViewById(com.zi.KanhaMedicalCentre.R.id.textView1);
                holder.subtitleView = (TextView) convertView.findViewById(com.zi.KanhaMedicalCentre.R.id.textView2);
                holder.iconView = (ImageView) convertView.findViewById(com.zi.KanhaMedicalCentre.R.id.iamgeview);
                holder.layoutParent = (LinearLayout) convertView.findViewById(com.zi.KanhaMedicalCentre.R.id.parent_layout);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            TypefaceUtils.applyTypeface(holder.layoutParent);
            int iconResID;
            String iconName;
            if (AppUtils.isBothFlagsEnabled(brandColour, brandColours[position])) {
                iconResID = Color.parseColor(ZIApplication.primaryColor);
            }

            if (menuIcons[position] != null && !menuIcons[position].isEmpty() && menuIcons[position].startsWith("fa-")) {
                iconName = menuIcons[position].replace("-", "_");
            } else {
                iconName = "fa_info_circle_o";
            }

            // The name is resolved through AppUtils.getStringResourceId, and createIconView draws
            // it as a text-based drawable.
            iconResID = AppUtils.getStringResourceId(appContext, iconName);
            TextAppearanceDrawable actionImage = AppUtils.createIconView(appContext, iconResID);
            holder.iconView.setImageDrawable(actionImage);
            holder.titleView.setText(menuTitles[position]);
            // The title colour comes from ZIApplication.tabColor; the subtitle keeps its layout
            // colour.
            holder.titleView.setTextColor(Color.parseColor(ZIApplication.tabColor));
            holder.subtitleView.setText(menuSubtexts[position]);

            return convertView;
        }

    }

    /**
     * Menu tap: removes the pin, closes the drawer and clears every mode flag so the chosen mode
     * starts fresh, then runs the handler for the entry's code. It mirrors handleDefaultOption,
     * except that FIND_ADDR here does not pass the SHOW_COUNCIL_LOC extra.
     */
    class MenuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            removeSelectedMarker();
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
            easyPickClicked = false;
            pickLocationClicked = false;
            homeAddressSelected = false;
            customAddressSelected = false;
            userSelectedLocation = false;
            atHomeClicked = false;
            draggedByUser = false;

            // Codes are compared ignoring case; a null or unknown code leaves the flags cleared
            // and starts nothing.
            if (menuCodes[position] != null && menuCodes[position].equalsIgnoreCase("CUR_LOC")) {
                onCurrentLocationClicked();

            } else if (menuCodes[position] != null && menuCodes[position].equalsIgnoreCase("PICK_LOC")) {
                onPickLocationClicked();

            } else if (menuCodes[position] != null && menuCodes[position].equalsIgnoreCase("FIND_ADDR")) {
                Intent findAddrIntent = new Intent(MCSMapActivity.this, FindAddressActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Make it a subactivity so we know when it returns
                startActivityForResult(findAddrIntent, 100);
                clearButton.setVisibility(View.GONE);
            } else if (menuCodes[position] != null && menuCodes[position].equalsIgnoreCase("AT_HOME")) {
                onAtHomeClicked();

            } else if (menuCodes[position] != null && menuCodes[position].equalsIgnoreCase("EASY_PICK")) {
                onEasyPickClicked();

            }
        }
    }

    /**
     * Starts high-accuracy updates every 5000 ms, as often as every 16 ms, and immediately passes
     * the last known location, if any, to onLocationChanged. Because onLocationChanged removes the
     * updates at its end, a cached location ends them right away; only when there is none does the
     * first delivered update end them.
     */
    @Override
    public void onConnected(Bundle bundle) {
        boolean connected = apiClient.isConnected();
        AppLog.logError(MCSMapActivity.class, "====onConnected====" + connected);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(16L);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        android.location.Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (currentLocation != null) {
            onLocationChanged(currentLocation);
        }
    }

    /**
     * Decides whether a fix becomes the chosen position. With no custom, caller, home, easy-pick
     * or drag state, the fix is adopted, its address looked up and the map recentred. With a
     * custom, caller or home place, that place is shown again, and home mode with no position yet
     * starts the home lookup. Otherwise, meaning easy pick or a drag, the fix is still adopted.
     * Each call then ends updates, so this runs about once per connection.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
        locationReceived = true;
        AppLog.logError(MCSMapActivity.class, "<==================onLocationChanged()===========>");
        double currentLatitude = location.getLatitude();
        AppLog.logError(MCSMapActivity.class, "==Latitude====" + currentLatitude);
        double currentLongitude = location.getLongitude();
        AppLog.logError(MCSMapActivity.class, "==Longitude====" + currentLongitude);
        AppLog.logError(MCSMapActivity.class, "isCustomAddress:" + customAddressSelected);
        AppLog.logError(MCSMapActivity.class, "isUserSelectedLocation:" + userSelectedLocation);
        AppLog.logError(MCSMapActivity.class, "isEasyPickClicked:" + easyPickClicked);
        AppLog.logError(MCSMapActivity.class, "isAtHomeClicked:" + atHomeClicked);
        if (!customAddressSelected && !userSelectedLocation && !easyPickClicked && !atHomeClicked && !draggedByUser && location != null) {
            AppLog.logError(MCSMapActivity.class, " onLocationChanged 1");
            // Current Lat Long
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            try {
                // Either task updates the label later; showCurrentLocation below draws the pin at
                // once with the address held so far.
                if (clientInfo.getLLPG_SERVICE() != null && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")) {
                    LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                    JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                } else {
                    new MarkerAddressTask().execute(currentLatLng);
                }
            } catch (Exception ex) {
            }
            showCurrentLocation(true);
        } else if ((customAddressSelected || userSelectedLocation || atHomeClicked)) {
            AppLog.logError(MCSMapActivity.class, " onLocationChanged 2");
            // Home Address with geo code
            if (atHomeClicked && currentLatLng != null) {
                AppLog.logError(MCSMapActivity.class, " onLocationChanged 3");
                showCurrentLocation(true);
            } else if (atHomeClicked && currentLatLng == null) {
                AppLog.logError(MCSMapActivity.class, " onLocationChanged 4");
                fetchHomeAddress();
            }
            // User Selected Location with reverse geocode
            if ((customAddressSelected || userSelectedLocation) && currentLatLng != null) {
                AppLog.logError(MCSMapActivity.class, " onLocationChanged 5");
                showCurrentLocation(true);
            }
        } else if (!customAddressSelected && !userSelectedLocation && !atHomeClicked && location != null) {
            AppLog.logError(MCSMapActivity.class, " onLocationChanged 6");
            // Current Lat Long
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            try {
                if (clientInfo.getLLPG_SERVICE() != null && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")) {
                    AppLog.logError(getClass(), " onLocationChanged 7");
                    LlpgLocationTask JsonAddressTask = new LlpgLocationTask();
                    JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                } else {
                    AppLog.logError(getClass(), " onLocationChanged 8");
                    new MarkerAddressTask().execute(currentLatLng);
                }
            } catch (Exception ex) {
            }
            showCurrentLocation(true);
            // Sets the label to the address held before the lookup finishes; the task's
            // onPostExecute replaces it.
            addressText.setText(currentAddress);
        }

        // One fix is enough; stop listening for further updates
        try {
            if (apiClient != null && apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Required by android.location.LocationListener, as are the two methods below; provider
     * changes are not acted on.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void setUpMap() {
        uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        if (hasLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
        } else {
            requestLocationPermission();
        }
        googleMap.setOnMarkerDragListener(this);
        googleMap.setOnCameraChangeListener(this);
        if (googleMap != null && currentLatLng != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
        }
        googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
        googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));

        // The ITEM extra is read on each call; the overlay is added only here and by the overlay
        // toggle.
        ITEM creq_item = (ITEM) getIntent().getSerializableExtra("ITEM");
        if (creq_item != null && creq_item.getI_MAP_OVERLAY() != null && creq_item.getI_MAP_OVERLAY().equals("1")) {

            copyrightText.setText(creq_item.getI_MAP_COPYRIGHTS());
            copyrightText.setVisibility(View.VISIBLE);
            TileProviderBase tileProvider = OverlayTileProviderFactory.createProvider(creq_item);
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
        } else {
            copyrightText.setVisibility(View.GONE);
        }
    }

    /**
     * Only logs; easy-pick lookups come from the touch layout's callback, not from camera changes.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        AppLog.logError(MCSMapActivity.class, "camera position:" + position);
    }

    /**
     * Enables the my-location layer when request 123 is granted. Each shown call to
     * requestLocationPermission happens with googleMap already set, so the map exists here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        AppLog.logError(MCSMapActivity.class, "onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasLocationPermission()) {
                googleMap.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Only the Done button is wired to this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.zi.KanhaMedicalCentre.R.id.locationDoneButton) {
            // send intent to parent activity;
            sendResultToParent();

        }
    }

    /**
     * Builds the result for the caller from the current mode, in three branches. In easy pick, or
     * whenever the easy-pick image is visible, and unless pick-location was chosen, the map centre
     * is used. Offline, that branch returns at once with the address held so far; online, it
     * starts LlpgAddressTask or ReverseGeocodeTask, which return and finish later. With a position
     * and neither home nor custom selected, it returns the position, the address and, when
     * available, the structured data. With a home position, or any custom place, it returns all
     * four extras. If no branch applies, for example with no position yet, nothing happens and the
     * screen stays open.
     */
    private void sendResultToParent() {
        AppLog.logError(MCSMapActivity.class, " Send Data To Parent: currentLatLng:" + currentLatLng);
        Intent intent = new Intent();

        // Is Easy Pick Mode Enabled
        AppLog.logError(MCSMapActivity.class, "isEasyPickClicked:" + easyPickClicked);
        AppLog.logError(MCSMapActivity.class, "isPickLocationClicked:" + pickLocationClicked);
        AppLog.logError(MCSMapActivity.class, "isHomeAddress:" + homeAddressSelected);
        AppLog.logError(MCSMapActivity.class, "isCustomAddress:" + customAddressSelected);
        if ((easyPickClicked || clearButton.isShown()) && !pickLocationClicked) {
            // In easy pick, the camera target, the point under the centre of the map, becomes the
            // chosen position.
            currentLatLng = googleMap.getCameraPosition().target;
            try {
                if (!AppUtils.isNetworkAvailable(appContext)) {
                    AppLog.logError(getClass(), "currentLatLng2:" + currentLatLng);
                    intent.putExtra("location", new double[]{currentLatLng.latitude, currentLatLng.longitude});
                    intent.putExtra("address", currentAddress);
                    // The Object extra is left out when the label holds the NO_LOCATION_AVAILABLE
                    // text, so callers get no geocoding data for a place without an address.
                    if (textMessages != null && currentAddress != null) {
                        if (textMessages.getNO_LOCATION_AVAILABLE() != null && !currentAddress.equalsIgnoreCase(textMessages.getNO_LOCATION_AVAILABLE())) {
                            intent.putExtra("Object", reverseGeocodeResult);
                        }
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Check LLPG Service
                    if (clientInfo.getLLPG_SERVICE() != null
                            && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")
                            && AppUtils.isNetworkAvailable(appContext)) {
                        // LlpgAddressTask finishes the screen itself when its reply arrives;
                        // ReverseGeocodeTask does the same on the geocoder path.
                        LlpgAddressTask JsonAddressTask = new LlpgAddressTask();
                        JsonAddressTask.execute(currentLatLng.latitude + "", currentLatLng.longitude + "");
                    } else {
                        new ReverseGeocodeTask().execute(currentLatLng);
                    }
                }
            } catch (Exception ex) {
            }
            AppLog.logError(MCSMapActivity.class, "currentLatLng1:" + currentLatLng);
        } else if (currentLatLng != null && !homeAddressSelected && !customAddressSelected) {
            AppLog.logError(MCSMapActivity.class, "currentLatLng2:" + currentLatLng);
            intent.putExtra("location", new double[]{currentLatLng.latitude, currentLatLng.longitude});
            intent.putExtra("address", currentAddress);
            if (clientInfo.getLLPG_SERVICE() != null
                    && clientInfo.getLLPG_SERVICE().equalsIgnoreCase("1")) {
                // Structured data is attached only on the LLPG path, and only when a lookup has
                // produced it.
                if (locationData != null)
                    intent.putExtra("custome_address", locationData);
            }
            if (textMessages != null && currentAddress != null) {
                if (textMessages.getNO_LOCATION_AVAILABLE() != null && !currentAddress.equalsIgnoreCase(textMessages.getNO_LOCATION_AVAILABLE())) {
                    intent.putExtra("Object", reverseGeocodeResult);
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ((currentLatLng != null && homeAddressSelected) || customAddressSelected) {
            AppLog.logError(MCSMapActivity.class, "currentLatLng3:" + currentLatLng);
            intent.putExtra("location", new double[]{currentLatLng.latitude, currentLatLng.longitude});
            intent.putExtra("address", currentAddress);
            intent.putExtra("Object", reverseGeocodeResult);
            intent.putExtra("custome_address", locationData);
            setResult(Activity.RESULT_OK, intent);
            AppLog.logError(MCSMapActivity.class, "---PLEASE POPULATE HOME ADDRESS---");
            finish();
        }
    }

    /**
     * Rebuilds the client only if apiClient is null; onCreate always builds one, so on the usual
     * path this only logs the connection state.
     */
    private void setUpLocationClientIfNeeded() {
        AppLog.logError(MCSMapActivity.class, "setUpLocationClientIfNeeded==========>");
        if (apiClient == null) {
            GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
            clientBuilder.addApi(LocationServices.API);
            clientBuilder.addConnectionCallbacks(this);
            clientBuilder.addOnConnectionFailedListener(this);
            apiClient = clientBuilder.build();
        }
        boolean connected = apiClient.isConnected();
        AppLog.logError(MCSMapActivity.class, "setUpLocationClientIfNeeded==========>" + connected);
    }

    /**
     * LLPG reverse lookup of a point through the iGetAddress service, used for fixes, drags, the
     * location modes and easy-pick moves. onPostExecute turns ADDRESS_DETAILS into locationData,
     * reverseGeocodeResult and currentAddress, then updates the label and the pin title. For a
     * reply without ADDRESS_DETAILS, getJSONObject throws and nothing changes; any P_MESSAGE is
     * shown from doInBackground instead.
     */
    class LlpgLocationTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        private LlpgLocationTask() {
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject responseObject;
            String encryptedRequest = "";
            WebServiceClient webServiceClient = new WebServiceClient(MCSMapActivity.this, null);
            try {
                AppLog.logError(getClass(), "BLEANAUGWENT ######");
                JSONObject requestObject = new JSONObject();
                // Latitude and longitude arrive as decimal strings, for example "51.5" and
                // "-0.12", and are sent as they are.
                requestObject.put("P_LATITUDE", params[0]);
                requestObject.put("P_LONGITUDE", params[1]);
                requestObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
                requestObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MCSMapActivity.this));
                requestObject.put("P_WS_NAME", "iGetAddress");
                requestObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
                requestObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
                if (AppConfig.buildVariant != 0) {
                    requestObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                if (!AppUtils.hasStoredKeys(MCSMapActivity.this)) {
                    AppUtils.fetchClientZip(MCSMapActivity.this);
                }

                encryptedRequest = AppUtils.encryptRequest(MCSMapActivity.this, requestObject.toString());
            } catch (Exception iox) {
                iox.printStackTrace();
                return null;
            }
            // postJson runs on this worker thread and returns the parsed reply or null.
            responseObject = webServiceClient.postJson(encryptedRequest);
            try {
                // The reply is only logged here, or its P_MESSAGE shown on the main thread.
                // onPostExecute parses it again to build the result.
                if (responseObject != null && responseObject.has("ADDRESS_DETAILS")) {
                    AppLog.logError(this.getClass(), "WebService Response:" + responseObject);
                    JSONObject addressDetailObject = responseObject.getJSONObject("ADDRESS_DETAILS");
                    ADDRESS address = new Gson().fromJson(addressDetailObject.toString(), ADDRESS.class);
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getADMINISTRATIVE_AREA());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getADDRESS_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getBUILDING_NAME());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getBUILDING_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getTOWN_NAME());
                } else if (responseObject != null && responseObject.has("P_MESSAGE")) {
                    DialogHelper dialogHelper = new DialogHelper(MCSMapActivity.this);
                    final String message = responseObject.getString("P_MESSAGE");
                    // Dialogs must be shown on the main thread, so the P_MESSAGE alert is posted
                    // there from the worker thread.
                    runOnUiThread(() -> dialogHelper.showDialog(textMessages.getCOMMON_ALERT(), message,
                            textMessages.getOK_BUTTON(), new DismissErrorDialogListener(this)));
                }
            } catch (Exception iox) {
                iox.printStackTrace();
            }
            return responseObject;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppLog.logError(LlpgLocationTask.class, "Result:" + result);
            if (result != null) {
                try {
                    AppLog.logError(this.getClass(), "WebService Response:" + result);
                    // Throws JSONException when the reply has no ADDRESS_DETAILS; the catch then
                    // leaves every field and the label unchanged.
                    JSONObject addressDetailObject = result.getJSONObject("ADDRESS_DETAILS");
                    ADDRESS address = new Gson().fromJson(addressDetailObject.toString(), ADDRESS.class);
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getADMINISTRATIVE_AREA());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getADDRESS_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getBUILDING_NAME());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getBUILDING_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getTOWN_NAME());
                    LOCATION_DATA locationData = new LOCATION_DATA();
                    locationData.setREPORT_ADDRESS1(address.getADDRESS_NUMBER());
                    locationData.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
                    locationData.setREPORT_ADDRESS3(address.getDEPENDENT_LOCALITY());
                    locationData.setREPORT_COUNTRY(address.getCOUNTRY_CODE());
                    locationData.setREPORT_PINCODE(address.getPOSTCODE());
                    locationData.setREPORT_TOWN(address.getTOWN_NAME());
                    locationData.setREPORT_CITY(address.getPOST_TOWN());
                    locationData.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
                    locationData.setGEO_TYPES(address.getGEO_TYPES()); // Place Type
                    locationData.setLOCATION(address.getFULL_ADDRESS());
                    locationData.setINCIDENT_LATITUDE(address.getLATITUDE());
                    locationData.setINCIDENT_LONGITUDE(address.getLONGITUDE());
                    locationData.setREPORT_USRN(address.getUSRN());
                    locationData.setREPORT_UPRN(address.getUPRN());
                    locationData.setLPI_KEY(address.getLPI_KEY());
                    // Replaces the activity's locationData, which sendResultToParent attaches
                    // under custome_address when the LLPG service is on.
                    MCSMapActivity.this.locationData = locationData;
                    new Intent().putExtra("LLPG_ADDRESS", address);
                    double latitude = Double.parseDouble(address.getLATITUDE());
                    double longitude = Double.parseDouble(address.getLONGITUDE());
                    double[] returnedLatlng = new double[]{latitude, longitude};

                    REVERSEGEOCODING objReverseGeocoding = new REVERSEGEOCODING();
                    List<Result> resultList = new ArrayList<>();
                    List<Address_component> address_componentList = new ArrayList<>();
                    Result resultData = new Result();
                    Address_component address_componentObject = new Address_component();

                    if (address != null) {
                        objReverseGeocoding.setStatus("ok");
                        ArrayList<String> type = new ArrayList<>();
                        // Geo Location types
                        if (!address.getGEO_TYPES().isEmpty() && address.getGEO_TYPES().contains(",")) {
                            if (address.getGEO_TYPES().split(",").length > 0) {
                                String[] getTypesArray = address.getGEO_TYPES().split(",");
                                for (int i = 0; i < getTypesArray.length; i++) {
                                    type.add(getTypesArray[i]);
                                }
                            }
                        } else {
                            type.add(address.getGEO_TYPES());
                        }
                        resultData.setTypes(type);
                        // Locality
                        if (address.getPOST_TOWN() != null && !address.getPOST_TOWN().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getPOST_TOWN());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("locality");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Country
                        if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getCOUNTRY());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("country");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Post Code
                        if (address.getPOSTCODE() != null && !address.getPOSTCODE().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getPOSTCODE());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("postal_code");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Thoroughfare Name
                        if (address.getTHOROUGHFARE_NAME() != null && !address.getTHOROUGHFARE_NAME().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getTHOROUGHFARE_NAME());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("route");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Town Name
                        if (address.getTOWN_NAME() != null && !address.getTOWN_NAME().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getTOWN_NAME());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("postal_town");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Country
                        if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getCOUNTRY());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("administrative_area_level_2");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        resultData.setFormatted_address(address.getFULL_ADDRESS());
                        resultData.setAddress_components(address_componentList);
                        Geometry geometry = new Geometry();
                        Location location = new Location();
                        location.setLat(latitude);
                        location.setLng(longitude);
                        geometry.setLocation(location);
                        geometry.setLocation_type(address.getGEO_LOCATION_TYPE());
                        resultData.setGeometry(geometry);
                        resultList.add(resultData);
                        objReverseGeocoding.setResults(resultList);
                    }
                    reverseGeocodeResult = objReverseGeocoding;
                    // Stricter than the other tasks: an empty FULL_ADDRESS also falls back to the
                    // NO_LOCATION_AVAILABLE text.
                    if (objReverseGeocoding.getStatus() != null
                            && objReverseGeocoding.getStatus().equalsIgnoreCase("ok")
                            && objReverseGeocoding.getResults().size() > 0
                            && objReverseGeocoding.getResults().get(0).getFormatted_address() != null
                            && !objReverseGeocoding.getResults().get(0).getFormatted_address()
                            .isEmpty()) {

                        currentAddress = objReverseGeocoding.getResults().get(0).getFormatted_address();
                        AppLog.logError(getClass(), "====mAddress from Reverse geocoding=====" + currentAddress);

                    } else {
                        currentAddress = textMessages.getNO_LOCATION_AVAILABLE();
                    }
                    addressText.setText(currentAddress);
                    if (selectedMarker != null) {
                        if (selectedMarker.isInfoWindowShown()) {
                            selectedMarker.hideInfoWindow();
                        }
                        selectedMarker.setTitle(currentAddress);
                        selectedMarker.showInfoWindow();
                    }
                    unlockDrawer();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * LLPG lookup of the map centre for Done in easy-pick mode. It sends the same iGetAddress
     * request as LlpgLocationTask, but its onPostExecute builds the result Intent instead of
     * updating the activity's fields. That Intent carries the location, address, geocoding object,
     * structured data and LLPG_ADDRESS record, and the task returns it and finishes only while
     * easy pick is on and its image is shown.
     */
    class LlpgAddressTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        private LlpgAddressTask() {
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject responseObject;
            String encryptedRequest = "";
            WebServiceClient webServiceClient = new WebServiceClient(MCSMapActivity.this, null);
            try {
                AppLog.logError(getClass(), "BLEANAUGWENT ######");
                JSONObject requestObject = new JSONObject();
                requestObject.put("P_LATITUDE", params[0]);
                requestObject.put("P_LONGITUDE", params[1]);
                requestObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(MCSMapActivity.this));
                requestObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MCSMapActivity.this));
                requestObject.put("P_WS_NAME", "iGetAddress");
                requestObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
                requestObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MCSMapActivity.this));
                if (AppConfig.buildVariant != 0) {
                    requestObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                if (!AppUtils.hasStoredKeys(MCSMapActivity.this)) {
                    AppUtils.fetchClientZip(MCSMapActivity.this);
                }

                encryptedRequest = AppUtils.encryptRequest(MCSMapActivity.this, requestObject.toString());
            } catch (Exception iox) {
                iox.printStackTrace();
                return null;
            }
            responseObject = webServiceClient.postJson(encryptedRequest);
            try {
                if (responseObject != null && responseObject.has("ADDRESS_DETAILS")) {
                    AppLog.logError(this.getClass(), "WebService Response:" + responseObject);
                    JSONObject addressDetailObject = responseObject.getJSONObject("ADDRESS_DETAILS");
                    ADDRESS address = new Gson().fromJson(addressDetailObject.toString(), ADDRESS.class);
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getADMINISTRATIVE_AREA());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getADDRESS_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getBUILDING_NAME());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getBUILDING_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address
                            .getTOWN_NAME());
                } else if (responseObject != null && responseObject.has("P_MESSAGE")) {
                    DialogHelper dialogHelper = new DialogHelper(MCSMapActivity.this);
                    final String message = responseObject.getString("P_MESSAGE");
                    runOnUiThread(() -> dialogHelper.showDialog(textMessages.getCOMMON_ALERT(), message,
                            textMessages.getOK_BUTTON(), new DismissInfoDialogListener(this)));
                }
            } catch (Exception iox) {
                iox.printStackTrace();
            }
            return responseObject;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppLog.logError(LlpgAddressTask.class, "Result:" + result);
            if (result != null) {
                try {
                    AppLog.logError(this.getClass(), "WebService Response:" + result);
                    // Throws JSONException for a reply without ADDRESS_DETAILS, so a P_MESSAGE
                    // reply leaves the screen open.
                    JSONObject addressDetailObject = result.getJSONObject("ADDRESS_DETAILS");
                    ADDRESS address = new Gson().fromJson(addressDetailObject.toString(), ADDRESS.class);
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getADMINISTRATIVE_AREA());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getADDRESS_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getBUILDING_NAME());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getBUILDING_NUMBER());
                    AppLog.logError(this.getClass(), "Address>>>>>>>>" + address.getTOWN_NAME());
                    LOCATION_DATA locationData = new LOCATION_DATA();
                    locationData.setREPORT_ADDRESS1(address.getADDRESS_NUMBER());
                    locationData.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
                    locationData.setREPORT_ADDRESS3(address.getDEPENDENT_LOCALITY());
                    locationData.setREPORT_COUNTRY(address.getCOUNTRY_CODE());
                    locationData.setREPORT_PINCODE(address.getPOSTCODE());
                    locationData.setREPORT_TOWN(address.getTOWN_NAME());
                    locationData.setREPORT_CITY(address.getPOST_TOWN());
                    locationData.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
                    locationData.setGEO_TYPES(address.getGEO_TYPES()); // Place Type
                    locationData.setLOCATION(address.getFULL_ADDRESS());
                    locationData.setINCIDENT_LATITUDE(address.getLATITUDE());
                    locationData.setINCIDENT_LONGITUDE(address.getLONGITUDE());
                    locationData.setREPORT_USRN(address.getUSRN());
                    locationData.setREPORT_UPRN(address.getUPRN());
                    locationData.setLPI_KEY(address.getLPI_KEY());
                    Intent intent = new Intent();
                    intent.putExtra("LLPG_ADDRESS", address);
                    // For example, LATITUDE "51.5" and LONGITUDE "-0.12" give returnedLatlng
                    // {51.5, -0.12}, the location extra the caller reads.
                    double latitude = Double.parseDouble(address.getLATITUDE());
                    double longitude = Double.parseDouble(address.getLONGITUDE());
                    double[] returnedLatlng = new double[]{latitude, longitude};

                    REVERSEGEOCODING objReverseGeocoding = new REVERSEGEOCODING();
                    List<Result> resultList = new ArrayList<>();
                    List<Address_component> address_componentList = new ArrayList<>();
                    Result resultData = new Result();
                    Address_component address_componentObject = new Address_component();

                    if (address != null) {
                        objReverseGeocoding.setStatus("ok");
                        ArrayList<String> type = new ArrayList<>();
                        // Geo Location types
                        if (!address.getGEO_TYPES().isEmpty() && address.getGEO_TYPES().contains(",")) {
                            if (address.getGEO_TYPES().split(",").length > 0) {
                                String[] getTypesArray = address.getGEO_TYPES().split(",");
                                for (int i = 0; i < getTypesArray.length; i++) {
                                    type.add(getTypesArray[i]);
                                }
                            }
                        } else {
                            type.add(address.getGEO_TYPES());
                        }
                        resultData.setTypes(type);
                        // Locality
                        if (address.getPOST_TOWN() != null && !address.getPOST_TOWN().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getPOST_TOWN());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("locality");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Country
                        if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getCOUNTRY());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("country");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Post Code
                        if (address.getPOSTCODE() != null && !address.getPOSTCODE().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getPOSTCODE());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("postal_code");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Thoroughfare Name
                        if (address.getTHOROUGHFARE_NAME() != null && !address.getTHOROUGHFARE_NAME().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getTHOROUGHFARE_NAME());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("route");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Town Name
                        if (address.getTOWN_NAME() != null && !address.getTOWN_NAME().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getTOWN_NAME());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("postal_town");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        // Country
                        if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                            address_componentObject = new Address_component();
                            address_componentObject.setLong_name(address.getCOUNTRY());
                            ArrayList<String> typeName = new ArrayList<>();
                            typeName.add("administrative_area_level_2");
                            address_componentObject.setTypes(typeName);
                            address_componentList.add(address_componentObject);
                        }
                        resultData.setFormatted_address(address.getFULL_ADDRESS());
                        resultData.setAddress_components(address_componentList);
                        Geometry geometry = new Geometry();
                        Location location = new Location();
                        location.setLat(latitude);
                        location.setLng(longitude);
                        geometry.setLocation(location);
                        geometry.setLocation_type(address.getGEO_LOCATION_TYPE());
                        resultData.setGeometry(geometry);
                        resultList.add(resultData);
                        objReverseGeocoding.setResults(resultList);
                    }
                    // The easy-pick state is checked again because it can change while the request
                    // runs, since this task does not lock the drawer; if it no longer holds, only
                    // the drawer is unlocked.
                    if (easyPickClicked && clearButton.isShown()) {
                        intent.putExtra("location", returnedLatlng);
                        intent.putExtra("address", address.getFULL_ADDRESS());
                        intent.putExtra("Object", objReverseGeocoding);
                        intent.putExtra("custome_address", locationData);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        unlockDrawer();
                    }
                    unlockDrawer();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Fetches reports near a point through iGetNearByReports and stores the parsed reply in
     * nearbyIncidents. onPostExecute removes the old markers and starts nearbyMarkersRunnable on a
     * new thread to place the new ones. The item, category and council ids come from the caller's
     * extras.
     */
    public class NearbyIncidentsTask extends AsyncTask<String, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(String... params) {
            String categoryId = getIntent().getStringExtra("I_NEARBY_CATEGORY_ID");
            String councilId = getIntent().getStringExtra("I_NEARBY_COUNCIL");
            String itemId = getIntent().getStringExtra("P_ITEM_ID");
            WebServiceClient webServiceClient = new WebServiceClient(MCSMapActivity.this);
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("P_WS_NAME", "iGetNearByReports");
                requestObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(appContext));
                requestObject.put("P_CLIENT_ID", AppUtils.getClientId(MCSMapActivity.this));
                requestObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(appContext));
                requestObject.put("P_LATITUDE", params[0]);
                requestObject.put("P_LONGITUDE", params[1]);
                // P_ITEM_ID must parse as an int. If this or any later step throws, the empty
                // catch skips the remaining fields, and the request is still sent with the fields
                // already added.
                requestObject.put("P_ITEM_ID", Integer.parseInt(itemId));
                requestObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MCSMapActivity.this));
                if (AppConfig.buildVariant != 0) {
                    requestObject.put("P_APP_ID", AppConfig.buildVariant);
                }
                // Category and council ids are added only when present and non-empty.
                if (categoryId != null && !categoryId.equals("")) {
                    requestObject.put("P_CATEGORY_ID", Integer.parseInt(categoryId));
                }
                if (councilId != null && !councilId.equals("")) {
                    requestObject.put("P_COUNCIL_ID", Integer.parseInt(councilId));
                }
                if (!AppUtils.hasStoredKeys(appContext)) {
                    AppUtils.fetchClientZip(appContext);
                }
            } catch (Exception e) {
            }
            JSONObject responseObject = webServiceClient.postJson(AppUtils.encryptRequest(appContext, requestObject.toString()));
            AppLog.logError(NearbyIncidentsTask.class, "--------Get Near By Incidents  WebService Response is---------" + responseObject);
            if (responseObject != null) {
                AppLog.logError(NearbyIncidentsTask.class, "P_RESULT>>" + responseObject.toString());
                Gson gson = new Gson();
                // Replaced on the worker thread; the runnable is started only in onPostExecute,
                // which follows this method.
                nearbyIncidents = gson.fromJson(responseObject.toString(), NEAR_BY_INCIDENTS.class);
                if (nearbyIncidents != null && nearbyIncidents.getREPORTS().size() > 0) {
                    AppLog.logError(NearbyIncidentsTask.class, "near by reports size:" + nearbyIncidents.getREPORTS().size());
                    AppLog.logError(NearbyIncidentsTask.class, "Report name:" + nearbyIncidents.getREPORTS().get(0).getUNAME());
                    AppLog.logError(NearbyIncidentsTask.class, "Marker url:" + nearbyIncidents.getREPORTS().get(0).getMARKER_URL());
                    AppLog.logError(NearbyIncidentsTask.class, "Category name:" + nearbyIncidents.getREPORTS().get(0).getCATEGORY());
                    AppLog.logError(NearbyIncidentsTask.class, "Date reported:" + nearbyIncidents.getREPORTS().get(0).getDATE_REPORTED());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The old markers are removed here on the main thread, where map objects must be
            // changed, before the new reports are placed.
            if (nearbyMarkers != null && nearbyMarkers.size() > 0) {
                for (int i = 0; i < nearbyMarkers.size(); i++) {
                    AppLog.logError(NearbyIncidentsTask.class, "======Test==  Removed =====" + i);
                    if (nearbyMarkers.get(i) != null)
                        nearbyMarkers.get(i).remove();
                    AppLog.logError(NearbyIncidentsTask.class, "======Test== Marker Removed =====" + i);
                }
            }
            nearbyMarkers.clear();
            // Place the markers of the fetched reports
            new Thread(nearbyMarkersRunnable).start();
            unlockDrawer();
        }

        /**
         * Locks the drawer for the fetch; onPostExecute unlocks it.
         */
        @Override
        protected void onPreExecute() {
            MCSMapActivity.this.lockDrawer();
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(MCSMapActivity.this, "", textMessages.getCOMMON_LOADING());
            }
        }
    }
}
