/*
 * Shows the signed-in user's profile as a multi-page form in a ViewPager, pre-filled from stored
 * user details, and lets the user update it or log out through encrypted web-service calls.
 * onCreate picks the USER_DETAILS tab and loads its stored form definition; onCreateView then
 * either fetches fresh details with LoadUserDetailsTask before installing PageAdapter, installs
 * the adapter straight away when offline, or redirects a guest elsewhere. Button clicks from
 * PageViewBuilder reach onViewClicked, where validateForm walks the page's view tree, filling
 * formData and errors. When errors is empty, SubmitTask posts formData through callWebService.
 * onPageSelected uses currentPage and startPage to keep swipes within validated pages. prefs and
 * serviceClient are set in onCreateView, so the web calls and parseUserData depend on that method
 * having run first.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.InputItemView;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.SwitchInputView;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.enums.ActionType;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.gps.LLPGActivity;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.GENDER;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.Result;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_TITLE;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.NetworkChecker;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserDetailsFragment3 extends Fragment implements ViewPager.OnPageChangeListener, PageViewBuilder.OnButtonClickListener, PageViewBuilder.OnItemPickListener, WebServiceClient.ResultListener {
	/**
	 * Holds the form pages; it gets an adapter only after details load, or at once when offline.
	 */
	ViewPager pager;

	/**
	 * Set in onAttach, before onCreate, and used as the Context for nearly every helper call in
	 * this class.
	 */
	androidx.fragment.app.FragmentActivity activity;
	/**
	 * One built view per form page, kept in the same order as pages so that index i of both refers
	 * to the same page.
	 */
	private ArrayList<View> pageViews;
	/**
	 * Set in onCreate; passed to PageViewBuilder and WebServiceClient so their callbacks reach
	 * this fragment.
	 */
	private UserDetailsFragment3			self;

	/**
	 * Both start from the pager's current item; onPageSelected snaps back any page below startPage
	 * or above currentPage.
	 */
	private int currentPage, startPage;

	/**
	 * The last field that failed its regular expression in validateForm; read when errors holds
	 * the "REGEX" marker.
	 */
	private CustomEditText		invalidField;

	/**
	 * Filled by validateForm with field names, error messages or the "REGEX" marker; submission
	 * and navigation go ahead only while it is empty.
	 */
	private ArrayList<String> errors = new ArrayList<String>();

	/**
	 * Server-side profile values keyed by field code; PageAdapter replaces it with the parsed
	 * session copy and uses it to pre-fill fields.
	 */
	private Map<String, String>			userDetails	= new HashMap<String, String>();

	/**
	 * PAGE definitions in pager order; navigation finds a branch target by matching its P_ID.
	 */
	private List<PAGE>				pages		= new ArrayList<PAGE>();
	/**
	 * Replaced in onCreate by the form definition stored for the USER_DETAILS tab; PageAdapter
	 * reads its categories.
	 */
	private ROOT_COMPONENT	rootComponent	= new ROOT_COMPONENT();
	/**
	 * Values collected by validateForm, keyed by item code; PageAdapter seeds it from userStore's
	 * cache, and iUpdateUser sends it as P_USER_DATA.
	 */
	private HashMap<String, String>		formData	= new HashMap<String, String>();

	private FormStorage			userStore;
	private WebServiceClient		serviceClient;
	/**
	 * tokener and response hold the parse of SubmitTask's string result.
	 */
	private JSONTokener				tokener		= null;
	JSONObject						response	= null;
	/**
	 * Non-cancelable dialog shown by SubmitTask.onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressDialog			progressDialog;
	/**
	 * The address field that opened the location picker; onActivityResult writes the chosen
	 * address into it and its sibling rows.
	 */
	private CustomEditText			lastClickedField	= null;
	/**
	 * Address returned by the picker; while non-null, buildUserJson attaches it as LOCATION_DATA.
	 */
	private LOCATION_DATA			locationData;

	/**
	 * Default shared preferences, assigned in onCreateView; callWebService writes role and region
	 * keys here.
	 */
	private SharedPreferences		prefs;
	private NetworkChecker			networkChecker;

	/**
	 * Localized UI texts, loaded in onCreate and reloaded by LoadUserDetailsTask.onPreExecute.
	 */
	TEXT_MESSAGES				messages;

	/**
	 * Built in onCreateView; clearSession signs it out when logout succeeds.
	 */
	com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;

	/**
	 * The tab record found in onCreate; its TAB_ID tags the usage record written in onStop.
	 */
	private Tab currentTab;
	/**
	 * headerFontColor, tabBgColor and iconUrl come from the same tab and are passed to each
	 * buildPage call.
	 */
	private String headerFontColor;
	private String tabBgColor;
	private String iconUrl;
	/**
	 * Set in onResume; onStop measures the visible interval from it.
	 */
	private long resumeTime;
	private Tabs tabs;

	/**
	 * Given to the login-required dialog in onCreateView.
	 */
	DialogInterface.OnClickListener	loginRequiredListener					= new CancelDialogListener2(this);

	/**
	 * Given to every result dialog shown by SubmitTask.
	 */
	DialogInterface.OnClickListener	retryListener							= new RegistrationDialogListener(this);

	/**
	 * Required by ViewPager.OnPageChangeListener; scroll state changes need no handling here.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Required by the listener interface; partial scroll offsets are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}
	/**
	 * Fetches the profile off the UI thread and then builds the pager. onPreExecute shows a
	 * blocking wait dialog, doInBackground runs the iGetUserDetails call, and onPostExecute
	 * dismisses the dialog and installs PageAdapter only when the response carries USER_DETAILS,
	 * leaving the pager empty otherwise.
	 */
	private class LoadUserDetailsTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog		dialog;

		@Override
		protected JSONObject doInBackground(String... params) {
			return callWebService(params[0]);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// The dialog may already be gone if the activity dismissed it, so it is dismissed only
			// while still showing.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			try {
				if (result != null) {
					if (result.has("USER_DETAILS")) {
						// PageAdapter reads user details back from the session store, so they must
						// be saved before the adapter is built.
						SessionUtils.saveUserDetails(activity, result.getJSONObject("USER_DETAILS").toString());
						pager.setAdapter(new PageAdapter(activity, "USER_DETAILS"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			messages = AppUtils.getTextMessages(activity);
			dialog = ProgressDialog.show(activity, "", messages.getCOMMON_PLEASE_WAIT());
		}
	}


	/**
	 * Dispatches on the action name, ignoring case, to one of three web services. Each branch
	 * builds a JSON request with client and user ids and the access key, encrypts it with
	 * AppUtils.encryptRequest and posts it through serviceClient, returning the parsed response or
	 * null when nothing came back. An unknown action returns null, which SubmitTask reports as a
	 * failure. It is called from the tasks' background threads.
	 */
	private JSONObject callWebService(String action) {
		JSONObject result = null;
		if (action.equalsIgnoreCase("iGetUserDetails")) {
			try {
				// This client has no listener and replaces the one made in onCreateView; the
				// iUpdateUser and logoutUser branches later post through whichever client the
				// field then holds.
				serviceClient = new WebServiceClient(activity);

				JSONObject jobj = new JSONObject();
				// getRawOffset gives the standard offset in milliseconds without daylight saving;
				// the division turns it into seconds, so UTC+05:30 gives 19800000 / 1000 = 19800.
				int timeOffset = new GregorianCalendar().getTimeZone().getRawOffset();
				jobj.put("P_USER_TIMEZONE_OFFSET", TimeUnit.MILLISECONDS.toMillis(timeOffset) / 1000);

				jobj.put("P_USER_ID", AppUtils.getUserId(activity));
				jobj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				jobj.put("P_OUTPUT_FORMAT", "JSON");
				jobj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				jobj.put("P_WS_NAME", "iGetUserDetails");
				 jobj.put("P_DEVICE_DETAIL",
				 AppUtils.buildDeviceDetailJson(activity));
				 // P_APP_ID is included only for a non-zero build variant.
				 if(AppConfig.buildVariant != 0)
				 {
					 jobj.put("P_APP_ID",AppConfig.buildVariant);
				 }
				 // When hasStoredKeys reports none, fetchClientZip is called first, before the
				 // request is encrypted.
				 if(!AppUtils.hasStoredKeys(activity))
				     AppUtils.fetchClientZip(activity);
				 String enrReq = AppUtils.encryptRequest(activity,jobj.toString());
				 result = serviceClient.postJson(enrReq);
				
				AppLog.logError(getClass()," JSON RESPONSE: "+result);
				
				// Only a response carrying USER_DETAILS is unpacked; anything else falls to the
				// P_RESULT check below.
				if (result != null && !result.equals("") && result.has("USER_DETAILS"))
				{
					JSONObject userDetailsJson = result.getJSONObject("USER_DETAILS");
					// edi gathers the role keys and is committed once at the end; the other
					// preference writes below commit at once through their own editors.
					SharedPreferences.Editor edi = prefs.edit();
					SessionUtils.saveUserDetails(activity, userDetailsJson.toString());
					AppLog.logError(getClass(), "----json format user details============" + userDetailsJson);
					// Each key found is copied into userDetails, and some also into the session
					// store or preferences.
					if (userDetailsJson.has("COUNCIL_ID")) {
						userDetails.put("COUNCIL_ID", userDetailsJson.getString("COUNCIL_ID"));
						prefs.edit().putString("user_selected_council_code", userDetailsJson.getString("COUNCIL_ID")).commit();
					}

					if (userDetailsJson.has("EMAIL")) {
						userDetails.put("EMAIL", userDetailsJson.getString("EMAIL"));
						SessionUtils.saveEmail(activity, userDetailsJson.getString("EMAIL").toString());
					}

					if (userDetailsJson.has("FIRST_NAME")) {
						userDetails.put("FIRST_NAME", userDetailsJson.getString("FIRST_NAME"));
						SessionUtils.saveFirstName(activity, userDetailsJson.getString("FIRST_NAME"));
					}
					if (userDetailsJson.has("LAST_NAME")) {
						userDetails.put("LAST_NAME", userDetailsJson.getString("LAST_NAME"));
						SessionUtils.saveLastName(activity, userDetailsJson.getString("LAST_NAME"));
					}

					if (userDetailsJson.has("PHONE")) {
						userDetails.put("PHONE", userDetailsJson.getString("PHONE"));
					}

					if (userDetailsJson.has("REGION_ID")) {
						userDetails.put("REGION_ID", userDetailsJson.getString("REGION_ID"));
						prefs.edit().putString("user_region_id", userDetailsJson.getString("REGION_ID")).commit();
					}

					if (userDetailsJson.has("TITLE")) {
						userDetails.put("TITLE", userDetailsJson.getString("TITLE"));
					}

					if (userDetailsJson.has("USER_COUNTRY")) {
						userDetails.put("USER_COUNTRY", userDetailsJson.getString("USER_COUNTRY"));
						prefs.edit().putString("user_selected_country_code", userDetailsJson.getString("USER_COUNTRY")).commit();
					}

					// ADDR1, ADDR2, CITY and POSTCODE are saved as empty strings when absent, so
					// values saved earlier are overwritten rather than kept.
					if (userDetailsJson.has("ADDR1")) {
						userDetails.put("ADDR1", userDetailsJson.getString("ADDR1"));

						SessionUtils.saveAddress1(activity, userDetailsJson.getString("ADDR1"));
					} else {
						SessionUtils.saveAddress1(activity, "");
					}

					if (userDetailsJson.has("ADDR2")) {
						userDetails.put("ADDR2", userDetailsJson.getString("ADDR2"));

						SessionUtils.saveAddress2(activity, userDetailsJson.getString("ADDR2"));
					} else {
						SessionUtils.saveAddress2(activity, "");
					}

					if (userDetailsJson.has("CITY")) {
						userDetails.put("CITY", userDetailsJson.getString("CITY"));

						SessionUtils.saveCity(activity, userDetailsJson.getString("CITY"));
					} else {
						SessionUtils.saveCity(activity, "");
					}
					// Unlike the address fields, MOBILE keeps its earlier saved value when the key
					// is absent.
					if (userDetailsJson.has("MOBILE")) {
						userDetails.put("MOBILE", userDetailsJson.getString("MOBILE"));

						SessionUtils.saveMobile(activity, userDetailsJson.getString("MOBILE"));
					}

					if (userDetailsJson.has("POSTCODE")) {
						userDetails.put("POSTCODE", userDetailsJson.getString("POSTCODE"));

						SessionUtils.savePostcode(activity, userDetailsJson.getString("POSTCODE"));
					} else {
						SessionUtils.savePostcode(activity, "");
					}

					if (userDetailsJson.has("AGE")) {
						userDetails.put("AGE", userDetailsJson.getString("AGE"));
					}

					// These keys contain spaces and are copied under exactly the names the server
					// uses.
					if (userDetailsJson.has("Job Title")) {
						userDetails.put("Job Title", userDetailsJson.getString("Job Title"));
					}

					if (userDetailsJson.has("Ethinicity")) {
						userDetails.put("Ethinicity", userDetailsJson.getString("Ethinicity"));
					}

					if (userDetailsJson.has("Gender")) {
						userDetails.put("Gender", userDetailsJson.getString("Gender"));
					}

					if (userDetailsJson.has("Date Of Birth")) {
						userDetails.put("Date Of Birth", userDetailsJson.getString("Date Of Birth"));
					}

					if (userDetailsJson.has("Religion")) {
						userDetails.put("Religion", userDetailsJson.getString("Religion"));
					}

					if (userDetailsJson.has("NOTI_GROUP")) {
						userDetails.put("NOTI_GROUP", userDetailsJson.getString("NOTI_GROUP"));
					}

					if (userDetailsJson.has("PIN")) {
						userDetails.put("PIN", userDetailsJson.getString("PIN"));
					}

					if (userDetailsJson.has("DURESS_PIN")) {
						userDetails.put("DURESS_PIN", userDetailsJson.getString("DURESS_PIN"));
					}

					if(userDetailsJson.has("ROLE_ID"))
					{
					edi.putString("pref_user_role_id",userDetailsJson.getString("ROLE_ID"));
					AppLog.logError(getClass(),"===P_ROLE_ID====="+userDetailsJson.getString("ROLE_ID"));
					}
					
					// A missing ACCESS_ROLES stores an empty string, clearing roles saved earlier.
					if(userDetailsJson.has("ACCESS_ROLES"))
					{
					edi.putString("pref_access_role_ids",userDetailsJson.getString("ACCESS_ROLES"));
					AppLog.logError(getClass(),"===P_ROLE_ID====="+userDetailsJson.getString("ACCESS_ROLES"));
					}
					else
					{
						edi.putString("pref_access_role_ids","");						
					}
					
					edi.commit();
				}
				else
				{
					if (result != null && result.has("P_RESULT")){
						int resultCode = result.getInt("P_RESULT");
						
						if(resultCode==0){
							 messages.getSERVER_ISSUE();
		                     result.has("P_MESSAGE");
		                     // This code runs on a background thread, so the server-issue alert is
		                     // posted to the UI thread.
		                     activity.runOnUiThread(new ServerIssueAlertRunnable(this));
						}
					
					}
									
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The response is returned even when it lacks USER_DETAILS; null means nothing was
			// received.
			return result;

		} else if (action.equalsIgnoreCase("iUpdateUser")) {
			result = null;
			try {
				JSONObject jobj = new JSONObject();

				jobj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				// formData was filled by validateForm just before SubmitTask started this call.
				jobj.put("P_USER_DATA", buildUserJson(formData));
				jobj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				jobj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				jobj.put("P_USER_ID", AppUtils.getUserId(activity));
				jobj.put("P_WS_NAME", "iUpdateUser");
				jobj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				 if(AppConfig.buildVariant != 0)
				 {
					 jobj.put("P_APP_ID",AppConfig.buildVariant);
				 }
				 if(!AppUtils.hasStoredKeys(activity))
					 AppUtils.fetchClientZip(activity); 		
				 String enrReq = AppUtils.encryptRequest(activity, jobj.toString());
				 
				 result = serviceClient.postJson(enrReq);
				// The returned role and access roles are stored; a missing P_ACCESS_ROLES clears
				// the stored value to an empty string.
				if (result != null) {
					SharedPreferences.Editor ed = prefs.edit();
					if (result.has("P_USER_ROLE")) {
						ed.putString("User_Role", result.getString("P_USER_ROLE"));
						ed.commit();
					}
					
					if (result.has("P_ACCESS_ROLES")) {
						ed.putString("pref_access_role_ids",result.getString("P_ACCESS_ROLES")).commit();
					}
					else
					{
						ed.putString("pref_access_role_ids","").commit();
					}
					
					AppLog.logError(getClass(), "<----- Update User Response Parameters ------->");
					// If P_IS_UPDATED or P_MESSAGE is missing, getString throws and the catch
					// below handles it; result was already assigned, so it is still returned.
					AppLog.logError(getClass(), "P_IS_UPDATED>>>" + result.getString("P_IS_UPDATED"));
					AppLog.logError(getClass(), "P_MESSAGE>>>" + result.getString("P_MESSAGE"));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		} else if (action.equalsIgnoreCase("logoutUser")) {
			JSONArray jArray = new JSONArray();
			// A non-empty token id is sent as a long, an empty one as the empty string.
			String ziTokenId = AppUtils.getZiTokenId(activity);
			jArray.put(ziTokenId.isEmpty() ? ziTokenId : (Object) Long.parseLong(ziTokenId));
			result = null;
			try {
				JSONObject jobj = new JSONObject();
				jobj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				jobj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				jobj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				jobj.put("P_USER_ID", AppUtils.getUserId(activity));
				jobj.put("P_WS_NAME", "logoutUser");
				jobj.put("P_ZI_TOKEN_ID", jArray);
				jobj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				 if(AppConfig.buildVariant != 0)
				 {
					 jobj.put("P_APP_ID",AppConfig.buildVariant);
					 
				 }
				 if(!AppUtils.hasStoredKeys(activity))
					 AppUtils.fetchClientZip(activity);
				 
				 String enrReq = AppUtils.encryptRequest(activity,jobj.toString());
				 
				 result = serviceClient.postJson(enrReq);
				
				if (result != null && result.has("P_RESULT")) 
				{
					// Only P_RESULT 1 with a P_MESSAGE signs the user out and shows the message;
					// its OK button runs FinishWithFlagListener.
					if (result.getInt("P_RESULT") == 1)
					{
						if (result.has("P_MESSAGE")) 
						{
							clearSession();
							androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
							dialog.setMessage(result.getString("P_MESSAGE"));
							dialog.setTitle(ZIApplication.textMessages.getCOMMON_ALERT());
							dialog.setPositiveButton(messages.getOK_BUTTON(), new FinishWithFlagListener(this));
							dialog.show();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		// Reached for any action name not handled above.
		return null;

	}

	/**
	 * Signs out the sign-in client created in onCreateView, so it can only run after the view
	 * exists.
	 */
	private void clearSession()
	{
		googleSignInClient.signOut();
	}
	
	/**
	 * Non-cancelable alert; its OK listener receives the failing field so the field can be acted
	 * on when the alert closes.
	 */
	private void showValidationError(String message, final CustomEditText invalidField) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setCancelable(false);
		dialog.setTitle(messages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), new EditTextFocusListener(this, invalidField)).show();
	}

	/**
	 * Reads every field of the clicked button's page into formData and records problems in errors.
	 * From the button it goes up two parents to the page layout, then into each ScrollView's first
	 * child, each row LinearLayout and each inner LinearLayout, whose child at index 1 is the
	 * input. Code lookups, date pickers, spinners, text views and switch groups each have their
	 * own rule. Later fields reset retValue to true, so callers decide by errors instead of the
	 * return value.
	 */
	private boolean validateForm(Button v) {
		boolean retValue = true;
		// Assumes the button's grandparent is a LinearLayout that contains the page's ScrollView.
		for (int x = 0; x < ((LinearLayout) v.getParent().getParent()).getChildCount(); x++)
		{
			if (((LinearLayout) v.getParent().getParent()).getChildAt(x) instanceof ScrollView)
			{
				LinearLayout mSvContainerLayout = (LinearLayout) ((ScrollView) ((LinearLayout) v.getParent().getParent()).getChildAt(x)).getChildAt(0);
				// errors is cleared at each ScrollView, so it ends up holding entries from the
				// last ScrollView scanned.
				errors.clear();
				for (int i = 0; i < mSvContainerLayout.getChildCount(); i++)
				{
					// An InputItemView sitting directly in the container is skipped; switch groups
					// are read only at index 1 of an inner row.
					if (mSvContainerLayout.getChildAt(i) instanceof InputItemView)
					{
						
					}
					else if (mSvContainerLayout.getChildAt(i) instanceof LinearLayout) {
						LinearLayout mItemLayout = (LinearLayout) mSvContainerLayout.getChildAt(i);

						for (int h = 0; h < mItemLayout.getChildCount(); h++) {
							if (mItemLayout.getChildAt(h) instanceof InputItemView)
							{
								
							}
							else if (mItemLayout.getChildAt(h) instanceof LinearLayout) {
								LinearLayout myLinear = (LinearLayout) mItemLayout.getChildAt(h);

								/********************************
								 * Checking if the Edit Text is empty
								 *******************************/
								if (myLinear.getChildAt(1) instanceof CustomEditText) {
									CustomEditText e = (CustomEditText) myLinear.getChildAt(1);
									
									AppLog.logError(UserDetailsFragment3.class, "ITEM CODE: " + e.getI_CODE());
									// The displayed text is matched, ignoring case, against the
									// lookup VALUE and the matching CODE is stored; if an entry
									// has VALUE "Female" and CODE "2", text "female" stores
									// GENDER=2. With no match, formData keeps whatever value it
									// already had.
									if(e.getI_CODE().equalsIgnoreCase("GENDER"))
									{
										if(Integer.parseInt(e.getI_IS_REQUIRED())==1 && (e.getText()==null || e.getText().toString().isEmpty()))
										{
											errors.add(e.getI_NAME());
											retValue = false;
										}
										else
										{
											List<GENDER> genders = ZIApplication.lookupValues.getLOV_VALUES().getGENDER();
											for(int a=0;a<genders.size();a++)
											{
												if(e.getText().toString().equalsIgnoreCase(genders.get(a).getVALUE()))
												{
													AppLog.logError(UserDetailsFragment3.class, " Gender selected is: "+genders.get(a).getVALUE());
													formData.put(e.getI_CODE(), genders.get(a).getCODE());
													break;
												}
											}
											retValue = true;
										}
									}
									else if (e.getI_CODE().equalsIgnoreCase("USER_TITLE")) {

										if (Integer.parseInt(e.getI_IS_REQUIRED()) == 1 && (e.getText() == null || e.getText().toString().equals(""))) {
											errors.add(e.getI_NAME());
											retValue = false;
										} else {
											List<USER_TITLE> titles = ZIApplication.lookupValues.getLOV_VALUES().getUSER_TITLE();
											for (int a = 0; a < titles.size(); a++) {
												if (e.getText().toString().equalsIgnoreCase(titles.get(a).getVALUE())) {
													formData.put(e.getI_CODE(), titles.get(a).getCODE());
													break;
												}
											}
											retValue = true;
										}
									} else if (e.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {

										if (Integer.parseInt(e.getI_IS_REQUIRED()) == 1 && (e.getText() == null || e.getText().toString().equals(""))) {
											errors.add(e.getI_NAME());
											retValue = false;
										} else {
											formData.put(e.getI_CODE(), PageViewBuilder.lookupCodes.get(e.getText().toString()));
											retValue = true;
										}

									} else if (e.getI_CODE().equalsIgnoreCase("REGION_ID")) {
										// REGION_ID and COUNCIL_ID report their own I_ERR_MSG when
										// one is set, otherwise the field name.
										if (Integer.parseInt(e.getI_IS_REQUIRED()) == 1 && (e.getText() == null || e.getText().toString().equals(""))) {
											if(e.getI_ERR_MSG()!=null)
												errors.add(e.getI_ERR_MSG());
											else
												errors.add(e.getI_NAME());
											retValue = false;
										} else {
											AppLog.logError(UserDetailsFragment3.class, "" + PageViewBuilder.lookupCodes.get(e.getText().toString()));
											formData.put(e.getI_CODE(), PageViewBuilder.lookupCodes.get(e.getText().toString()));
											retValue = true;
										}

									} else if (e.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {

										if (Integer.parseInt(e.getI_IS_REQUIRED()) == 1 && (e.getText() == null || e.getText().toString().equals(""))) {
											if(e.getI_ERR_MSG()!=null)
												errors.add(e.getI_ERR_MSG());
											else
												errors.add(e.getI_NAME());
											retValue = false;
										} else {
											AppLog.logError(UserDetailsFragment3.class, "" + PageViewBuilder.lookupCodes.get(e.getText().toString()));
											formData.put(e.getI_CODE(), PageViewBuilder.lookupCodes.get(e.getText().toString()));
											retValue = true;
										}
									} else if (e.getText() != null && !e.getText().toString().equalsIgnoreCase("") && e.getI_CODE().equalsIgnoreCase("AGE")) {

										int age = Integer.parseInt(e.getText().toString());
										if (age >= Integer.parseInt(e.getI_MIN_VAL()) && age <= Integer.parseInt(e.getI_MAX_VAL())) {

											if (e.getText() != null && e.getText().toString().length() > 0)
												formData.put(e.getI_CODE(), e.getText().toString());

										} else {
											errors.add(e.getI_NAME());
											retValue = false;
										}

									}
									else if(e.getI_CODE().equalsIgnoreCase("Password"))
									{
										// the password is not sent with the user data
										retValue = true;
									}
									else {

										/********************************
										 * Regular Expression Validation
										 *******************************/
										if (e.getI_REGEXP() != null && !e.getText().toString().equals("") && !e.getText().toString().matches(e.getI_REGEXP())) 
										{

											errors.add("REGEX");
											invalidField = e;
											retValue = false;
										}
										else if (e.getI_IS_REQUIRED().equalsIgnoreCase("1") && e.getText() != null && e.getText().toString().length() == 0) {
											errors.add(e.getI_NAME());
											retValue = false;
										}
										else {
											// Optional fields are stored even when empty, so an
											// empty string can be sent for them.
											formData.put(e.getI_CODE(), e.getText().toString());
										}

									}

								} 
								else if (myLinear.getChildAt(1) instanceof FormEditText) {
									FormEditText e = (FormEditText) myLinear.getChildAt(1);
									// Only date pickers are read from a FormEditText; other
									// control types are skipped.
									if (e.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel())) {
										// A null or empty date counts as missing.
										if (e.getI_IS_REQUIRED().equalsIgnoreCase("1") && (e.getText() == null || e.getText().toString().length() == 0))
										{
											errors.add(e.getI_NAME());
											retValue = false;
										}
										else if (e.getText() != null && e.getText().toString().length() > 0)
										{
											formData.put(e.getI_CODE(), e.getText().toString());
											retValue = true;
										}

									}
								}
								else if (myLinear.getChildAt(1) instanceof Spinner) {
									// The row is tested as a Spinner but read as a
									// SpinnerInputView; its selected item is stored only when a
									// placeholder is set and the selection is non-empty.
									SpinnerInputView spValue = (SpinnerInputView) myLinear.getChildAt(1);
									if (spValue.getI_PLACEHOLDER() != null && spValue.getSelectedItem()!=null) {
										if(!spValue.getSelectedItem().toString().equalsIgnoreCase(""))
										formData.put(spValue.getI_CODE(), spValue.getSelectedItem().toString());
									}

								}
								else if (myLinear.getChildAt(1) instanceof FormTextView) {
									FormTextView t = (FormTextView) myLinear.getChildAt(1);

									// A missing country reports the region-selection message title
									// rather than a field name.
									if (t.getI_CODE().equalsIgnoreCase("USER_COUNTRY"))
									{
										if(Integer.parseInt(t.getI_IS_REQUIRED())==1 && (t.getText()==null || t.getText().toString().equals("")))
										{
											errors.add(messages.getREGION_SELECTION_MESSAGE_TITLE());
											retValue = false;
										}
										else
										{
											formData.put(t.getI_CODE(), PageViewBuilder.lookupCodes.get(t.getText().toString()));
											retValue = true;
										}
									}
									else if (t.getI_CODE().equalsIgnoreCase("REGION_ID")) {

										if (Integer.parseInt(t.getI_IS_REQUIRED()) == 1 && (t.getText() == null || t.getText().toString().equals(""))) {
											if(t.getI_ERR_MSG()!=null)
												errors.add(t.getI_ERR_MSG());
											else
												errors.add(t.getI_NAME());
											retValue = false;
										} else {
											formData.put(t.getI_CODE(), PageViewBuilder.lookupCodes.get(t.getText().toString()));
											retValue = true;
										}

									} else if (t.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
										if (Integer.parseInt(t.getI_IS_REQUIRED()) == 1 && (t.getText() == null || t.getText().toString().equals(""))) {
											if(t.getI_ERR_MSG()!=null)
												errors.add(t.getI_ERR_MSG());
											else
												errors.add(t.getI_NAME());
											retValue = false;
										} else {
											formData.put(t.getI_CODE(), PageViewBuilder.lookupCodes.get(t.getText().toString()));
											retValue = true;
										}

									} else if (t.getText() != null && !t.getText().toString().equalsIgnoreCase(""))
										formData.put(t.getI_CODE(), t.getText().toString());
								}

								// Collects the codes of checked switches as integers and joins
								// them with ':'; checked codes 3 and 7 store "3:7". A required
								// group with nothing checked adds its name to errors without
								// touching retValue.
								if (myLinear.getChildAt(1) instanceof InputItemView)
								{
									AppLog.logError(UserDetailsFragment3.class, "Groups Enabled or Disabled");
									List<Integer> values = new ArrayList<Integer>();
									InputItemView ipv = (InputItemView) myLinear.getChildAt(1);

									if (ipv.getChildCount() > 0)
										for (int row = 0; row < ipv.getChildCount(); row++) {
											if (ipv.getChildAt(row) instanceof SwitchInputView) {
												SwitchInputView siv = (SwitchInputView) ipv.getChildAt(row);
												if (siv.isChecked())
												{
													values.add(Integer.parseInt(siv.getI_CODE()));
												}
											}
										}
									if (ipv.getI_IS_REQUIRED() != null && ipv.getI_IS_REQUIRED().equalsIgnoreCase("1") && values.size()==0)
									{
										errors.add(ipv.getI_NAME());
									}
									else if(values.size()>0)
									{
										String corrosion = TextUtils.join(":", values);
										
										AppLog.logError(UserDetailsFragment3.class, "Groups Enabled or Disabled:"+corrosion);
										
										formData.put(ipv.getI_CODE(), corrosion);
									}
								}
							}
						}
					}
				}
			}
			
		}
		
		AppLog.logError(UserDetailsFragment3.class, "===Map===" + String.valueOf(formData));
		return retValue;
	}

	/**
	 * Copies each form entry into a JSON object. When a picked location exists, the LOCATION_DATA
	 * object is rebuilt and stored again for every entry, giving the same result as building it
	 * once, but an empty map produces no LOCATION_DATA at all. org.json drops a key whose value is
	 * null, so a lookup that found no code leaves that key out.
	 */
	public JSONObject buildUserJson(Map<String, String> userData)
	{
		JSONObject ret = new JSONObject();
		
		try {
			for (Map.Entry<String, String> pair : userData.entrySet()) 
			{
				ret.put(pair.getKey(), pair.getValue());
				if(locationData!=null)
				{
					new com.google.gson.Gson().toJson(locationData);
					JSONObject location = new JSONObject();
					location.put("GEO_LOCATION_TYPE", locationData.getGEO_LOCATION_TYPE());
					location.put("REPORT_ADDRESS_NUMBER", locationData.getREPORT_ADDRESS_NUMBER());
					location.put("REPORT_ADDRESS2", locationData.getREPORT_ADDRESS2());
					location.put("REPORT_CITY", locationData.getREPORT_CITY());
					location.put("REPORT_TOWN", locationData.getREPORT_TOWN());
					location.put("REPORT_PINCODE", locationData.getREPORT_PINCODE());
					location.put("REPORT_COUNTRY", locationData.getREPORT_COUNTRY());
					location.put("GEO_LOCATION_TYPE", locationData.getGEO_LOCATION_TYPE());
					location.put("LOCATION", locationData.getLOCATION());
					location.put("REPORT_UPRN", locationData.getREPORT_UPRN());
					location.put("LPI_KEY", locationData.getLPI_KEY());
					location.put("REPORT_USRN", locationData.getREPORT_USRN());
					location.put("INCIDENT_LATITUDE", locationData.getINCIDENT_LATITUDE());
					location.put("INCIDENT_LONGITUDE", locationData.getINCIDENT_LONGITUDE());
					location.put("REPORT_ADDRESS3", locationData.getREPORT_ADDRESS3());
					ret.put("LOCATION_DATA", location);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * WsButtons with an action code handle logout, profile update or popping the back stack and
	 * then return. Buttons without one navigate: a left-aligned button with a branch jumps back
	 * without validating, and any other validates the page first and moves forward on success. A
	 * click on a CustomEditText opens the address picker for that field.
	 */
	public void onViewClicked(View v) {

		if (v instanceof WsButton) {
			WsButton b = (WsButton) v;
			if (b.getB_ACTION_CODE() != null) {
				if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iDoLogout")) {
					// When offline, a confirm dialog offers the network settings instead of
					// starting the call.
					if (networkChecker.isConnected()) {
						new SubmitTask().execute(new String[] { "logoutUser" });
					} else {
		
						showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWifiSettingsUserDetailsListener(this), new NoOpUserDetailsDialogListener(this));
					}
				} else if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iUpdateUser")) {
					validateForm(b);

					// Only an empty errors list lets the update go ahead; the request body is the
					// formData just collected.
					if (errors.size() == 0) {
						if (networkChecker.isConnected())
						{
							new SubmitTask().execute(new String[] { b.getB_ACTION_CODE() });
						}
						else
						{
							showConfirmDialog(messages.getCOMMON_MESSAGE(), 
									messages.getCOMMON_CHECK_YOUR_INTERNET(),
									new OpenWifiSettingsUserDetailsListener2(this),
									new NoOpUserDetailsDialogListener2(this));
						}
					}
					else
					{
						boolean chk = errors.contains("REGEX");
						AppLog.logError(UserDetailsFragment3.class,"REGEX VALIDATION CHK===>" +chk);
						// A regular-expression failure takes precedence and shows only that
						// field's message; other errors are listed together by showErrorReport.
						if(errors.contains("REGEX"))
						{
							showValidationError(invalidField.getI_ERR_MSG(), invalidField);
						}
						else
						{
							showErrorReport();
						}
					}
				} else if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
					activity.getSupportFragmentManager().popBackStack();
				}
				// Action buttons stop here so they never trigger page navigation.
				return;
			}
			if (b.getB_ALIGN() != null && b.getB_ALIGN().equalsIgnoreCase("LEFT") && b.getB_BRANCH() != null) {
				// The loop does not stop at the first match, so if two pages share a P_ID the
				// later one wins.
				for (int i = 0; i < pages.size(); i++) {
					if (pages.get(i).getP_ID().equalsIgnoreCase(b.getB_BRANCH())) {

						pager.setCurrentItem(i);
					}
				}
			} else {
				String page = b.getB_BRANCH();

				AppLog.logError(UserDetailsFragment3.class, "Next Branch to------------>" + page);
				validateForm(b);
				if (errors.size() == 0) {
					// currentPage is raised before the jump so onPageSelected accepts it: from
					// page 0, currentPage becomes 1 and moving to page 1 passes the position >
					// currentPage check.
					currentPage++;
					if (((WsButton) v).getTag().toString() != null) {
						for (int i = 0; i < pages.size(); i++) {
							if (pages.get(i).getP_ID().equalsIgnoreCase(b.getB_BRANCH())) {

								pager.setCurrentItem(i);
							}
						}
					}

				} else {
					if(errors.contains("REGEX"))
					{
						showValidationError(invalidField.getI_ERR_MSG(), invalidField);
					}
					else
						showErrorReport();
			}
			}
		}
		 
		else if (v instanceof CustomEditText) {
			// Remembered so onActivityResult knows which group of address rows to fill; request
			// code 500 is matched there.
			lastClickedField = (CustomEditText) v;
			Intent llpg = new Intent(activity, LLPGActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (HomeFragment.latitude != null) {
				String longitude = HomeFragment.longitude;
			}
			// The coordinates come from HomeFragment's static fields and may be null.
			llpg.putExtra("CUR_LAT", HomeFragment.latitude);
			llpg.putExtra("CUR_LONG", HomeFragment.longitude);
			this.startActivityForResult(llpg, 500);
		}
	}

	/**
	 * Forwards to handleItemSelected, which has no body, so picking an item has no effect here.
	 */
	@Override
	public void onItemChosen(AdapterView<?> parent, View view, int position, long id) {
		handleItemSelected(parent, view, position, id);

	}

	private void handleItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Lists every collected error, one per line, inside the localized validation body and shows it
	 * in an alert.
	 */
	private void showErrorReport() {

		StringBuffer message = new StringBuffer();
		String errorBody = messages.getREPORT_VALIDATION_BODY();
		for (int h = 0; h < errors.size(); h++) {
			message.append(errors.get(h) + "\n");
		}

		// Everything from the first '#' in the body is replaced by the error list, so the body
		// must contain '#' or substring throws. With body "Fix:#" and errors ["Name"], fullMessage is
		// "Fix:\nName\n".
		String fullMessage = errorBody.replace(errorBody.substring(errorBody.indexOf("#")), "\n" + message);
		// Drops the trailing newline, so "Fix:\nName\n" becomes "Fix:\nName".
		String popMessage = fullMessage.substring(0, fullMessage.length() - 1);

		new AlertDialog.Builder(activity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(popMessage).setPositiveButton(messages.getOK_BUTTON(), new DismissClickListener2(this)).show();
	}

	/**
	 * Builds every page view eagerly in its constructor and then serves those views to the pager.
	 * The constructor resets pages, seeds formData from the store cache, parses the session's user
	 * details into userDetails, finds the filtered category whose code matches formIdentifier, and
	 * builds one view per page into pageViews.
	 */
	class PageAdapter extends androidx.viewpager.widget.PagerAdapter {
		Context context;
		private PageViewBuilder	pageBuilder;

		public PageAdapter(Context ctx, String formIdentifier) {
			this.context = ctx;
			pageBuilder = new PageViewBuilder(ctx, self);

			pages = new ArrayList<PAGE>();
			CATEGORY category = new CATEGORY();

			// Fields the user never touches keep their cached values in formData.
			formData = userStore.getCache();

			AppLog.logError(PageAdapter.class, "User details----mUserDetailsMap---" + SessionUtils.getUserDetailsJson(ctx));
			userDetails = parseUserData(SessionUtils.getUserDetailsJson(ctx));

			AppLog.logError(PageAdapter.class, "Form name to be used>>>>>>" + formIdentifier);

			List<CATEGORY> categoryList = AppUtils.filterCategories((ArrayList) rootComponent.getFORMS().getCATEGORIES(), ctx);

			
			for (int i = 0; i < categoryList.size(); i++) 
			{
				// The first category whose code matches, ignoring case, is used; with no match the
				// empty new CATEGORY remains.
				if (categoryList.get(i).getC_CODE().equalsIgnoreCase(formIdentifier)) 
				{
					category = categoryList.get(i);
					break;
				}
			}

			for (int p = 0; p < category.getPAGES().size(); p++) 
			{
				pages.add(category.getPAGES().get(p));
				// pages and pageViews are appended together so their indices stay aligned.
				View mPageView = pageBuilder.buildPage(category.getPAGES().get(p), category.getPAGES().get(p).getP_NAME(), userDetails, tabBgColor,headerFontColor,iconUrl);
				pageViews.add(mPageView);
			}
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// A view not in pageViews gives -1, which the pager reads as POSITION_UNCHANGED.
			return pageViews.indexOf(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Views are reused rather than inflated here; the view itself serves as the key object
			// checked by isViewFromObject.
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
			// The view is removed only from the container and stays in pageViews for reuse.
			container.removeView((View) object);
		}
	}

	/**
	 * Two-button alert whose OK and Cancel actions are supplied by the caller.
	 */
	public void showConfirmDialog(String title,String message,DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener) {

		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), okListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(),cancelListener).show();
	}

	/**
	 * Runs one callWebService action off the UI thread and reports the outcome. doInBackground
	 * returns the response as a string, or an empty string when there is none; onPostExecute
	 * dismisses the progress dialog, shows a failure message for an empty result, and otherwise
	 * shows the server's message, with logout handled on its own terms.
	 */
	class SubmitTask extends AsyncTask<String, String, String> {
		final UserDetailsFragment3 fragment = UserDetailsFragment3.this;
		String	action;

		private void showResultDialog(String message) {
			// Not cancelable, with retryListener attached to its button.
			MessageDialogFragment dialog = MessageDialogFragment.newInstance(messages.getCOMMON_MESSAGE(), message, false, retryListener);
			dialog.show(activity.getSupportFragmentManager(), "dialog");
		}

		@Override
		protected String doInBackground(String... params) {

			String logDetails = params[0];
			AppLog.logError(SubmitTask.class, "Parameter to AsyncTask---->" + logDetails);

			action = params[0];
			JSONObject result = callWebService(params[0]);

			// An empty string marks a failed call so onPostExecute can show the update-failure
			// text.
			if (result == null)
				return "";
			else
				return result.toString();
		}

		@Override
		protected void onPostExecute(String result) {

			if (progressDialog.isShowing())
				progressDialog.dismiss();
			AppLog.logError(SubmitTask.class, "Asynctask Result-------->" + result);
			if (result == null || result.isEmpty()) {
				showResultDialog(messages.getUSER_UPDATE_FAILURE());
				return;
			}

			tokener = new JSONTokener(result);
			try {
				response = new JSONObject(tokener);
				
				// For logout, only P_RESULT 1 with a P_MESSAGE shows a dialog, whose OK runs
				// FinishActivityListener2; any other logout response shows nothing.
				if (action.equalsIgnoreCase("logoutUser"))
				{
					if (response.has("P_RESULT") && response.getInt("P_RESULT") == 1) {
						if (response.has("P_MESSAGE")) 
						{
							androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
							dialog.setMessage(response.getString("P_MESSAGE"));
							dialog.setTitle(ZIApplication.textMessages.getCOMMON_ALERT());
							dialog.setPositiveButton(messages.getOK_BUTTON(), new FinishActivityListener2(this));
							dialog.show();
						}
					}
				}
				else
				showResultDialog(response.getString("P_MESSAGE"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage(messages.getCOMMON_PLEASE_WAIT());
			progressDialog.show();
			super.onPreExecute();
		}
	}

	// Keeps the pager from moving past the current page until its form validates
	@Override
	public void onPageSelected(int position) {
		// The nested setCurrentItem calls re-enter this method with position equal to currentPage,
		// which matches neither branch and so does nothing.
		if (position < startPage) {
			pager.setCurrentItem(currentPage);
		} else if (position > currentPage) {
			pager.setCurrentItem(currentPage);
			LinearLayout mPageLayout = (LinearLayout) pageViews.get(currentPage);
			if (mPageLayout != null) {
				// Expects the page's first child to be a RelativeLayout holding its buttons.
				RelativeLayout mButtonLayout = (RelativeLayout) mPageLayout.getChildAt(0);
				for (int j = 0; mButtonLayout != null && j < mButtonLayout.getChildCount(); j++) {
					if (mButtonLayout.getChildAt(j) instanceof WsButton) {
						WsButton b = (WsButton) mButtonLayout.getChildAt(j);
						// AGREE raises currentPage without moving the pager: a swipe from 0 to 1
						// snaps back, currentPage becomes 1, and the next swipe to 1 is accepted.
						if (b != null && b.getB_CODE().equalsIgnoreCase(ActionType.AGREE.getLabel())) {
							currentPage++;
						}
						if (b != null && b.getB_CODE().equalsIgnoreCase(ActionType.NEXT.getLabel())) {
							AppLog.logError(UserDetailsFragment3.class, "again button next");
							// A NEXT button validates this page first; on success the pager jumps
							// to the page whose P_ID equals the button's branch.
							validateForm(b);
							if (errors.size() == 0) {
								currentPage++;

								for (int i = 0; i < pages.size(); i++) {
									if (pages.get(i).getP_ID().equalsIgnoreCase(b.getB_BRANCH())) {

										pager.setCurrentItem(i);
									}
								}

							} else {
								if(errors.contains("REGEX"))
								{
									showValidationError(invalidField.getI_ERR_MSG(), invalidField);
								}
								else
									showErrorReport();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Flattens a JSON object string into a string map, turning each value into its text form:
	 * nested objects become their JSON text and JSON null becomes "null". Malformed input is
	 * caught and an empty map is returned.
	 */
	private Map<String, String> parseUserData(String userDetailsString) {

		JSONTokener tokener = null;
		JSONObject ud = null;
		Map<String, String> details = new HashMap<String, String>();
		try {
			AppLog.logError(this.getClass(), "User Data----------->" + userDetailsString);
			tokener = new JSONTokener(userDetailsString);
			ud = new JSONObject(tokener);
			prefs.edit();

			 for (@SuppressWarnings("unchecked")
			Iterator<String> iter = ud.keys(); iter.hasNext();) {
			                String key = iter.next();
			 
			                try {
			                        Object value = ud.get(key);
			                        details.put(key, value.toString());

			                } catch (JSONException e) {
			                }
			        }
} catch (JSONException e) {
			e.printStackTrace();
		}

		return details;
	}

	/**
	 * Handles the location picker's reply for request 500 regardless of resultCode. It needs a
	 * geocoding reply with status "ok" and at least one result, then stores the picked
	 * LOCATION_DATA, writes its LOCATION into the clicked field and fills the sibling ADDR1,
	 * ADDR2, CITY and POSTCODE rows.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 500 && data != null) {

			REVERSEGEOCODING mGeoCodingResultObject = (REVERSEGEOCODING) data.getSerializableExtra("Object");
			if (mGeoCodingResultObject.getStatus().equalsIgnoreCase("ok") && mGeoCodingResultObject.getResults().size() > 0) {
				List<Result> results = mGeoCodingResultObject.getResults();
				if (results.get(0) != null) {
					String mAddress = data.getStringExtra("address");

					// Kept in the field so the next buildUserJson attaches it to the update.
					locationData = (LOCATION_DATA) data.getSerializableExtra("custome_address");

					if (locationData != null) {
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getLOCATION());
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getREPORT_ADDRESS_NUMBER());
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getREPORT_STREET_NAME());
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getREPORT_CITY());
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getREPORT_PINCODE());
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getINCIDENT_LATITUDE());
						AppLog.logError(UserDetailsFragment3.class, "mLocationData:" + locationData.getINCIDENT_LONGITUDE());

						if (lastClickedField != null) {
							lastClickedField.setText(locationData.getLOCATION());
							// Goes up two levels from the clicked field to the group that holds
							// the address rows and matches each row's child at index 1 by I_CODE;
							// ADDR1 receives REPORT_ADDRESS_NUMBER.
							LinearLayout ll = (LinearLayout) lastClickedField.getParent().getParent();
							for (int k = 0; k < ll.getChildCount(); k++) {
								if (ll.getChildAt(k) instanceof LinearLayout) {
									LinearLayout l = (LinearLayout) ll.getChildAt(k);
									if (l.getChildAt(1) instanceof CustomEditText) {
										CustomEditText subText = (CustomEditText) l.getChildAt(1);

										if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("ADDR1"))
											subText.setText(locationData.getREPORT_ADDRESS_NUMBER());
										else if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("ADDR2"))
											subText.setText(locationData.getREPORT_ADDRESS2());
										else if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("CITY"))
											subText.setText(locationData.getREPORT_CITY());
										else if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("POSTCODE"))
											subText.setText(locationData.getREPORT_PINCODE());

									} else if (l.getChildAt(1) instanceof FormTextView) {
										FormTextView subText = (FormTextView) l.getChildAt(1);

										if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("ADDR1"))
											subText.setText(locationData.getREPORT_ADDRESS_NUMBER());
										else if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("ADDR2"))
											subText.setText(locationData.getREPORT_ADDRESS2());
										else if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("CITY"))
											subText.setText(locationData.getREPORT_CITY());
										else if (subText.getI_CODE() != null && subText.getI_CODE().equalsIgnoreCase("POSTCODE"))
											subText.setText(locationData.getREPORT_PINCODE());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Required by WebServiceClient.ResultListener; this fragment reads responses directly from
	 * postJson's return value instead.
	 */
	@Override
	public void onResponse(JSONObject response) {

	}

	@Override
	public void onResponseWithCount(JSONObject response, int count) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity, which the back-stack and dialog
		// calls rely on.
		this.activity = (androidx.fragment.app.FragmentActivity)activity;
	}

	/**
	 * Hides the keyboard and hands the view to onViewClicked; the tag is read only for logging.
	 */
	@Override
	public void onButtonClicked(View v) {
		String tag = String.valueOf(v.getTag());
		AppLog.logError(UserDetailsFragment3.class, "on clicked dispatched here*" + tag);

		AppUtils.hideKeyboard(activity, v);

		onViewClicked(v);
	}

	/**
	 * Creates the helpers, then looks for the first tab whose C_CODE is USER_DETAILS and keeps its
	 * form id, colors, icon and record. The form definition is loaded under "_" plus that id; if
	 * no tab matches, string concatenation gives "_null".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		userStore = new FormStorage(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		networkChecker = new NetworkChecker(activity);

		 tabs = AppUtils.getTabs(activity);
		messages = AppUtils.getTextMessages(activity);

		String formIdentifier = null;
		for (int a = 0; a < tabs.getTABS().size(); a++) {
			if (tabs.getTABS().get(a).getC_CODE() != null && tabs.getTABS().get(a).getC_CODE().equals("USER_DETAILS")) {

				formIdentifier = tabs.getTABS().get(a).getF_ID();
				tabBgColor=tabs.getTABS().get(a).getTAB_BG_COLOR();
				headerFontColor=tabs.getTABS().get(a).getHEADER_FONT_IMAGE_COLOR();
				iconUrl=tabs.getTABS().get(a).getICON_URL();
				
				currentTab = tabs.getTABS().get(a);
				break;
			}
		}
		String tag = "_" + formIdentifier;
		rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, tag);
	}

	/**
	 * Inflates the layout and wires the pager, preferences, sign-in client and web client, then
	 * chooses what to show. A logged-in user gets fresh details when online or the stored ones
	 * offline; a guest is sent to UserDetailsFragment2; anyone else sees a dialog offering network
	 * settings. The login-required alert does not stop the rest of this method.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewGroup = inflater.inflate(R.layout.layout_user_details_fragment, container, false);

		Bundle args = getArguments();
		if (args != null && args.getString("IS_LOGIN_REQUIRED") != null) {
			String r = args.getString("IS_LOGIN_REQUIRED");
			if (r != null && !r.isEmpty()) {

				if (r.equalsIgnoreCase("1")) {
					if (SessionUtils.getLoginState(activity) == 0) {
						TEXT_MESSAGES tMsgs = ZIApplication.textMessages;
						new DialogHelper(activity).showDialog(tMsgs.getMESSAGES_VIEW_TITLE(),
								tMsgs.getCOMMON_ALERT_LOGIN_REQUIRED(),
								tMsgs.getOK_BUTTON(),
								loginRequiredListener);
					}
				}
			}
		}

		pager = (ViewPager) viewGroup.findViewById(R.id.myfivepanelpager);
		pageViews = new ArrayList<View>();

		// Assigned here because callWebService and parseUserData both write or read preferences
		// and only run after this point.
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		
		
		// Google sign-in client
		
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestIdToken(getString(R.string.default_web_client_id))
				.build();
		googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, gso);
		
		
		serviceClient = new WebServiceClient(activity, self);

		// Read before any adapter is set, so both bounds start from the same page.
		currentPage = pager.getCurrentItem();
		startPage = pager.getCurrentItem();

		pager.setOnPageChangeListener(this);

		int loginState = SessionUtils.getLoginState(activity);
		if (loginState != 0) {
			if(AppUtils.isNetworkAvailable(activity))
			{
				try {
					// The catch covers only exceptions raised while starting the task, not
					// failures inside it.
					new LoadUserDetailsTask().execute(new String[] { "iGetUserDetails" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				pager.setAdapter(new PageAdapter(activity, "USER_DETAILS"));
			}
		} else {
			int guestState = SessionUtils.getGuestState(activity);
			if (guestState != 0) {
				// The guest view replaces this one in the tab container and is added to the back
				// stack so Back returns here.
				androidx.fragment.app.FragmentTransaction ft=activity.getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.realtabcontent, new UserDetailsFragment2());
				ft.addToBackStack(null);
				ft.commit();
			} else
			
			{
              showConfirmDialog(messages.getCOMMON_MESSAGE(), 
            		  messages.getCOMMON_CHECK_YOUR_INTERNET(),
            		  new WirelessSettingsRunnerListener(this), new DismissAlertListener2(this));
			}
		}
		return viewGroup;

	}

	@Override
	public void onResume()
	  {
	    super.onResume();
	    // Marks the start of the visible interval that onStop reports.
	    resumeTime = System.currentTimeMillis();
	  }
	 
	 @Override
	  public void onStop()
	  {
		 
	    super.onStop();
	    ContentValues values = new ContentValues();
	    // active_time is stop minus resume in milliseconds, so resuming at 1000 and stopping at
	    // 61000 logs 60000; end_ts comes from a second clock read and may differ slightly.
	    values.put("active_time", Long.valueOf(System.currentTimeMillis() - resumeTime));
	    values.put("end_ts", Long.valueOf(System.currentTimeMillis()));
	    values.put("start_ts", Long.valueOf(resumeTime));
	    values.put("type", "TAB");
	    // type_pk is added only when onCreate found the USER_DETAILS tab.
	    if (currentTab != null) {
	      values.put("type_pk", currentTab.getTAB_ID());
	    }
	    AppUtils.logUsageRecord(activity, values);
	  }
}
