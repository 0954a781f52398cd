/*
 * Shows the categories of one tab's form as a searchable list, grid or photo strip, and opens a
 * ReportFormFragment2 for the category the user taps. onCreate loads the serialized ROOT_COMPONENT
 * for the tab's form and keeps only the categories whose effective dates cover the current time.
 * It stores them in the categories field, and the adapter that onResume builds wraps that same
 * list object. When a type id is set, DynamicDataTask fetches earlier transaction details in the
 * background, and openCategory later turns the matching items into prefilled answers. onResume and
 * onStop bracket one usage record for the tab.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LIST;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.ImageLoader;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * setSelectedTab, and setTypeId when transaction data is wanted, must be called before onCreate
 * runs. The host must provide a realtabcontent container for openCategory to replace.
 */
public class NestedTabsFragment extends androidx.fragment.app.ListFragment {
	/**
	 * onCreate reads this, so it must be set before the fragment is created. When it is null, the
	 * form stored under the key suffix _null is loaded and no tab styling applies.
	 */
	public Tab selectedTab;
	private Tabs tabs;
	private SharedPreferences prefs;
	private NestedTabsFragment selfFragment;
	private WebServiceClient loader;
	private GridView gridView;
	private TEXT_MESSAGES textMessages;
	private EditText searchField;
	/**
	 * Kept so that onResume can detach the watcher it added on the previous resume before it adds
	 * a new one.
	 */
	private TextWatcher searchWatcher;
	private CLIENT_PARAMS clientParams;
	private String brandColour;
	ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();

	Map<String, String> paramMap = new HashMap<String, String>();
	/**
	 * Shared by reference with the adapter onResume builds. Adapter filtering clears and refills
	 * this same list, so the positions passed to openCategory index the rows currently shown.
	 */
	private ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();
	/**
	 * Form id of the selected tab. onCreate writes it to preferences as report_id_form_id and
	 * openCategory writes it as form_id; it stays null without a tab.
	 */
	private String formId;
	private String tabTitle;
	/**
	 * Trimmed background colours from TAB_ARRAY_COLOR, which the list and grid adapters cycle
	 * through by row position.
	 */
	private ArrayList<String> colorList = new ArrayList<>();
	/**
	 * Set on every resume and used by onStop as the start of the visible interval.
	 */
	private long startTime;
	/**
	 * Billing type key as a decimal string. When it is set, onResume fetches transaction data,
	 * openCategory prefills answers, and onDestroy finishes the host activity.
	 */
	private String typeId;
	/**
	 * Filled only by DynamicDataTask.onPostExecute, so a category opened before that request
	 * completes gets no prefilled answers.
	 */
	private P_PAYMENT_TRANS_DETAILS_DATA transactionData;
	/**
	 * Shown in onPreExecute, then dismissed and cleared in onPostExecute.
	 */
	ProgressDialog progressDialog;
	ListAdapter listAdapter;
	GridAdapter gridAdapter;
	/**
	 * The activity captured in onAttach; the adapters, the task and the helper calls all use it as
	 * their context.
	 */
	private FragmentActivity host;

	/**
	 * Stores the tapped category, drops non-draft product orders, then swaps in a
	 * ReportFormFragment2 for that category, with the tab colours and any cached answers.
	 */
	final void openCategory(int pos, View v) {
		AppUtils.hideKeyboard(host, v);
	
		// commit writes synchronously, so these values are already stored when the next fragment
		// is created.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("category_id", categories.get(pos).getC_ID());
		editor.putString("category_name", categories.get(pos)
				.getC_NAME());
		editor.putString("form_id", formId);
		editor.commit();
		// Runs before the new form is shown, so only draft orders carry over into it.
		clearNonDraftProducts();
		FragmentTransaction transaction = host.getSupportFragmentManager()
				.beginTransaction();
		CATEGORY category = categories.get(pos);
		ReportFormFragment2 mContent = new ReportFormFragment2();
		HashMap<String, String> cacheMap = new HashMap<>();
		AppLog.logError(NestedTabsFragment.class, String.valueOf(transactionData)+"");
		// transactionData is set only by DynamicDataTask, which onResume starts only when typeId
		// is non-null, so the parseInt calls here see a type id; it must still be a decimal
		// integer.
		if (transactionData != null && transactionData.getLIST() != null) {
			mContent.setBillingTypePk(Integer.parseInt(typeId));
			cacheMap.put("TYPE_PK", typeId);
			// Only transaction lists whose CID equals the tapped category's numeric C_ID
			// contribute. Example: C_ID "12" matches a list with CID 12, and each of its items
			// with a question id and an answer value becomes a cacheMap entry from question id to
			// answer text.
			for (int l = 0; l < transactionData.getLIST().size(); l++) {
				if (transactionData.getLIST().get(l).getCID() == Integer
						.parseInt(categories.get(pos).getC_ID())) {
					ArrayList<ITEM> items = transactionData.getLIST().get(l)
							.getITEM();
					for (int k = 0; k < items.size(); k++) {
						if (items.get(k).getQUESTION() != null
								&& items.get(k).getQUESTION().getID() != null
								&& items.get(k).getANSWER().getValue() != null) {
							String questionId = items.get(k).getQUESTION()
									.getID();
							String answer = items.get(k).getANSWER().getValue()
									.toString();
							cacheMap.put(questionId, answer);
						}
					}
				}
			}
		}

		mContent.setCategory(category);
		mContent.setExtras(selectedTab.getTAB_BG_COLOR(),
				selectedTab.getTAB_TEXT_COLOR());
		mContent.setAnswerMap(cacheMap);

		// Replacing the container and adding to the back stack lets the back button return to this
		// category list.
		transaction.replace(com.zi.KanhaMedicalCentre.R.id.realtabcontent,
				mContent);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	/**
	 * Used for both the list and grid layouts, which both render inside gridView. selectedTab and
	 * its TAB_BG_COLOR must be non-null and parseable by Color.parseColor. The click delegate
	 * receives this fragment.
	 */
	private void bindGridAdapter(BaseAdapter adapter) {
		gridView.setAdapter(adapter);
		gridView.setVisibility(View.VISIBLE);
		gridView.setBackgroundColor(Color.parseColor(selectedTab
				.getTAB_BG_COLOR()));

		gridView.setOnItemClickListener(new ItemClickDelegate(this));
	}

	/**
	 * The photo layout shows one category per row. Clicks go to a separate delegate that also
	 * receives this fragment.
	 */
	private void bindPhotoAdapter(PhotoAdapter adapter) {
		gridView.setAdapter(adapter);
		gridView.setVisibility(View.VISIBLE);
		gridView.setNumColumns(1);
		gridView.setBackgroundColor(Color.parseColor(selectedTab
				.getTAB_BG_COLOR()));
		gridView.setOnItemClickListener(new ItemClickDelegateH(this));
	}

	/**
	 * Keeps categories whose start date is at or before now and whose end date is at or after now,
	 * then passes them through AppUtils.filterCategories. A category missing either date is always
	 * kept. Example: a start yesterday and an end tomorrow is kept; an end of yesterday drops it.
	 */
	private ArrayList<CATEGORY> filterCategories() {
		ArrayList<CATEGORY> filteredData = new ArrayList<CATEGORY>();
		for (int i = 0; i < categories.size(); i++) {
			String startTime = categories.get(i).getC_EFS_DATE();
			String endTime = categories.get(i).getC_EFE_DATE();

			boolean isValidDate = true;

			if ((startTime != null) && (endTime != null)) {
				isValidDate = DateUtils.parseDateTime(startTime) <= DateUtils
						.currentTimeMillis()
						&& DateUtils.parseDateTime(endTime) >= DateUtils
								.currentTimeMillis();
			}

			if (isValidDate) {
				filteredData.add(categories.get(i));
			}
		}

		filteredData = AppUtils.filterCategories(filteredData, host);
		// This empties the field list, so the caller must assign the returned list back to
		// categories, as onCreate does.
		categories.clear();
		return filteredData;
	}

	public void setSelectedTab(Tab mUserSelectedTab) {
		this.selectedTab = mUserSelectedTab;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logError(NestedTabsFragment.class, "===onActivityResult===");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be of type FragmentActivity, or this cast throws.
		host = (FragmentActivity) activity;
	}

	/**
	 * Loads the tab's stored form and prepares the categories and colours. It depends on onAttach
	 * having set host and on setSelectedTab having been called.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A local variable used only for the timing log below; the startTime field is set in
		// onResume.
		long startTime = System.currentTimeMillis();
		selfFragment = this;
		loader = new WebServiceClient(host, selfFragment);

		prefs = PreferenceManager.getDefaultSharedPreferences(host);
		AppLog.logError(NestedTabsFragment.class, "mUserSelectedTab------------>"+ selectedTab);

		textMessages = AppUtils.getTextMessages(host);
		tabs = AppUtils.getTabs(host);
		clientParams = AppUtils.getClientParams(host);
		// brandColour stays null unless the client parameters carry an APPLY_BRAND_COLOUR value.
		if (clientParams.getAPPLY_BRAND_COLOUR() != null
				&& clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}

		SharedPreferences beginning_prefs = PreferenceManager
				.getDefaultSharedPreferences(host);
		ArrayList<String> mTabsTagArray = new ArrayList<String>();
		// Reads the count stored under size, then one TAB_TAG entry per index, defaulting to an
		// empty string; the result is only logged here.
		int size = beginning_prefs.getInt("size", 0);
		for (int i = 0; i < size; i++) {
			mTabsTagArray.add(beginning_prefs.getString("TAB_TAG" + i, ""));
		}

		SharedPreferences.Editor editor = beginning_prefs.edit();

		AppLog.logError(NestedTabsFragment.class, "mTabsTagArray--------->"+ mTabsTagArray);
		if (selectedTab == null) {
			for (int i = 0; i < tabs.getTABS().size(); i++) {

			}
			// Without a tab the key suffix is "_" + null, which Java concatenates to _null.
			rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(
					ROOT_COMPONENT.class.getSimpleName(), host, "_" + null);
			// If no form is stored, onCreate returns early. categories stays the initial empty
			// list, the editor is never committed, and no colours are read.
			if (rootComponent == null)
				return;
			categories = rootComponent.getFORMS().getCATEGORIES();

			// Clears the stored form id; the write takes effect only when the commit below is
			// reached.
			editor.putString("report_id_form_id", null);

		} else {
			
			
			String f_Id = selectedTab.getF_ID();
			AppLog.logError(NestedTabsFragment.class, "mUserSelectedTab------------>" + f_Id);
			rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(
					ROOT_COMPONENT.class.getSimpleName(), host,
					"_" + selectedTab.getF_ID());
			if (rootComponent == null)
				return;
			formId = selectedTab.getF_ID();
			tabTitle = selectedTab.getTAB_NAME();

			categories = rootComponent.getFORMS().getCATEGORIES();

			editor.putString("report_id_form_id", formId);

		}

		editor.commit();

		if (selectedTab != null && selectedTab.getTAB_ARRAY_COLOR() != null) {
			String color_list = selectedTab.getTAB_ARRAY_COLOR();
			// TAB_ARRAY_COLOR is a comma-separated list and each entry is trimmed.
			// "#FF0000,#00FF00" and "#FF0000, #00FF00" both give two colours.
			List<String> colors_list = Arrays.asList(color_list.split(","));
			for (String colour : colors_list) {
				colorList.add(colour.trim());
			}
		}

		int num = categories.size();
		AppLog.logError(NestedTabsFragment.class, "==Original Size==" + num);
		categories = filterCategories();

		long time = System.currentTimeMillis() - startTime;
		AppLog.logError(NestedTabsFragment.class, "Time take in oncreate========="+ time);
		AppLog.logError(NestedTabsFragment.class, "==Filtered Size==" + categories.size());
	}

	/**
	 * Passed to the login-required dialog in onCreateView; the listener receives this fragment.
	 */
	DialogInterface.OnClickListener alertClickListener = new DismissIfListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View mAccountPanel = inflater.inflate(
				com.zi.KanhaMedicalCentre.R.layout.nested_tabs_layout, container, false);

		searchField = (EditText) mAccountPanel.findViewById(com.zi.KanhaMedicalCentre.R.id.searchField);
		searchField.setVisibility(View.VISIBLE);

		gridView = (GridView) mAccountPanel.findViewById(com.zi.KanhaMedicalCentre.R.id.gridview);
		TextView headerTitle = (TextView) mAccountPanel
				.findViewById(com.zi.KanhaMedicalCentre.R.id.home_frag_title);
		ImageView imageView = (ImageView) mAccountPanel
				.findViewById(com.zi.KanhaMedicalCentre.R.id.header_icon);

		gridView = (GridView) mAccountPanel
				.findViewById(com.zi.KanhaMedicalCentre.R.id.gridview);
		LinearLayout layout_content = (LinearLayout) mAccountPanel
				.findViewById(com.zi.KanhaMedicalCentre.R.id.nestedtabs_header);

		imageView.setVisibility(View.VISIBLE);
		layout_content.setVisibility(View.VISIBLE);

		Bundle bundle = getArguments();

		// The dialog appears only when the argument equals "1", ignoring case, and SessionUtils
		// reports user id 0. The view is still built and returned either way.
		if (bundle != null && bundle.getString("IS_LOGIN_REQUIRED") != null) {
			String loginRequired = bundle.getString("IS_LOGIN_REQUIRED");
			if (loginRequired != null && !loginRequired.isEmpty()
					&& loginRequired.equalsIgnoreCase("1")
					&& SessionUtils.getUserId(host) == 0) {
				TEXT_MESSAGES txtMessages = ZIApplication.textMessages;
				DialogHelper dialogHelper = new DialogHelper(host);
				dialogHelper.showDialog(txtMessages.getMESSAGES_VIEW_TITLE(),
						txtMessages.getCOMMON_ALERT_LOGIN_REQUIRED(),
						txtMessages.getOK_BUTTON(), alertClickListener);
			}
		}

		// A non-empty tab background colour wins; otherwise ZIApplication.headerColor fills both
		// the root layout and the header band.
		if (selectedTab != null && selectedTab.getTAB_BG_COLOR() != null
				&& !selectedTab.getTAB_BG_COLOR().isEmpty()) {
			mAccountPanel.findViewById(com.zi.KanhaMedicalCentre.R.id.home_fragment_layout)
					.setBackgroundColor(
							Color.parseColor(selectedTab.getTAB_BG_COLOR()));
			layout_content.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		} else {
			mAccountPanel.findViewById(com.zi.KanhaMedicalCentre.R.id.home_fragment_layout)
					.setBackgroundColor(
							Color.parseColor(ZIApplication.headerColor));
			layout_content
					.setBackgroundColor(Color
							.parseColor(ZIApplication.headerColor));
		}
		// Without a tab the header uses the app text colour and the default icon, as the
		// background colour above uses its fallback. Header colour priority is
		// HEADER_FONT_IMAGE_COLOR, then TAB_TEXT_COLOR, then the app text colour.
		if (selectedTab != null && selectedTab.getHEADER_FONT_IMAGE_COLOR() != null
				&& !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
			headerTitle.setTextColor(Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()));
			imageView.setColorFilter(Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
		}
		else if (selectedTab != null && selectedTab.getTAB_TEXT_COLOR() != null && !selectedTab.getTAB_TEXT_COLOR().isEmpty()) {
			headerTitle.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
			imageView.setColorFilter(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
		}
		else {
			headerTitle
			.setTextColor(Color.parseColor(ZIApplication.textColor));
			imageView.setColorFilter(Color.parseColor(ZIApplication.textColor), PorterDuff.Mode.SRC_ATOP);
		}
			
		
		// tabTitle is set only when a tab was given, so without one the header text is null.
		headerTitle.setText(this.tabTitle);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int height = metrics.heightPixels;
		// The header band is a tenth of the screen height. On a 1920-pixel-tall display
		// imageHeight is 192, and a remote icon is resized to 96 by 96.
		int imageHeight = (int)(height * 0.1);
		RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
		layoutParams.setMargins(0, 0, 0, 1);
		layout_content.setLayoutParams(layoutParams);
		
		// A remote icon is requested only when the network is up and ICON_URL is a valid URL.
		// Picasso shows the loading drawable meanwhile and ic_launcher on error.
		if (AppUtils.isNetworkAvailable(host) && selectedTab != null && (URLUtil.isValidUrl(selectedTab.getICON_URL()))) {
			RequestCreator builder = Picasso.get().load(selectedTab.getICON_URL());
			builder.placeholder(getResources().getDrawable(R.drawable.loading));
			builder.error(getResources().getDrawable(R.drawable.ic_launcher));
			builder.resize(imageHeight/2, imageHeight/2);
			builder.centerCrop();
			builder.into(imageView);
		}
		
		int iconId;
		// An ICON_URL starting with fa- names a string resource once hyphens become underscores,
		// so fa-user looks up fa_user. Any other value uses fa_info_circle_o.
		if (selectedTab != null && selectedTab.getICON_URL() != null
				&& selectedTab.getICON_URL().startsWith("fa-")) {
			iconId = AppUtils.getStringResourceId(host, selectedTab
					.getICON_URL().replace("-", "_"));
		} else {
			iconId = AppUtils.getStringResourceId(host, "fa_info_circle_o");
		}
		TextAppearanceDrawable drawableIcon = AppUtils.createIconView(host,
				iconId);
		imageView.setImageDrawable(drawableIcon);

		if (searchField != null) {
			searchField.setText("");
			searchField.setPadding(10, 5, 5, 5);
		}

		TypefaceUtils.applyTypeface((RelativeLayout) mAccountPanel
				.findViewById(R.id.home_fragment_layout));

		return mAccountPanel;
	}

	/**
	 * When opened with a type id, the fragment finishes its host activity as it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (typeId != null) {
			host.finish();
		}
	}

	/**
	 * Forwards ListFragment row clicks; the position indexes the same categories list that
	 * openCategory reads.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int pos, long id) {
		openCategory(pos, v);
	}

	/**
	 * Builds a new adapter from the current categories list on every resume and attaches exactly
	 * one new search watcher.
	 */
	@Override
	public void onResume() {
		if (searchField != null) {
			// Detaching before clearing means the old watcher does not react to the cleared text,
			// and watchers do not pile up across resumes.
			searchField.removeTextChangedListener(searchWatcher);
			searchField.setText("");
		}

		if (typeId != null) {
			// Starts the background request for transaction details; its result reaches
			// openCategory through transactionData.
			new DynamicDataTask().execute(new Long[0]);
		}

		// DISPLAY_VIEW chooses the adapter, ignoring case. LIST_VIEW or an empty value gives the
		// list, GRID_VIEW the grid and PHOTO_VIEW the photo strip; anything else, including a null
		// value or no tab, falls back to the list.
		if (selectedTab != null && selectedTab.getDISPLAY_VIEW() != null
				&& ((selectedTab.getDISPLAY_VIEW()
						.equalsIgnoreCase("LIST_VIEW")) || selectedTab
							.getDISPLAY_VIEW().isEmpty())) {

			listAdapter = new ListAdapter();
			bindGridAdapter(listAdapter);
			searchField.addTextChangedListener(searchWatcher = new ListSearchWatcher(this));
		} else if (selectedTab != null
				&& selectedTab.getDISPLAY_VIEW() != null
				&& selectedTab.getDISPLAY_VIEW().equalsIgnoreCase(
						"GRID_VIEW")) {

			gridAdapter = new GridAdapter();
			bindGridAdapter(gridAdapter);
			searchField.addTextChangedListener(searchWatcher = new GridSearchWatcher(this));
		} else if (selectedTab != null
				&& selectedTab.getDISPLAY_VIEW() != null
				&& selectedTab.getDISPLAY_VIEW().equalsIgnoreCase(
						"PHOTO_VIEW")) {
			PhotoAdapter photoAdapter = new PhotoAdapter();
			bindPhotoAdapter(photoAdapter);
			searchField.addTextChangedListener(searchWatcher = new PhotoSearchWatcher(this));
		} else {

			listAdapter = new ListAdapter();
			bindGridAdapter(listAdapter);
			searchField.addTextChangedListener(searchWatcher = new ListSearchWatcher(this));
		}
		// The ListFragment's own list view only receives a background colour here; the rows render
		// in gridView.
		if (selectedTab != null && selectedTab.getTAB_BG_COLOR() != null) {
			getListView().setBackgroundColor(
					Color.parseColor(selectedTab.getTAB_BG_COLOR()));
		} else {
			getListView().setBackgroundColor(
					Color.parseColor(ZIApplication.headerColor));
		}

		AppLog.logError(NestedTabsFragment.class, "====onResume====");
		super.onResume();
		// Marks the start of the visible period that onStop reports.
		startTime = System.currentTimeMillis();
		AppLog.logError(NestedTabsFragment.class, "TAP: startTime:" + startTime);

	}

	/**
	 * Logs one usage record of type TAB for the visible period. Example: a resume at 1000 ms and a
	 * stop at 6000 ms give start_ts 1000, end_ts about 6000 and active_time about 5000.
	 */
	@Override
	public void onStop() {

		super.onStop();
		AppLog.logError(NestedTabsFragment.class, "====onStop====");

		ContentValues contentValues = new ContentValues();
		contentValues.put("active_time",
				(System.currentTimeMillis() - startTime));
		contentValues.put("end_ts",
				System.currentTimeMillis());
		contentValues.put("start_ts", startTime);
		contentValues.put("type", "TAB");
		// type_pk is left out when there is no tab.
		if (selectedTab != null) {
			contentValues.put("type_pk",
					selectedTab.getTAB_ID());
		}

		AppUtils.logUsageRecord(host, contentValues);

	}

	/**
	 * Loads the ProductsDrafts stored for the current user and removes every entry whose key lacks
	 * the substring draft. It then saves the result back under the same user key; nothing happens
	 * when nothing is stored.
	 */
	private void clearNonDraftProducts() {
		ProductsDrafts products_data = (ProductsDrafts) SerializedObjectStore
				.loadObject(ProductsDrafts.class.getSimpleName(), host, "_"
						+ AppUtils.getUserId(host));
		ArrayList<String> tempArray = new ArrayList<>();

		if (products_data != null) {
			HashMap<String, PRODUCT_ORDER> list_of_products = products_data
					.getListOfProducts();

			Iterator it = null;

			if (list_of_products != null && list_of_products.size() != 0) {

				it = list_of_products.entrySet().iterator();
			}

			// Keys are collected here and removed after the loop, because removing from the map
			// directly while its entry-set iterator is in use would make the iterator throw
			// ConcurrentModificationException.
			while (it != null && it.hasNext()) {
				try {
					Map.Entry pair = (Map.Entry) it.next();

					// Example: keys draft_3 and order_7 leave only draft_3. The match is
					// case-sensitive.
					if (!pair.getKey().toString().contains("draft")) {
						tempArray.add(pair.getKey().toString());
						AppLog.logError(
								getClass(),
								"++++++++++++Key to be removed+++++++++++++++"
										+ pair.getKey().toString());
					}

					// The value is URL-encoded only for this log line. An encoding failure skips
					// the logging, but the removal decision was already made above.
					AppLog.logError(
							getClass(),
							"key::"
									+ pair.getKey().toString()
									+ "::value::"
									+ URLEncoder.encode(
											pair.getValue().toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			for (int i = 0; i < tempArray.size(); i++) {
				list_of_products.remove(tempArray.get(i));
			}

			int numList = list_of_products.size();
			AppLog.logError(NestedTabsFragment.class, "===Size of list===" + numList);
			AppLog.logError(NestedTabsFragment.class, "====after removing size of listofreports====" + list_of_products.size());

			products_data.setListOfProducts(list_of_products);

			boolean isSerialized = SerializedObjectStore.saveObject(
					products_data, host, "_" + AppUtils.getUserId(host));

			AppLog.logError(NestedTabsFragment.class, "isSerialized:"+ isSerialized);

		}
	}

	/**
	 * Grid adapter over the fragment's categories list. It holds a private copy of the full list
	 * as the source for searches.
	 */
	class GridAdapter extends BaseAdapter {
		private List<CATEGORY> categories = null;
		LayoutInflater inflater;
		ViewHolder holder;
		private ArrayList<CATEGORY> allCategories;

		GridAdapter() {
			inflater = LayoutInflater.from(host);
			// The same list object as the fragment field, not a copy, so filterItems rewrites the
			// fragment's list in place.
			categories = NestedTabsFragment.this.categories;
			this.allCategories = new ArrayList<CATEGORY>();
			this.allCategories.addAll(categories);

		}

		/**
		 * Case-insensitive substring match on C_NAME; an empty query restores every category.
		 * Example: the query "CAR" keeps "Cardiology" and "Home care".
		 */
		public void filterItems(String searchQuery) {
			searchQuery = searchQuery.toLowerCase();

			categories.clear();

			if (searchQuery.length() == 0) {
				categories.addAll(allCategories);
			} else {
				for (CATEGORY category : allCategories) {
					if (category.getC_NAME().toLowerCase().contains(searchQuery)) {

						categories.add(category);

					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int id) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Sizes each cell to half the screen width and a fifth of the remaining height, then sets
		 * its colours, title and icon. A recycled row reuses the holder stored in its tag.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View rowView = view;
			if (rowView == null) {
				rowView = inflater.inflate(R.layout.grid_layout, parent, false);
				holder = new ViewHolder();

				holder.border = (LinearLayout) rowView
						.findViewById(R.id.border_layout);
				holder.title = (TextView) rowView
						.findViewById(R.id.textTitleHomeListItem);
				holder.icon = (ImageView) rowView
						.findViewById(R.id.imageHomeListItem);
				holder.container= (LinearLayout) rowView
						.findViewById(R.id.grid_layout_parent);
				holder.titleParams = holder.title.getLayoutParams();

				rowView.setTag(holder);
			} else {
				holder = (ViewHolder) rowView.getTag();
			}
			TypefaceUtils.applyTypeface(holder.container);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			//Custom Grid View. 2 columns count and 5 rows..
			int calculatedwidth = (width / 2) - 2;

			// Example: a 1080 by 1920 screen with 200 pixels of status and tab bar gives cells 538
			// wide and (1920 − 384 − 200) / 5 = 267 tall.
			int actionBarHeight = AppUtils.getStatusBarHeight(host)
					+ AppUtils.getTabBarHeight(host);
			int gridHeight = (int)(height - (height * 0.2) - actionBarHeight);
			int calculatedheight = gridHeight / 5;

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(calculatedwidth, calculatedheight);
			lp.setMargins(1, 1, 1 ,1);

			holder.container.setLayoutParams(lp);
			holder.icon.setVisibility(View.VISIBLE);
			// Colour priority follows. With TAB_ARRAY_COLOR entries, the background cycles by
			// position (three colours put position 4 on the second) and the text takes
			// TAB_TEXT_COLOR. Otherwise, with both tab colours, the background is TAB_BG_COLOR and
			// the text is HEADER_FONT_IMAGE_COLOR, then TAB_TEXT_COLOR. Otherwise the title and
			// icon use the app primary colour.
			int colorId= 0;
			if (colorList.size() > 0 && selectedTab.getTAB_TEXT_COLOR() != null) {
				int colorIndex = position % colorList.size();
				holder.container.setBackgroundColor(Color
						.parseColor(colorList.get(colorIndex)));
				colorId = Color.parseColor(selectedTab.getTAB_TEXT_COLOR());
				holder.title.setTextColor(Color.parseColor(
						selectedTab.getTAB_TEXT_COLOR()));

			} else if (selectedTab.getTAB_TEXT_COLOR() != null
					&& selectedTab.getTAB_BG_COLOR() != null) {
				if (selectedTab.getHEADER_FONT_IMAGE_COLOR() != null && !selectedTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
					holder.container.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
					colorId = Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR());
					holder.title.setTextColor(Color.parseColor(selectedTab.getHEADER_FONT_IMAGE_COLOR()));
				}
				else if (selectedTab.getTAB_TEXT_COLOR() != null && !selectedTab.getTAB_TEXT_COLOR().isEmpty()) {
					holder.container.setBackgroundColor(Color.parseColor(selectedTab.getTAB_BG_COLOR()));
					colorId = Color.parseColor(selectedTab.getTAB_TEXT_COLOR());
					holder.title.setTextColor(Color.parseColor(selectedTab.getTAB_TEXT_COLOR()));
				} 

			} else {
				holder.icon.setColorFilter(Color.parseColor(ZIApplication.primaryColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
				holder.title.setTextColor(
						Color.parseColor(ZIApplication.primaryColor));
			}

			holder.title.setText(categories.get(position).getC_NAME());
			int iconId;
			// The icon comes from C_IMAGE_URL only when SHOW_ICON is "1" and the value starts with
			// fa-. That branch also restores the title's original layout parameters saved in the
			// holder.
			if (selectedTab != null
					&& selectedTab.getSHOW_ICON().equalsIgnoreCase("1")
					&& (categories.get(position).getC_IMAGE_URL()
							.startsWith("fa-"))) {
				iconId = AppUtils.getStringResourceId(host, categories
						.get(position).getC_IMAGE_URL().replace("-", "_"));
				
				TextAppearanceDrawable drawableIcon = AppUtils
						.createIconView(host, iconId);
				drawableIcon.setTextColor(colorId);
				holder.icon.setImageDrawable(drawableIcon);
				holder.title.setLayoutParams(holder.titleParams);
				
				
				// Text size depends on title length. It is 20 on a TV-density screen or when
				// AppConfig.testEnabled is set. Otherwise it is 11 for 21 to 39 characters, 14 for
				// 15 to 19, and 18 for 14 or fewer; a length of exactly 20, or 40 and more,
				// returns early and keeps whatever size the view already had.
				int textLength = categories.get(position).getC_NAME().length();
				
				boolean isTable = false;
				
				
				if(AppConfig.testEnabled || host.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_TV){
					isTable = true;
				}
				if(isTable){
					holder.title.setTextSize(20f);
				}
				else if(textLength > 20 && textLength < 40){
					holder.title.setTextSize(11f);
				}else if(textLength > 14 && textLength < 20){
					holder.title.setTextSize(14f);
				}else if(textLength > 14){
					return rowView;
				}
				else{
					holder.title.setTextSize(18f);
				}
			} else {
				// Without an icon the title spans the whole cell over several lines, and the
				// generic info-circle icon is still set.
				holder.title.setSingleLine(false);

				iconId = AppUtils.getStringResourceId(host, "fa_info_circle_o");

				TextAppearanceDrawable drawableIcon = AppUtils
						.createIconView(host, iconId);
				drawableIcon.setTextColor(colorId);
				holder.icon.setImageDrawable(drawableIcon);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				holder.title.setLayoutParams(params);
				
			}
			return rowView;
		}

	}

	/**
	 * Row adapter for the list layout. Like GridAdapter, it shares the fragment's categories list
	 * and keeps its own full copy for searching.
	 */
	class ListAdapter extends BaseAdapter {
		private List<CATEGORY> categories = null;
		LayoutInflater inflater;
		private ArrayList<CATEGORY> allCategories;
		ViewHolder holder;
		ImageLoader imageLoader = new ImageLoader(host, R.drawable.ic_launcher);

		ListAdapter() {
			inflater = LayoutInflater.from(host);
			categories = NestedTabsFragment.this.categories;
			this.allCategories = new ArrayList<CATEGORY>();
			this.allCategories.addAll(categories);

		}

		/**
		 * Same matching as GridAdapter.filterItems: a lower-cased substring test on C_NAME, with
		 * an empty query restoring all categories.
		 */
		public void filterItems(String searchQuery) {
			searchQuery = searchQuery.toLowerCase();

			categories.clear();

			if (searchQuery.length() == 0) {
				categories.addAll(allCategories);
			} else {
				for (CATEGORY category : allCategories) {
					if (category.getC_NAME().toLowerCase().contains(searchQuery)) {

						categories.add(category);

					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int id) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Fills one row: colours, title, an optional description and an icon, reusing the holder
		 * from the row's tag when the view is recycled.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View rowView = view;
			if (view == null) {

				holder = new ViewHolder();
				rowView = inflater.inflate(
						R.layout.login_options_item_layout, parent, false);

				holder.title = (TextView) rowView
						.findViewById(R.id.textTitleHomeListItem);
				holder.content = (TextView) rowView
						.findViewById(R.id.textContentHomeListItem);
				holder.icon = (ImageView) rowView
						.findViewById(R.id.imageHomeListItem);
				holder.container = (LinearLayout) rowView
						.findViewById(R.id.list_item_parent);

				rowView.setTag(holder);

			} else {
				holder = (ViewHolder) rowView.getTag();
			}
			TypefaceUtils.applyTypeface(holder.container);
			int colorId = 0;

			// With a TAB_ARRAY_COLOR list, the row background cycles by position and the text uses
			// TAB_TEXT_COLOR. Otherwise both tab colours give a fixed background and text colour.
			// Otherwise the text and icon tint use the app primary colour.
			if (colorList.size() > 0 && selectedTab.getTAB_TEXT_COLOR() != null) {
				int colorIndex = position % colorList.size();
				holder.container.setBackgroundColor(Color
						.parseColor(colorList.get(colorIndex)));

				colorId = Color.parseColor(
						selectedTab.getTAB_TEXT_COLOR());

				holder.title
						.setTextColor(Color.parseColor(selectedTab
								.getTAB_TEXT_COLOR()));

				holder.content.setTextColor(Color.parseColor(selectedTab
						.getTAB_TEXT_COLOR()));
			} else if (selectedTab.getTAB_TEXT_COLOR() != null
					&& selectedTab.getTAB_BG_COLOR() != null) {
				holder.container.setBackgroundColor(Color
						.parseColor(selectedTab.getTAB_BG_COLOR()));
				holder.title
						.setTextColor(Color.parseColor(selectedTab
								.getTAB_TEXT_COLOR()));

				holder.content.setTextColor(Color.parseColor(selectedTab
						.getTAB_TEXT_COLOR()));
				colorId = Color.parseColor(
						selectedTab.getTAB_TEXT_COLOR());
			} else {
				colorId = Color.parseColor(ZIApplication.primaryColor);
				holder.title
						.setTextColor(Color.parseColor(
								ZIApplication.primaryColor));

				holder.content
						.setTextColor(Color.parseColor(
								ZIApplication.primaryColor));
				holder.icon
						.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
			}

			holder.title.setText(categories.get(position).getC_NAME());

			// The description appears only when SHOW_DESC equals "1", ignoring case; otherwise the
			// content view is hidden.
			if (selectedTab != null && !selectedTab.getSHOW_DESC().isEmpty()
					&& (selectedTab.getSHOW_DESC().equalsIgnoreCase("1"))) {
				holder.content
						.setText(categories.get(position).getC_DESCRIPTION());
			} else {
				holder.content.setVisibility(View.GONE);
			}
			int iconId;

			// When SHOW_ICON is "1" and C_IMAGE_URL starts with fa-, the icon name is C_IMAGE_URL
			// with hyphens turned into underscores; otherwise it is the info-circle fallback. The
			// drawable's text colour is the colorId chosen above.
			if (selectedTab != null
					&& selectedTab.getSHOW_ICON() != null
					&& selectedTab.getSHOW_ICON().equalsIgnoreCase("1")
					&& (categories.get(position).getC_IMAGE_URL()
							.startsWith("fa-"))) {
				iconId = AppUtils.getStringResourceId(host, categories
						.get(position).getC_IMAGE_URL().replace("-", "_"));
			} else {
				iconId = AppUtils.getStringResourceId(host, "fa_info_circle_o");

			}
			
			TextAppearanceDrawable drawableIcon = AppUtils
					.createIconView(host, iconId);
			drawableIcon.setTextColor(colorId);
			holder.icon.setImageDrawable(drawableIcon);

			return rowView;
		}

	}

	/**
	 * Views of one recycled row, stored as the row's tag so getView skips findViewById on reuse.
	 * titleParams keeps the title's inflated layout parameters so that GridAdapter can restore
	 * them after a no-icon bind replaced them.
	 */
	static class ViewHolder {
		TextView title;
		TextView content;
		ImageView icon;
		LinearLayout border;
		LinearLayout container;
		ViewGroup.LayoutParams titleParams;
	}

	private static final SparseArray<Double> priceCache = new SparseArray<Double>();

	/**
	 * Views of one photo row, cached on the row's tag in the same way.
	 */
	static class PhotoViewHolder {
		ImageView photoView;
		TextView titleView;
		RelativeLayout parentLayout;
	}

	/**
	 * Shows one full-width photo per category in the single-column grid, captioned with the
	 * category name.
	 */
	class PhotoAdapter extends BaseAdapter {
		private List<CATEGORY> categories = null;
		LayoutInflater inflater;
		private ArrayList<CATEGORY> allCategories;

		PhotoViewHolder holder;

		PhotoAdapter() {
			inflater = LayoutInflater.from(host);
			categories = NestedTabsFragment.this.categories;
			this.allCategories = new ArrayList<CATEGORY>();
			this.allCategories.addAll(categories);
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int id) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View rowView = view;

			if (view == null) {
				rowView = inflater.inflate(R.layout.photo_view_layout, parent,
						false);

				holder = new PhotoViewHolder();
				holder.photoView = (ImageView) rowView
						.findViewById(R.id.photo_view);
				holder.titleView = (TextView) rowView
						.findViewById(R.id.title_view);

				holder.parentLayout = (RelativeLayout) rowView
						.findViewById(R.id.relative_parent);

				rowView.setTag(holder);

			} else {
				holder = (PhotoViewHolder) rowView.getTag();
			}

			TypefaceUtils.applyTypeface(holder.parentLayout);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			// Each photo row is half as tall as the screen is wide: a 1080-pixel width gives 1080
			// by 540, and Picasso resizes the photo to the same size.
			int height1 = width / 2;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
					height1);
			holder.parentLayout.setLayoutParams(lp);

			holder.titleView.setText(categories.get(position)
					.getC_NAME());
			String photoUrl = categories.get(position)
					.getC_PHOTO_URL();
			AppLog.logError(PhotoAdapter.class, photoUrl+ "");

			RequestCreator builder = Picasso.get()
					.load(categories.get(position)
							.getC_PHOTO_URL());
			builder.placeholder(getResources().getDrawable(R.drawable.loading));
			builder.error(getResources().getDrawable(R.drawable.ic_launcher));
			builder.resize(width, height1);
			builder.into(holder.photoView);

			return rowView;
		}

	}

	/**
	 * Posts an encrypted getDynamicData request for the current typeId and stores the parsed reply
	 * in transactionData.
	 */
	class DynamicDataTask extends AsyncTask<Long, JSONObject, JSONObject> {

		@Override
		protected JSONObject doInBackground(Long... v) {

			WebServiceClient client = new WebServiceClient(host);
			JSONObject results = null;
			try {
				JSONObject data = new JSONObject();
				data.put("P_CLIENT_ID",
						AppUtils.getClientId(host));
				data.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(host));
				// The council id and typeId must be decimal strings. A parse failure lands in the
				// catch below, and the task returns null.
				data.put("P_COUNCIL_ID",
						Integer.parseInt(AppUtils.getCouncilId(host)));
				data.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(host));
				data.put("P_WS_NAME", "getDynamicData");
				data.put("P_DEVICE_DETAIL",
						AppUtils.buildDeviceDetailJson(host));
				data.put("P_USER_ID",
						SessionUtils.getUserId(host));
				data.put("P_TYPE", QueryStrings.photoRequestCode);
				data.put("P_TYPE_PK",
						Integer.parseInt(typeId));

	
				// Missing stored keys are fetched before encryptRequest is called.
				if (!AppUtils.hasStoredKeys(host)) {
					AppUtils.fetchClientZip(host);

				}
				String requestString = AppUtils.encryptRequest(host, data.toString());					
				results = client.postJson(requestString);

			} catch (Exception e) {

				e.printStackTrace();
				// On any failure the task returns null, and onPostExecute then leaves
				// transactionData as it was.
				results = null;
			}

			return results;
		}

		/**
		 * Dismisses the dialog opened in onPreExecute before it parses the reply.
		 */
		@Override
		protected void onPostExecute(JSONObject json) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			try {
				AppLog.logError(getClass(), json.toString());
				if (json != null) {
					// Gson maps the reply onto P_PAYMENT_TRANS_DETAILS_DATA, whose LIST of
					// per-category items openCategory reads.
					com.google.gson.Gson gson = new com.google.gson.Gson();
					transactionData = gson.fromJson(json.toString(),
							P_PAYMENT_TRANS_DETAILS_DATA.class);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Runs on the UI thread before the request, showing a dialog with the please-wait message
		 * and the loading title.
		 */
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(host, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(ZIApplication.textMessages
					.getCOMMON_LOADING());
		}
	}
}
