/*
 * Shows the members of the user's team on a Google map and as photo cards, and lets the cards be
 * narrowed by search. newInstance packs the user type, Tab and title into arguments that onCreate
 * reads back, and onCreateView builds the toolbar, search view and map, then requests the map
 * asynchronously. onMapReady stores the map and starts LoadTeamTask, whose onPostExecute fills
 * owners, the cards, the markers and the camera position. filterUsers searches that same owners
 * field, so it needs a completed load. Only the types "MONITOR" and "LONE_WORKERS" produce cards
 * or markers, and lone workers are limited to users whose CHECK_IN is "1".
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.OWNERS;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.mobileWorker.pojos.USERS;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.JsonParser;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Map to track live location of all the users assigned to team
 * along with their basic information like image, name, last updated on.
 * <p>
 * Also it provides capabilities to filter the users by Name, UserID,
 * email address.
 */
public class MonitorMapFragment extends Fragment implements OnMapReadyCallback {
    static final LatLng DEFAULT_LOCATION_A = new LatLng(53.558, 9.927);
    static final LatLng DEFAULT_LOCATION_B = new LatLng(53.551, 9.993);
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The whole team parsed from the last successful response. It stays null until LoadTeamTask
     * gets one, and both the cards and filterUsers read it.
     */
    OWNERS owners;
    /**
     * Saved in onCreateView and reused by populateUserList to inflate each card.
     */
    private LayoutInflater inflater;
    private JSONObject response;
    private FragmentActivity hostActivity;
    /**
     * User type from ARG_PARAM1, compared case-insensitively with "MONITOR" and "LONE_WORKERS";
     * any other value shows no cards or markers.
     */
    private String type;
    private String title;
    private FragmentInteractionListener listener;
    private View rootView;
    private Toolbar toolbar;
    private MapView mapView;
    /**
     * Set in onMapReady, which is also where LoadTeamTask is started; the task's marker code
     * dereferences it.
     */
    GoogleMap map;
    /**
     * Card container that populateUserList clears and refills on each call.
     */
    LinearLayout ownerImageContainer;
    private FrameLayout frameLayout;
    private Tab tab;
    private SearchView searchView;

    public MonitorMapFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param userType Parameter 1.
     * @param tab Parameter 2.
     * @param title Parameter 3.
     * @return A new instance of fragment MonitorMapFragment.
     */
    public static MonitorMapFragment newInstance(String userType, Tab tab, String title) {
        // userType becomes the user type and must be "MONITOR" or "LONE_WORKERS" for anything to
        // load. tab is the Tab that supplies colours and must be non-null. title becomes the
        // toolbar title.
        MonitorMapFragment fragment = new MonitorMapFragment();
        // ARG_PARAM1 holds the user type, ARG_PARAM3 the title, and ARG_PARAM2 the Tab as a
        // Serializable.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userType);
        args.putString(ARG_PARAM3, title);
        args.putSerializable(ARG_PARAM2, tab);
        // Unlike fields, arguments are restored when the system recreates the fragment; onCreate
        // reads them back.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds one card per user from R.layout.grid_layout showing name, distance and photo.
     * Callers pass either the full team or only the checked-in lone workers.
     */
    final void populateUserList(ArrayList<USERS> owners, LinearLayout ownerImageContainer) {
        LinearLayout ownerImage;
        DisplayMetrics dm;
        ownerImageContainer.removeAllViews();
        dm = new DisplayMetrics();
        // The screen width sizes the photos, each resized to a quarter of widthPixels; a
        // 1080-pixel-wide display gives 270 × 270.
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        for (int i = 0; i < owners.size(); i++) {
            ownerImage = (LinearLayout) inflater.inflate(R.layout.grid_layout, null);
            TextView ownerName = (TextView) ownerImage.findViewById(R.id.textTitleHomeListItem);
            TextView distanceInKM = (TextView) ownerImage.findViewById(R.id.txt_distance);
            TextView txt_last_updated = (TextView) ownerImage.findViewById(R.id.txt_last_updated);
            ImageView owner = (ImageView) ownerImage.findViewById(R.id.imageHomeListItem);
            distanceInKM.setVisibility(View.VISIBLE);

            // DISTANCE is parsed as a whole number and divided by 1000 with integer division, so
            // "2500" shows 2 and "999" shows 0. A null distance shows 0, and a non-integer string
            // throws NumberFormatException out of this method.
            long KM = 0;
            if (owners.get(i).getDISTANCE() != null) {
                KM = Long.parseLong(owners.get(i).getDISTANCE());
                KM = KM / 1000;

            }
            ownerName.setText(owners.get(i).getNAME());
            distanceInKM.setText("" + KM);
            owner.setVisibility(View.VISIBLE);
            // The user ID is stored on the image as its tag, the only per-user value attached to
            // the view that gets the click listener.
            owner.setTag(owners.get(i).getUSER_ID());
            owner.setOnClickListener(new ImageTagClickListener(this));
            // Only a non-null photo that is a valid URL is loaded; otherwise the image keeps what
            // the layout gives it.
            if (owners.get(i).getPHOTO() != null && URLUtil.isValidUrl(owners.get(i).getPHOTO())) {
                RequestCreator requestCreator = Picasso.get()
                        .load(owners.get(i).getPHOTO());


                requestCreator.placeholder(getResources().getDrawable(R.drawable.loading));
                requestCreator.error(getResources().getDrawable(R.drawable.ic_launcher));
                // Corners get radius ZIApplication.headerHeight and a 4-pixel margin on each side.
                requestCreator.transform(new RoundedCornersTransform(ZIApplication.headerHeight, 4));
                requestCreator.resize(dm.widthPixels / 4, dm.widthPixels / 4);
                requestCreator.into(owner);
            }
            ownerImageContainer.addView(ownerImage);
        }
    }

    /**
     * Replaces the content of R.id.content_view with a WorkerDetailsFragment for userId; adding to
     * the back stack lets Back return to this map.
     */
    final void showDetailFragment(String userId) {
        FragmentTransaction fragmentManager = hostActivity.getSupportFragmentManager().beginTransaction();
        WorkerDetailsFragment cardDetailFragment = new WorkerDetailsFragment();
        cardDetailFragment.setUserId(userId);
        fragmentManager.replace(R.id.content_view, cardDetailFragment);
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    /**
     * Filter the list of the selected user type. It will filter by name, UserID, Email fields
     */
    public ArrayList<USERS> filterUsers(String letterTyped) {
        // Returns users whose name, user ID or email starts with letterTyped. Each field is
        // lower-cased but letterTyped is not, so callers must pass it in lower case. An empty
        // string matches any user with one of those fields non-null, and a call before a load has
        // set owners throws NullPointerException.
        ArrayList<USERS> matchedOwners = new ArrayList<USERS>();
        AppLog.logDebug(MonitorMapFragment.class, "Search String:" + letterTyped);
        for (USERS owner : owners.getUSERS()) {
            AppLog.logDebug(MonitorMapFragment.class, "TYPE:" + type);
            // Lone workers must also have CHECK_IN "1", the same rule LoadTeamTask applies to
            // their cards and markers.
            if (type.equalsIgnoreCase("LONE_WORKERS")) {
                if (owner.getCHECK_IN() != null && owner.getCHECK_IN().equalsIgnoreCase("1") && ((owner.getNAME() != null && owner.getNAME().toLowerCase().startsWith(letterTyped)) || (owner.getUSER_ID() != null && owner.getUSER_ID().toLowerCase().startsWith(letterTyped)) || (owner.getEMAIL() != null && owner.getEMAIL().toLowerCase().startsWith(letterTyped)))) {
                    matchedOwners.add(owner);
                }
            } else if (type.equalsIgnoreCase("MONITOR")) {
                if (((owner.getNAME() != null && owner.getNAME().toLowerCase().startsWith(letterTyped)) || (owner.getUSER_ID() != null && owner.getUSER_ID().toLowerCase().startsWith(letterTyped)) || (owner.getEMAIL() != null && owner.getEMAIL().toLowerCase().startsWith(letterTyped)))) {
                    matchedOwners.add(owner);

                }
            }
        }
        final int searchListSize = matchedOwners.size();
        AppLog.logDebug(MonitorMapFragment.class, "search list size:" + searchListSize);
        return matchedOwners;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is kept before the load starts so LoadTeamTask can add markers; each call to
        // onMapReady starts its own load.
        this.map = map;
        this.map.getUiSettings().setZoomControlsEnabled(true);
        // setMyLocationEnabled throws SecurityException unless a location permission is already
        // granted.
        this.map.setMyLocationEnabled(true);
        new LoadTeamTask().execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs before the interface check, so a host that is not a FragmentActivity fails
        // with ClassCastException instead of the message below.
        hostActivity = (FragmentActivity) context;
        // The interface has no methods, so this check only limits which hosts may attach.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type, title and tab stay null, and onCreateView's first use of tab
        // then fails inside its try block.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM3);
            tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Any failure while building the view is printed and swallowed, and whatever rootView
        // holds at that point is returned.
        try {
            rootView = inflater.inflate(R.layout.fragment_monitor, container,
                    false);
            this.inflater = inflater;
            searchView = (SearchView) rootView.findViewById(R.id.owner_search_view);
            ownerImageContainer = (LinearLayout) rootView.findViewById(R.id.owner_img_container);
            frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
            LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
            mapView = (MapView) rootView.findViewById(R.id.map);
            // The MapView must get onCreate before getMapAsync; the lifecycle methods below
            // forward its other events.
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
            // Tab colours must be strings that Color.parseColor accepts, such as "#RRGGBB". The
            // header colour may be null, but the background colour may not.
            parentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

            Drawable backButton = getResources().getDrawable(R.drawable.menu_material);
            toolbar = (Toolbar) rootView.findViewById(R.id.app_bar);
            if (tab.getHEADER_FONT_IMAGE_COLOR() != null) {
                backButton.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
                toolbar.setTitleTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            }
            toolbar.setNavigationIcon(backButton);
            toolbar.setTitle(title);
            toolbar.setNavigationOnClickListener(new BackToHomeClickListener(this));

            searchView.setOnQueryTextListener(new WorkerSearchListener(this));
            // The map is also requested through a framework MapFragment looked up by the same id;
            // a null lookup throws here and is caught below.
            MapFragment mapFrragment = ((MapFragment) hostActivity.getFragmentManager()
                    .findFragmentById(R.id.map));
            mapFrragment.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * onDestroy, onLowMemory, onResume and onPause pass the matching event on to mapView, which is
     * only assigned in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to a host it has left.
        listener = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The MapView is paused before super.onPause, the reverse of onResume, which resumes it
        // after super.
        mapView.onPause();
        super.onPause();
    }

    public interface FragmentInteractionListener {

    }

    /**
     * Asyntask to fetch the list of assigned users from
     * the backend.
     */
    class LoadTeamTask extends AsyncTask<String, JSONObject, JSONObject> {
        final MonitorMapFragment fragment = MonitorMapFragment.this;
        /**
         * Shown in onPreExecute and dismissed at the end of onPostExecute.
         */
        ProgressDialog progressDialog;

        protected JSONObject doInBackground(String... str) {
            // Fills a SYNC_POJO with credentials, the current location and the web-service name,
            // serializes it with Gson, encrypts it and posts it. Any exception, including a
            // non-numeric council ID in parseInt, makes the task return null.
            WebServiceClient serviceClient = new WebServiceClient(hostActivity);
            try {
                SYNC_POJO syncPOJO = new SYNC_POJO();

                syncPOJO.setP_ACCESS_KEY(AppUtils.getAccessKey(hostActivity));
                syncPOJO.setP_CLIENT_ID(AppUtils.getClientId(hostActivity));
                syncPOJO.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(hostActivity)));
                // Location comes from HomeFragment's static latitude and longitude as they stand
                // when the task runs.
                syncPOJO.setP_CUR_LAT(HomeFragment.latitude);
                syncPOJO.setP_CUR_LNG(HomeFragment.longitude);
                syncPOJO.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(hostActivity));
                syncPOJO.setP_USER_ID(AppUtils.getUserId(hostActivity));
                syncPOJO.setP_WS_NAME("iGetMWTeam");
                syncPOJO.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(hostActivity));
                if (AppConfig.buildVariant != 00000) {
                    syncPOJO.setP_APP_ID(AppConfig.buildVariant);
                }
                Type typeObject = new LoadTeamTypeToken(this).getType();
                Gson gson = new Gson();
                String requestString = gson.toJson(syncPOJO, typeObject);
                // Client keys are fetched when none are stored, before encryptRequest needs them.
                if (!AppUtils.hasStoredKeys(hostActivity)) {
                    AppUtils.fetchClientZip(hostActivity);
                }

                String receivedKey = AppUtils.encryptRequest(hostActivity, requestString);
                return serviceClient.postJson(receivedKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Three outcomes: a null response shows the check-internet alert, a P_RESULT of 0 shows
         * the server's P_MESSAGE, and anything else is parsed as OWNERS.
         */
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                response = jsonObject;
                if (response == null) {
                    new DialogHelper(hostActivity).showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), ZIApplication.textMessages.getOK_BUTTON(), new DismissDialogListener2(this));
                } else if (response != null && response.has("P_RESULT") && response.getInt("P_RESULT") == 0) {
                    String message = response.getString("P_MESSAGE");
                    new DialogHelper(hostActivity).showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), message, ZIApplication.textMessages.getOK_BUTTON(), new DismissDialogListener2(this));
                } else {
                    owners = (OWNERS) JsonParser.parseString(response.toString(), OWNERS.class);
                    ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
                    LatLng latLng;
                    // Monitors see every user as a card, but only users with both coordinates
                    // non-null and non-empty get a marker.
                    if (type.equalsIgnoreCase("MONITOR")) {
                        populateUserList(owners.getUSERS(), ownerImageContainer);
                        for (int count = 0; count < owners.getUSERS().size(); count++) {
                            if (owners.getUSERS().get(count).getLATITUDE() != null && owners.getUSERS().get(count).getLONGITUDE() != null && !owners.getUSERS().get(count).getLATITUDE().isEmpty() && !owners.getUSERS().get(count).getLONGITUDE().isEmpty()) {
                                latLng = new LatLng(Double.parseDouble(owners.getUSERS().get(count).getLATITUDE()), Double.parseDouble(owners.getUSERS().get(count).getLONGITUDE()));
                                latLngList.add(latLng);
                                // The marker title is the name and last-updated time on two lines,
                                // and the snippet is the email.
                                String latlngTitle = owners.getUSERS().get(count).getNAME() + "\n" + owners.getUSERS().get(count).getLAST_UPDATED();
                                map.addMarker(new MarkerOptions().position(latLng).title(latlngTitle).snippet(owners.getUSERS().get(count).getEMAIL()));
                            }
                        }
                    } else if (type.equalsIgnoreCase("LONE_WORKERS")) {
                        ArrayList<USERS> loneOwners = new ArrayList<USERS>();
                        for (int count = 0; count < owners.getUSERS().size(); count++) {
                            // Lone workers need CHECK_IN "1" for both a card and a marker; their
                            // cards are built after the loop from loneOwners.
                            if (owners.getUSERS().get(count).getCHECK_IN() != null && owners.getUSERS().get(count).getCHECK_IN().equalsIgnoreCase("1")) {
                                loneOwners.add(owners.getUSERS().get(count));
                                if (owners.getUSERS().get(count).getLATITUDE() != null && !owners.getUSERS().get(count).getLATITUDE().isEmpty() && owners.getUSERS().get(count).getLONGITUDE() != null && !owners.getUSERS().get(count).getLONGITUDE().isEmpty()) {
                                    latLng = new LatLng(Double.parseDouble(owners.getUSERS().get(count).getLATITUDE()), Double.parseDouble(owners.getUSERS().get(count).getLONGITUDE()));
                                    latLngList.add(latLng);
                                    String latlngTitle = owners.getUSERS().get(count).getNAME() + "\n" + owners.getUSERS().get(count).getLAST_UPDATED();
                                    map.addMarker(new MarkerOptions().position(latLng).title(latlngTitle).snippet(owners.getUSERS().get(count).getEMAIL()));
                                }
                            }
                        }
                        populateUserList(loneOwners, ownerImageContainer);
                    }

                    LatLngBounds bounds;
                    CameraUpdate cu;
                    //Pan to see all markers on map:
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    // The camera depends on the marker count. None installs MyLocationListener,
                    // one zooms to level 10 on it, and two or more jump to the first marker and
                    // then animate to the bounds of all.
                    if (latLngList.size() > 0) {
                        for (LatLng ll : latLngList) {
                            builder.include(ll);
                        }
                        bounds = builder.build();

                        // newLatLngBounds(bounds, width, height, padding) fits the markers into a
                        // 200 × 200 pixel box with 12 pixels of padding; this form does not need
                        // the map to be laid out yet.
                        cu = CameraUpdateFactory.newLatLngBounds(bounds, 200, 200, 12);
                        if (map != null && latLngList.size() > 1) {
                            map.moveCamera(CameraUpdateFactory.newLatLng(latLngList.get(0)));
                            map.animateCamera(cu);
                        } else if (latLngList.size() == 1) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 10));
                        }

                    } else {
                        map.setOnMyLocationChangeListener(new MyLocationListener(this));
                    }
                    if (map != null) {
                        map.setOnInfoWindowClickListener(new MarkerInfoClickListener(this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the wait dialog closes on every outcome, including a
            // caught exception.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Runs on the UI thread before doInBackground and shows a wait dialog with an empty title.
         */
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(hostActivity, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }
    }

    /**
     * Picasso transformation that draws the image through a BitmapShader onto a new ARGB_8888
     * bitmap of the same size, as a rounded rectangle inset by margin.
     */
    public static class RoundedCornersTransform implements Transformation {

        private final int cornerRadius;
        private final int margin;

        public RoundedCornersTransform(int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Pixels outside the rounded rectangle stay transparent in the new bitmap.
            canvas.drawRoundRect(new RectF(margin, margin,
                    source.getWidth() - margin, source.getWidth() - margin),
                    cornerRadius, cornerRadius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle the source;
            // the check skips this when both are the same object.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso adds this string to the cache key of the transformed image.
            return "rounded";
        }
    }
}
