/*
 * Collects an address from five form fields, resolves it to one located result, returns it to the
 * calling activity through setResult and then finishes. onCreate prefills the fields either from
 * intent extras or, when none are given, from the saved home address and the country that matches
 * the stored country code; that country also becomes defaultCountry. onClick requires at least two
 * of street, city and postcode and a working network, then takes one of two paths set by the
 * client's LLPG_SERVICE flag. One path is ReverseGeocodeTask, which runs the platform Geocoder on
 * buildQueryString through geocodeAddress. The other is AddressSearchTask, which posts an
 * encrypted search and hands the first UPRN it gets to LlpgAddressTask. Both paths shape their
 * answer as a REVERSEGEOCODING with one result plus a LOCATION_DATA, and put these, the
 * coordinates and a display address into the same four intent extras; the fields, messages and
 * defaultCountry are the shared state the tasks and dialogs read.
 */
package com.ZI.BPN.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ZI.BPN.BaseActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.ADDRESS;
import com.ZI.BPN.pojos.Address_component;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.Geometry;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.Location;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Address inputs. onCreate and onToggleClicked fill them, and onClick, buildQueryString and
     * ReverseGeocodeTask.onPostExecute read them.
     */
    EditText addressNumberInput, streetInput, cityInput, pinInput, countryInput;
    /**
     * Labels whose text comes from messages in onCreate. The country label is hidden together with
     * its input when LLPG_SERVICE is "1".
     */
    TextView addressNumberLabel, streetLabel, cityLabel, pinLabel, countryLabel;
    Button findButton;
    Button cancelButton;
    /**
     * Localized texts for every label, button, progress window and dialog. They must be loaded in
     * onCreate before any dialog opens or any task runs, because each of those reads them.
     */
    TEXT_MESSAGES messages;
    /**
     * Starts checked, which means the home address is showing. onCreate unchecks it when the
     * intent brings any address extra.
     */
    private ToggleButton locationToggle;
    /**
     * Country name matched from the stored country code. onCreate sets it only when the intent
     * brings no address extras and a country matches, so otherwise it stays null. When the country
     * field is empty, it is used both in the Geocoder query and in the returned address.
     */
    private String defaultCountry;



    /**
     * Looks up one match for the free-text query with an English-locale Geocoder and reshapes it
     * into a REVERSEGEOCODING whose single result holds typed address components, the formatted
     * address and the coordinates. The status is "ok" on a match, "cancel" when the lookup finds
     * nothing, and unset when the lookup throws IOException. ReverseGeocodeTask treats both of the
     * last two cases as not found. It is called from the task's background thread because
     * getFromLocationName blocks while it looks the address up.
     */
    private REVERSEGEOCODING geocodeAddress(String addressString) {

        // Holder for the Geocoder values, so the component checks below can read them back. It is
        // local and is not returned.
        LOCATION_DATA locationdata = new LOCATION_DATA();
        // Locale.ENGLISH sets the language of the returned names, such as the country name,
        // whatever the device language is.
        Geocoder coder = new Geocoder(this, Locale.ENGLISH);
        List<Address> geocodeResults = null;
        AppLog.logError(FindAddressActivity.class, "getAddressFromLocation");
        REVERSEGEOCODING reverseGeocode = new REVERSEGEOCODING();
        // Created once outside the loop. Because maxResults is 1 the loop runs at most once, so
        // the list ends with at most one Result.
        List<com.ZI.BPN.pojos.Result> results = new ArrayList<>();
        com.ZI.BPN.pojos.Result result = new com.ZI.BPN.pojos.Result();
        List<Address_component> address_components = new ArrayList<>();
        try {
            // Asks for at most one match. A null or empty list takes the "cancel" branch.
            geocodeResults = coder.getFromLocationName(addressString, 1);
            if(geocodeResults != null && geocodeResults.size()>0) {
                for (Address address : geocodeResults) {
                    AppLog.logError(getClass(), "fetchAddress:" + address);
                    StringBuilder strAddress = new StringBuilder();
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        strAddress.append(address.getAddressLine(i))
                                .append(" ");
                    }
                    locationdata.setFULL_ADDRESS(address.getAddressLine(0));
                    locationdata.setREPORT_COUNTRY(address.getCountryName());
                    locationdata.setREPORT_PINCODE(address.getPostalCode());
                    locationdata.setREPORT_STATE(address.getAdminArea());
                    locationdata.setREPORT_SUBLOCALITY(address.getSubLocality());
                    locationdata.setREPORT_ADDRESS1(address.getFeatureName());
                    locationdata.setREPORT_ADDRESS2(address.getThoroughfare());
                    locationdata.setREPORT_TOWN(address.getSubAdminArea());
                    // The holder stores the coordinates as strings, while the geometry below
                    // stores them as doubles.
                    locationdata.setINCIDENT_LATITUDE(address.getLatitude() + "");
                    locationdata.setINCIDENT_LONGITUDE(address.getLongitude() + "");
                    locationdata.setIS_REVERSEGEOCODE_DONE(1);
                    // Success is marked as soon as a match exists, even if every component below
                    // ends up empty.
                    reverseGeocode.setStatus("ok");
                    

                    // Each non-empty field becomes one component carrying a single type. Feature
                    // name maps to street_number, thoroughfare to route, admin area to
                    // administrative_area_level_1, sub-admin area to postal_town and locality to
                    // locality, so the city branch in onPostExecute reads it as the city.
                    if (address.getLocality() != null && !address.getLocality().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(address.getLocality());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("locality");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                    }
                    // The country is added twice, here with type country and below with type
                    // administrative_area_level_2. onPostExecute therefore reads it once as the
                    // country and once as the county.
                    if (locationdata.getREPORT_COUNTRY() != null && !(locationdata.getREPORT_COUNTRY().isEmpty())) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_COUNTRY());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("country");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_COUNTRY());
                    }

                    // Each block skips a null or empty value. A match without a postcode, for
                    // example, simply has no postal_code component.
                    if (locationdata.getREPORT_PINCODE() != null && !locationdata.getREPORT_PINCODE().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_PINCODE());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("postal_code");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_PINCODE());
                    }
                    if (locationdata.getREPORT_STATE() != null && !locationdata.getREPORT_STATE().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_STATE());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("administrative_area_level_1");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_STATE());
                    }
                    if (locationdata.getREPORT_SUBLOCALITY() != null && !locationdata.getREPORT_SUBLOCALITY().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_SUBLOCALITY());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("sublocality");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_SUBLOCALITY());
                    }
                    if (locationdata.getREPORT_ADDRESS1() != null && !locationdata.getREPORT_ADDRESS1().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_ADDRESS1());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("street_number");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_ADDRESS1());
                    }
                    if (locationdata.getREPORT_ADDRESS2() != null && !locationdata.getREPORT_ADDRESS2().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_ADDRESS2());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("route");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_ADDRESS2());
                    }
                    if (locationdata.getREPORT_TOWN() != null && !locationdata.getREPORT_TOWN().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_TOWN());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("postal_town");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_TOWN());
                    }
                    if (locationdata.getREPORT_COUNTRY() != null && !locationdata.getREPORT_COUNTRY().isEmpty()) {
                        Address_component address_component = new Address_component();
                        address_component.setLong_name(locationdata.getREPORT_COUNTRY());
                        ArrayList<String> listComponentType = new ArrayList<>();
                        listComponentType.add("administrative_area_level_2");
                        address_component.setTypes(listComponentType);
                        address_components.add(address_component);
                        AppLog.logError(getClass(), "location_data:" + locationdata.getREPORT_COUNTRY());
                    }


                    result.setFormatted_address(locationdata.getFULL_ADDRESS());
                    result.setAddress_components(address_components);

                    // Latitude and longitude are copied only when the Address reports having them.
                    Geometry geometry = new Geometry();
                    Location location = new Location();
                    if (address.hasLatitude()) {
                        location.setLat(address.getLatitude());
                    }
                    if (address.hasLongitude()) {
                        location.setLng(address.getLongitude());
                    }
                    geometry.setLocation(location);
                    // Left empty for this path, so onPostExecute does not set GEO_LOCATION_TYPE
                    // from a Geocoder match.
                    geometry.setLocation_type("");
                    result.setGeometry(geometry);
                    results.add(result);
                    reverseGeocode.setResults(results);
                    AppLog.logError(getClass(), "strAddress:" + address.getThoroughfare());

                }
            }else{
                // With no match, "cancel" makes onPostExecute show the not-found message and keep
                // the screen open.
                reverseGeocode.setStatus("cancel");
            }
        } catch (IOException ex) {
            // On IOException the status stays unset and the object is still returned, so
            // onPostExecute shows the not-found message.
            ex.printStackTrace();
        }

        return reverseGeocode;
    }


    /**
     * Shows one titled alert with a single OK button. Every validation and not-found message goes
     * through it, and it never closes the activity itself.
     */
    private void showMessage( CharSequence alertMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(alertMessage);
		builder.setPositiveButton(messages.getOK_BUTTON(),
				new CancelDialogListener(this));
		builder.show();

	}
    
    /**
     * Joins the five fields, each trimmed and with its spaces turned into '+', as
     * number,+street,+city,+postcode,+country. For example, 12, High Street, Leeds, LS1 4AP, an
     * empty country and defaultCountry "United Kingdom" give
     * "12,+High+Street,+Leeds,+LS1+4AP,+United Kingdom". The default is appended as it is, spaces
     * included. An empty field still leaves its separator, so an empty number gives
     * ",+High+Street,...".
     */
    private String buildQueryString() {
        String addressNunber = addressNumberInput.getEditableText().toString().trim().replace(" ", "+");
        String EXTRA_ADDRESS = streetInput.getEditableText().toString().trim().replace(" ", "+");
        String EXTRA_CITY = cityInput.getEditableText().toString().trim().replace(" ", "+");
        String EXTRA_POSTCODE = pinInput.getEditableText().toString().trim().replace(" ", "+");
        String EXTRA_COUNTRY = countryInput.getEditableText().toString().trim()
                .replace(" ", "+");


        String query = addressNunber + ",+" + EXTRA_ADDRESS + ",+" + EXTRA_CITY + ",+" + EXTRA_POSTCODE + ",+" + EXTRA_COUNTRY;

        // The emptiness test uses the untrimmed text. A country of only spaces therefore counts as
        // filled, and no default is appended.
        if (countryInput.getEditableText().toString().isEmpty())
            query += defaultCountry;
        return query;
    }

    /**
     * Two-button dialog with the OK and Cancel texts from messages. Each button runs the listener
     * passed in for it.
     */
    public void showConfirmDialog(String title, String message,
                                  DialogInterface.OnClickListener positiveListner, DialogInterface.OnClickListener negativeListner)

    {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), positiveListner).setNegativeButton(messages.getCANCEL_BUTTON(), negativeListner).show();

    }

    /**
     * Handles both buttons. Find validates the form and then either starts a lookup or shows a
     * dialog. Cancel returns RESULT_CANCELED at once, with no intent.
     */
    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(this, v);
        switch (v.getId()) {
            case R.id.btnFindLocation:
                // Raw, untrimmed text, so a field holding only spaces passes these checks.
                String EXTRA_ADDRESS = streetInput.getEditableText().toString();
                String EXTRA_CITY = cityInput.getEditableText().toString();
                String EXTRA_POSTCODE = pinInput.getEditableText().toString();
                String EXTRA_COUNTRY = countryInput.getEditableText().toString();

                // Together the four nested checks require at least two of street, city and
                // postcode; the number and country are not checked. Street alone fails the second
                // check, while city plus postcode passes all four. Every failure shows the same
                // not-found message.
                if (!(EXTRA_ADDRESS.isEmpty()&&EXTRA_CITY.isEmpty()&&EXTRA_POSTCODE.isEmpty())){
                    if (!(EXTRA_CITY.isEmpty()&&EXTRA_POSTCODE.isEmpty())){
                        if (!(EXTRA_ADDRESS.isEmpty()&&EXTRA_CITY.isEmpty())){
                            if (!(EXTRA_ADDRESS.isEmpty()&&EXTRA_POSTCODE.isEmpty())){
                                // With no network a confirm dialog is shown instead, and no task
                                // starts.
                                if (AppUtils.isNetworkAvailable(this)) {
                                    CLIENT client = AppUtils.getClient(this);

                                    // The LLPG path searches by text and then by the UPRN it
                                    // finds. The other path uses the device Geocoder.
                                    if (client.getLLPG_SERVICE() != null && client.getLLPG_SERVICE().equalsIgnoreCase("1")) {// LLPG service enabled: look the address up through the web service
                                        // Joined with single spaces and not trimmed, so an empty
                                        // number gives a leading space. The country is not
                                        // included, and its field is hidden on this path.
                                        String searchValue = addressNumberInput.getText().toString()
                                                + " " + streetInput.getText().toString()
                                                + " " + cityInput.getText().toString()
                                                + " " + pinInput.getText().toString();
                                        new AddressSearchTask().execute(searchValue);
                                    }else{
                                        // Takes no argument. The task reads the fields itself
                                        // through buildQueryString.
                                        new ReverseGeocodeTask().execute();
                                    }


                                } else {
                                    showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener(this), new NoOpClickListener(this));
                                }

                            }else{
                                showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                            }
                        }else{
                            showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                        }


                    }else{
                        showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                    }

                }else{
                    showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                }





			
			break;
		case R.id.btnCancel:
			setResult(RESULT_CANCELED); finish();
			break;

		}
	}

    /**
     * Builds the screen: it sets header colour and height, loads messages, finds the views and
     * prefills the fields. The view lookups and messages must come before anything that uses them,
     * and the click listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_address);
        TableLayout font = (TableLayout) findViewById(R.id.tableLayout);
        // The table first takes the header colour, but it is set to white further down in
        // onCreate, and that later call is the one that stays.
        font.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        RelativeLayout mainCotainer  = (RelativeLayout) findViewById(R.id.findAddressParentLayout);
        TypefaceUtils.applyTypeface(mainCotainer);
        //headerDynamicChanges
        RelativeLayout header = (RelativeLayout) findViewById(R.id.topLayout);
        // Full width, with the height taken from ZIApplication.headerHeight.
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        header.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        header.setLayoutParams(headerParam);
        // Loaded here, before any label or dialog text is read.
        messages = AppUtils.getTextMessages(this);
        addressNumberInput = (EditText) findViewById(R.id.edtAddressNumber);
        streetInput = (EditText) findViewById(R.id.edtStreet);
        cityInput = (EditText) findViewById(R.id.edtCity);
        pinInput = (EditText) findViewById(R.id.edtPin);
        countryInput = (EditText) findViewById(R.id.edtCountry);

        addressNumberLabel = (TextView) findViewById(R.id.txtAddressNumber);
        streetLabel = (TextView) findViewById(R.id.txtStreet);
        cityLabel = (TextView) findViewById(R.id.txtCity);
        pinLabel = (TextView) findViewById(R.id.txtPin);
        countryLabel = (TextView) findViewById(R.id.txtCountry);
        CLIENT client = AppUtils.getClient(this);
        if (client.getLLPG_SERVICE() != null && client.getLLPG_SERVICE().equalsIgnoreCase("1")) {// LLPG service enabled: the country field is hidden
            countryInput.setVisibility(View.GONE);
            countryLabel.setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.use_home_location)).setText(messages.getFIND_ADD_HOME_LABEL());
        ((RelativeLayout)findViewById(R.id.findAddressParentLayout)).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        ((TableLayout)findViewById(R.id.tableLayout)).setBackgroundColor(Color.parseColor("#FFFFFF"));
        
		/**
		 * set default state of toggle button
		 */
		locationToggle = (ToggleButton) findViewById(R.id.toggle_loc);
		// Default state. The extras branch below turns it off.
		locationToggle.setChecked(true);
        AppLog.logError(FindAddressActivity.class, "Is intent present:" + getIntent());

		// If all five extras are empty or missing, the home address is used. If any one is
		// present, the extras fill the fields instead.
		if (getIntent() != null) {
            String address_no = getIntent().getStringExtra("address_number"),
                street_name = getIntent().getStringExtra("street_name"),
                city = getIntent().getStringExtra("city"),
			country = getIntent().getStringExtra("country"),
			postcode = getIntent().getStringExtra("post_code");

            AppLog.logError(FindAddressActivity.class, "address_no:" + address_no);
            AppLog.logError(FindAddressActivity.class, "street_name:" + street_name);
            AppLog.logError(FindAddressActivity.class, "city:" + city);
			AppLog.logError(FindAddressActivity.class, "country:" + country);
			AppLog.logError(FindAddressActivity.class, "post_code:" + postcode);

			if ((address_no == null || address_no.isEmpty()) && (street_name == null || street_name.isEmpty()) && (city == null || city.isEmpty()) && (country == null || country.isEmpty()) && (postcode == null || postcode.isEmpty())) {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FindAddressActivity.this);

				// The home address parts come from SessionUtils. The country is looked up by code
				// below.
				addressNumberInput.setText(SessionUtils.getAddressNumber(FindAddressActivity.this));
                streetInput.setText(SessionUtils.getStreetName(FindAddressActivity.this));
                cityInput.setText(SessionUtils.getCity(FindAddressActivity.this));
				pinInput.setText(SessionUtils.getPostCode(FindAddressActivity.this));

				// Known countries are searched for the code saved under
				// user_selected_country_code, compared ignoring case, so a stored "gb" matches the
				// code "GB".
				USER_COUNTRIES userCountries = AppUtils.getUserCountries(FindAddressActivity.this);

				// ********************* getting Selected country
				// **********************/

				String selected_country_code = preferences.getString("user_selected_country_code", /* default value */"");
				AppLog.logError(FindAddressActivity.class, "Country code====" + selected_country_code);
				// The first match wins because of the break, and it sets both the shown country
				// and defaultCountry. With no match, country keeps its null or empty extra and
				// defaultCountry stays null.
				for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
					if (preferences.getString("user_selected_country_code", /* default value */"").equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE())) {
						country = userCountries.getCOUNTRIES().get(i).getNAME();
						defaultCountry = userCountries.getCOUNTRIES().get(i).getNAME();
						break;
					}
				}

			} else {
				// Extras path: the toggle is cleared, the fields show the given values and
				// defaultCountry stays null.
				locationToggle.setChecked(false);
				addressNumberInput.setText(address_no);
                streetInput.setText(street_name);
                cityInput.setText(city);
				pinInput.setText(postcode);

			}

			// Runs for both branches and shows either the extra country or the matched home
			// country.
			countryInput.setText(country);

		}
        
        // The buttons get their text colour from ZIApplication.textColor.
        findButton = (Button) findViewById(R.id.btnFindLocation);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        findButton.setTextColor(Color.parseColor(ZIApplication.textColor));
        cancelButton.setTextColor(Color.parseColor(ZIApplication.textColor));
        // Resource 0 removes each button's background drawable.
        findButton.setBackgroundResource(0);
        cancelButton.setBackgroundResource(0);

        // Label and button texts come from messages rather than from the layout.
        addressNumberLabel.setText(messages.getFIND_ADD_NUMBER());
        streetLabel.setText(messages.getFIND_ADD_STREET());
        cityLabel.setText(messages.getFIND_ADD_CITY());
        pinLabel.setText(messages.getFIND_ADD_POST());
        countryLabel.setText(messages.getFIND_ADD_COUNTRY());

        findButton.setText(messages.getFIND_ADD_BUTTON_FIND());
        cancelButton.setText(messages.getFIND_ADD_BUTTON_CANCEL());

        messages = AppUtils.getTextMessages(this);
		// Attached last, once every field and message is ready, because onClick reads them.
		findButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

    /**
     * Fills the address fields from the saved home address when the toggle is on, clears them otherwise.
     * 
     * @param view the toggle button
     */
    public void onToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();
        // Refills number, street, city and postcode from SessionUtils, then looks up the country
        // name.
        if (on) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FindAddressActivity.this);
			streetInput.setText(SessionUtils.getStreetName(FindAddressActivity.this));
            cityInput.setText(SessionUtils.getCity(FindAddressActivity.this));
            pinInput.setText(SessionUtils.getPostCode(FindAddressActivity.this));
            addressNumberInput.setText(SessionUtils.getAddressNumber(FindAddressActivity.this));

			USER_COUNTRIES userCountries = AppUtils.getUserCountries(FindAddressActivity.this);

			// Starts empty, so the country field is cleared when no code matches.
			String country = "";
			// ********************* getting Selected country
			// **********************/

			String selected_country_code = preferences.getString("user_selected_country_code", /* default value */"");
			AppLog.logError(FindAddressActivity.class, "Country code====" + selected_country_code);
			AppLog.logError(FindAddressActivity.class, "");
			// Unlike onCreate this loop has no break, so the last matching country wins. It also
			// leaves defaultCountry unchanged.
			for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
				if (preferences.getString("user_selected_country_code", /* default value */"").equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE())) {
					country = userCountries.getCOUNTRIES().get(i).getNAME();
				}
			}

			countryInput.setText(country);

		} else {
            // Turning the toggle off clears these four fields but leaves the country text as it
            // is.
            cityInput.setText("");
            pinInput.setText("");
            streetInput.setText("");
            addressNumberInput.setText("");

		}
    }

    /**
     * AsyncTask to fetch the location details for the given address string
     */

    class ReverseGeocodeTask extends AsyncTask<Void, Void, Object> {
        /**
         * Created in onPreExecute. onPostExecute dismisses it and sets it back to null.
         */
        private ProgressDialog progressDialog;


        /**
         * Runs on the background thread and builds the query from the current field text.
         * geocodeAddress always returns an object, whatever the lookup outcome.
         */
        @Override
        protected Object doInBackground(Void... providers) {
            String query = buildQueryString();
            return geocodeAddress(query);
        }

        /**
         * Runs on the main thread. On status "ok" it merges the form with the first geocoded
         * result, returns RESULT_OK with four extras and finishes. A null result returns
         * RESULT_CANCELED and finishes.
         */
        @Override
        protected void onPostExecute(Object result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // The same empty intent is used for RESULT_CANCELED when the result is null.
            Intent intent = new Intent();
            if (result != null) {
                REVERSEGEOCODING reverseGeocode = (REVERSEGEOCODING) result;
                // New holder for this reply. It goes back under the key custome_address.
                LOCATION_DATA locationdata = new LOCATION_DATA();

                String isGeoSuccess = reverseGeocode.getStatus();
                AppLog.logError(ReverseGeocodeTask.class, "==========" + isGeoSuccess);

                // Only "ok" goes on. With "cancel" or no status, the not-found message is shown
                // and the screen stays open.
                if (reverseGeocode != null && reverseGeocode.getStatus() != null && reverseGeocode.getStatus().equalsIgnoreCase("ok")) {
                    // Walks the components of the first result only. For city, country, postcode,
                    // street and number, a non-empty form field overwrites the component's
                    // long_name inside reverseGeocode, which goes back as "Object". Otherwise the looked-up
                    // value is copied into locationdata. The else-if chain means only the first
                    // matching type of a component is used.
                    for (int i = 0; i < reverseGeocode.getResults().get(0).getAddress_components().size(); i++) {
                        if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("locality")) {
                            if (cityInput.getEditableText() != null && !cityInput.getEditableText().toString().isEmpty()) {
                                reverseGeocode.getResults().get(0).getAddress_components().get(i).setLong_name(cityInput.getEditableText().toString());
                                AppLog.logError(ReverseGeocodeTask.class, "Find Address: city ##" + reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                            } else {
                                locationdata.setREPORT_CITY(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                            }
                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("country")) {
                            if (countryInput.getEditableText() != null && !countryInput.getEditableText().toString().isEmpty()) {
                                reverseGeocode.getResults().get(0).getAddress_components().get(i).setLong_name(countryInput.getEditableText().toString());
                                AppLog.logError(ReverseGeocodeTask.class, "Find Address: country ##" + reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                            } else {
                                locationdata.setREPORT_COUNTRY(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                            }


                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_code")) {

                            if (pinInput.getEditableText() != null && !pinInput.getEditableText().toString().isEmpty()) {
                                reverseGeocode.getResults().get(0).getAddress_components().get(i).setLong_name(pinInput.getEditableText().toString());
                                AppLog.logError(ReverseGeocodeTask.class, "Find Address: Post code ##" + reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                            } else {
                                locationdata.setREPORT_PINCODE(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                            }


                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("route")) {
                            if (streetInput.getEditableText() != null && !streetInput.getEditableText().toString().isEmpty()) {
                                reverseGeocode.getResults().get(0).getAddress_components().get(i).setLong_name(streetInput.getEditableText().toString());
                                AppLog.logError(ReverseGeocodeTask.class, "Find Address: street name ##" + reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                            } else {
                                locationdata.setREPORT_ADDRESS2(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                            }
                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("street_number")) {
                            // street_number comes from the Geocoder's feature name. A typed house
                            // number replaces it.
                            String street_number = reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name();
                            AppLog.logError(ReverseGeocodeTask.class, "street_number:" + street_number);

                            if (addressNumberInput.getEditableText() != null && !addressNumberInput.getEditableText().toString().isEmpty()) {
                                reverseGeocode.getResults().get(0).getAddress_components().get(i).setLong_name(addressNumberInput.getEditableText().toString());
                                AppLog.logError(ReverseGeocodeTask.class, "Find Address: house number ##" + reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                            } else {
                                locationdata.setREPORT_ADDRESS1(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                            }
                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_1")) {
                            // State, sublocality, postal town and county are never replaced by
                            // form values; they only fill locationdata.
                            locationdata.setREPORT_STATE(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("sublocality")) {
                            String sublocality_name = reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name();
                            AppLog.logError(ReverseGeocodeTask.class, "sublocality:" + sublocality_name);

                            locationdata.setREPORT_SUBLOCALITY(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_town")) {
                            String town_name = reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name();
                            AppLog.logError(ReverseGeocodeTask.class, "postal_town:" + town_name);

                            locationdata.setREPORT_TOWN(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());
                        } else if (reverseGeocode.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_2")) {
                            String county_name = reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name();
                            AppLog.logError(ReverseGeocodeTask.class, "administrative_area_level_2:" + county_name);

                            // In the Geocoder path this component holds the country name, so
                            // REPORT_COUNTY ends up equal to the country.
                            locationdata.setREPORT_COUNTY(reverseGeocode.getResults().get(0).getAddress_components().get(i).getLong_name());

                        }
                    }

                    // Skipped for Geocoder replies, whose location type geocodeAddress sets to an
                    // empty string.
                    if (!reverseGeocode.getResults().get(0).getGeometry().getLocation_type().isEmpty()) {
                        String location_type = reverseGeocode.getResults().get(0).getGeometry().getLocation_type();
                        AppLog.logError(ReverseGeocodeTask.class, "Geo Location Type:" + location_type);
                        locationdata.setGEO_LOCATION_TYPE(reverseGeocode.getResults().get(0).getGeometry().getLocation_type());
                    }


                    // Joins the result types with commas, so ["route", "locality"] gives
                    // "route,locality". The loop's trailing comma is then cut off.
                    if (reverseGeocode.getResults().get(0).getTypes().size() > 0) {
                        String geo_types = "";
                        for (int i = 0; i < reverseGeocode.getResults().get(0).getTypes().size(); i++) {
                            geo_types += reverseGeocode.getResults().get(0).getTypes().get(i) + ",";
                        }
                        if (geo_types.endsWith(",")) {
                            geo_types = geo_types.substring(0, geo_types.length() - 1);
                        }
                        AppLog.logError(ReverseGeocodeTask.class, "GEO_TYPE:" + geo_types);
                        locationdata.setGEO_TYPES(geo_types);
                    }

                    // The coordinates go back as a two-element array, latitude first.
                    double[] latlng = new double[]{

                            reverseGeocode.getResults().get(0).getGeometry().getLocation().getLat(),
                            reverseGeocode.getResults().get(0).getGeometry().getLocation().getLng()
                    };

                    // The display address is built only from the form, not from the geocoded data.
                    // With number 12, street High Street, city Leeds, postcode LS1 4AP, an empty
                    // country and defaultCountry United Kingdom it reads "12 High Street, Leeds,
                    // LS1 4AP, United Kingdom". An empty number leaves a leading space.
                    StringBuffer strAddress = new StringBuffer();
                    // These blocks run after the component loop. For number, street, city and
                    // postcode, locationdata ends with the trimmed typed value when a field is
                    // filled and the geocoded value when it is blank; the component names replaced
                    // in the loop keep the raw, untrimmed text.
                    if (addressNumberInput.getEditableText() != null && !addressNumberInput.getEditableText().toString().isEmpty()) {
                        strAddress.append(addressNumberInput.getEditableText().toString().trim());
                        locationdata.setREPORT_ADDRESS1(addressNumberInput.getEditableText().toString().trim());
                    }
                    if (streetInput.getEditableText() != null && !streetInput.getEditableText().toString().isEmpty()) {
                        strAddress.append(" " + streetInput.getEditableText().toString().trim());
                        locationdata.setREPORT_ADDRESS2(streetInput.getEditableText().toString().trim());
                    }
                    if (cityInput.getEditableText() != null && !cityInput.getEditableText().toString().isEmpty()) {
                        strAddress.append(", " + cityInput.getEditableText().toString().trim());
                        locationdata.setREPORT_CITY(cityInput.getEditableText().toString().trim());
                    }
                    if (pinInput.getEditableText() != null && !pinInput.getEditableText().toString().isEmpty()) {
                        strAddress.append(", " + pinInput.getEditableText().toString().trim());
                        locationdata.setREPORT_PINCODE(pinInput.getEditableText().toString().trim());
                    }

                    // When the country field is empty, a non-empty defaultCountry replaces the
                    // geocoded country in locationdata. With neither, any country copied in the
                    // loop stays, and the display address gets no country part.
                    if (countryInput.getEditableText() != null && !countryInput.getEditableText().toString().isEmpty()) {
                        strAddress.append(", " + countryInput.getEditableText().toString().trim());
                        locationdata.setREPORT_COUNTRY(countryInput.getEditableText().toString().trim());
                    } else if (defaultCountry != null && !defaultCountry.isEmpty()) {
                        strAddress.append(", " + defaultCountry);
                        locationdata.setREPORT_COUNTRY(defaultCountry);

                    }

                    // Same extra keys as LlpgAddressTask's result: location, address, Object and
                    // custome_address.
                    intent.putExtra("location", latlng);
                    intent.putExtra("address", strAddress.toString());
                    // reverseGeocode now carries the form's values in its replaced component
                    // names.
                    intent.putExtra("Object", reverseGeocode);
                    intent.putExtra("custome_address", locationdata);


                    setResult(Activity.RESULT_OK, intent);
                } else {
                    showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                    return;
                }
            }

            else {

                setResult(Activity.RESULT_CANCELED, intent);}
            // Finishes unless the not-found message was shown.
            FindAddressActivity.this.finish();
        }

        /**
         * Shows the fetch-details progress text before the background lookup starts. onPostExecute
         * closes it.
         */
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(FindAddressActivity.this, "", messages.getMAP_FETCH_LOCATION_DETAILS());
        }
    }


    /**
     * Takes one UPRN string and fetches its full address details. A UPRN that does not parse as a
     * long throws inside the try, and nothing is posted.
     */
    private class LlpgAddressTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Shown in onPreExecute. A new task always starts with it null, so the dialog always
         * appears.
         */
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... searchValues) {

            WebServiceClient client = new WebServiceClient(FindAddressActivity.this, null);
            JSONObject json = null;
            String encryptRequest = "";
            // The whole request is built and encrypted inside one try. Any failure returns null,
            // which onPostExecute passes over, leaving the screen open with no message.
            try {

                JSONObject requestJson = new JSONObject();
                requestJson.put("P_UPRN", Long.parseLong(searchValues[0]));
                requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(FindAddressActivity.this));
                requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(FindAddressActivity.this));
                // P_WS_NAME picks the details service. AddressSearchTask sends iGetAddressData for
                // the search step.
                requestJson.put("P_WS_NAME", "iGetAddressDetails");
                requestJson.put("P_CLIENT_ID", AppUtils.getClientId(FindAddressActivity.this));
                requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(FindAddressActivity.this));

                // When no keys are stored they are fetched first, so encryptRequest always runs
                // after the key check.
                if (!AppUtils.hasStoredKeys(FindAddressActivity.this)) {
                    AppUtils.fetchClientZip(FindAddressActivity.this);
                }
                // The encrypted text is the body that client.postJson sends. An exception anywhere
                // in the try means nothing is posted.
                encryptRequest = AppUtils.encryptRequest(FindAddressActivity.this, requestJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // Posts the body and hands the reply, as it comes back, to onPostExecute.
            json = client.postJson(encryptRequest);

            return json;
        }


        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // The dialog is closed before any branch runs, including a null reply.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            ADDRESS address;
            // A null reply ends here without a message or a result, and the screen stays open.
            if (result != null) {
                try {
                    // getJSONObject throws JSONException when the key is missing. That is caught
                    // by the outer handler, which shows the not-found message.
                    if (result.getJSONObject("ADDRESS_DETAILS") != null) {

                        JSONObject addressDetailsJson = result.getJSONObject("ADDRESS_DETAILS");
                        // Gson maps the keys of ADDRESS_DETAILS onto the ADDRESS fields by name.
                        Gson gson = new Gson();
                        address = gson.fromJson(addressDetailsJson.toString(), ADDRESS.class);
                        // A null or non-numeric coordinate throws NumberFormatException and also
                        // ends in the outer handler, which shows the not-found message.
                        double latitude = Double.parseDouble(address.getLATITUDE());
                        double longitude = Double.parseDouble(address.getLONGITUDE());
                        double[] latlng = new double[]{
                                latitude,
                                longitude
                        };
                        // Copies the service fields into the holder returned as custome_address.
                        // ADDRESS_NUMBER goes to REPORT_ADDRESS_NUMBER, whereas the Geocoder path
                        // puts the number in REPORT_ADDRESS1.
                        LOCATION_DATA locationdata = new LOCATION_DATA();

                        // Replaced a few lines below by GEO_LOCATION_TYPE, and only that later
                        // value remains.
                        locationdata.setGEO_LOCATION_TYPE(address.getLOCALITY_NAME());
                        locationdata.setREPORT_ADDRESS_NUMBER(address.getADDRESS_NUMBER());
                        locationdata.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
                        // POST_TOWN fills REPORT_CITY and TOWN_NAME fills REPORT_TOWN, matching
                        // the locality and postal_town components built below.
                        locationdata.setREPORT_CITY(address.getPOST_TOWN());
                        locationdata.setREPORT_TOWN(address.getTOWN_NAME());
                        locationdata.setREPORT_PINCODE(address.getPOSTCODE());
                        locationdata.setREPORT_COUNTRY(address.getCOUNTRY());
                        locationdata.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
                        locationdata.setLOCATION(address.getFULL_ADDRESS());
                        locationdata.setREPORT_UPRN(address.getUPRN());
                        locationdata.setREPORT_USRN(address.getUSRN());
                        // The parsed ADDRESS also goes back, under the key LLPG_ADDRESS.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("LLPG_ADDRESS", address);
                        // Rebuilds the Geocoder path's shape, with status ok and one result
                        // holding typed components and geometry, from the service fields and the
                        // coordinates already parsed.
                        REVERSEGEOCODING reverseGeocode = new REVERSEGEOCODING();

                        List<com.ZI.BPN.pojos.Result> results = new ArrayList<>();
                        com.ZI.BPN.pojos.Result resulltData = new com.ZI.BPN.pojos.Result();
                        List<Address_component> address_components = new ArrayList<>();
                        Address_component address_component = new Address_component();


                        try {
                            if (address != null) {

                                reverseGeocode.setStatus("ok");
                                // GEO_TYPES is split on commas into result types;
                                // "street_address,premise" gives two entries and a single type
                                // gives one. A null or empty GEO_TYPES leaves the result types
                                // unset.
                                if (address.getGEO_TYPES() != null && !address.getGEO_TYPES().isEmpty()) {
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    // A value made only of commas, such as ",", splits into an
                                    // empty array and goes to the else branch, which adds the
                                    // whole string as one type.
                                    if (address.getGEO_TYPES().split(",").length > 0) {
                                        String[] strts = address.getGEO_TYPES().split(",");
                                        for (int j = 0; j < strts.length; j++) {
                                            listComponentType.add(strts[j]);
                                        }
                                    } else {
                                        listComponentType.add(address.getGEO_TYPES());
                                    }
                                    resulltData.setTypes(listComponentType);
                                }

                                // Unlike the Geocoder path, no street_number, sublocality or
                                // administrative_area_level_1 component is built here. The address
                                // number travels only in locationdata.
                                if (address.getPOST_TOWN() != null && !address.getPOST_TOWN().isEmpty()) {

                                    address_component = new Address_component();
                                    address_component.setLong_name(address.getPOST_TOWN());
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    listComponentType.add("locality");
                                    address_component.setTypes(listComponentType);
                                    address_components.add(address_component);
                                }
                                if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {

                                    address_component = new Address_component();
                                    address_component.setLong_name(address.getCOUNTRY());
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    listComponentType.add("country");
                                    address_component.setTypes(listComponentType);
                                    address_components.add(address_component);
                                }
                                if (address.getPOSTCODE() != null && !address.getPOSTCODE().isEmpty()) {
                                    address_component = new Address_component();
                                    address_component.setLong_name(address.getPOSTCODE());
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    listComponentType.add("postal_code");
                                    address_component.setTypes(listComponentType);
                                    address_components.add(address_component);
                                }
                                if (address.getTHOROUGHFARE_NAME() != null && !address.getTHOROUGHFARE_NAME().isEmpty()) {
                                    address_component = new Address_component();
                                    address_component.setLong_name(address.getTHOROUGHFARE_NAME());
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    listComponentType.add("route");
                                    address_component.setTypes(listComponentType);
                                    address_components.add(address_component);
                                }
                                if (address.getTOWN_NAME() != null && !address.getTOWN_NAME().isEmpty()) {
                                    address_component = new Address_component();
                                    address_component.setLong_name(address.getTOWN_NAME());
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    listComponentType.add("postal_town");
                                    address_component.setTypes(listComponentType);
                                    address_components.add(address_component);
                                }
                                // As in geocodeAddress, the country is added a second time as
                                // administrative_area_level_2, which the ReverseGeocodeTask loop
                                // would read as the county.
                                if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                                    address_component = new Address_component();
                                    address_component.setLong_name(address.getCOUNTRY());
                                    ArrayList<String> listComponentType = new ArrayList<>();
                                    listComponentType.add("administrative_area_level_2");
                                    address_component.setTypes(listComponentType);
                                    address_components.add(address_component);
                                }

                                resulltData.setFormatted_address(address.getFULL_ADDRESS());
                                resulltData.setAddress_components(address_components);

                                // No location type is set on this geometry.
                                Geometry geometry = new Geometry();
                                Location location = new Location();

                                location.setLat(latitude);
                                location.setLng(longitude);
                                geometry.setLocation(location);
                                resulltData.setGeometry(geometry);

                                results.add(resulltData);
                                reverseGeocode.setResults(results);

                            }

                            // The display address is the service's FULL_ADDRESS, not one built
                            // from the form as in ReverseGeocodeTask.
                            resultIntent.putExtra("location", latlng);
                            resultIntent.putExtra("address", address.getFULL_ADDRESS());
                            resultIntent.putExtra("Object", reverseGeocode);
                            resultIntent.putExtra("custome_address", locationdata);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // the screen stays open when the result can't be built
                            return;
                        }


                        // Reached only when the inner block completes. The finish below then
                        // delivers this intent.
                        setResult(Activity.RESULT_OK, resultIntent);

                    } else
                        setResult(Activity.RESULT_CANCELED);

                    // Finishes after either setResult call. An exception caught by the outer
                    // handler skips this line, so the screen stays open.
                    FindAddressActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(FindAddressActivity.this, "", messages.getCOMMON_LOADING());
            }
        }


    }

    /**
     * Posts the typed text as a search for one address record. On a hit it starts LlpgAddressTask
     * with the first record's UPRN, and that second task sets the result and finishes.
     */
    private class AddressSearchTask extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... searchValues) {

            JSONObject json = null;
            String encryptRequest = "";
            WebServiceClient client = new WebServiceClient(FindAddressActivity.this, null);
            try {

                JSONObject requestJson = new JSONObject();
                // Free text from onClick: number, street, city and postcode joined by spaces.
                requestJson.put("P_VALUE", searchValues[0]);
                // Asks the service for a single record.
                requestJson.put("P_TOTAL_REC", 1);
                requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(FindAddressActivity.this));
                requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(FindAddressActivity.this));
                requestJson.put("P_WS_NAME", "iGetAddressData");
                requestJson.put("P_CLIENT_ID", AppUtils.getClientId(FindAddressActivity.this));
                requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(FindAddressActivity.this));

                // With the extra SHOW_COUNCIL_LOC equal to 1, the council id is sent as an
                // integer; otherwise it is sent as an empty string. A council id that fails to
                // parse throws inside the try, and nothing is posted.
                if (getIntent().getIntExtra("SHOW_COUNCIL_LOC", 0) == 1) {

                    requestJson.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(FindAddressActivity.this)));
                } else {
                    requestJson.put("P_COUNCIL_ID", "");

                }

                // Same key check and encryption order as in LlpgAddressTask.
                if (!AppUtils.hasStoredKeys(FindAddressActivity.this)) {
                    AppUtils.fetchClientZip(FindAddressActivity.this);
                }
                encryptRequest = AppUtils.encryptRequest(FindAddressActivity.this, requestJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            json = client.postJson(encryptRequest);

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            // A null reply, from a failed build of the request or a failed post, leaves the screen
            // open with no message.
            if (result != null) {
                try {

                    AppLog.logError(getClass(), "WebService Response:" + result);
                    // getJSONArray throws when ADDRESS is missing. The catch below shows the
                    // not-found message and the screen stays open.
                    JSONArray address_rec = result.getJSONArray("ADDRESS");
                    if (address_rec.length() > 0) {
                        // Only the first record's UPRN is used. An empty array shows the
                        // not-found message and the screen stays open.
                        if (address_rec.getJSONObject(0) != null && address_rec.getJSONObject(0).getString("UPRN") != null) {
                            // getString turns a numeric UPRN into its text, so {"UPRN": 12345}
                            // gives "12345". A missing key throws, and the catch shows the
                            // not-found message.
                            String UPRN = address_rec.getJSONObject(0).getString("UPRN");
                            // Started from onPostExecute, which runs on the main thread, where
                            // AsyncTask.execute must be called.
                            LlpgAddressTask addressTask = new LlpgAddressTask();
                            addressTask.execute(UPRN + "");
                        }
                    } else {
                        showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
                }

            }
        }

        /**
         * No progress dialog is shown while the search runs. The loading dialog appears when
         * LlpgAddressTask starts.
         */
        @Override
        protected void onPreExecute() {
        }


    }
}
