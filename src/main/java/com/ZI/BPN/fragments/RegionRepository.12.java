package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.WasteManagement.WasteHomeActivity;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.WasteCollectionTable;
import com.ZI.BPN.mobileWorker.pojos.WasteTask;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.FindMyBin;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.Report_Request_Params;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class RegionRepository extends Fragment implements PageFragment.PageCallback, PageFragment.PageItemListener,
		ViewPager.f_2, WebServiceClient.ResultListener, ActivityResultHandler, Callback {
	/**
	 * These static fields are shared by all instances of the fragment and outlive any one of them.
	 */
	static int pageCount = 0;
	static int itemIndex = 0;
	public static ArrayList<String> selectedIds = new ArrayList<String>();
	private static ArrayList<ITEM> items = new ArrayList<ITEM>();
	private static ArrayList<PAGE> pages = new ArrayList<PAGE>();
	private CustomEditText currentEditText;
	Tab tab;
	REVERSEGEOCODING reverseGeocoding;
	LOCATION_DATA locationData;
	CustomEditText facilityField;

	WsButton submitButton;
	TEXT_MESSAGES textMessages;
	FragmentActivity activity;
	String imagePickerId;
	StringBuffer logBuffer = new StringBuffer();
	private boolean isLoading = false;
	private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<String, ArrayList<REPORT_DATA>>();
	private CustomEditText focusedField = null;
	private CATEGORY category;
	private ArrayList<REPORT_DATA> reportData = new ArrayList<REPORT_DATA>();
	private PageFragment idProvider;
	private int categoryId;
	private StringBuffer evidenceBuffer = new StringBuffer();
	private HashMap<String, String> labelMap = new HashMap<String, String>();
	private FormTextView webServiceItem;
	private ROOT_REPORT_DATA rootReportData;
	private WebServiceClient webService;
	private SharedPreferences preferences;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private String extraName;
	private String extraValue;

	/**
	 * Adapter for viewpager
	 */
	class PagesAdapter extends PagerAdapter {
		Context context;

		public PagesAdapter(Context context, Map<String, String> hintsMap,
                            HashMap<String, ArrayList<EvidenceImagePaths>> savedEvidence) {
			super();
			this.context = context;
			// pages is static and shared by every instance of this fragment. Clearing it here
			// means the most recently built adapter decides its contents.
			pages.clear();
			pageViews.clear();
			int size = category.getPAGES().size();
			AppLog.logError(PagesAdapter.class, "Number of pages:" + size);
			if (category != null) {
				for (int i = 0; i < category.getPAGES().size(); i++) {
					pages.add(category.getPAGES().get(i));
					String pageId = category.getPAGES().get(i).getP_ID();
					AppLog.logError(PagesAdapter.class, "#####################################################" + pageId);
					// Every page view is built up front here, so getCount is fixed once the
					// constructor returns.
					View v = idProvider.buildReportView(category.getPAGES().get(i),
									category.getPAGES().get(i).getP_NAME(), hintsMap, savedEvidence, extraName,
											extraValue, null);
					pageViews.add(v);
				}
			}
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Any view held in pageViews reports its index. A view not in the list gets -1, which
			// ViewPager reads as POSITION_UNCHANGED, not POSITION_NONE, so that page is kept
			// rather than dropped.
			return pageViews.indexOf(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			// Each page view is built once and reused. Adding it again only works because
			// destroyItem removed it from the container first.
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so matching is by identity.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			super.restoreState(arg0, arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}// end of PagesAdapter

	static class ItemViewHolder {
		private LinearLayout rowLayout;
		private ImageView iconView;
		private TextView titleView;
		private TextView subtitleView;
		private TextView valueView;
		private TextView detailView;
	}// end of ItemViewHolder

	/**
	 * Async task to fetch the dynamic answers of an item
	 */
	private class DynamicAnswersTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject data = null;
			WebServiceClient client = new WebServiceClient(activity, null);
			try {
				JSONObject paramObject = new JSONObject();
				JSONObject innerObject = new JSONObject();
				for (int i = 0; i < params[0].length(); i++) {
					if (i == 0)
						continue;
					innerObject.put("UPRN", locationData.getREPORT_UPRN());

				}
				paramObject.put("P_ITEM_ID", Integer.parseInt(params[0]));
				paramObject.put("P_PARAMS_VALUE", innerObject);
				paramObject.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				paramObject.put("P_USER_ID", AppUtils.getUserId(activity));
				paramObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				// A council id that is not numeric throws here, and the catch leaves data null.
				// showLookupDialog then receives null.
				paramObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
				paramObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				paramObject.put("P_WS_NAME", "iGetDynamicAnswers");
				paramObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceInfo(activity));
				// P_APP_ID is sent only for a non-zero build variant. With variant 0 the key is
				// absent from the request.
				if (AppConfig.buildVariant != 0)
					paramObject.put("P_APP_ID", AppConfig.buildVariant);

				// Prepare the request key if needed before encoding the request
				if (!AppUtils.hasRequestKey(activity))
					AppUtils.loadRequestKey(activity);

				String encryptedString = AppUtils.encodeRequest(activity, paramObject.toString());
				data = client.postJson(encryptedString);

			} catch (Exception e) {
			}
			return data;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			/* Dismiss the progress dialog */
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			try {
				AppLog.logError(getClass(), " Response: " + result);
				showLookupDialog(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			/* Show progress dialog */
			progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
		}
	}// end of DynamicAnswersTask

	/**
	 * Asynchronous task that sends the waste data and stores the returned tasks
	 * in the local database
	 */
	class ReportSubmitTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;
		long elapsedTime = 0;

		private ReportSubmitTask() {
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject data = null;

			new WebServiceClient(activity, null);

			// The request carries the reportData list as it stands when the task starts running.
			rootReportData.setREPORT_DATA(reportData);

			DatabaseAccess access = DatabaseAccess.getInstance(ZIApplication.appContext);
			SQLiteDatabase db = access.getDatabase();
			try {

				Report_Request_Params reportRequest = new Report_Request_Params();
				reportRequest.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
				reportRequest.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
				reportRequest.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
				reportRequest.setP_WS_NAME(params[0]);
				reportRequest.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
				reportRequest.setP_WASTE_DATA(rootReportData);
				reportRequest.setP_CLIENT_ID(AppUtils.getClientId(activity));
				// As in the lookup request, the app id is left unset when the build variant is 0.
				if (AppConfig.buildVariant != 0)
					reportRequest.setP_APP_ID(AppConfig.buildVariant);

				Type type = new TypeToken<Report_Request_Params>() {
				}.getType();
				String jsonServiceRequest = new Gson().toJson(reportRequest,
						type);

				// Prepare the request key if needed before encoding the request
				if (!AppUtils.hasRequestKey(activity))
					AppUtils.loadRequestKey(activity);

				jsonServiceRequest = AppUtils.encodeRequest(activity, jsonServiceRequest);

				long before = System.currentTimeMillis();
				data = webService.postJson(jsonServiceRequest);
				AppLog.logError(getClass(), "Total Time for webservice REsponse: "
						+ ((System.currentTimeMillis() - before) / 1000));

				if (data != null) {
					long start_time = System.currentTimeMillis();

					WasteCollectionTable wasteCollectionTable = new WasteCollectionTable();
					// This delete runs before the transaction opens and is not rolled back with
					// it. If parsing or an insert fails afterwards, the table stays empty until
					// the next successful response.
					int result = wasteCollectionTable.deleteAll(db);
					AppLog.logError(getClass(), " Number of records delelted are: " + result);

					// Parse JSon response
					WasteTask wasteTask = new Gson().fromJson(data.toString(),
							WasteTask.class);

					db.beginTransaction();
					for (int i = 0; i < wasteTask.getTask().size(); i++) {
						ContentValues values = new ContentValues();

						values.put("address", wasteTask.getTask().get(i).getAddress());
						values.put("latitude", wasteTask.getTask().get(i).getLatitude());
						values.put("longitude", wasteTask.getTask().get(i).getLongitude());
						values.put("status", wasteTask.getTask().get(i).getStatus());
						values.put("status_name", wasteTask.getTask().get(i).getStatus_name());
						values.put("subject", wasteTask.getTask().get(i).getSubject());
						values.put("task_type", wasteTask.getTask().get(i).getTask_type());
						values.put("task_id", wasteTask.getTask().get(i).getTask_id());
						values.put("street_name", wasteTask.getTask().get(i).getStreet_name());
						values.put("lifecycle_id", wasteTask.getTask().get(i).getLifecycle_id());
						values.put("route_sequence", wasteTask.getTask().get(i).getRoute_sequence());
						AppLog.logError(getClass(),
								"route_sequence:" + wasteTask.getTask().get(i).getRoute_sequence());
						values.put("distance", 0);

						WasteCollectionTable wwCollectionTable = new WasteCollectionTable();
						// The table was emptied just before, so this lookup only finds rows
						// inserted earlier in this same loop. A task_id repeated in the response
						// updates its first row instead of adding a second one.
						boolean isRecordExists = wwCollectionTable.existsByTaskId(db,
								"" + wasteTask.getTask().get(i).getTask_id());

						if (isRecordExists)
							elapsedTime = access.updateRecord(db, WasteCollectionTable.tableName, values,
									"" + wasteTask.getTask().get(i).getTask_id());
						else
							elapsedTime = access.insertRecord(db, WasteCollectionTable.tableName, values);
					}
					// This is reached only when every task has been written. Any exception skips
					// it, so the endTransaction in the finally block rolls back all inserts from
					// this response.
					db.setTransactionSuccessful();

					AppLog.logError(getClass(), " Total time to insert " + elapsedTime + " records: "
							+ ((System.currentTimeMillis() - start_time) / 1000));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The transaction is only open when a response was stored
				if (db.inTransaction())
					db.endTransaction();
			}
			return data;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			/* Dismiss the progress dialog */
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				// The button is re-enabled whatever the outcome, so the user can resubmit after a
				// failure.
				submitButton.setEnabled(true);

				AppLog.logError(getClass(), "WebSErvice Res:" + result + " ");
				// Only a non-null response leads back to the home screen. A null one leaves the
				// form open with no message.
				if (result != null) {

					Intent intent = new Intent(activity, WasteHomeActivity.class);
					intent.putExtra("TAB", tab);
					// CLEAR_TOP returns to an existing WasteHomeActivity and finishes the screens
					// above it, so this form is not left on the back stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			} catch (Exception e) {
			}
		}

		@Override
		protected void onPreExecute() {
			// The last argument makes the dialog non-cancelable, so back cannot close it while the
			// request runs.
			progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
		}

	}// end of ReportSubmitTask

	/**
	 * Uploads one evidence image
	 */
	class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(EvidenceImagePaths... params) {
			int count = params.length;
			AppLog.logError(EvidenceUploadTask.class, "Params length: " + count);
			// Only the first argument is uploaded. Any further EvidenceImagePaths passed to
			// execute are ignored.
			EvidenceImagePaths evidenceFile = params[0];
			String prefix = "REPORT_QA_EVI";
			// Only an is_primary of "1", in any letter case, uses REPORT_EVI. Every other value
			// uses REPORT_QA_EVI.
			if (evidenceFile.getIs_primary().equalsIgnoreCase("1")) {
				prefix = "REPORT_EVI";
			}

			webService.uploadEvidenceWithTag(evidenceFile.getImagePath(), "", evidenceBuffer, -1, prefix, null,
					evidenceFile.getEvidence_id(), evidenceFile.getEvidence_que_name(),
					"" + evidenceFile.getNumber_of_plugins_count(),
					"" + evidenceFile.getPlugin_evidences_count());
			return null;
		}
	}

	class BinDayTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;

		private BinDayTask() {
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject data = null;

			new WebServiceClient(activity, null);

			rootReportData.setREPORT_DATA(reportData);

			try {

				Report_Request_Params reportRequest = new Report_Request_Params();
				reportRequest.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
				reportRequest.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(activity));
				reportRequest.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
				reportRequest.setP_WS_NAME(params[0]);
				reportRequest.setP_USER_ID(AppUtils.getUserId(activity));
				reportRequest.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
				reportRequest.setP_JSON_DATA(rootReportData);
				reportRequest.setP_CLIENT_ID(AppUtils.getClientId(activity));
				// A missing preference gives 0. A stored value that is not numeric throws, and the
				// catch leaves data null.
				reportRequest.setP_FORM_ID(Integer.parseInt(preferences.getString("form_id", "0")));
				reportRequest.setP_CATEGORY_ID(Integer.parseInt(preferences.getString("category_id", "0")));
				if (AppConfig.buildVariant != 0)
					reportRequest.setP_APP_ID(AppConfig.buildVariant);
				Type type = new TypeToken<Report_Request_Params>() {
				}.getType();
				String jsonServiceRequest = new Gson().toJson(reportRequest,
						type);

				// Prepare the request key if needed before encoding the request
				if (!AppUtils.hasRequestKey(activity))
					AppUtils.loadRequestKey(activity);

				jsonServiceRequest = AppUtils.encodeRequest(activity, jsonServiceRequest);

				data = webService.postJson(jsonServiceRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return data;
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			/* Dismiss the progress dialog */
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				submitButton.setEnabled(true);

				// A null result throws here and the catch below ignores it, so the user sees
				// neither the bin list nor an alert. A P_RESULT other than 1 falls through to
				// P_MESSAGE, if present.
				if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1 && result.has("P_DATA")) {
					FindMyBin bins = new Gson().fromJson(result.toString(),
							FindMyBin.class);

					AppLog.logDebug(getClass(), "Note: " + bins.getP_NOTE());
					AppLog.logDebug(getClass(), "Result: " + bins.getP_RESULT());
					AppLog.logDebug(getClass(), "P_DATA: " + bins.getP_DATA().size());

					FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
							.beginTransaction();
					BinListFragment viewReportFragment = new BinListFragment();
					String label = preferences.getString("category_name", "");
					viewReportFragment.setStyle(extraName, extraValue, label, result.getString("P_NOTE"));
					viewReportFragment.setBinData(bins);
					// The form is replaced and the transaction is added to the back stack, so back
					// returns to this form.
					fragmentTransaction.replace(com.zi.KanhaMedicalCentre.R.id.realtabcontent, viewReportFragment, "");
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					for (int i = 0; i < bins.getP_DATA().size(); i++) {
						AppLog.logError(getClass(), bins.getP_DATA().get(i).getTitle() + "");
						AppLog.logError(getClass(), "" + bins.getP_DATA().get(i).getDateTime());
						AppLog.logError(getClass(), "" + bins.getP_DATA().get(i).getMessage());
						AppLog.logError(getClass(), bins.getP_DATA().get(i).getIconURL() + "");
					}
				} else if (result.has("P_MESSAGE")) {
					showAlert(result.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());
				}

			} catch (Exception e) {
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
		}

	}// end of BinDayTask

}
