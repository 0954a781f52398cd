/*
 * Runs the email-and-password sign-in screen. onCreate styles the views from the stored client
 * parameters and text messages, and the login button checks the fields before starting a chain of
 * AsyncTasks, each started from the previous one's onPostExecute on the main thread. Every request
 * is a JSONObject with the access key, device detail and a P_WS_NAME naming the web service. It is
 * encrypted with AppUtils.encryptRequest and posted through WebServiceClient, after fetching the
 * client zip when no keys are stored. Responses are written to SharedPreferences and SessionUtils,
 * and later steps read them back; for example, the stored user id decides whether the push-token
 * and Play Services steps run.
 */
package com.ZI.BPN;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.ForgotPasswordActivity;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. A successful login runs LoginTask, then MapUserTask only when a ref id is stored,
 * then UserDetailsTask, then TokenRegistrationTask; PlayServicesCheckTask is also started when a
 * user id is stored. TokenRegistrationTask and PlayServicesCheckTask both end in goToMainActivity,
 * and the first of them to end opens MainActivity.
 */
public class    UserLoginActivity extends BaseActivity {

	/**
	 * Read only by attemptLogin; both values are trimmed before LoginTask sends them.
	 */
	private EditText usernameEdit,passwordEdit;
	/**
	 * Set at the end of onCreate and used only by UserDetailsTask; LoginTask and MapUserTask each
	 * build their own WebServiceClient inside doInBackground.
	 */
	private WebServiceClient serviceClient;
	/**
	 * Default shared preferences, set at the end of onCreate; LoginTask and UserDetailsTask write
	 * role, tracking, country, council and region keys here.
	 */
	private SharedPreferences prefs;
	/**
	 * Shared by LoginTask, UserDetailsTask, PlayServicesCheckTask and TokenRegistrationTask: each
	 * assigns it in onPreExecute, and onPostExecute dismisses and nulls whatever dialog it holds
	 * at that moment. MapUserTask keeps its own field of the same name.
	 */
	ProgressDialog progressDialog;
	/**
	 * Loaded first in onCreate; every alert, hint, button label and progress text on this screen
	 * comes from it, so it must be set before any of them is shown.
	 */
	private TEXT_MESSAGES messages;
	private Button forgotPwdButton,backButton;
	/**
	 * Supplies the client id that LoginTask parses as an int for P_CLIENT_ID; it is assigned at
	 * the end of onCreate.
	 */
	private CLIENT client;
	/**
	 * APPLY_BRAND_COLOUR value, left null when that parameter is absent; passed to
	 * AppUtils.isBothFlagsEnabled to decide whether the login item image gets the primary colour
	 * tint.
	 */
	private String brandColour;
	CLIENT_PARAMS clientParams;
	/**
	 * Login item shown under the header, taken from the LOGIN_INFO extra or the welcome page sub
	 * params, and set back to null once its views are filled.
	 */
	private SUB_PARAM loginSubParam;
	/**
	 * Built in onCreate only when the header logo URL is valid, so it may stay null; onDestroy
	 * shuts it down when present.
	 */
	private Picasso logoPicasso;


	/**
	 * Used for every validation and login failure message on this screen, so they all share the
	 * common-message title and the OK button.
	 */
	private void showAlert(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(UserLoginActivity.this)
				.setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(), new LoginDismissListener(this)).show();
	}

	/**
	 * Lets ImageLoadTask install the TLS socket factory right before it opens its HTTPS
	 * connection.
	 */
	static void ensureTlsContext() {
		installTlsContext();
	}

	// Installs a TLS socket factory that uses the platform's default trust managers.
	private static void installTlsContext() {
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new java.security.SecureRandom());
			// This replaces the process-wide default, so every HttpsURLConnection opened
			// afterwards uses this factory, not just the ones in this class.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (KeyManagementException e) {
			// On either failure the previous default socket factory stays in place and the error
			// is only printed.
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the iCheckLogin request with the email in params[0] and the password in params[1],
	 * then sends the decoded response on to MapUserTask, UserDetailsTask or an alert.
	 */
	class LoginTask extends AsyncTask<String, JSONObject, JSONObject> {

		/**
		 * Kept from doInBackground so that onPostExecute can store it as the login email when the
		 * login succeeds.
		 */
		String email;

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "",  messages.getLOGIN_VALIDATING());
		};

		@Override
		protected JSONObject doInBackground(String... params) {

			JSONObject loginJsonResponse = null;

			try {
				WebServiceClient serviceClient = new WebServiceClient(UserLoginActivity.this, null);
				JSONObject loginParams = new JSONObject();

				email = params[0];

				loginParams.put("P_EMAIL", params[0]);
				// The client id must parse as an int; a non-numeric value throws here, the catch
				// leaves the response null, and onPostExecute shows the invalid-login alert.
				loginParams.put("P_CLIENT_ID", Integer.parseInt(client.getCLIENT_ID()));
				loginParams.put("P_PASSWORD", params[1]);
				loginParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(UserLoginActivity.this));
				loginParams.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(UserLoginActivity.this));
				loginParams.put("P_WS_NAME", "iCheckLogin");
				loginParams.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(UserLoginActivity.this));
				// P_APP_ID is added only for a non-zero build variant, so the default build sends
				// no app id.
				if(AppConfig.buildVariant!=0) {
					loginParams.put("P_APP_ID", AppConfig.buildVariant);
				}
				// encryptRequest needs the stored keys, so the client zip is fetched first when
				// none are stored yet.
				if(!AppUtils.hasStoredKeys(UserLoginActivity.this))
					AppUtils.fetchClientZip(UserLoginActivity.this);
				String encryptedRequest = AppUtils.encryptRequest(UserLoginActivity.this,loginParams.toString());
				loginJsonResponse = serviceClient.postJson(encryptedRequest);

			} catch (Exception e) {
			}
			AppLog.logInfo(LoginTask.class,"loginJsonResponse " +String.valueOf(loginJsonResponse));

			return loginJsonResponse;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog=null;
			}
			// A null result, from a failed post or any exception while building the request, skips
			// the try and shows the invalid-login alert.
			if (result != null) 
				try 
			{							
				// Success needs both P_USER_ID and P_ROLE. A response with P_USER_ID and P_MESSAGE
				// "Wrong password" but no P_ROLE falls to the P_MESSAGE branch and shows "Wrong
				// password".
				if (result.has("P_USER_ID") && result.has("P_ROLE")) 
				{

					SharedPreferences.Editor edit = prefs.edit();
					AppLog.logError(getClass(), "------Login Successfull-----");


					// The session email and user id must be stored before the next task starts,
					// because MapUserTask reads the user id back through SessionUtils.
					SessionUtils.setLoginEmail(UserLoginActivity.this,email);
					SessionUtils.setUserId(UserLoginActivity.this,result.getInt("P_USER_ID"));
					SessionUtils.resetUserId(UserLoginActivity.this,0);
					if (result.has("P_ROLE")) {
						edit.putString("User_Role", result.getString("P_ROLE"));
						edit.commit();
						AppLog.logError(getClass(), "===P_ROLE====="+result.getString("P_ROLE"));
					}

					if (result.has("P_ROLE_ID")) {
						edit.putString("pref_user_role_id", result.getString("P_ROLE_ID"));
						edit.commit();
						AppLog.logError(getClass(), "===P_ROLE_ID====="+result.getString("P_ROLE_ID"));
					}

					// A missing P_ACCESS_ROLES stores an empty string, so role ids from an earlier
					// login are not kept.
					if (result.has("P_ACCESS_ROLES")) {
						edit.putString("pref_access_role_ids", result.getString("P_ACCESS_ROLES"));
						edit.commit();
						AppLog.logError(getClass(), "===P_ROLE_ID====="+result.getString("P_ACCESS_ROLES"));
					} else {
						edit.putString("pref_access_role_ids", "");
						edit.commit();
					}
					AppLog.logError(getClass(), "Access ROle: "+ AppUtils.getAccessRoleIds(UserLoginActivity.this));
					edit.commit();
					// With a stored ref id the user is mapped first, and MapUserTask then starts
					// UserDetailsTask itself; without one UserDetailsTask starts straight away, so
					// either way it runs next.
					if(!SessionUtils.getStoredRefId(UserLoginActivity.this).isEmpty()){
						new MapUserTask().execute(SessionUtils.getStoredRefId(UserLoginActivity.this));
					}else
					new UserDetailsTask().execute();
				}else  if (result.has("P_MESSAGE")) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog=null;
					}
					// A P_MESSAGE of "success", in any case, that arrives without a user id and
					// role shows the server-issue text instead of the word itself.
					if(!result.getString("P_MESSAGE").equalsIgnoreCase("success")){
						showAlert(result.getString("P_MESSAGE"));
					}else
						showAlert(messages.getSERVER_ISSUE());

				} else {
					showAlert(messages.getINVALID_LOGIN());
				}

			} catch (JSONException e) {
				// A malformed success response only closes the dialog: no alert is shown and no
				// further task starts, so the user stays on this screen.
				e.printStackTrace();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog=null;
				}

			}else {
				showAlert(messages.getINVALID_LOGIN());
			}
		}
	}
	/**
	 * Posts the mapUser request that links the ref id in params[0] to the logged-in user, then
	 * starts UserDetailsTask whatever the response.
	 */
	class MapUserTask extends AsyncTask<String, JSONObject, JSONObject> {

		/**
		 * Shadows the activity's progressDialog, so this task's horizontal dialog never replaces
		 * or dismisses the shared one.
		 */
		ProgressDialog progressDialog;

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
		};

		@Override
		protected JSONObject doInBackground(String... params) {

			JSONObject response=null;
			WebServiceClient serviceClient = new WebServiceClient(UserLoginActivity.this);

			try
			{
				JSONObject cat_input= new JSONObject();
				cat_input.put("P_REF_ID",params[0]);
				cat_input.put("P_CLIENT_ID", AppUtils.getClientId(UserLoginActivity.this));
				cat_input.put("P_ACCESS_KEY", AppUtils.getAccessKey(UserLoginActivity.this));
				// The council id is parsed as an int; a non-numeric value throws into the catch,
				// the request is not posted, and the result is null.
				cat_input.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(UserLoginActivity.this)));
				cat_input.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(UserLoginActivity.this));
				cat_input.put("P_WS_NAME", "mapUser");
				cat_input.put("P_DEVICE_DETAIL",AppUtils.buildDeviceDetailJson(UserLoginActivity.this));

				// Read from SessionUtils, so LoginTask must store the user id before it starts
				// this task.
				cat_input.put("P_USER_ID", SessionUtils.getStoredUserId(UserLoginActivity.this));


				if(!AppUtils.hasStoredKeys(UserLoginActivity.this)) {
					AppUtils.fetchClientZip(UserLoginActivity.this);
				}
				final String encryptedRequest = AppUtils.encryptRequest(UserLoginActivity.this,cat_input.toString());
				response = serviceClient.postJson(encryptedRequest);
			}catch (Exception e)
			{
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog=null;
			}
			try {
				AppLog.logError(getClass(), "Response:"+ result);
				// The response is only logged; a null or error result still moves on to the user
				// details step.
				new UserDetailsTask().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Clearing the task means back navigation from MainActivity cannot return to this screen.
	 * A call once this screen is finishing does nothing, so MainActivity opens once.
	 */
	private void goToMainActivity() {
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent(UserLoginActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		UserLoginActivity.this.startActivity(intent);
		UserLoginActivity.this.finish();
	}

	/**
	 * Fetches the user's profile through iGetUserDetails and stores its fields. It then starts
	 * TokenRegistrationTask when details came back, and PlayServicesCheckTask whenever a user id
	 * is stored.
	 */
	class UserDetailsTask extends AsyncTask<Void, Void, JSONObject> {

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "",  messages.getCOMMON_PLEASE_WAIT());
		};
		@Override
		protected JSONObject doInBackground(Void... params) {
			JSONObject args = new JSONObject();
			try {
				GregorianCalendar gCalendar = new GregorianCalendar();
				TimeZone tz = gCalendar.getTimeZone();				
				int mSecondsOffset = tz.getRawOffset();
				// getRawOffset is in milliseconds, and toMillis leaves it unchanged, so dividing
				// by 1000 sends seconds; for example, 19800000 ms becomes 19800. The raw offset
				// leaves out daylight saving.
				long timeZoneOffset = TimeUnit.MILLISECONDS.toMillis(mSecondsOffset) / 1000;
				args.put("P_USER_TIMEZONE_OFFSET", timeZoneOffset);
				args.put("P_USER_ID", AppUtils.getUserId(UserLoginActivity.this));
				args.put("P_CLIENT_ID", AppUtils.getClientId(UserLoginActivity.this));
				args.put("P_OUTPUT_FORMAT", "JSON");
				args.put("P_ACCESS_KEY", AppUtils.getAccessKey(UserLoginActivity.this));
				args.put("P_WS_NAME", "iGetUserDetails");
				args.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(UserLoginActivity.this));
				if(AppConfig.buildVariant!=0) {
					args.put("P_APP_ID", AppConfig.buildVariant);
				}
			} catch (Exception e) {
			}
			AppLog.logError(UserDetailsTask.class, "=====Input Params for iGetUserDetails======");
			if(!AppUtils.hasStoredKeys(UserLoginActivity.this))
				AppUtils.fetchClientZip(UserLoginActivity.this);
			// If building the args failed partway, the request is still encrypted and posted with
			// the keys put before the exception.
			String encJson=AppUtils.encryptRequest(UserLoginActivity.this,args.toString());
			// Uses the activity's serviceClient, so onCreate must have finished; the response is
			// returned unchanged and may be null.
			return serviceClient.postJson(encJson);
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog=null;
			}
			JSONObject jsonObject2 = null;
			try {
				if(result!=null)
				{
					// Only a USER_DETAILS object stores the profile and starts
					// TokenRegistrationTask; a P_RESULT of 0 shows the server's P_MESSAGE in a
					// dialog instead.
					if(result.has("USER_DETAILS"))
					{
						AppLog.logError(getClass(), "====get user details response====="+result);
						SharedPreferences.Editor edit = prefs.edit();
						jsonObject2 = result.getJSONObject("USER_DETAILS");

						if(jsonObject2.has("LOC_TRACK_ENABLED")){
							int locationTrackingStatus = jsonObject2.getInt("LOC_TRACK_ENABLED");
							// The raw int from the response is stored without mapping to a
							// boolean.
							edit.putInt("pref_loc_track_enabled", locationTrackingStatus).commit();
						}
						if (jsonObject2.has("TRACKING_SCHEDULE")) {
							// The schedule array is stored as its JSON text, so readers must parse
							// it back.
							edit.putString("pref_tracking_schedule", jsonObject2.getJSONArray("TRACKING_SCHEDULE").toString()).commit();
						}
						if (jsonObject2.has("USER_COUNTRY")) {
							AppLog.logError(getClass(), "jsonObject2.getStringUSER_COUNTRY--->"+jsonObject2.getString("USER_COUNTRY"));
							edit.putString("user_selected_country_code", jsonObject2.getString("USER_COUNTRY"));
							edit.commit();
						}
						if(jsonObject2.has("COUNCIL_ID")){
							AppLog.logError(getClass(), "council id--->"+jsonObject2.getString("COUNCIL_ID"));
							// COUNCIL_ID is written under both the council name and council code
							// keys, so both hold the same id.
							edit.putString("user_selected_council_name", jsonObject2.getString("COUNCIL_ID"));
							edit.putString("user_selected_council_code", jsonObject2.getString("COUNCIL_ID"));
							edit.commit();
						}
						if(jsonObject2.has("REGION_ID")){
							edit.putString("user_region_id", jsonObject2.getString("REGION_ID").toString());
							edit.commit();
						}
						if (jsonObject2.has("FIRST_NAME")) {
							SessionUtils.setFirstName(UserLoginActivity.this,jsonObject2.getString("FIRST_NAME"));
						}
						if (jsonObject2.has("LAST_NAME")) {
							SessionUtils.setLastName(UserLoginActivity.this,jsonObject2.getString("LAST_NAME").toString());
						}
						if (jsonObject2.has("MOBILE")) {
							SessionUtils.setMobile(UserLoginActivity.this,jsonObject2.getString("MOBILE").toString());
						}
						if (jsonObject2.has("ADDR1")) {
							SessionUtils.setAddress1(UserLoginActivity.this,jsonObject2.getString("ADDR1"));
						}
						if (jsonObject2.has("ADDR2")) {
							SessionUtils.setAddress2(UserLoginActivity.this,jsonObject2.getString("ADDR2"));
						}

						if (jsonObject2.has("CITY")) {
							SessionUtils.setCity(UserLoginActivity.this,jsonObject2.getString("CITY"));
						}
						if (jsonObject2.has("POSTCODE")) {
							SessionUtils.setPostcode(UserLoginActivity.this,jsonObject2.getString("POSTCODE"));
						}
						if (jsonObject2.has("EMAIL")) {
							SessionUtils.setEmail(UserLoginActivity.this,jsonObject2.getString("EMAIL").toString());
						}
						if(jsonObject2.has("PHOTO")) {
							AppLog.logError(getClass(), "PHOTO:"+jsonObject2.getString("PHOTO"));
							SessionUtils.setPhoto(UserLoginActivity.this,jsonObject2.getString("PHOTO"));

						}

						// ROLE_ID and ACCESS_ROLES here overwrite what LoginTask stored, and a
						// missing ACCESS_ROLES resets the ids to an empty string.
						if (jsonObject2.has("ROLE_ID")) {
							edit.putString("pref_user_role_id", jsonObject2.getString("ROLE_ID"));
							AppLog.logError(getClass(), "===P_ROLE_ID====="+jsonObject2.getString("ROLE_ID"));
						}
						if (jsonObject2.has("ACCESS_ROLES")) {
							edit.putString("pref_access_role_ids", jsonObject2.getString("ACCESS_ROLES"));
						} else {
							edit.putString("pref_access_role_ids", "");
						}
						// One commit writes the role keys, which are put without their own commit.
						edit.commit();
						new TokenRegistrationTask().execute();
					}
					else if (result.has("P_RESULT")&&result.getInt("P_RESULT")==0) {
						final DialogHelper alert1 = new DialogHelper(UserLoginActivity.this);
						alert1.showDialog(messages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), messages.getOK_BUTTON(), new DialogDismissListener(this));
						// Set to null so the block below does not save the error response as user
						// details.
						jsonObject2 = null;

					}
				}


			} catch (JSONException e) {
				e.printStackTrace();

			}
			// jsonObject2 is non-null whenever USER_DETAILS was read, even if a later
			// JSONException stopped the copying, and then the whole object is saved as a string.
			if (jsonObject2 != null)
			{
				String user_type = jsonObject2.toString();
				AppLog.logError(UserDetailsTask.class,"User type-------------->" +user_type);

				AppLog.logError(UserDetailsTask.class,"User Details---->"+jsonObject2.toString());
				SessionUtils.saveUserDetails(UserLoginActivity.this, jsonObject2.toString());
			}
			// Runs after every response, even a null or error one, as long as a non-zero user id
			// is stored. On success this task and TokenRegistrationTask both run, and both end in
			// goToMainActivity.
			if(SessionUtils.getStoredUserId(UserLoginActivity.this)!=0)
				new PlayServicesCheckTask().execute();

		}
	}

	/**
	 * When Play Services is present, an empty stored registration id makes it clear the stored
	 * registration; then it closes the shared dialog and opens MainActivity.
	 */
	class PlayServicesCheckTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Check device for Play Services APK.
			if (RegistrationHelper.isPlayServicesAvailable(UserLoginActivity.this)) {

				String regid = RegistrationHelper.getRegistrationId(UserLoginActivity.this);
				if (regid.isEmpty()) {
					RegistrationHelper.clearRegistration(UserLoginActivity.this);
				}
			} else {
				AppLog.logError(PlayServicesCheckTask.class,"No valid Google Play Services APK found.");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismisses whichever dialog the shared field holds at this point, which may be one
			// shown by TokenRegistrationTask.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog=null;
			}
			goToMainActivity();

		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "", messages.getACTIVITY_UPDATING());
		}

	}

	/**
	 * Downloads one image over HTTPS and sets it on the view given to the constructor.
	 */
	class ImageLoadTask extends AsyncTask<String,String,Bitmap>
	{
		ImageView imageView;
		ImageLoadTask(ImageView view){
			this.imageView=view;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Bitmap doInBackground(String... params) {
			// Any number of params other than one returns null and leaves the view unchanged.
			if(params.length==1) {
				Log.i("doInBack 1", "length = 1 ");
				try {
					UserLoginActivity.ensureTlsContext();
					URL url = new URL(params[0]);
					// The cast needs an https URL; an http one throws, the catch prints it, and
					// the task returns null.
					HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
					connection.connect();
					InputStream input = connection.getInputStream();
					Bitmap myBitmap = BitmapFactory.decodeStream(input);
					return myBitmap;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A failed download keeps whatever the view already showed.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	/**
	 * register registration Id and user Id to server.
	 */
	class TokenRegistrationTask extends AsyncTask<Void, Void, Void> {
		final UserLoginActivity activity = UserLoginActivity.this;

		@Override
		protected Void doInBackground(Void... params) {
			// Check device for Play Services APK.
			if (RegistrationHelper.isPlayServicesAvailable(UserLoginActivity.this)) {

				// Read on the background thread; an empty id means no token is stored yet.
				String regid = RegistrationHelper.getRegistrationId(UserLoginActivity.this);
				if (regid.isEmpty()) {
					// The activity-scoped success listener runs later on the main thread, after
					// this method has returned.
					FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(UserLoginActivity.this, new FcmTokenListener(this));
				} else if (SessionUtils.getStoredUserId(UserLoginActivity.this)!=0){
					// A known id is registered only for a logged-in user, which here means a
					// non-zero stored user id.
					AppUtils.registerPushToken(UserLoginActivity.this,regid);
				}
			} else {
				AppLog.logError(TokenRegistrationTask.class,"No valid Google Play Services APK found.");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog=null;
			}
			// Opens MainActivity without waiting for the FcmTokenListener callback started in
			// doInBackground.
			goToMainActivity();

		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(UserLoginActivity.this, "", messages.getACTIVITY_UPDATING());
		}

	}

	/**
	 * Checks connectivity first, then the fields, and starts LoginTask only when the email is
	 * valid and the password is not empty.
	 */
	final void attemptLogin() {
		if (AppUtils.isNetworkAvailable(this)) {
			if (usernameEdit.getText().toString().equals("") || (!AppUtils.isValidEmail(usernameEdit.getText().toString().trim())) || passwordEdit.getText().toString().isEmpty()) {
				String text ;
				// An empty or invalid email takes priority: an invalid email with an empty
				// password shows the validation title, and only a valid email with an empty
				// password shows the invalid-login text.
				if (usernameEdit.getText().toString().isEmpty() || !AppUtils.isValidEmail(usernameEdit.getText().toString().trim())){
					text = messages.getLOGIN_VALIDATION_ALERT_TITLE();
				}else if (passwordEdit.getText().toString().isEmpty()){
					text = messages.getINVALID_LOGIN();
				}else
					text = messages.getLOGIN_VALIDATION_ALERT_TITLE();
				showAlert(text);
			} else {
				// Both values are trimmed, so leading or trailing spaces in the password are not
				// sent.
				new LoginTask().execute(usernameEdit.getText().toString().trim(), passwordEdit.getText()
						.toString().trim());
			}
		} else {
			// With no network, no request is made; the dialog's buttons go to
			// WirelessSettingsListener and LoginCancelListener.
			showTwoButtonDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),
					new WirelessSettingsListener(this),new LoginCancelListener(this));
		}
	}

	/**
	 * Button labels come from the text messages, and the caller supplies both click listeners.
	 */
	public void showTwoButtonDialog(String title,String msg,DialogInterface.OnClickListener positiveButtonListener,
									DialogInterface.OnClickListener negativeButtonListener){

		AlertDialog alertDialog = new AlertDialog.Builder(
				UserLoginActivity.this).setTitle(title).setMessage(msg)
				.setPositiveButton(messages.getOK_BUTTON(), positiveButtonListener).
						setNegativeButton(messages.getCANCEL_BUTTON(),negativeButtonListener).show();
	}

	public void onLoginButtonClicked(View v) {
		// The keyboard is hidden before validation so that an alert, if shown, is not covered by
		// it.
		AppUtils.hideKeyboard(this,v);
		attemptLogin();
	}

	public void onForgotPwdButtonClicked(View v) {
		AppUtils.hideKeyboard(this,v);
		Intent i = new Intent(UserLoginActivity.this, ForgotPasswordActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | 
				Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Unlike onBackButtonClicked, this does not call finish() on the login screen.
		UserLoginActivity.this.startActivity(i);
	} 
	
	public void onBackButtonClicked(View v) {
		AppUtils.hideKeyboard(this,v);
		Intent intent;
		// The welcome-page setting chooses the screen to return to: LoginOptionsActivity when
		// enabled, FeaturesListActivity otherwise.
		if(RegistrationHelper.isWelcomePageEnabled(UserLoginActivity.this)){
			intent = new Intent(UserLoginActivity.this, LoginOptionsActivity.class);

		}else {
			intent = new Intent(UserLoginActivity.this, FeaturesListActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		UserLoginActivity.this.startActivity(intent);
		// finish() removes this screen, so going back from the chosen screen does not return here.
		finish();

	  }

	@Override
	public void onBackPressed() {
		// Plain system back handling, unlike the on-screen back button, which opens another
		// screen.
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.native_login_screen_layout);
		TypefaceUtils.applyTypeface((RelativeLayout)findViewById(R.id.loginscreenLayout));
		findViewById(R.id.loginscreenLayout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		// Messages must load before any view text below is set, and clientParams before the
		// branding and logo checks.
		messages = AppUtils.getTextMessages(this);
		clientParams = AppUtils.getClientParams(UserLoginActivity.this);
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		// brandColour stays null when APPLY_BRAND_COLOUR is absent.
		if (clientParams.getAPPLY_BRAND_COLOUR()!=null) {
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}

		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setBackgroundResource(0);
		TextView viewTitle = ((TextView) findViewById(R.id.tv_login));
		viewTitle.setText(messages.getLOGIN_TITLE());
		viewTitle.setSingleLine(true);
		viewTitle.setTextColor(Color.parseColor(ZIApplication.textColor));
		viewTitle.setEllipsize(TextUtils.TruncateAt.END);
		ImageView logo = (ImageView) findViewById(R.id.logo);
		// The logo shows only when SHOW_APP_LOGO is "1", ignoring case; a missing parameter or any
		// other value hides it.
		if (clientParams.getSHOW_APP_LOGO()!=null && (clientParams.getSHOW_APP_LOGO().getVALUE()!=null)  && (clientParams.getSHOW_APP_LOGO().getVALUE().
				equalsIgnoreCase("1"))) {
			logo.setVisibility(View.VISIBLE);
		}
		else{
			logo.setVisibility(View.GONE);
		}
		// Twenty percent of the screen height; for example, a 1920 px tall screen gives a 384 px
		// logo.
		int logoHeight = (int) (getResources().getDisplayMetrics().heightPixels*0.2);
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, logoHeight));
		logoParams.addRule(RelativeLayout.BELOW, R.id.header_layout);
		logo.setLayoutParams(logoParams);

		// A valid header logo URL loads through a dedicated Picasso whose listener is
		// LogoLoadCallback; an empty, missing or invalid URL shows the bundled home_header on
		// black.
		if (clientParams != null && clientParams.getAPP_HEADER_LOGO()!=null && clientParams.getAPP_HEADER_LOGO().getVALUE()!=null && !clientParams.getAPP_HEADER_LOGO().getVALUE().isEmpty()) {
			if(URLUtil.isValidUrl(clientParams.getAPP_HEADER_LOGO().getVALUE())) {
				Picasso.Builder pInstance=new Picasso.Builder(UserLoginActivity.this);
				pInstance.listener(new LogoLoadCallback(UserLoginActivity.this,logo));
				logoPicasso = pInstance.build();
				RequestCreator request = logoPicasso.load(clientParams.getAPP_HEADER_LOGO().getVALUE());
				request.into(logo);
			}else{
				logo.setImageDrawable(getResources().getDrawable(R.drawable.home_header));
				logo.setBackgroundColor(Color.BLACK);
			}
		}else {
			logo.setImageDrawable(getResources().getDrawable(R.drawable.home_header));
			logo.setBackgroundColor(Color.BLACK);
		}


		final ImageView userImg = (ImageView) findViewById(R.id.email_icon);
		final ImageView passwordImg = (ImageView) findViewById(R.id.pwd_icon);
		userImg.setColorFilter(Color.parseColor(ZIApplication.textColor), PorterDuff.Mode.SRC_ATOP);
		passwordImg.setColorFilter(Color.parseColor(ZIApplication.textColor), PorterDuff.Mode.SRC_ATOP);
		Button loginMain = (Button) findViewById(R.id.login_main_btn);
		loginMain.setTextColor(Color.parseColor(ZIApplication.textColor));
		loginMain.setText(messages.getLOGIN_TITLE());

		Button registerButton = (Button) findViewById(R.id.sign_up);
		// Test builds hide the sign-up button. Its text still falls back to "Sign up" when no
		// title is configured.
		if (AppConfig.testEnabled) {
			registerButton.setVisibility(View.GONE);
		}
		registerButton.setBackgroundResource(0);
		registerButton.setText(messages.getREGISTER_BUTTON_TITLE() !=null && !messages.getREGISTER_BUTTON_TITLE().isEmpty()?
				messages.getREGISTER_BUTTON_TITLE() :"Sign up");

		registerButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		registerButton.setOnClickListener(new RegisterClickListener(UserLoginActivity.this));

		forgotPwdButton = (Button) findViewById(R.id.frgtpwd_butn);
		forgotPwdButton.setBackgroundResource(0);
		forgotPwdButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		backButton.setText(messages.getBACK_BUTTON());
		backButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		forgotPwdButton.setText(messages.getFORGOT_PAGE_TITLE());
		

		usernameEdit = (EditText) findViewById(R.id.login_username_edittxt);

		passwordEdit = (EditText) findViewById(R.id.login_pwd_edittxt);
		usernameEdit.setTextColor(Color.parseColor(ZIApplication.textColor));
		passwordEdit.setTextColor(Color.parseColor(ZIApplication.textColor));

		usernameEdit.setHintTextColor(Color.parseColor(ZIApplication.textColor));
		passwordEdit.setHintTextColor(Color.parseColor(ZIApplication.textColor));
		usernameEdit.setHint(messages.getLOGIN_PLACE_USERNAME());
		passwordEdit.setHint(messages.getLOGIN_PLACE_PASSWORD());
		passwordEdit.setOnEditorActionListener(new EditorActionListener(this));
	  	// A LOGIN_INFO extra takes priority; otherwise the first non-null welcome-page sub param
	  	// with code LOGIN is used, and none found leaves the item unfilled.
	  	if(getIntent()!=null && getIntent().hasExtra("LOGIN_INFO")) {
			loginSubParam=(SUB_PARAM) getIntent().getSerializableExtra("LOGIN_INFO");
		}else {
			List<SUB_PARAM> subParamList = clientParams.getWELCOME_PAGE().getSUB_PARAMS();
			if (subParamList != null) {
				for (SUB_PARAM subParam : subParamList) {
					if (subParam != null && subParam.getSP_CODE().equals("LOGIN")) {
						loginSubParam = subParam;
						break;
					}
				}
			}
		}
		if(loginSubParam!=null) {
			ImageView imageView=(ImageView) findViewById(R.id.imageHomeListItem);
			// Tinted with the primary colour only when AppUtils.isBothFlagsEnabled accepts the
			// brand colour; otherwise any filter is removed.
			if(AppUtils.isBothFlagsEnabled(brandColour,null)){
				imageView.setColorFilter(Color.parseColor(ZIApplication.primaryColor),PorterDuff.Mode.SRC_ATOP);
			}else {
				imageView.setColorFilter(null);
			}
			// Uses the shared Picasso.get() instance, with loading and error drawables and a fixed
			// list-item size cropped to the centre.
			RequestCreator request = Picasso.get().load(loginSubParam.getSP_IMAGE_URL());
			request.placeholder(getResources().getDrawable(R.drawable.loading));
			request.error(getResources().getDrawable(R.drawable.ic_launcher));
			request.centerCrop();
			request.resize((int) getResources().getDimension(R.dimen.list_item_image_width), (int) getResources().getDimension(R.dimen.list_item_image_height));
			request.into(imageView);
			TextView title = (TextView) findViewById(R.id.textTitleHomeListItem);
			title.setText(loginSubParam.getSP_TITLE());
			title.setTextColor(Color.parseColor(ZIApplication.tabColor));
			TextView content = (TextView) findViewById(R.id.textContentHomeListItem);
			content.setText(loginSubParam.getSP_VALUE());
			content.setTextColor(Color.parseColor(ZIApplication.tabColor));

			// Cleared once the title, content and image are set.
			loginSubParam=null;
		}



		// These are assigned last, so the tasks that use them depend on onCreate having finished
		// before the login button is used.
		serviceClient = new WebServiceClient(this, null);
		client = AppUtils.getClient(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	  }	
	
	@Override
	protected void onResume() {		
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// Only the Picasso built in onCreate is shut down here; the shared Picasso.get() instance
		// used for the login item is left running.
		if (logoPicasso != null) {
			logoPicasso.shutdown();
			logoPicasso = null;
		}
		super.onDestroy();
	}
}
