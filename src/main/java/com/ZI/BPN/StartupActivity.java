/*
 * Decides where the app goes at launch: a language picker, a background config load, the features
 * list, or the main screen. onCreate reads the saved login and session states and the
 * show_lang_dialog flag. When the flag is set and the client has more than one language, it opens
 * a picker whose listeners are defined elsewhere. Otherwise it saves the first language and runs
 * LoadConfigTask. LoadConfigTask reads per-language client params and text messages off the UI
 * thread, copies colours into static ZIApplication fields, then routes the same way onCreate does
 * when no picker is needed. The picker and the task share languageCodes and selectedLanguageIndex.
 */
package com.ZI.BPN;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.fragments.FormStorage;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.HashMap;
import java.util.Map;

public class StartupActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate and used by the inner task for intents and paths.
	 */
	Context context;
	/**************** Parameters for language dialog *********************/

	String[] languageCodes;
	/**
	 * languageNames and languageCodes are parallel arrays sized to the client's language list;
	 * entry i of each describes the same language.
	 */
	private String[] languageNames;
	AlertDialog languageDialog;
	/**
	 * Index into languageCodes that LoadConfigTask reads; it stays 0 unless showLanguageDialog
	 * finds the client's default code at another position.
	 */
	int selectedLanguageIndex = 0;
		
	private CLIENT client;
	private FormStorage configLoader;
	private Map<String, String> stringCache;
	/**
	 * Loaded in onCreate and used for the picker's title, the done label and the progress text, so
	 * it must be loaded before either the picker or the task runs.
	 */
	TEXT_MESSAGES messages;

    private Tabs tabs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// Supplies the language list and the default language code used by the picker.
		client = AppUtils.getClient(this);

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int loginState = SessionUtils.getSavedLoginState(this);
		int sessionState = SessionUtils.getSavedSessionState(this);

		// Defaults to true, so a first launch always takes the language branch; the
		// single-language path below stores false.
		boolean showLangDialog = sharedPreferences.getBoolean("show_lang_dialog", true);
		configLoader = new FormStorage(context);
		stringCache = new HashMap<String, String>();
		messages = (TEXT_MESSAGES) SerializedObjectStore.loadObject(TEXT_MESSAGES.class.getSimpleName(), this, null);
		// Published globally so other screens see the stored messages; LoadConfigTask later
		// replaces them with the per-language set.
		ZIApplication.textMessages = messages;
		// Both arrays get one slot per configured language but are only filled by
		// showLanguageDialog or by the single-language branch.
		languageNames = new String[client.getLANGUAGES().size()];
		languageCodes = new String[client.getLANGUAGES().size()];
		if (showLangDialog) {
			// More than one language needs a user choice; otherwise the first language is saved
			// and the task loads it with selectedLanguageIndex still 0.
			if (languageNames.length > 1) {
				showLanguageDialog();
			} else {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				languageCodes[0] = client.getLANGUAGES().get(0).getLANG_CODE();
				editor.putString("Language_code", languageCodes[0]);
				editor.putBoolean("show_lang_dialog", false);
				// commit writes synchronously, so the code and the cleared flag are stored before
				// LoadConfigTask starts.
				editor.commit();
				new LoadConfigTask().execute();
			}

		} else {
			// Only when both saved states are 0 does the user go to the features list; any other
			// combination goes straight to MainActivity.
			if ((loginState == 0) && (sessionState == 0)) {
				openFeaturesList();
			} else {
				String roleId = AppUtils.getUserRoleId(StartupActivity.this);
				// Reconciles the stored role id with the role name: a CITIZEN role whose id is not
				// "1" is stored as "2", and a COUNCIL role whose id is not "2" is stored as "1".
				// For example, role "citizen" with id "3" becomes "2".
				if (!roleId.equals("1") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("CITIZEN")) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("pref_user_role_id", "2");
					editor.commit();
				} else if (!roleId.equals("2") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("COUNCIL")) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("pref_user_role_id", "1");
					editor.commit();
				}
				final Intent intent = new Intent(context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				// finish removes this activity, so Back from MainActivity does not return here.
				finish();
			}
		}
	}

	/**
	 * Loads the chosen language's configuration off the UI thread, with a progress dialog showing
	 * meanwhile, then routes the user in onPostExecute.
	 */
	class LoadConfigTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// Needs messages from onCreate to be non-null for the progress text.
			progressDialog = ProgressDialog.show(StartupActivity.this, "", messages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// This code is only logged; the directory below is built from AppUtils.getLanguageCode
			// instead.
			String languageCode = languageCodes[selectedLanguageIndex];
			AppLog.logError(LoadConfigTask.class, "-------------Default language--------" + languageCode);
			String langcode = AppUtils.getLanguageCode(context);
			// The path is the files directory, then PrefKeys.fingerprintP, then the lower-cased
			// language code with a trailing slash; code "EN" gives a folder ending in "/en/".
			String baseConfigPath = AppUtils.getFilesDirectory(context) + "/" + PrefKeys.fingerprintP + "/"
					+ langcode.toLowerCase()  + "/";
			AppLog.logError(LoadConfigTask.class, "-----filepath-----"+ baseConfigPath);
			CLIENT_PARAMS client_PARAMS;
			try {
				client_PARAMS = configLoader.loadClientParams(baseConfigPath);
				ZIApplication.textMessages = configLoader.loadTextMessages(baseConfigPath);

				// Each colour overrides its ZIApplication field only when the value is present and
				// non-empty. BACKGROUND_COLOUR is checked only for null, so an empty string is
				// still copied into headerColor.
				if (client_PARAMS.getFONT_COLOUR() != null && client_PARAMS.getFONT_COLOUR().getVALUE() != null && !client_PARAMS.getFONT_COLOUR().getVALUE().equals("")) {
					ZIApplication.textColor = client_PARAMS.getFONT_COLOUR().getVALUE();
				}

				if (client_PARAMS.getBACKGROUND_COLOUR() != null && client_PARAMS.getBACKGROUND_COLOUR().getVALUE() != null) {
					ZIApplication.headerColor = client_PARAMS.getBACKGROUND_COLOUR().getVALUE();
				}

				if (client_PARAMS.getIOS_APP_THEME() != null && client_PARAMS.getIOS_APP_THEME().getVALUE() != null && !client_PARAMS.getIOS_APP_THEME().getVALUE().equals("")) {
					ZIApplication.primaryColor = client_PARAMS.getIOS_APP_THEME().getVALUE();
					AppLog.logError(getClass(), "===ZIApplication.APP_THEME_COLOR===" + client_PARAMS.getIOS_APP_THEME().getVALUE());
				}

				if (client_PARAMS.getTAB_SELECT_BACKGROUND() != null && client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE() != null && !client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE().equals("")) {
					AppLog.logError(getClass(), "client_PARAMS.getTAB_SELECT_BACKGROUND()---->" + client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE());
					ZIApplication.accentColor = client_PARAMS.getTAB_SELECT_BACKGROUND().getVALUE();

				}

				if (client_PARAMS.getTAB_SELECT_FONT() != null && client_PARAMS.getTAB_SELECT_FONT().getVALUE() != null && !client_PARAMS.getTAB_SELECT_FONT().getVALUE().equalsIgnoreCase("")) {
					ZIApplication.linkColor = client_PARAMS.getTAB_SELECT_FONT().getVALUE();
				}

				if (client_PARAMS.getTITLE_FONT_COLOR() != null && client_PARAMS.getTITLE_FONT_COLOR().getVALUE() != null && !client_PARAMS.getTITLE_FONT_COLOR().getVALUE().equalsIgnoreCase("")) {
                    ZIApplication.tabColor = client_PARAMS.getTITLE_FONT_COLOR().getVALUE();
                }

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// dismiss the dialog once done
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Same routing and role-id reconciliation as onCreate's else branch, run only after
			// the configuration has loaded.
			final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(StartupActivity.this);
			int loginState = SessionUtils.getSavedLoginState(StartupActivity.this);
			int sessionState = SessionUtils.getSavedSessionState(StartupActivity.this);
			if ((loginState == 0) && (sessionState == 0)) {
				openFeaturesList();
			} else {
				String roleId = AppUtils.getUserRoleId(StartupActivity.this);
				if (!roleId.equals("1") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("CITIZEN")) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("pref_user_role_id", "2");
					editor.commit();
				} else if (!roleId.equals("2") && AppUtils.getUserRole(StartupActivity.this).equalsIgnoreCase("COUNCIL")) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("pref_user_role_id", "1");
					editor.commit();
				}
				final Intent intent = new Intent(context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
		}
	}

	/*
	 * Open Features List
	 */
	private void openFeaturesList() {
		// finish drops this activity from the back stack once the features list opens.
		startActivity(new Intent(context, FeaturesListActivity.class));
		finish();
	}

	/*
	 * Enable multiple languages
	 */
	private void showLanguageDialog() {

		// Fills both arrays from the client's languages. selectedLanguageIndex becomes the last
		// position whose code matches the client's default code, ignoring case; with no match it
		// keeps its old value.
		for (int i = 0; i < languageNames.length; i++) {
			languageNames[i] = client.getLANGUAGES().get(i).getLANG_NAME();
			languageCodes[i] = client.getLANGUAGES().get(i).getLANG_CODE();
			if (languageCodes[i].toString().equalsIgnoreCase(client.getCL_LANG_CODE())) {
				selectedLanguageIndex = i;
			}
		}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.lang_select_layout);
		// The dialog cannot be dismissed by Back or an outside tap, so the done button is the only
		// way out.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		Button done = (Button) dialog.findViewById(R.id.done);
		ListView languageList = (ListView) dialog.findViewById(R.id.lang_list);

		// The title and done text take tabColor unless it equals "#FFFFFF" in any letter case.
		if (!ZIApplication.tabColor.equalsIgnoreCase("#FFFFFF")) {
			title.setTextColor(Color.parseColor(ZIApplication.tabColor));
			done.setTextColor(Color.parseColor(ZIApplication.tabColor));
		}


		title.setText(messages.getLAN_HEADER_TEXT());
		done.setText(messages.getDONE_BUTTON());

		// Resource id 0 removes the button's default background drawable.
		done.setBackgroundResource(0);

		done.setOnClickListener(new LanguageDialogOkListener(this, dialog));
		ArrayAdapter<String> languageListAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, languageNames);
		int selection = selectedLanguageIndex;
		AppLog.logError(StartupActivity.class, "Selection:" + selection);
		languageList.setAdapter(languageListAdapter);
		// Pre-checks the default language found in the loop above.
		languageList.setItemChecked(selectedLanguageIndex, true);
		languageList.setOnItemClickListener(new LanguageItemClickListener(this, title, done));
		dialog.show();
	}

	DialogInterface.OnClickListener languageClickListener = new LanguageDialogListener(
			this);

	@Override
	protected void onResume() {
		super.onResume();
	}
}
