/*
 * Loads addresses near the coordinates passed in the launching intent, offers them as autocomplete
 * suggestions, and returns the chosen address to the caller as the activity result. On each
 * resume, AddressSearchTask posts an iGetAddressList request. On the main thread it then fills the
 * shared addresses list and attaches the adapter, focus and item-click listeners to addressInput.
 * Picking a suggestion stores its UPRN in selectedUprn and starts UprnLookupTask, and the Done
 * button does the same. That task posts iGetAddressDetails, turns the reply into several result
 * extras and finishes with RESULT_OK. Cancel finishes with RESULT_CANCELED.
 */
package com.ZI.BPN.gps;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.ADDRESS;
import com.ZI.BPN.pojos.Address_component;
import com.ZI.BPN.pojos.Geometry;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.Location;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AddressAdapter;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DelayAutoCompleteTextView;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Lets the user search for an address near the given position and returns
 * the selected address details via the activity result.
 */
public class LLPGActivity extends Activity implements View.OnClickListener {

    private Button doneButton;
    private Button cancelButton;
    /**
     * Autocomplete field showing the suggestions; package-visible so the listener classes can set
     * its text and open its drop-down.
     */
    DelayAutoCompleteTextView addressInput;
    /**
     * UPRN of the last picked suggestion; stays null until an item is clicked, and the Done button
     * sends whatever it holds.
     */
    String selectedUprn;
    /**
     * Created empty in the constructor so the focus listener can check its size before any reply
     * arrives; search replies append to it.
     */
    List<ADDRESS> addresses;
    private TEXT_MESSAGES messages;
    /**
     * Value of the SHOW_COUNCIL_LOC extra, 0 when absent, passed unchanged to AddressAdapter.
     */
    private int showCouncilLoc;

    public LLPGActivity() {
        addresses = new ArrayList<ADDRESS>();
    }

    @Override
    public void onClick(View v) {
        // Both buttons route here by view id; a click from any other view that shares this
        // listener does nothing.
        switch (v.getId()) {
            case R.id.btn_done:
                // To handle Done button click
                AppUtils.hideKeyboard(LLPGActivity.this, v);
                // If no suggestion was picked, selectedUprn is null, so the lookup posts nothing
                // and the screen stays open once its progress dialog closes.
                new UprnLookupTask().execute(selectedUprn);

                break;
            case R.id.btn_cancel:
                // To handle Cancel button click
                AppUtils.hideKeyboard(LLPGActivity.this, v);
                // The caller gets RESULT_CANCELED with no data intent.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_llpg);
        // The button labels below read from this object, so it has to be non-null by the time this
        // runs.
        messages = ZIApplication.textMessages;
        addressInput = (DelayAutoCompleteTextView) findViewById(R.id.et_book_title);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        doneButton = (Button) findViewById(R.id.btn_done);

        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        // Color.parseColor throws IllegalArgumentException if headerColor is not a valid colour
        // string.
        header.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

        doneButton.setOnClickListener(LLPGActivity.this);
        cancelButton.setOnClickListener(LLPGActivity.this);
        cancelButton.setText(messages.getCANCEL_BUTTON());
        doneButton.setText(messages.getDONE_BUTTON());
        // Suggestions are filtered only once at least three characters are typed.
        addressInput.setThreshold(3);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Bundle bundle;
        // Runs on every resume, not only the first, so coming back to this screen starts another
        // search.
        try {
            bundle = getIntent().getExtras();
            // Without extras both values stay null and are sent as the text "null". In a present
            // bundle, a missing coordinate reads as 0.0 and a missing SHOW_COUNCIL_LOC as 0.
            Double lat = null, longe = null;
            if (bundle != null) {
                lat = bundle.getDouble("CUR_LAT");
                longe = bundle.getDouble("CUR_LONG");
                showCouncilLoc = bundle.getInt("SHOW_COUNCIL_LOC");
            }
            AppLog.logError(getClass(), "SHOW_COUNCIL_LOC" + showCouncilLoc);
            AddressSearchTask task = new AddressSearchTask();
            task.execute("" + lat, "" + longe);
            // The request runs on the task's worker thread and onPostExecute fills the list once it
            // ends. Any failure here is swallowed by the empty catch.

        } catch (Exception exception) {
        }

    }

    /**
     * Each execute() call runs doInBackground for the network call, then onPostExecute on the main
     * thread to parse the reply and attach the adapter and listeners.
     */
    class AddressSearchTask extends AsyncTask<String, Void, JSONObject> {
        // Enclosing activity, used by the listeners created by this task
        final LLPGActivity outer = LLPGActivity.this;

        @Override
        protected JSONObject doInBackground(String... params) {
            WebServiceClient client = new WebServiceClient(
                    LLPGActivity.this,null);
            String encryptedRequest = "";
            try {
                // Both tasks post through the same client call; they differ only in P_WS_NAME and
                // payload fields. Here the coordinates go as the strings they arrive as, e.g.
                // "51.5", not as numbers, with a record count of 10.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("P_LATITUDE", params[0]);
                jsonObject.put("P_LONGITUDE", params[1]);
                jsonObject.put("P_TOTAL_REC", 10);
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(LLPGActivity.this));
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(LLPGActivity.this));
                jsonObject.put("P_WS_NAME", "iGetAddressList");
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(LLPGActivity.this));
                jsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(LLPGActivity.this));

                // P_APP_ID is sent only for a non-zero build variant; with 0 the key is left out.
                if (AppConfig.buildVariant != 0) {
                    jsonObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                // When hasStoredKeys reports false, fetchClientZip runs to completion before
                // encryptRequest is called.
                if (!AppUtils.hasStoredKeys(LLPGActivity.this))
                    AppUtils.fetchClientZip(LLPGActivity.this);

                encryptedRequest = AppUtils.encryptRequest(LLPGActivity.this, jsonObject.toString());
            } catch (Exception exception) {
                // If building or encrypting the request fails, nothing is posted.
                exception.printStackTrace();
                return null;
            }
            // postJson runs on this worker thread; onPostExecute treats a null return by doing
            // nothing.
            JSONObject jsonObject = client.postJson(encryptedRequest);
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result, from a failed build or no reply, skips everything. The input then
            // never gets an adapter or listeners and shows no suggestions.
            if (result != null) {
                try {
                    if (result != null && result.has("ADDRESS")) {
                        try {
                            AppLog.logError(getClass(), "WebService Response:" + result);
                            JSONArray jsonArray = result.getJSONArray("ADDRESS");
                            if (jsonArray != null) {
                                // Gson converts each element separately. If one fails, the catch
                                // ends the loop, and the items already added stay in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    AppLog.logError(getClass(), "" + jsonArray.get(i).toString());
                                    ADDRESS address = new Gson().fromJson(jsonArray.get(i).toString(), ADDRESS.class);
                                    addresses.add(address);
                                }
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();

                        }
                    } else if (result != null && result.has("P_MESSAGE")) {
                        // A reply with P_MESSAGE and no ADDRESS shows that text in an alert, and
                        // the code below still attaches an adapter over the list as it stands.
                        new DialogHelper(LLPGActivity.this)
                                .showDialog(messages.getCOMMON_ALERT(),
                                        result.getString("P_MESSAGE"),
                                        messages.getOK_BUTTON(),
                                        new DismissAddressSearchListener(
                                                AddressSearchTask.this));

                    }
                    AppLog.logError(getClass(),
                            "WebService Response size:" + addresses.size());
                    // Reached for any non-null reply, whichever branch ran, even one with neither
                    // key. The adapter is built over the same addresses list that
                    // AddressFocusListener reads to decide whether to open the drop-down.
                    AddressAdapter addressAdapter = new AddressAdapter(
                            LLPGActivity.this, addresses, showCouncilLoc);
                    addressInput.setAdapter(addressAdapter);
                    addressInput.setOnFocusChangeListener(new AddressFocusListener(
                            AddressSearchTask.this));
                    addressInput.setLoadingIndicator(((ProgressBar) findViewById((R.id.pb_loading_indicator))));

                    // A clicked item fills the input, records selectedUprn and starts
                    // UprnLookupTask.
                    addressInput
                            .setOnItemClickListener(new AddressItemClickListener(
                                    AddressSearchTask.this));
                } catch (Exception e) {
                    // Exceptions from either branch or from wiring the views are printed, and the
                    // steps after the failing one are skipped.
                    e.printStackTrace();
                }

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Fetches full details for one UPRN and, on success, returns them to the caller from the
     * worker thread; the main-thread callbacks only open and close the progress dialog.
     */
    class UprnLookupTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Opened in onPreExecute and closed in onPostExecute; each task instance has its own.
         */
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            WebServiceClient client = new WebServiceClient(
                    LLPGActivity.this,null);
            String encryptedRequest = "";
            try {
                JSONObject jsonObject = new JSONObject();
                // parseLong throws for a null or non-numeric UPRN. The catch then posts nothing.
                jsonObject.put("P_UPRN", Long.parseLong(params[0]));
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(LLPGActivity.this));
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(LLPGActivity.this));
                jsonObject.put("P_WS_NAME", "iGetAddressDetails");
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(LLPGActivity.this));
                jsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(LLPGActivity.this));

                if (AppConfig.buildVariant != 0) {
                    jsonObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                if (!AppUtils.hasStoredKeys(LLPGActivity.this))
                    AppUtils.fetchClientZip(LLPGActivity.this);

                encryptedRequest = AppUtils.encryptRequest(LLPGActivity.this, jsonObject.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
            JSONObject jsonObject = client.postJson(encryptedRequest);

            // Parsing, setResult and finish all happen inside doInBackground. The message dialog
            // is handed to the main thread.
            if (jsonObject != null && jsonObject.has("ADDRESS_DETAILS")) {
                try {
                    AppLog.logError(getClass(), "WebService Response:" + jsonObject);

                    // ADDRESS_DETAILS is a single object, unlike the ADDRESS array of the search
                    // reply; Gson maps it onto the same ADDRESS type.
                    JSONObject addressDetails = jsonObject.getJSONObject("ADDRESS_DETAILS");

                    Gson gson = new Gson();
                    ADDRESS address = gson.fromJson(addressDetails.toString(), ADDRESS.class);
                    AppLog.logError(getClass(), "Address>>>>>>>>" + address.getADMINISTRATIVE_AREA());
                    AppLog.logError(getClass(), "Address>>>>>>>>" + address.getADDRESS_NUMBER());
                    AppLog.logError(getClass(), "Address>>>>>>>>" + address.getBUILDING_NAME());
                    AppLog.logError(getClass(), "Address>>>>>>>>" + address.getBUILDING_NUMBER());
                    AppLog.logError(getClass(), "Address>>>>>>>>" + address.getTOWN_NAME());

                    // Copies the parsed fields into LOCATION_DATA, returned as the custome_address
                    // extra. Coordinates are copied as the strings the reply holds.
                    LOCATION_DATA location_data = new LOCATION_DATA();
                    location_data.setGEO_LOCATION_TYPE(address.getLOCALITY_NAME());
                    location_data.setREPORT_ADDRESS1(address.getADDRESS_NUMBER());
                    location_data.setREPORT_ADDRESS2(address.getTHOROUGHFARE_NAME());
                    location_data.setREPORT_CITY(address.getPOST_TOWN());
                    location_data.setREPORT_TOWN(address.getTOWN_NAME());
                    location_data.setREPORT_PINCODE(address.getPOSTCODE());
                    location_data.setREPORT_COUNTRY(address.getCOUNTRY_CODE());
                    location_data.setGEO_LOCATION_TYPE(address.getGEO_LOCATION_TYPE());
                    location_data.setGEO_TYPES(address.getGEO_TYPES());
                    location_data.setLOCATION(address.getFULL_ADDRESS());
                    location_data.setREPORT_UPRN(address.getUPRN());
                    location_data.setLPI_KEY(address.getLPI_KEY());
                    location_data.setREPORT_USRN(address.getUSRN());
                    location_data.setINCIDENT_LATITUDE(address.getLATITUDE());
                    location_data.setINCIDENT_LONGITUDE(address.getLONGITUDE());
                    location_data.setREPORT_ADDRESS3(address.getDEPENDENT_LOCALITY());

                    Intent intent = new Intent();
                    intent.putExtra("LLPG_ADDRESS", address);
                    // A null latitude or longitude, or a non-numeric one, throws here. The catch
                    // prints it, and the activity stays open with no result set.
                    double g_lat = Double.parseDouble(address.getLATITUDE());
                    double g_lng = Double.parseDouble(address.getLONGITUDE());
                    double[] latlong = new double[2];
                    latlong[0] = g_lat;
                    latlong[1] = g_lng;
                    // Builds a one-result REVERSEGEOCODING object in the layout of a
                    // reverse-geocoding reply: status, result types, formatted address, address
                    // components and geometry.
                    REVERSEGEOCODING reverseGeocoding = new REVERSEGEOCODING();
                    List<com.ZI.BPN.pojos.Result> results = new ArrayList<com.ZI.BPN.pojos.Result>();
                    List<Address_component> address_components = new ArrayList<Address_component>();
                    com.ZI.BPN.pojos.Result result = new com.ZI.BPN.pojos.Result();
                    Address_component addressComponent = new Address_component();
                    if (address != null) {
                        reverseGeocoding.setStatus("ok");
                        ArrayList<String> types = new ArrayList<String>();
                        // GEO_TYPES is split on commas, so "premise,street_address" gives two
                        // types and a lone comma gives none. A value without a comma, including an
                        // empty one, becomes a single type, and a null value throws into the
                        // catch.
                        if (!address.getGEO_TYPES().isEmpty() && address.getGEO_TYPES().contains(",")) {
                            if (address.getGEO_TYPES().split(",").length > 0) {
                                String allTypes[] = address.getGEO_TYPES().split(",");
                                for (int i = 0; i < allTypes.length; i++) {
                                    types.add(allTypes[i]);
                                }
                            }
                        } else {
                            types.add(address.getGEO_TYPES());
                        }
                        // Each non-empty field adds one component tagged with one type: post town
                        // as locality, country as country, postcode as postal_code, street as
                        // route and town as postal_town. Null or empty fields add nothing.
                        if (address.getPOST_TOWN() != null && !address.getPOST_TOWN().isEmpty()) {
                            addressComponent = new Address_component();
                            addressComponent.setLong_name(address.getPOST_TOWN());
                            ArrayList<String> types_ = new ArrayList<String>();
                            types_.add("locality");
                            addressComponent.setTypes(types_);
                            address_components.add(addressComponent);

                        }
                        if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                            addressComponent = new Address_component();
                            addressComponent.setLong_name(address.getCOUNTRY());
                            ArrayList<String> types_ = new ArrayList<String>();
                            types_.add("country");
                            addressComponent.setTypes(types_);
                            address_components.add(addressComponent);
                        }
                        if (address.getPOSTCODE() != null && !address.getPOSTCODE().isEmpty()) {
                            addressComponent = new Address_component();
                            addressComponent.setLong_name(address.getPOSTCODE());
                            ArrayList<String> types_ = new ArrayList<String>();
                            types_.add("postal_code");
                            addressComponent.setTypes(types_);
                            address_components.add(addressComponent);
                        }
                        if (address.getTHOROUGHFARE_NAME() != null && !address.getTHOROUGHFARE_NAME().isEmpty()) {
                            addressComponent = new Address_component();
                            addressComponent.setLong_name(address.getTHOROUGHFARE_NAME());
                            ArrayList<String> types_ = new ArrayList<String>();
                            types_.add("route");
                            addressComponent.setTypes(types_);
                            address_components.add(addressComponent);
                        }
                        if (address.getTOWN_NAME() != null && !address.getTOWN_NAME().isEmpty()) {
                            addressComponent = new Address_component();
                            addressComponent.setLong_name(address.getTOWN_NAME());
                            ArrayList<String> types_ = new ArrayList<String>();
                            types_.add("postal_town");
                            addressComponent.setTypes(types_);
                            address_components.add(addressComponent);
                        }
                        // The country is added a second time under administrative_area_level_2, so
                        // a non-empty country yields two components.
                        if (address.getCOUNTRY() != null && !address.getCOUNTRY().isEmpty()) {
                            addressComponent = new Address_component();
                            addressComponent.setLong_name(address.getCOUNTRY());
                            ArrayList<String> types_ = new ArrayList<String>();
                            types_.add("administrative_area_level_2");
                            addressComponent.setTypes(types_);
                            address_components.add(addressComponent);
                        }
                        result.setTypes(types);
                        result.setFormatted_address(address.getFULL_ADDRESS());
                        result.setAddress_components(address_components);

                        // Geometry holds the same parsed coordinates as the location extra, with
                        // GEO_LOCATION_TYPE as its location type.
                        Geometry geometry = new Geometry();
                        Location location = new Location();
                        location.setLat(g_lat);
                        location.setLng(g_lng);
                        geometry.setLocation(location);
                        geometry.setLocation_type(address.getGEO_LOCATION_TYPE());
                        result.setGeometry(geometry);
                        results.add(result);
                        reverseGeocoding.setResults(results);
                    }

                    // The caller gets five extras in all: LLPG_ADDRESS plus these four. setResult
                    // comes before finish so the result goes with the closing activity.
                    intent.putExtra("location", latlong);
                    intent.putExtra("address", address.getFULL_ADDRESS());
                    intent.putExtra("Object", reverseGeocoding);
                    intent.putExtra("custome_address", location_data);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (jsonObject != null && jsonObject.has("P_MESSAGE")) {
                try {
                    // Read here so the lambda, which runs later on the main thread, captures a
                    // final string.
                    final String message = jsonObject.getString("P_MESSAGE");
                    runOnUiThread(() -> new DialogHelper(LLPGActivity.this).showDialog(
                            messages.getCOMMON_ALERT(),
                            message,
                            messages.getOK_BUTTON(),
                            new DismissUprnLookupListener(UprnLookupTask.this)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // onPostExecute ignores this value and only closes the progress dialog.
            return jsonObject;
        }

        @Override
        protected void onPostExecute(final JSONObject result) {
            super.onPostExecute(result);
            // Runs on the main thread after success, message and failure alike, so the progress
            // dialog closes in each case.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Opened before doInBackground starts, so it covers the request as well as the parsing
            // and result handling done on the worker thread.
            if (progressDialog == null)
                progressDialog = ProgressDialog.show(LLPGActivity.this, "",
                        messages.getCOMMON_LOADING());
        }
    }
}
