/*
 * Login-options screen that shows the client's welcome HTML in a WebView above a list of SUB_PARAM
 * options. A tap is routed by its SP_CODE to password login, registration, guest access or Google
 * sign-in. Guest access writes default location and role preferences and opens MainActivity
 * directly. Google sign-in launches the Play Services intent and GoogleLoginTask sends the
 * returned ID token to the backend authUser service. saveUserSession then stores the returned
 * user, and FcmRegistrationTask handles the push token before opening MainActivity in a cleared
 * task.
 */
package com.ZI.BPN;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.P_AUTH_USER_DATA;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginOptionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	Context context;
	WebView webView;
	ListView optionsList;
	/**
	 * Options in adapter order; onItemClick indexes this list by the tapped position, so it must
	 * be the same list given to the adapter.
	 */
	ArrayList<SUB_PARAM> subParams;
	/**
	 * Dialog shown by FcmRegistrationTask; nulled after dismissal so a second dismiss is skipped.
	 */
	ProgressDialog progressDialog;
	private SharedPreferences prefs;
	private CLIENT client;
	private TEXT_MESSAGES textMessages;
	FirebaseAuth firebaseAuth;
	GoogleSignInClient googleSignInClient;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Runs after a stored Google login. onPreExecute shows a progress dialog, doInBackground
	 * handles the push token, and onPostExecute opens MainActivity whether or not registration
	 * happened.
	 */
	class FcmRegistrationTask extends AsyncTask<Void, Void, Void> {
		final LoginOptionsActivity activity = LoginOptionsActivity.this;

		@Override
		protected Void doInBackground(Void... voids) {
			if (RegistrationHelper.isPlayServicesAvailable(LoginOptionsActivity.this)) {
				final String registrationId = RegistrationHelper.getRegistrationId(LoginOptionsActivity.this);
				// An empty stored ID means there is no token yet, so one is requested from
				// Firebase and handed to InstanceIdSuccessListener. That request completes
				// asynchronously and can finish after this task has already opened MainActivity.
				if (registrationId.isEmpty()) {

					FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(LoginOptionsActivity.this, new InstanceIdSuccessListener(this));

				} 
				else {
					int userId = SessionUtils.getUserId(LoginOptionsActivity.this);
					// A user ID of 0 means nobody is signed in; in this flow saveUserSession has
					// already stored a non-zero ID, so the token is registered.
					if(userId != 0){
						AppUtils.registerPushToken(LoginOptionsActivity.this, registrationId);

					}
				}

			} else {
				AppLog.logError(LoginOptionsActivity.FcmRegistrationTask.class, "No valid Google Play Services APK found.");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if ((LoginOptionsActivity.this.progressDialog != null)
					&& (LoginOptionsActivity.this.progressDialog.isShowing())) {
				LoginOptionsActivity.this.progressDialog.dismiss();
				LoginOptionsActivity.this.progressDialog = null;
			}
			LoginOptionsActivity.this.openMainActivity();
		}

		@Override
		protected void onPreExecute() {
			LoginOptionsActivity.this.progressDialog = ProgressDialog.show(LoginOptionsActivity.this, "",
					textMessages.getACTIVITY_UPDATING());
		}
	}

	/**
	 * Stores the client's default guest location and role 11 as GUEST, then replaces the task with
	 * MainActivity. parseInt throws on a null or non-numeric guest ID before anything is written,
	 * and nothing here catches it.
	 */
	private void saveGuestSession(CLIENT clientDetails) {
		String guestUserId = clientDetails.getDEF_GUEST_USER_ID();
		AppLog.logError(LoginOptionsActivity.class, "Default Guest User Id--->" + guestUserId);

		SharedPreferences.Editor prefsEditor = prefs.edit();
		SessionUtils.setGuestUserId(this, Integer.parseInt(clientDetails.getDEF_GUEST_USER_ID()));
		prefsEditor.putString("guest_user_council", clientDetails.getDEF_COUNCIL_ID());
		prefsEditor.putString("guest_user_region", clientDetails.getDEF_REGION_ID());
		prefsEditor.putString("guest_user_country", clientDetails.getDEF_COUNTRY_CODE());
		prefsEditor.putString("pref_user_role_id", "11");

		prefsEditor.putString("User_Role", "GUEST");
		// commit writes synchronously, so MainActivity sees these values as soon as it starts.
		prefsEditor.commit();
		Intent guestloinIntent = new Intent(LoginOptionsActivity.this,
				MainActivity.class);
		guestloinIntent.addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(guestloinIntent);

		finish();
	}


	public void showConfirmDialog(String messageTitle, String message, DialogInterface.OnClickListener yesClickListener, DialogInterface.OnClickListener noClickListener) {
		new AlertDialog.Builder(LoginOptionsActivity.this)
				.setTitle(messageTitle)
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(),yesClickListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(),noClickListener)
				.show();
	}

	/**
	 * Start Google login
	 */
	private void startGoogleSignIn(){

		Intent signIn = googleSignInClient.getSignInIntent();
		// Request code 234 is what onActivityResult checks to pick out this result.
		startActivityForResult(signIn, 234);

	}


	/**
	 * Stores the authenticated user only when both user ID and role ID are non-zero; otherwise
	 * nothing is saved and the screen stays open. The guest ID is reset to 0 so the session no
	 * longer counts as a guest. Push registration, and with it the move to MainActivity, starts
	 * only when USER_DETAILS is present. Exceptions thrown here reach GoogleLoginTask's catch.
	 */
	private void saveUserSession(P_AUTH_USER_DATA userData) {

		if ((userData.getP_USER_ID() != 0)
				&& (userData.getP_ROLE_ID() != 0L)) {

			SharedPreferences.Editor prefsEditor = LoginOptionsActivity.this.prefs.edit();

			SessionUtils.setUserId(this, userData.getP_USER_ID());
			SessionUtils.setGuestUserId(this, 0);

			// getP_USER_DETAILS itself is not null-checked, so a null there throws.
			if (userData.getP_USER_DETAILS().getUSER_DETAILS() != null
					&& userData.getP_USER_DETAILS().getUSER_DETAILS().getROLE_ID() != null) {
				prefsEditor.putString("pref_user_role_id", userData.getP_USER_DETAILS().getUSER_DETAILS().getROLE_ID()).commit();
			}
			String strUserRole ;
			if(userData.getP_USER_ROLE() != null){
				strUserRole = userData.getP_USER_ROLE();
				prefsEditor.putString("User_Role", strUserRole);
				prefsEditor.commit();
			}
			String strAccessRole = AppUtils.getAccessRoleIds(LoginOptionsActivity.this);
			AppLog.logError(LoginOptionsActivity.class, "Access ROle: " + strAccessRole);
			prefsEditor.commit();
			USER_DETAILS user_details = userData.getP_USER_DETAILS().getUSER_DETAILS();
			if (user_details != null) {
				AppLog.logError(LoginOptionsActivity.class, "====get user details response=====" + user_details);
				// LOC_TRACK_ENABLED must be an integer string, or parseInt throws.
				if (user_details.getLOC_TRACK_ENABLED() != null) {
					prefsEditor.putInt(
							"pref_loc_track_enabled",
							Integer.parseInt(user_details.getLOC_TRACK_ENABLED()))
							.commit();
				}

				String countryCode = user_details.getUSER_COUNTRY();
				// Stored even when null; putString with a null value removes the key.
				prefsEditor.putString("user_selected_country_code",countryCode);
				prefsEditor.commit();
				if (user_details.getCOUNCIL_ID() != null) {
					String users_council = user_details.getCOUNCIL_ID();

					// The council ID is saved under both the name key and the code key.
					prefsEditor.putString(
							"user_selected_council_name",
							users_council);
					prefsEditor.putString(
							"user_selected_council_code", users_council);
					prefsEditor.commit();
				}

				if (user_details.getREGION_ID() != null) {
					String teamGroupTag = user_details
							.getREGION_ID();

					prefsEditor.putString(
							"user_region_id",
							teamGroupTag);
					prefsEditor.commit();

				}

				if (user_details.getFIRST_NAME() != null) {
					SessionUtils.setFirstName(LoginOptionsActivity.this,user_details.getFIRST_NAME());
				}

				if (user_details.getLAST_NAME() != null) {
					SessionUtils.setLastName(LoginOptionsActivity.this,user_details.getLAST_NAME());
				}

				if (user_details.getEMAIL() != null) {
					SessionUtils.setEmail(LoginOptionsActivity.this,user_details.getEMAIL());
				}

				if (user_details.getPHOTO() != null) {
					String userImageURL = user_details.getPHOTO();
					AppLog.logError(LoginOptionsActivity.class,
							"PHOTO:" + userImageURL);
					SessionUtils.setPhoto(LoginOptionsActivity.this,user_details.getPHOTO());
				}

				if (user_details.getROLE_ID() != null) {
					prefsEditor.putString("pref_user_role_id",
							user_details.getROLE_ID());
					String currentRoleId = user_details.getROLE_ID();
					AppLog.logError(LoginOptionsActivity.class,
							"===P_ROLE_ID=====" + currentRoleId);

				}

				new LoginOptionsActivity.FcmRegistrationTask().execute();

			}

		}
	}

	/**
	 * NEW_TASK with CLEAR_TASK empties the back stack before MainActivity starts, so Back does not
	 * return to the login screens.
	 */
	private void openMainActivity() {
		Intent intent = new Intent(LoginOptionsActivity.this,
				MainActivity.class);
		intent.addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.native_login_options_layout);
		TypefaceUtils.applyTypeface((RelativeLayout) findViewById(R.id.loginOptionsLayout));
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		optionsList =(ListView)findViewById(R.id.login_options_list);
		webView = (WebView) this.findViewById(R.id.webViewTxt);
		CLIENT_PARAMS clientParams = AppUtils.getClientParams(context);
		// The cast expects the client parameters to hold an ArrayList; any other List type throws
		// ClassCastException.
		subParams = (ArrayList<SUB_PARAM>) clientParams.getWELCOME_PAGE().getSUB_PARAMS();
		textMessages = AppUtils.getTextMessages(this);

		// Applied only when a header colour is set; parseColor throws IllegalArgumentException for
		// a value it cannot parse.
		if (ZIApplication.headerColor != null && !ZIApplication.headerColor.isEmpty()) {
			findViewById(R.id.loginOptionsLayout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			webView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		}

		optionsList.setOnItemClickListener(this);

		String NAT_LOGIN_PAGE_TEXT = clientParams.getWELCOME_PAGE().getVALUE();

		// With customTabsBackground set, the raw welcome text is wrapped in a full HTML page that
		// uses the shared head style.
		if(ZIApplication.customTabsBackground){
			NAT_LOGIN_PAGE_TEXT = "<html>"+ZIApplication.htmlHeadStyle+"<body>"+clientParams.getWELCOME_PAGE().getVALUE()+"</body></html>";
		}

		/*Google Signin Changes*/
		firebaseAuth = FirebaseAuth.getInstance();

		// requestIdToken with the web client ID makes the sign-in result carry an ID token, which
		// GoogleLoginTask sends as P_TYPE_ID.
		GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
				.requestIdToken(getString(R.string.default_web_client_id))
				.build();

		googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

		// A null base URL loads the page as about:blank, so relative links in the welcome HTML do
		// not resolve.
		webView.loadDataWithBaseURL(null,NAT_LOGIN_PAGE_TEXT, "text/html", "UTF-8", null);
		optionsList.setAdapter(new SubParamAdapter(context,subParams,false));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The client is reloaded on every tap, so guest defaults reflect what is currently stored.
		client = AppUtils.getClient(context);
		SUB_PARAM optionObject = subParams.get(position);
		String spCode = optionObject.getSP_CODE();
		AppLog.logWarning(LoginOptionsActivity.class, "==optionObject==="+spCode);
		
		if(optionObject.getSP_CODE() != null){
			// LOGIN, REGISTER and GUEST must match exactly, GOOGLE is matched ignoring case, and
			// any other code is ignored. For example, "google" starts sign-in but "login" does
			// nothing.
			if(optionObject.getSP_CODE().equals("LOGIN")){

				Intent i = new Intent(context, UserLoginActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				i.addFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
				// The tapped SUB_PARAM is passed on as the LOGIN_INFO extra.
				i.putExtra("LOGIN_INFO",optionObject);
				startActivity(i);

			}
			else if(optionObject.getSP_CODE().equals("REGISTER")){

				Intent i = new Intent(context, CitizenRegistrationActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				i.addFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
			else if(optionObject.getSP_CODE().equals("GUEST")){

				// Guest access goes straight in only when the council, country and region defaults
				// are all set. Otherwise role 11 is stored and the user is sent to
				// AnonymousRegistrationActivity.
				if(client.getDEF_COUNCIL_ID() != null && client.getDEF_COUNTRY_CODE() != null && client.getDEF_REGION_ID() != null){
					saveGuestSession(client);


				}
				else{
					SharedPreferences.Editor prefsEditor = prefs.edit();
					prefsEditor.putString(
							"pref_user_role_id",
							"11");
					prefsEditor.commit();
					Intent i = new Intent(context, AnonymousRegistrationActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					i.addFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
			else {
				if(optionObject.getSP_CODE().equalsIgnoreCase("GOOGLE")){

					// When offline, a dialog offers the wireless settings screen instead of
					// starting sign-in.
					if(AppUtils.isNetworkAvailable(this)){
						startGoogleSignIn();
					}
					else {
						showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsListener2(this) , new NoOpClickListener(this));
					}

				}
			}
			
		}
		else{
			AppLog.logWarning(LoginOptionsActivity.class, "==No Valid SP Value===");
		}
		
		
		
	}

	 /**
	  * Posts an encrypted authUser request that carries the Google ID token from params[0] and the
	  * device details, then parses the reply into P_AUTH_USER_DATA. Any exception in the
	  * background yields null. onPostExecute then only dismisses the dialog, leaving the user on
	  * this screen.
	  */
	 class GoogleLoginTask extends AsyncTask<String, JSONObject, JSONObject>{
		 ProgressDialog progressDialog;
		 String response = "";
		 @Override
		 protected void onPreExecute() {
			 progressDialog = ProgressDialog.show(LoginOptionsActivity.this, "",
					 textMessages.getACTIVITY_UPDATING());
		 }

		 @Override
		 protected JSONObject doInBackground(String... params) {
			 JSONObject json = null;
			 WebServiceClient sc = new WebServiceClient(LoginOptionsActivity.this);
			 try {
				 JSONObject jsonObjRequest = new JSONObject();
				 jsonObjRequest.put("P_CLIENT_ID", AppUtils.getClientId(LoginOptionsActivity.this));
				 jsonObjRequest.put("P_ACCESS_KEY", AppUtils.getAccessKey(LoginOptionsActivity.this));
				 // P_COUNCIL_ID is sent only when a council ID is stored; a non-numeric value
				 // throws, so no request is sent.
				 if(AppUtils.getCouncilId(LoginOptionsActivity.this) != null && !AppUtils.getCouncilId(LoginOptionsActivity.this).isEmpty()){
					 jsonObjRequest.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(LoginOptionsActivity.this)));
				 }
				 jsonObjRequest.put("P_LANGUAGE_CODE",AppUtils.getLanguageCode(LoginOptionsActivity.this));
				 jsonObjRequest.put("P_WS_NAME","authUser");
				 jsonObjRequest.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(LoginOptionsActivity.this));
				 jsonObjRequest.put("P_TYPE",1);
				 jsonObjRequest.put("P_PLATFORM", "ANDROID");

				 jsonObjRequest.put("P_AUTH_TYPE", "GOOGLE");
				 jsonObjRequest.put("P_TYPE_ID", params[0]);

				 // Fetches the client package when no keys are stored, before the request is
				 // encrypted.
				 if(!AppUtils.hasStoredKeys(LoginOptionsActivity.this)){
					 AppUtils.fetchClientZip(LoginOptionsActivity.this);
				 }
				 String encryptJsonRequest = AppUtils.encryptRequest(LoginOptionsActivity.this,
						 jsonObjRequest.toString());
				 json = sc.postJson(encryptJsonRequest);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 return json;
		 }

		 @Override
		 protected void onPostExecute(JSONObject userInfo){
			 if (progressDialog != null && progressDialog.isShowing()) {
				 progressDialog.dismiss();
				 progressDialog = null;
			 }
			 if (userInfo != null) {
				 try {
					 Gson gson = new Gson();
					 String jsonStr = userInfo.toString();
					 // A reply that Gson cannot map throws and is only logged; errors from
					 // saveUserSession land in the same catch.
					 P_AUTH_USER_DATA user_data = gson.fromJson(jsonStr,P_AUTH_USER_DATA.class);
					 saveUserSession(user_data);


				 } catch (Exception ex) {
					 ex.printStackTrace();
				 }
			 }
		 }
	 }


	@Override
	protected void onStart() {
		super.onStart();
	}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result returned from launching the sign-in intent in startGoogleSignIn()
		if (requestCode == 234) {

			// getResult throws ApiException when sign-in failed or was cancelled. That is only
			// logged, so the user stays here and can tap the option again.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			try {
				AppLog.logError(this.getClass(),task.isSuccessful()+"");
				GoogleSignInAccount account = task
						.getResult(ApiException.class);

				AppLog.logError(this.getClass(), "Google login Email ID: " + account.getDisplayName());
				AppLog.logError(this.getClass(), "Google login Email ID: " + account.getEmail());
				new LoginOptionsActivity.GoogleLoginTask().execute(account.getIdToken());
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
