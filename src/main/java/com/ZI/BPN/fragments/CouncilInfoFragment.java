/*
 * Shows one council's details as a form page, with a map marker at its location. onAttach stores
 * the activity. onCreate reads the client settings and the tab whose C_CODE contains
 * COUNCIL_DETAILS, loads the stored form tree and runs buildFieldContent, which also sets address
 * and the council LatLng. onCreateView builds the page from those values. onResume attaches a
 * SupportMapFragment whose ready callback places the marker, and onPause and onDetach drop the
 * map. Website buttons open a WebPageFragment while the network is up, and onStop records how long
 * the tab was active.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.FormTextView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zi.KanhaMedicalCentre.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouncilInfoFragment extends Fragment implements
		PageViewBuilder.OnButtonClickListener,
		OnMapReadyCallback {

	// ~ ** VARIABLES *****************************
	private static View layoutView;
	/**
	 * Set to this in onCreate and handed to PageViewBuilder as the listener for button clicks on
	 * the built page.
	 */
	private CouncilInfoFragment hostFragment;
	FragmentActivity activity;
	TEXT_MESSAGES messages;
	GoogleMap map;

	private CATEGORY category;

	private Tabs tabs;
	private Tab currentTab;
	private CLIENT client;
	private UiSettings mapSettings;

	private PageViewBuilder pageBuilder;
	private FormStorage dataLoader;
	SupportMapFragment mapFragment;
	private ROOT_COMPONENT rc = new ROOT_COMPONENT();
	/**
	 * Reused across calls to buildFieldContent. Entries are overwritten but never cleared, so a
	 * call that finds no council returns the values left by an earlier call.
	 */
	private Map<String, String> fieldValues = new HashMap<String, String>();
	private String tabBgColor;
	private String headerFontColor;
	private String iconUrl;

	private long startTime;

	/**
	 * address and council must both be set before addCouncilMarker places a marker. A null council
	 * also blocks every button in onButtonClicked.
	 */
	String address;
	LatLng council;

	/**
	 * Uses findCouncil when the client's default country, council and region ids are all set,
	 * otherwise the council selected in the app, then copies its fields into fieldValues.
	 * CONTACT_POINT also receives the council name, and Map gets an empty value. Coordinates are
	 * parsed only when latitude and longitude are both non-empty; a non-numeric value makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	private Map<String, String> buildFieldContent() {
		COUNCIL council = null;
		// Retrieve them from client setup
		if (client.getDEF_COUNTRY_CODE() != null
				&& client.getDEF_COUNCIL_ID() != null
				&& client.getDEF_REGION_ID() != null) {

			council = findCouncil();

		} else {
			council = AppUtils.getSelectedCouncil(activity);
		}

		if (council != null) {
			fieldValues.put("COUNCIL_NAME", council.getCOUNCIL_NAME());
			fieldValues.put("CONTACT_POINT", council.getCOUNCIL_NAME());
			fieldValues.put("ADDRESS", council.getADDRESS());
			fieldValues.put("POST_CODE", council.getPOST_CODE());
			fieldValues.put("PHONE_NUMBER", council.getPHONE_NUMBER());
			fieldValues.put("WEBSITE_URL", council.getWEBSITE_URL());
			fieldValues.put("Map", "");

			String lat = council.getLATITUDE();
			String lon = council.getLONGITUDE();

			this.address = council.getADDRESS();
			AppLog.logError(CouncilInfoFragment.class, "council address:"
					+ address);

			// If either is not present, we surrender!
			if (lat != null && !lat.equals("") && lon != null
					&& !lon.equals("")) {

				this.council = new LatLng(Double.parseDouble(lat),
						Double.parseDouble(lon));

			}
		}
		return fieldValues;
	}

	/**
	 * Loads the stored COUNCILS under the suffix built from the client's three defaults. It
	 * returns the first entry whose COUNCIL_ID equals DEF_COUNCIL_ID, or null when none matches.
	 * For example, with DEF_COUNCIL_ID "12" and stored ids "7", "12", "12", the second entry is
	 * returned and the loop stops. An entry with a null COUNCIL_ID throws NullPointerException.
	 */
	private COUNCIL findCouncil() {

		/*
		 * We need to calculate the extra code first
		 */
		String extraCode = AppUtils.buildCouncilSuffix(
				client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(),
				client.getDEF_COUNCIL_ID(), activity);
		AppLog.logError(CouncilInfoFragment.class, "extraCode:" + extraCode);
		String DEF_COUNCIL_ID = client.getDEF_COUNCIL_ID();
		AppLog.logError(CouncilInfoFragment.class, "" + DEF_COUNCIL_ID);

		String DEF_COUNTRY_CODE = client.getDEF_COUNTRY_CODE();
		AppLog.logError(CouncilInfoFragment.class, "" + DEF_COUNTRY_CODE);

		String DEF_REGION_ID = client.getDEF_REGION_ID();
		AppLog.logError(CouncilInfoFragment.class, "" + DEF_REGION_ID);

		COUNCIL entry = null;
		/*
		 * We need to loop on all available councils and see if one matches
		 */
		COUNCILS temp = (COUNCILS) SerializedObjectStore.loadObject(
				COUNCILS.class.getSimpleName(), activity, extraCode);
		List<COUNCIL> list = temp.getCOUNCILS();
		// The stored list must be non-null. The first entry is logged only when the list has one.
		if (!list.isEmpty()) {
			AppLog.logError(CouncilInfoFragment.class, "address:" + list.get(0).getADDRESS());
		}
		for (int i = 0; i < temp.getCOUNCILS().size(); i++) {

			if (client.getDEF_COUNCIL_ID() != null) {

				if (temp.getCOUNCILS().get(i).getCOUNCIL_ID()
						.equals(client.getDEF_COUNCIL_ID())) {
					String DEF_COUNCIL_ID2 = client.getDEF_COUNCIL_ID();
					AppLog.logError(CouncilInfoFragment.class,
							"client.getDEF_COUNCIL_ID()====" + DEF_COUNCIL_ID2);
					entry = temp.getCOUNCILS().get(i);
					break;
				}
			}
		}

		return entry;
	}

	/**
	 * Requires map to be set. It always enables the location button and zoom controls. Only when
	 * both address and council are known does it add the pushpin marker with its info window open,
	 * jump the camera to zoom 20 and then animate out to 17.
	 */
	final void addCouncilMarker() {

		mapSettings = map.getUiSettings();
		mapSettings.setMyLocationButtonEnabled(true);
		mapSettings.setZoomControlsEnabled(true);

		if (address != null && council != null) {
			map.addMarker(new MarkerOptions().position(council).title(address)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.pushpin))).showInfoWindow();
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(council, 20));
			map.animateCamera(CameraUpdateFactory.zoomTo(17));

		}
	}

	/**
	 * Runs only while map is null. The SupportMapFragment and its MapReadyListener are created
	 * once and kept in mapFragment, so after a pause the same fragment is placed into
	 * frame_council_map again. Any exception from the transaction is printed, and the screen
	 * carries on without a map.
	 */
	private void showMapFragment() {
		if (map == null) {
			try {
				if (mapFragment == null) {
					mapFragment = SupportMapFragment.newInstance();
					mapFragment.getMapAsync(new MapReadyListener(this));
				}

				FragmentTransaction mapFragmentTransaction = getChildFragmentManager()
						.beginTransaction();
				mapFragmentTransaction.replace(R.id.frame_council_map, mapFragment);
				mapFragmentTransaction.commit();

			} catch (Exception vex) {
				vex.printStackTrace();
			}
		}

	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Stores the map for addCouncilMarker, which runs on each ready callback that delivers a
		// non-null map.
		this.map = googleMap;

		if (this.map != null) {
			addCouncilMarker();
		}
	}


	/**
	 * Both button labels come from messages, so onCreate must have run before this is called.
	 */
	public void showTwoButtonDialog(String title, String message,
			DialogInterface.OnClickListener posActionListener,
			DialogInterface.OnClickListener negActionListener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), posActionListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negActionListener)
				.show();
	}

	// ~ ** LIFE CYCLE METHODS ****************************

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity pActivity) {
		super.onAttach(pActivity);
		// The cast requires a FragmentActivity host. onAttach runs before onCreate, so activity is
		// set by the time onCreate uses it.
		this.activity = (FragmentActivity) pActivity;
	}

	@Override
	public void onButtonClicked(View v) {

		// Any click is refused with a toast when buildFieldContent produced no coordinates, even
		// for buttons unrelated to the map.
		if (council == null) {
			Toast.makeText(activity, "No Council details found...",
					Toast.LENGTH_SHORT).show();

		} else {
			// The cast requires every clicked view to be a FormTextView. While online, codes other
			// than WEBSITE_URL do nothing.
			FormTextView textView = (FormTextView) v;

			if (AppUtils.isNetworkAvailable(activity)) {

				// This is of course a web address
				if (textView.getI_CODE().equalsIgnoreCase("WEBSITE_URL")) {

					// Needs to be placed on the fragment
					FragmentActivity fragmentActivity = activity;
					FragmentTransaction fragmentTransaction = fragmentActivity
							.getSupportFragmentManager().beginTransaction();
					WebPageFragment webPageFragment = (WebPageFragment) fragmentActivity
							.getSupportFragmentManager().findFragmentByTag(
									"APEX_WEBVIEW");

					// An existing fragment under the APEX_WEBVIEW tag is reused as it is. Only a
					// newly created one is built from this view's text.
					if (webPageFragment == null) {
						// Load it up
						webPageFragment = WebPageFragment.newInstance(activity,
								textView.getText().toString());
					}

					fragmentTransaction.replace(R.id.realtabcontent, webPageFragment,
							"APEX_WEBVIEW");
					// The back stack entry lets Back return to the council page.
					fragmentTransaction.addToBackStack("APEX_WEBVIEW");
					fragmentTransaction.commit();
				}

			} else {

				// Offline, any tap opens a dialog whose positive button uses
				// OpenWirelessSettingsCouncilInfoListener and whose negative button uses
				// NoOpCouncilInfoDialogListener.
				showTwoButtonDialog(messages.getCOMMON_MESSAGE(), messages
						.getCOMMON_CHECK_YOUR_INTERNET(),
						new OpenWirelessSettingsCouncilInfoListener(this),
						new NoOpCouncilInfoDialogListener(this));
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment is not recreated on configuration changes, so onCreate does not run
		// again and fields such as fieldValues survive.
		setRetainInstance(true);
		this.hostFragment = this;

		pageBuilder = new PageViewBuilder(activity, hostFragment);
		dataLoader = new FormStorage(activity);
		tabs = AppUtils.getTabs(activity);
		messages = AppUtils.getTextMessages(activity);
		client = AppUtils.getClient(activity);
		String extraCode = null;
		// Takes the first tab whose C_CODE contains COUNCIL_DETAILS. If none does, extraCode stays
		// null and the load key below becomes "_null", while the colors, icon and currentTab stay
		// null.
		for (int i = 0; i < tabs.getTABS().size(); i++) {

			String tabName = tabs.getTABS().get(i).getTAB_NAME();
			AppLog.logError(CouncilInfoFragment.class, "" + tabName);

			if (tabs.getTABS().get(i).getC_CODE() != null) {
				if (tabs.getTABS().get(i).getC_CODE()
						.contains("COUNCIL_DETAILS")) {

					extraCode = tabs.getTABS().get(i).getF_ID();
					tabBgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
					headerFontColor = tabs.getTABS().get(i)
							.getHEADER_FONT_IMAGE_COLOR();
					iconUrl = tabs.getTABS().get(i).getICON_URL();
					currentTab = tabs.getTABS().get(i);
					break;
				}

			}

		}
		AppLog.logError(CouncilInfoFragment.class, "" + tabBgColor);
		AppLog.logError(CouncilInfoFragment.class, "" + headerFontColor);
		AppLog.logError(CouncilInfoFragment.class, "" + iconUrl);

		AppLog.logError(CouncilInfoFragment.class,
				"--------------------------------------Extracode:" + extraCode);
		rc = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName() , activity, "_" + extraCode);
		category = new CATEGORY();
		// Fills fieldValues and sets address and council before any view or map callback reads
		// them.
		buildFieldContent();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		 // The login prompt only informs. The page is still built below whatever the login status,
		 // and the dialog appears only when IS_LOGIN_REQUIRED is "1" and the status is 0.
		 Bundle mBundle = getArguments();
			if (mBundle != null) {

				if (mBundle.getString("IS_LOGIN_REQUIRED") != null) {

					// get from flag variable
					String isLoginRequired = mBundle.getString("IS_LOGIN_REQUIRED");
					if (isLoginRequired != null && !isLoginRequired.isEmpty()) {

						if (isLoginRequired.equalsIgnoreCase("1")) {

							 int loginStatus = SessionUtils.getLoginStatus(activity);
							if (loginStatus == 0) {

								TEXT_MESSAGES msg = ZIApplication.textMessages;
								String title = msg.getMESSAGES_VIEW_TITLE();
								String message = msg.getCOMMON_ALERT_LOGIN_REQUIRED();
								String positiveButton = msg.getOK_BUTTON();

								// Show Login info

								DialogHelper dialogHelper = new DialogHelper(
										activity);
								dialogHelper.showDialog(title, message,
										positiveButton, loginListener);

							}

						}

					}
				}

			}
		
		// layoutView is static, so a view from an earlier instance may still be attached to a
		// parent. It is removed before a new one is inflated.
		if (layoutView != null) {
			ViewGroup parent = (ViewGroup) layoutView.getParent();
			if (parent != null) {
				parent.removeView(layoutView);
			}

			activity.getSupportFragmentManager().beginTransaction().commit();
		}

		View pageView = null;
		layoutView = inflater.inflate(R.layout.council_info_layout,
				container, false);
		try {

			// The first category whose C_CODE equals COUNCIL_DETAILS, ignoring case, wins. Without
			// a match, the empty CATEGORY from onCreate is used. Any exception here, including a
			// missing form tree, is caught and the bare layout is returned.
			for (int i = 0; i < rc.getFORMS().getCATEGORIES().size(); i++) {
				if (rc.getFORMS().getCATEGORIES().get(i).getC_CODE()
						.equalsIgnoreCase("COUNCIL_DETAILS")) {
					category = rc.getFORMS().getCATEGORIES().get(i);
					break;
				}
			}

			// Every page is built, but only the last view is kept. buildFieldContent runs again
			// for each page. With zero pages pageView stays null, the exception is caught, and the
			// layout is returned without a page.
			for (int i = 0; i < category.getPAGES().size(); i++) {

				pageView = pageBuilder.buildPage(category.getPAGES().get(i), category
						.getPAGES().get(i).getP_NAME(), buildFieldContent(),
						tabBgColor, headerFontColor, iconUrl);

			}

			// Color.parseColor throws IllegalArgumentException for a malformed header color. The
			// catch below absorbs it, and the page is then never added.
			pageView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

			final LinearLayout parent = (LinearLayout) layoutView
					.findViewById(R.id.dynamic_view);
			parent.addView(pageView);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return layoutView;

	}
     /**
      * Created with the instance, so it exists before onCreateView can show the login dialog.
      */
     DialogInterface.OnClickListener loginListener = new DismissPromptListener(this);
	
    
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the static view keeps the next onCreateView from detaching a view of a
		// destroyed layout.
		layoutView = null;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		 map = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing map makes showMapFragment run its transaction again on the next onResume.
		map = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Because onPause clears map, the map fragment is committed again on every resume.
		showMapFragment();

		startTime = System.currentTimeMillis();

	}

	@Override
	public void onStop() {
		super.onStop();

		// active_time is now minus startTime: a resume at 10000 ms and a stop at 25000 ms give
		// 15000. end_ts comes from a second clock read, so it can be slightly later than start_ts
		// plus active_time. type_pk is added only when a COUNCIL_DETAILS tab was found.
		ContentValues values = new ContentValues();
		values.put("active_time",
				System.currentTimeMillis() - startTime);
		values.put("end_ts",
				System.currentTimeMillis());
		values.put("start_ts", startTime);
		values.put("type", "TAB");
		if (currentTab != null)
			values.put("type_pk", currentTab.getTAB_ID());

		AppUtils.logUsageRecord(activity, values);
	}

}
