/*
 * Lets the user pick a product either by typing with autocomplete from the local product table or
 * by scanning a barcode that a web service looks up. onCreate loads every product row into four
 * parallel arrays, feeds the names to the autocomplete and wires the scan and done listeners. A
 * scan returns through onActivityResult and starts BarcodeLookupTask, whose response puts VALUE
 * into the input. findProductIndex maps the typed text back to an array index.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONObject;

public class ProductSearchFragmentActivity extends FragmentActivity {
    private Button scanButton;
    private Button doneButton;
	private Cursor productCursor;
	/**
	 * These stay empty strings until a barcode lookup returns both CODE and VALUE.
	 */
	String responseValue="";
	String responseCode="";
	/**
	 * These are parallel arrays: index i in each refers to the same product row, so they must be
	 * filled and read with one shared index.
	 */
	String[] productNames;
	String[] productIds;
	String[] charges;
	String[] chargeUoms;

	private TextView titleView;
	private String header;
	private Tab tab;
	AutoCompleteTextView productInput;
	


	/**
	 * Returns a cursor that is still open, so the caller must close it. The limit 0 and a null
	 * filter are passed straight to getAssetsFiltered.
	 */
	private Cursor queryProducts(Context c, String orderBy, String order,
			int limit) {
		
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase db = databaseAccess.openReadableDatabase();

		Cursor cursor = databaseAccess.getAssetsFiltered(db, orderBy, order, limit, null);
		int count = cursor.getCount();
		AppLog.logDebug(ProductSearchFragmentActivity.class, "Products Count: "
				+ count);
		return cursor;
	}

	/**
	 * Does a case-insensitive exact match of the typed text and returns the first index found, or
	 * -1. For example, typing "paracetamol" matches "Paracetamol" at index 3, so productIds[3] and
	 * charges[3] belong to it.
	 */
	final int findProductIndex() {
		for (int i = 0; i < productNames.length; i++) {
			if (productNames[i].equalsIgnoreCase(productInput.getText().toString()))
				return i;
		}

		// not found
		return -1;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 27 is handled. A null intent starts no lookup.
		if (requestCode == 27) {
			if (requestCode == 27) {
				if (data != null) {
					String contents = data.getStringExtra("SCAN_RESULT");
					AppLog.logDebug(ProductSearchFragmentActivity.class, "" + contents);
					new BarcodeLookupTask().execute(contents);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_search_fragment);
		Intent intent = getIntent();
		tab = (Tab) intent.getSerializableExtra("TAB");
		header = intent.getStringExtra("HEADER");
		scanButton = (Button) findViewById(R.id.img_scan);
		doneButton = (Button)findViewById(R.id.add_stock_done_btn);
		titleView = (TextView)findViewById(R.id.home_frag_title);
		productInput = (AutoCompleteTextView) findViewById(R.id.autocompleteProduct);
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(header);
		
		doneButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
		scanButton.setText("Scan");
		AppLog.logDebug(ProductSearchFragmentActivity.class, "################## In Products search screen ###################");

		scanButton.setOnClickListener(new ScanClickListener(this));
		doneButton.setOnClickListener(new ProductSearchConfirmListener(this));


		productCursor = queryProducts(this, "product_id", "DESC",0);

		productNames = new String[productCursor.getCount()];
		productIds = new String[productCursor.getCount()];
		charges = new String[productCursor.getCount()];
		chargeUoms = new String[productCursor.getCount()];
		// With no rows the arrays stay empty, no adapter is set, and findProductIndex returns -1.
		if(productCursor.getCount()>0){
			// Move to first record
			productCursor.moveToFirst();

			int h = 0;
			do {
				// Set assign the values when fetching appropriate fields
				productNames[h] = productCursor.getString(productCursor
						.getColumnIndexOrThrow("name"));
				productIds[h] = productCursor.getString(productCursor
						.getColumnIndexOrThrow("product_id"));
				charges[h] = productCursor.getString(productCursor
						.getColumnIndexOrThrow("charge"));
				chargeUoms[h] = productCursor.getString(productCursor
						.getColumnIndexOrThrow("charge_uom"));
				AppLog.logDebug(ProductSearchFragmentActivity.class, "Product name: " + productNames[h]);
				if (h < productCursor.getCount()) {
					h++;
				}
			} while (productCursor.moveToNext());

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, R.layout.textview_layout, productNames);
			productInput.setAdapter(adapter);
			if(productNames != null && productNames.length>0){
				productInput.setOnTouchListener(new DropDownTouchListener(this));
			}
		}
		// The cursor is closed on both the empty and the non-empty path, after its values have
		// been copied.
		productCursor.close();

	}
	private class BarcodeLookupTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;

		@Override
		protected JSONObject doInBackground(String... params) {
			WebServiceClient webServiceClient = new WebServiceClient(ProductSearchFragmentActivity.this,null);
			JSONObject jsonResponse=null;
			try {

				JSONObject jsonParam = new JSONObject();
				jsonParam.put("P_BARCODE",params[0]);
				jsonParam.put("P_TYPE", QueryStrings.noteRequestCode);
				jsonParam.put("P_CLIENT_ID", AppUtils.getClientId(ProductSearchFragmentActivity.this));
				jsonParam.put("P_USER_ID", AppUtils.getUserId(ProductSearchFragmentActivity.this));
				jsonParam.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(ProductSearchFragmentActivity.this));
				// The council id is parsed to an int, so a non-numeric stored value throws and the
				// task returns null.
				jsonParam.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(ProductSearchFragmentActivity.this)));
				jsonParam.put("P_ACCESS_KEY", AppUtils.getAccessKey(ProductSearchFragmentActivity.this));
				jsonParam.put("P_WS_NAME", "iGetItemFromBarcode");
				jsonParam.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(ProductSearchFragmentActivity.this));
				if (AppConfig.buildVariant != 0)
					jsonParam.put("P_APP_ID", AppConfig.buildVariant);
				// fetchClientZip runs only when hasStoredKeys is false, and always before
				// encryptRequest builds the body.
				if (!AppUtils.hasStoredKeys(ProductSearchFragmentActivity.this)) {
					AppUtils.fetchClientZip(ProductSearchFragmentActivity.this);
				}
				jsonResponse = webServiceClient
						.postJson(AppUtils.encryptRequest(ProductSearchFragmentActivity.this, jsonParam
								.toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any exception leaves this null, and onPostExecute then shows the connectivity toast.
			return jsonResponse;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			try {
				AppLog.logDebug(getClass(), " Response: " + result);
				
				if(result!=null){
				// A response without CODE or VALUE is ignored silently.
				if (result.has("CODE") && result.has("VALUE")) {
					responseValue =result.getString("VALUE");
					responseCode=result.getString("CODE");
					// Putting VALUE into the input lets findProductIndex match it later if it
					// equals a product name.
					productInput.setText(responseValue);
				}
				}
				else
					Toast.makeText(ProductSearchFragmentActivity.this, ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {

			progressDialog = ProgressDialog.show(ProductSearchFragmentActivity.this, "",ZIApplication.textMessages.getACTIVITY_UPDATING());
		}
	}

	

}
