/*
 * Lets a user ask for a password reset by email. onCreate binds the layout, applies the configured
 * colors and localized TEXT_MESSAGES texts, and builds the WebServiceClient; the submit handler
 * checks network and email format before starting ForgotPasswordTask. That task shows a progress
 * dialog, builds a JSON request with email, client, language, access key and device details,
 * encrypts it and posts it off the UI thread, then shows the server's P_MESSAGE in an alert. The
 * handlers and the task read textMessages and webService, so onCreate must have run first.
 */
package com.ZI.BPN.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends FragmentActivity {
	private WebServiceClient webService;
	private EditText emailField;
	private TextView messageView;
	private Button submitButton;
	private TEXT_MESSAGES textMessages;

	/**
	 * Shows a server message with a single OK button whose click goes to
	 * LoginRedirectClickListener; there is no cancel button.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(ForgotPasswordActivity.this);

		alert.setTitle(textMessages.getCOMMON_ALERT());
		alert.setMessage(message);
		alert.setPositiveButton(textMessages.getOK_BUTTON(),
				new LoginRedirectClickListener(ForgotPasswordActivity.this));
		alert.show();
	}

	/**
	 * Generic two-button dialog; the caller supplies both listeners, so what OK and Cancel do is
	 * decided by the caller.
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder alert = new AlertDialog.Builder(ForgotPasswordActivity.this);
		alert.setTitle(title).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), okListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), cancelListener).show();
	}

	/**
	 * Closes the screen without sending any request.
	 */
	public void onBackButtonClicked(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle saveInstnceState) {
		super.onCreate(saveInstnceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.forgotpassword_layout);
		TypefaceUtils.applyTypeface((LinearLayout) findViewById(R.id.forgotpwd_layout));
		// Both the whole layout and the header take ZIApplication.headerColor; Color.parseColor
		// throws IllegalArgumentException when that string is not a valid color.
		findViewById(R.id.forgotpwd_layout)
		.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		findViewById(R.id.header_layout).setBackgroundColor(
				Color.parseColor(ZIApplication.headerColor));
		emailField = (EditText) findViewById(R.id.username_for_forgotpwd);
		submitButton = (Button) findViewById(R.id.submit_btn);
		textMessages = AppUtils.getTextMessages(ForgotPasswordActivity.this);
		messageView = (TextView) findViewById(R.id.forgot_pwd_msg);
		messageView.setTextColor(Color.parseColor(ZIApplication.textColor));
		Button backButton = (Button) findViewById(R.id.btn_back);
		// Resource id 0 removes the default button background, so only the text in textColor
		// shows.
		backButton.setBackgroundResource(0);
		backButton.setText(textMessages.getBACK_BUTTON());
		backButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		submitButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		submitButton.setText(textMessages.getBUTTON_SUBMIT());
		emailField.setHint(textMessages.getFORGOT_PASS_EMAIL());
		messageView.setText(textMessages.getFG_PWD_HEADER_TEXT());
		submitButton.setBackgroundResource(0); 
		// Created last, after textMessages; ForgotPasswordTask relies on both being set.
		webService = new WebServiceClient(ForgotPasswordActivity.this, null);

	}

	public void onForgotPwdButtonClicked(View view) {
		AppUtils.hideKeyboard(ForgotPasswordActivity.this, view);
		if (AppUtils.isNetworkAvailable(ForgotPasswordActivity.this)) {
			// The empty check runs first, so isValidEmail only sees non-empty text; an empty or
			// invalid address shakes the field and sends nothing.
			if (!emailField.getText().toString().equals("") && AppUtils.isValidEmail(emailField.getText().toString())) {
				ForgotPasswordTask task = new ForgotPasswordTask();
				task.execute(emailField.getText().toString());
			} else  {
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				emailField.startAnimation(shake);
			} 

		} else {
			// Without a network no request is made; the user gets a confirm dialog whose OK and
			// Cancel go to WirelessSettingsClickListener3 and NoOpClickListener2.
			showConfirmDialog(textMessages.getCOMMON_MESSAGE(),textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsClickListener3(ForgotPasswordActivity.this), new NoOpClickListener2(ForgotPasswordActivity.this));

		}
	}

	/**
	 * Runs one reset request: the progress dialog opens on the UI thread, the request is built and
	 * sent in doInBackground, and the reply is handled back on the UI thread.
	 */
	class ForgotPasswordTask extends AsyncTask<String, JSONObject, JSONObject> {
		ProgressDialog progressDialog;

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(ForgotPasswordActivity.this,
					"", textMessages.getACTIVITY_UPDATING());
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			JSONObject paramsJson = null;
			try {
				paramsJson = new JSONObject();
				// The email arrives as params[0], the single string passed to execute.
				paramsJson.put("P_EMAIL", params[0]);
				paramsJson.put("P_CLIENT_ID",
						AppUtils.getClientId(ForgotPasswordActivity.this));
				paramsJson.put("P_LANGUAGE_CODE",
						AppUtils.getLanguageCode(ForgotPasswordActivity.this));
				paramsJson.put("P_WS_NAME", "iForgotPasswordRequest");
				paramsJson.put("P_ACCESS_KEY",
						AppUtils.getAccessKey(ForgotPasswordActivity.this));
				paramsJson.put("P_DEVICE_DETAIL",
						AppUtils.buildDeviceDetailJson(ForgotPasswordActivity.this));
				// put the build variant
				if (AppConfig.buildVariant != 0) {
					paramsJson.put("P_APP_ID", AppConfig.buildVariant);
				}
				// make sure the keys are stored before the request is encrypted
				if (!AppUtils
						.hasStoredKeys(ForgotPasswordActivity.this)) {
					AppUtils.fetchClientZip(ForgotPasswordActivity.this);
				}

				// The whole parameter JSON is serialized and encrypted as one string; only that
				// encrypted text goes to postJson, and its JSONObject reply is returned unchanged.
				String encryptedData = AppUtils.encryptRequest(
						ForgotPasswordActivity.this, paramsJson.toString());
				return webService.postJson(encryptedData);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Reached only when building the JSON throws; a null result makes onPostExecute just
			// close the progress dialog.
			return null;

		}

		protected void onPostExecute(JSONObject result) {
			// The dismiss happens only while the dialog is showing, so a dialog already closed is
			// left alone.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (result != null) {
				// The alert appears only when the reply has both P_RESULT and P_MESSAGE;
				// P_RESULT's value is not checked, so any message shows the same way, and other
				// replies give no feedback.
				if (result.has("P_RESULT") && result.has("P_MESSAGE")) {
					try {
						showAlert(result.getString("P_MESSAGE"));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}
}
