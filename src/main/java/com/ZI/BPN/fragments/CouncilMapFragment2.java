/*
 * Shows report or task locations as pushpin markers on a Google map, with standard, satellite and
 * hybrid toggle buttons, and opens a details fragment when a marker's info window is tapped.
 * setData fills the static row list and the static context before the fragment is created.
 * onCreateView inflates the layout, and addMapFragment puts a MapHostFragment into the map
 * container. onMapReady then stores the map and calls populateMap, which adds markers, fits the
 * camera and installs the info window listeners. Location data, the root view and the context are
 * static, so every instance shares them, and the map reference is dropped on pause and on detach.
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

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class CouncilMapFragment2 extends Fragment implements View.OnClickListener, com.google.android.gms.maps.OnMapReadyCallback
{
	/**
	 * Static position the camera jumps to before it animates to the marker bounds, and the
	 * position of the fallback marker; because it is static, a value left by an earlier
	 * populateMap can be reused.
	 */
	private static LatLng selectedLocation=null;
	private Button standardButton, satelliteButton, hybridButton;
	private com.google.android.gms.maps.UiSettings uiSettings;

	/**
	 * Null until onMapReady and null again after onPause or onDetach; onClick and addMapFragment
	 * both check it before acting.
	 */
	private com.google.android.gms.maps.GoogleMap googleMap;
	/**
	 * Static context that setData stores and onCreate reads to load text messages, so setData has
	 * to run before the fragment is created.
	 */
	private static Context appContext;
	/**
	 * Package-visible static title, used only for the fallback marker drawn when both lists are
	 * empty.
	 */
	static String defaultTitle;

	/**
	 * Static positions that populateMap pairs by index with dataHolders; setData replaces this
	 * with a new empty list.
	 */
	static ArrayList<LatLng> markerPositions = new ArrayList<LatLng>();
	/**
	 * Static rows carrying report and task fields (ids, names, subjects and coordinates as
	 * strings) that populateMap turns into markers.
	 */
	private static ArrayList<CursorDataHolder> dataHolders = new ArrayList<CursorDataHolder>();
	
	/**
	 * Static root view shared between instances; onCreateView detaches it from any old parent
	 * before it inflates a new one.
	 */
	private static View cachedView=null;
	
	private TEXT_MESSAGES textMessages;
	/**
	 * Markers added by the latest populateMap, used to build the camera bounds; cleared at the
	 * start of each populate.
	 */
	private ArrayList<com.google.android.gms.maps.model.Marker> markers = new ArrayList<com.google.android.gms.maps.model.Marker>();
	androidx.fragment.app.FragmentActivity hostActivity;
	
	SupportMapFragment mapFragment;
	
	/**
	 * Static entry point that forwards to the private handler, so other classes in the package can
	 * trigger it.
	 */
	static void handleInfoWindowClick(CouncilMapFragment2 fragment, com.google.android.gms.maps.model.Marker marker)
	{
		fragment.onInfoWindowClicked(marker);
	}
	
	private void onInfoWindowClicked(com.google.android.gms.maps.model.Marker marker)
	{
		// Markers without a snippet, such as the fallback marker, open nothing.
		if (marker.getSnippet() != null)
		{
			androidx.fragment.app.FragmentTransaction fragmentTransaction;
			// listType chooses the detail screen: report markers carry "reportId:taskId" snippets,
			// while task markers carry only the task id.
			if(MobileWorkerListFragment.listType.equals("Reports"))
			{
				Bundle bundle = new Bundle();
				String taskIDTV = "";
				String reportIDTV = "";

				String tag = marker.getSnippet();
				// Marker text is "reportId:taskId"; the task part may be missing
				String[] parts = tag.split(":");
				if (parts.length > 1)
				{
					taskIDTV = parts[1];
				}
				AppLog.logError(
						CouncilMapFragment2.class,
						""
								+ taskIDTV);

				reportIDTV = parts[0];
				AppLog.logError(
						CouncilMapFragment2.class,
						""
								+ reportIDTV);

				// Worked cases: "12:45" gives report_id 12 and task_id 45. "12:null", which string
				// concatenation produces from a null task id, gives report_id only. "12:" also
				// sets report_id only, because split drops trailing empty strings and leaves one
				// part. A non-numeric part makes parseInt throw NumberFormatException.
				if (parts.length == 2)
				{
					if (parts[0] != null
							&& !parts[0]
									.equalsIgnoreCase("null"))
					{
						bundle.putInt("report_id",
								Integer.parseInt(parts[0]));
					}
					if(parts[1] != null
							&& !parts[1]
									.equalsIgnoreCase("null"))
					{
						bundle.putInt("task_id",
								Integer.parseInt(parts[1]));
					}
					
				}
				else if (parts != null && parts.length == 1)
				{
					if (parts[0] != null
							&& !parts[0]
									.equalsIgnoreCase("null"))
					{
						bundle.putInt("report_id",
								Integer.parseInt(parts[0]));
					}
					
				}
				// Replaces the main content with the report details and adds the change to the
				// back stack, so Back returns to the map.
				fragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();
				Fragment reportFragment = androidx.fragment.app.Fragment.instantiate(   hostActivity, ReportDetailsFragment.class.getName());
				((ReportDetailsFragment) reportFragment).setReportArgs(bundle);
				fragmentTransaction.replace(
						R.id.content_frame,
						reportFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			else
			{
				// Task markers pass the raw snippet, which is the task id, to
				// MobileWorkerTaskFragment.init; the fragment is tagged taskfragment and the back
				// stack entry is named TaskMapFragment.
				fragmentTransaction = hostActivity.getSupportFragmentManager().beginTransaction();
				Fragment detailsFragment = androidx.fragment.app.Fragment.instantiate( hostActivity, MobileWorkerTaskFragment.class.getName());
				((MobileWorkerTaskFragment) detailsFragment).init(	hostActivity, marker.getSnippet());
				fragmentTransaction.replace(R.id.content_frame, detailsFragment,"taskfragment");
				fragmentTransaction.addToBackStack("TaskMapFragment");
				fragmentTransaction.commit();
			}

			AppLog.logError(CouncilMapFragment2.class,	"====Info Window Clicked==="
							+ marker.getSnippet());
		}
	}
	
	
	 private void populateMap()
	 {
		 // populateMap is called only from onMapReady with a non-null map, so googleMap is already
		 // set here.
		 uiSettings = googleMap.getUiSettings();
	     uiSettings.setMyLocationButtonEnabled(true);
	     uiSettings.setZoomControlsEnabled(true);
		 markers.clear();
		 if (googleMap != null)
		 {
			 if(googleMap != null)
			 {
				 // Resets the map to the normal type and highlights Standard in the primary
				 // colour, as onClick does; Color.parseColor throws IllegalArgumentException if
				 // primaryColor is not a valid colour string.
				 googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				 String theme = ZIApplication.primaryColor;
				 AppLog.logError(CouncilMapFragment2.class, "===app theme===" + theme);
				 standardButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
				 satelliteButton.setTextColor(Color.GRAY);
				 hybridButton.setTextColor(Color.GRAY);
			 }
			 // Three marker sources are tried in order: explicit positions, then the data rows,
			 // then a single fallback marker at selectedLocation.
			 if (markerPositions.size() > 0)
			 {	
				 int i=0;
				 selectedLocation = markerPositions.get(0);
				 // Pairs markerPositions[i] with dataHolders[i], so dataHolders must be at least
				 // as long as markerPositions or get(i) throws IndexOutOfBoundsException.
				 for (i = 0; i < markerPositions.size(); i++) 
				 {
					 com.google.android.gms.maps.model.Marker currentMarker = googleMap.addMarker(
								new MarkerOptions()
								.position(markerPositions.get(i))
								.title(dataHolders.get(i).getMw_reportNameTxtVw())
								.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
					 currentMarker.setSnippet(dataHolders.get(i).getMw_reportIdTxtVw() + ":" + dataHolders.get(i).getMw_taskID());
					 markers.add(currentMarker);
				 }
			 }
			 else if(dataHolders != null && dataHolders.size() > 0)
			 {
				
				 // Reports mode: the camera starts at the first row's report coordinates, if that
				 // row has both of them.
				 if(MobileWorkerListFragment.listType.equals("Reports"))
				 {
					 if (dataHolders.get(0).getMw_reportLat() != null
							 && dataHolders.get(0).getMw_reportLong() != null)
					 {
					 selectedLocation = new LatLng(
								Double.parseDouble(dataHolders.get(0)
										.getMw_reportLat()),
								Double.parseDouble(dataHolders.get(0)
										.getMw_reportLong()));
					 }
					 for (CursorDataHolder item : dataHolders) 
					 {
							// Rows without a report latitude or name are skipped; coordinates are
							// parsed from strings with Double.parseDouble, which throws on
							// non-numeric text.
							if (item.getMw_reportLat() != null
									&& item.getMw_reportNameTxtVw() != null) {
								String reportIDTxtVw  = item.getMw_reportIdTxtVw();
								String taskID = item.getMw_taskID();
								AppLog.logError(
										CouncilMapFragment2.class,
										"" + reportIDTxtVw + ":"+ taskID);
								com.google.android.gms.maps.model.Marker currentMarker = googleMap.addMarker(
																	new MarkerOptions()
																	.position(new LatLng(Double.parseDouble(item.getMw_reportLat()),Double.parseDouble(item.getMw_reportLong())))
																	.title(item.getMw_reportNameTxtVw())
																	.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
																	.snippet(item.getMw_reportIdTxtVw() + ":" + item.getMw_taskID()));

							    markers.add(currentMarker);
							}
							
					}
				 }
				 else
				 {
						AppLog.logError(CouncilMapFragment2.class, ""+String.valueOf(dataHolders.get(0)));
						
						AppLog.logError(CouncilMapFragment2.class, ""+dataHolders.get(0).getMw_taskLat());
						
						AppLog.logError(CouncilMapFragment2.class, ""+dataHolders.get(0).getMw_taskLong());
						
						AppLog.logError(CouncilMapFragment2.class, ""+markerPositions.size());

						if(dataHolders.size() > 0)
						{
							AppLog.logError(CouncilMapFragment2.class, ""+String.valueOf(selectedLocation));
							
							// Task mode: each row with both task coordinates gets a marker titled
							// with its subject, and selectedLocation ends at the last such row;
							// for rows A, B and C where B has no coordinates, it ends at C.
							for (CursorDataHolder item : dataHolders) 
							{ 
				                   AppLog.logError(CouncilMapFragment2.class, ""+item.getMw_taskLat());

				                   if (item.getMw_taskLat() != null && item.getMw_taskLong() != null)
									{
				                	   selectedLocation = new LatLng(Double.parseDouble(item.getMw_taskLat()), Double.parseDouble(item.getMw_taskLong()));
				                	   com.google.android.gms.maps.model.Marker currentMarker = googleMap.addMarker(
				                			    new MarkerOptions()
				                				.position(new LatLng(Double.parseDouble(item.getMw_taskLat()), Double.parseDouble(item.getMw_taskLong())))
												.title(item.getMw_taskSubject())
												.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
												.snippet(item.getMw_taskID())
				                			);
				                	   markers.add(currentMarker);
									}
							}
						}
				 }
			 }
			 else if ((selectedLocation != null && defaultTitle != null))
			 {
				 // Reached only when both lists are empty; this marker is not added to markers, so
				 // the camera fit below is skipped.
				 AppLog.logError(CouncilMapFragment2.class,"====Case 333333333==========");
				 googleMap.addMarker(new MarkerOptions().position(selectedLocation).title(defaultTitle).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
			 }
			
			 // The camera jumps to selectedLocation and then animates to bounds covering every
			 // marker, fitted into a 200 by 200 pixel area with 10 pixels of padding; it does not
			 // move if there are no markers or selectedLocation is null.
			 com.google.android.gms.maps.model.LatLngBounds.Builder bounds = new com.google.android.gms.maps.model.LatLngBounds.Builder();
			 if (markers.size() > 0)
			 {
					for (com.google.android.gms.maps.model.Marker marker : markers)
					{
						bounds.include(marker.getPosition());
					}
					com.google.android.gms.maps.CameraUpdate cu = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.build(), 200, 200, 10);
					if (googleMap != null && selectedLocation != null) {
						googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(selectedLocation));
						googleMap.animateCamera(cu);
					}
			}
			
			// The info window listeners are installed after every populate, whichever branch ran,
			// even when no marker was added.
			googleMap.setOnInfoWindowClickListener(new MapMarkerClickListener2(this));
			googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter2(this));
		  }
	}

	 private void addMapFragment() 
	 {
		// Adds a map host only while no map is held; replace keeps at most one map fragment,
		// tagged MWMapView, in the container, even though both onCreateView and onActivityCreated
		// call this.
		if (googleMap == null)
		{
			mapFragment = new MapHostFragment(this);
	
			androidx.fragment.app.FragmentTransaction fragmentTransaction =  hostActivity.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.mw_map_view, mapFragment, "MWMapView");
			fragmentTransaction.commit();
		}
	 }
	 
	 /**
	  * Copies the rows into the shared static list and keeps the context for onCreate;
	  * markerPositions is left as a new empty list, so the map is drawn from the rows' own
	  * coordinates.
	  */
	 public void setData(ArrayList<LatLng> LatLongList,ArrayList<CursorDataHolder> LablesTextList,Context appContext1)
	 {
	  markerPositions.clear();
	  // Clearing before addAll means rows from an earlier call are not kept.
	  dataHolders.clear();
	  appContext = appContext1;
	  markerPositions = new ArrayList<LatLng>();
	  int lablSize = LablesTextList.size();
	  AppLog.logError(CouncilMapFragment2.class,
				"===mCursorDataList===" + lablSize);
	
	  dataHolders.addAll(LablesTextList);
	  int lablSize2 = dataHolders.size();
	  AppLog.logError(CouncilMapFragment2.class,
				"===mCursorDataList===" + lablSize2);
	 }
	 
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState)
	 {
			super.onActivityCreated(savedInstanceState);
			addMapFragment();
	 }
	
	 @Override
	 public void onAttach(Activity activity)
	 {
	    super.onAttach(activity);
	    // Keeps the host as a FragmentActivity for fragment transactions and the drawer lookup; a
	    // host of any other type throws ClassCastException.
	    hostActivity = (androidx.fragment.app.FragmentActivity) activity;
	 }
	 
	 @Override
	 public void onClick(View v)
	 {
		 // Each toggle sets the map type, colours the chosen button with the primary colour and
		 // greys the others; taps do nothing while no map is held, for example after onPause.
		 switch (v.getId())
			{
		case R.id.btnStandard:
				if (googleMap == null) {
					return;
				}
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color
						.parseColor(ZIApplication.primaryColor));
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.DKGRAY);
				break;
			case R.id.btnSattelite:
				if (googleMap != null)
				{
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					standardButton.setTextColor(Color.GRAY);
					satelliteButton.setTextColor(Color
							.parseColor(ZIApplication.primaryColor));
					hybridButton.setTextColor(Color.GRAY);
				}
				break;
			case R.id.btnHybrid:
				if (googleMap == null) {
					return;
				}
				googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				standardButton.setTextColor(Color.GRAY);
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color
						.parseColor(ZIApplication.primaryColor));
				break;
			default:
				break;
			}
	 }
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	 {
		    // Runs before super.onCreate and relies on the static appContext that setData stored.
		    textMessages =AppUtils.getTextMessages(appContext);
		    super.onCreate(savedInstanceState);
	 }
	 
	 @Override
	 public View onCreateView(   LayoutInflater inflater, ViewGroup container,   Bundle savedInstanceState)
	 {
		 // A view left from an earlier instance is removed from its parent before the static
		 // reference is overwritten by the new inflate.
		 if(cachedView != null)
		 {
				ViewGroup parent = (ViewGroup)cachedView.getParent();
				if(parent != null)
				{
					parent.removeView(cachedView);
				}
				androidx.fragment.app.FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
				transaction.commit();
		 }
		 
		 try 
		 {
				cachedView = inflater.inflate( R.layout.layout_council_fragment, container, false);
				TypefaceUtils.applyTypeface((RelativeLayout) cachedView.findViewById(R.id.parent_layout));
				standardButton = (Button) cachedView.findViewById(R.id.btnStandard);
				satelliteButton = (Button) cachedView.findViewById(R.id.btnSattelite);
				hybridButton = (Button) cachedView.findViewById(R.id.btnHybrid);

				// Clears the button backgrounds so that only text colour marks the selected map
				// type.
				standardButton.setBackgroundResource(0);
				satelliteButton.setBackgroundResource(0);
				hybridButton.setBackgroundResource(0);
				
				standardButton.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
				satelliteButton.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
				hybridButton.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());

				standardButton.setOnClickListener(this);
				hybridButton.setOnClickListener(this);
				satelliteButton.setOnClickListener(this);

				// If a map is already held, resets it to the normal type and highlights Standard;
				// otherwise populateMap does this when the map arrives.
				if (googleMap != null)
				{
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					standardButton.setTextColor(Color
							.parseColor(ZIApplication.primaryColor));
					satelliteButton.setTextColor(Color.GRAY);
					hybridButton.setTextColor(Color.GRAY);
				}
			} 
		 catch (InflateException e)
			{
				e.printStackTrace();
			}
		 addMapFragment();
			DrawerLayout drawer = (DrawerLayout) hostActivity.findViewById(R.id.drawer_layout);
			if (drawer != null) {
				// Locks the host's drawer closed, but only when the host layout has one.
				drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		// Registers a MapLayoutListener for layout passes on the new root view.
		cachedView.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this));
		return cachedView;
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	 @Override
	 public void onDetach()
	 {
		    super.onDetach();
		    // Dropping the map reference makes onClick ignore taps and lets addMapFragment add a
		    // new map host next time.
		    googleMap=null;
	 }
	 
	 @Override
	 public void onPause()
	 {
		 super.onPause();
		 // Also cleared on pause, so after the fragment resumes, map actions wait for a new
		 // onMapReady.
		 googleMap=null;
	 }
	 
	 @Override
	 public void onResume()
	 {
		    super.onResume();
	 }
	 
	 @Override
	 public void onMapReady(com.google.android.gms.maps.GoogleMap g)
	 {
			// The map is populated only here, once a live GoogleMap has been delivered.
			this.googleMap = g;
			if (googleMap != null)
			{
				populateMap();
			}
	 }
}
