/*
 * Shows dynamic data for one asset as tabs. onCreate reads ASSET_ID from the intent (0 when
 * absent), prepares a FragmentTabHost and starts FetchTabsTask, which posts an encrypted
 * iGetDynamicData request. Each entry in the reply's TABS array becomes one QuestionPagerFragment
 * tab, handed its PAGES array as a JSON string. A missing reply or a server message is shown in a
 * dialog instead.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import androidx.fragment.app.FragmentTabHost;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDMDataActivity extends FragmentActivity {

	private FragmentTabHost tabHost;
	private JSONObject mdmData;
	private ProgressDialog progressDialog;
	private int assetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mdmdata);
		assetId = getIntent().getIntExtra("ASSET_ID", 0);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before FetchTabsTask adds tabs in onPostExecute.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		new FetchTabsTask().execute();

	}

	/**
	 * Opens the progress dialog in onPreExecute and stores it in the activity field. It is closed
	 * at the end of onPostExecute whatever the outcome.
	 */
	class FetchTabsTask extends AsyncTask<String, JSONObject, JSONObject> {
		@Override
		protected JSONObject doInBackground(String... params) {
			WebServiceClient webServiceClient = new WebServiceClient(
					MDMDataActivity.this);
			JSONObject object = null;
			try {
				JSONObject requestJson = new JSONObject();
				requestJson.put("P_CLIENT_ID",
						AppUtils.getClientId(MDMDataActivity.this));
				requestJson.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(MDMDataActivity.this));
				requestJson.put("P_COUNCIL_ID",
						Integer.parseInt(AppUtils
								.getCouncilId(MDMDataActivity.this)));
				requestJson.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(MDMDataActivity.this));
				requestJson.put("P_WS_NAME", "iGetDynamicData");
				requestJson.put("P_DEVICE_DETAIL",
						AppUtils.buildDeviceDetailJson(MDMDataActivity.this));
				requestJson.put("P_USER_ID",
						AppUtils.getUserId(MDMDataActivity.this));
				if (AppConfig.buildVariant != 0) {
					requestJson.put("P_APP_ID", AppConfig.buildVariant);
				}
				// The asset id is sent as P_TYPE_PK, paired with the question request code as
				// P_TYPE.
				requestJson.put("P_TYPE", QueryStrings.questionRequestCode);
				requestJson.put("P_TYPE_PK", assetId);
                if(!AppUtils.hasStoredKeys(MDMDataActivity.this))
                    AppUtils.fetchClientZip(MDMDataActivity.this);
				object = webServiceClient.postJson(AppUtils.encryptRequest(MDMDataActivity.this,
						requestJson.toString()));
			} catch (Exception e) {
				e.printStackTrace();
				// A null result adds no tabs; onPostExecute shows an alert and closes the
				// progress dialog.
				object = null;
			}
			return object;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				AppLog.logError(getClass(), result + "");
				mdmData = result;
				// A reply with TABS is used even if it also has P_MESSAGE. Otherwise null and
				// message replies get their own dialogs, and a non-null reply with neither adds
				// nothing.
				if (mdmData != null && mdmData.has("TABS")) {
					JSONArray tabsArray = mdmData.getJSONArray("TABS");
					// A JSON error on any entry ends the loop through the catch, and the tabs
					// already added stay.
					for (int i = 0; i < tabsArray.length(); i++) {
						AppLog.logError(getClass(), tabsArray.getJSONObject(i)
								.getJSONArray("PAGES")
								+ "");
						// Each fragment receives its PAGES under the key param1, and TAB_NAME
						// serves as both the tab tag and the label.
						Bundle bundle = new Bundle();
						bundle.putString("param1", tabsArray.getJSONObject(i)
								.getJSONArray("PAGES").toString());
						AppLog.logError(getClass(),
								"Tab Name:"
										+ tabsArray.getJSONObject(i).getString(
												"TAB_NAME"));
						tabHost.addTab(tabHost
								.newTabSpec(
										tabsArray.getJSONObject(i).getString(
												"TAB_NAME"))
								.setIndicator(
										tabsArray.getJSONObject(i).getString(
												"TAB_NAME")),
								QuestionPagerFragment.class, bundle);
					}
				} else if (result == null) {
					new DialogHelper(MDMDataActivity.this).showDialog(
							ZIApplication.textMessages.getCOMMON_ALERT(),
							ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
							ZIApplication.textMessages.getOK_BUTTON(),
							new MDMDataDismissListener(this));
				} else if (result != null && result.has("P_MESSAGE")) {
					new DialogHelper(MDMDataActivity.this).showDialog(
							ZIApplication.textMessages.getCOMMON_ALERT(),
							result.getString("P_MESSAGE"),
							ZIApplication.textMessages.getOK_BUTTON(),
							new MDMDataDismissListener(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();

		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MDMDataActivity.this, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

	}

}
