/*
 * Drives a multi-page citizen registration form shown in a ViewPager, then registers the user with
 * a web service and links the device's push token to the new account. The pages come from the
 * stored ROOT_COMPONENT, which onCreate loads; PagesAdapter builds every page view up front, and
 * PageViewBuilder sends button clicks back to handleButtonAction. validateForm walks the current
 * page's views, gathers values into itemsMap and failed fields into validationErrors, and those
 * two fields decide whether the pager may move on. RegisterUserTask runs invokeWebService off the
 * UI thread, which stores the response in preferences and session, and then MapUserTask or
 * PushTokenTask registers the push token. The calls must come in the order onAttach, onCreate,
 * onCreateView, because each step reads what the one before it set.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.WsButton;
import com.ZI.BPN.SwitchInputView;
import com.ZI.BPN.InputItemView;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.LoginOptionsActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.enums.ActionType;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.gps.LLPGActivity;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.GENDER;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_TITLE;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.NetworkChecker;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zi.KanhaMedicalCentre.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as the callback target for PageViewBuilder clicks and picks and for WebServiceClient
 * results; the two result callbacks are left empty because invokeWebService reads the reply
 * straight from postJson's return value.
 */
public class UserDetailsFragment extends Fragment implements ViewPager.OnPageChangeListener, PageViewBuilder.OnButtonClickListener,
		PageViewBuilder.OnItemPickListener, WebServiceClient.ResultListener {

	/**
	 * Set in onAttach; onCreate and every request builder read it, so it must be assigned before
	 * onCreate runs.
	 */
	FragmentActivity activity;
	ViewPager viewPager;
	/**
	 * Created empty in onCreateView just before PagesAdapter's constructor appends one view per
	 * page; its order matches pages, so index k in both lists is the same page.
	 */
	ArrayList<View> pageViews;
	/**
	 * maxPageToScroll is the furthest page the user has unlocked and rises by one each time a page
	 * validates; onPageSelected snaps any swipe past it, or back to minPageToScroll, to this page.
	 */
	private int minPageToScroll, maxPageToScroll;
	private WebServiceClient serviceClient;
	private SharedPreferences preferences;
	/**
	 * Holds the visible text of the COUNCIL_ID field, taken during validation and written to
	 * preferences after a successful registration.
	 */
	private String councilName = "";
	private String countryCode = "";
	private String regionId;
	private String councilId;
	/**
	 * Remembers the field that opened the map picker, so onActivityResult knows which field and
	 * sibling rows to fill.
	 */
	private CustomEditText locationField = null;
	/**
	 * Profile values keyed by field code; the adapter reloads it from the session and each
	 * successful save copies known keys into it.
	 */
	Map<String, String> userDetails = new HashMap<String, String>();
	/**
	 * Same order as pageViews, so pages is searched for a P_ID to get the pager index of a branch
	 * target.
	 */
	private List<PAGE> pages = new ArrayList<PAGE>();
	ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	private FormStorage dialogHelper;
	private TEXT_MESSAGES textMessages;
	private CLIENT client;
	private NetworkChecker networkChecker;
	ProgressDialog progressDialog;
	private UserDetailsFragment thisFragment;
	private LOCATION_DATA locationData;
	/**
	 * Field code to submitted value, filled by validateForm and sent as P_USER_DATA. It is not
	 * cleared between pages, so values from earlier pages stay in it until registration.
	 */
	private HashMap<String, String> itemsMap = new HashMap<String, String>();
	private JSONTokener tokener = null;
	JSONObject responseJson = null;
	/**
	 * Cleared at the start of each page scan; holds the names of failed fields, or the marker
	 * "REGEX" for a pattern failure. An empty list is what the callers treat as a passed page.
	 */
	private ArrayList<String> validationErrors = new ArrayList<String>();
	/**
	 * The last field whose text failed its pattern; read only when validationErrors contains
	 * "REGEX", to show that field's own error text.
	 */
	private CustomEditText invalidField;
	/**
	 * Passed to the registration message dialog so that closing it is handled by
	 * DismissInfoListener.
	 */
	DialogInterface.OnClickListener dialogListener = new DismissInfoListener(this);

	/**
	 * Blocking call, run from RegisterUserTask's background thread. It handles only
	 * "iRegisterUser" and "iGetUserDetails"; any other name returns null without sending anything.
	 * It returns the decoded response, or null when nothing came back or building the request
	 * failed.
	 */
	private JSONObject invokeWebService(String wsName) {
		JSONObject parameter = null;
		JSONObject respJson = null;

		if (wsName.equalsIgnoreCase("iRegisterUser")) {
			// the password is kept out of the logs
			HashMap<String, String> loggedItems = new HashMap<String, String>(itemsMap);
			loggedItems.remove("PASSWORD");
			AppLog.logError(UserDetailsFragment.class, "=====itemsMap=====" + loggedItems);

			// The logged JSON is built from the copy without PASSWORD, while the payload on the
			// next line is built from the full map.
			AppLog.logError(UserDetailsFragment.class, "===Json data====" + buildRequestJson(loggedItems));
			JSONObject userData = buildRequestJson(itemsMap);
			respJson = null;
			try {
				parameter = new JSONObject();
				// The client id is sent as a number; a non-numeric CLIENT_ID throws here, the
				// broad catch below takes it, and the method returns null.
				parameter.put("P_CLIENT_ID",  Integer.parseInt(client.getCLIENT_ID()));
				parameter.put("P_USER_DATA", userData);
				parameter.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				parameter.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				parameter.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				parameter.put("P_WS_NAME", "iRegisterUser");
				// P_APP_ID is sent only for a nonzero build variant; variant 0 leaves the key out
				// entirely.
				if (AppConfig.buildVariant != 0)
					parameter.put("P_APP_ID", AppConfig.buildVariant);
				// Missing keys are fetched first so encryption never runs before they exist; the
				// whole parameter object is then encrypted into one string for postJson.
				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.fetchClientZip(activity);
				}
				String encString = AppUtils.encryptRequest(activity, parameter.toString());
				respJson = serviceClient.postJson(encString);

				// Success is recognised only by P_USER_ID in the reply. The stored details come
				// from the request's userData, not the reply, because the reply carries ids, roles
				// and messages.
				if (respJson != null && respJson.has("P_USER_ID")) {
					saveUserDetails(userData);
					SharedPreferences.Editor editor = preferences.edit();
					// The user id is set before the preferences below, so if getString throws on a
					// missing COUNCIL_ID, REGION_ID or USER_COUNTRY, the id stays set while those
					// puts and the role keys are never committed.
					SessionUtils.setUserId(activity, respJson.getInt("P_USER_ID"));
					editor.putString("user_selected_council_name", councilName);
					editor.putString("user_selected_council_code", userData.getString("COUNCIL_ID"));
					editor.putString("user_region_id", userData.getString("REGION_ID"));
					editor.putString("user_selected_country_code", userData.getString("USER_COUNTRY"));
					editor.commit();
					if (respJson.has("P_USER_ROLE")) {
						editor.putString("User_Role", respJson.getString("P_USER_ROLE"));
						editor.commit();
					}
					// The access-role key is always written, and set to an empty string when the
					// reply has none, so a value left from an earlier registration is overwritten.
					if (respJson.has("P_ACCESS_ROLES")) {
						editor.putString("pref_access_role_ids", respJson.getString("P_ACCESS_ROLES"));
					} else {
						editor.putString("pref_access_role_ids", "");
					}
					editor.commit();
					if (respJson.has("P_ROLE_ID")) {
						// The numeric role id is stored as a string by appending "", so readers of
						// pref_user_role_id get text.
						editor.putString("pref_user_role_id", respJson.getInt("P_ROLE_ID") + "");
						editor.commit();
					}
					AppLog.logError(getClass(), "<-------User Registration Response parameters --------->");

					AppLog.logError(getClass(), "Registration Response Json---->" + respJson.toString());
					// These getString calls throw if a key is missing; they run after every
					// commit, so a missing key only cuts the logging short.
					AppLog.logError(getClass(), "P_USER_ID>>" + respJson.getString("P_USER_ID"));
					AppLog.logError(getClass(), "P_MESSAGE>>" + respJson.getString("P_MESSAGE"));
					AppLog.logError(getClass(), "P_USER_ROLE>>" + respJson.getString("P_USER_ROLE"));
					AppLog.logError(getClass(), "P_IS_REGISTERED>>" + respJson.getString("P_IS_REGISTERED"));
					AppLog.logError(getClass(), "P_USER_ROLE>>>>>" + respJson.getString("P_USER_ROLE"));
				} else if (respJson != null && respJson.has("P_MESSAGE")) {
					(new DialogHelper(activity)).showDialog(textMessages.getCOMMON_ALERT(), respJson.getString("P_MESSAGE"), textMessages.getOK_BUTTON(),
							new DismissDialogListener10(this));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (wsName.equalsIgnoreCase("iGetUserDetails")) {
			// Asks for the stored user's details using the ids already saved by AppUtils; unlike
			// registration it sends no user data and asks for JSON output.
			try {
				parameter = new JSONObject();
				parameter.put("P_USER_ID", AppUtils.getUserId(activity));
				parameter.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				parameter.put("P_OUTPUT_FORMAT", "JSON");
				parameter.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				parameter.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));

				parameter.put("P_WS_NAME", "iGetUserDetails");
				if (AppConfig.buildVariant != 0)
					parameter.put("P_APP_ID", AppConfig.buildVariant);

				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.fetchClientZip(activity);
				}
				String encString = AppUtils.encryptRequest(activity, parameter.toString());

				respJson = serviceClient.postJson(encString);
				
				if (respJson != null && !respJson.equals("") && respJson.has("USER_DETAILS")) {
					// Copies the USER_DETAILS object the same way saveUserDetails does: the raw
					// JSON goes to the session first, then each known key goes into userDetails
					// and, for contact and address fields, into its own session setter.
					JSONObject jsonObjectUserDetails = respJson.getJSONObject("USER_DETAILS");
					AppLog.logError(getClass(), "========User details after registration=======" + jsonObjectUserDetails);

					SessionUtils.setUserDetails(activity, jsonObjectUserDetails.toString());

					if (jsonObjectUserDetails.has("COUNCIL_ID")) {
						userDetails.put("COUNCIL_ID", jsonObjectUserDetails.getString("COUNCIL_ID"));
					}
					if (jsonObjectUserDetails.has("EMAIL")) {
						userDetails.put("EMAIL", jsonObjectUserDetails.getString("EMAIL"));
						SessionUtils.setEmail(activity, jsonObjectUserDetails.getString("EMAIL").toString());
					}
					if (jsonObjectUserDetails.has("FIRST_NAME")) {
						userDetails.put("FIRST_NAME", jsonObjectUserDetails.getString("FIRST_NAME"));
						SessionUtils.setFirstName(activity, jsonObjectUserDetails.getString("FIRST_NAME"));
					}
					if (jsonObjectUserDetails.has("LAST_NAME")) {
						userDetails.put("LAST_NAME", jsonObjectUserDetails.getString("LAST_NAME"));
						SessionUtils.setLastName(activity, jsonObjectUserDetails.getString("LAST_NAME"));
					}
					if (jsonObjectUserDetails.has("PHONE")) {
						userDetails.put("PHONE", jsonObjectUserDetails.getString("PHONE"));
					}
					if (jsonObjectUserDetails.has("REGION_ID")) {
						userDetails.put("REGION_ID", jsonObjectUserDetails.getString("REGION_ID"));
					}
					if (jsonObjectUserDetails.has("TITLE")) {
						userDetails.put("TITLE", jsonObjectUserDetails.getString("TITLE"));
					}
					if (jsonObjectUserDetails.has("USER_COUNTRY")) {
						userDetails.put("USER_COUNTRY", jsonObjectUserDetails.getString("USER_COUNTRY"));
					}
					if (jsonObjectUserDetails.has("ADDR1")) {
						userDetails.put("ADDR1", jsonObjectUserDetails.getString("ADDR1"));
						SessionUtils.setAddress1(activity, jsonObjectUserDetails.getString("ADDR1"));
					}
					if (jsonObjectUserDetails.has("ADDR2")) {
						userDetails.put("ADDR2", jsonObjectUserDetails.getString("ADDR2"));
						SessionUtils.setAddress2(activity, jsonObjectUserDetails.getString("ADDR2"));
					}
					if (jsonObjectUserDetails.has("CITY")) {
						userDetails.put("CITY", jsonObjectUserDetails.getString("CITY"));
						SessionUtils.setCity(activity, jsonObjectUserDetails.getString("CITY"));
					}
					if (jsonObjectUserDetails.has("MOBILE")) {
						userDetails.put("MOBILE", jsonObjectUserDetails.getString("MOBILE"));
						SessionUtils.setMobile(activity, jsonObjectUserDetails.getString("MOBILE"));
					}
					if (jsonObjectUserDetails.has("POSTCODE")) {
						userDetails.put("POSTCODE", jsonObjectUserDetails.getString("POSTCODE"));
						SessionUtils.setPostcode(activity, jsonObjectUserDetails.getString("POSTCODE"));
					}
					
					if (jsonObjectUserDetails.has("AGE")) {
						userDetails.put("AGE", jsonObjectUserDetails.getString("AGE"));
					}
					if (jsonObjectUserDetails.has("Job Title")) {
						userDetails.put("Job Title", jsonObjectUserDetails.getString("Job Title"));
					}
					if (jsonObjectUserDetails.has("Ethinicity")) {
						userDetails.put("Ethinicity", jsonObjectUserDetails.getString("Ethinicity"));
					}
					if (jsonObjectUserDetails.has("Gender")) {
						userDetails.put("Gender", jsonObjectUserDetails.getString("Gender"));
					}
					if (jsonObjectUserDetails.has("Date Of Birth")) {
						userDetails.put("Date Of Birth", jsonObjectUserDetails.getString("Date Of Birth"));
					}
					if (jsonObjectUserDetails.has("Religion")) {
						userDetails.put("Religion", jsonObjectUserDetails.getString("Religion"));
					}

				} else if (respJson != null && respJson.has("P_MESSAGE")) {
					(new DialogHelper(activity)).showDialog(textMessages.getCOMMON_ALERT(), respJson.getString("P_MESSAGE"), textMessages.getOK_BUTTON(),
							new DismissDialogListener10(this));
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}

		// Any non-null reply is returned, including an error reply that only holds P_MESSAGE;
		// RegisterUserTask then decides what to show from P_IS_REGISTERED.
		return respJson;
	}

	/**
	 * Shows a dialog that cannot be cancelled, so the user must press OK; the listener gets the
	 * failing field along with the fragment.
	 */
	private void showFieldError(String message, CustomEditText invalidField) {

		AlertDialog.Builder mConfirmDialog = new AlertDialog.Builder(activity);
		mConfirmDialog.setCancelable(false);
		mConfirmDialog.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(textMessages.getOK_BUTTON(), new FocusDismissListener(this, invalidField)).show();
	}

	/**
	 * Walks the form rows of the page holding the button, collects the entered values into itemsMap
	 * and the names of failed fields into validationErrors.
	 */
	private boolean validateForm(Button wsButton) {
		// The return value reflects only the branch that last set it, and no caller uses it;
		// callers judge the page by validationErrors. Each row's input is read from child index 1
		// of the row.
		boolean isValidated = true;
		LinearLayout screenLayout;
		// The button's grandparent is the page layout; the form content is its ScrollView child,
		// whose single child holds the groups of rows.
		for (int i = 0; i < ((LinearLayout) wsButton.getParent().getParent()).getChildCount(); i++) {
			if (((LinearLayout) wsButton.getParent().getParent()).getChildAt(i) instanceof ScrollView) {
				screenLayout = (LinearLayout) ((ScrollView) ((LinearLayout) wsButton.getParent().getParent()).getChildAt(i)).getChildAt(0);
				// Clearing here, once per ScrollView found, keeps a previous page's failures from
				// blocking this page.
				validationErrors.clear();

				AppLog.logError(UserDetailsFragment.class, "=======" + PageViewBuilder.lookupCodes);
				for (int j = 0; j < screenLayout.getChildCount(); j++) {
					if (screenLayout.getChildAt(j) instanceof LinearLayout) {
						LinearLayout groupLayout = (LinearLayout) screenLayout.getChildAt(j);

						for (int k = 0; k < groupLayout.getChildCount(); k++) {
							if (groupLayout.getChildAt(k) instanceof LinearLayout) {

								LinearLayout view = (LinearLayout) groupLayout.getChildAt(k);
								if (view.getChildAt(1) instanceof CustomEditText) {
									CustomEditText regex = (CustomEditText) view.getChildAt(1);

									String i_CODE = regex.getI_CODE();
									AppLog.logError(UserDetailsFragment.class, "Validatation item code:" + i_CODE);

									String i_REGEXP = regex.getI_REGEXP();
									AppLog.logError(UserDetailsFragment.class, "Validatation item REGEX:" + i_REGEXP);
									String i_VALIDATION_TYPE = regex.getI_VALIDATION_TYPE();
									AppLog.logError(UserDetailsFragment.class, "Validatation item Validation Type:" + i_VALIDATION_TYPE);
									String i_ERR_MSG = regex.getI_ERR_MSG();
									AppLog.logError(UserDetailsFragment.class, "Validatation item Error Msg:" + i_ERR_MSG);
									// The pattern test runs first for every text field, but only
									// on non-empty text, so an empty required field falls through
									// to the required checks below. For example, pattern "[0-9]+"
									// with text "12a" records "REGEX" and remembers the field.
									if (regex != null && regex.getI_REGEXP() != null && !regex.getText().toString().isEmpty() && !regex.getText().toString().matches(regex.getI_REGEXP())) {
										validationErrors.add("REGEX");
										invalidField = regex;
									} else {

										// Titles are shown by their display value; the matching
										// USER_TITLE entry, compared case-insensitively, supplies
										// the code that is stored. Text with no match stores
										// nothing, and parseInt throws if I_IS_REQUIRED is null or
										// not a number.
										if (regex.getI_CODE().equalsIgnoreCase("USER_TITLE")) {
											if (Integer.parseInt(regex.getI_IS_REQUIRED()) == 1 && (regex.getText() == null || regex.getText().toString().equals(""))) {
												validationErrors.add(regex.getI_NAME());
												isValidated = false;
											} else {
												List<USER_TITLE> listItem = ZIApplication.lookupValues.getLOV_VALUES().getUSER_TITLE();
												for (int a = 0; a < listItem.size(); a++) {
													if (regex.getText().toString().equalsIgnoreCase(listItem.get(a).getVALUE())) {
														itemsMap.put(regex.getI_CODE(), listItem.get(a).getCODE());
														break;
													}
												}
												isValidated = true;
											}
										} else if (regex.getI_CODE().equalsIgnoreCase("GENDER")) {

											// Works like the title lookup: a required empty field
											// adds its name, otherwise the GENDER entry whose
											// VALUE matches the text supplies the stored code.
											if (Integer.parseInt(regex.getI_IS_REQUIRED()) == 1 && (regex.getText() == null || regex.getText().toString().isEmpty())) {
												validationErrors.add(regex.getI_NAME());
												isValidated = false;
											} else {
												List<GENDER> listItem = ZIApplication.lookupValues.getLOV_VALUES().getGENDER();
												for (int a = 0; a < listItem.size(); a++) {
													if (regex.getText().toString().equalsIgnoreCase(listItem.get(a).getVALUE())) {
														String gender = listItem.get(a).getVALUE();
														AppLog.logError(UserDetailsFragment.class, " Gender selected is: " + gender);
														itemsMap.put(regex.getI_CODE(), listItem.get(a).getCODE());
														break;
													}
												}
												isValidated = true;
											}
										} else if (regex != null && regex.getI_TYPE().equalsIgnoreCase("POSTCODE_PICKER")) {
											// Handles only the required-but-empty case: the code
											// maps to "" and the field name is added once, the
											// contains check keeping it from repeating.
											if (regex.getI_IS_REQUIRED() != null && regex.getI_IS_REQUIRED().equalsIgnoreCase("1")
													&& (regex.getText() == null || (regex.getText() != null && regex.getText().toString().isEmpty()))) {
												itemsMap.put(regex.getI_CODE(), "");
												if (!validationErrors.contains(regex.getI_NAME())) {
													validationErrors.add(regex.getI_NAME());
												}
											}

										} else if (regex != null && regex.getText() != null && !regex.getText().toString().equals("") && regex.getI_CODE().equalsIgnoreCase("AGE")) {
											int age = Integer.parseInt(regex.getText().toString());
											if (age >= Integer.parseInt(regex.getI_MIN_VAL()) && age <= Integer.parseInt(regex.getI_MAX_VAL())) {
												if(regex.getText()!=null && regex.getText().toString().length()  > 0){
													itemsMap.put(regex.getI_CODE(), regex.getText().toString());
												}
												
											} else {
												if(!validationErrors.contains(regex.getI_NAME())){
													validationErrors.add(regex.getI_NAME());
												}

											}

										}
										else if (regex != null && regex.getText() != null && !regex.getText().toString().equals("") && regex.getI_CODE().equalsIgnoreCase("PASSWORD")) {
											if (regex != null && regex.getText() != null && regex.getText().toString().length()>=6) {
												itemsMap.put(regex.getI_CODE(), regex.getText().toString());
												SessionUtils.setPassword(activity, regex.getText().toString());
											}
													else {
														itemsMap.put(regex.getI_CODE(), "");
														if(!validationErrors.contains(regex.getI_NAME())){
															validationErrors.add(regex.getI_NAME());
														}
													}
											
										}
										else if (regex != null && regex.getText() != null && regex.getI_CODE().equalsIgnoreCase("PHONE")) {
											
											// A phone value fails only if it contains a dot, so
											// "0123.45" is rejected, while empty text passes and
											// stores "".
											isValidated = !regex.getText().toString().contains(".");
											if(!isValidated) {
												if(!validationErrors.contains(regex.getI_NAME())) {
													validationErrors.add(regex.getI_NAME());
												}
											}
											
											 else{
												if (regex != null && regex.getText() != null && regex.getText().toString().length() > 0) {
													itemsMap.put(regex.getI_CODE(), regex.getText().toString());
												} else {
													itemsMap.put(regex.getI_CODE(), "");
												}
												  
											}

										} 
										else if (regex.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {

											if (Integer.parseInt(regex.getI_IS_REQUIRED()) == 1 && (regex.getText() == null || regex.getText().toString().isEmpty())) {
												if (!validationErrors.contains(regex.getI_NAME())) {
													validationErrors.add(regex.getI_NAME());
												}
											} else {
												AppLog.logError(UserDetailsFragment.class, "USER_COUNTRY:" + PageViewBuilder.lookupCodes.get(regex.getText().toString()));
												itemsMap.put(regex.getI_CODE(), PageViewBuilder.lookupCodes.get(regex.getText().toString()));

												countryCode = PageViewBuilder.lookupCodes.get("");
												isValidated = true;
											}
										} else if (regex.getI_CODE().equalsIgnoreCase("REGION_ID")) {

											if (Integer.parseInt(regex.getI_IS_REQUIRED()) == 1 && (regex.getText() == null || regex.getText().toString().isEmpty())) {
												if (!validationErrors.contains(regex.getI_NAME())) {
													validationErrors.add(regex.getI_NAME());
												}
											} else {
												AppLog.logError(UserDetailsFragment.class,
														"REGION_ID:" + PageViewBuilder.lookupCodes.get(regex.getText().toString()));
												regionId = PageViewBuilder.lookupCodes.get(regex.getText().toString());
												itemsMap.put(regex.getI_CODE(), PageViewBuilder.lookupCodes.get(regex.getText().toString()));
												isValidated = true;
											}
										} else if (regex.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {

											if (Integer.parseInt(regex.getI_IS_REQUIRED()) == 1 && (regex.getText().toString() == null || regex.getText().toString().isEmpty())) {
												validationErrors.add(regex.getI_NAME());
											} else {
												AppLog.logError(UserDetailsFragment.class,
														"COUNCIL_ID:" + PageViewBuilder.lookupCodes.get(regex.getText().toString()));
												councilId = PageViewBuilder.lookupCodes.get(regex.getText().toString());
												itemsMap.put(regex.getI_CODE(), PageViewBuilder.lookupCodes.get(regex.getText().toString()));
												if (regex.getText().toString() != null && regex.getText().toString() != null) {
													councilName = regex.getText().toString();
												}
												isValidated = true;
											}
										} else {
											// Catch-all for plain text fields: a null
											// I_IS_REQUIRED counts as optional, and an optional
											// empty field is stored as "" so its key is still
											// sent.
											if (regex.getI_IS_REQUIRED() != null && Integer.parseInt(regex.getI_IS_REQUIRED()) == 1 && (regex.getText() == null || regex.getText().toString().equals(""))) {
												if (!validationErrors.contains(regex.getI_NAME())) {
													validationErrors.add(regex.getI_NAME());
												}

											} else {

												if (regex.getI_REGEXP() != null && !regex.getText().toString().equals("")
														&& !regex.getText().toString().matches(regex.getI_REGEXP())) {
													AppLog.logError(UserDetailsFragment.class,
															"======validation falied=====regex=====" + regex.getI_REGEXP());
													itemsMap.put(regex.getI_CODE(), "");
													validationErrors.add("REGEX");
													invalidField = regex;
													isValidated = false;
												} else {
													if (regex.getText() != null && regex.getText().toString().length() > 0) {
														itemsMap.put(regex.getI_CODE(), regex.getText().toString());
														isValidated = true;
													} else {
														itemsMap.put(regex.getI_CODE(), "");
													}
												}
											}

										}
									}

								} else if (view.getChildAt(1) instanceof FormEditText) {
									// Date fields are checked only when their type is the date
									// picker; any other FormEditText is ignored.
									FormEditText date = (FormEditText) view.getChildAt(1);

									if (date.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel())) {
										Calendar cal = Calendar.getInstance();
										SimpleDateFormat sdf = new SimpleDateFormat("yyyy/mmm/dd");
										String currentDate = sdf.format(cal.getTime());
										String[] todaydate = currentDate.split("/");
										// The entry is split on '-', '/' or a space, and its third
										// part is compared with the first part of the formatted
										// current time; text with fewer than three parts throws
										// when that comparison is reached.
										String[] entereddate = date.getText().toString().split("[-/ ]");

										// Fails when the first formatted part minus the entered
										// third part is greater than I_DATE_VAL; a failure adds
										// the field code, not the display name, so the report
										// lists the code.
										if (date != null && date.getI_DATE_VAL() != null && !todaydate[0].equalsIgnoreCase("")
												&& !todaydate[1].equalsIgnoreCase("") && !"".equalsIgnoreCase(date.getI_DATE_VAL().toString())
												&& !date.getText().toString().isEmpty()
												&& Integer.parseInt(todaydate[0]) - Integer.parseInt(entereddate[2]) > Integer.parseInt(date.getI_DATE_VAL())) {
											validationErrors.add(date.getI_CODE());
										} else if (date.getText() != null && date.getText().toString().length() > 0) {
											itemsMap.put(date.getI_CODE(), date.getText().toString());
											isValidated = true;
										}
									}

								} else if (view.getChildAt(1) instanceof Spinner) {
									// generic spinner
									SpinnerInputView dropBox = (SpinnerInputView) view.getChildAt(1);
									// Stores the selected item's text as the value, with an empty
									// selection stored as "".
									if (dropBox.getSelectedItem().toString().equalsIgnoreCase("")) {
										itemsMap.put(dropBox.getI_CODE(), "");
									} else {
										itemsMap.put(dropBox.getI_CODE(), dropBox.getSelectedItem().toString());
									}
								} else if (view.getChildAt(1) instanceof CustomEditText) {
									CustomEditText spinnerLookup_withCode = (CustomEditText) view.getChildAt(1);
									if (spinnerLookup_withCode.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {

										if (Integer.parseInt(spinnerLookup_withCode.getI_IS_REQUIRED()) == 1 && (spinnerLookup_withCode.getText() == null || spinnerLookup_withCode.getText().toString().equals(""))) {
											validationErrors.add(spinnerLookup_withCode.getI_NAME());
										} else {
											itemsMap.put(spinnerLookup_withCode.getI_CODE(), PageViewBuilder.lookupCodes.get(spinnerLookup_withCode.getText().toString()));
											countryCode = PageViewBuilder.lookupCodes.get(spinnerLookup_withCode.getText().toString());
											isValidated = true;
										}
									} else if (spinnerLookup_withCode.getI_CODE().equalsIgnoreCase("REGION_ID")) {

										if (Integer.parseInt(spinnerLookup_withCode.getI_IS_REQUIRED()) == 1 && (spinnerLookup_withCode.getText() == null || spinnerLookup_withCode.getText().toString().equals(""))) {

											validationErrors.add(spinnerLookup_withCode.getI_NAME());
										} else {
											regionId = PageViewBuilder.lookupCodes.get(spinnerLookup_withCode.getText().toString());
											itemsMap.put(spinnerLookup_withCode.getI_CODE(), PageViewBuilder.lookupCodes.get(spinnerLookup_withCode.getText().toString()));
											isValidated = true;
										}
									} else if (spinnerLookup_withCode.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {

										if (Integer.parseInt(spinnerLookup_withCode.getI_IS_REQUIRED()) == 1 && (spinnerLookup_withCode.getText() == null || spinnerLookup_withCode.getText().toString().equals(""))) {
											validationErrors.add(spinnerLookup_withCode.getI_NAME());
										} else {
											councilId = PageViewBuilder.lookupCodes.get(spinnerLookup_withCode.getText().toString());
											itemsMap.put(spinnerLookup_withCode.getI_CODE(), PageViewBuilder.lookupCodes.get(spinnerLookup_withCode.getText().toString()));
											if (spinnerLookup_withCode.getText() != null && spinnerLookup_withCode.getText().toString() != null) {
												councilName = spinnerLookup_withCode.getText().toString();
											}
											isValidated = true;
										}
									} else {
										if (!spinnerLookup_withCode.getText().toString().equalsIgnoreCase("")) {
											itemsMap.put(spinnerLookup_withCode.getI_CODE(), spinnerLookup_withCode.getText().toString());
										} else
											itemsMap.put(spinnerLookup_withCode.getI_CODE(), "");
									}
								}
								// Checked separately from the chain above, so a row can also be a
								// group of switches. Each checked switch's code is parsed as an
								// integer and joined with ":", so codes 3 and 7 give "3:7".
								if (view.getChildAt(1) instanceof InputItemView) {
									ArrayList<Integer> checkedCode = new ArrayList<Integer>();
									InputItemView checkLayout = (InputItemView) view.getChildAt(1);

									if (checkLayout.getChildCount() > 0) {
										for (int x = 0; x < checkLayout.getChildCount(); x++) {
											if (checkLayout.getChildAt(x) instanceof SwitchInputView) {
												SwitchInputView check = (SwitchInputView) checkLayout.getChildAt(x);
												if (check.isChecked()) {
													checkedCode.add(Integer.parseInt(check.getI_CODE()));
												}
											}
										}
									}

									// A required group with nothing checked adds its name; an
									// optional group with nothing checked stores nothing, so any
									// earlier value in itemsMap stays.
									if (checkLayout.getI_IS_REQUIRED() != null && checkLayout.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
										if (checkedCode.size() == 0) {
											validationErrors.add(checkLayout.getI_NAME());
										} else {
											String convertedString = TextUtils.join(":", checkedCode);
											itemsMap.put(checkLayout.getI_CODE(), convertedString);
										}
									} else {
										if (checkedCode.size() > 0) {
											String convertedString = TextUtils.join(":", checkedCode);

											itemsMap.put(checkLayout.getI_CODE(), convertedString);
										}
									}
								}
							}

						}
					}
				}

			}
		}
		return isValidated;
	}

	/**
	 * Rebuilds a profile map from the JSON string kept in the session; only the listed keys are
	 * copied, and if parsing fails the stack trace is printed and the keys copied so far are
	 * returned.
	 */
	private Map<String, String> parseUserMap(String userDetails) {
		Map<String, String> userDetailsMap = new HashMap<String, String>();
		JSONTokener tokener;
		try {
			tokener = new JSONTokener(userDetails);
			JSONObject jsonObject = new JSONObject(tokener);

			if (jsonObject.has("COUNCIL_ID")) {
				userDetailsMap.put("COUNCIL_ID", jsonObject.getString("COUNCIL_ID"));
			}
			if (jsonObject.has("EMAIL")) {
				userDetailsMap.put("EMAIL", jsonObject.getString("EMAIL"));
			}
			if (jsonObject.has("FIRST_NAME")) {
				userDetailsMap.put("FIRST_NAME", jsonObject.getString("FIRST_NAME"));
			}
			if (jsonObject.has("LAST_NAME")) {
				userDetailsMap.put("LAST_NAME", jsonObject.getString("LAST_NAME"));
			}
			if (jsonObject.has("PHONE")) {
				userDetailsMap.put("PHONE", jsonObject.getString("PHONE"));
			}
			if (jsonObject.has("REGION_ID")) {
				userDetailsMap.put("REGION_ID", jsonObject.getString("REGION_ID"));
			}
			if (jsonObject.has("TITLE")) {
				userDetailsMap.put("TITLE", jsonObject.getString("TITLE"));
			}
			if (jsonObject.has("USER_COUNTRY")) {
				userDetailsMap.put("USER_COUNTRY", jsonObject.getString("USER_COUNTRY"));
			}
			if (jsonObject.has("ADDR1")) {
				userDetailsMap.put("ADDR1", jsonObject.getString("ADDR1"));
			}
			if (jsonObject.has("CITY")) {
				userDetailsMap.put("CITY", jsonObject.getString("CITY"));
			}
			if (jsonObject.has("MOBILE")) {
				userDetailsMap.put("MOBILE", jsonObject.getString("MOBILE"));
			}
			if (jsonObject.has("POSTCODE")) {
				userDetailsMap.put("POSTCODE", jsonObject.getString("POSTCODE"));
			}
			
			if (jsonObject.has("AGE")) {
				userDetailsMap.put("AGE", jsonObject.getString("AGE"));
			}
			if (jsonObject.has("JOB_TITLE")) {
				userDetailsMap.put("JOB_TITLE", jsonObject.getString("JOB_TITLE"));
			}
			if (jsonObject.has("ETHINICITY")) {
				userDetailsMap.put("ETHINICITY", jsonObject.getString("ETHINICITY"));
			}
			if (jsonObject.has("GENDER")) {
				userDetailsMap.put("GENDER", jsonObject.getString("GENDER"));
			}
			if (jsonObject.has("DATE_OF_BIRTH")) {
				userDetailsMap.put("DATE_OF_BIRTH", jsonObject.getString("DATE_OF_BIRTH"));
			}
			if (jsonObject.has("RELIGION")) {
				userDetailsMap.put("RELIGION", jsonObject.getString("RELIGION"));
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return userDetailsMap;
	}

	/**
	 * Spinner picks from PageViewBuilder land here through onItemChosen; no field reacts to a
	 * pick.
	 */
	private void handleItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Called with the request's user data after a registration succeeds; it puts the raw JSON in
	 * the session and copies known keys into userDetails and the per-field session setters.
	 */
	private void saveUserDetails(JSONObject jsonObjectUserDetails) {
		// the password is kept out of the log
		String loggedDetails = String.valueOf(jsonObjectUserDetails);
		if (jsonObjectUserDetails != null && jsonObjectUserDetails.has("PASSWORD")) {
			try {
				// The copy is made by parsing the text again, so removing PASSWORD for the log
				// leaves the object that is saved below unchanged.
				JSONObject withoutPassword = new JSONObject(jsonObjectUserDetails.toString());
				withoutPassword.remove("PASSWORD");
				loggedDetails = withoutPassword.toString();
			} catch (JSONException ex) {
				loggedDetails = "";
			}
		}
		AppLog.logError(UserDetailsFragment.class, "========User details after registration=======" + loggedDetails);

		try {

			// Any exception from here on is swallowed by the empty catch, so a failure stops
			// copying the keys that follow it without any trace.
			SessionUtils.setUserDetails(activity, jsonObjectUserDetails.toString());

			if (jsonObjectUserDetails.has("COUNCIL_ID")) {
				userDetails.put("COUNCIL_ID", jsonObjectUserDetails.getString("COUNCIL_ID"));
			}
			if (jsonObjectUserDetails.has("EMAIL")) {
				userDetails.put("EMAIL", jsonObjectUserDetails.getString("EMAIL"));
				SessionUtils.setEmail(activity, jsonObjectUserDetails.getString("EMAIL").toString());
			}
			if (jsonObjectUserDetails.has("FIRST_NAME")) {
				userDetails.put("FIRST_NAME", jsonObjectUserDetails.getString("FIRST_NAME"));
				SessionUtils.setFirstName(activity, jsonObjectUserDetails.getString("FIRST_NAME"));
			}
			if (jsonObjectUserDetails.has("LAST_NAME")) {
				userDetails.put("LAST_NAME", jsonObjectUserDetails.getString("LAST_NAME"));
				SessionUtils.setLastName(activity, jsonObjectUserDetails.getString("LAST_NAME"));
			}
			if (jsonObjectUserDetails.has("PHONE")) {
				userDetails.put("PHONE", jsonObjectUserDetails.getString("PHONE"));
			}
			if (jsonObjectUserDetails.has("REGION_ID")) {
				userDetails.put("REGION_ID", jsonObjectUserDetails.getString("REGION_ID"));
			}
			if (jsonObjectUserDetails.has("TITLE")) {
				userDetails.put("TITLE", jsonObjectUserDetails.getString("TITLE"));
			}
			if (jsonObjectUserDetails.has("USER_COUNTRY")) {
				userDetails.put("USER_COUNTRY", jsonObjectUserDetails.getString("USER_COUNTRY"));
			}
			if (jsonObjectUserDetails.has("ADDR1")) {
				userDetails.put("ADDR1", jsonObjectUserDetails.getString("ADDR1"));
				SessionUtils.setAddress1(activity, jsonObjectUserDetails.getString("ADDR1"));
			}
			if (jsonObjectUserDetails.has("ADDR2")) {
				userDetails.put("ADDR2", jsonObjectUserDetails.getString("ADDR2"));
				SessionUtils.setAddress2(activity, jsonObjectUserDetails.getString("ADDR2"));
			}
			if (jsonObjectUserDetails.has("CITY")) {
				userDetails.put("CITY", jsonObjectUserDetails.getString("CITY"));
				SessionUtils.setCity(activity, jsonObjectUserDetails.getString("CITY"));
			}
			if (jsonObjectUserDetails.has("MOBILE")) {
				userDetails.put("MOBILE", jsonObjectUserDetails.getString("MOBILE"));
				SessionUtils.setMobile(activity, jsonObjectUserDetails.getString("MOBILE"));
			}
			if (jsonObjectUserDetails.has("POSTCODE")) {
				userDetails.put("POSTCODE", jsonObjectUserDetails.getString("POSTCODE"));
				SessionUtils.setPostcode(activity, jsonObjectUserDetails.getString("POSTCODE"));
			}
			if (jsonObjectUserDetails.has("AGE")) {
				userDetails.put("AGE", jsonObjectUserDetails.getString("AGE"));
			}
			if (jsonObjectUserDetails.has("Job Title")) {
				userDetails.put("Job Title", jsonObjectUserDetails.getString("Job Title"));
			}
			if (jsonObjectUserDetails.has("Ethinicity")) {
				userDetails.put("Ethinicity", jsonObjectUserDetails.getString("Ethinicity"));
			}
			if (jsonObjectUserDetails.has("Gender")) {
				userDetails.put("Gender", jsonObjectUserDetails.getString("Gender"));
			}
			if (jsonObjectUserDetails.has("Date Of Birth")) {
				userDetails.put("Date Of Birth", jsonObjectUserDetails.getString("Date Of Birth"));
			}
			if (jsonObjectUserDetails.has("Religion")) {
				userDetails.put("Religion", jsonObjectUserDetails.getString("Religion"));
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Each map entry becomes one property of the JSON object. With org.json, a null value removes
	 * the key, so a lookup that found no code leaves that key out of the request.
	 */
	public JSONObject buildRequestJson(Map<String, String> map) {
		JSONObject requestJson = new JSONObject();
		try {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				requestJson.put(entry.getKey(), entry.getValue());
			}
			// the location picked on the map is sent as a nested object
			if (locationData != null) {
				new com.google.gson.Gson().toJson(locationData);
				// The LOCATION_DATA object is added after the flat fields, so a map entry with
				// that same key would be replaced by it; its values come from the result saved in
				// onActivityResult.
				JSONObject locationJson = new JSONObject();
				locationJson.put("GEO_LOCATION_TYPE", locationData.getGEO_LOCATION_TYPE());
				locationJson.put("REPORT_ADDRESS_NUMBER", locationData.getREPORT_ADDRESS_NUMBER());
				locationJson.put("REPORT_ADDRESS2", locationData.getREPORT_ADDRESS2());
				locationJson.put("REPORT_CITY", locationData.getREPORT_CITY());
				locationJson.put("REPORT_TOWN", locationData.getREPORT_TOWN());
				locationJson.put("REPORT_PINCODE", locationData.getREPORT_PINCODE());
				locationJson.put("REPORT_COUNTRY", locationData.getREPORT_COUNTRY());
				locationJson.put("GEO_LOCATION_TYPE", locationData.getGEO_LOCATION_TYPE());
				locationJson.put("LOCATION", locationData.getLOCATION());
				locationJson.put("REPORT_UPRN", locationData.getREPORT_UPRN());
				locationJson.put("LPI_KEY", locationData.getLPI_KEY());
				locationJson.put("REPORT_USRN", locationData.getREPORT_USRN());
				locationJson.put("INCIDENT_LATITUDE", locationData.getINCIDENT_LATITUDE());
				locationJson.put("INCIDENT_LONGITUDE", locationData.getINCIDENT_LONGITUDE());
				locationJson.put("REPORT_ADDRESS3", locationData.getREPORT_ADDRESS3());
				requestJson.put("LOCATION_DATA", locationJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestJson;
	}

	/**
	 * Links the given push token to the registered user and council, then always starts
	 * PushTokenTask once the post finishes, whatever the reply.
	 */
	class MapUserTask extends AsyncTask<String, JSONObject, JSONObject> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// Uses a progress dialog of its own, separate from the fragment's field, so it does
			// not touch the registration dialog.
			progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
		}

		@Override
		protected JSONObject doInBackground(String... pushToken) {
			WebServiceClient client = new WebServiceClient(activity);
			JSONObject parameters;
			JSONObject jsonObject = null;
			try {
				parameters = new JSONObject();
				parameters.put("P_REF_ID", pushToken[0]);
				parameters.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				parameters.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				// The council id is sent as a number; a value that does not parse throws, the
				// catch below prints it, and the task hands null to onPostExecute.
				parameters.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
				parameters.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				parameters.put("P_WS_NAME", "mapUser");
				parameters.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				parameters.put("P_USER_ID", SessionUtils.getUserId(activity));
				if (!AppUtils.hasStoredKeys(activity)) {
					AppUtils.fetchClientZip(activity);
				}

				String encString = AppUtils.encryptRequest(activity, parameters.toString());

				jsonObject = client.postJson(encString);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return jsonObject;

		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// The dialog is dismissed and dropped only if it is still showing.
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}

			try {
				AppLog.logError(getClass(), "Response:" + result);
				// PushTokenTask is started here whether the reply was null or not.
				new PushTokenTask().execute();
			}

			catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Two kinds of view arrive here: a WsButton is routed by its action code or branch, and a
	 * CustomEditText opens the map picker. A button whose action code is set but is none of the
	 * three handled codes does nothing.
	 */
	public void handleButtonAction(View mView) {
		AppUtils.hideKeyboard(activity, mView);
		if (mView instanceof WsButton) {
			WsButton wsButton = (WsButton) mView;
			String branch = wsButton.getB_BRANCH();
			AppLog.logError(UserDetailsFragment.class, "Branch:" + branch);

			if ((wsButton != null && wsButton.getB_ACTION_CODE() != null)) {
				// "iPopView" leaves the form for the login options screen, with no validation.
				if (wsButton.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
					openLoginOptions();
					return;
				}
				if (wsButton.getB_ACTION_CODE().equalsIgnoreCase("iDoAgree")) {
					{
						// "iDoAgree" jumps to the page whose P_ID equals the button's branch, with
						// no validation and no change to maxPageToScroll; the loop does not stop
						// at a match, so the last matching page wins.
						if (wsButton.getTag() != null && wsButton.getTag().toString() != null) {
							for (int k = 0; k < pages.size(); k++) {
								if (pages.get(k).getP_ID().equalsIgnoreCase(wsButton.getB_BRANCH())) {
									viewPager.setCurrentItem(k, true);
								}
							}
						}

					}
					return;

				}
				if (wsButton.getB_ACTION_CODE().equalsIgnoreCase("iRegisterUser")) {
					// Hide keyboard
					AppUtils.hideKeyboard(activity, wsButton);
					// Registration runs only when the button's great-grandparent is not a
					// ScrollView, so a button placed inside the scrolling form content does not
					// start it.
					if (!(wsButton.getParent().getParent().getParent() instanceof ScrollView)) {
						validateForm(wsButton);

						// Sending needs an empty error list and a live connection; offline, the
						// user gets a dialog whose OK button leads to the wireless-settings
						// listener.
						if (validationErrors.size() == 0) {
							if (networkChecker.isConnected()) {
								new RegisterUserTask().execute(wsButton.getB_ACTION_CODE());
							} else {
								showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
										new WirelessSettingsClickListener7(this), new LbNoopClickListener(this));
							}
						} else {
							AppLog.logError(UserDetailsFragment.class, "REGEX VALIDATION CHK===>" + validationErrors.contains("REGEX"));
							// A pattern failure comes before the list of missing fields and shows
							// only the one remembered field's message.
							if (validationErrors.contains("REGEX")) {
								if (invalidField.getI_ERR_MSG() != null) {
									showFieldError(invalidField.getI_ERR_MSG(), invalidField);
								} else
									showFieldError("", invalidField);
							} else {
								showValidationReport();

							}
						}
					}
				}
			}
			else if ((wsButton.getB_ALIGN() != null && wsButton.getB_ALIGN().equalsIgnoreCase("LEFT"))
					&& (wsButton.getB_BRANCH() != null)) {
				for (int k = 0; k < pages.size(); k++) {
					if (pages.get(k).getP_ID().equalsIgnoreCase(wsButton.getB_BRANCH())) {
						viewPager.setCurrentItem(k);
					}
				}
			} else if (wsButton.getB_BRANCH() == null) {
				return;
			} else {

				AppLog.logError(UserDetailsFragment.class, "Branch to---------->" + wsButton.getB_BRANCH());
				int val = validationErrors.size();
				AppLog.logError(UserDetailsFragment.class, "mValidationFailedMessage size---->" + val);
				// Forward buttons validate the current page; only a clean result unlocks the next
				// page.
				validateForm(wsButton);
				if (validationErrors.size() == 0) {
					// maxPageToScroll is raised before setCurrentItem so onPageSelected accepts
					// the move. With max at 0, Next on page 0 sets max to 1, and the move to page
					// 1 is then within bounds and stays.
					maxPageToScroll++;
					if (wsButton.getTag().toString() != null) {
						for (int k = 0; k < pages.size(); k++) {
							if (pages.get(k).getP_ID().equalsIgnoreCase(wsButton.getB_BRANCH())) {
								viewPager.setCurrentItem(k);
							}
						}
					}
					return;

				} else {
					if (validationErrors.contains("REGEX")) {
						if (invalidField.getI_ERR_MSG() != null) {
							showFieldError(invalidField.getI_ERR_MSG(), invalidField);
						} else
							showFieldError("Validation failed.", invalidField);
					} else {
						showValidationReport();
					}
				}
			}
		} else if (mView instanceof CustomEditText) {
			// The field is remembered before LLPGActivity starts with request code 500 and
			// HomeFragment's current coordinates; the chosen address comes back through
			// onActivityResult.
			locationField = (CustomEditText) mView;
			Intent intent = new Intent(activity, LLPGActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (HomeFragment.latitude != null) {
				String currentLongitude = HomeFragment.longitude;
			}
			intent.putExtra("CUR_LAT", HomeFragment.latitude);
			intent.putExtra("CUR_LONG", HomeFragment.longitude);
			startActivityForResult(intent, 500);
		}
	}

	@Override
	public void onItemChosen(AdapterView<?> parent, View view, int position, long id) {
		handleItemSelected(parent, view, position, id);

	}

	/**
	 * Shows a two-button dialog with localised OK and Cancel labels, each wired to the listener
	 * supplied by the caller.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
		AlertDialog.Builder mConfirmDialog = new AlertDialog.Builder(activity);
		mConfirmDialog.setTitle(title);
		mConfirmDialog.setMessage(message);
		mConfirmDialog.setPositiveButton(textMessages.getOK_BUTTON(), yesListener);
		mConfirmDialog.setNegativeButton(textMessages.getCANCEL_BUTTON(), noListener);
		mConfirmDialog.show();

	}

	/**
	 * CLASS TO HANDLE PAGER ADAPTER
	 * */
	class PagesAdapter extends PagerAdapter {

		private PageViewBuilder pageBuilder;

		Context context;

		public PagesAdapter(Context context, String formCode) {
			this.context = context;

			// thisFragment is set in onCreate, so the adapter must be created after it, as
			// onCreateView does.
			pageBuilder = new PageViewBuilder(context, thisFragment);

			pages = new ArrayList<PAGE>();
			CATEGORY category = new CATEGORY();
			// The profile is reloaded from the session before the pages are built.
			userDetails = parseUserMap(SessionUtils.getUserDetails(context));
			AppLog.logError(PagesAdapter.class, "User detailso be used>>>>>>" + userDetails);
			// Picks the first filtered category whose C_CODE equals formCode, ignoring case; with
			// no match, category stays a new empty CATEGORY.
			List<CATEGORY> categories = AppUtils.filterCategories(rootComponent.getFORMS().getCATEGORIES(), context);
			for (int i = 0; i < categories.size(); i++)

			{
				if (categories.get(i).getC_CODE().equalsIgnoreCase(formCode)) {
					category = categories.get(i);
					break;
				}
			}

			for (int i = 0; i < category.getPAGES().size(); i++) {
				pages.add(category.getPAGES().get(i));

				// Each page's view is built and appended in page order, keeping pageViews in step
				// with pages.
				View pageView = pageBuilder.buildPage(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), null, ZIApplication.headerColor, null, null);
				pageViews.add(pageView);
			}

		}

		@Override
		public int getCount() {
			// The page count is the number of views built in the constructor.
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The prebuilt view is attached again and returned as its own key, which
			// isViewFromObject relies on.
			View view = pageViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// Gives the view's index in pageViews; a view no longer in the list gives -1, which
			// PagerAdapter reads as POSITION_UNCHANGED.
			return pageViews.indexOf(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in pageViews, so its fields keep their contents.
			container.removeView((View) object);
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return super.getPageTitle(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

			super.restoreState(state, loader);
		}

	}

	/**
	 * Empty because the result is taken from postJson's return value in invokeWebService.
	 */
	@Override
	public void onResponseWithCount(JSONObject jsonObject, int count) {

	}

	@Override
	public void onResponse(JSONObject jsonObject) {
	}

	/**
	 * Registers the user off the UI thread, showing the fragment's shared progress dialog made in
	 * onCreate, and then reacts to the reply on the UI thread.
	 */
	class RegisterUserTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage(textMessages.getREGISTER_INFO_REGISTERING());
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... methodName) {

			AppLog.logError(RegisterUserTask.class, "Web Service Name is====>" + methodName[0]);
			JSONObject jsonObject = invokeWebService(methodName[0]);
			// A null reply becomes an empty string, which onPostExecute takes as no reply at all.
			String result = "";
			if (jsonObject != null) {
				result = jsonObject.toString();
				AppLog.logError(RegisterUserTask.class, "doInBackground()-------->result>" + result);
			}
			return result;

		}

		private void showRegistrationDialog(String message) {

			// Shows the server's message in a MessageDialogFragment whose close button is handled
			// by dialogListener.
			MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(textMessages.getCOMMON_MESSAGE(), message, false, dialogListener);
			messageDialog.show(activity.getSupportFragmentManager(), "dialog");
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			AppLog.logError(RegisterUserTask.class, "result" + result);
			if (result != null && !result.isEmpty()) {
				// A nonzero session user id means invokeWebService saw P_USER_ID. A stored push
				// token is then mapped to the user, otherwise PushTokenTask fetches one.
				if (SessionUtils.getUserId(activity) != 0) {
					if (!SessionUtils.getPushToken(activity).isEmpty()) {
						new MapUserTask().execute(SessionUtils.getPushToken(activity));
					} else {
						new PushTokenTask().execute();
					}
				}
				int is_registered = 0;
				tokener = new JSONTokener(result);
				try {

					responseJson = new JSONObject(tokener);
					// Without P_IS_REGISTERED, getInt throws and the catch below takes it, so no
					// dialog is shown from here. A value of 1 opens the dialog with the login,
					// forgot-password and change-email buttons.
					is_registered = responseJson.getInt("P_IS_REGISTERED");
					if (is_registered == 1) {

						showMailCheckDialog(responseJson.getString("P_MESSAGE"));
					} else {

						showRegistrationDialog(responseJson.getString("P_MESSAGE"));

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * The dialog cannot be cancelled, so the user has to choose one of its three buttons; each
	 * listener gets the dialog so it can close it.
	 */
	private void showMailCheckDialog(String message) {
		final Dialog thankYouDialog = new Dialog(activity);
		thankYouDialog.setContentView(R.layout.mail_check_layout);
		thankYouDialog.setTitle(textMessages.getCOMMON_MESSAGE());
		thankYouDialog.setCancelable(false);
		TextView alertMessage = (TextView) thankYouDialog.findViewById(R.id.message);
		Button loginBtn = (Button) thankYouDialog.findViewById(R.id.alertLoginBtn);
		Button forgotPwdBtn = (Button) thankYouDialog.findViewById(R.id.alertForgotPwdBtn);
		Button changeMailBtn = (Button) thankYouDialog.findViewById(R.id.alertChangeMailBtn);
		// Resource 0 clears each button's background drawable.
		loginBtn.setBackgroundResource(0);
		forgotPwdBtn.setBackgroundResource(0);
		changeMailBtn.setBackgroundResource(0);
		loginBtn.setText(textMessages.getLOGIN_BUTTON_TITLE());
		forgotPwdBtn.setText(textMessages.getFORGOT_PAGE_TITLE());
		changeMailBtn.setText(textMessages.getREGISTER_VIEW_CHANGE_EMAIL());
		alertMessage.setText(message);
		loginBtn.setOnClickListener(new LogoutClickListener(this, thankYouDialog));
		forgotPwdBtn.setOnClickListener(new ForgotPasswordClickListener(this, thankYouDialog));
		changeMailBtn.setOnClickListener(new DismissTabListener(this, thankYouDialog));

		thankYouDialog.show();
	}

	private void openLoginOptions() {
		// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginOptionsActivity, and
		// NEW_TASK lets it start in a new task.
		Intent loginOptions = new Intent(activity, LoginOptionsActivity.class);
		loginOptions.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(loginOptions);

	}

	/**
	 * Gets a push token and registers it: with Play services and no stored id, it asks Firebase;
	 * with a stored id, it registers that id only for a logged-in user.
	 */
	class PushTokenTask extends AsyncTask<Void, Void, Void> {
		final UserDetailsFragment userDetailsFragment = UserDetailsFragment.this;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (RegistrationHelper.isPlayServicesAvailable(activity)) {
				String regId = RegistrationHelper.getRegistrationId(activity);
				if (regId.isEmpty()) {
					// This overload ties the success listener to the activity, so it is removed
					// when the activity stops.
					FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(activity, new FcmTokenListener(this));

				} else {
					if (SessionUtils.getUserId(activity) != 0) {
						AppUtils.registerPushToken(activity, regId);
					}
				}
			} else {
				AppLog.logError(PushTokenTask.class, "No valid Google Play Services APK found.");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {

		}
	}

	/**
	 * Builds the missing-fields message from the REPORT_VALIDATION_BODY template, which must
	 * contain "#". With the template "Please fix:#" and errors Email and Phone, the text becomes
	 * "Please fix:\n1. Email\n2. Phone", and the last substring drops the trailing newline.
	 */
	private void showValidationReport() {
		StringBuffer errorStrings = new StringBuffer();
		String message = textMessages.getREPORT_VALIDATION_BODY();
		// Everything from the first "#" to the end is cut out to be replaced; a template with no
		// "#" makes indexOf return -1, and substring then throws.
		String errormessage = message.substring(message.indexOf("#"), message.length());
		for (int e = 0; e < validationErrors.size(); e++) {
			errorStrings.append((e + 1) + ". " + validationErrors.get(e) + "\n");
		}
		message = message.replace(errormessage, "\n" + errorStrings);
		message = message.substring(0, message.length() - 1);
		AlertDialog.Builder mConfirmDialog = new AlertDialog.Builder(activity);
		mConfirmDialog.setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(textMessages.getOK_BUTTON(), new LbDismissClickListener(this)).show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only replies to the map picker's request code 500 with data are handled; the geocoding
		// status must be "ok", ignoring case, with at least one result.
		if (requestCode == 500 && data != null) {

			REVERSEGEOCODING mResult = (REVERSEGEOCODING) data.getSerializableExtra("Object");
			if (mResult.getStatus().equalsIgnoreCase("ok") && mResult.getResults().size() > 0) {

				if (mResult.getResults().get(0) != null) {
					data.getStringExtra("address");
					// The picked address is kept in locationData so buildRequestJson can later
					// send it as LOCATION_DATA.
					locationData = (LOCATION_DATA) data.getSerializableExtra("custome_address");
					if (locationData != null) {
						String locationAddress = locationData.getLOCATION();
						AppLog.logError(UserDetailsFragment.class, "mLocationData:" + locationAddress);
						String reportAddress = locationData.getREPORT_ADDRESS_NUMBER();
						AppLog.logError(UserDetailsFragment.class, "mLocationData:" + reportAddress);

						String reportStreet = locationData.getREPORT_STREET_NAME();
						AppLog.logError(UserDetailsFragment.class, "mLocationData:" + reportStreet);

						String reportCity = locationData.getREPORT_CITY();
						AppLog.logError(UserDetailsFragment.class, "mLocationData:" + reportCity);

						String reportPincode = locationData.getREPORT_PINCODE();
						AppLog.logError(UserDetailsFragment.class, "mLocationData:" + reportPincode);

						if (locationField != null) {
							// The tapped field gets the full location text, and the other rows in
							// its group fill their ADDR1, ADDR2, CITY or POSTCODE field from the
							// matching parts of the result.
							locationField.setText(locationData.getLOCATION());
							LinearLayout parent_l = (LinearLayout) locationField.getParent().getParent();
							for (int k = 0; k < parent_l.getChildCount(); k++) {
								if (parent_l.getChildAt(k) instanceof LinearLayout) {
									LinearLayout displayBox = (LinearLayout) parent_l.getChildAt(k);
									if (displayBox.getChildAt(1) instanceof CustomEditText) {
										CustomEditText editText = (CustomEditText) displayBox.getChildAt(1);

										if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("ADDR1"))
											editText.setText(locationData.getREPORT_ADDRESS_NUMBER());
										else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("ADDR2"))
											editText.setText(locationData.getREPORT_ADDRESS2());
										else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("CITY"))
											editText.setText(locationData.getREPORT_CITY());
										else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("POSTCODE"))
											editText.setText(locationData.getREPORT_PINCODE());
									} else if (displayBox.getChildAt(1) instanceof CustomEditText) {
										CustomEditText editText = (CustomEditText) displayBox.getChildAt(1);
										if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("ADDR1"))
											editText.setText(locationData.getREPORT_ADDRESS_NUMBER());
										else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("ADDR2"))
											editText.setText(locationData.getREPORT_ADDRESS2());
										else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("CITY"))
											editText.setText(locationData.getREPORT_CITY());
										else if (editText.getI_CODE() != null && editText.getI_CODE().equalsIgnoreCase("POSTCODE"))
											editText.setText(locationData.getREPORT_PINCODE());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity, which the dialog fragment code
		// needs for getSupportFragmentManager.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onButtonClicked(View v) {

		// The tag is only logged; handleButtonAction sorts the view by its type and action code.
		String tag = String.valueOf(v.getTag());
		AppLog.logError(UserDetailsFragment.class, "on clicked dispatched here*" + tag);

		handleButtonAction(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.thisFragment = this;
		// Order matters here: thisFragment must be set before PagesAdapter reads it, and the
		// progress dialog made here is reused by each RegisterUserTask.
		dialogHelper = new FormStorage(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		networkChecker = new NetworkChecker(activity);

		textMessages = AppUtils.getTextMessages(activity);

		client = AppUtils.getClient(activity);
		String FORM_CODE = client.getForms().getAPPLICATION_FORMS();

		// The form tree is stored under the class's simple name with "_" plus the client's
		// application form code as suffix.
		rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + FORM_CODE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_user_details_fragment, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.myfivepanelpager);
		// The list must exist before PagesAdapter's constructor appends to it, and preferences
		// must be set before registration writes to them.
		pageViews = new ArrayList<View>();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The category code is fixed, so only the CITIZEN_REGISTRATION pages of the loaded form
		// are shown.
		viewPager.setAdapter(new PagesAdapter(activity, "CITIZEN_REGISTRATION"));
		serviceClient = new WebServiceClient(activity, thisFragment);
		// Both bounds start at the pager's first item, so at first only that page can be shown.
		maxPageToScroll = viewPager.getCurrentItem();
		minPageToScroll = viewPager.getCurrentItem();
		// The listener is attached last, so setting up the adapter does not run the page checks.
		viewPager.setOnPageChangeListener(this);
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Keeps the pager within the unlocked range. Selecting minPageToScroll or anything below it
	 * returns to maxPageToScroll; with max 2, swiping to page 0 goes back to page 2.
	 */
	@Override
	public void onPageSelected(int position) {
		AppLog.logError(UserDetailsFragment.class, "position--------------------->" + position);
		int j = minPageToScroll;
		AppLog.logError(UserDetailsFragment.class, "minPageToScroll-------------->" + j);
		int k = maxPageToScroll;
		AppLog.logError(UserDetailsFragment.class, "maxPageToScroll-------------->" + k);

		if (position == minPageToScroll) {
			viewPager.setCurrentItem(maxPageToScroll);
		}

		if (position < minPageToScroll) {
			viewPager.setCurrentItem(maxPageToScroll);
		} else if (position > maxPageToScroll) {
			viewPager.setCurrentItem(maxPageToScroll);
			LinearLayout mCurrentParent = (LinearLayout) pageViews.get(maxPageToScroll);

			if (mCurrentParent != null) {
				// The page's first child is taken to be the RelativeLayout holding its buttons,
				// and any Button found there is cast to WsButton.
				RelativeLayout container = (RelativeLayout) mCurrentParent.getChildAt(0);
				if (container != null) {
					for (int ab = 0; ab < container.getChildCount(); ab++) {
						if (container.getChildAt(ab) instanceof Button) {
							WsButton mSkipBtn = (WsButton) container.getChildAt(ab);
							if (mSkipBtn != null && mSkipBtn.getB_CODE().equalsIgnoreCase(ActionType.AGREE.getLabel())) {
								maxPageToScroll++;
							}

							if (mSkipBtn != null && mSkipBtn.getB_CODE().equalsIgnoreCase(ActionType.NEXT.getLabel())) {
								AppLog.logError(UserDetailsFragment.class, "again button next");
								validateForm(mSkipBtn);
								if (validationErrors.size() == 0) {
									maxPageToScroll++;
									for (int b = 0; b < pages.size(); b++) {
										if (pages.get(b).getP_ID().equalsIgnoreCase(mSkipBtn.getB_BRANCH())) {
											viewPager.setCurrentItem(b);
										}
									}
								} else {
									if (validationErrors.contains("REGEX")) {
										if (invalidField.getI_ERR_MSG() != null) {
											showFieldError(invalidField.getI_ERR_MSG(), invalidField);
										} else
											showFieldError("Validation failed.", invalidField);
									} else {
										showValidationReport();
									}
								}
							}
						}
					}
				}

			}

		}

	}

}
