package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormController;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.ReportHelper;
import com.ZI.BPN.TimesheetDetail;
import com.ZI.BPN.pojos.ASSET_DATA;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.PRODUCT_DATA;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.LocationService;
import com.ZI.BPN.utils.WebServiceClient;
import com.ZI.BPN.widgets.SwipeControlViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment responsible for showing the pages of a form to the user
 */
public class RegionRepository extends Fragment implements
		PageFragment.ButtonClickCallback, PageFragment.ItemSelectedCallback,
		ViewPager.f_2, WebServiceClient.ResultListener, ActivityResultHandler, Callback {

	/** Uploads one evidence image through the web service */
	class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {
		/**
		 * Only the first element of the varargs array is uploaded, so at least one
		 * EvidenceImagePaths must be passed or indexing throws. An is_primary of "1" (any case)
		 * sends the upload as "REPORT_EVI" and any other value as "REPORT_QA_EVI". The two plugin
		 * counts are sent as decimal strings, e.g. 3 becomes "3".
		 */
		@Override
		protected Void doInBackground(EvidenceImagePaths... pathsArray) {
			int length = pathsArray.length;
			AppLog.logError(EvidenceUploadTask.class, "Params length: " + length);
			EvidenceImagePaths paths = pathsArray[0];
			String evidenceType = paths.getIs_primary().equalsIgnoreCase("1") ? "REPORT_EVI" : "REPORT_QA_EVI";
			RegionRepository.this.webService.uploadEvidence(paths.getImagePath(), "",
					RegionRepository.this.evidenceBuffer, -1, evidenceType, null, paths.getEvidence_id(),
					paths.getEvidence_que_name(), "" + paths.getNumber_of_plugins_count(),
					"" + paths.getPlugin_evidences_count());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/** Current working region object */
	private static REGION currentRegion;

	/**
	 * Static, so every instance of this fragment shares it. getItemsByLookupCode treats null here
	 * as "no pager yet" and returns without searching.
	 */
	private static SwipeControlViewPager pager;

	/** Current item id/lookup table id of selected */
	public static ArrayList<String> selectedIds = new ArrayList<String>();

	static int pageCount = 0, itemIndex = 0;

	/**
	 * Static containers to hold the items and pages
	 */
	private static ArrayList<ITEM> items = new ArrayList<ITEM>();
	/**
	 * The lookups below search only these static pages, so they see whatever form the most recent
	 * instance loaded.
	 */
	private static ArrayList<PAGE> pages = new ArrayList<PAGE>();

	private boolean isEditable;
	private int lastPageIndex;
	private String taskFormId;
	private String productCode;
	private int categoryIndex;
	private CustomEditText titleField;
	private WebServiceClient webService;
	private CustomEditText addressField;
	private CATEGORY category;
	Tab tab;
	CustomEditText facilityField;
	private Bitmap thumbnail;
	private CustomEditText sectionField;
	LOCATION_DATA locationData;
	private String imagePickerCode;
	private ASSET_DATA assetData;
	private String addressText;
	private PRODUCT_DATA productData;
	private String sessionHeader;
	private CustomEditText assetNameField;
	private String questionValue;
	private String extraName;
	private CustomEditText productNameField;
	private int currentPageIndex;
	private int savedPageIndex;
	private PageFragment idProvider;
	private SharedPreferences preferences;
	CustomEditText checkboxField;
	TEXT_MESSAGES textMessages;
	private ReportHelper reportHelper;
	private ROOT_REPORT_DATA rootReportData;
	CustomEditText calendarField;
	private int regionIndex;
	LocationService locationService;
	private int sectionIndex;
	LinearLayout container;
	ProgressDialog progressDialog;
	private double[] coordinates;
	String tabName;
	CustomEditText productField;
	REVERSEGEOCODING reverseGeocoding;
	FormController formController;
	private StringBuffer uploadBuffer;
	androidx.fragment.app.k activity;
	private String extraValue;
	private int evidenceCount;
	private String primaryFlag;
	private String formName;
	private String formCode;
	private long sessionStartTime;
	private Uri imageUri;
	StringBuffer logBuffer = new StringBuffer();
	int pageNumber = 0;
	private boolean isLoading = false;
	private ArrayList<ArrayList<REPORT_DATA>> reportDataGroups = new ArrayList<ArrayList<REPORT_DATA>>();
	private HashMap<String, ArrayList<REPORT_DATA>> reportDataMap = new HashMap<String, ArrayList<REPORT_DATA>>();
	private ArrayList<ArrayList<REPORT_DATA>> tabularReportData = new ArrayList<ArrayList<REPORT_DATA>>();
	private ArrayList<String> stringList = new ArrayList<String>();
	private CustomEditText currentEditText = null;
	private CustomEditText focusedField = null;
	private int pageIndex = 0;
	private int currentPage = 0;
	ArrayList<String> addedFieldIds = new ArrayList<String>();
	private HashMap<String, ArrayList<ArrayList<String>>> tabularValues = new HashMap<String, ArrayList<ArrayList<String>>>();
	private HashMap<String, ArrayList<ArrayList<String>>> calendarValues = new HashMap<String, ArrayList<ArrayList<String>>>();
	private ArrayList<TimesheetDetail> timesheetDetails = new ArrayList<TimesheetDetail>();
	private String selectedValue = null;
	private ArrayList<REPORT_DATA> reportData = new ArrayList<REPORT_DATA>();
	private StringBuffer evidenceBuffer = new StringBuffer();

	/**
	 * Container used to hold the datas input by user and sent as reports to
	 * backend
	 */
	private HashMap<String, String> reportAnswers = new HashMap<String, String>();
	String headerText = "";
	String footerText = "";
	ArrayList<String> errorList = new ArrayList<String>();
	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = new HashMap<String, ArrayList<EvidenceImagePaths>>();
	private ArrayList<REPORT_DATA> pendingReportData = new ArrayList<REPORT_DATA>();
	private HashMap<String, String> draftValues = new HashMap<String, String>();
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ArrayList<String> fieldNames = new ArrayList<String>();
	HashMap<String, String> draftAnswers = null;
	private String draftMarker = "";
	private HashMap<String, String> lookupValues = new HashMap<String, String>();
	private HashMap<String, String> extraValues = new HashMap<String, String>();
	private String productOrderKey = "";
	int tabularItemIndex = 0, calendarPageIndex = 0;
	private long lastUpdateTime = 0L;
	private String resultText = "";
	private String statusText = "";
	private double totalValue = 0.0;

	/** Finds the region holding the item with the given id */
	static REGION findRegionByItemId(String ITEMId) {
		for (int i = 0; i < pages.size(); i++) {
			for (int j = 0; j < pages.get(i).getREGIONS().size(); j++) {
				for (int k = 0; k < pages.get(i).getREGIONS().get(j).getITEMS()
						.size(); k++) {
					if (ITEMId.equalsIgnoreCase(pages.get(i).getREGIONS()
							.get(j).getITEMS().get(k).getI_ID())) {

						currentRegion = pages.get(i).getREGIONS().get(j);
						return currentRegion;
					}
				}
			}
		}

		// When no item matches, this returns the region from the last successful call, and that is
		// null until one has succeeded.
		return currentRegion;
	}

	/**
	 * Saves the bitmap as a JPEG in external storage
	 * 
	 * @param BitmapImage
	 * @param photoName
	 * @return absolute path of the file, or an empty string on failure
	 */
	private String saveBitmapToFile(Bitmap BitmapImage, String photoName) {
		String path = Environment.getExternalStorageDirectory().toString();
		File file = new File(path);
		file.mkdirs();

		String imageName = "Image-" + photoName + ".jpg";
		File imageFile = new File(file, imageName);

		// Delete already existing files
		if (imageFile.exists())
			imageFile.delete();
		Log.i("LOAD", path + imageName);
		try {
			FileOutputStream fOutputStream = new FileOutputStream(imageFile);
			// JPEG quality 90 on the 0-100 scale. Any exception during the write makes the method
			// return "" instead of a path.
			BitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
			fOutputStream.flush();
			fOutputStream.close();
			return imageFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Function used to collect the currently addon fields from the draft page
	 */
	private ArrayList<String> collectFieldsFromView(View linearLayout2,
			ArrayList<String> _4) {
		LinearLayout l = ((LinearLayout) linearLayout2);
		ArrayList<String> _4x = new ArrayList<String>();
		for (int n = 0; n < l.getChildCount(); n++) {
			if (l.getChildAt(n) instanceof ScrollView) {

				LinearLayout ll = (LinearLayout) ((ScrollView) l.getChildAt(n))
						.getChildAt(0);
				for (int m = 0; m < ll.getChildCount(); m++) {

					if (ll.getChildAt(m) instanceof LinearLayout) {
						LinearLayout lly = (LinearLayout) ll.getChildAt(m);
						for (int x = 0; x < lly.getChildCount(); x++) {
							if (lly.getChildAt(x) instanceof LinearLayout) {
								LinearLayout llx = (LinearLayout) lly
										.getChildAt(x);
								for (int y = 0; y < llx.getChildCount(); y++) {

									if (llx.getChildAt(y) instanceof CustomEditText) {
										CustomEditText et = ((CustomEditText) llx
												.getChildAt(y));
										// This log is diagnostic only and does not affect what the
										// method returns.
										Log.i(RegionRepository.class
												.getSimpleName(),
												"************ TExtView"
														+ et.getI_NAME() + ","
														+ et.getI_ID() + ","
														+ addedFieldIds.contains(et
																.getI_ID()));
										if (_4.contains(et.getI_ID()))
											_4x.add(et.getI_NAME() + ":"
													+ et.getI_ID());
									}

								}
							}
						}
					}

				}
			}
		}
		return _4x;
	}

	/**
	 * Collects "name:id" of the page items whose id is in the given list
	 */
	private ArrayList<String> collectFieldsFromPage(PAGE p, ArrayList<String> _4) {
		ArrayList<String> _4x = new ArrayList<String>();
		for (int reg = 0; reg < p.getREGIONS().size(); reg++) {

			for (int item = 0; item < p.getREGIONS().get(reg).getITEMS().size(); item++) {

				if (_4.contains(p.getREGIONS().get(reg).getITEMS().get(item).getI_ID()))
					_4x.add(p.getREGIONS().get(reg).getITEMS().get(item).getI_NAME()
							+ ":" + p.getREGIONS().get(reg).getITEMS().get(item).getI_ID());

			}
		}

		return _4x;
	}

	/**
	 * Fetching the items of the page with the given id whose parent lookup
	 * code matches the given lookup code
	 */
	static ArrayList<ITEM> getItemsByLookupCode(String regionCode,
			String lookupCode, String i_ID) {

		PAGE pageObj = null;
		// This local variable hides the static pageCount field, which is left untouched.
		int pageCount = pages.size();
		AppLog.logError(RegionRepository.class, "mPageList:" + pageCount);
		String viewPage = String.valueOf(pager);
		AppLog.logError(RegionRepository.class, "mViewPager:" + viewPage);

		AppLog.logError(RegionRepository.class, "lookupcode:" + lookupCode);
		AppLog.logError(RegionRepository.class, "lookupcode:" + i_ID);


		if (pages == null || pager == null || lookupCode == null)
			return items;

		for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
			if (pages.get(pageIndex).getP_ID().equalsIgnoreCase(i_ID)) {
				pageObj = pages.get(pageIndex);
				break;
			}
		}

		if (pageObj == null)
			return items;

		String code = pageObj.getP_CODE();

		AppLog.logError(RegionRepository.class, "pageObj:" + code);

		// The clear happens only after a matching page is found, so the early returns above keep
		// the previous results.
		items.clear();
		for (int i = 0; i < pageObj.getREGIONS().size(); i++) {
			for (int j = 0; j < pageObj.getREGIONS().get(i).getITEMS().size(); j++) {
				String id = pageObj.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID();
				AppLog.logError(RegionRepository.class, "I_PARENT_LOOKUP_CODE_ID:"+id);
				if (pageObj.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID() != null
						&& lookupCode.equalsIgnoreCase(pageObj.getREGIONS().get(i)
						.getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID())) {
					ITEM item = pageObj.getREGIONS().get(i).getITEMS().get(j);
					// This writes the page id onto the shared ITEM, so the change also shows
					// through pages.
					item.setP_ID(i_ID);
					items.add(item);
				}
			}
		}
		return items;
	}

	/** Clears all input fields of the page and focuses the first one */
	private void clearFormFields(View linearLayout2) {
		LinearLayout l = ((LinearLayout) linearLayout2);
		EditText cu = null;

		for (int n = 0; n < l.getChildCount(); n++) {
			if (l.getChildAt(n) instanceof ScrollView) {

				LinearLayout ll = (LinearLayout) ((ScrollView) l.getChildAt(n))
						.getChildAt(0);
				for (int m = 0; m < ll.getChildCount(); m++) {

					if (ll.getChildAt(m) instanceof LinearLayout) {
						LinearLayout lly = (LinearLayout) ll.getChildAt(m);
						for (int x = 0; x < lly.getChildCount(); x++) {
							if (lly.getChildAt(x) instanceof LinearLayout) {
								LinearLayout llx = (LinearLayout) lly
										.getChildAt(x);
								for (int y = 0; y < llx.getChildCount(); y++) {

									if (llx.getChildAt(y) instanceof CustomEditText) {
										((CustomEditText) llx.getChildAt(y))
												.setText("");
										// cu is overwritten by every field that is the first child
										// of its row. The field that gets focus is therefore the
										// one in the last such row.
										if (y == 0)
											cu = ((CustomEditText) llx
													.getChildAt(y));

									} else if (llx.getChildAt(y) instanceof LinearLayout) {
										// For a nested LinearLayout row, only the child at index 1
										// is cleared, and only when it is a CustomEditText.
										CustomEditText et = ((LinearLayout) llx
												.getChildAt(y)).getChildAt(1) instanceof CustomEditText ? (CustomEditText) ((LinearLayout) llx
												.getChildAt(y)).getChildAt(1)
												: null;
										if (et != null) {
											et.setText("");
										}

									} else if (llx.getChildAt(y) instanceof FormEditText) {
										((FormEditText) llx.getChildAt(y))
												.setText("");

									}

								}
							}
						}
					}

				}
			}
		}
		if (cu != null) {
			cu.requestFocus();
		}
	}

	static class ItemViewHolder {
		private TextView titleView;
		private TextView subtitleView;
		private TextView valueView;
		private TextView detailView;
		private ImageView iconView;
		private LinearLayout rowLayout;
	}

}
