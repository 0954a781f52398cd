/*
 * Pages through the views of the USER_DETAILS_ANON form in a ViewPager and reacts to the login and
 * registration buttons. onCreate finds the first tab whose C_CODE contains USER_DETAILS_ANON and
 * loads the form tree stored under "_" plus that tab's F_ID. onCreateView reads the guest council,
 * country and region from default preferences and then creates the adapter. The adapter builds
 * every page up front with those values and serves the stored views by position. Resume and stop
 * timestamps form a usage record for the tab.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.CitizenRegistrationActivity;
import com.ZI.BPN.UserLoginActivity;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the anonymous user details form pages in a ViewPager.
 */

public class UserDetailsFragment2 extends Fragment implements
		ViewPager.OnPageChangeListener, PageViewBuilder.OnButtonClickListener,
		PageViewBuilder.OnItemPickListener, WebServiceClient.ResultListener {

	// GLOBAL VARIABLES

	ViewPager myViewpager;
	/**
	 * Recreated in onCreateView and filled by the adapter constructor. The adapter hands out these
	 * same view objects instead of building new ones.
	 */
	ArrayList<View> pageViews;
	ProgressDialog progressDialog;
	private FormStorage formLoader;
	private UserDetailsFragment2 selfFragment;
	private SharedPreferences prefs;
	private Tabs tabs;
	private String tabBgColor;
	private String headerFontColor;
	private String iconUrl;
	private FragmentActivity hostActivity;
	private Tab anonTab;
	private long startTime;
	private String tag = "UserDetailsFragment";
	
	/**
	 * Passed to every page the adapter builds. It is replaced in onCreateView before the adapter
	 * exists.
	 */
	Map<String, String> councilParams = new HashMap<String, String>();

	private List<PAGE> pages = new ArrayList<PAGE>();

	ROOT_COMPONENT rc = new ROOT_COMPONENT();

	private HashMap<String, String> formData = new HashMap<String, String>();
	
	 /**
	  * Used by the login-required dialog in onCreateView. It is created with the instance, so it
	  * is set before the dialog can appear.
	  */
	 DialogInterface.OnClickListener loginListener = new DismissOnlyListener22(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
 		this.hostActivity = (FragmentActivity) activity;
 	}

	@Override
	public void onButtonClicked(View v) {
		// The local tag hides the field of the same name and is only logged.
		Object vTag = v.getTag();
		String tag = String.valueOf(vTag);
		AppLog.logError(
				com.ZI.BPN.fragments.UserDetailsFragment3.class,
				"on clicked dispatched here*"
						+ tag);		
		
		handleButtonAction(v);
	}
	
	
	/**
 	 * Handle button actions
 	 * 
 	 * 
 	 * @param v
 	 */
 	public void handleButtonAction(View v) {
 		// The cast requires the clicked view to be a WsButton. Action codes compare ignoring case:
 		// iCheckLogin opens UserLoginActivity and returns, iRegisterUser opens
 		// CitizenRegistrationActivity, and a null or other code does nothing.
 		WsButton button = (WsButton) v;
 		
		if (button.getB_ACTION_CODE() != null) {

				if (button.getB_ACTION_CODE().equalsIgnoreCase(
						"iCheckLogin")) {
					
					Intent loginIntent = new Intent(
							hostActivity.getApplicationContext(),
							UserLoginActivity.class);
					startActivity(loginIntent);
					return;

				}

				if (button.getB_ACTION_CODE().equalsIgnoreCase(
						"iRegisterUser")) {

 			// Hides the soft keyboard for this button before the registration screen opens.
 			AppUtils.hideKeyboard(hostActivity, button);
 				
 				Intent registerIntent = new Intent(
 						hostActivity.getApplicationContext(),
 						CitizenRegistrationActivity.class);
 				startActivity(registerIntent);
 				}

 		}
 	}
	
	
	// ~ ** LIFE CYCLE METHODS ************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selfFragment = this;

		// hostActivity is set in onAttach, which runs before onCreate.
		formLoader = new FormStorage(hostActivity);

		progressDialog = new ProgressDialog(hostActivity);

		tabs = AppUtils.getTabs(hostActivity);
		String extraCode = null;
		// Takes the first matching tab. Without one, extraCode stays null, the key becomes
		// "_null", and the colors, icon and anonTab stay null.
		for (int i = 0; i < tabs.getTABS().size(); i++) {

			if (tabs.getTABS().get(i).getC_CODE() != null) {

				if (tabs.getTABS().get(i).getC_CODE()
						.contains("USER_DETAILS_ANON")) {
					extraCode = tabs.getTABS().get(i).getF_ID();
					tabBgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
					headerFontColor = tabs.getTABS().get(i)
							.getHEADER_FONT_IMAGE_COLOR();
					iconUrl = tabs.getTABS().get(i).getICON_URL();
					anonTab = tabs.getTABS().get(i);
					break;
				}
			}
		}

		// The adapter constructor returns early if this form tree has no FORMS or CATEGORIES.
		rc = (ROOT_COMPONENT) SerializedObjectStore.loadObject(
				ROOT_COMPONENT.class.getSimpleName(), hostActivity,"_" + extraCode);

	}

	
	/**
	 * Builds the council parameters of the guest user from the stored
	 * preferences.
	 */
	private Map<String, String> buildGuestParams(String contactFlag) {
		// Requires prefs, which onCreateView assigns just before calling this. A missing
		// preference gives an empty string: a guest with no stored region gets REGION_ID mapped to
		// an empty string.
		Map<String, String> tmp = new HashMap<String, String>();

		tmp.put("COUNCIL_ID", prefs.getString("guest_user_council",""));
		tmp.put("USER_COUNTRY", prefs.getString("guest_user_country",""));
		tmp.put("REGION_ID", prefs.getString("guest_user_region",""));
		
		return tmp;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.layout_user_details_fragment,
				parent, false);
		String anonymousColor = ZIApplication.headerColor;

		AppLog.logError(UserDetailsFragment2.class,
				"------Anonymous Color------" + anonymousColor);

		// Color.parseColor throws IllegalArgumentException if the header color is not a valid
		// color string, and nothing here catches it.
		v.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		
		 // The login prompt only informs. The pager is built below regardless, and the dialog
		 // appears only when IS_LOGIN_REQUIRED is "1" and the login status is 0.
		 Bundle mBundle = getArguments();
			if (mBundle != null) {

				if (mBundle.getString("IS_LOGIN_REQUIRED") != null) {

					// get from flag variable
					String isLoginRequired = mBundle.getString("IS_LOGIN_REQUIRED");
					if (isLoginRequired != null && !isLoginRequired.isEmpty()) {

						if (isLoginRequired.equalsIgnoreCase("1")) {

							 int loginStatus = SessionUtils.getLoginStatus(hostActivity);
							if (loginStatus == 0) {

								TEXT_MESSAGES msg = ZIApplication.textMessages;
								String title = msg.getMESSAGES_VIEW_TITLE();
								String message = msg.getCOMMON_ALERT_LOGIN_REQUIRED();
								String positiveButton = msg.getOK_BUTTON();

								// Show Login info

								DialogHelper dialogHelper = new DialogHelper(
										hostActivity);
								dialogHelper.showDialog(title, message,
										positiveButton, loginListener);

							}

						}

					}
				}

			}

		

		myViewpager = (ViewPager) v.findViewById(R.id.myfivepanelpager);
		pageViews = new ArrayList<View>();

		// prefs and councilParams must be ready before the adapter is created, because its
		// constructor builds every page with councilParams.
		prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);

				String guest = SessionUtils.getGuestFlag(hostActivity);
				
				councilParams = buildGuestParams(guest);

		// pageViews was recreated just above, so each onCreateView gives the new adapter an empty
		// list to fill.
		myViewpager.setAdapter(new UserDetailsPagerAdapter(hostActivity, "USER_DETAILS_ANON"));

		myViewpager.setOnPageChangeListener(this);

		return v;
	}

	
	/**
	 * UserDetailsPagerAdapter
	 * 
	 * 
	 */
	
	class UserDetailsPagerAdapter extends PagerAdapter  {

		private PageViewBuilder pageBuilder;
		Context context;

		/**
		 * Builds one view for every page of the given form category
		 */
		public UserDetailsPagerAdapter(Context context, String formName) {
			// pages is replaced with a fresh list and refilled in page order. formData is taken
			// from the form loader's cache.
			this.context = context;
			pageBuilder = new PageViewBuilder(context, selfFragment);
			pages = new ArrayList<PAGE>();

			CATEGORY category = new CATEGORY();

			formData = formLoader.getCache();
			View v = null;
			AppLog.logError(UserDetailsPagerAdapter.class,
					"Form name to be used>>>>>>" + formName);
			// Leaves pageViews empty, so getCount returns 0 and the pager shows nothing.
			if (rc.getFORMS() == null || rc.getFORMS().getCATEGORIES() == null) {
				return;
			}

			// The first category whose C_CODE equals formName, ignoring case, is used. Without a
			// match, the new empty CATEGORY stays.
			for (int i = 0; i < rc.getFORMS().getCATEGORIES().size(); i++) {

				if (rc.getFORMS().getCATEGORIES().get(i).getC_CODE()
						.equalsIgnoreCase(formName)) {
					category = rc.getFORMS().getCATEGORIES().get(i);
					break;
				}
			}
			for (int i = 0; i < category.getPAGES().size(); i++) {

				pages.add(category.getPAGES().get(i));
				// Every page gets the same councilParams and tab styling. Views are built here,
				// not when the pager asks for them.
				v = pageBuilder.buildPage(category.getPAGES().get(i), category
						.getPAGES().get(i).getP_NAME(), councilParams,
						tabBgColor, headerFontColor, iconUrl);

				v.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
				
				pageViews.add(v);
			}

		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		
		@Override
		public int getItemPosition(Object v) {
			// indexOf returns -1 for a view not in the list. That equals
			// PagerAdapter.POSITION_UNCHANGED, so no page is ever dropped on notifyDataSetChanged.
			return pageViews.indexOf(v);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The prebuilt view itself is returned as the page key, which is why isViewFromObject
			// compares by identity.
			View v = pageViews.get(position);
			container.addView(v);
			return v;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
			super.restoreState(state, loader);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view. It stays in pageViews and is added again by instantiateItem
			// when the page comes back.
			container.removeView((View) object);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	
	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onItemChosen(AdapterView<?> parent, View view, int pos,
			long id) {
		onItemClicked(parent, view, pos, id);


	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	private void onItemClicked(AdapterView<?> parent, View view, int pos, long id) {
	}

	
	@Override
	public void onResume() {
		super.onResume();

		startTime = System.currentTimeMillis();

	}

	@Override
	public void onStop() {
		super.onStop();
		AppLog.logError(UserDetailsFragment2.class, "====onStop====");
		/******************* Code for tracking and storing Tap Usage *************************/

		long endTime = System.currentTimeMillis() - startTime;

		AppLog.logError(UserDetailsFragment2.class, "TAP: endTime:" + endTime);

		// active_time is the time since the last onResume: for example, 4000 ms for a resume at
		// 1000 and a stop at 5000. end_ts is read separately, so it can trail start_ts plus
		// active_time slightly.
		ContentValues values = new ContentValues();
		values.put("active_time",
				System.currentTimeMillis() - startTime);
		values.put("end_ts",
				System.currentTimeMillis());
		values.put("start_ts", startTime);
		values.put("type", "TAB");
		// type_pk is present only when a USER_DETAILS_ANON tab was found in onCreate.
		if (anonTab != null)
			values.put("type_pk", anonTab.getTAB_ID());
		AppUtils.logUsageRecord(hostActivity, values);

		/******************************************************************************/

	}

	@Override
	public void onResponseWithCount(JSONObject response, int count) {
		
		
	}

	@Override
	public void onResponse(JSONObject response) {
		
		
	}

}
