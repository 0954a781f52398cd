/*
 * Shows a Google map with pins and opens a report or task screen when a pin's info window is
 * tapped. newInstance stores its inputs in static fields, so every instance shares them and they
 * must be set before the fragment is created. While googleMap is null, a child MapSupportFragment
 * is placed in mw_map_view and given this fragment, which implements OnMapReadyCallback.
 * onMapReady stores the map and calls setupMap, which draws the pins, installs the info window
 * listener and adapter, and moves the camera. onPause and onDetach clear googleMap, so onResume
 * attaches a new map fragment and the pins are drawn again.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class CouncilMapFragment extends Fragment implements View.OnClickListener,OnMapReadyCallback {

    ArrayList<String> markerTitles=new ArrayList<>();
    /**
     * Sets the static state that setupMap reads later: the fallback location and pin title, plus
     * emptied point and record lists. Because the fields are static, calling this again changes
     * what any existing instance shows the next time its map is set up.
     */
    public static CouncilMapFragment newInstance(LatLng lastGpsCoordinate,Context ctx,String mTitle){
        lastLatLng=lastGpsCoordinate;
        cursorHolders.clear();
        appContext=ctx;
        pendingTitle=mTitle;
        markerPoints.clear();
        return new CouncilMapFragment();
    }

    static String pendingTitle;
    private static View mapView;
     private GoogleMap googleMap;
    private UiSettings uiSettings;
    private static LatLng lastLatLng;
    static ArrayList<LatLng> markerPoints=new ArrayList<>();

    // Opens the report or task behind the marker whose info window was clicked
    void onInfoWindowClick2(Marker marker)
    {
        // Pins drawn from plain points have no snippet, so tapping their info window does nothing.
        if(marker.getSnippet()!=null)
        {
            // listType must still hold the same mode as when the pins were drawn, because Reports
            // pins carry "reportId:taskId" snippets and task pins carry only a task ID.
            if(MobileWorkerListFragment.listType.equals("Reports"))
            {
                Bundle args=new Bundle();
                // For example "12:null" splits into two parts and puts report_id 12 with no
                // task_id. A snippet with more or fewer than two parts still opens the report
                // screen, but with empty arguments. A part that is not a number makes parseInt
                // throw.
                String ss[]=marker.getSnippet().split(":");
                if(ss.length==2)
                {
                    if(ss[0]!=null && !ss[0].equals("null"))
                    args.putInt("report_id",Integer.parseInt(ss[0]));
                    if(ss[1]!=null)
                    if(!ss[1].equalsIgnoreCase("null"))
                    args.putInt("task_id",Integer.parseInt(ss[1]));
                }
                // Replaces the activity's content_frame and adds the change to the back stack, so
                // Back returns to this map.
                FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
                ReportDetailsFragment rf=(ReportDetailsFragment)Fragment.instantiate(activity,ReportDetailsFragment.class.getName());
                rf.setReportArgs(args);
                transaction.replace(R.id.content_frame,rf);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.addToBackStack(null);
                transaction.commit();
                AppLog.logError(CouncilMapFragment.class, "====Info Window Clicked===" + marker.getSnippet());
            }
            else
            {
                FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
                MobileWorkerTaskFragment taskFragment=(MobileWorkerTaskFragment)Fragment.instantiate(activity,MobileWorkerTaskFragment.class.getName());
                // In task mode the whole snippet is the task ID and is passed on unchanged.
                taskFragment.init(activity, marker.getSnippet());
                transaction.replace(R.id.content_frame,taskFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.addToBackStack(null);
                transaction.commit();
                AppLog.logError(CouncilMapFragment.class, "====Info Window Clicked===" + marker.getSnippet());
            }


        }
    }
    private static Context appContext;

    private TEXT_MESSAGES textMessages;
    /**
     * Reached from onMapReady only after googleMap has been set, and it uses the three buttons, so
     * onCreateView must have inflated them first.
     */
    private void setupMap(){
     uiSettings=googleMap.getUiSettings();
     // switches on two of the map's UI controls
     uiSettings.setMyLocationButtonEnabled(true);
     uiSettings.setZoomControlsEnabled(true);

     if(googleMap!=null){
    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
         String primaryColor=ZIApplication.primaryColor;
         AppLog.logError(CouncilMapFragment.class, "====App Theme Color====="+primaryColor);
         standardButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        satelliteButton.setTextColor(Color.GRAY);
        hybridButton.setTextColor(Color.GRAY);
    }

        // Exactly one pin source is used, in this order: plain points, then report or task
        // records, then the single titled fallback location.
        if(markerPoints.size()>0)
        {
            AppLog.logError(CouncilMapFragment.class, "====Case 1111111==========");
            lastLatLng=markerPoints.get(0);
            for (LatLng point: markerPoints) {

                // Every point pin asks for its info window, but the map shows one info window at a
                // time, so only the last pin's window stays open. lastLatLng is set to the first
                // point, so the camera centres there.
                googleMap.addMarker(new MarkerOptions().position(point).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();


            }
        }

        else
        if(cursorHolders!=null && cursorHolders.size()>0)
        {
            int count=cursorHolders.size();

            AppLog.logError(CouncilMapFragment.class, "====Case 222222222222=========="+count);
            if(MobileWorkerListFragment.listType.equals("Reports"))
            {
            for(CursorDataHolder holder:cursorHolders)
            {
                String reportId=holder.getMw_reportIdTxtVw();
                String taskId=holder.getMw_taskID();
                AppLog.logError(CouncilMapFragment.class, "***********" + reportId + ":" + taskId);
                // Records without both coordinates are skipped. A coordinate that is not a number
                // makes parseDouble throw and stops the loop.
                if(holder.getMw_reportLat()!=null && holder.getMw_reportLong()!=null)
                {
                    // Each drawn record overwrites lastLatLng, so the camera ends on the last
                    // record that has coordinates.
                    lastLatLng=(new LatLng(Double.parseDouble(holder.getMw_reportLat()),Double.parseDouble(holder.getMw_reportLong())));
                    googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(holder.getMw_reportLat()),Double.parseDouble(holder.getMw_reportLong()))).title(holder.getMw_reportNameTxtVw())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)).snippet(holder.getMw_reportIdTxtVw()+":"+holder.getMw_taskID()));

                }
            }

            }
            else
            {
                for(CursorDataHolder holder:cursorHolders)
                {
                    if(holder.getMw_taskLat()!=null && holder.getMw_taskLong()!=null)
                    {
                        lastLatLng=(new LatLng(Double.parseDouble(holder.getMw_taskLat()),Double.parseDouble(holder.getMw_taskLong())));

                        googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(holder.getMw_taskLat()),Double.parseDouble(holder.getMw_taskLong()))).title(holder.getMw_taskNameTxtVw())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)).snippet(holder.getMw_taskID()));

                    }
                }
            }



        }
        else
        if(lastLatLng!=null && pendingTitle!=null)
        {
            AppLog.logError(CouncilMapFragment.class, "====Case 333333333==========");
            // Used only when both lists are empty, and only if newInstance supplied both a
            // location and a title.
            googleMap.addMarker(new MarkerOptions().position(lastLatLng).title(pendingTitle).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();
        }
     // Both handlers get this fragment, so info window taps come back to this fragment's methods.
     googleMap.setOnInfoWindowClickListener(new MapMarkerClickListener(this));
     googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
     if(lastLatLng!=null) {
     // Jumps straight to zoom 18 on the chosen point, then animates out to zoom 12 while keeping
     // that point in the centre. If no location is known, the camera is left where it is.
     googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng,18));
    
     googleMap.animateCamera( CameraUpdateFactory.zoomTo( 12 ) );
     }

    }
    MapSupportFragment mapFragment;
    private void attachMapFragment()
    {
        // Runs from onCreateView, onActivityCreated and onResume, but only adds a map fragment
        // while no map is held. The fixed tag and replace mean a second call swaps out the earlier
        // map fragment rather than stacking another one.
        if(googleMap==null)
        {
                mapFragment = new MapSupportFragment(this);
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.mw_map_view, mapFragment, "mapFragment");
                fragmentTransaction.commit();
        }
    }
     Button standardButton, satelliteButton;
     private Button hybridButton;
    private static ArrayList<CursorDataHolder> cursorHolders = new ArrayList<>();

     @Override
    public void onActivityCreated( Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
        attachMapFragment();
     }
FragmentActivity activity;
    @Override
    public void onAttach( Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, otherwise this cast throws. Later fragment
        // transactions use this field.
        this.activity=(FragmentActivity)activity;


    }

    @Override
    public void onClick(View view) {
    // Each button sets its map type and gives its own label the app's primary colour while the
    // other labels turn grey. Taps are ignored until the map is ready.
    switch (view.getId()) {
            case R.id.btnStandard:
                if (googleMap == null)
                    return;

                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                standardButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                satelliteButton.setTextColor(Color.GRAY);
                hybridButton.setTextColor(Color.DKGRAY);
                break;
            case R.id.btnHybrid:
                if (googleMap == null)
                    return;

                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                standardButton.setTextColor(Color.GRAY);
                satelliteButton.setTextColor(Color.GRAY);
                hybridButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                break;
            case R.id.btnSattelite:
               if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    standardButton.setTextColor(Color.GRAY);
                    satelliteButton.setTextColor(Color.parseColor(ZIApplication.primaryColor ));
                    hybridButton.setTextColor(Color.GRAY);
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Reads the text messages through the static context from newInstance before super runs,
        // so newInstance must have been called first.
        textMessages = AppUtils.getTextMessages(appContext);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept in a static field and can outlive an earlier instance. A view can have
        // only one parent, so it is removed from its old container before a new one is inflated.
        if (mapView != null) {
            ViewGroup parent = (ViewGroup) mapView.getParent();
            if (parent != null)
                parent.removeView(mapView);
            FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
            transaction.commit();

        }
        try {
            mapView = inflater.inflate(R.layout.layout_council_fragment, container, false);
            RelativeLayout parentLayout = mapView.findViewById(R.id.parent_layout);
            TypefaceUtils.applyTypeface(parentLayout);
            standardButton = mapView.findViewById(R.id.btnStandard);
            satelliteButton = mapView.findViewById(R.id.btnSattelite);
            hybridButton = mapView.findViewById(R.id.btnHybrid);
            standardButton.setBackgroundResource(0);
            satelliteButton.setBackgroundResource(0);
            hybridButton.setBackgroundResource(0);
            standardButton.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
            satelliteButton.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
            // The hybrid label is only replaced when a message exists, otherwise the layout's own
            // text stays.
            if (textMessages.getMAP_VIEW_OPTION_HYBRID() != null)
                hybridButton.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());
            standardButton.setOnClickListener(this);
            hybridButton.setOnClickListener(this);
            satelliteButton.setOnClickListener(this);
            if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    standardButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                    satelliteButton.setTextColor(Color.GRAY);
                    hybridButton.setTextColor(Color.GRAY);
                }



        } catch (InflateException e) {
            e.printStackTrace();
        }
        attachMapFragment();
        // Locks the navigation drawer closed, so it cannot be opened by a swipe while the map is
        // shown.
        if (activity.findViewById(R.id.drawer_layout) != null) {
            DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        return mapView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        mapView = null;
        // If the static context is the activity being destroyed, it is swapped for the application
        // context, so the static field no longer points at that activity.
        if (appContext == activity && activity != null)
            appContext = activity.getApplicationContext();

    }



    public void onDetach() {
        super.onDetach();
        googleMap=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logError(CouncilMapFragment.class, "==============onPauseonPause===============");
        // Dropping the map here is what makes onResume attach a new map fragment.
        googleMap=null;
    }

    @Override
    public void onResume() {
          super.onResume();
          attachMapFragment();
    }

    @Override
    public void onMapReady(GoogleMap mp) {
       // The null check keeps setupMap from running without a map.
       googleMap=mp;
        if(googleMap!=null)
        {
            setupMap();
        }
    }
}
