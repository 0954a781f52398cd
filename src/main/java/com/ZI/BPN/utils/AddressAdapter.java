/*
 * Supplies address suggestions for a text field with suggestions: each row shows one ADDRESS's
 * full address text, and the filter turns typed text into a web search. AddressFilter starts an
 * AddressSearchTask with the text on its worker thread and blocks on get(). The task builds a JSON
 * request, encrypts it, posts it and maps the returned ADDRESS array with Gson into
 * fetchedAddresses. The filter then reads that list and, on the UI thread, replaces the adapter's
 * addresses list and notifies the view. The addresses list is the state the adapter and the filter
 * share, and each new search replaces it.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ZI.BPN.pojos.ADDRESS;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressAdapter extends BaseAdapter implements Filterable {
    /**
     * Rows on display. It starts as a copy of the constructor list, and
     * AddressFilter.publishResults replaces it whenever a search gives a non-null list, so
     * positions always refer to the latest result.
     */
    List<ADDRESS> addresses = new ArrayList();
    private Context context;
    /**
     * Read only by AddressSearchTask: value 1 sends the stored council id as a number, and any
     * other value sends an empty council id.
     */
    private int councilLocationMode;

    public AddressAdapter(Context context, List<ADDRESS> addresses, int councilLocationMode) {
        this.context = context;
        this.councilLocationMode = councilLocationMode;
        // Copies the items into this adapter's own list, so later adds or removes on the caller's
        // list are not seen here.
        this.addresses.addAll(addresses);
        AppLog.logError(AddressAdapter.class, "SHOW_COUNCIL_LOC:" + councilLocationMode);
    }

    /**
     * Count is the size of the current list, so an empty search result leaves the view with no
     * rows.
     */
    public int getCount() {
        int addrCount=this.addresses.size();
        AppLog.logError(AddressAdapter.class,"===="+"getCount"+"===="+addrCount);
        return this.addresses.size();
    }

    /**
     * Position must be below getCount(), or the list's get throws.
     */
    public ADDRESS getItem(int position) {
        return this.addresses.get(position);
    }

    /**
     * Ids are just positions, so the same id can name a different address after a new search.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View titleView, ViewGroup parent) {
        if (titleView == null) {
            // Inflates a row only when there is no recycled view. A reused row gets its text and
            // gravity set again below, so nothing from an earlier address stays on it.
            titleView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.textview_layout, parent, false);
        }
        String title = getItem(position).getFULLADDRESS();
        AppLog.logError(AddressAdapter.class,"*********************************"+title);
        TextView addressText = (TextView) titleView.findViewById(R.id.text_view);
        addressText.setGravity(Gravity.LEFT);
        addressText.setText(getItem(position).getFULLADDRESS());
        return titleView;
    }


    /**
     * Each call makes a new AddressFilter bound to this adapter; its performFiltering runs on the
     * filter's worker thread.
     */
    public Filter getFilter() {
        return new AddressFilter(this);
    }

    /**
     * Fetches addresses from a web search in the background. AddressFilter blocks until it
     * finishes, then publishes them.
     */
    class AddressSearchTask extends AsyncTask<String,Void,JSONObject> {
        /**
         * Stays null until a response with an ADDRESS array arrives. While it is null, the filter
         * uses the adapter's current list.
         */
        List<ADDRESS> fetchedAddresses = null;

        @Override // android.os.AsyncTask
        protected JSONObject doInBackground(String... searchBarContent) {
            // Runs on the AsyncTask background thread, so the blocking post below does not hold up
            // the UI thread.
            WebServiceClient client = new WebServiceClient(AddressAdapter.this.context, null);
            JSONObject requestParams = new JSONObject();
            String strRequest="";
            try {
                // Only the first string given to execute is used as the search text.
                requestParams.put("P_VALUE", searchBarContent[0]);
                requestParams.put("P_TOTAL_REC", 10);
                requestParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(AddressAdapter.this.context));
                requestParams.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(AddressAdapter.this.context));
                requestParams.put("P_WS_NAME", "iGetAddressData");
                requestParams.put("P_CLIENT_ID", AppUtils.getClientId(AddressAdapter.this.context));
                requestParams.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(AddressAdapter.this.context));
                // The council id is sent as a number only in mode 1, and it must then parse as an
                // int. If any step here throws, nothing is posted.
                if (AddressAdapter.this.councilLocationMode == 1) {
                    requestParams.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(AddressAdapter.this.context)));
                } else {
                    requestParams.put("P_COUNCIL_ID", "");
                }
                // The app id is added only for a non-zero build variant; zero leaves the key out
                // of the request.
                if (com.ZI.BPN.config.AppConfig.buildVariant != 0) {
                    requestParams.put("P_APP_ID", com.ZI.BPN.config.AppConfig.buildVariant);
                }
                // When no keys are stored they are fetched here, before the request is encrypted
                // on the next step.
                if (!AppUtils.hasStoredKeys(AddressAdapter.this.context)) {
                    AppUtils.fetchClientZip(AddressAdapter.this.context);
                }
                strRequest = AppUtils.encryptRequest(AddressAdapter.this.context, requestParams.toString());

            } catch (Exception jsonException) {
                jsonException.printStackTrace();
                return null;
            }
            // A null result skips parsing, and onPostExecute then does nothing.
            JSONObject webResult = client.postJson(strRequest);
            // A new list is made only for a response containing ADDRESS; any other response keeps
            // the previous results. A parse failure partway keeps the entries added so far.
            if (webResult != null && webResult.has("ADDRESS")) {
                JSONArray addressArray;
                try {
                    AppLog.logError(getClass(), "WebService Response:" + webResult);
                    fetchedAddresses = new ArrayList<ADDRESS>();
                    addressArray = webResult.getJSONArray("ADDRESS");
                    if (addressArray != null) {
                        for (int i = 0; i < addressArray.length(); i++) {
                            AppLog.logError(getClass(), "" + addressArray.get(i).toString());
                            // Each element is turned back into JSON text and mapped onto ADDRESS
                            // by field name. For example, an array of three objects gives three
                            // entries in the same order.
                            ADDRESS addressObj = new com.google.gson.Gson().fromJson(addressArray.get(i).toString(), ADDRESS.class);
                            fetchedAddresses.add(addressObj);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (webResult != null) {
                webResult.has("P_MESSAGE");
            }
            return webResult;
        }

        @Override // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Only a non-null response invalidates the adapter. Swapping in the new list is done
            // separately by the filter's publishResults.
            if (result != null) {
                try {
                    AddressAdapter.this.notifyDataSetInvalidated();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
