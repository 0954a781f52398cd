/*
 * Shows one mobile worker's name, photo, distance and position on a map. onCreateView() binds the
 * views and asks the MapView for its map. Once onMapReady() delivers the map, a
 * LoadWorkerDetailsTask shows a wait dialog and posts an encrypted "iGetUserLocationDetail"
 * request for the worker set through setUserId(). onPostExecute() fills the views from the USER
 * object of the reply, or shows its P_MESSAGE in an alert. Each lifecycle callback is forwarded to
 * the MapView, which the embedded map needs to start, pause and release itself.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class WorkerDetailsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Argument keys read in onCreate().
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Values of the two arguments, left null when no arguments are given.
     */
    private String firstArg;
    private String secondArg;
    /**
     * Host activity set in onAttach(); it is the Context for the web client, stored settings and
     * dialogs.
     */
    FragmentActivity host;
    private DetailsListener listener;
    private TextView distanceText;
    private TextView nameText;
    private MapView mapView;
    /**
     * Set in onMapReady() before the load task starts, so the result can be drawn on it.
     */
    GoogleMap googleMap;
    private ImageView photoView;
    private Toolbar toolbar;
    /**
     * Worker whose details are requested. setUserId() must be called before the map is ready,
     * because the task reads this field at that point.
     */
    private int userId;

    public WorkerDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the task is started, so onPostExecute() finds it when adding
        // the marker.
        this.googleMap = googleMap;

        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Turns on the device's own location layer; without location permission already granted,
        // this call throws a SecurityException.
        this.googleMap.setMyLocationEnabled(true);
        // Details are loaded only after the map exists, so the marker and camera move have a map
        // to act on.
        new LoadWorkerDetailsTask().execute();

    }

    public interface DetailsListener {
    }

    /**
     * Parses the id from text, e.g. "42" gives 42; a non-numeric string throws
     * NumberFormatException.
     */
    public void setUserId(String user_id) {

        userId =Integer.parseInt(user_id);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a FragmentActivity, or the cast throws.
        host = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mobile_worker_details, container, false);
        nameText = (TextView) view.findViewById(R.id.mw_name);
        photoView = (ImageView) view.findViewById(R.id.thumb_img);
        distanceText = (TextView) view.findViewById(R.id.distance_txtvw);

        mapView = (MapView) view.findViewById(R.id.mymap);
        // The MapView needs onCreate() with the saved state before getMapAsync() and before the
        // lifecycle calls forwarded below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        toolbar = (Toolbar) view.findViewById(R.id.app_bar);
        toolbar.setNavigationOnClickListener(new MobileManagerClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map's resources along with the fragment.
        mapView.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets the map free caches when the system is short of memory.
        mapView.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and resume are forwarded after the superclass call.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop are forwarded before the superclass call, the reverse of start and
        // resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    /**
     * Runs the request off the main thread. Only onPreExecute() and onPostExecute() run on the
     * main thread, so only they touch views and the dialog.
     */
    class LoadWorkerDetailsTask extends AsyncTask<String, JSONObject, JSONObject> {

        // The fragment that runs this task, read by the task's listeners.
        final WorkerDetailsFragment fragment = WorkerDetailsFragment.this;
        /**
         * Shown in onPreExecute() and dismissed at the end of onPostExecute().
         */
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            // Any failure while building, encrypting or posting the request is caught below and
            // leaves resp null.
            WebServiceClient client = new WebServiceClient(host);
            JSONObject resp = null;
            try {

                SYNC_POJO sync_pojo = new SYNC_POJO();

                // Keys and ids come from settings stored for the host. A council id that is not an
                // integer throws here, and the task returns null.
                sync_pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(host));
                sync_pojo.setP_CLIENT_ID(AppUtils.getClientId(host));
                sync_pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(host)));

                // Coordinates are the values held statically by HomeFragment at the time of the
                // call.
                sync_pojo.setP_LAT(HomeFragment.latitude);
                sync_pojo.setP_LNG(HomeFragment.longitude);
                sync_pojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(host));
                sync_pojo.setP_USER_ID(userId);

                // Names the server operation to run.
                sync_pojo.setP_WS_NAME("iGetUserLocationDetail");
                sync_pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(host));
                // The app id is sent only when the build variant is not 0.
                if (AppConfig.buildVariant != 0) {
                    sync_pojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // The token gives Gson the declared SYNC_POJO type to serialize against.
                Type syncPojoType = new LoadWorkerDetailsTypeToken(this).getType();
                String userStr = new Gson().toJson(sync_pojo, syncPojoType);

                // When no keys are stored, fetchClientZip() runs first, before the request is
                // encrypted.
                if (!AppUtils.hasStoredKeys(host)) {
                    AppUtils.fetchClientZip(host);
                }
                // The JSON text is encrypted before posting, and the parsed reply becomes the
                // task's result.
                resp = client.postJson(AppUtils.encryptRequest(host, userStr));

            } catch (Exception e) {


                e.printStackTrace();
            }


            // A null result means the request failed, and onPostExecute() then changes no views.
            return resp;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            JSONObject usersObj = null;
            try {
                // A USER object fills the screen; otherwise a P_MESSAGE is shown as an alert. Any
                // other reply changes nothing, but the wait dialog still closes.
                if (result != null) {
                    if (result.has("USER")) {
                        usersObj = result.getJSONObject("USER");
                        // The name fills both the text view and the toolbar title.
                        if (usersObj.has("NAME")) {
                            nameText.setText(usersObj.getString("NAME"));
                            toolbar.setTitle(usersObj.getString("NAME"));
                        }
                        if (usersObj.has("PHOTO") && !usersObj.getString("PHOTO").isEmpty()) {

                            // Picasso shows the loading drawable while it fetches and the launcher
                            // icon if loading fails. The image is cropped to a headerHeight square
                            // with rounded corners.
                            RequestCreator request = Picasso.get().load(usersObj.getString("PHOTO"));

                            request.placeholder(getResources().getDrawable(R.drawable.loading));
                            request.error(getResources().getDrawable(R.drawable.ic_launcher));

                            request.transform(new MonitorMapFragment.RoundedCornersTransform(ZIApplication.headerHeight, 4));

                            request.centerCrop();
                            request.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                            request.into(photoView);

                        }
                        // The distance text is shown only when present, non-empty and not the
                        // literal "null", and each of those cases hides the view. Example: "2.4
                        // km" is shown, while "null" hides it.
                        if (usersObj.has("DISTANCE") && (usersObj.getString("DISTANCE") != null
                                && !usersObj.getString("DISTANCE").isEmpty())) {
                            if (!usersObj.getString("DISTANCE").equalsIgnoreCase("null")) {
                                AppLog.logError(getClass(), "Distance:" + usersObj.getString("DISTANCE"));
                                distanceText.setText(usersObj.getString("DISTANCE"));

                            } else {
                                distanceText.setVisibility(View.GONE);
                            }

                        } else {
                            distanceText.setVisibility(View.GONE);
                        }
                        if (googleMap != null) {

                            // Both coordinate strings must be present and non-empty. They are
                            // parsed as doubles, so non-numeric text throws, and the catch below
                            // leaves the marker unset.
                            if (usersObj.has("LATITUDE") &&
                                    (usersObj.getString("LATITUDE") != null
                                            && !usersObj.getString("LATITUDE").isEmpty())
                                    && usersObj.has("LONGITUDE") &&
                                    (usersObj.getString("LONGITUDE") != null
                                            && !usersObj.getString("LONGITUDE").isEmpty())) {
                                LatLng latLng = new LatLng
                                        (Double.parseDouble(usersObj.getString("LATITUDE")),
                                                Double.parseDouble(usersObj.getString("LONGITUDE")));
                                MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                                        .title(usersObj.optString("NAME"));

                                googleMap.addMarker(markerOptions);
                                // Moves the camera to the worker's position at zoom level 10 with
                                // an animation.
                                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 10);

                                googleMap.animateCamera(update);
                            } else {
                                // Without coordinates, a MoveCameraOnLocationListener is handed to
                                // the map instead of a marker.
                                googleMap.setOnMyLocationChangeListener(new MoveCameraOnLocationListener(this));
                            }
                        }
                    } else if (result.has("P_MESSAGE")) {
                        // The alert uses the app's shared title and OK button texts;
                        // DialogDismissClickListener handles the button.
                        new DialogHelper

                                (host).showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"),
                                        ZIApplication.textMessages.getOK_BUTTON(), new DialogDismissClickListener(this));
                    }
                }
            } catch (Exception e) {
                // Errors are only printed, and the code goes on so the wait dialog below can still
                // close.
                e.printStackTrace();
            }

            // Placed after the try, so the wait dialog closes whether or not filling the views
            // failed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


        }

        @Override
        protected void onPreExecute() {

            // Shows a wait dialog with the app's please-wait text until onPostExecute() dismisses
            // it.
            progressDialog = ProgressDialog.show(host, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());

        }
    }
}
