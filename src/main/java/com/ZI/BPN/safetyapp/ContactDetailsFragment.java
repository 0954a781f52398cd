/*
 * Shows one contact's phone numbers and email addresses under a header styled from a Tab, and
 * turns the coordinates held in HomeFragment into a street address for the email text. Callers set
 * the contact and tab with setContact and setTab before the view is created; onAttach keeps the
 * host activity, onCreate the shared text messages, and onCreateView fills the views through
 * bindViews. Each onResume starts a fresh AddressTask that reverse-geocodes on a background thread
 * with the platform Geocoder and leaves the first address line in the address field; onPause
 * cancels it. sendEmail puts that field and the contact's name into the message body.
 */
package com.ZI.BPN.safetyapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.pojos.Address_component;
import com.ZI.BPN.pojos.Geometry;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.Location;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.Result;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Displays the details of a contact.
 */
public class ContactDetailsFragment extends Fragment {

	/**
	 * Header configuration set by setTab; bindViews reads its name, colours and icon from it.
	 */
	private Tab tab;
	/**
	 * Localized labels copied from ZIApplication in onCreate; showImagePickOptions reads them, so
	 * that dialog can only be built after onCreate has run.
	 */
	private TEXT_MESSAGES textMessages;
	/**
	 * Host activity cast in onAttach; used as the Context for the progress dialog, the Geocoder,
	 * the header icons and the options dialog.
	 */
	private FragmentActivity activity;
	/**
	 * Contact to display; while it is null, onCreateView skips bindViews.
	 */
	ContactsFragment.Contact contact;
	/**
	 * First address line from the latest successful reverse geocode, written by
	 * getAddressFromLocation and again by onPostExecute, and read into the email body by
	 * sendEmail; it stays null until a lookup succeeds.
	 */
	String address;
	/**
	 * Task started in onResume, kept so onPause can cancel it and close its progress dialog.
	 */
	private AddressTask addressTask;

	/**
	 * Runs the reverse geocode off the UI thread: onPreExecute shows a progress dialog,
	 * doInBackground looks up the address, and onPostExecute closes the dialog and reads the
	 * result.
	 */
	class AddressTask extends AsyncTask<Void, Void, Object> {

		/**
		 * Set in onPreExecute and nulled after each dismissal, so onPostExecute and onPause never
		 * dismiss the same dialog twice.
		 */
		private ProgressDialog progressDialog;
		@Override
		protected Object doInBackground(Void... params) {
			// The coordinates are held as strings in HomeFragment and parsed here; if either is
			// missing the task returns null and onPostExecute stores nothing.
			if (HomeFragment.latitude != null && HomeFragment.longitude != null) {
				double parsedLatitude = Double.parseDouble(HomeFragment.latitude);
				double parsedLongitude = Double.parseDouble(HomeFragment.longitude);
				REVERSEGEOCODING reverseGeocodedResult = reverseGeocode(parsedLatitude, parsedLongitude);
				return reverseGeocodedResult;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object object) {
			// The dialog is closed first, whatever the result turns out to be.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The result is null when coordinates were missing or the lookup threw; a status other
			// than "ok" ("cancel" when the Geocoder found nothing, or unset after an IOException)
			// also leaves address unchanged.
			REVERSEGEOCODING reverseGeocode = (REVERSEGEOCODING) object;
			String mAddress = null;
			if (reverseGeocode != null && reverseGeocode.getStatus() != null && reverseGeocode.getStatus()
					.equalsIgnoreCase("ok")) {
				List<Result> results = reverseGeocode.getResults();
				// Only the first result is used; getAddressFromLocation never adds more than one.
				if (results.size() > 0) {
					mAddress = reverseGeocode.getResults().get(0).getFormatted_address();
					// Same value getAddressFromLocation already stored, now written on the UI
					// thread.
					address = mAddress;
					AppLog.logError(AddressTask.class, "====mAddress from Reverse " +
							"geocoding=====" + mAddress);
				}
			}

		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground; the dialog has an empty title and
			// message.
			progressDialog = ProgressDialog.show(activity, "", "");
		}
	}

	/**
	 * Wraps getAddressFromLocation so any exception becomes a null result, which onPostExecute
	 * treats as no address.
	 */
	private REVERSEGEOCODING reverseGeocode(double latitude, double longitude) {
		REVERSEGEOCODING reverseGeocode = null;
		try {
			reverseGeocode = getAddressFromLocation(latitude,longitude);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return reverseGeocode;
	}

	/**
	 * This method is used to display the data related to selected contact.
	 * @param contactView inflated view of the screen.
	 */
	private void bindViews(View contactView) {
		RelativeLayout nestedtabsHeader = (RelativeLayout) contactView.findViewById(R.id
				.nestedtabs_header);
		TextView headerTitle = (TextView) contactView.findViewById(R.id.home_frag_title);
		ImageView headerIcon = (ImageView) contactView.findViewById(R.id.header_icon);
		TextView phoneLabel = (TextView) contactView.findViewById(R.id.phone_label);
		TextView mobileNumberLabel = (TextView) contactView.findViewById(R.id
				.mobile_number_label);
		TextView mobileNumber = (TextView) contactView.findViewById(R.id.mobile_number);
		TextView homeNumberLabel = (TextView) contactView.findViewById(R.id.home_number_label);
		TextView homeNumber = (TextView) contactView.findViewById(R.id.home_number);
		TextView emailLabel = (TextView) contactView.findViewById(R.id.email_label);
		TextView homeEmailLabel = (TextView) contactView.findViewById(R.id.home_email_label);
		TextView homeEmail = (TextView) contactView.findViewById(R.id.home_email);
		TextView workEmailLabel = (TextView) contactView.findViewById(R.id.work_email_label);
		TextView workEmail = (TextView) contactView.findViewById(R.id.work_email);

		// Each of the four clickable fields gets its own listener holding this fragment.
		mobileNumber.setOnClickListener(new ActionOneListener(this));

		homeNumber.setOnClickListener(new ActionTwoListener(this));

		workEmail.setOnClickListener(new ActionThreeListener(this));

		homeEmail.setOnClickListener(new ActionFourListener(this));




		// Each null value is shown as empty text rather than left at the layout's default.
		if (contact.getHomePhone() != null) {
			homeNumber.setText(contact.getHomePhone());

		} else {
			homeNumber.setText("");

		}
		if (contact.getMobilePhone() != null) {
			mobileNumber.setText(contact.getMobilePhone());

		} else {
			mobileNumber.setText("");

		}
		if (contact.getHomeEmail() != null) {
			homeEmail.setText(contact.getHomeEmail());

		} else {
			homeEmail.setText("");

		}
		if (contact.getWorkEmail() != null) {
			workEmail.setText(contact.getWorkEmail());

		} else {
			workEmail.setText("");

		}

		// With no tab set, all four stay empty strings, which routes the colours below to their
		// fallbacks.
		String iconUrl = "", screenName = "", textColor = "", bgColor = "";
		if (tab != null) {
			iconUrl = tab.getICON_URL();
			screenName = tab.getTAB_NAME();
			bgColor = tab.getTAB_BG_COLOR();
			textColor = tab.getTAB_TEXT_COLOR();
		}
		DisplayMetrics display = getResources().getDisplayMetrics();
		int screenHeight = display.heightPixels;
		// Header height is 10% of the screen height, truncated to int: a 1920-pixel-tall screen
		// gives 192 pixels.
		int headerheight = (int) (screenHeight * 0.1);

		headerTitle.setText(screenName);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.MATCH_PARENT, headerheight);
		// Leaves a 1-pixel gap under the header.
		params.setMargins(0, 0, 0, 1);
		nestedtabsHeader.setLayoutParams(params);
		// Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
		// text it cannot parse; a null or empty tab colour falls back to the application header
		// colour.
		if (bgColor != null && !bgColor.isEmpty()) {
			nestedtabsHeader.setBackgroundColor(Color.parseColor(bgColor));
		} else {
			nestedtabsHeader.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		}
		// The text colour also tints the header icon through SRC_ATOP so title and icon match;
		// without one both are white.
		if (textColor != null && !textColor.isEmpty()) {
			headerTitle.setTextColor(Color.parseColor(textColor));
			headerIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
		} else {
			headerTitle.setTextColor(Color.WHITE);
			headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}
		// Icon names starting with "fa-" become resource names by replacing every hyphen, so
		// "fa-phone" becomes "fa_phone", which is looked up through AppUtils and drawn with
		// createIconView; any other name gets "fa_info_circle_o".
		if (tab.getICON_URL() != null && tab.getICON_URL().startsWith("fa-")) {
			String textName = tab.getICON_URL().replace("-", "_");
			int imageid = AppUtils.getStringResourceId(activity, textName);
			Drawable drawable = AppUtils.createIconView(activity, imageid);
			headerIcon.setImageDrawable(drawable);
		} else {
			int imageid = AppUtils.getStringResourceId(activity, "fa_info_circle_o");
			Drawable drawable = AppUtils.createIconView(activity, imageid);
			headerIcon.setImageDrawable(drawable);
		}

	}

	/**
	 * Reverse-geocodes one coordinate pair with the platform Geocoder and repackages the first
	 * match as a REVERSEGEOCODING object shaped like a web geocoding response: a status and one
	 * Result with a formatted address, typed address components and a geometry. It is called from
	 * doInBackground, so the blocking Geocoder call stays off the UI thread; as a side effect it
	 * also sets address.
	 */
	private REVERSEGEOCODING getAddressFromLocation(double latitude, double longitude) {
		LOCATION_DATA location_data = new LOCATION_DATA();
		// The English locale keeps the address text in English whatever the device language is.
		Geocoder geocoder = new Geocoder(activity, Locale.ENGLISH);
		AppLog.logError(ContactDetailsFragment.class, "getAddressFromLocation");

		REVERSEGEOCODING reverseGeocode = new REVERSEGEOCODING();
		List<Result> results = new ArrayList<Result>();
		List<Address_component> address_components = new ArrayList<Address_component>();
		Result result = new Result();
		// On IOException the status stays unset, and onPostExecute's status check treats that as
		// no address.
		try {
			// Asks for at most one match.
			List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
			if (addresses.size() > 0) {
				Address fetchedAddress = addresses.get(0);
				AppLog.logError(getClass(), "fetchAddress:" + fetchedAddress);
				StringBuilder strAddress = new StringBuilder();
				for (int i = 0; i < fetchedAddress.getMaxAddressLineIndex(); i++) {
					strAddress.append(fetchedAddress.getAddressLine(i)).append(" ");
				}
				// location_data is only an intermediate; just the formatted address and the
				// components built from it leave this method.
				location_data.setFULL_ADDRESS(fetchedAddress.getAddressLine(0));
				location_data.setREPORT_COUNTRY(fetchedAddress.getCountryName());
				location_data.setREPORT_PINCODE(fetchedAddress.getPostalCode());
				location_data.setREPORT_STATE(fetchedAddress.getAdminArea());
				location_data.setREPORT_SUBLOCALITY(fetchedAddress.getSubLocality());
				location_data.setREPORT_ADDRESS1(fetchedAddress.getFeatureName());
				location_data.setREPORT_ADDRESS2(fetchedAddress.getThoroughfare());
				location_data.setREPORT_TOWN(fetchedAddress.getSubAdminArea());
				location_data.setINCIDENT_LATITUDE("" + fetchedAddress.getLatitude());
				location_data.setINCIDENT_LONGITUDE("" + fetchedAddress.getLongitude());
				location_data.setIS_REVERSEGEOCODE_DONE(1);

				AppLog.logError(getClass(), "location_data:" + location_data);
				// Status "ok" is what onPostExecute looks for; each non-empty field below becomes
				// one component tagged with a web geocoding type: country, postal code, admin area
				// as administrative_area_level_1, sublocality, feature name as street_number,
				// thoroughfare as route, and sub-admin area as postal_town.
				reverseGeocode.setStatus("ok");
				if (location_data.getREPORT_COUNTRY() != null && !location_data.
						getREPORT_COUNTRY().isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_COUNTRY());
					List<String> types = new ArrayList<String>();
					types.add("country");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_COUNTRY());
				}
				if (location_data.getREPORT_PINCODE() != null && !location_data.
						getREPORT_PINCODE().isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_PINCODE());
					List<String> types = new ArrayList<String>();
					types.add("postal_code");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_PINCODE());
				}
				if (location_data.getREPORT_STATE() != null && !location_data.getREPORT_STATE()
						.isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_STATE());
					List<String> types = new ArrayList<String>();
					types.add("administrative_area_level_1");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_STATE());
				}
				if (location_data.getREPORT_SUBLOCALITY() != null && !location_data.
						getREPORT_SUBLOCALITY().isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_SUBLOCALITY());
					List<String> types = new ArrayList<String>();
					types.add("sublocality");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_SUBLOCALITY());
				}
				if (location_data.getREPORT_ADDRESS1() != null && !location_data.getREPORT_ADDRESS1()
						.isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_ADDRESS1());
					List<String> types = new ArrayList<String>();
					types.add("street_number");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_ADDRESS1());
				}
				if (location_data.getREPORT_ADDRESS2() != null && !location_data.getREPORT_ADDRESS2()
						.isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_ADDRESS2());
					List<String> types = new ArrayList<String>();
					types.add("route");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_ADDRESS2());
				}
				if (location_data.getREPORT_TOWN() != null && !location_data.getREPORT_TOWN()
						.isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_TOWN());
					List<String> types = new ArrayList<String>();
					types.add("postal_town");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data.getREPORT_TOWN());
				}
				if (location_data.getREPORT_COUNTRY() != null && !location_data.
						getREPORT_COUNTRY().isEmpty()) {
					Address_component component = new Address_component();
					component.setLong_name(location_data.getREPORT_COUNTRY());
					List<String> types = new ArrayList<String>();
					types.add("administrative_area_level_2");
					component.setTypes(types);
					address_components.add(component);
					AppLog.logError(getClass(), "location_data:" + location_data
							.getREPORT_COUNTRY());
				}
				// The formatted address is the first address line, the same text assigned to
				// address below.
				result.setFormatted_address(location_data.getFULL_ADDRESS());
				result.setAddress_components(address_components);
				Geometry geometry = new Geometry();
				Location location = new Location();
				// The geometry carries the coordinates passed in, not those the Geocoder returned,
				// with an empty location type.
				location.setLat(latitude);
				location.setLng(longitude);
				geometry.setLocation(location);
				geometry.setLocation_type("");
				result.setGeometry(geometry);
				results.add(result);
				reverseGeocode.setResults(results);

				address = fetchedAddress.getAddressLine(0);
				AppLog.logError(getClass(), "strAddress:" + fetchedAddress.getThoroughfare());
			} else {
				// No match gives status "cancel" and no results, so onPostExecute leaves address
				// unchanged.
				reverseGeocode.setStatus("cancel");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return reverseGeocode;
	}

	/**
	 * Opens a chooser over apps handling ACTION_SEND; the recipient goes in a one-element array
	 * because EXTRA_EMAIL takes String[], and the body names the contact and embeds whatever
	 * address holds at that moment.
	 */
	protected void sendEmail(String email) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setType("vnd.android.cursor.item/email");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi "+contact.getName()+", My current location is "+address);
		startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
	}

	/**
	 * Reuses the image_pick_options dialog layout for a phone number: the photo button becomes
	 * "Send SMS", the gallery button "Place a Call", the video and audio buttons are hidden, and
	 * Cancel takes its text from textMessages. Each listener receives this fragment and the
	 * dialog, and the first two also receive the number.
	 */
	final void showImagePickOptions(final String phoneNumber) {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("Pick an option");
		dialog.setContentView(R.layout.image_pick_options);
		dialog.show();
		LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.mainregitrationFailedLayout);
		TypefaceUtils.applyTypeface(dialogLayout);
		Button alertTakePhoto = (Button) dialog.findViewById(R.id.alertTakePhoto);
		Button alertPickFromGallery = (Button) dialog.findViewById(R.id.alertPickFromGallery);
		Button alertRecordVideo = (Button) dialog.findViewById(R.id.alertRecordVideo);
		Button alertCancel = (Button) dialog.findViewById(R.id.alertCancelBtn);
		Button alertRecordAudio = (Button) dialog.findViewById(R.id.alertRecordAudio);
		alertTakePhoto.setText("Send SMS");
		alertPickFromGallery.setText("Place a Call");
		alertRecordVideo.setText(textMessages.getEVIDENCE_VIDEO());
		alertCancel.setText(textMessages.getCANCEL_BUTTON());
		alertRecordAudio.setText("Record Audio");
		alertRecordAudio.setVisibility(View.GONE);
		alertRecordVideo.setVisibility(View.GONE);
		alertTakePhoto.setOnClickListener(new SmsClickListener(this,dialog,phoneNumber));
		alertPickFromGallery.setOnClickListener(new DialClickListener(this,dialog,phoneNumber));
		alertCancel.setOnClickListener(new DismissClickListener2(this, dialog));
	}

	/**
	 * Must be called before the view is created, or onCreateView shows no details.
	 */
	public void setContact(ContactsFragment.Contact contact) {
		this.contact = contact;
	}

	/**
	 * Supplies the header title, colours and icon read by bindViews.
	 */
	public void setTab(Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, or this cast throws ClassCastException.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textMessages = ZIApplication.textMessages;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflatedView = inflater.inflate(R.layout.contact_details_layout, container, false);
		LinearLayout layout = (LinearLayout) inflatedView.findViewById(R.id.parent_layout);
		TypefaceUtils.applyTypeface(layout);
		// Recreated by the system, the fragment has no contact (nor tab) and shows nothing.
		if (contact != null) {
			bindViews(inflatedView);
		}
		return inflatedView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new task on every resume, because an AsyncTask instance can execute only once.
		addressTask = new AddressTask();
		addressTask.execute();
	}

	@Override
	public void onPause() {
		if (addressTask != null) {
			// cancel(true) interrupts the background thread if it is running and stops
			// onPostExecute from being called, so the dialog has to be closed here instead.
			addressTask.cancel(true);
			if (addressTask.progressDialog != null) {
				addressTask.progressDialog.dismiss();
				addressTask.progressDialog = null;
			}
			addressTask = null;
		}
		super.onPause();
	}
}
